/*
 * Shows a bottom-sheet dialog where the user types a follow-up question. The dialog can't be
 * cancelled by touching outside or pressing back, so only its two buttons close it. Close only
 * logs an event and dismisses. Enter logs an event, passes the current text to the `onDismiss`
 * callback and then dismisses. Focusing the text field forces the sheet fully open.
 */
package lib.bible.aichat.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.bible.databinding.DialogAiContinueBinding
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick

class ContinueBottomFragment : BaseCoreBottomSheetDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or the theme won't apply to
        // it.
        setStyle(STYLE_NORMAL, lib.bible.R.style.DialogStyle)
    }

    private var _binding: DialogAiContinueBinding? = null
    /**
     * This throws if it is read before onCreateView has set `_binding`.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): ContinueBottomFragment {
            // The arguments bundle stays empty, so the fragment carries no launch data.
            val args = Bundle()
            val fragment = ContinueBottomFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * It gets the field's text at the moment Enter is tapped; while it is null, Enter only
     * dismisses.
     */
    var onDismiss: ((selectQuestion: String) -> Unit)? = null

    fun setDismissListener(listener: (selectQuestion: String) -> Unit) {
        onDismiss = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAiContinueBinding.inflate(inflater, container, false)
        // With both off, the sheet stays open until btnClose or btnEnter is tapped.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.onThrottleClick {
            EventLogger.sendEventLog("click_ai_bottom_close")
            dismissAllowingStateLoss()
        }

        binding.btnEnter.onThrottleClick {
            EventLogger.sendEventLog("click_ai_bottom_continue")
            // The callback runs before dismissal with the raw text, which may be empty.
            onDismiss?.invoke(binding.editQuestion.text.toString())
            dismissAllowingStateLoss()
        }

        binding.editQuestion.onThrottleClick {
            EventLogger.sendEventLog("click_ai_bottom_edit")

        }
        // 포커스 감지!
        binding.editQuestion.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                try {
                    // This finds the Material sheet container inside the dialog; if it is missing,
                    // `sheet!!` throws, and the catch records that instead of crashing.
                    val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    // This runs on every gain of focus; losing focus leaves the sheet's state
                    // unchanged.
                    BottomSheetBehavior.from(sheet!!).state =
                        BottomSheetBehavior.STATE_EXPANDED

                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
