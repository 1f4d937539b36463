/*
 * Shows one of two history lists from a ChatViewmodel shared with the host activity: ordinary chat
 * history, or AI delivery history when the "isFromDelivery" argument is true. onViewCreated picks
 * the adapter, item decoration and header for that mode, asks the view model to load, and starts a
 * collector tied to the view lifecycle. Chat history entries are grouped by groupId and leading
 * disabled entries are dropped off the main thread before the list is submitted on Main. The edit
 * and close buttons read the same argument again, and item clicks wait for the view model's job
 * before asking AiChatActivity to show the answer screen.
 */
package lib.bible.aichat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import lib.bible.R
import lib.bible.aichat.AiChatActivity
import lib.bible.aichat.ChatViewmodel
import lib.bible.aichat.data.HistoryUserContent
import lib.bible.aichat.ui.adapter.AiDeliveryAdapter
import lib.bible.aichat.ui.adapter.HistoryAdatper
import lib.bible.aichat.user.DeliveryQuestionUserContent
import lib.bible.aichat.util.BottomMarginItemDecoration
import lib.bible.aichat.util.VerticalSpacingDecoration
import lib.bible.databinding.FragmentAiHistoryBinding
import lib.bible.utils.UiUtil
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick

class HistoryFragment : Fragment() {

