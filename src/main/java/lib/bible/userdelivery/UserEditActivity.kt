/*
 * Lets the user create or edit one UserContent entry: its text, at most one image and a hide flag,
 * with the screen's wording chosen by the "type" extra. The attached image's URI lives only in
 * imgView.contentDescription. That one value drives the Save button state, the single-image guard
 * and what both save handlers write. Images come from the bottom-sheet gallery picker, or from
 * CameraPreviewActivity through activityCameraResultLaunch. The keyboard listener reloads the
 * image whenever the keyboard hides. Each exit path calls setResult with the entry under
 * "user_content", flagged "is_new" for an insert or "is_remove" for a delete.
 */
package lib.bible.userdelivery

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.ActivityUserEditBinding
import lib.bible.popup.Popup
import lib.bible.pray.PrayPinchActivity
import lib.bible.utils.Extensions.getSerializableExtraCompat
import lib.page.core.BaseActivity2
import lib.page.core.user.UserContent
import lib.page.core.util.BottomSheetGalleryPicker2
import lib.page.core.util.CLog
import lib.page.core.util.CameraPreviewActivity
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements OnKeyboardVisibilityListener so that onCreate can pass this activity to
 * setKeyboardVisibleListener.
 */
class UserEditActivity : BaseActivity2(), OnKeyboardVisibilityListener {
    lateinit var binding: ActivityUserEditBinding
    /**
     * Built lazily on first access by calling the factory's create directly, not through a
     * ViewModelProvider, so it exists only once a save, delete or hide toggle touches it.
     */
    val viewModel: UserContentViewModel by lazy {
        ViewModelFactory(userRepository).create(UserContentViewModel::class.java)
    }
    /**
     * Written only by createImageFile, which stores the absolute path of the temp file it creates.
     */
    var imagePath: String? = null
    /**
     * Within this class it is only read, to log its byte count in the camera result.
     */
    var savedBitmap: Bitmap? = null
    var galleryPicker: BottomSheetGalleryPicker2? = null
    /**
     * Holds the URI of the last gallery pick and is set only in onImagesSelected.
     * onVisibilityChanged prefers it over the stored imageUri when reloading the image.
     */
    var pickImgaeAbsolutePath: Uri? = null

    // 카메라 촬영 할 때 프리뷰 액티비티
    val activityCameraResultLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // CameraPreviewActivity returns the picture location as the "data_url" string.
                // Writing it into contentDescription is what lets Save persist it as imageUri.
                val intent = result.data
                if (intent != null) {
                    val pictureUrl = intent.getStringExtra("data_url")
                    CLog.w("bitmap: ${savedBitmap?.byteCount}")
                    binding.imgView.contentDescription = pictureUrl
                    binding.imgView.visibility = View.VISIBLE
                    binding.imgDelete.visibility = View.VISIBLE
                    Glide.with(binding.imgView).load(pictureUrl).into(binding.imgView)
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_edit)

        // A null entry means a new item is being created. setUserContent and the keyboard listener
        // both branch on this.
        val userContent = intent.getSerializableExtraCompat("user_content", UserContent::class.java)

        // Both calls read binding, so they must run after setContentView has assigned it.
        applyTheme()
        setUserContent(userContent)
        // A picker that was open when the screen turned comes back without its listener
        galleryPicker = supportFragmentManager.fragments.filterIsInstance<BottomSheetGalleryPicker2>().firstOrNull()
            ?.apply { listener = onImagesSelectedListener; onDismiss = { galleryPicker = null } }

