/*
 * Runs the bottom controls of the main reading fragment: the previous and next buttons, a slide
 * control that finishes the reading session, the book and total progress text, a one-time intro
 * balloon, and two floating menus (memo delivery and prayer). The class stores only view flags.
 * Reading data comes from the DataManager, SettingDataManager, PrimaryBibleDataManager,
 * AlwaysPrayDbHelper and RecommendRepository singletons, and progress is computed on
 * Dispatchers.IO before switching back to Main to set text. initialize() must run first, because
 * it binds every click, themes the views, sets up the slider and registers the launcher that the
 * add handlers use. Opening either floating menu collapses the other one, and tapping the inner
 * cover collapses both.
 */
package lib.bible

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.aichat.AiChatActivity
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.Book
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.events.IconFlagEvent
import lib.bible.pray.PrayActivity
import lib.bible.popup.book.DialogRecommendInfo
import lib.bible.userdelivery.MemoDeliveryActivity
import lib.bible.userdelivery.MyMemoDeliverySettingActivity
import lib.bible.userdelivery.UserEditActivity
import lib.bible.utils.Extensions.getSerializableExtraCompat
import lib.bible.utils.FontUtil
import lib.bible.utils.ShareUtil
import lib.bible.utils.UiUtil
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ui.slidetounlock.ISlideChangeListener
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.page.core.user.UserBindingAdapter
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.page.core.util.ToastUtil2
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions
import org.greenrobot.eventbus.EventBus

