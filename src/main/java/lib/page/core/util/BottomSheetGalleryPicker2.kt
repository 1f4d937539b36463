/*
 * Shows the device's images in a grid inside a bottom sheet and reports the picked one. On view
 * creation it checks the photo permission and either loads images at once or requests it. A grant
 * loads them, and a refusal asks the listener to explain the permission and closes the sheet.
 * Loading queries MediaStore for image ids, newest first, and hands the resulting URIs to an
 * adapter that puts a camera cell ahead of them. Tapping a cell goes through select, which reports
 * to the listener and dismisses. Every dismissal then runs the onDismiss callback.
 */
package lib.page.core.util

import android.Manifest
import android.content.ContentUris
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import lib.page.core.R

/**
 * A bottom sheet of the device's photos, newest first, behind a camera cell. Picking a photo or
 * the camera reports to the listener and closes the sheet; without photo permission the listener
 * is asked to explain it.
 */
class BottomSheetGalleryPicker2 private constructor(
    var listener: OnImagesSelectedListener?,
    var onDismiss: () -> Unit,
    @DimenRes private val peekHeightRes: Int,
    @DimenRes private val columnSizeRes: Int,
    title: String?,
) : BottomSheetDialogFragment() {
    // The framework rebuilds a shown sheet after the screen turns; its host sets the listener and
    // onDismiss again, and the title is kept in the arguments.
    constructor() : this(null, {}, R.dimen.peekHeight, R.dimen.columnSize, null)

    /**
     * The title travels in the arguments so that onCreateView can read it back. When the framework
     * restores the sheet it builds it with the no-argument constructor, which stores a null title
     * here, and then sets the saved arguments over it.
     */
    init { arguments = bundleOf("title" to title) }

    /**
     * The camera cell sends an empty list with fromCamera true, and a photo cell sends a one-item
     * list with false. permissionRequest receives string resource ids for a title, a body and a
     * button.
     */
    interface OnImagesSelectedListener {
        fun onImagesSelected(uris: List<Uri>, fromCamera: Boolean)
        fun permissionRequest(titleRes: Int, contentRes: Int, okRes: Int)
    }

    /**
     * Any setter left uncalled keeps the default peek height, the default column size, or no
     * title.
     */
    class Builder(private val listener: OnImagesSelectedListener, private val onDismiss: () -> Unit) {
        private var peekHeight = R.dimen.peekHeight
        private var columnSize = R.dimen.columnSize
        private var title: String? = null

        fun peekHeight(@DimenRes res: Int) = apply { peekHeight = res }
        fun columnSize(@DimenRes res: Int) = apply { columnSize = res }
        fun setTitle(text: String) = apply { title = text }
        fun build() = BottomSheetGalleryPicker2(listener, onDismiss, peekHeight, columnSize, title)
    }

    /**
     * From API 33 the sheet asks for READ_MEDIA_IMAGES, and on earlier versions for
     * READ_EXTERNAL_STORAGE.
     */
    private val photoPermission =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * The Activity Result API needs registration before the fragment is created, so it happens as
     * a field initializer. The callback decides between loading photos and the settings request.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) loadPhotos() else askSettings()
    }

    /**
     * Assigned in onCreateView. loadPhotos runs only after that, from onViewCreated or the
     * permission callback, so the adapter always has a recycler to go to.
     */
    private lateinit var recycler: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_gallery_picker, container, false)
        requireArguments().getString("title")?.let { view.findViewById<TextView>(R.id.text_title).text = it }
        recycler = view.findViewById(R.id.rc_view)
        // Both the cell size and the column count are kept at least 1, so a zero dimension cannot
        // divide by zero. For example, a 1080 px wide screen with a 360 px cell gives 3 columns.
        val cell = resources.getDimensionPixelSize(columnSizeRes).coerceAtLeast(1)
        recycler.layoutManager = GridLayoutManager(context, (resources.displayMetrics.widthPixels / cell).coerceAtLeast(1))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // The behavior belongs to the dialog, which exists by this point. The sheet opens
            // collapsed at the configured peek height.
            peekHeight = resources.getDimensionPixelSize(peekHeightRes)
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        if (ContextCompat.checkSelfPermission(requireContext(), photoPermission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos()
        } else {
            permissionLauncher.launch(photoPermission)
        }
    }

    /**
     * Dismissing with state loss allowed lets this run from the permission callback even if the
     * host has already saved its state.
     */
    private fun askSettings() {
        listener?.permissionRequest(
            R.string.txt_permission_require_photo_title,
            R.string.txt_permission_require_photo_desc,
            R.string.goto_setting
        )
        dismissAllowingStateLoss()
    }

    private fun loadPhotos() {
        val uris = ArrayList<Uri>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        requireContext().contentResolver.query(
            collection, arrayOf(MediaStore.Images.Media._ID), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) uris.add(ContentUris.withAppendedId(collection, cursor.getLong(0)))
        }
        recycler.adapter = PhotoAdapter(uris)
    }

    /**
     * The listener is told first and the sheet closes after, so a listener that is null still gets
     * the sheet dismissed.
     */
    private fun select(uris: List<Uri>, fromCamera: Boolean) {
        listener?.onImagesSelected(uris, fromCamera)
        dismissAllowingStateLoss()
    }

    /**
     * The argument-free call below resolves to the constructor's callback property, not to this
     * method, which needs a dialog argument.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }

    // Position 0 is the camera cell, the photos follow
    private inner class PhotoAdapter(private val uris: List<Uri>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
         */
        override fun getItemViewType(position: Int) = if (position == 0) R.layout.layout_camera_item else R.layout.layout_photo_item

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        /**
         * Click listeners are set again on each bind, so a recycled holder never keeps an old
         * photo's listener. Photos are offset by one for the camera cell.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                holder.itemView.setOnClickListener { select(emptyList(), true) }
            } else {
                val uri = uris[position - 1]
                Glide.with(holder.itemView).load(uri).into(holder.itemView.findViewById<ImageView>(R.id.img_photo))
                holder.itemView.setOnClickListener { select(listOf(uri), false) }
            }
        }

        /**
         * The extra item is the camera cell, so the count is never below 1.
         */
        override fun getItemCount() = uris.size + 1
    }
}
