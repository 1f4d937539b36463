/*
 * Creates a file uri in the app cache, lets the camera app write a photo to it through
 * TakePicture, and shows the result as a preview. The uri is kept in the saved state so a
 * recreated activity still points at the same file. The camera opens by itself only on the first
 * creation; after that only the retry button opens it.
 */
package lib.page.core.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import java.io.File
import lib.page.core.R

/**
 * Takes a photo with the camera app, shows it, and on confirm returns its uri as "data_url".
 * Retaking opens the camera again; backing out of the camera returns nothing.
 */
class CameraPreviewActivity : AppCompatActivity() {
    private lateinit var photoUri: Uri

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) {
            Glide.with(this).load(photoUri).into(findViewById<ImageView>(R.id.camera_preview))
        } else {
            // Cancelling a retake also ends the activity with no result, even when an earlier
            // photo was taken.
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_preview)

        val savedUri = savedInstanceState?.getString("photo_uri")
        if (savedUri != null) {
            photoUri = Uri.parse(savedUri)
        } else {
            val file = File(File(cacheDir, "camera").apply { mkdirs() }, "photo_${System.currentTimeMillis()}.jpg")
            // The authority must match a FileProvider declared as "$packageName.provider", or
            // getUriForFile throws.
            photoUri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        }

        findViewById<View>(R.id.image_capture_button).setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("data_url", photoUri.toString()))
            finish()
        }
        findViewById<View>(R.id.btn_retry).setOnClickListener { takePicture.launch(photoUri) }
        // After recreation the camera is not reopened, and a pending result still reaches
        // takePicture.
        if (savedInstanceState == null) takePicture.launch(photoUri)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_uri", photoUri.toString())
    }
}
