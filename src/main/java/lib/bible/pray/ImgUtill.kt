/*
 * Saves a bitmap as a PNG into the device's shared pictures and shares a bitmap through the system
 * chooser. saveImage picks the storage route by API level: below Android 10 it checks the write
 * permission and writes a plain file with fileSave, and from Android 10 on it inserts a MediaStore
 * entry with mediaStoreSave. Both writers run on Dispatchers.IO and return the saved location as a
 * string, or an empty string when nothing was written. shareBitmap writes into the app's external
 * cache and hands a FileProvider URI to another app. The passed View supplies the context for
 * every call.
 */
package lib.bible.pray

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.bible.R

object ImgUtill {


    /**
     * Request code handed to requestPermissions; the activity's permission-result callback
     * receives this value.
     */
    private val REQUEST_EXTERNAL_STORAGE = 1

    /**
     * Returns a file path (below Android 10) or a content URI string (Android 10 and up). The view
     * stays disabled during the write so repeated taps cannot start overlapping saves.
     */
    suspend fun saveImage(v: View, targetBitmap: Bitmap, fileName: String? = null): String {
        v.isEnabled = false
        val retV: String
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        //안드로이드 10(Q) 미만은 권한 체크 필요
        {
            val curPermission =
                ContextCompat.checkSelfPermission(v.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (curPermission != PackageManager.PERMISSION_GRANTED) {
                //권한 없음
                val PERMISSIONS_STORAGE = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                ActivityCompat.requestPermissions(
                    v.context as Activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
                )
                // Nothing is saved on this path; the caller gets "" and must call saveImage again
                // once the user grants the permission.
                retV = ""
            } else {
                retV = withContext(Dispatchers.IO) {
                    fileSave(targetBitmap, v, fileName)
                }
                // Runs after withContext returns, so the toast is shown on the caller's dispatcher
                // rather than the IO thread.
                Toast.makeText(v.context, v.resources.getString(R.string.complete_download), Toast.LENGTH_SHORT).show()
            }
        } else {
            retV = withContext(Dispatchers.IO) {
                mediaStoreSave(targetBitmap, v, fileName)
            }
            Toast.makeText(v.context, v.resources.getString(R.string.complete_download), Toast.LENGTH_SHORT).show()
        }

        v.isEnabled = true
        return retV
    }

    /**
     * Needs no storage permission: it inserts a MediaStore row under DCIM/ImageSave, writes the
     * PNG through that row's file descriptor, then publishes the row.
     */
    private fun mediaStoreSave(bitmap: Bitmap, v: View, fName: String?): String {
        var saveFileName = ""
        if (fName == null) {
            // With no name given, the current milliseconds become the name, e.g. 1234567 gives
            // "1234567.png".
            saveFileName = System.currentTimeMillis().toString() + ".png"
        } else saveFileName = fName
        //스토리지에 저장하기 위한 ContentValues 설정
        var contentValues = ContentValues()
        contentValues.apply {

            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/ImageSave")
            put(MediaStore.Images.Media.DISPLAY_NAME, saveFileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // IS_PENDING set to 1 hides the entry from other apps until its bytes are fully
            // written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        var saveImageUri = v.context.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        var retUri = ""
        if (saveImageUri != null) try {
            val parcelFileDescriptor = v.context.contentResolver?.openFileDescriptor(saveImageUri, "w", null)
            parcelFileDescriptor?.let {
                var fos = FileOutputStream(parcelFileDescriptor.getFileDescriptor())
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                // Clearing first makes the update change only IS_PENDING instead of resending the
                // path, name and type.
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                v.context.contentResolver?.update(saveImageUri, contentValues, null, null)
            }
            retUri = saveImageUri.toString()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stays "" when the insert returned null or the write threw.
        return retUri
    }

    /**
     * Writes directly to DCIM/imageSave under the external storage root, which needs
     * WRITE_EXTERNAL_STORAGE on these API levels.
     */
    private fun fileSave(bitmap: Bitmap, v: View, fName: String?): String {
        var saveFileName = ""
        if (fName == null) {
            saveFileName = System.currentTimeMillis().toString() + ".png"
        } else saveFileName = fName
        val storage = Environment.getExternalStorageDirectory()

        //경로에 실제 디렉토리가 없다면 생성
        val eduPath = storage.absolutePath + "/DCIM/imageSave"
        val eduDirectory = File(eduPath)
        if (!eduDirectory.exists()) eduDirectory.mkdirs()

        //파일 이름 및 경로
        var file = File(eduDirectory.toString() + "/" + saveFileName)
        var retPath = ""
        try {
            // createNewFile leaves an existing file in place, and FileOutputStream then truncates
            // it, so a repeated name overwrites the older image.
            file.createNewFile()
            //bitmap을 파일로 저장
            val fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()
            // Asks the media scanner to index the new file so gallery apps list it.
            v.context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            retPath = file.absolutePath
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return retPath
    }

    suspend fun shareBitmap(v: View, bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            val imagesFolder =
                File(v.context?.getExternalCacheDir(), "my_images/")
            imagesFolder.mkdirs()
            // The fixed name means each share overwrites the previous shared image.
            val file = File(imagesFolder, "share.png")
            try {
                val out = FileOutputStream(file)
                // PNG is lossless, so the quality value 70 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, out)
                out.flush()
                out.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // getUriForFile throws unless a provider with this authority is registered and its
            // paths cover the my_images cache folder.
            val contentUri = FileProvider.getUriForFile(
                v.context,
                v.context.applicationContext?.packageName + ".provider",
                file
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // NEW_TASK lets the chooser start from a non-activity context; the read grant lets
                // the receiving app open the content URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, contentUri)
                type = "image/png"
            }
            v.context.startActivity(Intent.createChooser(shareIntent, "Share with"))
        }

    }
}
