/*
 * Shows one multiple-choice prayer quiz at a time from the shared PrayViewModel and reacts to the
 * chosen answer. contentObserver redraws the question, options and optional verse lists whenever
 * prayQuiz changes. setExType binds the four option buttons of the active style into exlist, and
 * each button's click handler compares its tag with the quiz's result, styles the outcome and
 * moves the view model to step 2. stepObserver switches the screen between the question state
 * (step 1) and the revealed-answer state (any other step), resetting buttons and hint flags.
 * hintcheck is shared by the quiz observer, the hint button and the step observer, so onCreateView
 * creates it before the observers start.
 */
package lib.bible.pray

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Hashtable
import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BibleDataManager
import lib.bible.data.BibleDbHelper
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.FragmentPrayQuizBinding
import lib.bible.popup.DialogSelector
import lib.bible.pray.entity.prayHintCheck
import lib.bible.utils.Extensions
import lib.bible.utils.UiUtil
import lib.page.core.BaseActivity2
import lib.page.core.ad.nativead.rect.NativeAdmobView
import lib.page.core.util.CLog

class PrayQuizFragment : Fragment() {



    /**
     * Reopened for each quiz from its bible_version; until a quiz sets it, any access throws,
     * which getTypeData turns into a null result.
     */
    private lateinit var baseDbHelper : BibleDbHelper

    /**
     * Filled from AlwaysPrayDbHelper whenever a quiz carries category_code.
     */
    lateinit var category : Hashtable<String,String>

    /**
     * One flag per option, true while that option may still be struck out by a hint; one to four
     * match exlist indexes 0 to 3.
     */
    lateinit var hintcheck : prayHintCheck
    private val viewModel: PrayViewModel by activityViewModels()

    private lateinit var binding : FragmentPrayQuizBinding

    /**
     * True when the answer is revealed through performStep2, so the click handler skips the
     * overlay animation and sets step 2 itself; step 1 clears it.
     */
    var skipLottie = false
    /**
     * The option button last clicked; it is set only inside the click handler, so nothing may read
     * it before an answer.
     */
    lateinit var userSelectEX : AppCompatButton

    /**
     * The current option buttons in option order 1 to 4, rebuilt by setExType for the active
     * quiz_type; the hint and step handlers index into it, so it must hold four buttons before
     * they run.
     */
    var exlist = ArrayList<AppCompatButton>()
    /**
     * Read once when the fragment object is created, so a later change to the setting only reaches
     * a new fragment.
     */
    val userTextSize = SettingDataManager.contentSize.toFloat()

