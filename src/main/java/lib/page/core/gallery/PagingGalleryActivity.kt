/*
 * Shows a swipeable full-screen gallery of PagingItem entries passed in through the launching
 * Intent, opening at a requested index and keeping an "n / total" counter in step with the pager.
 * The same list is handed both to PagingViewModel and to a GeneralAdapter. Later galleryItems
 * emissions from the view model replace the adapter's list, and its stateFlow strings trigger
 * either a back navigation or a full rebind. On back, the adapter's current list is returned to
 * the caller as "result_list", and a first-run guide overlay is counted in shared preferences.
 */
package lib.page.core.gallery

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.databinding.ActivityPagingGalleryBinding
import lib.page.core.gallery.PagingViewModel.PagingItem
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.Extensitons.repeatOnStarted
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.page.core.util.ViewExtensions.onThrottleClick

class PagingGalleryActivity : BaseActivity2() {
    lateinit var binding: ActivityPagingGalleryBinding

    /**
     * The factory builds PagingViewModel with its no-argument constructor, and viewModels keeps
     * that instance across configuration changes of this activity.
     */
    val viewModel: PagingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PagingViewModel() as T
        }
    }
    /**
     * Stays null until onCreate assigns it, so a back press before then puts a null list into the
     * result.
     */
    var adapter: GeneralAdapter<PagingItem>? = null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val replyIntent = Intent()
        // Copying into an ArrayList makes the list Serializable for putExtra; a null adapter
        // leaves list null.
        val list = adapter?.currentList?.let {
            ArrayList(it)
        }
        replyIntent.putExtra("result_list", list)
        setResult(RESULT_OK, replyIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPagingGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 최초기동시 도움말 보이기
        if (SharedPreferenceManager.getInt("GUIDE_COUNT", 0) < 10){
            binding.fieldGuide.visibility = View.VISIBLE
            // Hides the overlay after three seconds, switching to Main because views may only
            // change on the UI thread; lifecycleScope cancels this if the activity is destroyed
            // first.
            lifecycleScope.launch(Dispatchers.Default) {
                delay(3000)
                withContext(Dispatchers.Main){
                    binding.fieldGuide.visibility = View.GONE
                }
            }

            // 카운드 추가하기.
            SharedPreferenceManager.setInt("GUIDE_COUNT", SharedPreferenceManager.getInt("GUIDE_COUNT", 0) + 1)
        }else{
            binding.fieldGuide.visibility = View.GONE
        }

        // 도움말 클릭 해제하기
        binding.fieldGuide.onThrottleClick {
            binding.fieldGuide.visibility = View.GONE
            // Writing 10 meets the threshold above, so later launches skip the guide.
            SharedPreferenceManager.setInt("GUIDE_COUNT", 10)
        }

        binding.btnRight.onThrottleClick {
            // ViewPager2 clamps the index, so pressing past either end keeps the current page.
            binding.pager.currentItem += 1
        }

        binding.btnLeft.onThrottleClick {
            binding.pager.currentItem -= 1
        }

        val startIndex = intent.getIntExtra("start_index", 0)
        // The caller must put an ArrayList of PagingItem under "list"; if that extra is missing,
        // the cast throws here.
        val list = intent.getSerializableExtra("list") as ArrayList<PagingItem>
        // The counter is 1-based: start_index 0 with 5 items shows "1 / 5".
        binding.textCount.text = "${startIndex + 1} / ${list.size}"

        // 드라마 캐릭터 사진일 경우,
        // 메인 설정 변경이 안되게 막는 경우,
        // 아무것도 못하도록 변경하기.
        val firstItem = list.firstOrNull()
        // Only the first item's isLocked flag decides whether the close button is shown and wired;
        // an empty list leaves it unwired.
        if (firstItem != null && !firstItem.isLocked) {
            binding.btnClose.visibility = View.VISIBLE
            binding.btnClose.onThrottleClick {
                finish()
            }
        }

        viewModel.initItems(list)

        val adapter = GeneralAdapter<PagingItem>(
            object : DiffUtil.ItemCallback<PagingItem>() {
                // Both callbacks use equals, so an item whose fields change counts as a different
                // item and is rebound rather than updated in place.
                override fun areItemsTheSame(oldItem: PagingItem, newItem: PagingItem) = oldItem == newItem
                override fun areContentsTheSame(oldItem: PagingItem, newItem: PagingItem) = oldItem == newItem
            },
            { viewType, parent -> GeneralViewHolder.create(parent, viewType, viewModel) },
            { lib.page.core.R.layout.layout_paging_item }
        )
        binding.pager.adapter = adapter
        // 페이지 변경시 부자연스럽게 되므로.
        // 초기 페이지 설정시 애니메이션 되지 않게 하기 설정
        adapter.submitList(list){
            // The post defers the jump until the pager has laid out the submitted pages, and false
            // skips the scroll animation.
            binding.pager.post{
                binding.pager.setCurrentItem(startIndex, false)
            }
        }
        this.adapter = adapter

        binding.pager.setPageTransformer(DepthPageTransformer())
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val currentPosition = position + 1
                // The total comes from the intent list, not later galleryItems, so it keeps the
                // initial count.
                binding.textCount.text = "$currentPosition / ${list.size}"
            }
        })
        viewModel.galleryItems.observe(this){ items ->
            CLog.d("gallery Collected")
            // toMutableList passes a fresh list instance, because ListAdapter ignores a submit of
            // the same list reference.
            this.adapter?.submitList(items.toMutableList()) {}
        }
        this.repeatOnStarted {
        }
        this.repeatOnStarted {
            // 메인 대표 설정하기 클릭시 업데이트등 방식에 따라 강제적으로 리프레쉬 하도록 한다.
            viewModel.stateFlow.collectLatest{
                // "back" returns the current list exactly as a system back press does; "click"
                // forces every page to rebind.
                if (it == "back") {
                    onBackPressed()
                }else if (it == "click"){
                    binding.pager.adapter?.notifyDataSetChanged()
                }
            }
        }

        if (getPackageName().contains("feelbit")) {
            binding.txtDialogBtn.visibility = View.VISIBLE
            binding.txtDialogBtn.text = getString(lib.page.core.R.string.setting_photo_btn_txt)

            binding.txtDialogBtn.onThrottleClick {
                showDialogWithReflection(supportFragmentManager)
            }
        }else{
            binding.txtDialogBtn.visibility = View.GONE
        }
    }

    /**
     * 리플렉션을 통해 DialogMainPhotoOnOff를 호출하는 함수
     */
    private fun showDialogWithReflection(fragmentManager: FragmentManager) {
        // Any failure to find the class, its static newInstance, or a BaseCoreDialogFragment
        // result is caught and only printed, so the button then does nothing.
        try {
            // 클래스 로드
            val dialogClass = Class.forName("net.feelbit.setting.dialog.DialogMainPhotoOnOff")

            // 정적 newInstance() 메서드 호출
            val newInstanceMethod = dialogClass.getDeclaredMethod("newInstance")
            val dialogInstance = newInstanceMethod.invoke(null) as BaseCoreDialogFragment

            // 다이얼로그 표시
            dialogInstance.show(fragmentManager, "DialogMainPhotoOnOff")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
