package lib.bible.userdelivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.launch
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.ActivityUserListBinding
import lib.bible.popup.Popup
import lib.bible.utils.Extensions.getSerializableExtraCompat
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.page.core.util.ToastUtil2

/**
 * Screen listing one delivery type's entries, with sorting, bulk delete and editing through
 * UserEditActivity.
 */
class UserListActivity : BaseActivity2() {

    lateinit var binding : ActivityUserListBinding

    /**
     * Built lazily on first use, so the view-holder lambdas and onCreate share this one instance;
     * the factory gets the userRepository that the activity can reach.
     */
    val viewModel : UserContentViewModel by lazy {
        ViewModelFactory(userRepository).create(UserContentViewModel::class.java)
    }

    /**
     * Adapter for the rcView section, which receives the entries whose completeYn is true. Item
     * identity relies on UserContent's equals. Contents are compared through toString, so any
     * field change that shows in toString output counts as changed content.
     */
    var adapter = GeneralAdapter(object :
        DiffUtil.ItemCallback<UserContent>() {
        override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
            CLog.w("areItemsTheSame old : " + oldItem)
            CLog.w("areItemsTheSame new : " + newItem)
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
            CLog.e("old : " + oldItem)
            CLog.e("new : " + newItem)
            return oldItem.toString() == newItem.toString()
        }
    },
        {p, v -> GeneralViewHolder.create(v, p, viewModel)},
        {R.layout.layout_user_item}
    )

    /**
     * Adapter for the rcDoneView section, which receives the entries whose completeYn is false;
     * its diff rules are the same as the first adapter's.
     */
    var doneAdapter = GeneralAdapter(object :
        DiffUtil.ItemCallback<UserContent>() {
        override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
            CLog.w("areItemsTheSame old : " + oldItem)
            CLog.w("areItemsTheSame new : " + newItem)
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
            CLog.e("old : " + oldItem)
            CLog.e("new : " + newItem)
            return oldItem.toString() == newItem.toString()
        }
    },
        {p, v -> GeneralViewHolder.create(v, p, viewModel)},
        {R.layout.layout_user_item}
    )

    /**
     * Registered while the activity is constructed, which the Activity Result API requires before
     * the activity is started. The result is handled as one of three cases: a new entry
     * ("is_new"), a removed entry ("is_remove"), or an edited entry matched by automaticKey.
     */
    internal val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                it.data?.let { bundle ->
                    val item = bundle.getSerializableExtraCompat("user_content", UserContent::class.java)
                    val isNew = bundle.getBooleanExtra("is_new", false)

                    // Where a new entry goes follows the saved sort position, which initView maps
                    // so that 0 means DESC. For example, with [A, B] and position 0 the list
                    // becomes [item, A, B]; with position 1 it becomes [A, B, item].
                    if(isNew){
                        if(item != null){

                            viewModel.updateList(
                                if(SharedPreferenceManager.getInt(SpinnerMyList.getSortDataKey(), 0) == 0){
                                    viewModel.userItem.value?.toMutableList()?.apply { add(0, item) }
                                }else{
                                    viewModel.userItem.value?.toMutableList()?.apply { add(item) }
                                }
                            )

                            ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
                        }
                    }else if(bundle.getBooleanExtra("is_remove", false)){
                        if(item != null){
                            // remove drops only the first element equal to the returned entry, so
                            // the match depends on UserContent's equals.
                            viewModel.updateList(
                                viewModel.userItem.value?.toMutableList()?.also {
                                    it.remove(item)
                                })
                            ToastUtil2.messageTop(R.string.my_delivery_edit_remove_toast, 0)
                        }

                    }else{
                        // An edit replaces the first entry that has the same automaticKey, then
                        // updates the list and shows the toast once; break stops the loop at that
                        // match. If no key matches, the list and the screen stay unchanged.
                        viewModel.userItem.value?.toMutableList()?.also {
                            for((i, v) in it.withIndex()){
                                if(item != null && item.automaticKey == v.automaticKey){
                                    it[i] = item
                                    viewModel.updateList(it)
                                    ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
                                    break
                                }
                            }
                        }
                    }

                }

            } catch (e: Exception) {
                // Any exception raised while reading the extras or rebuilding the list is printed,
                // and that result is dropped.
                e.printStackTrace()
            }
        }
    }

    /**
     * Set in onCreate from the "Delivery_Type" extra. It is passed to UserEditActivity as "type"
     * and selects the title and the delete-confirmation text.
     */
    var deliveryType : String? = null

    private fun initListener(){

        // Collects for the lifetime of lifecycleScope. Only a ClickEvent is acted on: it opens the
        // editor with the clicked entry. Every other event is ignored.
        lifecycleScope.launch {
            viewModel.flowEvent.collect {
                when(it){
                    is UserContentViewModel.FlowEvent.ClickEvent -> {
                        val intent = Intent(this@UserListActivity, UserEditActivity::class.java)
                        intent.putExtra("type", deliveryType)
                        intent.putExtra("user_content", it.item)
                        activityResultLauncher.launch(intent)
                    }
                    else -> {}
                }
            }
        }

        // Runs on every list emission. An empty list hides both sections and the sort control and
        // shows the empty-state view; otherwise the list is split by completeYn between the two
        // adapters.
        viewModel.userItem.observe(this){ list ->

            binding.fieldExpandDone.visibility = if(list.isEmpty()) View.GONE else View.VISIBLE

            binding.fieldExpandContinue.visibility = if(list.isEmpty()) View.GONE else View.VISIBLE

            binding.fieldRcContinue.visibility = if(list.isEmpty()) View.GONE else View.VISIBLE

            binding.fieldRcDone.visibility = if(list.isEmpty()) View.GONE else View.VISIBLE

            if(list.isEmpty()) {
                binding.fieldSort.visibility = View.GONE
                binding.fieldNoItem.visibility = View.VISIBLE
            }else{
                binding.fieldSort.visibility = View.VISIBLE
                binding.fieldNoItem.visibility = View.GONE
            }

            binding.rcView.apply {
                adapter = this@UserListActivity.adapter.also {
                    CLog.e("List Size : " + list.size)
                    val list2 = ArrayList<UserContent>()
                    list.forEach {
                        if(it.completeYn) list2.add(it)
                    }
                    it.submitList(list2)
                    // The header shows the count of completeYn entries; for example, three such
                    // entries give the header string followed by "(3)".
                    binding.textContinue.text = resources.getString(R.string.my_memo_delivery_header) + "(" + list2.size + ")"
                    if(list2.isEmpty())  binding.textContinueNoItem.visibility = View.VISIBLE
                    else  binding.textContinueNoItem.visibility = View.GONE
                }

            }

            binding.rcDoneView.apply {

                adapter = this@UserListActivity.doneAdapter.also {
                    val list2 = ArrayList<UserContent>()
                    list.forEach {
                        if(!it.completeYn) list2.add(it)
                    }

                    if(list2.isEmpty())  binding.textDoneNoItem.visibility = View.VISIBLE
                    else  binding.textDoneNoItem.visibility = View.GONE
                    // The label is set in the commit callback, after the diff has been applied. It
                    // is chosen by viewModel.type, and any type it does not list falls back to the
                    // pray wording.
                    it.submitList(list2) {
                        binding.textExpand.text =
                            when (viewModel.type) {
                                "note" -> getString(R.string.hide_note_count, list2.size)
                                "pray" -> getString(
                                    R.string.hide_pray_count,
                                    list2.size
                                )
                                "todo" -> getString(
                                    R.string.hide_todo_count,
                                    list2.size
                                )
                                "wish" -> getString(
                                    R.string.hide_wish_count,
                                    list2.size
                                )
                                else -> getString(R.string.hide_pray_count, list2.size)
                            }
                    }
                }
            }
        }

        // Sets the edit-mode flag first and then resubmits a fresh copy of each adapter's current
        // list, so any binding that follows reads the new mode.
        binding.btnDone.setOnClickListener {
            viewModel.isEditMode = true

            binding.rcView.apply {

                adapter = this@UserListActivity.adapter.also {
                    it.submitList(it.currentList.toMutableList())
                }
            }

            binding.rcDoneView.apply {

                adapter = this@UserListActivity.doneAdapter.also {
                    it.submitList(it.currentList.toMutableList())
                }
            }
            binding.btnDone.visibility = View.GONE
        }

        // In edit mode this leaves edit mode, resubmits both lists and shows btnDone again;
        // outside edit mode it closes the activity.
        binding.btnCancel.setOnClickListener {
            if(viewModel.isEditMode){
                viewModel.isEditMode = false

                binding.rcView.apply {

                    adapter = this@UserListActivity.adapter.also {
                        it.submitList(it.currentList.toMutableList())
                    }
                }

                binding.rcDoneView.apply {

                    adapter = this@UserListActivity.doneAdapter.also {
                        it.submitList(it.currentList.toMutableList())
                    }
                }

                binding.btnDone.visibility = View.VISIBLE
            }else{
                finish()
            }
        }

        binding.btnAdd.setOnClickListener {
            val intent = Intent(this, UserEditActivity::class.java)
            intent.putExtra("type", deliveryType)
            activityResultLauncher.launch(intent)
        }

        // Each known type gets its own confirmation text. An unknown type falls back to the list
        // title string alone.
        binding.btnDelete.setOnClickListener {
            val message = when (deliveryType) {
                "note" ->  resources.getString(R.string.des_delete_my_data_note)
                "wish" ->  resources.getString(R.string.des_delete_my_data_info2, resources.getString(R.string.my_delivery_main_mywish_title))
                "todo" ->  resources.getString(R.string.des_delete_my_data_info, resources.getString(R.string.my_delivery_main_mytodo_title))
                "pray" ->  resources.getString(R.string.des_delete_my_data_info, resources.getString(R.string.my_delivery_main_mylist_title))
                else -> resources.getString(R.string.my_delivery_main_mylist_title)
            }

            Popup.instance.showIconTextAlert(R.drawable.warning,
                R.string.title_delete_all_my_data, message,
                object : Popup.Listener2Button {
                    // Runs only when the user confirms. The toast is shown right after
                    // deleteAllItem is called, whatever that call does.
                    override fun actionYes() {
                        viewModel.deleteAllItem()
                        ToastUtil2.messageTop(R.string.des_delete_my_data_toast, 0)
                    }
                })
        }

        // The saved flag defaults to true, meaning the section is shown, so the first tap hides
        // it. A scaleY of -1 flips the arrow for the expanded state and 1 shows it collapsed.
        binding.fieldExpandDone.setOnClickListener {
            if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.keyMyDeliveryDoneShow, true)){
                binding.imgExpand.scaleY = 1f
                binding.rcDoneView.visibility = View.GONE
                SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.keyMyDeliveryDoneShow, false)
            }else{
                binding.imgExpand.scaleY = -1f
                binding.rcDoneView.visibility = View.VISIBLE
                SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.keyMyDeliveryDoneShow, true)
            }

        }

        // Does the same toggle for the rcView section, using its own preference key and arrow
        // image.
        binding.fieldExpandContinue.setOnClickListener {

            if(SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.keyMyDeliveryContinueShow, true)){
                binding.imgContinue.scaleY = 1f
                binding.rcView.visibility = View.GONE
                SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.keyMyDeliveryContinueShow, false)
            }else{
                binding.imgContinue.scaleY = -1f
                binding.rcView.visibility = View.VISIBLE
                SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.keyMyDeliveryContinueShow, true)
            }

        }
    }

    /**
     * binding must be set before initListener, because the listeners touch its views. deliveryType
     * can be assigned after initListener because the listeners read it only when they fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_list)

        binding.rcView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rcDoneView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        initListener()

        deliveryType = intent.getStringExtra("Delivery_Type") ?: "pray"

        // The assertion cannot fail, because the elvis default on the line above always supplies a
        // value.
        viewModel.type = deliveryType!!

        applyTheme()

        initView()
    }

    /**
     * Colors the title bar with the app-bar color from ThemeManager.
     */
    fun applyTheme(){
        binding.textTitle.setBackgroundColor(ThemeManager.getAppBarColor())
    }

    /**
     * The spinner's two options map position 0 (near) to DESC and position 1 (far) to ASC.
     * setSelection restores the saved position, and the onItemSelected callback that follows saves
     * it and calls loadItems, the only place in this class that loads entries.
     */
    fun initView(){
        val list = ArrayList<String>()
        list.add(resources.getString(R.string.my_delivery_near))
        list.add(resources.getString(R.string.my_delivery_far))
        SpinnerMyList(this@UserListActivity, list).also {
            val sortData = SharedPreferenceManager.getInt(SpinnerMyList.getSortDataKey(), 0)
            binding.spinnerUser.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Saving the position here lets the result handler place new entries to match
                    // the current order.
                    SharedPreferenceManager.putInt(SpinnerMyList.getSortDataKey(), position)
                    if(position == 0) viewModel.loadItems(deliveryType ?: "pray", true, UserRepository.ORDER.DESC)
                    else viewModel.loadItems(deliveryType ?: "pray", true, UserRepository.ORDER.ASC)

                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }

            binding.spinnerUser.adapter = it
            binding.spinnerUser.setSelection(sortData)
        }

        // Tapping the sort row opens the spinner's dropdown.
        binding.fieldSort.setOnClickListener {
            binding.spinnerUser.performClick()
        }

        // An unrecognised type leaves the title as it is set in the layout.
        when(deliveryType){
            "note" -> binding.textTitle.text = resources.getString(R.string.my_delivery_main_mynote_title)
            "pray" -> binding.textTitle.text = resources.getString(R.string.my_delivery_main_mylist_title)
            "todo" -> binding.textTitle.text = resources.getString(R.string.my_delivery_main_mytodo_title)
            "wish" -> binding.textTitle.text = resources.getString(R.string.my_delivery_main_mywish_title)
            else ->{}
        }
    }
}
