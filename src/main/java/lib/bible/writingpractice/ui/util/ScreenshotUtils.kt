package lib.bible.writingpractice.ui.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import lib.page.core.util.CLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ScreenshotUtils {
    /**
     * PixelCopy's result code is collapsed into one nullable outcome: the bitmap only on SUCCESS,
     * otherwise null.
     */
    fun notifyPixelCopyResult(
        onCapture: (Bitmap?) -> Unit,
        bitmap: Bitmap,
        result: Int
    ) {
        if (result == PixelCopy.SUCCESS) {
            onCapture(bitmap)
        } else {
            CLog.e("ScreenshotUtils", "PixelCopy failed with result: $result")
            onCapture(null)
        }
    }
    
    /**
     * This is a software draw at the view's size. A view with zero width or height makes
     * createBitmap throw.
     */
    fun captureView(view: View): Bitmap {
        val bitmap = createBitmap(view.width, view.height)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * API 26 이상에서 SurfaceView 등 하드웨어 가속 뷰를 캡처하기 위해 PixelCopy 사용
     * Requires API 26 (Oreo) or above.
     */
    fun requestPixelCopy(
        window: Window,
        view: View,
        onCapture: (Bitmap?) -> Unit
    ) {
        val bitmap = createBitmap(view.width, view.height)

        // View의 절대 좌표 계산 (상태바 높이 등 고려)
        val location = IntArray(2)
        // Window coordinates are used because PixelCopy reads from the window surface, so the rect
        // must be in that space.
        view.getLocationInWindow(location)

        val x = location[0]
        val y = location[1]
        val rect = Rect(x, y, x + view.width, y + view.height)

        try {
            // The callback runs on the main looper. A failed request is caught and reported as
            // null, so onCapture gets exactly one answer.
            PixelCopy.request(
                window,
                rect,
                bitmap,
                { copyResult ->
                    notifyPixelCopyResult(onCapture, bitmap, copyResult)
                },
                Handler(Looper.getMainLooper())
            )
        } catch (e: Exception) {
            CLog.e("ScreenshotUtils", "PixelCopy exception: ${e.message}")
            e.printStackTrace()
            onCapture(null)
        }
    }

    /**
     * android version에 따른 갤러리에 이미지 저장
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, displayName: String): Uri? {
        // From Q onward, the image goes to a relative folder and stays pending until written,
        // hiding a half-written file from other apps.
        val isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        val collection = if (isQ) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$displayName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (isQ) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/성경쓰기")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val resolver = context.contentResolver
        // insert may return null. In that case nothing is written and null is returned.
        val itemUri = resolver.insert(collection, contentValues)

        itemUri?.let { uri ->
            try {
                resolver.openOutputStream(uri)?.use { outputStream ->
                    // JPEG 포맷으로 압축 (png로 하려면 Bitmap.CompressFormat.PNG, quality 무시됨)
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                        throw IOException("Failed to save bitmap.")
                    }
                }

                if (isQ) {
                    // clear() drops the earlier fields so the update only flips IS_PENDING to 0,
                    // which publishes the image.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                }
                return uri
            } catch (e: Exception) {
                e.printStackTrace()
                // 실패 시 생성했던 URI 삭제
                resolver.delete(uri, null, null)
            }
        }
        return null
    }

    /**
     * 캐시 디렉토리에 이미지 저장 후 공유를 위한 Uri 반환
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap): Uri? {
        // The same share.png is overwritten each time, so each share replaces the previous image.
        // Any thrown error yields null.
        var uri: Uri? = null
        try {
            // 1. 외부 캐시 디렉토리 경로 가져오기
            // FileProvider에서 관리되는 경로여야 함
            val cachePath = context.externalCacheDir

            // 2. FileProvider의 경로 설정 파일에 정의한 하위 폴더 경로 (예: "my_images/")
            val imagesFolder = File(cachePath, "my_images/")
            imagesFolder.mkdirs() // 디렉토리가 없으면 생성

            // 3. 이미지 파일 생성
            val file = File(imagesFolder, "share.png")
            val stream = FileOutputStream(file)

            // Bitmap을 파일 스트림에 압축 (예: 90% 품질의 JPEG)
            // 또는 Bitmap.CompressFormat.PNG, 100(PNG에서는 퀄리티 무시됨)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            stream.close()

            // 4. FileProvider를 사용해 [content://] Uri 생성
            uri = FileProvider.getUriForFile(
                context,
                "${context.applicationContext?.packageName}.provider", // 매니페스트에 정의한 authorities
                file
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    /**
     * Bitmap을 공유 Intent를 통해 외부 앱으로 전송
     */
    fun shareBitmap(context: Context, bitmap: Bitmap) {
        val uri = saveBitmapToCache(context, bitmap) ?: return
        CLog.e("shareBitmap", "shareBitmap")

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            // This matches the JPEG bytes written by saveBitmapToCache.
            type = "image/jpeg" // MIME 타입 설정
            // 받는 앱에 Uri 읽기 권한 부여
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }

    /**
     * The timestamp is in local time at second resolution, so two calls within the same second
     * return the same string.
     */
    fun getTimestamp(): String =
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
}