        // Keeps Save usable whenever there is something to store. Example: text emptied while an
        // image is attached gives a blank check of false, so Save stays enabled; with no image it
        // becomes disabled.
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The watcher only reacts to text changes. Image add and delete update the button
            // themselves.
            override fun afterTextChanged(s: Editable?) {
                binding.btnSave.isEnabled = if (s?.length == 0) binding.imgView.contentDescription.isNotBlank() else true
            }
        })

        // Enforces a single image: the picker opens only while no URI is stored, and Save is
        // enabled before any image has actually been chosen.
        binding.fieldAddImage.setOnClickListener {
            val type = intent.getStringExtra("type")
            EventLogger.sendEventLog("my_delivery_${type ?: "pray"}_image_add")
            if (binding.imgView.contentDescription.isBlank()) {
                // 이미지 추가
                pickFromCustomGallery()
                if (binding.btnSave.isEnabled.not()) {
                    binding.btnSave.isEnabled = true
                }
            } else {
                ToastUtil2.message(getString(R.string.picker_limit_msg))
            }
        }

        // Clearing contentDescription is the real removal. An existing entry saved afterwards gets
        // an empty imageUri.
        binding.imgDelete.setOnClickListener {
            binding.imgView.setImageResource(android.R.color.transparent)
            binding.imgView.contentDescription = ""
            binding.imgView.visibility = View.GONE
            binding.imgDelete.visibility = View.GONE
            // The enable followed by the empty-text check leaves Save enabled exactly when text
            // remains.
            if (binding.btnSave.isEnabled.not()) {
                binding.btnSave.isEnabled = true
            }
            if (binding.editView.text.toString().isEmpty()) {
                binding.btnSave.isEnabled = false
            }
        }

        // Opens the zoom viewer with the URI string currently held in contentDescription.
        binding.imgView.setOnClickListener { view ->
            val intent = Intent(this, PrayPinchActivity::class.java)
            intent.putExtra(PrayPinchActivity.getImgUrlKey(), view.contentDescription)
            startActivity(intent)
        }
        // Passes the entry through so onVisibilityChanged can fall back to its imageUri.
        setKeyboardVisibleListener(this, userContent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs only on a visibility change. Because lastVisible starts as true, the first layout with
     * the keyboard hidden also triggers a reload.
     */
    override fun onVisibilityChanged(visible: Boolean, userContent: UserContent?) {
        if (visible.not()) {
            CLog.d("SJPARK", "path -> $pickImgaeAbsolutePath")
            if (pickImgaeAbsolutePath != null && binding.imgView.contentDescription != null) {
                // A URI from the gallery takes priority over the entry's stored image.
                Glide.with(this).load(pickImgaeAbsolutePath).into(binding.imgView)
            } else if (userContent != null && binding.imgView.contentDescription != null) {
                Glide.with(this).load(userContent.imageUri).into(binding.imgView)
            }
        }
    }

    // 커스텀한 갤러리 띄우기
    private fun pickFromCustomGallery() {
        // Asks the media provider to refresh the external images collection, on API 26 and later
        // and only while read permission is held, before the picker lists photos.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 선택 가능한 사진 리스트를 갱신 하기
                contentResolver.refresh(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null)
            }
        }

        // Keeps only one sheet open. The dismiss callback nulls the field so the next tap builds a
        // fresh picker.
        if (galleryPicker == null) {
            galleryPicker = BottomSheetGalleryPicker2.Builder(onImagesSelectedListener) {
                galleryPicker = null
            }
                .peekHeight(lib.page.core.R.dimen.peekHeight)
                .columnSize(lib.page.core.R.dimen.columnSize)
                .setTitle(resources.getString(R.string.select_picker))
                .build()
            galleryPicker?.show(supportFragmentManager, null)
        }
    }

    /**
     * Shared by a newly built picker and by one restored from the fragment manager in onCreate.
     */
    private val onImagesSelectedListener: BottomSheetGalleryPicker2.OnImagesSelectedListener = object : BottomSheetGalleryPicker2.OnImagesSelectedListener {
        override fun onImagesSelected(uris: List<Uri>, fromCamera: Boolean) {
            CLog.d("jiwoo","fromCamera   " + fromCamera)
            // When the camera is chosen, the URI list is ignored. The photo arrives later through
            // activityCameraResultLaunch instead.
            if (fromCamera) {
                val intent = Intent(this@UserEditActivity, CameraPreviewActivity::class.java)
                activityCameraResultLaunch.launch(intent)
            } else {
                // Only the first URI is used, in line with the single-image limit.
                if (uris.isNotEmpty()) {
                    binding.imgView.contentDescription = uris[0].toString()
                    binding.imgView.visibility = View.VISIBLE
                    binding.imgDelete.visibility = View.VISIBLE
                    pickImgaeAbsolutePath = uris[0]
                    Glide.with(this@UserEditActivity).load(uris[0]).into(binding.imgView)
                }
            }
        }

        // Shows a warning alert. Confirming opens this app's details page in system settings, and
        // falls back to the general applications list when no activity handles that intent.
        override fun permissionRequest(titleRes: Int, contentRes: Int, okRes: Int) {
            val drawable = R.drawable.warning
            val textDes = getString(contentRes)
            Popup.showCustomOkAlert(drawable, titleRes, textDes, okRes, object : Popup.Listener2Button {
                override fun actionYes() {
                    try {
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:$packageName"))
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        val intent = Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")
                        startActivity(intent)
                    }
                }
            })
        }

    }


    /**
     * 키보드 show/hide 리스너 등록
     */
    private fun setKeyboardVisibleListener(
        onKeyboardVisibilityListener: OnKeyboardVisibilityListener,
        userContent: UserContent?
    ) {
        // The listener fires on every layout pass of the hierarchy and is never removed in this
        // class.
        binding.fieldMother.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            private val visibleFrame = Rect()
            private val baseDp = 100
            // The threshold is 148dp. At density 2.0 that is 296px: a root 2000px tall with a
            // visible frame from 0 to 1200 leaves 800px, so the keyboard counts as shown. Bars
            // alone stay below the threshold.
            private val thresholdDp = baseDp + 48
            // Seeded as true so the first hidden-keyboard measurement counts as a change.
            private var lastVisible: Boolean? = true

            override fun onGlobalLayout() {
                // 소프트 키보드의 대략적인 높이를 결정 (status bar, navigation bar)
                val thresholdPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDp.toFloat(),
                    binding.fieldMother.resources.displayMetrics).toInt()
                // 앱의 가시 영역(키보드를 제외한)을 Rect형태로 받아 온다. 멀티창이나 키보드가 차지하는 화면이 제외되고 순수 앱에서 사용가능한 영역만 받아 온다.
                binding.fieldMother.getWindowVisibleDisplayFrame(visibleFrame)
                // visibleFrame.bottom에는 앱의 최하단 위치가 들어온다. 멀티창 상황에서 멀티창의 최하단 위치가 들어온다.
                val visible = binding.fieldMother.rootView.height - (visibleFrame.bottom - visibleFrame.top) >= thresholdPx
                // Filters out the many layout passes that do not change keyboard state, so the
                // callback fires once per show or hide.
                if (visible == lastVisible) {
                    // 가시성이 변하지 않았다면 로직을 실행하지 않는다.
                    return
                }
                lastVisible = visible
                onKeyboardVisibilityListener.onVisibilityChanged(visible, userContent)
            }
        })
    }

    /**
     * Wires Save differently for a new entry and an existing one. Cancel, Delete and the hide
     * toggle are shared by both paths.
     */
    private fun setUserContent(userContent: UserContent?) {
        if (userContent == null) {
            // 신규등록
            // 새로 아이템생성임으로 삭제버튼 안보이게
            val type = intent.getStringExtra("type")
            EventLogger.sendEventLog("my_delivery_${type ?: "pray"}_add")
            binding.btnDelete.visibility = View.GONE
            // Save for a new entry inserts a new row. It never modifies a passed-in object.
            binding.btnSave.setOnClickListener {
                // checking if content tx is empty
                if (binding.editView.length() <= 0 && binding.imgView.contentDescription.isBlank()) {
                    ToastUtil2.message("글자를 입력해 주세요")
                    return@setOnClickListener
                }
                val type_s =  intent.getStringExtra("type")
                val type_str = type_s ?: "pray"
                val newUserContent = UserContent()
                newUserContent.type = type_str
                newUserContent.content = binding.editView.text.toString()
                // The checkbox means hidden, so isShow is stored as its inverse.
                newUserContent.isShow = binding.checkShow.isChecked.not()
                newUserContent.createdTime = System.currentTimeMillis()
                val uriStr = binding.imgView.contentDescription.toString()
                if(uriStr.isNotBlank()){
                    newUserContent.imageUri = uriStr
                }
                try {
                    // The insert runs on the IO dispatcher. Its returned row id is narrowed to Int
                    // and placed on the entry before it is returned with "is_new".
                    lifecycleScope.launch(Dispatchers.IO) {
                        // add to database
                        val userContentId  = viewModel.insertUserContent(newUserContent)
                        newUserContent.id = userContentId.toInt()
                        CLog.w("Hana Done")
                        val resultIntent = Intent()
                        resultIntent.putExtra("is_new", true)
                        resultIntent.putExtra("user_content", newUserContent)
                        setResult(RESULT_OK, resultIntent)
                        finish()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil2.message("오류가 발생하였습니다")
                    finish()
                }
            }
        } else {
            // Prefills the form from the entry. An image is shown only when its imageUri is
            // non-blank.
            binding.editView.setText(userContent.content)
            if(userContent.imageUri.isNotBlank()){
                binding.imgView.visibility = View.VISIBLE
                binding.imgView.contentDescription = userContent.imageUri
                binding.imgDelete.visibility =  View.VISIBLE
                Glide.with(this).load(userContent.imageUri).into(binding.imgView)
            }

            binding.btnSave.setOnClickListener {
                // checking if content text is empty
                if (binding.editView.length() <= 0 && binding.imgView.contentDescription.isBlank()) {
                    ToastUtil2.message("글자를 입력해 주세요")
                    return@setOnClickListener
                }
                // Mutates the passed entry in place, then hands that same object to the update and
                // to the result intent.
                userContent.content = binding.editView.text.toString()
                userContent.isShow = binding.checkShow.isChecked.not()
                // A blank description clears the stored imageUri. A non-blank URI
                // overwrites it.
                val uriStr = binding.imgView.contentDescription.toString()
                if(uriStr.isNotBlank()){
                    userContent.imageUri = uriStr
                } else {
                    userContent.imageUri = ""
                }
                viewModel.updateUserContent(userContent)
                val resultIntent = Intent()
                resultIntent.putExtra("user_content", userContent)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        // Cancel finishes without calling setResult.
        binding.btnCancel.setOnClickListener {
            finish()
        }


        // Focuses the text field and asks for the soft keyboard so typing can start at once.
        binding.editView.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.editView, InputMethodManager.SHOW_IMPLICIT)

        // Delete is hidden for new entries, so in practice this path runs with an existing entry.
        // The result is flagged "is_remove".
        binding.btnDelete.setOnClickListener {
            val type =  intent.getStringExtra("type") ?: "pray"
            val delete = when(type){
                "note" -> resources.getString(R.string.my_delivery_main_mynote_title)
                "pray" -> resources.getString(R.string.my_delivery_main_mylist_title)
                "wish" -> resources.getString(R.string.my_delivery_main_mywish_title)
                "todo" -> resources.getString(R.string.my_delivery_main_mytodo_title)
                else -> resources.getString(R.string.my_delivery_main_mylist_title)
            }
            val des =  resources.getString(R.string.des_delete_my_data_info_one)
            Popup.showTextAlert(des, object : Popup.Listener2Button {
                override fun actionYes() {
                    // Deletion is skipped when there is no entry, but the removal result is still
                    // returned.
                    if (userContent != null) {
                        // delete from database
                        viewModel.onDeleteItem(userContent)
                    }
                    val resultIntent = Intent()
                    resultIntent.putExtra("is_remove", true)
                    resultIntent.putExtra("user_content", userContent)
                    setResult(RESULT_OK, resultIntent)
                    finish()

                }
            })

        }


        // 비밀 버튼 동작 설정
        binding.checkShow.isChecked = if (userContent != null) userContent.isShow.not() else false
        binding.fieldShow.setOnClickListener {
            binding.checkShow.callOnClick()

            // The toggle saves immediately, without Save. Flip the model flag, update the UI on
            // Main, then persist through the repository back on IO.
            lifecycleScope.launch(Dispatchers.IO) {
                userContent?.let {
                    val show = userContent.isShow
                    userContent.isShow = show.not()
                }

                withContext(Dispatchers.Main) {
                    // Toggling counts as a change, so Save becomes enabled even when the text is
                    // empty.
                    binding.btnSave.isEnabled = true
                    binding.checkShow.isChecked = binding.checkShow.isChecked.not()
                    // A toast is shown only when the entry becomes hidden, worded for its type.
                    if (binding.checkShow.isChecked) {
                        val type =  intent.getStringExtra("type") ?: "pray"
                        when(type){
                            "note" -> ToastUtil2.messageTop(R.string.setting_my_delivery_toast_note, 0)
                            "pray" -> ToastUtil2.messageTop(R.string.setting_my_delivery_toast_pray, 0)
                            "wish" -> ToastUtil2.messageTop(R.string.setting_my_delivery_toast_wish, 0)
                            "todo" -> ToastUtil2.messageTop(R.string.setting_my_delivery_toast_todo, 0)
                        }
                    }
                }

                userContent?.let {
                    viewModel.repository.update(userContent)
                }
            }
        }
    }

    /**
     * Sets the title bar color from the theme, then the title and hide label by type. An unknown
     * type keeps the layout's default text.
     */
    fun applyTheme() {
        binding.textTitle.setBackgroundColor(ThemeManager.getAppBarColor())

        val str_type = intent.getStringExtra("type") ?: "pray"
        when (str_type) {
            "note" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mynote_title)
                binding.textShow.text = resources.getString(R.string.hide_note_state)
            }

            "pray" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mylist_title)
                binding.textShow.text = resources.getString(R.string.hide_pray_state)
            }

            "todo" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mytodo_title)
                binding.textShow.text = resources.getString(R.string.hide_todo_state)
            }

            "wish" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mywish_title)
                binding.textShow.text = resources.getString(R.string.hide_wish_state)
            }
        }

    }

    /**
     * Creates a uniquely named empty .jpg in the app's external pictures directory. createTempFile
     * adds random characters after the timestamp prefix, and the path is recorded in imagePath.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            CLog.e("File Path : " + absolutePath)
            imagePath = absolutePath

        }
    }

    /**
     * Returns the source unchanged when the degree is 0 or the source is null. Otherwise it
     * rotates about the center and then scales to exactly 1280x1280, ignoring aspect ratio:
     * 4000x3000 at 90 degrees becomes 3000x4000 and then 1280x1280.
     */
    fun rotate(src: Bitmap?, degree:Int): Bitmap? {

        var src = src
        var resultBitmap:Bitmap? = null

        if (degree != 0 && src != null) {

            val m =  Matrix()
            m.setRotate(degree.toFloat(), (src.width /  2f).toFloat(), (src.height / 2f).toFloat())

            try {
                val b2 =  Bitmap.createBitmap(src, 0, 0, src.width, src.height, m, true)
                // createBitmap may return the same instance. Recycling it then would destroy the
                // bitmap being returned.
                if (src == b2) {
                    return src
                }
                // After this point only the rotated copy is valid. Callers must not use the bitmap
                // they passed in.
                src.recycle()
                src = b2
                try {
                    val bmpFactoryOptions = BitmapFactory.Options()
                    bmpFactoryOptions.inSampleSize = 4

                    resultBitmap = Bitmap.createScaledBitmap(src, 1280, 1280, true)

                } catch (error:OutOfMemoryError) {
                    // If scaling runs out of memory, the rotated but unscaled bitmap is returned.
                    resultBitmap = src
                }
            }
            catch (error:OutOfMemoryError ) {
                // If we run out of memory, we keep going without rotating the image.
                resultBitmap = src
            }
        }
        else
            resultBitmap = src

        return resultBitmap
    }

    /**
     * Converts an EXIF orientation constant to clockwise degrees for rotate. Normal, undefined and
     * mirrored orientations all map to 0, so no rotation happens.
     */
    fun exifOrientationToDegrees(exifOrientation: Int): Int {
        return if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            90
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            180
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            270
        } else {
            0
        }
    }

}