class MainNavigator(
    val mFragment: MainFragment
) {

    /**
     * Slider state from the previous onSlideChanged call. It lets updateThumbIcon swap the thumb
     * views only when the 0.7 line is crossed, not on every move event.
     */
    private var wasPastThreshold: Boolean = false
    /**
     * True while the slider sits beyond 70% of its track. onSlideEnd reads it to choose between
     * advancing and finishing, or snapping the slider back.
     */
    private var isPastThreshold: Boolean =false

    private var isFloatingOpen: Boolean = false
    /**
     * Tracks the prayer menu (easy and content entries). collapsePrayMenu is a no-op while it is
     * false.
     */
    private var isPrayMenuOpen: Boolean = false

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Pending auto-hide for the intro balloon. showIntroMessage cancels it before starting a new
     * one, so an older timer cannot hide a balloon that was just shown again.
     */
    private var introTimer: CountDownTimer? = null
    /**
     * The stored counter defaults to 1 and the balloon shows while count < 3. Reads of 1 and 2
     * show it and store 2 and 3, and the third read hides it, so it appears at most twice. A tap
     * stores 4.
     */
    private val maxIntroCount = 3

    /**
     * Mirrors AlwaysPrayDbHelper.hasCategory152() once updatePrayMotherVisibility runs; until then
     * it is true. When false, the content entry of the prayer menu is never shown or animated.
     */
    private var isContentEnabled = true

    /**
     * Guard for hideIntro so the fade-out runs once per showing; showIntro clears it.
     */
    var isIntroHidden = true

    /**
     * Turns the stored unlock setting into the label shown on the slider thumb.
     */
    private val unlockWord: String
        get() {
            // Keys are paired with the titles_unlock_word array by position, so the array must
            // have no more than four entries; an extra entry would index past the keys.
            val keys = arrayOf("amen", "hallelujah", "read", "edit")
            val values =
                mFragment.resources.getStringArray(R.array.titles_unlock_word)
                    .toList()
            val map = HashMap<String, String>()
            for (i in values.indices) {
                map[keys[i]] = values[i]
            }
            // A stored value that matches a key, such as "read", yields the localized third title.
            // Any other value, or a key whose title is empty, is returned unchanged as custom
            // text.
            val word = SettingDataManager.instance.unlockWord
            return if (map[word]?.isNotEmpty() == true) {
                map[word] as String
            } else {
                word
            }
        }

    /**
     * Opens the wish list screen. The delivery (list) screens start with plain startActivity
     * because no result is expected, while the add screens go through activityResultLauncher to
     * get a completion toast.
     */
    private fun bindWishDeliveryClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(fieldWishDelivery) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "my_delivery_wish_in_floating"
                )
                val intent = Intent(
                    mFragment.context,
                    MemoDeliveryActivity::class.java
                )
                intent.putExtra("type", "wish")
                mFragment.startActivity(intent)
                collapseFloatingMenu()
            }
        }
    }
    /**
     * Shows the today-record bubble again after a slide ends, with both parts animating in without
     * delay.
     */
    private fun showTodayRecordBubble() {
        with(mFragment.binding.bubbleTodayRecord) {
            root.visibility = View.VISIBLE
            UiUtil.animateBubbleIn(containerBubbleToday, 0L)
            UiUtil.animateMemoIn(fieldMyMemo, 0L)
        }
    }
    private fun hideTodayRecordBubble() {
        with(mFragment.binding.bubbleTodayRecord) {
            // The root stays VISIBLE here as well; only the UiUtil out animations change what the
            // user sees while the slider is dragged.
            root.visibility = View.VISIBLE
            UiUtil.animateBubbleOut(containerBubbleToday, 0L)
            UiUtil.animateMemoOut(fieldMyMemo, 0L)
        }
    }
    private fun bindTodoDeliveryClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                fieldTodoDelivery
            ) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "my_delivery_todo_in_floating"
                )
                val intent = Intent(
                    mFragment.context,
                    MemoDeliveryActivity::class.java
                )
                intent.putExtra("type", "todo")
                activityResultLauncher.launch(intent)
                collapseFloatingMenu()
            }
        }
    }

    private fun bindTodoAddClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                btnTodoAdd
            ) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "my_delivery_todo_add_in_floating"
                )
                val intent = Intent(
                    mFragment.context,
                    UserEditActivity::class.java
                )
                intent.putExtra("type", "todo")
                activityResultLauncher.launch(intent)
                collapseFloatingMenu()
            }
        }
    }

    private fun bindWishAddClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                btnWishAdd
            ) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "my_delivery_wish_add_in_floating"
                )
                val intent = Intent(
                    mFragment.context,
                    UserEditActivity::class.java
                )
                intent.putExtra("type", "wish")
                activityResultLauncher.launch(intent)
                collapseFloatingMenu()
            }
        }
    }

    /**
     * Reapplies every theme-dependent drawable and colour. It can be called again after
     * ThemeManager changes, because it only sets resources and does not bind anything.
     */
    fun applyTheme() {
        with(mFragment.binding.containerContent.navigator) {
            containerSlider.setBackgroundResource(ThemeManager.mainSlideBackground)
            bgSliderThumb.setBackgroundResource(ThemeManager.mainSlideThumb)
            buttonPrev.setImageResource(ThemeManager.prevButtonDrawable)
            buttonNext.setImageResource(ThemeManager.nextButton)
        }

        with(mFragment.binding.containerContent) {
            textProgressBook.setTextColor(ThemeManager.mainTextColor)
            textProgressTotal.setTextColor(ThemeManager.mainTextColor)
            buttonShareNavigator.setImageResource(ThemeManager.shareButton)
            buttonEmotionBible.setImageResource(ThemeManager.emotionBibleButton)
            buttonEasyBible.setImageResource(ThemeManager.easyBibleButton)
            imgMylist.setImageResource(ThemeManager.prayFloatingIcon)
            imgTodo.setImageResource(ThemeManager.prayMyTodoIcon)
            imgWish.setImageResource(ThemeManager.wishIcon)
            btnFabMother.setImageResource(ThemeManager.memoDeliveryIcon)
            btnPrayMother.setImageResource(ThemeManager.bibleDeliveryPrayIcon)

            // The tints are wrapped so that an exception is reported to Crashlytics instead of
            // aborting; the font step below still runs.
            try{
                fieldMylist.backgroundTintList =
                    ColorStateList.valueOf(ThemeManager.getAppBarColor())
                fieldWish.backgroundTintList =
                    ColorStateList.valueOf(ThemeManager.getAppBarColor())
                fieldTodo.backgroundTintList =
                    ColorStateList.valueOf(ThemeManager.getAppBarColor())
                fieldFabMother.backgroundTintList =
                    ColorStateList.valueOf(ThemeManager.getAppBarColor())
                fieldPrayMother.backgroundTintList =
                    ColorStateList.valueOf(ThemeManager.getAppBarColor())
            }catch (e:Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        FontUtil.setFontFromAsset(
            mFragment.binding.bubbleTodayRecord.textBubbleTodayRecord,
            "font/Barlow-Bold.ttf"
        )
    }

    /**
     * Exactly one of the prayer menu button and the easy-Bible button is visible, depending on
     * whether the category query finds data. The result is also stored for the prayer menu
     * animations.
     */
    fun updatePrayMotherVisibility() {
        isContentEnabled = AlwaysPrayDbHelper.getInstance().hasCategory152()
        if (!isContentEnabled) {
            mFragment.binding.containerContent.fieldPrayMother.visibility = View.GONE
            mFragment.binding.containerContent.buttonEasyBible.visibility = View.VISIBLE
        } else {
            mFragment.binding.containerContent.fieldPrayMother.visibility = View.VISIBLE
            mFragment.binding.containerContent.buttonEasyBible.visibility = View.GONE
        }
    }

    /**
     * Moves the saved Bible position one page forward. It loads the next page, saves the first
     * verse's chapter, verse and book title under the current Bible set id, and counts a guide
     * step.
     */
    private fun saveNextBookItem() {
        try {
            val book = PrimaryBibleDataManager.instance.loadNextPage()
            // An empty next page saves nothing and leaves the guide count unchanged.
            if (book.isNotEmpty()) {
                val key = AppManager.bibleSet.id
                with(DataManager.instance) {
                    savePosition(book[0].chapter, book[0].verse, book[0].bookTitle, key)
                    updateGuideCount()
                }
            }
        } catch (e: NoSuchElementException) {
            // loadNextPage throws NoSuchElementException past the final page; that case is logged
            // and the position stays where it is.
            CLog.e("saveNextItem() fail cause last item")
        }
    }

    /**
     * Shows the intro balloon for the book in the action bar, but only when the database has intro
     * content for that book id, the pigeon guide flag is set, and the display counter is still
     * below maxIntroCount.
     */
    fun showIntroMessage() {
        try {
            // Cancels the previous auto-hide so it cannot fade out the balloon shown below.
            if (introTimer != null) {
                introTimer?.cancel()
            }
            val currentItem = mFragment.mActionBar.currentItem
            val bookItem = currentItem.book
            if (bookItem != null) {
                val book = bookItem.id
                val content = AlwaysPrayDbHelper.getInstance().getContentByBook(book.toString())
                if (!content.isNullOrEmpty()) {
                    with(mFragment.binding.containerContent.introMsg) {
                        // Tapping the intro pushes the counter past the limit so it is not shown again
                        setOnClickListener {
                            SharedPreferenceManager.putInt(
                                "INTRO_BALLON_COUNT",
                                3 + 1
                            )
                            hideIntro()
                        }
                        // Counter check and increment happen in the same pass, so each call that
                        // shows the balloon uses up one of the two showings.
                        val count = SharedPreferenceManager.getInt(
                            "INTRO_BALLON_COUNT",
                            1
                        )
                        if (count < maxIntroCount
                            && SharedPreferenceManager.getBoolean(
                                PrayActivity.keyGuidePigeonBtn,
                                false
                            )
                        ) {
                            SharedPreferenceManager.putInt(
                                "INTRO_BALLON_COUNT",
                                count + 1
                            )
                            showIntro()
                            // Runs 3000 ms in total with 1000 ms ticks that do nothing; only
                            // onFinish matters, and it fades the balloon out.
                            introTimer = object : CountDownTimer(3000, 1000) {

                                override fun onTick(millisUntilFinished: Long) {}

                                override fun onFinish() {
                                    hideIntro()
                                }
                            }.start()
                        } else {
                            // Out of showings or guide not seen yet: the balloon is hidden at
                            // once, without animation.
                            this.visibility = View.GONE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing book on the current item, simply hides the balloon.
            mFragment.binding.containerContent.introMsg.visibility = View.GONE
        }
    }

    /**
     * Advances the position for edited (user) lists by one page of verseCount items. For example,
     * listIndex 10 with verseCount 3 gives nextId 13.
     */
    private fun saveNextEditedItem() {
        val dataManager = DataManager.instance
        val nextId = dataManager.listIndex + SettingDataManager.instance.verseCount
        val loadPage = EditedDataManager.loadPage(nextId)
        // The position is saved only if page 13 actually has items, so at the end of the list the
        // index does not move past the data.
        if (loadPage.isNotEmpty()) {
            dataManager.saveEditLevels("", nextId)
            dataManager.updateGuideCount()
        }
    }

    /**
     * Saves the next reading position according to the current edit type: the Bible, an edited
     * list, or recommended content. Any other type only resets the theme.
     */
    fun saveNextItem2() {
        val k: Int = DataManager.instance.editType
        val type = EditedItems.Type.Companion
        if (k == type.typeBible) {
            saveNextBookItem()
        } else if (k == type.typeEdited) {
            saveNextEditedItem()
        } else if (k == type.typeRecommend) {
            val repository = RecommendRepository(AppManager.constants.recommendDbName)

            // The recommend bookmark is written on IO inside lifecycleScope, so the write is
            // cancelled if the fragment's lifecycle ends first. The theme reset below does not
            // wait for it.
            mFragment.lifecycleScope.launch(Dispatchers.IO) {
                repository.saveNextBookMark(
                    SettingDataManager.instance.isRandomOrder,
                    SettingDataManager.instance.verseCount
                )
            }
        }
        ThemeManager.resetCurrentTheme()
    }

    /**
     * Closes the memo delivery menu: all four entries slide down with one shared animation, their
     * icons rotate from 180° back to 0°, and the covers are removed at once.
     */
    fun collapseFloatingMenu() {
        if (isFloatingOpen) {
            mFragment.binding.containerContent.fieldFabMother.background = null
            val fabCloseAnim = AnimationUtils.loadAnimation(
                mFragment.context,
                R.anim.to_bottom_ani
            )
            fabCloseAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // don't need
                }

                // Visibility switches to GONE only after the slide-down ends, so the entries stay
                // visible while they move.
                override fun onAnimationEnd(animation: Animation) {
                    with(mFragment.binding.containerContent) {
                        fieldMylist.visibility = View.GONE
                        fieldMynote.visibility = View.GONE
                        fieldWish.visibility = View.GONE
                        fieldTodo.visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            with(mFragment.binding.containerContent) {
                btnFabMother.setImageResource(ThemeManager.memoDeliveryIcon)
                fieldMylist.startAnimation(fabCloseAnim)
                fieldMynote.startAnimation(fabCloseAnim)
                fieldWish.startAnimation(fabCloseAnim)
                fieldTodo.startAnimation(fabCloseAnim)
                ObjectAnimator.ofFloat(
                    imgMylist,
                    View.ROTATION,
                    180f,
                    0f
                ).start()
                ObjectAnimator.ofFloat(
                    imgMynote,
                    View.ROTATION,
                    180f,
                    0f
                ).start()
                ObjectAnimator.ofFloat(
                    imgWish,
                    View.ROTATION,
                    180f,
                    0f
                ).start()
                ObjectAnimator.ofFloat(
                    imgTodo,
                    View.ROTATION,
                    180f,
                    0f
                ).start()
                // The flag is cleared right away rather than in the listener, so a quick second
                // call does not start the animation twice.
                isFloatingOpen = false
                fieldInnerCover.visibility = View.GONE
                mFragment.binding.fieldCover.visibility = View.GONE
            }
        }
    }

    /**
     * Closes the prayer menu the same way. The content entry and its icon are only touched while
     * isContentEnabled is true, matching how bindPrayMotherClick opened them.
     */
    fun collapsePrayMenu() {
        if (isPrayMenuOpen) {
            mFragment.binding.containerContent.fieldPrayMother.background = null
            mFragment.binding.containerContent.btnPrayMother.background = null
            val fabCloseAnim = AnimationUtils.loadAnimation(
                mFragment.context,
                R.anim.to_bottom_ani
            )
            fabCloseAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // don't need
                }

                // This listener also hides both covers at the end, on top of the immediate hiding
                // below.
                override fun onAnimationEnd(animation: Animation) {
                    with(mFragment.binding.containerContent) {
                        fieldEasy.visibility = View.GONE
                        if (isContentEnabled)
                            fieldContent.visibility = View.GONE
                        fieldInnerCover.visibility = View.GONE
                        mFragment.binding.fieldCover.visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            with(mFragment.binding.containerContent) {
                btnPrayMother.setImageResource(ThemeManager.bibleDeliveryPrayIcon)
                fieldEasy.startAnimation(fabCloseAnim)
                if (isContentEnabled)
                    fieldContent.startAnimation(fabCloseAnim)
                ObjectAnimator.ofFloat(
                    fieldPrayMother,
                    View.ROTATION,
                    180f,
                    0f
                ).start()
                if (isContentEnabled)
                    ObjectAnimator.ofFloat(
                        imgContent,
                        View.ROTATION,
                        180f,
                        0f
                    ).start()
                isPrayMenuOpen = false
                fieldInnerCover.visibility = View.GONE
                mFragment.binding.fieldCover.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the per-book progress line on the main thread. For example, progress 3 and total 50
     * give "Title 3/50 (6%)", because 3/50*100 = 6.0.
     */
    suspend fun updateBookProgressUi(bookTitle: String, progress: Float, total: Float) {
        withContext(Dispatchers.Main) {
            // The ###,### pattern groups thousands and prints whole numbers, so 1189f becomes
            // "1,189".
            val format = DecimalFormat("###,###")
            val chaptersCurrent = format.format(progress)
            val chaptersTotal = format.format(total)
            // toInt truncates, so 49.9% shows as 49%.
            val percent = (progress / total * 100).toInt()
            val builder = StringBuilder()
                .append(bookTitle)
                .append(" ")
                .append(chaptersCurrent)
                .append("/")
                .append(chaptersTotal)
                .append(" ($percent%)")
            mFragment.binding.containerContent.textProgressBook.setText(builder.toString())
        }
    }

    /**
     * Enables or disables both arrows together. INVISIBLE keeps their layout space, so the slider
     * between them does not shift.
     */
    fun setNavigatorButtonsEnabled(isEnable: Boolean) {
        with(mFragment.binding.containerContent.navigator) {
            buttonNext.isEnabled = isEnable
            buttonPrev.isEnabled = isEnable
            buttonNext.visibility = if (isEnable) View.VISIBLE else View.INVISIBLE
            buttonPrev.visibility = if (isEnable) View.VISIBLE else View.INVISIBLE
        }
    }

    /** At the last page the next button stays visible but does nothing. */
    fun setNextEnabled(isEnable: Boolean) {
        mFragment.binding.containerContent.navigator.buttonNext.isEnabled = isEnable
    }

    /** Shows the reading progress of the page just loaded. */
    fun update() {
        updateProgressVisibility()
    }

    /** Navigation works only while the page shows verses. */
    fun refreshNavigatorState() {
        setNavigatorButtonsEnabled(mFragment.primaryContentSub.currentItems.isNotEmpty())
    }

    /**
     * Refreshes what depends on the current page and edit type: the progress lines and the prayer
     * button icon.
     */
    fun refreshNavigatorView() {
        updateProgressVisibility()
        updatePrayMotherIcon()
    }

    /**
     * Progress appears only for plain Bible reading with the setting turned on. The layout is made
     * visible at once, while the two text updates arrive later from IO coroutines.
     */
    fun updateProgressVisibility() {
        if (SettingDataManager.instance.isShowProgress
            && DataManager.instance.editType == EditedItems.Type.typeBible
        ) {
            updateBookProgress()
            updateTotalProgress()
            mFragment.binding.containerContent.layoutProgress.visibility = View.VISIBLE
        } else {
            mFragment.binding.containerContent.layoutProgress.visibility = View.GONE
        }
    }

    /**
     * Binds the memo bubble and the slide listener. Dragging hides the today bubble and shows the
     * next target page; releasing beyond 70% saves the next position and closes the top activity,
     * otherwise the slider resets.
     */
    fun setupSlider() {
        with(mFragment.binding.bubbleTodayRecord.fieldMyMemo) {
            // The memo bubble defaults to shown when the preference has never been set; the user
            // content comes from the host only when it is a BaseActivity2.
            UserBindingAdapter.bindMyMemo(
                this,
                SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myMemoBubbleKey, true),
                (mFragment.activity as? BaseActivity2)?.mUserContent
            )
        }

        mFragment.binding.containerContent.navigator.layoutSlider.addSlideChangeListener(object :
            ISlideChangeListener {
            override fun onSlideChanged(slider: SlideLayout, percentage: Float) {
                // For example, 0.75 counts as past the threshold and exactly 0.7 does not.
                isPastThreshold = percentage > (0.7).toFloat()

                updateThumbIcon(isPastThreshold)
                // Updated after updateThumbIcon so that the call above compares the new state with
                // the previous one.
                wasPastThreshold = isPastThreshold
            }

            override fun onSlideEnd(slider: SlideLayout, done: Boolean) {
                try {
                    // The restrict-mode layer is shown when Utils.hasOverlay returns false for the
                    // host. Errors there, including a host that is not MainActivity, are swallowed
                    // so the release is still handled.
                    if (!Utils.hasOverlay(mFragment.requireActivity())) {
                        (mFragment.activity as MainActivity).binding.fieldRestrictMode.root.visibility =
                            View.VISIBLE
                    }
                } catch (ignored: Exception) {

                }
                mFragment.binding.containerContent.navigator.bgSliderThumb.isPressed = false
                if (isPastThreshold) {
                    lib.page.core.util.EventLogger.sendEventLog(
                        "slide_button_finished"
                    )
                    // The position is saved before the top activity finishes, so the next session
                    // opens on the following page.
                    saveNextItem2()
                    AppManager.topActivity?.finish()
                } else {
                    mFragment.binding.containerContent.navigator.layoutSlider.reset()
                }
                // Runs on both outcomes, bringing back the bubble hidden in onSlideStart.
                showTodayRecordBubble()
            }

            // The cast here sits outside any try, so this listener requires a MainActivity host.
            override fun onSlideStart(slider: SlideLayout) {
                (mFragment.activity as MainActivity).binding.fieldRestrictMode.root.visibility =
                    View.GONE
                mFragment.binding.containerContent.navigator.bgSliderThumb.isPressed = true
                val lastPage = DataManager.instance.lastDataPrimary
                val totalPage = SettingDataManager.instance.verseCount
                // Shows the page number the slide would reach. For example, lastDataPrimary 120
                // with verseCount 5 shows "125".
                mFragment.binding.bubbleTodayRecord.textBubbleTodayRecord.text =
                    (lastPage.toInt() + totalPage).toString()
                hideTodayRecordBubble()
            }
        })
    }

    /**
     * Fades the intro balloon in over 500 ms and clears isIntroHidden so hideIntro can fade it out
     * again.
     */
    fun showIntro() {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 500
        with(mFragment.binding.containerContent.introMsg) {
            visibility = View.VISIBLE
            startAnimation(anim)
        }
        isIntroHidden = false
    }

    /**
     * Wires every click handler in the navigation area, then sets up the optional AI button.
     */
    fun bindButtons() {
        bindFloatingMotherClick()
        bindPrayMotherClick()
        bindPrayDeliveryClick()
        bindAddPrayClick()
        bindNoteDeliveryClick()
        bindAddNoteClick()
        bindWishDeliveryClick()
        bindWishAddClick()
        bindTodoDeliveryClick()
        bindTodoAddClick()
        bindInnerCover()
        bindShareButton()
        bindEmotionButton()
        bindEasyClick()
        bindBibleContentClick()
        bindEasyBibleButton()
        bindPrevButton()
        bindNextButton()
        val buttonAI = mFragment.binding.containerContent.buttonAI
        // The AI button binding is nullable, so all AI steps are skipped when it is null. It shows
        // only when all three preferences are true; the last two default to true.
        if (buttonAI != null) {
            buttonAI.visibility = if (SharedPreferenceManager.getBoolean(
                    "is_show_gpt",
                    AiChatActivity.DEFAULT_SHOW_GPT
                )
                && SharedPreferenceManager.getBoolean(
                    AiChatActivity.IS_SHOW_AI_BTN_MAIN,
                    true
                )
                && SharedPreferenceManager.getBoolean(
                    AiChatActivity.IS_SHOW_AI_BTN_ALL,
                    true
                )
            ) View.VISIBLE else View.GONE
        }

        if (buttonAI != null) {
            ViewExtensions.onThrottleClick(
                buttonAI
            ) {
                lib.page.core.util.EventLogger.sendEventLog("click_gpt_btn")

                // With a MainActivity host, the chat opens from the ad callback after the native
                // ad, and the early return keeps the direct start below from also running.
                if (mFragment.activity is MainActivity) {
                    (mFragment.activity as MainActivity).showNativeAd(
                        AiChatActivity.adACtion,
                        R.raw.delivery_pray,
                        isVideo = true,
                        callback = { _ ->
                            val aiIntent = Intent(
                                mFragment.context,
                                AiChatActivity::class.java
                            )
                            mFragment.startActivity(aiIntent)
                        })
                    return@onThrottleClick
                } else{
                    val aiIntent = Intent(
                        mFragment.context,
                        AiChatActivity::class.java
                    )
                    mFragment.startActivity(aiIntent)
                }
            }
        }
    }

    /**
     * Swaps the thumb from the unlock word to the image once the threshold is crossed, and back
     * when the slider returns. It does nothing while the state is unchanged.
     */
    private fun updateThumbIcon(isPastThreshold: Boolean) {
        if (wasPastThreshold != isPastThreshold) {
            if (isPastThreshold) {
                mFragment.binding.containerContent.navigator.textSliderThumb.visibility = View.GONE
                mFragment.binding.containerContent.navigator.imgSliderThumb.visibility = View.VISIBLE
            } else {
                mFragment.binding.containerContent.navigator.textSliderThumb.visibility = View.VISIBLE
                mFragment.binding.containerContent.navigator.imgSliderThumb.visibility = View.GONE
            }
        }
    }

    /**
     * Computes total reading progress on IO: the saved chapter of every book in bookProgressMap,
     * against the sum of chapterCount over all books.
     */
    private fun updateTotalProgress() {
        mFragment.lifecycleScope.launch(Dispatchers.IO) {
            var total = 0
            DataManager.instance.bookProgressMap.entries.forEach {
                val (id, progress) = it.toPair()
                // Each book adds its saved chapter, the chapter being read. Books with no map entry
                // add nothing.
                total += progress.chapter
            }

            val dataManager = PrimaryBibleDataManager.instance
            val books = dataManager.books
            var chapterTotal = 0
            for (book: Book in books) {
                chapterTotal += book.chapterCount
            }

            // For example, saved chapters 3 and 10 against 1189 chapters in all give "13/1,189
            // (1%)", since 13/1189*100 ≈ 1.09 is truncated.
            updateTotalProgressUi(total.toFloat(), chapterTotal.toFloat())
        }
    }

    /**
     * Computes progress for the book of the first item on the page. It looks up bookProgressMap by
     * book.order, not by id.
     */
    private fun updateBookProgress() {
        mFragment.lifecycleScope.launch(Dispatchers.IO) {
            val currentItem = mFragment.primaryContentSub.firstItem
            // When the page has no item, the item has no book, or the map has no entry for it, the
            // book line keeps its previous text.
            currentItem?.book?.let { book ->
                DataManager.instance.bookProgressMap[book.order]?.run {
                    val chapterCurrent = chapter
                    val chapterTotal = book.chapterCount
                    val bookTitle = book.title

                    updateBookProgressUi(bookTitle, chapterCurrent.toFloat(), chapterTotal.toFloat())
                }
            }
        }
    }

    /**
     * Same format as the book line, but with the localized "total" label taken from the
     * application context, so it does not depend on the fragment being attached.
     */
    suspend fun updateTotalProgressUi(progress: Float, total: Float) {
        withContext(Dispatchers.Main) {
            val totalText =
                BaseApplication2.getAppContext().getString(R.string.total)
            val format = DecimalFormat("###,###")
            val chaptersCurrent = format.format(progress)
            val chaptersTotal = format.format(total)
            val percent = (progress / total * 100).toInt()
            val builder = StringBuilder()
                .append(totalText)
                .append(" ")
                .append(chaptersCurrent)
                .append("/")
                .append(chaptersTotal)
                .append(" ($percent%)")
            mFragment.binding.containerContent.textProgressTotal.setText(builder.toString())
        }
    }


    private fun registerActivityResult() {
        activityResultLauncher = mFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val userContent = data?.getSerializableExtraCompat(
                    "user_content",
                    UserContent::class.java
                )
                // A toast appears only for RESULT_OK, a user_content extra, and a fragment that
                // still has a context. Any type other than the four listed shows nothing.
                if (mFragment.context != null && userContent != null) {
                    when (userContent.type) {
                        "pray" -> ToastUtil2.message(R.string.msg_my_delivery_main_mylist_add_done)
                        "note" -> ToastUtil2.message(R.string.msg_my_delivery_main_mynote_add_done)
                        "wish" -> ToastUtil2.message(R.string.msg_my_delivery_main_mywish_add_done)
                        "todo" -> ToastUtil2.message(R.string.msg_my_delivery_main_mytodo_add_done)
                    }
                }
            }
        }
    }

    /**
     * In recommend mode the prayer button is forced visible with the recommend icon and the
     * easy-Bible button is hidden, overriding updatePrayMotherVisibility. Other modes only restore
     * the prayer icon and leave visibility alone.
     */
    fun updatePrayMotherIcon() {
        if (DataManager.instance.editType == EditedItems.Type.typeRecommend){
            mFragment.binding.containerContent.buttonEasyBible.visibility = View.GONE
            mFragment.binding.containerContent.fieldPrayMother.visibility = View.VISIBLE
            mFragment.binding.containerContent.btnPrayMother.setImageResource(ThemeManager.recommendFloatingBackground)
        }else{
            mFragment.binding.containerContent.btnPrayMother.setImageResource(ThemeManager.bibleDeliveryPrayIcon)
        }
    }

    /**
     * Call this once the fragment binding exists. The order matters because the AI-intro check
     * below reads the AI button visibility that bindButtons sets.
     */
    fun initialize() {
        bindButtons()
        applyTheme()
        setupSlider()

        // With button swap on, RTL layout mirrors the navigator, so the previous and next arrows
        // trade sides.
        if (SettingDataManager.instance.isButtonSwap) {
            mFragment.binding.containerContent.navigator.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            mFragment.binding.containerContent.navigator.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        mFragment.binding.containerContent.navigator.textSliderThumb.text = unlockWord

        registerActivityResult()

        if (SharedPreferenceManager.getBoolean(
                "DO_IT_UPDATE",
                false
            )
        ) {
            // The AI intro shows only when the update flag is set, the AI button is visible, and
            // the intro has never been shown. The count is stored as 1 right away, so it appears
            // once.
            val isSetVisible = mFragment.binding.containerContent.buttonAI?.visibility == View.VISIBLE
                            && SharedPreferenceManager.getInt("INTRO_AI_MSG_COUNT", 0) == 0
            if (isSetVisible) {
                val introMsgAi = mFragment.binding.containerContent.introMsgAi
                introMsgAi?.visibility = View.VISIBLE
                SharedPreferenceManager.putInt(
                    "INTRO_AI_MSG_COUNT", 1
                )

                // The delay runs in lifecycleScope, so if the fragment's lifecycle ends within the
                // 5 s, the hide step is cancelled along with it.
                mFragment.lifecycleScope.launch(Dispatchers.IO) {
                    delay(5000L)
                    withContext (Dispatchers.Main){
                        val introMsgAi = mFragment.binding.containerContent.introMsgAi
                        introMsgAi?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Fades the intro balloon out over 500 ms and sets GONE when the fade ends.
     */
    fun hideIntro() {
        if (isIntroHidden) {
            return
        }
        CLog.d("INTRO_TAG_HIDE", "hideIntro")
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 500
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                mFragment.binding.containerContent.introMsg.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        with(mFragment.binding.containerContent.introMsg) {
            startAnimation(anim)
        }

        // The flag is set before the fade finishes, so the timer, a tap, or another caller cannot
        // start a second fade-out.
        isIntroHidden = true
    }

    /**
     * Opens the note list screen without waiting for a result, then closes the memo menu.
     */
    private fun bindNoteDeliveryClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                fieldMynoteDelivery
            ) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "my_delivery_note_in_floating"
                )
                val intent = Intent(
                    mFragment.context,
                    MemoDeliveryActivity::class.java
                )
                intent.putExtra("type", "note")
                mFragment.startActivity(intent)
                collapseFloatingMenu()
            }
        }
    }

    /**
     * Opens the editor for a new note through the launcher, which gives the "note" toast on
     * success.
     */
    private fun bindAddNoteClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                btnMynoteAdd
            ) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "my_delivery_note_add_in_floating"
                )
                val intent = Intent(
                    mFragment.context,
                    UserEditActivity::class.java
                )
                intent.putExtra("type", "note")
                activityResultLauncher.launch(intent)
                collapseFloatingMenu()
            }
        }
    }

    /**
     * Opens the prayer list screen without waiting for a result, then closes the memo menu.
     */
    private fun bindPrayDeliveryClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                fieldMylistDelivery
            ) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "my_delivery_pray_in_floating"
                )
                val intent = Intent(
                    mFragment.context,
                    MemoDeliveryActivity::class.java
                )
                intent.putExtra("type", "pray")
                mFragment.startActivity(intent)
                collapseFloatingMenu()
            }
        }
    }

    /**
     * Opens the editor for a new prayer item through the launcher, which gives the "pray" toast on
     * success.
     */
    private fun bindAddPrayClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                btnMylistAdd
            ) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "my_delivery_pray_add_in_floating"
                )
                val intent = Intent(
                    mFragment.context,
                    UserEditActivity::class.java
                )
                intent.putExtra("type", "pray")
                activityResultLauncher.launch(intent)
                collapseFloatingMenu()
            }
        }
    }

    /**
     * Moves the pager forward one page. subscribeItem reports whether the page actually changed.
     */
    private fun bindNextButton() {
        mFragment.binding.containerContent.navigator.buttonNext.setOnClickListener {
            lib.page.core.util.EventLogger.sendEventLog(
                "click_button_next"
            )
            val moved = mFragment.subscribeItem(ItemController.Move.NEXT)
            try {
                // The fade-in is cosmetic, so a failure is reported to Crashlytics and page
                // handling continues.
                mFragment.setFadeInPager()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
            // Only a page that moved is counted as read.
            if (moved) DataManager.instance.updateGuideCount()
            collapseFloatingMenu()
        }
    }

    /**
     * Mirror of the next button for the previous page. Only a page that moved adds to the guide
     * count.
     */
    private fun bindPrevButton() {
        mFragment.binding.containerContent.navigator.buttonPrev.setOnClickListener {
            lib.page.core.util.EventLogger.sendEventLog(
                "click_button_prev"
            )

            val moved = mFragment.subscribeItem(ItemController.Move.PRE)
            try {
                mFragment.setFadeInPager()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }
            if (moved) DataManager.instance.updateGuideCount()
            collapseFloatingMenu()
        }
    }

    /**
     * The inner cover appears whenever either menu is open. Tapping it hides both covers at once
     * and closes whichever menu is open.
     */
    private fun bindInnerCover() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                fieldInnerCover
            ) {
                it.visibility = View.GONE
                mFragment.binding.fieldCover.visibility = View.GONE
                collapseFloatingMenu()
                collapsePrayMenu()
            }
        }
    }

    /**
     * Opens PrayActivity with category "151" for the book in the action bar, through
     * MainActivity.startDeliveryWithIntent.
     */
    private fun bindEasyClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                fieldEasy
            ) {
                mFragment.context?.let {
                    lib.bible.events.EventLogger.logEvent(
                        it,
                        "click_bible_info"
                    )
                }
                try {
                    val id = mFragment.mActionBar.currentItem.book.id
                    val intent = Intent(
                        mFragment.activity,
                        PrayActivity::class.java
                    )
                    val bookItems = PrimaryBibleDataManager.instance.refreshItems()
                    // The activity starts only if refreshItems returns at least one item, but
                    // IconFlagEvent is posted either way once the intent is built.
                    if (bookItems.getOrNull(0) != null) {
                        intent.putExtra("category_code", "151")
                        intent.putExtra("book_id", id)
                        (mFragment.activity as MainActivity).startDeliveryWithIntent(
                            intent
                        )
                    }
                    EventBus.getDefault()
                        .post(IconFlagEvent(true))
                } catch (ignored: Exception) {
                }

                collapsePrayMenu()
            }
        }
    }

    /**
     * Same action as the easy entry in the prayer menu, but from the standalone button that
     * updatePrayMotherVisibility shows when the prayer menu button is hidden.
     */
    private fun bindEasyBibleButton() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                buttonEasyBible
            ) {
                mFragment.context?.let {
                    lib.bible.events.EventLogger.logEvent(
                        it,
                        "click_bible_info"
                    )
                }
                try {
                    val id: Int = mFragment.mActionBar.currentItem.book.id
                    val intent = Intent(
                        mFragment.activity,
                        PrayActivity::class.java
                    )
                    val items = PrimaryBibleDataManager.instance.refreshItems()
                    if (items.getOrNull(0) != null) {
                        intent.putExtra("category_code", "151")
                        intent.putExtra("book_id", id)
                        (mFragment.activity as MainActivity).startDeliveryWithIntent(
                            intent
                        )
                    }
                    EventBus.getDefault()
                        .post(IconFlagEvent(true))
                } catch (ignored: Exception) {
                }
                collapsePrayMenu()
            }
        }
    }

    /**
     * Opens PrayActivity with category "500" and is_icon, with no book id and no item check. It
     * closes the memo menu, not the prayer menu.
     */
    private fun bindEmotionButton() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                buttonEmotionBible
            ) {
                mFragment.context?.let {
                    lib.bible.events.EventLogger.logEvent(
                        it,
                        "click_bible_emotion"
                    )
                }
                try {
                    val intent = Intent(
                        mFragment.activity,
                        PrayActivity::class.java
                    )
                    intent.putExtra("category_code", "500")
                    intent.putExtra("is_icon", true)
                    (mFragment.activity as MainActivity).startDeliveryWithIntent(
                        intent
                    )
                } catch (ignored: Exception) {
                }
                collapseFloatingMenu()
            }
        }
    }

    /**
     * Shares the current page as plain text through the system chooser. ShareUtil builds the text
     * from the fragment together with the google_url_1 string.
     */
    private fun bindShareButton() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                buttonShareNavigator
            ) {
                lib.page.core.util.EventLogger.sendEventLog(
                    "click_button_share"
                )
                CLog.d(
                    "SHARE_TAG",
                    "share -> " + "버튼온"
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    ShareUtil.buildShareTextFromFragment(
                        mFragment,
                        mFragment.getString(lib.page.core.R.string.google_url_1)
                    )
                )
                mFragment.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        mFragment.resources.getString(R.string.des_select_app_for_share)
                    )
                )
                collapseFloatingMenu()
            }
        }
    }

    /**
     * Opens PrayActivity with category "153". It passes the book id as content_book_id with
     * is_click_bible set, unlike the "book_id" key used by the easy entry.
     */
    private fun bindBibleContentClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                fieldContent
            ) {
                if (mFragment.context != null) {
                    lib.bible.events.EventLogger.logEvent(
                        mFragment.context!!,
                        "click_bible_content"
                    )
                }
                try {
                    val id: Int = mFragment.mActionBar.currentItem.book.id
                    val intent = Intent(
                        mFragment.activity,
                        PrayActivity::class.java
                    )
                    val items = PrimaryBibleDataManager.instance.refreshItems()
                    if (items.getOrNull(0) != null) {
                        intent.putExtra(
                            "category_code",
                            "153"
                        )
                        intent.putExtra("content_book_id", id)
                        intent.putExtra("is_click_bible", true)
                        (mFragment.activity as MainActivity).startDeliveryWithIntent(
                            intent
                        )
                    }
                    EventBus.getDefault()
                        .post(IconFlagEvent(true))
                } catch (ignored: Exception) {
                }
                collapsePrayMenu()
            }
        }
    }

    /**
     * Toggles the memo delivery menu. The open branch slides the four entries up and rotates the
     * main button; the close branch slides them down with icons rotating back.
     */
    private fun bindFloatingMotherClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(
                btnFabMother
            ) {
                // The entries are made VISIBLE before either branch, so closing also starts from
                // visible views; the close listener then sets them GONE.
                fieldMylist.visibility = View.VISIBLE
                fieldWish.visibility = View.VISIBLE
                fieldTodo.visibility = View.VISIBLE
                fieldMynote.visibility = View.VISIBLE
                val fabOpenAnim: Animation =
                    AnimationUtils.loadAnimation(
                        mFragment.context,
                        R.anim.from_bottom_ani
                    )
                val fabCloseAnim: Animation =
                    AnimationUtils.loadAnimation(
                        mFragment.context,
                        R.anim.to_bottom_ani
                    )
                val rotatorAnim: Animation =
                    AnimationUtils.loadAnimation(
                        mFragment.context,
                        R.anim.ani_floating_mother
                    )
                fabCloseAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        with(mFragment.binding.containerContent) {
                            fieldMylist.visibility = View.GONE
                            fieldMynote.visibility = View.GONE
                            fieldWish.visibility = View.GONE
                            fieldTodo.visibility = View.GONE
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                if (isFloatingOpen) {
                    lib.page.core.util.EventLogger.sendEventLog(
                        "my_delivery_pray_open_floating"
                    )
                    btnFabMother.setImageResource(ThemeManager.memoDeliveryIcon)
                    fieldMylist.startAnimation(fabCloseAnim)
                    fieldWish.startAnimation(fabCloseAnim)
                    fieldTodo.startAnimation(fabCloseAnim)
                    fieldMynote.startAnimation(fabCloseAnim)
                    fieldFabMother.background = null
                    ObjectAnimator.ofFloat(
                        imgMylist,
                        View.ROTATION,
                        180f,
                        0f
                    ).start()
                    ObjectAnimator.ofFloat(
                        imgWish,
                        View.ROTATION,
                        180f,
                        0f
                    ).start()
                    ObjectAnimator.ofFloat(
                        imgTodo,
                        View.ROTATION,
                        180f,
                        0f
                    ).start()
                    fieldInnerCover.visibility = View.GONE
                    mFragment.binding.fieldCover.visibility = View.GONE
                } else {
                    fieldFabMother.setBackgroundResource(R.drawable.pray_oval)
                    btnFabMother.setImageResource(ThemeManager.floatingOpenIcon)
                    fieldMylist.startAnimation(fabOpenAnim)
                    btnFabMother.startAnimation(rotatorAnim)
                    fieldWish.startAnimation(fabOpenAnim)
                    fieldMynote.startAnimation(fabOpenAnim)
                    fieldTodo.startAnimation(fabOpenAnim)
                    // Opening this menu closes the prayer menu first, so only one menu and one set
                    // of covers is active.
                    collapsePrayMenu()
                    fieldInnerCover.visibility = View.VISIBLE
                    mFragment.binding.fieldCover.visibility = View.VISIBLE
                }
                // Flipped after the branch, so the next tap takes the other branch.
                isFloatingOpen = !isFloatingOpen
            }
        }
    }

    /**
     * Toggles the prayer menu. In recommend mode it instead shows a dialog for the current
     * recommend category and never opens the menu.
     */
    private fun bindPrayMotherClick() {
        with(mFragment.binding.containerContent) {
            ViewExtensions.onThrottleClick(btnPrayMother) {
                if (DataManager.instance.editType == EditedItems.Type.typeRecommend){
                    try {
                        lib.page.core.util.EventLogger.sendEventLog(
                            "click_button_nav_recommend_info"
                        )
                        val repository = RecommendRepository.getOrCreateInstance(AppManager.constants.recommendDbName)
                        // The category is read on IO, and the dialog is shown on Main only when a
                        // current category exists; nothing appears otherwise.
                        mFragment.lifecycleScope.launch(Dispatchers.IO) {
                            val currentCategoryUser = repository.getCurrentCategory()
                            if (currentCategoryUser != null) {
                                withContext(Dispatchers.Main) {
                                    DialogRecommendInfo(
                                        mFragment.requireContext(),
                                        currentCategoryUser
                                    ).show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return@onThrottleClick
                }

                // As in the memo menu, the entries are made visible first, and the content entry
                // is included only while isContentEnabled.
                fieldEasy.visibility = View.VISIBLE
                if (isContentEnabled)
                    fieldContent.visibility = View.VISIBLE

                val fabOpenAnim: Animation = AnimationUtils.loadAnimation(
                    mFragment.context,
                    R.anim.from_bottom_ani
                )
                val fabCloseAnim: Animation = AnimationUtils.loadAnimation(
                    mFragment.context,
                    R.anim.to_bottom_ani
                )
                val rotatorAnim: Animation = AnimationUtils.loadAnimation(
                    mFragment.context,
                    R.anim.ani_floating_mother
                )

                fabCloseAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        with(mFragment.binding.containerContent) {
                            fieldEasy.visibility = View.GONE
                            if (isContentEnabled)
                                fieldContent.visibility = View.GONE
                            fieldInnerCover.visibility = View.GONE
                            mFragment.binding.fieldCover.visibility = View.GONE
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })

                if (isPrayMenuOpen) {
                    lib.page.core.util.EventLogger.sendEventLog(
                        "my_delivery_pray_new_open_floating"
                    )
                    btnPrayMother.setImageResource(ThemeManager.bibleDeliveryPrayIcon)
                    fieldEasy.startAnimation(fabCloseAnim)
                    if (isContentEnabled) {
                        fieldContent.startAnimation(fabCloseAnim)
                    }
                    fieldPrayMother.background = null
                    ObjectAnimator.ofFloat(
                        fieldPrayMother,
                        View.ROTATION,
                        180f,
                        0f
                    ).start()
                    if (isContentEnabled)
                        ObjectAnimator.ofFloat(
                            imgContent,
                            View.ROTATION,
                            180f,
                            0f
                        ).start()
                    fieldInnerCover.visibility = View.GONE
                    mFragment.binding.fieldCover.visibility = View.GONE
                } else {
                    fieldPrayMother.setBackgroundResource(R.drawable.pray_oval)
                    btnPrayMother.setImageResource(ThemeManager.floatingOpenIcon)
                    btnPrayMother.startAnimation(rotatorAnim)
                    fieldEasy.startAnimation(fabOpenAnim)
                    if (isContentEnabled) {
                        fieldContent.startAnimation(fabOpenAnim)
                    }
                    // Opening the prayer menu closes the memo menu, keeping the two menus
                    // exclusive.
                    collapseFloatingMenu()
                    fieldInnerCover.visibility = View.VISIBLE
                    mFragment.binding.fieldCover.visibility = View.VISIBLE
                }
                // Flipped after the branch, matching the flag checks in collapsePrayMenu.
                isPrayMenuOpen = !isPrayMenuOpen
            }
        }
    }
}