    @SuppressLint
    fun contentObserver(){
        // Requests the first quiz before observing; the observer then redraws the whole quiz for
        // every new prayQuiz value.
        viewModel.requestNextQuiz()

        viewModel.prayQuiz.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            // The ad preload key is the prefix plus the code, e.g. category code "3" gives
            // "delivery_pray_3".
            val categoryCode = it["category_code"]
            if (categoryCode != null) {
                (activity as BaseActivity2).preloadAd("delivery_pray_" + categoryCode)
            }



            // Collects verse ids from both bottom groups in order; the popup button hands this
            // list to the search screen.
            var idlist = ArrayList<Int>()

            CLog.d("load PrayQuiz $it")
            CLog.d("GHLEE", "load PrayQuiz $it")
            // Reopens the verse database for each quiz, so the verse lookups below use that quiz's
            // bible version.
            it["bible_version"]?.let { bibleVersion ->
                baseDbHelper = BibleDbHelper(getbibleversion(bibleVersion), 1)
            }
            it["book_id"]?.let { bid ->
                binding.textQuizBible.setText(getString(R.string.quiz_title, BibleDataManager.getManager(AppManager.constants.bibleVersion).getBookTitleById(bid),
                    it["book_chapter"] ?: ""))
            }

            val apDbHelper = AlwaysPrayDbHelper.getInstance()
            if (categoryCode != null) {
                category = apDbHelper.getCategory(categoryCode)
                CLog.d("GHLEE","category - > " + category)
            }
            CLog.d("GHLEE","hashtable - > " + it)
            binding.textQuizQuestion.setText(it["question"])

            // A missing quiz_type falls back to 1, the single-column style; a non-numeric value
            // throws here.
            var quiz_type = it["quiz_type"].let { if(it != null) it.toInt() else 1 }
            var ex1 = it["ex1"] ?: ""
            var ex2 = it["ex2"] ?: ""
            var ex3 = it["ex3"] ?: ""
            var ex4 = it["ex4"]

            setExType(quiz_type, ex1, ex2, ex3, ex4)

            var result = it["result"]

            // The correct answer is never offered as a hint
            when(result){
                "1" -> hintcheck.one = false
                "2" -> hintcheck.two = false
                "3" -> hintcheck.three = false
                "4" -> hintcheck.four = false
            }

            // Level "2" shows the advanced label and any other value the common one; without the
            // key the label keeps the previous quiz's text.
            val level = it["level"]
            if (level != null){
                if (level == "2"){
                    binding.textPrayLevel.setText(resources.getString(R.string.quiz_level_advanced))
                }else{
                    binding.textPrayLevel.setText(resources.getString(R.string.quiz_level_common))
                }
            }

            setTextViewcontent(binding.textPrayVerse1BottomTitle,binding.layoutPrayVerse1BottomTitle,"verse1_bottom_title", it)
            // The ids come as a comma list; ids that fail to parse or match no row are dropped, so
            // data can be shorter than the list.
            if (it.containsKey("verse1_bottom")) {
                var data = ArrayList<BookItem>()
                binding.recyclerPrayVerse1Bottom.setVisibility(View.VISIBLE)
                checkBottomverse(it,"verse1_bottom")?.forEach {
                    try{
                        var typeData = getTypeData(it)
                        typeData?.let { verse ->
                            data.add(verse)
                            idlist.add(verse.id)
                        }
                    }catch (e : Exception){

                    }
                }
                // The third argument is the count of ids added by earlier groups: with 3 verses
                // here it is 3 - 3 = 0, and if group 2 then finds 2 verses it gets 5 - 2 = 3,
                // because idlist already holds group 1's ids.
                binding.recyclerPrayVerse1Bottom.adapter = PrayItemAdapter(data,idlist,idlist.size - data.size)
                // Adds to the view model's running verse total, which onCreateView resets to 0 and
                // the bible selector records.
                viewModel.plusVerseCount(data.size)
            } else {
                binding.recyclerPrayVerse1Bottom.setVisibility(View.GONE)
            }

            setTextViewcontent(binding.textPrayVerse2BottomTitle,binding.layoutPrayVerse2BottomTitle,"verse2_bottom_title", it)
            if (it.containsKey("verse2_bottom")) {
                var data = ArrayList<BookItem>()
                binding.recyclerPrayVerse2Bottom.setVisibility(View.VISIBLE)
                checkBottomverse(it,"verse2_bottom")?.forEach {
                    try{
                        var typeData = getTypeData(it)
                        typeData?.let { verse ->
                            data.add(verse)
                            idlist.add(verse.id)
                        }
                    }catch (e : Exception){

                    }
                }
                binding.recyclerPrayVerse2Bottom.adapter = PrayItemAdapter(data,idlist,idlist.size - data.size)
                viewModel.plusVerseCount(data.size)
            } else {
                binding.recyclerPrayVerse2Bottom.setVisibility(View.GONE)
            }

            // The check uses the view model's running total, not this quiz's idlist.
            if (viewModel.verseCount > 0) {
                binding.popupBtn.setVisibility(View.VISIBLE)
                binding.popupBtn.setOnClickListener { view ->
                    val b = Bundle()
                    b.putInt("idx", 0)
                    // Opens the search result screen at index 0 with a fixed search word and this
                    // quiz's verse ids.
                    b.putString("search_word", "배달")
                    b.putSerializable("list", idlist)
                    AppManager.openPraySearchResult(b)
                }
            } else {
                binding.popupBtn.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Returns null when the key is absent, otherwise the value split at commas, e.g. "12,40" gives
     * ["12", "40"].
     */
    fun checkBottomverse(table : Hashtable<String,String>, checkKey : String) : List<String>? {
        var string : String? = null
        if(table.containsKey(checkKey)){
            string = table[checkKey]
        }
        return string?.split(",")
    }



    /**
     * Maps option number 1 to 4 to its image row and draws an ok or no icon there; other numbers
     * change nothing. Only the non-1 quiz type uses it, since its buttons carry no compound icons.
     */
    fun exbtnBackground(result : Int,iscorrect : Boolean){
        var resetbg = if(iscorrect){
            resources.getDrawable(R.drawable.quiz_ok_icon,null)
        }else{
            resources.getDrawable(R.drawable.quiz_no_icon,null)
        }

        when(result){
            1 -> binding.imageQuizRow1.setImageBitmap(resetbg.toBitmap())
            2 -> binding.imageQuizRow2.setImageBitmap(resetbg.toBitmap())
            3 -> binding.imageQuizRow3.setImageBitmap(resetbg.toBitmap())
            4 -> binding.imageQuizRow4.setImageBitmap(resetbg.toBitmap())
        }
    }


    /**
     * Looks up one verse by numeric id and builds a BookItem from the first row; any Throwable,
     * such as a non-numeric id or an unopened database, gives null instead of propagating.
     */
    fun getTypeData(itemid : String) : BookItem? {
        var verseData : BookItem? = null
        try {
            var cursor = baseDbHelper!!.queryVerseById(itemid.toInt())
            if(cursor.count > 0){
                cursor.moveToFirst()
                verseData = BookItem.fromCursor(cursor)
            }
            cursor.close()
        }catch (e : Throwable){
        }
        return verseData
    }


    /**
     * Clears the result icons from both option styles, since either may still hold marks from the
     * previous answer.
     */
    fun initExBtn(){
        binding.btnQuizLine1.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        binding.btnQuizLine2.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        binding.btnQuizLine3.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        binding.btnQuizLine4.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        binding.imageQuizRow1.setImageBitmap(null)
        binding.imageQuizRow2.setImageBitmap(null)
        binding.imageQuizRow3.setImageBitmap(null)
        binding.imageQuizRow4.setImageBitmap(null)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pray_quiz, container, false)
        // Lets bound LiveData values follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        initTextSize()
        setTheme()
        startQuizFlag()
        // Must exist before contentObserver runs, because its observer clears the correct answer's
        // flag.
        hintcheck = prayHintCheck(true,true,true,true)
        // Starts the verse tally for this screen at zero.
        viewModel.verseCount = 0

        lifecycleScope.launch {
            viewModel.flowEvent.collect { event ->
                if (event is PrayViewModel.Event.QuizProgressEvent) {
                    // The maximum is set before the progress, because ProgressBar clamps progress
                    // to the current maximum; 7 of 10 shows "7/10".
                    binding.progressbarQuiz.max = event.totalCount
                    binding.progressbarQuiz.setProgress(event.progressCount)
                    binding.textQuizStep.setText("${event.progressCount}/${event.totalCount}")
                }
            }
        }

        sethintClick()

        // Both observers use viewLifecycleOwner, so they stop when this view is destroyed.
        contentObserver()
        stepObserver()



        binding.buttonQuizBible.setOnClickListener() { view ->
                val bookData = viewModel.quizList?.getOrNull(0) ?: return@setOnClickListener
                val bookId = bookData.get("book_id") ?: return@setOnClickListener
                val bookTitle = PrimaryBibleDataManager.getBookTitleById(bookId)
                val bookChapter = bookData.get("book_chapter") ?: return@setOnClickListener

                try {
                    val f = DialogSelector()
                    f.setSelectListener(object : DialogSelector.SelectListener {
                        override fun onSelect(selectedBookIndex: Int, chapterNumber: Int, verseNumber: Int?) {
                            // Records the verse total before loading the chosen book and chapter,
                            // then requests its first quiz.
                            DataManager.recordVerseCount(viewModel.verseCount)
                            viewModel.loadQuiz(chapterNumber, selectedBookIndex)
                            viewModel.requestNextQuiz()
                        }
                    })
                    // Opens the selector at the current book and chapter, verse 1; a non-numeric
                    // chapter throws and is caught below.
                    f.setBookPosition(bookTitle, bookChapter.toInt(), 1)
                    f.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }



        // The native ad is shown only when the activity's ad config holds a key for
        // "delivery_quiz_mid"; without it, or when loading fails, the ad view is hidden.
        val nativead = (activity as PrayActivity).openAdConfig?.interstitionNativeAd?.keyset?.get("delivery_quiz_mid")
        if (nativead != null) {
            binding.rectNativeAdView.showInstant("delivery_quiz_mid", nativead, listener = object : NativeAdmobView.AdListenr{
                override fun onFail() {
                    binding.rectNativeAdView.setVisibility(View.GONE)
                }

                override fun onLoaded() {
                    binding.rectNativeAdView.setVisibility(View.VISIBLE)
                }
            })
        }
        else {
            binding.rectNativeAdView.setVisibility(View.GONE)
        }
        return binding.root
    }





    /**
     * Type 1 uses the btnQuizLine buttons with layoutQuizLine4 shown, and every other type uses
     * the btnQuizRow buttons with layoutQuizLine2 and 3 shown. An empty or null ex4 hides the
     * fourth button, but it stays in exlist so indexes still match option numbers. Each listed
     * button then gets a new click handler, replacing the null one left after the previous answer.
     */
    fun setExType(quiz_type : Int, ex1 : String, ex2 : String, ex3 : String, ex4 : String?){
        exlist.clear()
        if (quiz_type == 1){
            binding.layoutQuizLine2.setVisibility(View.GONE)
            binding.layoutQuizLine4.setVisibility(View.VISIBLE)
            binding.layoutQuizLine3.setVisibility(View.GONE)
            binding.btnQuizLine1.setText(ex1)
            binding.btnQuizLine2.setText(ex2)
            binding.btnQuizLine3.setText(ex3)
            if (ex4 == null || ex4.length == 0){
                binding.btnQuizLine4.setVisibility(View.GONE)
            }else{
                binding.btnQuizLine4.setText(ex4)
                binding.btnQuizLine4.setVisibility(View.VISIBLE)
            }
            exlist.add(binding.btnQuizLine1)
            exlist.add(binding.btnQuizLine2)
            exlist.add(binding.btnQuizLine3)
            exlist.add(binding.btnQuizLine4)
        }else{
            binding.layoutQuizLine2.setVisibility(View.VISIBLE)
            binding.layoutQuizLine4.setVisibility(View.GONE)
            binding.layoutQuizLine3.setVisibility(View.VISIBLE)
            binding.btnQuizRow1.setText(ex1)
            binding.btnQuizRow2.setText(ex2)
            binding.btnQuizRow3.setText(ex3)
            if (ex4 == null || ex4.length == 0){
                binding.btnQuizRow4.setVisibility(View.GONE)
            }else{
                binding.btnQuizRow4.setText(ex4)
                binding.btnQuizRow4.setVisibility(View.VISIBLE)
            }
            exlist.add(binding.btnQuizRow1)
            exlist.add(binding.btnQuizRow2)
            exlist.add(binding.btnQuizRow3)
            exlist.add(binding.btnQuizRow4)
        }
        for (btn in exlist){
            exBtnLinstener(btn)
        }


    }

    /**
     * Scans the bible set for an entry whose first name has version as its second "_" part, e.g.
     * version "b" matches "a_b_c"; the last match wins, and no match returns an empty name.
     */
    fun getbibleversion(version : String) : String{
        var resultDbname = ""
        for (data in AppManager.bibleSet.bibleMap){
            if(data.value[0].split("_")[1] == version){
                resultDbname = data.value[0]
            }
        }
        CLog.d("GHLEE","resultDbname - ? " + resultDbname)
        return resultDbname
    }


    /**
     * Each click handles one answer: it plays or skips the overlay, marks the correct and wrong
     * options, then disables every option.
     */
    fun exBtnLinstener(btn :  AppCompatButton){
        btn.setOnClickListener { view ->
            userSelectEX = btn

            viewModel.prayQuiz.value?.let {
                it["result"]?.let { result ->


                    if(skipLottie){
                        binding.layoutQuizLottie.setVisibility(View.GONE)
                    }else{
                        binding.layoutQuizLottie.setVisibility(View.VISIBLE)
                    }

                    // The button's tag string is its option number, compared with result as text:
                    // tag 2 with result "2" is correct.
                    if(result.equals(btn.tag.toString())){
                        binding.lottieQuiz.setAnimation(R.raw.quiz_correct_answer)
                        binding.layoutQuizLottie.setBackgroundColor(resources.getColor(R.color.opacity_50_pray_correct, null))
                        binding.textQuizLottie.setText(resources.getString(R.string.right_answer))
                    }else{
                        binding.lottieQuiz.setAnimation(R.raw.quiz_wrong_answer)
                        binding.layoutQuizLottie.setBackgroundColor(resources.getColor(R.color.opacity_50_pray_wrong, null))
                        binding.textQuizLottie.setText(resources.getString(R.string.wrong_answer))
                    }

                    // With skipLottie the step moves to 2 at once; otherwise the end listener
                    // below does so and hides the overlay.
                    if(skipLottie){
                        viewModel.setQuizStep(2)
                    }else{
                        binding.lottieQuiz.playAnimation()
                    }

                    binding.lottieQuiz.addAnimatorListener(object : Animator.AnimatorListener{
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            viewModel.setQuizStep(2)
                            binding.layoutQuizLottie.setVisibility(View.INVISIBLE)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    })


                    viewModel.prayQuiz.value?.let { quiz ->
                        val resultAnswer = quiz["result"]
                        resultAnswer?.let {
                            // Quiz type "1" puts the icons on the buttons themselves; other types
                            // mark the image rows through exbtnBackground by option number.
                            if (it == userSelectEX.tag.toString()) {
                                userSelectEX.setBackgroundResource(R.drawable.round_layout_quiz_correct)
                                if (quiz["quiz_type"].equals("1")) {
                                    userSelectEX.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.quiz_ok_icon, null), null)
                                }else{
                                    exbtnBackground(it.toInt(), true)
                                }
                            } else {
                                userSelectEX.setBackgroundResource(R.drawable.round_layout_quiz_wrong)
                                // On a wrong pick the correct button is found by tag in exlist and
                                // highlighted next to the wrong one.
                                for (ex in exlist) {
                                    if (ex.tag.toString().equals(it)) {
                                        ex.setBackgroundResource(R.drawable.round_layout_quiz_correct)
                                        if (quiz["quiz_type"].equals("1")) {
                                            userSelectEX.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.quiz_no_icon, null), null)
                                            ex.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.quiz_ok_icon, null), null)
                                        }else{
                                            exbtnBackground(userSelectEX.tag.toString().toInt(),false)
                                            exbtnBackground(ex.tag.toString().toInt(),true)
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // Removes the handlers and disables every option, so only one answer is taken per
            // quiz; setExType sets handlers again for the next quiz.
            for (ex in exlist){
                ex.setOnClickListener (null)
                ex.setEnabled(false)
            }

        }

    }

    /**
     * Greys, disables, fades and strikes through an option removed by a hint; step 1 undoes each
     * of these.
     */
    fun setHintLayout(btn : AppCompatButton){
        btn.setBackgroundResource(R.drawable.round_layout_gray)
        btn.setEnabled(false)
        btn.setTextColor(btn.resources.getColor(R.color.opacity_50_pray_content,null))
        btn.setPaintFlags(btn.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
    }

    fun sethintClick(){
        binding.btnQuizHint.setOnClickListener {

            // Does nothing once all four flags are false; with the correct answer's flag cleared
            // by contentObserver, at most three options can be struck per quiz.
            if(hintcheck.one || hintcheck.two || hintcheck.three || hintcheck.four) {
                var val_random = (1..4).random()

                // An already used option re-triggers the hint button to draw again
                when (val_random) {
                    1 -> {
                        if (hintcheck.one) {
                            hintcheck.one = false
                            setHintLayout(exlist[0])
                        }else{
                            binding.btnQuizHint.callOnClick()
                        }
                    }
                    2 -> {
                        if (hintcheck.two) {
                            hintcheck.two = false
                            setHintLayout(exlist[1])
                        }else{
                            binding.btnQuizHint.callOnClick()
                        }
                    }
                    3 -> {
                        if (hintcheck.three) {
                            hintcheck.three = false
                            setHintLayout(exlist[2])
                        }else{
                            binding.btnQuizHint.callOnClick()
                        }
                    }
                    4 -> {
                        if (hintcheck.four) {
                            hintcheck.four = false
                            setHintLayout(exlist[3])
                        }else{
                            binding.btnQuizHint.callOnClick()
                        }
                    }
                }
            }
        }
    }

    fun stepObserver(){
        // Step 1 is the question state and any other step the answer state; both branches change
        // the question's top margin and the option block's bottom constraint.
        viewModel.quizstep.observe(viewLifecycleOwner, Observer { step ->

            var layoutquizparams = binding.textQuizQuestion.getLayoutParams() as ConstraintLayout.LayoutParams
            var layoutParams = binding.layoutQuizEx.layoutParams as ConstraintLayout.LayoutParams

            when(step){
                1 -> {

                    skipLottie = false

                    binding.leafQuiz.setVisibility(View.VISIBLE)
                    binding.btnQuizHint.setVisibility(View.VISIBLE)
                    binding.buttonQuizBible.setVisibility(View.VISIBLE)

                    binding.layoutQuizPhrase.setVisibility(View.GONE)
                    binding.layoutPrayScroll.fullScroll(View.FOCUS_UP)

                    initExBtn()

                    // Undoes hint and answer styling on every current option; and with the
                    // inverted flag clears only the strike-through bit and keeps the other paint
                    // flags.
                    exlist.forEach {
                        it.setBackgroundResource(R.drawable.round_layout_quiz)
                        it.setEnabled(true)
                        it.setPaintFlags(it.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
                        it.setTextColor(resources.getColor(R.color.pray_content,null))
                        it.setElevation(5.0f)
                    }


                    layoutquizparams.topMargin = UiUtil.dpToPx(60)
                    layoutParams.topMargin = 0

                    (activity as PrayActivity).setQuizStepBtn(true)

                    // Pins the option block to the container bottom with a 20dp margin while the
                    // phrase is hidden.
                    var constrainSet = ConstraintSet()
                    constrainSet.clone(binding.layoutQuizConst)
                    constrainSet.connect(R.id.layout_quiz_ex,
                        ConstraintSet.BOTTOM,
                        R.id.layout_quiz_const,
                        ConstraintSet.BOTTOM,
                        UiUtil.dpToPx(20))
                    constrainSet.applyTo(binding.layoutQuizConst)

                    layoutquizparams.topMargin = UiUtil.dpToPx(60)

                }
                else -> {
                    (activity as PrayActivity).setQuizStepBtn(false)
                    exlist.forEach { it.setElevation(0.0f) }
                    binding.leafQuiz.setVisibility(View.GONE)
                    binding.btnQuizHint.setVisibility(View.GONE)
                    binding.buttonQuizBible.setVisibility(View.GONE)
                    binding.layoutQuizPhrase.setVisibility(View.VISIBLE)
                    binding.btnQuizLine4.setTextColor(resources.getColor(R.color.pray_content, null))

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.layoutQuizConst)
                    // Moves the option block's bottom onto the top of the phrase layout, which is
                    // now visible.
                    constraintSet.connect(R.id.layout_quiz_ex, ConstraintSet.BOTTOM, R.id.layout_quiz_phrase, ConstraintSet.TOP, 0)
                    constraintSet.applyTo(binding.layoutQuizConst)

                    layoutquizparams.topMargin = UiUtil.dpToPx(20)
                    layoutParams.topMargin = UiUtil.dpToPx(12)

                    // Sets all hint flags again; contentObserver clears the correct answer's flag
                    // when the next quiz arrives.
                    hintcheck = prayHintCheck(true,true,true,true)

                    // Waits 100 ms off the main thread and then scrolls on the main thread, so the
                    // newly visible phrase has time to be laid out before the scroll to it.
                    activity?.lifecycleScope?.launch(Dispatchers.IO) {
                        delay(100)
                        withContext(Dispatchers.Main){
                            with(Extensions) {
                                binding.layoutPrayScroll.scrollToView(binding.layoutQuizPhrase)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the text and its optional wrapper when the key exists, and hides both otherwise; a
     * Hashtable cannot hold null values, so a present key always gives real text.
     */
    fun setTextViewcontent(text : TextView, layout : LinearLayout?, data : String, table: Hashtable<String, String>){
        if(table.containsKey(data)){
            text.setText(table[data])
            layout?.setVisibility(View.VISIBLE)
            text.setVisibility(View.VISIBLE)
        }else{
            layout?.setVisibility(View.GONE)
            text.setVisibility(View.GONE)
        }
    }




    /**
     * Applies the stored size to the question and to all eight option buttons of both styles,
     * because it runs before any quiz_type is known.
     */
    fun initTextSize(){
        binding.textQuizQuestion.setTextSize(userTextSize!!)
        binding.btnQuizLine1.setTextSize(userTextSize!!)
        binding.btnQuizLine2.setTextSize(userTextSize!!)
        binding.btnQuizLine3.setTextSize(userTextSize!!)
        binding.btnQuizLine4.setTextSize(userTextSize!!)
        binding.btnQuizRow1.setTextSize(userTextSize!!)
        binding.btnQuizRow2.setTextSize(userTextSize!!)
        binding.btnQuizRow3.setTextSize(userTextSize!!)
        binding.btnQuizRow4.setTextSize(userTextSize!!)
    }


    /**
     * Plays the intro flag animation; the background and the text both hide when the widening
     * animation ends, whenever the alpha one finishes.
     */
    fun startQuizFlag(){
        var bg = binding.bgField
        var textField = binding.textField

        var aniWide =  AnimationUtils.loadAnimation(requireContext(), R.anim.ani_flag_wide1)
        var aniAlpha = AnimationUtils.loadAnimation(requireContext(), R.anim.ani_flag_alpha1)

        aniWide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                bg.setVisibility(View.GONE)
                textField.setVisibility(View.GONE)
            }
        })
        bg.startAnimation(aniWide)
        textField.startAnimation(aniAlpha)
    }

    /**
     * Tints only layer 1 of the progress drawable with the theme's primary color, and SRC_IN keeps
     * that layer's shape and alpha; layer 0 is left as drawn. The cast throws if the drawable is
     * not a LayerDrawable.
     */
    fun setTheme() {
        val mProgress = binding.progressbarQuiz
        val drawable = mProgress.progressDrawable
        val layerDrawable = drawable as LayerDrawable
        layerDrawable.getDrawable(0)
        layerDrawable.getDrawable(1).setColorFilter(PorterDuffColorFilter(ThemeManager.getPrimaryColor(), PorterDuff.Mode.SRC_IN))

    }

    /**
     * Reveals the answer without the overlay: it finds the option whose tag equals result and
     * clicks it with skipLottie set, so the click handler marks it correct and sets step 2 at
     * once.
     */
    fun performStep2(){
        viewModel.prayQuiz.value?.let { quiz ->
            exlist.forEach {
                if(it.tag.toString().equals(quiz["result"])){
                    var userSelectBtn = it
                    skipLottie = true
                    userSelectBtn.callOnClick()
                }
            }
        }
    }
}
