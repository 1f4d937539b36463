/*
 * Shows a bottom sheet where the user picks a job from a fixed list or types their own. The choice
 * is saved under AiChatActivity.USER_JOB through SharedPreferenceManager, handed to onDismiss, and
 * the sheet closes. When the view is created, the saved job is read back, initField highlights and
 * scrolls to the matching row, and the click handlers are wired. Each preset row commits its label
 * right away. The free-text row first reveals its edit box, and a second tap or the close button
 * commits any non-empty typed text. Touching outside does not cancel the dialog, so it closes
 * through these handlers.
 */
package lib.bible.aichat.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior

import lib.bible.R
import lib.bible.aichat.AiChatActivity
import lib.bible.databinding.DialogAiJobBinding
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreBottomSheetDialog

/**
 * onDismiss receives the job string that was just saved, and is called only when something is
 * saved.
 */
class AiJobBottomFragment(var onDismiss: (String) -> Unit) : BaseCoreBottomSheetDialog() {
    // The framework rebuilds a shown sheet after the screen turns; its host sets onDismiss again.
    constructor() : this({})

    companion object {
        // The arguments Bundle stays empty, so the callback lives only in the onDismiss field.
        fun newInstance(onDismiss: (String) -> Unit): AiJobBottomFragment {
            val args = Bundle()
            val fragment = AiJobBottomFragment(onDismiss)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onViewCreated. Reading it earlier throws because it is lateinit.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    var _binding: DialogAiJobBinding? = null
    /**
     * Throws whenever _binding is null, so it may be used only after onCreateView has inflated the
     * layout.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAiJobBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return binding.root
    }

    /**
     * onStart runs after onViewCreated. The WRAP_CONTENT height set here replaces the MATCH_PARENT
     * set there, so the sheet fits its content up to the maxHeight cap.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // Both the drawable and the colour are cleared, so only the inflated layout's own
                // background is visible.
                bottomSheet.background = null
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                bottomSheet.layoutParams = layoutParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast to FrameLayout throws if the dialog or the sheet view is missing.
        val bottomSheet =
            dialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val bottomSheetCoordinatorLayoutParams =
            (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = bottomSheetCoordinatorLayoutParams.behavior as BottomSheetBehavior<*>
        // Caps the sheet at 70% of the screen height; on a screen 2400 px tall that is (2400 *
        // 0.7).toInt() = 1680 px.
        behavior.maxHeight = (resources.displayMetrics.heightPixels * 0.7).toInt()
        // With dragging off, the sheet cannot be swiped down and stays in the expanded state set
        // above.
        bottomSheetBehavior.setDraggable(false)

        // An empty default means no job is stored, and initField then highlights nothing.
        val job = SharedPreferenceManager.getString(AiChatActivity.USER_JOB, "")!!
        initField(job)
        setClickListener()
    }

    fun setClickListener(){
        binding.btnClose.setOnClickListener {
            // Close commits only typed text. If the box is empty, the sheet closes without saving
            // or calling onDismiss, and whatever value was stored before is kept.
            if (binding.editSelfEdit.text.isNotEmpty()) {
                SharedPreferenceManager.putString(AiChatActivity.USER_JOB, binding.editSelfEdit.text.toString())
                onDismiss(binding.editSelfEdit.text.toString())
            }
            dismissAllowingStateLoss()
        }
        binding.fieldOffice.setOnClickListener {
            clickField(binding.textOffice)
        }
        binding.fieldPro.setOnClickListener {
            clickField(binding.textPro)
        }
        binding.fieldPublic.setOnClickListener {
            clickField(binding.textPublic)
        }
        binding.fieldSelfEmployed.setOnClickListener {
            clickField(binding.textSelfEmployed)
        }
        binding.fieldFreelaner.setOnClickListener {
            clickField(binding.textFreelaner)
        }
        binding.fieldHousewife.setOnClickListener {
            clickField(binding.textHousewife)
        }
        binding.fieldStudent.setOnClickListener {
            clickField(binding.textStudent)
        }
        binding.fieldNo.setOnClickListener {
            clickField(binding.textNo)
        }
        binding.fieldNotChoice.setOnClickListener {
            clickField(binding.textNotChoice)
        }
        binding.fieldSelfEdit.setOnClickListener {
            // This row toggles: the first tap with an empty box switches into typing mode, and a
            // tap with text in the box commits that text.
            if (binding.editSelfEdit.text.isNotEmpty()) {
                SharedPreferenceManager.putString(AiChatActivity.USER_JOB, binding.editSelfEdit.text.toString())
                onDismiss(binding.editSelfEdit.text.toString())
                dismissAllowingStateLoss()
            } else {
                // Clears every preset highlight before marking this row, so only one row looks
                // selected.
                resetAll()
                setSelectedInit(
                    binding.fieldSelfEdit,
                    binding.imgSelfEdit,
                    binding.textSelfEdit
                )
                binding.editSelfEdit.visibility = View.VISIBLE
                // Posted so the scroll runs after layout, once the newly visible edit box has a
                // height and the bottom includes it.
                binding.scroll.post { binding.scroll.fullScroll(View.FOCUS_DOWN) }
            }
        }
    }

    /**
     * The row's visible label is the value that gets stored, and initField later matches it
     * against the same string resources. If anything throws, including the cast when the text is
     * not a plain String, the exception is swallowed, nothing is saved and the sheet stays open.
     */
    fun clickField(field: TextView) {
        try {
            SharedPreferenceManager.putString(AiChatActivity.USER_JOB, field.text as String)
            onDismiss(field.text as String)
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * Covers the nine preset rows only; the free-text row is what setSelectedInit marks right
     * after.
     */
    fun resetAll() {
        resetSelected(binding.fieldOffice, binding.imgOffice, binding.textOffice)
        resetSelected(binding.fieldPro, binding.imgPro, binding.textPro)
        resetSelected(binding.fieldPublic, binding.imgPublic, binding.textPublic)
        resetSelected(
            binding.fieldSelfEmployed,
            binding.imgSelfEmployed,
            binding.textSelfEmployed
        )
        resetSelected(binding.fieldFreelaner, binding.imgFreelaner, binding.textFreelaner)
        resetSelected(
            binding.fieldHousewife,
            binding.imgHousewife,
            binding.textHousewife
        )
        resetSelected(binding.fieldStudent, binding.imgStudent, binding.textStudent)
        resetSelected(binding.fieldNo, binding.imgNo, binding.textNo)
        resetSelected(binding.fieldNotChoice, binding.imgNotChoice, binding.textNotChoice)
    }

    fun resetSelected(field: View, img: ImageView, textView: TextView) {
        // Only rows currently marked selected are restyled, so calling this on every row is cheap
        // and leaves unselected rows untouched.
        if (field.isSelected) {
            field.isSelected = false
            img.visibility = View.GONE
            field.setBackgroundResource(R.drawable.bg_ai_job)
            textView.setTextColor(Color.parseColor("#212121"))
        }
    }

    fun setSelectedInit(field: View, img: ImageView, textView: TextView) {
        field.isSelected = true
        // The leading 1A is the alpha byte, so the fill is the same hue as the text colour below
        // at about 10% opacity.
        field.setBackgroundColor(Color.parseColor("#1A7658f0"))
        img.visibility = View.VISIBLE
        textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.pretendard_bold)
        textView.setTextColor(Color.parseColor("#7658f0"))
    }

    /**
     * The saved text is compared with the current locale's string resources in order, and the
     * first match is highlighted and scrolled to. Example: a stored value equal to
     * R.string.job_student selects the student row. A non-empty value that matches none of them,
     * such as typed text or a label saved under another language, is shown in the free-text box
     * instead.
     */
    fun initField(job: String) {
        if (job == resources.getString(R.string.job_office)) {
            setSelectedInit(binding.fieldOffice, binding.imgOffice, binding.textOffice)
            setScrollToY(0, binding.fieldOffice)
        } else if (job == resources.getString(R.string.job_pro)) {
            setSelectedInit(binding.fieldPro, binding.imgPro, binding.textPro)
            setScrollToY(0, binding.fieldPro)
        } else if (job == resources.getString(R.string.job_public)) {
            setSelectedInit(binding.fieldPublic, binding.imgPublic, binding.textPublic)
            setScrollToY(0, binding.fieldPublic)
        } else if (job == resources.getString(R.string.job_self_employed)) {
            setSelectedInit(
                binding.fieldSelfEmployed,
                binding.imgSelfEmployed,
                binding.textSelfEmployed
            )
            setScrollToY(0, binding.fieldSelfEmployed)
        } else if (job == resources.getString(R.string.job_freelaner)) {
            setSelectedInit(binding.fieldFreelaner, binding.imgFreelaner, binding.textFreelaner)
            setScrollToY(0, binding.fieldFreelaner)
        } else if (job == resources.getString(R.string.job_housewife)) {
            setSelectedInit(binding.fieldHousewife, binding.imgHousewife, binding.textHousewife)
            setScrollToY(0, binding.fieldHousewife)
        } else if (job == resources.getString(R.string.job_student)) {
            setSelectedInit(binding.fieldStudent, binding.imgStudent, binding.textStudent)
            setScrollToY(0, binding.fieldStudent)
        } else if (job == resources.getString(R.string.job_no)) {
            setSelectedInit(binding.fieldNo, binding.imgNo, binding.textNo)
            setScrollToY(0, binding.fieldNo)
        } else if (job == resources.getString(R.string.job_not_choice)) {
            setSelectedInit(binding.fieldNotChoice, binding.imgNotChoice, binding.textNotChoice)
            setScrollToY(0, binding.fieldNotChoice)
        } else if (job.isNotEmpty()) {
            // A job typed in by the user: show it in the free-text field
            setSelectedInit(binding.fieldSelfEdit, binding.imgSelfEdit, binding.textSelfEdit)
            // The edit box is revealed and filled so the stored text can be changed and committed
            // again from the close button or the free-text row.
            binding.editSelfEdit.visibility = View.VISIBLE
            binding.editSelfEdit.setText(job)
            binding.scroll.post { binding.scroll.fullScroll(View.FOCUS_DOWN) }
        }
    }

    fun setScrollToY(x: Int, field: View) {
        // Posted so that field.top holds its laid-out position inside the scroll content.
        // Scrolling straight away in onViewCreated would read a top of zero.
        binding.scroll.post { binding.scroll.smoothScrollTo(0, field.top) }
    }

}
