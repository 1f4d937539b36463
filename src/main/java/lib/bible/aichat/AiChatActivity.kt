/*
 * Hosts the AI chat screen: it reads the launching intent, asks the shared ChatViewmodel for the
 * right prompt, and stacks the matching answer, history, profile or question fragment in one
 * container. onCreate builds the binding and view model before initFragment, because every branch
 * there writes to the view model. All fragment changes go through addFragment, which records each
 * one on the back stack under its tag. onBackPressed then uses that stack depth to choose between
 * popping a fragment and finishing the activity. The ad layout and the banner-pause event both
 * depend on the last segment of the package name.
 */
package lib.bible.aichat

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.room.QuestionContent
import lib.bible.aichat.ui.fragment.AnswerFragment
import lib.bible.aichat.ui.fragment.HistoryFragment
import lib.bible.aichat.ui.fragment.ProfileFragment
import lib.bible.aichat.ui.fragment.QuestionFragment
import lib.bible.aichat.util.ChatViewModelFactory
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.databinding.ActivityAiChatBinding
import lib.page.core.events.BannerControlEvent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions
import org.greenrobot.eventbus.EventBus

class AiChatActivity: LockScreenActivity2() {
    /**
     * Both lateinit properties are set in onCreate, so reading them before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityAiChatBinding
    lateinit var viewModel : ChatViewmodel

    companion object {
        /// fragments
        val QUESTION_TAG: String = "QUESTION_FRAGMENT"
        val ANSWER_TAG: String = "ANSWER_FRAGMENT"
        val HISTORY_TAG: String = "HISTORY_FRAGMENT"
        val PROFILE_TAG: String = "PROFILE_FRAGMENT"

        val adACtion = "gpt_consulting"

        val USER_SET_MYQUESTION_SHARE = "USER_SET_MYQUESTION_SHARE"
        val DEFAULT_USER_MYQUESTION_SHARE = false
        val DEFAULT_SHOW_GPT = true

        val IS_SHOW_AI_GUIDE_BUBBLE = "IS_SHOW_AI_GUIDE_BUBBLE"
        val IS_SHOW_AI_BTN_MAIN = "IS_SHOW_AI_BTN_MAIN"
        val IS_SHOW_AI_BTN_ALL = "IS_SHOW_AI_BTN_ALL"
        val IS_SHOW_AI_BTN_EXPLANATION = "IS_SHOW_AI_BTN_EXPLANATION"


        val USER_SET_USE_PROFILE = "USER_SET_USE_PROFILE"
        val USER_GENDER = "USER_GENDER"
        val USER_GENDER_MAN = "MALE"
        val USER_GENDER_WOMAN = "FEMALE"

        val USER_AGE = "USER_AGE"
        val USER_JOB = "USER_JOB_KEY"

        val USER_NICKNAME = "USER_NICKNAME"
        val USER_ADDRESS = "USER_ADDRESS"
        val USER_NAME = "USER_NAME"
        val USER_PHOTO_URL = "USER_PHOTO_URL"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider is scoped to this activity, so the same ChatViewmodel survives
        // configuration changes. The factory, and its new ChatRepository, is only used when no
        // instance exists yet.
        viewModel = ViewModelProvider(this, ChatViewModelFactory(ChatRepository())).get(ChatViewmodel::class.java)

        initFragment()

        val final_packageName = getPackageName()
        val list: List<String> = final_packageName.split(".")
        // Takes the segment after the last dot; for a package name with no dot, it is the whole
        // name.
        val last = list[list.size - 1]

        // The ad layout is shown only when that segment equals "cck"; otherwise it is GONE.
        if (last == "cck") {
            binding.adLayout.root.visibility = View.VISIBLE
        } else {
            binding.adLayout.root.visibility = View.GONE
        }

        // The banner and container ids are passed after the visibility is set, so the layout
        // adjustment sees the final ad state.
        updateBannerBottom(binding.root, binding.adLayout.root.id, binding.container.id)
        // Preloads with the same action key and raw resource that showAd later uses.
        preloadMultiAd(adACtion, R.raw.delivery_pray)
    }

    fun addFragment(tag: String, fragmentClass: Class<out Fragment>, fragment: Fragment) {
        // A tag seen for the first time is added straight away, with a back-stack entry named
        // after the same tag.
        if(supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .addToBackStack(tag)
                .add(R.id.container, fragment, tag)
                .commitAllowingStateLoss()
        } else {
            // removeFragmentIfExists looks only at the fragment currently on top of the container,
            // and removes it only if its class matches.
            removeFragmentIfExists(fragmentClass, R.id.container)

            // Popping inclusively to the entry named by this tag also drops every fragment stacked
            // after it, so the new instance lands on a trimmed stack rather than as a duplicate.
            supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            supportFragmentManager.beginTransaction()
                .addToBackStack(tag)
                .add(R.id.container, fragment, tag)
                .commitAllowingStateLoss()
        }
    }
    fun callAnswerFragment(fragment: Fragment? = null, isFromDelivery: Boolean = false) {
        // The answer fragment gets contentId from the intent, which is -1 when that extra is
        // absent.
        addFragment(ANSWER_TAG,AnswerFragment::class.java , AnswerFragment.newInstance(isFromDelivery, intent.getIntExtra("contentId", -1)))
    }

    fun callHistroyFragment(fragment: Fragment? = null, isFromDelivery: Boolean = false) {
        addFragment(HISTORY_TAG, HistoryFragment::class.java,HistoryFragment.newInstance(isFromDelivery))
    }

    fun callProfileFragment(fragment: Fragment? = null, isFromDelivery: Boolean = false) {
        addFragment(PROFILE_TAG, ProfileFragment::class.java,ProfileFragment.newInstance(isFromDelivery))
    }

    fun callQuestionFragmet(fragment: Fragment? = null) {
        addFragment(QUESTION_TAG, QuestionFragment::class.java,QuestionFragment.newInstance(null))
    }

    fun getQuestionMent(firstBookItem: BookItem): String {
        // The comparison starts from the first list item's verse, or 0 for an empty list; index 0
        // is skipped in the loop, so item 1 is compared with item 0's verse plus one.
        var previousVerse = viewModel.mCurrentBookItemList.value.firstOrNull()?.verse ?: 0

        var consecutive = true

        val sb = StringBuilder()

// Add the first verse to the StringBuilder
        sb.append(firstBookItem.title + " " + firstBookItem.chapter + ":" +  firstBookItem.verse)

        viewModel.mCurrentBookItemList.value.forEachIndexed { index, item ->
            if (index >= 1) {
                // The pre-increment moves previousVerse one step ahead before the comparison. For
                // verses 3, 4, 6: 4 == 3+1 keeps the run consecutive, but 6 != 4+1 clears the
                // flag.
                if (item.verse == ++previousVerse) {
                    // It's consecutive
                } else {
                    consecutive = false
                }
                previousVerse = item.verse
                sb.append(", ${item.verse}")
            }
        }

        // For verses 3, 4, 5 of chapter 1 this gives "Title 1:3-5", and for 3, 5 it gives "Title
        // 1:3, 5". A single-item list stays consecutive and yields "Title 1:3-3".
        val verseRange = if (consecutive) {
            "${firstBookItem.title} ${firstBookItem.chapter}:${firstBookItem.verse}-${viewModel.mCurrentBookItemList.value.lastOrNull()?.verse.toString()}"
        } else {
            // If not consecutive, use the formatted list
            sb.toString()
        }

        return  verseRange
    }

    fun initFragment() {
        // A missing intent or extra falls back to 0, which is then matched against the AnswerMode
        // ordinals.
        when (intent?.getIntExtra("fragmentType", 0)) {
            AnswerMode.VERSE.ordinal -> {
                callAnswerFragment()

                val deliveryVerse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra("mCurrentItemList", BookItem::class.java)
                } else {
                    intent.getParcelableArrayListExtra<BookItem>("mCurrentItemList")
                }
                var ENGquestionMent: String? = null
                var KOREANquestionMent:String? = null
                deliveryVerse?.let {
                    val mCurrentItemList_ = it.toMutableList()

                    viewModel.setCurrentBookItemList(mCurrentItemList_)

                    // A range prompt is built only when the edit type is typeC and at least one
                    // verse was delivered; otherwise both texts stay null.
                    if ((DataManager.instance.getEditType() == EditedItems.Type.typeC) && mCurrentItemList_.getOrNull(0) != null) {
                        viewModel.currentType = EditedItems.Type.typeC
                        val ment = it.firstOrNull()?.title + " " + it.firstOrNull()?.chapter  + ":" + it.firstOrNull()?.verse

                         // With two or more verses, the text spans first to last, e.g. "Genesis
                         // 1:1 ~ Genesis 1:3". Any verses in between are not listed.
                         KOREANquestionMent = if (mCurrentItemList_.size > 1) {
                            ment + " ~ " + it.lastOrNull()?.title + " " + it.lastOrNull()?.chapter + ":" + it.lastOrNull()?.verse
                        } else {
                            ment
                        }

                        ENGquestionMent = resources.getString(R.string.main_ai_question, resources.getString(R.string.main_ai_btn_sub), KOREANquestionMent)
                    }
                }

                val ment = resources.getString(R.string.main_ai_btn_sub)
                val question = resources.getString(R.string.main_ai_question)

                // The last argument tells the view model whether the range text was built, i.e.
                // whether ENGquestionMent is non-null.
                viewModel.requestVersePrompt(ment, question,ENGquestionMent , KOREANquestionMent != null)
            }
            AnswerMode.VERSE_QUESTION.ordinal -> {
                callAnswerFragment()

                val questionContentItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("QuestionContentItem", QuestionContentItem::class.java)
                } else {
                    intent.getParcelableExtra<QuestionContentItem>("QuestionContentItem")
                }

                CLog.d("GHLEE_0224","VERSE_QUESTION $questionContentItem")

                var bookItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("BookItem", BookItem::class.java)
                } else {
                    intent.getParcelableExtra<BookItem>("BookItem")
                }

                val bibleDataManager = PrimaryBibleDataManager.instance
                questionContentItem?.let {
                    // If the intent carries no BookItem, the verse is looked up from the
                    // question's book_id, chapter and verse, each defaulting to 0 when null.
                    if (bookItem == null) {
                        val bookTitle = bibleDataManager.getBookTitleById((it.book_id ?: 0).toString())
                        bookItem = bibleDataManager.findFirstItem(it.chapter ?: 0, it.verse ?: 0, bookTitle)
                    }

                    CLog.d("GHLEE_0224","bookItem $bookItem")

                    // The prompt is requested only when both the question item and a resolved
                    // BookItem exist.
                    bookItem?.let {
                        viewModel.requestVerseQuestionPrompt(questionContentItem, it)
                    }
                }


                // The current list is refreshed even when no prompt was requested, and this
                // happens after the prompt request.
                viewModel.setCurrentBookItemList(PrimaryBibleDataManager.instance.refreshItems())
            }
            AnswerMode.AI_DELIVERY.ordinal -> {
                val topic = intent?.getStringExtra("category_name") ?: ""
                val question = intent?.getStringExtra("copy_buffer") ?: ""

                viewModel.setCurrentBookItemList(PrimaryBibleDataManager.instance.refreshItems())
                // The prompt is requested before the answer fragment is added; isFromDelivery true
                // is then passed on to it.
                viewModel.requestDeliveryPrompt(topic,question)
                callAnswerFragment(null,true)
            }
            else -> {
                viewModel.setCurrentBookItemList(PrimaryBibleDataManager.instance.refreshItems())

                // The history flag is checked before the profile flag, so an intent carrying both
                // opens history.
                if (intent != null && intent.getBooleanExtra("isHisotry",false)) {
                    callHistroyFragment(null, intent?.getBooleanExtra("isAiDelivery",false) ?: false)
                } else if (intent != null && intent.getBooleanExtra("isProfile",false)) {
                    callProfileFragment()
                } else  {
                    val questionContentNoti = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("questionContentNoti", QuestionContent::class.java)
                    } else {
                        intent.getParcelableExtra<QuestionContent>("questionContentNoti")
                    }

                    questionContentNoti?.let {
                        EventLogger.sendEventLog("user_click_noti_question")
                        // The extra is removed only after newInstance has captured the parcel, so
                        // the fragment still receives it. Later reads of this intent, such as on
                        // recreation, no longer find it, so the click event is not logged again.
                        intent.removeExtra("questionContentNoti")
                    }
                    addFragment(QUESTION_TAG, QuestionFragment::class.java,QuestionFragment.newInstance(questionContentNoti))
                }
            }
        }
    }

    override fun onBackPressed() {
        // Every fragment is added with a back-stack entry, so a count of 1 means only the first
        // screen remains. Back then finishes the activity instead of leaving an empty container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            ViewExtensions.increaseTouchCount()
            finish()

            // Only when this activity is the task root does it launch lock mode after finishing.
            if (isTaskRoot) {
                AppManager.launchLockMode(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy on every destruction, including configuration changes.
        GptConnection.removeRetrofitInstance()
    }

    override fun onResume() {
        super.onResume()
        val final_packageName = getPackageName()
        val list: List<String> = final_packageName.split(".")
        val last = list[list.size - 1]

        // The BANNER_PAUSE event is posted on each resume, but only when the package segment is
        // not "cck", the opposite of the ad-layout check.
        if (last != "cck") {
            EventBus.getDefault().post(BannerControlEvent(this@AiChatActivity, BannerControlEvent.Companion.BannerStatus.BANNER_PAUSE))
        }
    }

    fun showAd() {
        // Uses the same action and resource preloaded in onCreate; the completion callback does
        // nothing.
        showNativeAd(adACtion, R.raw.delivery_pray, null, "", true) {
        }
    }

    fun removeFragmentIfExists(fragmentClass: Class<out Fragment>, containerId: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val existingFragment = fragmentManager.findFragmentById(containerId)

        // Check if the existing fragment is of the same instance
        if (existingFragment != null && existingFragment::class.java == fragmentClass) {
            transaction.remove(existingFragment)
            // The commit is asynchronous, so the removal is queued before the pop and add issued
            // by addFragment.
            transaction.commitAllowingStateLoss() // Commit the transaction to remove the fragment
        }
    }
}