    companion object {
        /**
         * The flag travels in the arguments bundle, which the framework restores when it recreates
         * the fragment. The default of false gives the chat history mode.
         */
        fun newInstance(isFromDelivery: Boolean = false): HistoryFragment {
            val fragment = HistoryFragment()
            val bundle = Bundle().apply {
                putBoolean("isFromDelivery", isFromDelivery)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why every collector runs in viewLifecycleOwner's scope.
     */
    var _binding: FragmentAiHistoryBinding? = null
    val binding: FragmentAiHistoryBinding
        get() = _binding!!

    private lateinit var viewModel: ChatViewmodel
    /**
     * Lazy because viewModel is only assigned in onCreateView; touching either adapter before that
     * throws UninitializedPropertyAccessException. Each adapter sends clicks to the onClickItem
     * overload for its own item type.
     */
    internal val adpater by lazy {
        HistoryAdatper(viewModel) { onClickItem(it) }
    }

    internal val aiDeliveryAdapter by lazy {
        AiDeliveryAdapter(viewModel) { onClickItem(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAiHistoryBinding.inflate(inflater)
        // Scoped to the activity, so this fragment shares one ChatViewmodel instance with the
        // activity and its other fragments.
        viewModel = ViewModelProvider(requireActivity())[ChatViewmodel::class.java]

        val count = activity?.supportFragmentManager?.backStackEntryCount
        CLog.d("GHLEE", "count -> $count")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CLog.d("GHLEE_0821", "history onDestroyView")
        _binding = null
    }

    /**
     * Runs both when there are no arguments and when the flag is false, so a fragment built
     * without newInstance behaves like chat history mode.
     */
    private fun settingHistory() {
        observeHistory()
        binding.recycler.addItemDecoration(BottomMarginItemDecoration(UiUtil.dpToPx(100)))
        binding.recycler.adapter = adpater
        viewModel.getHistoryCotentList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments

        if (args != null) {
            val isFromDelivery = args.getBoolean("isFromDelivery", false)

            if (isFromDelivery) {
                binding.recycler.addItemDecoration(VerticalSpacingDecoration(UiUtil.dpToPx(100)))
                viewModel.getHistoryAiDeliveryContentList()
                binding.recycler.adapter = aiDeliveryAdapter
                observeAiDeliveryHistory()
                binding.textTopHeader.setText(R.string.question_ai_delievery_history_header)
            } else {
                binding.textTopHeader.setText(R.string.question_history_header)
                settingHistory()
            }
        } else {
            settingHistory()
        }

        setOnClickListeners()
    }

    private fun setOnClickListeners(){

        // With null arguments this click does nothing. Only delivery mode swaps the label between
        // save and edit; notifyDataSetChanged rebinds every row so each one reflects the new mode.
        binding.buttonEdit.onThrottleClick {
            arguments?.let { 
                val isFromDelivery = it.getBoolean("isFromDelivery", false)
                if (isFromDelivery) {
                    aiDeliveryAdapter.changeMode()
                    if(aiDeliveryAdapter.mIsEditMode){
                        binding.buttonEdit.setText(R.string.str_save)
                    }
                    else{
                        binding.buttonEdit.setText(R.string.str_edit)
                    }
                    aiDeliveryAdapter.notifyDataSetChanged()
                    EventLogger.sendEventLog("click_gpt_history_edit_apply")
                } else {
                    adpater.changeMode()
                    adpater.notifyDataSetChanged()
                    EventLogger.sendEventLog("click_gpt_history_edit")
                }
            }
        }

        // The cast throws ClassCastException if the host is not AiChatActivity.
        binding.btnAdd.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_history_to_question")
            (activity as AiChatActivity).callQuestionFragmet(this)
        }

        binding.buttonClose.onThrottleClick {
            arguments?.let { 
                val isFromDelivery = it.getBoolean("isFromDelivery", false)
                if (isFromDelivery) {
                    EventLogger.sendEventLog("click_gpt_history_close_apply")
                }
                else{
                    EventLogger.sendEventLog("click_gpt_history_close")
                }
            }

            // A null activity counts as 0, and then finish is a no-op. Otherwise the fragment pops
            // the back stack when more than one entry exists, and with a single entry it finishes
            // the whole activity.
            val count  = activity?.supportFragmentManager?.backStackEntryCount ?: 0

            if (count > 1) {
                activity?.supportFragmentManager?.popBackStack()
            } else {
                activity?.finish()
            }
        }
    }

    private fun observeHistory() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.history.collectLatest { result ->
                CLog.e("GHLEE", "hsistory collect")
                withContext(Dispatchers.Default) {
                    // 비활성화된 질문을 그룹의 첫 질문부터 이어서 remove 시켜 주기 위함
                    var isPrevConnected = false
                    var prevGroupId = 0


                    // isConnected is true when the next entry has the same groupId, and the third
                    // argument is true when the previous entry was not connected, so the entry
                    // starts a group. For groupIds [1,1,2] this gives isConnected
                    // [true,false,false] and starts [true,false,true].
                    val historyList = result.mapIndexed { index, sMessageEntity ->
                        val isConnected = if (result.getOrNull(index + 1)?.groupId == sMessageEntity.groupId){
                            true
                        } else{
                            false
                        }
                        HistoryUserContent(sMessageEntity, isConnected, !isPrevConnected.also { isPrevConnected = isConnected })
                    }.toMutableList()

                    var firstQuestion = true
                    val fields = ArrayList<Int>()

                    // A disabled entry is removed if it starts a group, or if the entry just
                    // before it in the same group was already removed. For example, group [off,
                    // off, on] loses its first two entries, but group [on, off] keeps both.
                    historyList.forEachIndexed { index, item ->
                        if (item.data.dataEnable == false) {
                            if (index != 0 && firstQuestion){
                                if(fields.indexOf(index-1) != -1){
                                    fields.add(index)
                                }
                            } else{
                                fields.add(index)
                            }
                        }
                        firstQuestion = item.isConnected
                        prevGroupId = item.data.groupId
                    }

                    // Removing in descending order keeps the remaining indices valid. For fields
                    // [0,1], index 1 goes first, then index 0.
                    for (num in fields.reversed()) {
                        historyList.removeAt(num)
                    }

                    // Adapter and view updates must run on Main. An empty result shows fieldEmpty
                    // and hides the recycler.
                    withContext(Dispatchers.Main) {
                        adpater.submitList(historyList)
                        binding.fieldEmpty.visibility = if (historyList.isEmpty()) View.VISIBLE else View.GONE
                        binding.recycler.visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    private fun observeAiDeliveryHistory() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike chat history mode, only fieldEmpty is toggled here, and the recycler's
            // visibility is left unchanged.
            viewModel.aiDeliveryHistory.collectLatest { historyList ->
                aiDeliveryAdapter.submitList(historyList)
                binding.fieldEmpty.visibility = if (historyList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The answer screen opens only after the view model's Deferred completes. Because the
     * coroutine runs in the view lifecycle scope, destroying the view cancels it and nothing
     * navigates.
     */
    fun onClickItem(data: DeliveryQuestionUserContent) {
        viewLifecycleOwner.lifecycleScope.launch {
            val job = viewModel.clickAiDeliveryHistoryItem(data)
            job.await()
            (activity as AiChatActivity).callAnswerFragment()
            EventLogger.sendEventLog("click_gpt_history_item_apply")
        }
    }

    /**
     * Same flow as the delivery overload, but it goes through clickHistoryItem and logs a
     * different event.
     */
    fun onClickItem(data: HistoryUserContent) {
        viewLifecycleOwner.lifecycleScope.launch {
            val job = viewModel.clickHistoryItem(data)
            job.await()
            (activity as AiChatActivity).callAnswerFragment()
            EventLogger.sendEventLog("click_gpt_history_item")
        }
    }
}
