/*
 * Runs a six-page tutorial in a ViewPager2 with previous and next arrows and a close button, where
 * the inner adapter builds one TutorialFragment per page. A page-change callback hides the
 * previous arrow on page 0 and the next arrow on page 5, and moveNext and movePrev keep the pager
 * inside 0..5. The fragments call moveNext and doneTutorial on this activity. Closing, pressing
 * back and doneTutorial each call updateSawTutorialData, which sets DataManager's read flag on the
 * IO dispatcher. onCreate must set the content view from binding before initView and initListener
 * use its views.
 */
package lib.bible.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.ThemeManager
import lib.bible.data.user.DataManager
import lib.bible.databinding.ActivityTutorialBinding
import lib.page.core.util.ViewExtensions.onThrottleClick

class TutorialActivity : LockScreenActivity2() {

    /**
     * Inflated on first access. onCreate reaches it first through setContentView.
     */
    val binding: ActivityTutorialBinding by lazy {
        ActivityTutorialBinding.inflate(layoutInflater)
    }

    /**
     * Clears any earlier filter, then tints both arrows with the primary colour of the current
     * theme type.
     */
    private fun applyTheme() {
        // 테마 적용
        binding.buttonPrev.clearColorFilter()
        binding.buttonNext.clearColorFilter()
        val theme = AppManager.constants.themeType()
        binding.buttonPrev.setColorFilter(ThemeManager.getPrimaryColorForType(theme))
        binding.buttonNext.setColorFilter(ThemeManager.getPrimaryColorForType(theme))
    }

    fun initListener() {
        // 닫기 버튼
        binding.buttonClose.onThrottleClick {
            // Here finish() is called before the flag is written. doneTutorial and onBackPressed
            // write the flag first.
            lifecycleScope.launch(Dispatchers.Main) {
                finish()
                //튜토리얼 봤다는 정보 업데이트
                updateSawTutorialData()
            }
        }
        // prev
        binding.buttonPrev.setOnClickListener {
            movePrev()
        }
        // next
        binding.buttonNext.setOnClickListener {
            moveNext()
        }
    }

    fun initView() {
        // pager 설정
        val adapter = TutorialPagerAdapter( this )
        adapter.createFragment(0)
        binding.pager.adapter = adapter

        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback(){
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Page 0 hides the previous arrow and page 5, the last of the adapter's six,
                    // hides the next arrow. For example, swiping from page 4 to page 5 hides the
                    // next arrow and keeps the previous arrow visible.
                    when(position){
                        0->{
                            binding.buttonPrev.visibility =View.GONE
                            binding.buttonNext.visibility=View.VISIBLE
                        }
                        5->{
                            binding.buttonPrev.visibility =View.VISIBLE
                            binding.buttonNext.visibility =View.GONE
                        }
                        else->{
                            binding.buttonPrev.visibility =View.VISIBLE
                            binding.buttonNext.visibility =View.VISIBLE
                        }
                    }
                }
            }
        )

        // Matches the starting state to page 0 so the previous arrow is hidden from the start.
        binding.buttonPrev.setVisibility(View.GONE)
        applyTheme()
    }

    internal fun moveNext() {
        // 5 is the last index (getItemCount() - 1). On page 4 a tap moves to 5, and on page 5 it
        // does nothing.
        if( binding.pager.getCurrentItem() != 5 )
            binding.pager.setCurrentItem( binding.pager.currentItem+1 )
    }

    internal fun movePrev(){
        // On page 0 this does nothing, so the index never goes below 0.
        if (binding.pager.getCurrentItem() != 0 )
            binding.pager.setCurrentItem(binding.pager.currentItem-1)
    }

    /**
     * Reached from the fragments' skip and end buttons. It writes the flag, then closes this
     * screen and asks AppManager to start lock mode.
     */
    internal fun doneTutorial()
    {
        lifecycleScope.launch(Dispatchers.Main) {
            //튜토리얼 본 정보 업데이트
            updateSawTutorialData()
            finish(); AppManager.launchLockMode(this@TutorialActivity)
        }
    }

    override fun onBackPressed() {
        // The default back handling waits until the flag write has finished.
        lifecycleScope.launch(Dispatchers.Main) {
            //튜토리얼 본 정보 업데이트
            updateSawTutorialData()
            super.onBackPressed()
        }
    }


    //////////////////////////////////////////////////////////////////////
    /////// LifeCycle
    //////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initListener()
    }


    //////////////////////////////////////////////////////////////////////
    /////// Views
    //////////////////////////////////////////////////////////////////////

    inner class TutorialPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa){
        /**
         * This count of 6 must agree with the 5 used in onPageSelected, moveNext and
         * TutorialFragment's when branches.
         */
        override fun getItemCount(): Int = 6
        override fun createFragment(position: Int): Fragment = TutorialFragment(position)
    }


    /**
     * Suspends the caller, which runs on Main, until the write on the IO dispatcher has finished.
     */
    suspend fun updateSawTutorialData(){
        withContext(Dispatchers.IO) {
            DataManager.setReadEnabled(true)
        }
    }

}
