/*
 * Shows a dialog where the user can confirm or edit a question before it is sent, and passes the
 * final text and answer mode to onClickSend. newInstance stores the question and the mode's
 * ordinal in the fragment arguments. onCreateView inflates the layout and dims the window.
 * onViewCreated fills the editor, compares every edit with the original question, starts the send
 * animation and wires the buttons through setOnClickListeners. An edited question is always sent
 * in CHAT mode, while an unchanged one keeps VERSE or LOCAL.
 */
package lib.bible.aichat.ui.dialog

import android.animation.Animator
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import lib.bible.R
import lib.bible.aichat.data.AnswerMode
import lib.bible.databinding.DialogAiSendBinding
import lib.bible.utils.Extensions.showWithAnimation
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.ViewExtensions.onThrottleClick

class DialogAiSend: BaseCoreDialogFragment() {
    companion object {
        /**
         * The mode is saved by ordinal and read back with AnswerMode.values(), so reordering the
         * enum constants would change which mode the dialog restores.
         */
        fun newInstance(question:String, mode: AnswerMode): DialogAiSend {
            val args = Bundle().apply {
                putString("question",question)
                putInt("answerModeOrdinal",mode.ordinal)
            }
            val fragment = DialogAiSend()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The send button calls this with the editor text and the chosen mode; if it is null, the
     * dialog only closes.
     */
    var onClickSend:((String,AnswerMode)->Unit)? = null

    var _binding: DialogAiSendBinding? = null
    val binding get() = _binding!!
    // This property is only valid between onCreateView and
    // onDestroyView.

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAiSendBinding.inflate(inflater, container, false)

        val wlp = WindowManager.LayoutParams()
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        wlp.dimAmount = 0.8f

        // This assigns a fresh LayoutParams, so the window keeps only the dim flag and the 0.8
        // amount; the width and height are set later in onViewCreated.
        dialog?.window?.attributes = wlp
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)


        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.textRe.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        val question = arguments?.getString("question")?: ""
        binding.editQuestion.setText(question)

        binding.editQuestion.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The watcher compares the text with the original question: equal text shows the
                // edit label and hides imgRe, any other text shows the reset label and reveals
                // imgRe. The visibility of imgRe is then the edited flag that the click handlers
                // read.
                if(p0.toString() == question) {
                    binding.textRe.text = Html.fromHtml(resources.getString(R.string.str_ai_send_edit))
                    binding.imgRe.visibility = View.GONE
                }else {
                    binding.textRe.text = Html.fromHtml(resources.getString(R.string.str_ai_send_reset))
                    binding.imgRe.visibility = View.VISIBLE
                }
            }

        })


        binding.lottieSend.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // The send image appears only after the lottie animation ends, and that animation
                // starts at the end of onViewCreated.
                binding.imageSend.showWithAnimation(200)
                binding.imageSend.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })


        setOnClickListeners(question)
        binding.lottieSend.playAnimation()

    }

    private fun setOnClickListeners(question:String) {

        // If the arguments or the key are missing, this yields 0, which maps to the first
        // AnswerMode constant.
        val answerMode = arguments?.getInt("answerModeOrdinal")?: 0
        val mode = AnswerMode.values()[answerMode]

        with(binding){

            if(imgRe.visibility ==View.VISIBLE) {
                binding.editQuestion.setText(question)
            }

            fieldRe.onThrottleClick{

                // When the text has been edited, a tap restores the original question, and the
                // watcher then switches back to the edit label. Otherwise the tap moves the cursor
                // to the end and asks for the keyboard.
                if(imgRe.visibility ==View.VISIBLE) {
                    binding.editQuestion.setText(arguments?.getString("question")?: "")
                }else {
                    binding.editQuestion.setSelection(binding.editQuestion.text.length)
                    showKeyboard(binding.editQuestion)
                }
            }
            fieldClose.onThrottleClick {
                dismissAllowingStateLoss()
            }
            btnEnter.onThrottleClick {
                onClickSend?.let { it(
                    binding.editQuestion.text.toString(),
                    when(mode) {
                        AnswerMode.VERSE->(if (binding.editQuestion.text.toString() == question) AnswerMode.VERSE else AnswerMode.CHAT)
                        AnswerMode.LOCAL->(if (binding.editQuestion.text.toString() == question) AnswerMode.LOCAL else AnswerMode.CHAT)
                        else-> AnswerMode.CHAT
                    }
                )
                }
                // The dialog is dismissed whether or not a send listener was set.
                dismissAllowingStateLoss()
            }
        }

    }

    private fun showKeyboard(target: View) {
        //포커스를 요청하고 그 결과를 가져옵니다.
        val isFocus = target.requestFocus()

        //포커스 요청에 성공한 경우
        if (isFocus){
            // The soft keyboard is requested only when the view actually received focus, using the
            // implicit show flag.
            val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        }
    }



}
