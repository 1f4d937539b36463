package lib.bible.userdelivery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.launch
import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.databinding.ActivityMemoDeliveryBinding
import lib.bible.pray.DialogDeliveryGuide
import lib.bible.pray.PrayPinchActivity
import lib.bible.utils.Extensions
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.page.core.util.ToastUtil2
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick

class MemoDeliveryActivity : LockScreenActivity2() {
    /**
     * Assigned in onCreate before initListener runs; every listener and observer below reads it,
     * so none of them may be triggered before setContentView.
     */
    lateinit var binding: ActivityMemoDeliveryBinding

    /**
     * Created on first access by calling the factory's create directly with userRepository. The
     * view holders of both adapters are handed this same instance.
     */
    val viewModel: UserContentViewModel by lazy {
        ViewModelFactory(userRepository).create(UserContentViewModel::class.java)
    }

    /**
     * True only when the screen came from a box and BoxConfig.preloadKey is stored as false. It
     * chooses the ad key that is preloaded in onCreate and shown on confirm.
     */
    var afterAd: Boolean = false
    /**
     * Read from the "from_box" extra in onCreate. When it is true and afterAd is false, confirm
     * finishes without any ad.
     */
    var fromBox: Boolean = false
    /**
     * Adapter for rcView, holding only items whose isShow is true. Every item uses the
     * layout_user_delivery layout, and every view holder gets the shared viewModel.
     */
    var adapter: GeneralAdapter<UserContent> = GeneralAdapter(
        object : DiffUtil.ItemCallback<UserContent>() {
            // Items count as the same item only when UserContent's equals holds. So an edit that
            // changes a field covered by equals is diffed as a removal plus an insertion, not as
            // an in-place change.
            override fun areItemsTheSame(
                oldItem: UserContent,
                newItem: UserContent
            ): Boolean {
                CLog.w("areItemsTheSame old : " + oldItem)
                CLog.w("areItemsTheSame new : " + newItem)
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: UserContent,
                newItem: UserContent
            ): Boolean {
                CLog.e("old : " + oldItem)
                CLog.e("new : " + newItem)
                // Contents are compared by their string form, so only fields that appear in
                // UserContent.toString decide whether a row is rebound.
                return oldItem.toString() == newItem.toString()
            }
        },
        { layoutId: Int, group: ViewGroup ->
            GeneralViewHolder.create(
                group,
                layoutId,
                viewModel
            ) },
        { layoutId: UserContent -> R.layout.layout_user_delivery }
    )

    /**
     * Adapter for rcDoneView, holding items whose isShow is false. It uses the same diff rules and
     * the same single layout as adapter.
     */
    var doneAdapter: GeneralAdapter<UserContent> = GeneralAdapter(
        object : DiffUtil.ItemCallback<UserContent>() {
            override fun areItemsTheSame(
                oldItem: UserContent,
                newItem: UserContent
            ): Boolean {
                CLog.w("areItemsTheSame old : " + oldItem)
                CLog.w("areItemsTheSame new : " + newItem)
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: UserContent,
                newItem: UserContent
            ): Boolean {
                CLog.e("old : " + oldItem)
                CLog.e("new : " + newItem)
                return oldItem.toString() == newItem.toString()
            }
        },
        { layoutId: Int, group: ViewGroup ->
            GeneralViewHolder.create(
                group,
                layoutId,
                viewModel
            ) },
        { layoutId: UserContent -> R.layout.layout_user_delivery }
    )

