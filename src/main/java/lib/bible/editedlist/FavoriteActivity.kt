/*
 * Shows the favorite list in a RecyclerView whose rows can be dragged through an ItemTouchHelper
 * wired to FavoriteAdapter. onCreate builds the adapter and attaches the list, and every later
 * reload goes through refreshData, which has the adapter refill itself for normal or edit mode and
 * then lets updateUi notify and switch between the list and the empty view. Edit mode swaps the
 * lower button bar for the OK button. The other bar buttons close the screen or, once a popup is
 * confirmed, call EditedDataManager.countLevel and reload the list.
 */
package lib.bible.editedlist

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.databinding.ActivityEditedListBinding
import lib.bible.popup.Popup
import lib.page.core.util.ViewExtensions

class FavoriteActivity : LockScreenActivity2() {

    private lateinit var mFavoriteAdapter: FavoriteAdapter
    private lateinit var mItemTouchHelper: ItemTouchHelper
    private var mItemDragListener: FavoriteAdapter.ItemDragListener? = null
    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate.
     */
    val binding: ActivityEditedListBinding by lazy { ActivityEditedListBinding.inflate(layoutInflater) }


    /**
     * Back always finishes with RESULT_OK, while the cancel button finishes without calling
     * setResult.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ThemeManager.applyAppBarTheme(this)
        // initUi has to run here, before onResume, because refreshData uses the lateinit adapter
        // that initUi creates.
        initUi()
        initListener()

    }

    override fun onResume() {
        super.onResume()
        AppManager.onActivityResumed(this)
        // Each resume reloads the list in non-edit mode.
        refreshData(false)
    }

    fun initListener() {
        onClickButtonOk()
        onClickButtonEdit()
        onClickButtonCancel()
        onClickButtonDeleteAll()
    }

    private fun applyTheme() {
        binding.header.setBackgroundColor(ThemeManager.getAppBarColor())
    }


    private fun initUi() {
        applyTheme()
        setHeader()
        binding.listContent.visibility = View.VISIBLE
        initContentList()
        binding.buttonOk.visibility = View.GONE
        binding.layoutButtons.visibility = View.VISIBLE
    }

    private fun setHeader() {
        binding.titleHeader.text = getString(R.string.favorite_text)
        binding.iconHeader.setImageResource(R.drawable.menu_favorite)
    }


    //리스트-------------------------------------------------------------------------------------------
    private fun initContentList() {
        if (binding.listContent != null) {
            // The adapter must exist before initListAction, which reads mFavoriteAdapter and would
            // throw on the uninitialized lateinit.
            mFavoriteAdapter = FavoriteAdapter(this)
            initListAction()
        }
    }


    private fun initListAction() {
        val callback = ItemTouchHelperCallback(mFavoriteAdapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper.attachToRecyclerView(binding.listContent)
        binding.listContent.adapter = mFavoriteAdapter

        // The adapter reports a drag start through this listener, and the listener forwards it to
        // the touch helper so the row follows the finger; a null holder throws at the !! below.
        mItemDragListener = object : FavoriteAdapter.ItemDragListener {
            override fun onStartDrag(holder: RecyclerView.ViewHolder?) {
                mItemTouchHelper.startDrag(holder!!)
            }
        }
        mFavoriteAdapter.setDragListener(mItemDragListener)
    }

    //클릭---------------------------------------------------------------------------------------------
    private fun deleteAll() {
        Popup.showIconAlert(R.drawable.warning, R.string.title_delete_all_favorite, R.string.des_delete_all_favorite, object : Popup.Listener2Button {
            // Runs only when the user confirms; afterwards the list reloads in non-edit mode.
            override fun actionYes() {
                EditedDataManager.countLevel(EditedItems.Level.favorite())
                refreshData(false)
            }
        })
    }

    fun onClickButtonCancel() {
        with(ViewExtensions) {
            binding.buttonCancel.onThrottleClick {
                finish()
            }
        }
    }

    fun onClickButtonDeleteAll() {
        with(ViewExtensions) {
            binding.buttonDeleteAll.onThrottleClick {
                deleteAll()
            }
        }
    }


    fun onClickButtonEdit() {
        with(ViewExtensions) {
            binding.buttonEdit.onThrottleClick {
                // Enters edit mode: the OK button replaces the button bar and the adapter reloads
                // with isEdit true; the OK handler below reverses both steps.
                binding.buttonOk.visibility = View.VISIBLE
                binding.layoutButtons.visibility = View.GONE
                refreshData(true)
            }
        }
    }

    fun onClickButtonOk() {
        with(ViewExtensions) {
            binding.buttonOk.onThrottleClick {
                binding.buttonOk.visibility = View.GONE
                binding.layoutButtons.visibility = View.VISIBLE
                refreshData(false)
            }
        }
    }


    fun refreshData(isEdit: Boolean) {
        // The adapter refills its list on Main, where the list is laid out, so no layout sees it
        // half refilled; updateUi then notifies.
        lifecycleScope.launch(Dispatchers.Main) {
            // The adapter refreshes first, so updateUi reads its new itemCount.
            mFavoriteAdapter.refreshData(isEdit)
            updateUi()
        }
    }

    suspend fun updateUi() {
        withContext(Dispatchers.Main) {
            mFavoriteAdapter.notiDataChanged()
            // With no items, the empty view is shown and the list is set to INVISIBLE rather than
            // GONE, so it keeps its layout space.
            if (mFavoriteAdapter.itemCount == 0) {
                binding.itemNoItem.root.visibility = View.VISIBLE
                binding.listContent.visibility = View.INVISIBLE
            } else {
                binding.itemNoItem.root.visibility = View.GONE
                binding.listContent.visibility = View.VISIBLE
            }
        }
    }

}
