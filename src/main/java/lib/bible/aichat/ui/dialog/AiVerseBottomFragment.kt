/*
 * Shows a bottom sheet listing Bible verses passed in as arguments, lets the user check some of
 * them, and opens the AI chat screen in verse mode with the checked ones. newInstance packs the
 * BookItem list into the arguments. onViewCreated unpacks it, wraps every item as checked, and
 * hands the list to the view model, whose flow then drives both the adapter and the send button
 * state. The send click reads the flow's current value, so it sees the latest check states. When
 * the host is MainActivity, the screen is launched only from the native ad callback.
 */
package lib.bible.aichat.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.aichat.AiChatActivity
import lib.bible.aichat.VerseViewmodel
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.data.VerseBook
import lib.bible.aichat.ui.adapter.VerseAdapter
import lib.bible.aichat.util.DividerItemDecoration
import lib.bible.data.BookItem
import lib.bible.databinding.DialogAiVerseBinding
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick

class AiVerseBottomFragment : BaseCoreBottomSheetDialog() {
    var _binding: DialogAiVerseBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    val binding: DialogAiVerseBinding get() = _binding!!

    val viewmodel:VerseViewmodel by viewModels()
    /**
     * Lazy, so the adapter is built on first use in onViewCreated and gets this fragment's view
     * model instance.
     */
    val adapter:VerseAdapter by lazy { VerseAdapter(viewmodel) }

    companion object {
        fun newInstance(bookItemList: List<BookItem>): AiVerseBottomFragment {
            val args = Bundle()
            // This key is the one read back in onViewCreated and reused as the extra name sent to
            // AiChatActivity.
            args.putParcelableArrayList("mCurrentItemList", ArrayList(bookItemList))

            val fragment = AiVerseBottomFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogAiVerseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Clears the default sheet background so that only the inflated layout's own background is
        // drawn.
        val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.background = null
            it.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        adapter.setHasStableIds(true)
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(DividerItemDecoration())

        arguments?.let {
            // API 33 added the class-typed getter, and older versions fall back to the untyped
            // one.
            val list = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArrayList("mCurrentItemList", BookItem::class.java)
            } else {
                it.getParcelableArrayList<BookItem>("mCurrentItemList")
            }

            // A missing list, an empty list, or a null first item leaves the view model untouched.
            // Every item starts checked, so passing 3 verses shows a count of 3.
            if (list?.firstOrNull() != null) {
                val bookItemList = list.map { VerseBook(true, it!!) }
                viewmodel.setBookItemList(bookItemList)
            }
        }

        // Collecting in the view lifecycle scope stops updates once the view is destroyed, before
        // the binding would be used.
        viewLifecycleOwner.lifecycleScope.launch {
            viewmodel.mCurrentBookItemList.collect { list ->
                adapter.submitList(list)

                val checkedList = list.filter { it.isChecked }
                val checkCount = checkedList.size
                // isSelected serves as the "nothing checked" flag that the enter click tests. For
                // example, 0 checked makes it true, and the click only shows a toast.
                binding.btnEnter.isSelected = checkCount == 0
                // With 2 checked, the label reads as the string resource followed by " (2)".
                binding.textSend.text =
                    resources.getString(R.string.main_ai_btn_sub) + " (" + checkCount + ")"
            }
        }

        clickListeners()
    }

    private fun clickListeners() {
        binding.btnEnter.onThrottleClick {
            EventLogger.sendEventLog("click_verse_btn_enter")
            if (it.isSelected) {
                ToastUtil2.message(resources.getString(R.string.main_ai_verse_empty))
            } else {
                // The checked items are captured at click time, before any ad is shown, so the ad
                // callback sends this snapshot.
                val list = viewmodel.mCurrentBookItemList.value.filter { it.isChecked }.map { it.bookItem }
                val requireActivity = activity as? MainActivity
                if (requireActivity != null) {
                    // Navigation waits for the ad callback, and the same action's ad is preloaded
                    // again before leaving.
                    requireActivity.showNativeAd(AiChatActivity.adACtion, R.raw.delivery_pray) {
                        requireActivity.preloadMultiAd(AiChatActivity.adACtion, R.raw.delivery_pray)

                        val intent = Intent(
                            requireActivity(),
                            AiChatActivity::class.java
                        )
                        // Only the enum ordinal is sent, so the receiver must read it against the
                        // same AnswerMode order.
                        intent.putExtra("fragmentType", AnswerMode.VERSE.ordinal)
                        intent.putParcelableArrayListExtra(
                            "mCurrentItemList",
                            ArrayList(list)
                        )
                        requireActivity.startActivity(intent)
                        // Allows dismissal even if the callback arrives after the host's state has
                        // been saved.
                        dismissAllowingStateLoss()
                    }
                } else {
                    // Hosts other than MainActivity skip the ad and open the chat directly.
                    val intent = Intent(
                        requireActivity(),
                        AiChatActivity::class.java
                    )
                    intent.putExtra("fragmentType", AnswerMode.VERSE.ordinal)
                    intent.putParcelableArrayListExtra(
                        "mCurrentItemList",
                        ArrayList(list)
                    )
                    startActivity(intent)
                    dismissAllowingStateLoss()
                }
            }
        }

        binding.btnClose.onThrottleClick {
            EventLogger.sendEventLog("click_ai_verse_close")
            dismissAllowingStateLoss()
        }
    }
}