    companion object {
        private val KEY_EXP_ADD_CLICK = "KEY_ADD_CLICK"
        val expHeartClickKey = "KEY_HAS_HEART_CLICK"
        private val KEY_EXP_LONG_CLICK = "KEY_LONG_CLICK"

        // Puts the label from formatDuration into the txt_user_delivery_each_time resource. The
        // resource needs exactly one placeholder that accepts a string; a second placeholder with
        // no argument would make String.format throw.
        fun formatDeliveryTime(interval: Long): String {
            val text = BaseApplication2.getAppContext()
                .getString(R.string.txt_user_delivery_each_time)
            return String.format(
                text,
                formatDuration(interval)
            )
        }

        // Only exactly 15 or 30 minutes get a minute label. Every other value is divided by
        // MyMemoDeliverySettingActivity.oneHour with integer division, so any remainder is
        // dropped. For example, 900000 gives "15" plus the minute word, and any positive value
        // smaller than oneHour gives "0" plus the hour word.
        fun formatDuration(millis: Long): String {
            val TAG = "DEVTAG"
            CLog.d(TAG, "covert " + millis)
            val context: Context = BaseApplication2.getAppContext()
            val minute: String = context.getString(R.string.minute)
            val hour: String = context.getString(R.string.hour)

            // 1000 × 60 × 15 = 900000 ms and 1000 × 60 × 30 = 1800000 ms. Any other value, such as
            // 20 minutes, falls through to the hour branch.
            if (millis == 1000L * 60 * 15) {
                return "15" + minute
            } else if (millis == 1000L * 60 * 30) {
                return "30" + minute
            }
            return (millis / MyMemoDeliverySettingActivity.oneHour).toString() + hour
        }

    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. The result code and data are ignored; returning from the settings
     * screen reloads the current items by id.
     */
    private val activityResultLauncherForSetting: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            try {
                val list = ArrayList<Int>()
                // Collects the ids of the current items. When userItem is null or empty, no
                // refresh is requested.
                if (viewModel.userItem.value != null) {
                    viewModel.userItem.value?.forEach {
                        list.add(it.id)
                    }
                }
                if (!list.isEmpty()) {
                    viewModel.refreshDeliveryItem(list)
                }

            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }

    /**
     * Shared by the add button, the empty view's edit button, the edit event and UserListActivity.
     * Only a RESULT_OK result with data is handled. The "is_new" and "is_remove" extras choose
     * between add, remove and edit, checked in that order.
     */
    internal val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    result.data?.let {
                        val userContent = Extensions.getSerializableExtraCompat<UserContent>(
                            it,
                            "user_content",
                            UserContent::class.java
                        )
                        // Add branch: the item is appended only while the list is smaller than the
                        // stored keyMyDeliveryCount limit. For example, with a limit of 5 and 5
                        // items, the list stays unchanged, yet the save toast is still shown. If
                        // userItem holds null, nothing happens at all.
                        if(it.getBooleanExtra("is_new", false)) {
                            // 새로만듬.
                            userContent?.let {
                                // Works on a copy, so the LiveData's current list is not changed
                                // in place before updateList publishes the new one.
                                viewModel.userItem.value?.toMutableList()?.let { list ->
                                    val count = list.size
                                    if(count < SharedPreferenceManager.getInt( MyMemoDeliverySettingActivity.keyMyDeliveryCount, MyMemoDeliverySettingActivity.myDeliveryCountDefault)){
                                        list.add(it)
                                        viewModel.updateList(list)
                                    }
                                    ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
                                }
                            }
                        } else if(it.getBooleanExtra("is_remove", false)) {
                            // 삭제
                            userContent?.let {
                                // Removal matches by equals, not by id. If no item is equal, the
                                // unchanged copy is still passed to updateList. If userItem holds
                                // null, updateList receives null.
                                val list = viewModel.userItem.value?.toMutableList()
                                list?.remove(it)
                                viewModel.updateList(list)
                                ToastUtil2.messageTop(R.string.my_delivery_edit_remove_toast, 0)
                            }
                        } else {
                            // 편집.
                            viewModel.userItem.value?.toMutableList()?.let { list ->
                                for ((index, item) in list.withIndex()) {
                                    if(userContent != null && userContent.id == item.id) {
                                        list[index] = userContent
                                        viewModel.updateList(list)
                                        ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        }


    private fun initListener() {
        // The collector runs in lifecycleScope, so it keeps handling events until the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.flowEvent.collect {
                when (it) {
                    is UserContentViewModel.FlowEvent.EditEvent -> {
                        // 편집모드로 gogo
                        val intent = Intent(this@MemoDeliveryActivity, UserEditActivity::class.java)
                        intent.putExtra("type", viewModel.type)
                        intent.putExtra("user_content", it.content)
                        activityResultLauncher.launch(intent)
                    }

                    is UserContentViewModel.FlowEvent.UIStateEvent -> {
                        when (it.state) {
                            // STATE_ALL_LIST and STATE_DELIVERY set the same six views to opposite
                            // visibilities: list controls appear in one state and the delivery
                            // buttons in the other. STATE_LIST leaves every view unchanged.
                            UserContentViewModel.UIState.STATE_ALL_LIST -> { // UI
                                binding.fieldExtraButtons.visibility = View.GONE
                                binding.fieldExpandContinue.visibility = View.VISIBLE
                                binding.fieldExpandDone.visibility = View.VISIBLE
                                binding.rcDoneView.visibility = View.VISIBLE
                                binding.fieldEdit.visibility = View.VISIBLE
                                binding.btnBack.visibility = View.VISIBLE
                            }

                            UserContentViewModel.UIState.STATE_DELIVERY -> { // UI
                                binding.fieldExtraButtons.visibility = View.VISIBLE
                                binding.fieldExpandContinue.visibility = View.GONE
                                binding.fieldExpandDone.visibility = View.GONE
                                binding.rcDoneView.visibility = View.GONE
                                binding.fieldEdit.visibility = View.GONE
                                binding.btnBack.visibility = View.GONE
                            }

                            UserContentViewModel.UIState.STATE_LIST -> {
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }


        // Splits each emitted list by isShow into shown and hidden items; both keep the source
        // order.
        viewModel.userItem.observe(this) {
            CLog.w("UserItem Observe : " + it.size)


            val itemList = ArrayList<UserContent>()
            for (item in it) {
                if (item.isShow) {
                    itemList.add(item)
                }
            }

            val hiddenList = ArrayList<UserContent>()
            for (item in it) {
                if (!item.isShow) {
                    hiddenList.add(item)
                }
            }



            // The sample empty card appears only for an empty list in delivery state. An empty
            // list in any other state takes the else branch, which hides the empty card, shows
            // "(0)" counts and submits empty lists.
            if (it.isEmpty() && viewModel.uiState == UserContentViewModel.UIState.STATE_DELIVERY) {
                initEmptyView()
            } else {
                binding.rcView.visibility = View.VISIBLE
                binding.fieldEmptyItem.root.visibility = View.GONE
                binding.textEmptyComment.visibility = View.GONE


                // The headers carry the counts. For example, 3 shown and 2 hidden items give the
                // header text followed by "(3)", and the hidden-state text followed by "(2)".
                binding.textContinue.text =
                    getString(R.string.my_memo_delivery_header) + "(" + itemList.size + ")"

                // For an unknown type the hidden header is just the count, such as "(2)".
                val stateText = when (viewModel.type) {
                    "wish" -> {
                        getString(R.string.hide_wish_state)
                    }

                    "todo" -> {
                        getString(R.string.hide_todo_state)
                    }

                    "pray" -> {
                        getString(R.string.hide_pray_state)
                    }

                    "note" -> {
                        getString(R.string.hide_note_state)
                    }

                    else -> {
                        ""
                    }
                }

                binding.textDone.text = stateText + "(" + hiddenList.size + ")"

                CLog.e("List Size : " + it.size + ", itemSize: " + itemList.size + ", hiddenSize: " + hiddenList.size)

                val submit: () -> Unit = {
                    CLog.e("after Submit Size : " + adapter.itemCount)
                }

                // 어답터 변경
                adapter.submitList(itemList, submit)
                binding.rcView.apply {
                    // The qualified name is needed because, inside apply, a bare adapter refers to
                    // the RecyclerView's own property.
                    adapter = this@MemoDeliveryActivity.adapter
                }


                doneAdapter.submitList(hiddenList, {

                })
                binding.rcDoneView.apply {
                    adapter = doneAdapter
                }
            }
        }

        // 설정으로
        binding.btnDeliverySetting.setOnClickListener {
            // The first tap while the guide is showing hides it and records it as done. The stored
            // flag also stops onCreate from counting visits and showing the guide again.
            if (!SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myDeliveryGuideDone, false) && binding.fieldDeliverySettingGuide.isVisible) {
                binding.fieldDeliverySettingGuide.visibility = View.GONE
                SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.myDeliveryGuideDone, true)
            }
            val intent = Intent(this, MyMemoDeliverySettingActivity::class.java)
            activityResultLauncherForSetting.launch(intent)
        }


        // 추가하기
        binding.btnAdd.setOnClickListener {
            // No "user_content" extra is sent, so a saved item is expected back with "is_new" and
            // goes through the add branch and its count limit.
            val intent = Intent(this, UserEditActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }



        // 셔플
        binding.imgShuffle.setOnClickListener {
            // Asks the view model for a fresh set of delivery items of the current type.
            viewModel.loadDeliveryItems(viewModel.type)
        }



        // 리스트 보기
        binding.btnShowList.setOnClickListener {
            // Only a list that is known to be empty is refused with a toast. A null value passes
            // the check.
            if (viewModel.userItem.value?.isEmpty() == true) {
                ToastUtil2.message(getString(R.string.empty_msg))
                return@setOnClickListener
            }

            val type = viewModel.type
            binding.fieldExtraButtons.visibility = View.GONE
            lifecycleScope.launch {
                // A stored sort of 0 means DESC; any other value means ASC.
                val sort = SharedPreferenceManager.getInt(SpinnerMyList.getSortDataKey(), 0)
                viewModel.loadItems(type, true, if(sort == 0) UserRepository.ORDER.DESC else UserRepository.ORDER.ASC)
            }
        }

        // 확인 버튼
        binding.btnPrayCheck.setOnClickListener {
            EventLogger.sendEventLog("my_delivery_" + viewModel.type +"_complete")

            // There are three exits. With afterAd, the box ad is shown and then the screen
            // finishes. Outside the box flow, the type-specific ad with the pigeon resource is
            // shown and then the screen finishes. In the box flow without afterAd, the screen
            // finishes at once. The ad keys match the ones preloaded in onCreate.
            if(afterAd) {
                showNativeAd(BoxConfig.deliveryAfterBoxKey) {
                    finish()
                }
            } else {
                if(!fromBox) {
                    showNativeAd("delivery_my_" + viewModel.type, R.raw.delivery_pigeon) {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }

        binding.fieldEdit.setOnClickListener {
            // The type goes under "Delivery_Type", not "type". Whatever the list screen returns
            // still goes through activityResultLauncher.
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("Delivery_Type", viewModel.type)
            activityResultLauncher.launch(intent)
        }

        // 뒤로가기
        binding.btnBack.setOnClickListener {
            // Reads the intent's "type" extra rather than viewModel.type. A screen opened with
            // only a "user_content" extra therefore reloads "pray" items.
            val type = intent.getStringExtra("type") ?: "pray"
            viewModel.loadDeliveryItems(type)
        }

        // 열기
        binding.fieldExpandContinueSmall.setOnClickListener {
            // The arrow's scaleY doubles as the open state: -1 means the list is showing. The
            // arrow and the list visibility must always be changed together, or the toggle
            // inverts.
            if (binding.imgContinue.scaleY == -1f) {
                binding.imgContinue.scaleY = 1f
                binding.rcView.visibility = View.GONE
            } else {
                binding.imgContinue.scaleY = -1f
                binding.rcView.visibility = View.VISIBLE
            }
        }

        // 닫게
        binding.fieldExpandDone.setOnClickListener {
            if (binding.imgDone.scaleY == -1f) {
                binding.imgDone.scaleY = 1f
                binding.rcDoneView.visibility = View.GONE
            } else {
                binding.imgDone.scaleY = -1f
                binding.rcDoneView.visibility = View.VISIBLE
            }
        }


        binding.btnDeliveryTutorial.setOnClickListener {
            // The guide dialog is shown with an empty fragment tag.
            val dialog = DialogDeliveryGuide()
            dialog.show(supportFragmentManager, "")
        }
    }


    // 빈리스트일경우 처리.
    fun initEmptyView() {
        binding.rcView.visibility = View.GONE
        CLog.d("DEVTAG", "실행됨 비어서")
        // A local captured by the tap listener below, so the count lives only as long as that
        // listener.
        var clickCount = 0

        binding.fieldEmptyItem.imgTextExpand.visibility = View.GONE
        // Flushes pending data-binding work on the included layout right away, before the views
        // are set by hand below.
        binding.fieldEmptyItem.executePendingBindings()
        when (viewModel.type) {
            "wish" -> {
                binding.fieldEmptyItem.textShow.setText(getString(R.string.hide_wish_state))
            }
            "todo" -> {
                binding.fieldEmptyItem.textShow.setText(getString(R.string.hide_todo_state))
            }
            "pray" -> {

                binding.fieldEmptyItem.textShow.setText(getString(R.string.hide_pray_state))
            }
            "note" -> {

                binding.fieldEmptyItem.textShow.setText(getString(R.string.hide_note_state))
            }
        }

        binding.fieldEmptyItem.root.visibility = View.VISIBLE

        binding.fieldEmptyItem.root.setOnClickListener {
            if(viewModel.type == "todo") return@setOnClickListener;

            clickCount += 1
            binding.fieldEmptyItem.textCount.setText(clickCount.toString())
            binding.fieldEmptyItem.fieldFlowAnim.addLottie()
        }

        // Tapping edit stores user_delivery_add_finish, so the nudge animation below is never
        // started again, and then opens the editor for a new item.
        binding.fieldEmptyItem.imgEdit.setOnClickListener {
            SharedPreferenceManager.putBoolean("user_delivery_add_finish", true)
            binding.fieldEmptyItem.fieldEmojiGuide.visibility = View.GONE

            val intent = Intent(this, UserEditActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }

        binding.fieldEmptyItem.imgShow.setChecked(false)

        CLog.d("DEVTAG", "222222222")

        // Until the user first taps edit, the guide text slides 20 px right and back, 500 ms each
        // way, repeating forever.
        if (!SharedPreferenceManager.getBoolean(
                "user_delivery_add_finish",
                false
            )
        ) {
            val translateAnimation =
                TranslateAnimation(0F, 20f, 0f, 0f)
            translateAnimation.duration = 500
            translateAnimation.repeatMode = Animation.REVERSE
            translateAnimation.repeatCount = Animation.INFINITE
            binding.fieldEmptyItem.fieldEmojiGuide.visibility = View.VISIBLE
            binding.fieldEmptyItem.textEmojiGuide.startAnimation(translateAnimation)
        }


        binding.textEmptyComment.visibility = View.VISIBLE
        binding.fieldEmptyItem.imgDeliveryDone.visibility = View.GONE

        binding.fieldEmptyItem.fieldShow.setOnClickListener {
            // Only flips the sample checkbox on screen; nothing is stored.
            binding.fieldEmptyItem.imgShow.setChecked(!binding.fieldEmptyItem.imgShow.isChecked)
        }

        // Sets the comment, background, sample text and sample photo for the type. Tapping the
        // photo opens PrayPinchActivity with that drawable id. For an unknown type these views
        // keep their previous content.
        when (viewModel.type) {
            "note" -> {
                binding.textEmptyComment.setText(getString(R.string.txt_user_content_note_comment))
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_purple)
                binding.fieldEmptyItem.textContent.setText(getString(R.string.txt_user_content_note_sample))
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.note_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    val intent = Intent(this, PrayPinchActivity::class.java)
                    intent.putExtra(PrayPinchActivity.drawableResKey, R.drawable.note_sample)
                    startActivity(intent)
                }
            }

            // 기도
            "pray" -> {
                binding.textEmptyComment.setText(getString(R.string.txt_user_content_pray_comment))
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.pray_bg)
                binding.fieldEmptyItem.textContent.setText(getString(R.string.txt_user_content_pray_sample))
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.pray_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    val intent = Intent(this, PrayPinchActivity::class.java)
                    intent.putExtra(PrayPinchActivity.drawableResKey, R.drawable.pray_sample)
                    startActivity(intent)
                }
            }

            // 함 해
            "todo" -> {
                binding.textEmptyComment.setText(getString(R.string.txt_user_content_todo_comment))
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.todo_bg)
                binding.fieldEmptyItem.textContent.setText(getString(R.string.txt_user_content_todo_sample))
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.todo_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    val intent = Intent(this, PrayPinchActivity::class.java)
                    intent.putExtra(PrayPinchActivity.drawableResKey, R.drawable.todo_sample)
                    startActivity(intent)
                }


                binding.fieldEmptyItem.textCount.visibility = View.GONE
            }

            // 바 람
            "wish" -> {
                binding.textEmptyComment.setText(getString(R.string.txt_user_content_wish_comment))
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.wish_bg)
                binding.fieldEmptyItem.textContent.setText(getString(R.string.txt_user_content_wish_sample))
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.wishlist_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    val intent = Intent(this, PrayPinchActivity::class.java)
                    intent.putExtra(PrayPinchActivity.drawableResKey, R.drawable.wishlist_sample)
                    startActivity(intent)
                }
            }
        }

    }


    /**
     * Order matters: the binding must exist before initListener, and the listeners and observer
     * are in place before items are requested below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_memo_delivery)
        initListener()

    // AdView 및 기타 레이아웃 포함 Parent 가 ConstraintLayout 일 때
        (binding.root as? ConstraintLayout)?.let {
            it.updateBannerBottom(
                binding.adLayout.root.id,
                binding.fieldContent.id
            )
        }


        val userContent = Extensions.getSerializableExtraCompat(
            intent,
            "user_content",
            UserContent::class.java
        )

        // With a passed item, the type comes from whatever initItem sets, not from the "type"
        // extra. The ad key, the analytics names and the titles below all read viewModel.type
        // after this point.
        if (userContent != null) {
            viewModel.initItem(userContent)

        } else {
            val type = intent.getStringExtra("type") ?: "pray"
            viewModel.type = type
            viewModel.loadDeliveryItems(viewModel.type)
        }

        // From Box
        // 여기서 광고 프리로드.
        fromBox = intent.getBooleanExtra("from_box", false)
        // Examples: with from_box true and preloadKey false, afterAd is true and the box ad is
        // preloaded. With from_box true and preloadKey true or unset, nothing is preloaded and
        // confirm shows no ad. With from_box false, the "delivery_my_<type>" ad is preloaded.
        afterAd = fromBox && !SharedPreferenceManager.getBoolean(BoxConfig.preloadKey, true)

        if(afterAd) {
            preloadAd(BoxConfig.deliveryAfterBoxKey)
        } else {
            if(!fromBox) {
                preloadAd("delivery_my_" + viewModel.type)
            }
        }

        if (intent.getBooleanExtra("from_noti", false)) {
            EventLogger.sendEventLog("my_delivery_" + viewModel.type +"_from_noti")
        }

        if(intent.getBooleanExtra("isDelivery", false)) {
            EventLogger.sendEventLog("my_delivery_" + viewModel.type +"_from_auto")
        }


        // For pray only, and until the guide is marked done, each visit adds 1 to the access
        // counter. The counter value read before the increment decides: visits 1 to 3 read 0 to 2
        // and show nothing. From visit 4 on, the guide is shown, at most 3 times in total, because
        // myDeliveryShowGuideCount moves from 0 up to 3.
        if (viewModel.type == "pray") {
            if (!SharedPreferenceManager.getBoolean(
                    MyMemoDeliverySettingActivity.myDeliveryGuideDone,
                    false
                )
            ) {

                val count = SharedPreferenceManager.getInt(
                    MyMemoDeliverySettingActivity.myPrayDeliveryAccessCount,
                    0
                )
                SharedPreferenceManager.putInt(
                    MyMemoDeliverySettingActivity.myPrayDeliveryAccessCount,
                    count + 1
                )

                if (count >= 3) {
                    val guideShowCount = SharedPreferenceManager.getInt(
                        MyMemoDeliverySettingActivity.myDeliveryShowGuideCount,
                        0
                    )
                    if (guideShowCount < 3) {
                        val translateAnimation =
                            TranslateAnimation(0F, 0F, -20f, 0f)
                        translateAnimation.duration = 500
                        translateAnimation.repeatMode = Animation.REVERSE
                        translateAnimation.repeatCount = Animation.INFINITE
                        binding.textFingerUp.startAnimation(translateAnimation)
                        binding.fieldDeliverySettingGuide.visibility = View.VISIBLE


                        SharedPreferenceManager.putInt(
                            MyMemoDeliverySettingActivity.myDeliveryShowGuideCount,
                            guideShowCount + 1
                        )
                    }
                }
            }
        }

        // Sets the title per type. Only pray labels the confirm button with the amen string; an
        // unknown type keeps the layout's own texts.
        when (viewModel.type) {
            "wish" -> {
                binding.textTitle.setText( getString(R.string.my_delivery_main_mywish_title))
                binding.txtBtnCheck.setText( resources.getString(R.string.confirm))
            }

            "todo" -> {
                binding.textTitle.setText( getString(R.string.my_delivery_main_mytodo_title))
                binding.txtBtnCheck.setText( resources.getString(R.string.confirm))
            }

            "pray" -> {
                binding.textTitle.setText( getString(R.string.my_delivery_main_mylist_title))
                binding.txtBtnCheck.setText( resources.getString(R.string.amen))
            }

            "note" -> {
                binding.textTitle.setText( getString(R.string.my_delivery_main_mynote_title))
                binding.txtBtnCheck.setText( resources.getString(R.string.confirm))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        binding.textUserDelivery.text = when (viewModel.type) {
            "pray" -> {
                formatDeliveryTime(
                    SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.goalInterval,
                        86400000L
                    )
                )
            }

            "note" -> {
                formatDeliveryTime(
                    SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.noteInterval,
                        86400000L
                    )
                )
            }

            "wish" -> {
                formatDeliveryTime(
                    SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.wishInterval,
                        86400000L
                    )
                )
            }

            "todo" -> {
                formatDeliveryTime(
                    SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.todoInterval,
                        43200000L
                    )
                )
            }

            else -> {
                formatDeliveryTime(
                    SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.goalInterval,
                        86400000L
                    )
                )
            }
        }

        // Overlay권한 필요한지 여부

        val nextStep = !Utils.hasOverlay(this)

        val oneTimePass = SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)
        CLog.e("nextStep : ${nextStep}, oneTimePass : ${oneTimePass}")

        // The restrict banner appears only when the overlay permission is missing and no one-time
        // pass is stored. Tapping the banner and tapping close both start the permission request;
        // close also stores the pass and hides the banner.
        if(!nextStep) {
            binding.fieldRestrictMode.root.visibility = View.GONE
        } else {

            // 닫기 눌렀었으면
            if(oneTimePass) {
                // With a pass stored, it is cleared as soon as no permission request is running,
                // so the banner can show again on a later resume.
                if(!isRunningReqPermission()) {
                    SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", false)
                }
            } else {
                EventLogger.sendEventLog("show_restrict")
                binding.fieldRestrictMode.root.visibility = View.VISIBLE

                binding.fieldRestrictMode.root.onThrottleClick {
                    EventLogger.sendEventLog("click_restrict")
                    startPermissionRequest(MainActivity::class.java.name)
                }

                binding.fieldRestrictMode.btnClose.onThrottleClick {
                    SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")
                    binding.fieldRestrictMode.root.visibility = View.GONE
                    // 권한 요청
                    startPermissionRequest(MainActivity::class.java.name)
                }
            }
        }

    }

    /**
     * For automatic deliveries, the next delivery time for the type is stored as now plus the
     * stored interval, or the named default constant when none is stored. For example, a 12 h
     * interval reached at 10:00 stores a time of 22:00. Other types store nothing.
     */
    override fun finish() {
        if(intent.getBooleanExtra("isDelivery", false)) {
            when(viewModel.type) {
                "note" -> {
                    val nextTime = SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.noteInterval,
                        MyMemoDeliverySettingActivity.myPrayNoteDefaltTime
                    )

                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.keyNoteDeliveryTime,
                        System.currentTimeMillis() + nextTime
                    )
                }
                "pray" -> {
                    val nextTime = SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.goalInterval,
                        MyMemoDeliverySettingActivity.myPraySubjectDefaltTime
                    )

                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.keyGoalDeliveryTime,
                        System.currentTimeMillis() + nextTime
                    )
                }
                "todo" -> {
                    val nextTime = SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.todoInterval,
                        MyMemoDeliverySettingActivity.myPrayTodoDefaltTime
                    )

                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.keyTodoDeliveryTime,
                        System.currentTimeMillis() + nextTime
                    )
                }
                "wish" -> {
                    val nextTime = SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.wishInterval,
                        MyMemoDeliverySettingActivity.myPrayWishDefaltTime
                    )

                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.keyWishDeliveryTime,
                        System.currentTimeMillis() + nextTime
                    )
                }
            }
        }

        // Opened from a notification, the main screen is launched before this screen closes. The
        // OK result carrying delivery_done is set on every path.
        if(intent.getBooleanExtra("from_noti", false)) {
            // 메인으로
            AppManager.launchMainForDelivery(this)
        }
        val returnIntent = Intent()
        returnIntent.putExtra("delivery_done", true)
        setResult(RESULT_OK, returnIntent)
        super.finish()
    }

    /**
     * System back is swallowed without calling super, so this screen closes only through finish,
     * which the confirm button triggers.
     */
    override fun onBackPressed() { }
}
