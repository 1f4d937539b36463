/*
 * Shows a dialog that lists the user's selected recommendation categories so that one of them can
 * be started. onCreate keeps only the selected items and stores in the shared view model's
 * selectIdx the position of the last selected, running entry. That list and index go to the
 * adapter. Picking a row or pressing close inserts a recommendation inside the view model's
 * coroutine scope, then calls callback with 0 and dismisses. The reselect text only logs and
 * dismisses.
 */
package lib.bible.popup.book

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import kotlinx.coroutines.launch
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.databinding.DialogRecommendSelectBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class DialogRecommendSelect(
    context: Context,
    val viewModel: BookDialogViewModel,
    val items: List<CategoryUser>
) : BaseDialog() {
    /**
     * Called with 0 after a pick or close, never after reselect.
     */
    var callback: ((Int) -> Unit)? = null
    lateinit var binding: DialogRecommendSelectBinding
    lateinit var mRecommendAdapter: RecommendAdapterSelect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRecommendSelectBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        CLog.d("GLHEESI", "DialogRecommendSelect onCreate")

        EventLogger.sendEventLog("category_recommend_select_start")
        val userClickList = arrayListOf<CategoryUser>()
        viewModel.apply {
            // Reset before the scan, so that if no selected item is running the index stays 0.
            // Example: items [A selected, B unselected, C selected and running] give list [A, C]
            // and selectIdx 1.
            selectIdx = 0
            items?.forEach {
                if (it.recommendUser.isSelected) {
                    userClickList.add(it)
                }
                if (it.recommendUser.isSelected && it.recommendUser.isRunning){
                    selectIdx = userClickList.lastIndex
                }
            }
        }

        binding.layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
        mRecommendAdapter = RecommendAdapterSelect(
            userClickList,
            context,
            viewModel.selectIdx
        ) { onUserPicked(it) }
        binding.fieldClose.setOnClickListener { onCloseClick(it) }
        binding.recyclerSelect.adapter = mRecommendAdapter
        // Scrolls so that the entry at selectIdx is visible when the dialog opens.
        binding.recyclerSelect.scrollToPosition(viewModel.selectIdx)
        binding.textCount.text = context.getString(R.string.txt_recommend_select_count, userClickList.size)
        binding.textReturn.setOnClickListener { onReselectClick(it) }
        binding.fieldClose.setBackgroundResource(ThemeManager.getPrimaryBackground())
    }

    private fun onUserPicked(data: CategoryUser) {
        viewModel.viewModelScope.launch {
            // Inserts only when the view model's userRecommendItems already holds entries;
            // otherwise it just calls callback and dismisses.
            viewModel.userRecommendItems.value?.let {
                if (it.isNotEmpty()) {
                    DataManager.setEditType(EditedItems.Type.Add.value)
                    try {
                        EventLogger.sendEventLog("click_recommend_item_start_${data.category.categoryName}")
                        viewModel.insertRecommendUser(data)
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }
            }
            // Runs even if insertion threw, because the exception is caught above.
            callback?.invoke(0)
            dismiss()
        }
    }

    private fun onCloseClick(view: View?) {
        viewModel.viewModelScope.launch {
            viewModel.userRecommendItems.value?.let {
                if (it.isNotEmpty()) {
                    DataManager.setEditType(EditedItems.Type.Add.value)
                    try {
                        // Passes the stored selectIdx set in onCreate rather than a picked item,
                        // so onCreate must run first.
                        viewModel.insertRecommendUser(viewModel.selectIdx)
                        try {
                            EventLogger.sendEventLog("click_button_recommend_start")
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }
            }
            callback?.invoke(0)
            dismiss()
        }
    }

    /**
     * Neither inserts nor invokes callback.
     */
    private fun onReselectClick(view: View?) {
        EventLogger.sendEventLog("click_button_recommend_reselect")
        dismiss()
    }
}
