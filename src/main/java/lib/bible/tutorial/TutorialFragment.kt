/*
 * Shows a single tutorial page. onCreateView reads the page index from the arguments and inflates
 * the layout, then onViewCreated wires the buttons and fills in the image. Page 0 shows the start
 * and skip buttons, page 5 shows the end button, and pages 1 to 4 show only their image. Every
 * button casts the host to TutorialActivity and calls back into it, so the page only works inside
 * that activity.
 */
package lib.bible.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.FragmentTutorial2Binding
import lib.page.core.util.CLog
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * position (0..5) selects the image and which buttons are shown. It is kept in the arguments, so a
 * page the framework rebuilds after the screen turns shows the same image.
 */
class TutorialFragment(var position : Int) : Fragment() {
    constructor() : this(0)

    /**
     * Runs for both constructors, so the no-argument form stores position 0.
     */
    init { arguments = bundleOf("position" to position) }

    /**
     * Assigned in onCreateView. Reading it before then throws.
     */
    lateinit var binding : FragmentTutorial2Binding

    private fun applyTheme() {
        // 테마 적용
        val theme = AppManager.constants.themeType()
        // Start and end share the theme's primary button background, while skip keeps its own.
        binding.buttonStart.setBackgroundResource(ThemeManager.getPrimaryButtonForType(theme))
        binding.buttonEnd.setBackgroundResource(ThemeManager.getPrimaryButtonForType(theme))

    }

    /**
     * Used by the middle pages 1 to 4, which show no buttons.
     */
    private fun setInvisibleButtons()
    {
        binding.buttonStart.visibility = View.GONE
        binding.buttonSkip.visibility = View.GONE
        binding.buttonEnd.visibility = View.GONE
    }

    fun initListener() {

        //시작버튼
        binding.buttonStart.setOnClickListener {
            (activity as TutorialActivity).moveNext()   //Next-Move
        }
        // Skip and end both finish the tutorial through doneTutorial, while start only advances to
        // page 1.
        binding.buttonSkip.onThrottleClick {
            (activity as TutorialActivity).doneTutorial()
        }
        //종료 버튼
        binding.buttonEnd.onThrottleClick {
            (activity as TutorialActivity).doneTutorial()
        }


    }

    fun initView() {

        // Default image. A position outside 0..5 keeps this image and leaves the buttons as the
        // layout defines them.
        var imageRes = R.drawable.tutorial_01

        when(position)
        {
            0->{
                binding.buttonStart.visibility = View.VISIBLE
                binding.buttonSkip.visibility = View.VISIBLE
                binding.buttonEnd.visibility = View.GONE

                imageRes = R.drawable.tutorial_01//first-page
            }
            1->{
                setInvisibleButtons()
                imageRes = R.drawable.tutorial_02
            }
            2->{
                setInvisibleButtons()
                imageRes = R.drawable.tutorial_03
            }
            3->{
                setInvisibleButtons()
                imageRes = R.drawable.tutorial_04
            }
            4->{
                setInvisibleButtons()
                imageRes = R.drawable.tutorial_05
            }
            5->{
                binding.buttonStart.visibility = View.GONE
                binding.buttonSkip.visibility = View.GONE
                binding.buttonEnd.visibility = View.VISIBLE

                imageRes = R.drawable.tutorial_06
            }
        }


        binding.imageTutorial.setImageResource(imageRes)
        applyTheme()
    }


    //////////////////////////////////////////////////////////////////////
    /////// LifeCycle
    //////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        CLog.d("DEVTAG" , " oncreat fragemnet")
        // requireArguments throws when there are no arguments, but init always sets them.
        position = requireArguments().getInt("position")
        binding =  FragmentTutorial2Binding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls depend on binding, which onCreateView assigns before this method runs.
        initListener()
        initView()


    }
}
