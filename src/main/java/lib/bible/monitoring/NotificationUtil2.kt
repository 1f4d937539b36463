/*
 * Builds and posts three custom-layout notifications: a review notification showing either a saved
 * verse or an AI question, a prayer notification, and an emotion notification built from a stored
 * memo. Each builder first calls its create*Channel method, which sets the matching lateinit
 * channel id. It then picks content from repositories, preferences or the clock, fills small and
 * expanded RemoteViews whose layout depends on the API level, and attaches PendingIntents that
 * open activities or send an in-app broadcast. showPrayNotification and showEmotionNotification
 * run the builders in a coroutine, check a preference and the notification permission, post under
 * fixed ids and log an event. pickRandomBookItem stores selectedId, which the content-popup intent
 * reads, so it has to run before the review views are filled.
 */
package lib.bible.monitoring

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.aichat.AiChatActivity
import lib.bible.aichat.room.AIQuestionRepository
import lib.bible.aichat.room.QuestionContent
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BookItem
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.UserDBHelper
import lib.bible.editedlist.ContentPopupActivity
import lib.bible.pray.PrayActivity
import lib.bible.userdelivery.MemoDeliveryActivity
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.FunctionUtil

object NotificationUtil2 {
    /**
     * Fixed notification ids. notify with the same id replaces the notification already shown
     * under it, and the cancel* methods remove a notification by these ids.
     */
    val reviewNotiId = 1000
    val prayNotiId = 1051
    val emotionNotiId = 1052

    private val appRunningNotiId = 100001
    /**
     * Written only inside pickRandomBookItem. selectedId keeps the id of the last picked saved
     * item, and it keeps its old value when the saved list is empty. getContentPopupPendingIntent
     * reads it when it builds the tap intent.
     */
    private var randomIndex = 0
    private var selectedId = 0
    private val maxItems = 8

    /**
     * These ids are set only by the create*Channel functions, which every builder calls first.
     */
    lateinit var channelId: String
    /**
     * Reading any of these ids before its create*Channel call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prayChannelId: String
    lateinit var emotionChannelId: String

    /**
     * Locks on the object's monitor, so two concurrent picks can't interleave their writes to
     * randomIndex and selectedId. It returns null when the saved list is empty. Otherwise it looks
     * up the chosen id at the current edit level, and that lookup can itself yield null.
     */
    @Synchronized
    fun pickRandomBookItem(): BookItem? {
        val items = EditedDataManager.getItems()
        if (items.size > 0) {
            // The index comes from FunctionUtil.randomInt given the list size. The chosen id, not
            // the index, is what later reaches the popup intent through selectedId.
            randomIndex = FunctionUtil.randomInt(items.size)
            var mId = items[randomIndex]
            selectedId = mId
            CLog.d("gggggmldis", "mId    " + mId)
            return EditedDataManager.findBookItem(EditedItems.Level.currentLevel, mId)
        }
        return null
    }

    /**
     * The expanded review view takes noti_review_big below API 31 and noti_review_big_new from 31
     * on. Both are always filled by fillReviewView and never by fillReviewViewOver12, so on 31+
     * the expanded view shows the plain verse text and sets the AI subtitle, while the collapsed
     * view does neither.
     */
    private fun makeBigContentViewReview(
        context: Context,
        bookItem: BookItem?,
        aiQuestion: QuestionContent?
    ): RemoteViews {
        val view = if (Build.VERSION.SDK_INT < 31) {
            RemoteViews(context.packageName, R.layout.noti_review_big)
        } else {
            RemoteViews(context.packageName, R.layout.noti_review_big_new)
        }
        return fillReviewView(context, bookItem, view, aiQuestion)
    }

    /**
     * The expanded emotion view. With a null content it sets no text, so the layout's own text
     * shows, and a tap opens the prayer screen. With content it shows the title and the quoted
     * text and makes bottom_field visible, and a tap opens the memo. Any exception yields null,
     * and the builder then gets no custom expanded view.
     */
    private suspend fun makeBigContentViewEmotion(
        context: Context,
        content: UserContent?
    ): RemoteViews? {
        try {
            // "> 30" is the same split as "< 31" in the review views: API 31 and above take the
            // newer layouts.
            val view = if (Build.VERSION.SDK_INT > 30) {
                RemoteViews(context.packageName, R.layout.layout_open_notification2)
            } else {
                RemoteViews(context.packageName, R.layout.layout_open_notification2_11)
            }
            val pendingIntent: PendingIntent?
            if (content == null) {
                pendingIntent = getPrayPendingIntent(context)
            } else {
                view.setTextViewText(R.id.title_field, content.getTitle(context))
                // Wraps the memo text in quotes and adds a period. For example, the text Be still
                // becomes "Be still".
                view.setTextViewText(R.id.content_field, "\"" + content.getText() + "\".")
                view.setViewVisibility(R.id.bottom_field, View.VISIBLE)
                pendingIntent = getMemoPendingIntent(context, content)
            }
            view.setOnClickPendingIntent(R.id.root_layout, pendingIntent)
            return view
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * The expanded prayer view returns null when prayMent is null. Otherwise the title resource
     * picks a category code, the text is filled in, and a tap target is attached. Any exception
     * while filling also yields null.
     */
    private fun makeBigContentViewPray(
        context: Context,
        prayMent: String?,
        ment: Int,
        content: UserContent?
    ): RemoteViews? {
        val view = if (Build.VERSION.SDK_INT > 30) {
            RemoteViews(context.packageName, R.layout.layout_open_notification1)
        } else {
            RemoteViews(context.packageName, R.layout.layout_open_notification1_11)
        }

        return if (prayMent != null) {
            try {
                var divideNo = "0"
                // Maps the title resource to the category_code sent to PrayActivity. For example,
                // pray_morning gives "2" and pray_thanks gives "10". pray_mine and any other
                // resource keep "0". makeContentViewPray repeats this mapping, so both must stay
                // in step or the two views open different categories.
                when (ment) {
                    R.string.pray_morning -> {
                        divideNo = "2"
                    }

                    R.string.pray_evening -> {
                        divideNo = "3"
                    }

                    R.string.pray_spirit -> {
                        divideNo = "21"
                    }

                    R.string.pray_repentance -> {
                        divideNo = "22"
                    }

                    R.string.pray_thanks -> {
                        divideNo = "10"
                    }

                    else -> {}
                }

                view.setTextViewText(R.id.title_field, context.getString(ment))
                view.setTextViewText(R.id.content_field, prayMent)

                // bottom_field is only written when a memo backs the notification. Otherwise the
                // layout's default text remains.
                if (content != null) {
                    view.setTextViewText(R.id.bottom_field, context.getString(R.string.noti_memo_ment))
                }
                view.setImageViewResource(R.id.icon_field, R.drawable.noti_pray)
                // A tap opens the memo when content is present. Otherwise it opens PrayActivity
                // with the divideNo chosen above.
                view.setOnClickPendingIntent(
                    R.id.root_layout,
                    getPrayOrMemoPendingIntent(
                        context,
                        divideNo,
                        content
                    )
                )
                view
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * The collapsed review view. Below API 31 it takes the old layout and fillReviewView. From 31
     * on it takes the new layout and fillReviewViewOver12, which formats the verse text
     * differently.
     */
    private fun makeContentViewReview(
        context: Context,
        bookItem: BookItem?,
        aiQuestion: QuestionContent?
    ): RemoteViews {
        return if (Build.VERSION.SDK_INT < 31) {
            val contentView = RemoteViews(context.packageName, R.layout.noti_review)
            fillReviewView(context, bookItem, contentView, aiQuestion)
        } else {
            val contentView = RemoteViews(context.packageName, R.layout.noti_review_new)
            fillReviewViewOver12(context, bookItem, contentView, aiQuestion)
        }
    }

    /**
     * The collapsed emotion view. With no memo it shows fixed prompt strings and opens the prayer
     * screen. With a memo it shows the memo title and quoted text and opens the memo. Unlike the
     * expanded view, it never touches bottom_field. An exception yields null.
     */
    private suspend fun makeContentViewEmotion(
        context: Context,
        content: UserContent?
    ): RemoteViews? {
        try {
            val contentView = if (Build.VERSION.SDK_INT > 30) {
                RemoteViews(context.packageName, R.layout.layout_notification2)
            } else {
                RemoteViews(context.packageName, R.layout.layout_notification2_11)
            }

            val pendingIntent: PendingIntent?
            if (content == null) {
                contentView.setTextViewText(R.id.title_field, context.getString(R.string.noti_emotion))
                contentView.setTextViewText(R.id.content_field, context.getString(R.string.noti_emotion_ment1))
                pendingIntent = getPrayPendingIntent(context)
            } else {
                contentView.setTextViewText(R.id.title_field, content.getTitle(context))
                contentView.setTextViewText(R.id.content_field, "\"" + content.getText() + "\".")
                pendingIntent = getMemoPendingIntent(context, content)
            }

            contentView.setOnClickPendingIntent(R.id.root_layout, pendingIntent)
            return contentView
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * Fills a review layout in a fixed order of priority: bookItem first, then aiQuestion, then
     * the empty state. When both are non-null, the verse is shown and the question is ignored.
     * Only the first two cases wire the next button; in the empty case the button keeps no click
     * action.
     */
    private fun fillReviewView(
        context: Context,
        bookItem: BookItem?,
        contentView: RemoteViews,
        aiQuestion: QuestionContent?
    ): RemoteViews {
        if (bookItem != null) {
            contentView.setViewVisibility(R.id.layout_review, View.VISIBLE)
            contentView.setViewVisibility(R.id.layout_nothing_review, View.GONE)

            // Builds the reference as "title chapter:verse". For example, title Psalms, chapter 23
            // and verse 1 give "Psalms 23:1".
            contentView.setTextViewText(
                R.id.text_book_info,
                bookItem.title + " " + bookItem.chapter + ":" + bookItem.verse
            )
            contentView.setTextViewText(R.id.text_content, bookItem.contents)

            contentView.setOnClickPendingIntent(R.id.button_next, getNextBroadcastIntent(context))
            // Opens the saved-content popup, which identifies the item through selectedId, the id
            // most recently picked by pickRandomBookItem.
            contentView.setOnClickPendingIntent(
                R.id.container_noti_review,
                getContentPopupPendingIntent(context)
            )
        } else if (aiQuestion != null) {
            contentView.setViewVisibility(R.id.layout_review, View.VISIBLE)
            contentView.setViewVisibility(R.id.layout_nothing_review, View.GONE)

            // In the AI case the book-info line shows a fixed subtitle instead of a verse
            // reference.
            contentView.setTextViewText(
                R.id.text_book_info,
                context.getString(R.string.noti_ai_sub)
            )
            // Shows the question text followed by a fixed symbol suffix.
            contentView.setTextViewText(R.id.text_content, aiQuestion.question + " \uD83D\uDC49")
            contentView.setOnClickPendingIntent(R.id.button_next, getNextBroadcastIntent(context))

            contentView.setOnClickPendingIntent(
                R.id.container_noti_review,
                getAiChatPendingIntent(context, aiQuestion)
            )
        } else {
            // Neither a verse nor a question is available. The review block is hidden, the empty
            // block is shown, and a tap opens the main screen.
            contentView.setViewVisibility(R.id.layout_review, View.GONE)
            contentView.setViewVisibility(R.id.layout_nothing_review, View.VISIBLE)

            contentView.setOnClickPendingIntent(R.id.container_noti_review, getMainPendingIntent(context))
        }
        return contentView
    }
    /**
     * Has the same priority as fillReviewView (verse, then question, then empty), but hands each
     * case to its own fill helper. It logs both inputs at warning level first.
     */
    private fun fillReviewViewOver12(
        context: Context,
        bookItem: BookItem?,
        contentView: RemoteViews,
        aiQuestion: QuestionContent?
    ): RemoteViews {
        CLog.w("makeContentViewInternalOver12", "bookItem ${bookItem}")
        CLog.w("makeContentViewInternalOver12", "aiQuestion ${aiQuestion}")

        if (bookItem != null) {
            // bookItem 처리 로직 (예: 뷰 설정)
            fillBookItemView(context, contentView, bookItem)
        } else if (aiQuestion != null) {
            // aiQuestion 처리 로직 (예: 뷰 설정)
            fillAiQuestionView(context, contentView, aiQuestion)
        } else {
            // 둘 다 null인 경우의 기본 처리
            fillEmptyReviewView(context, contentView)
        }

        return contentView
    }

    /**
     * The collapsed prayer view. It has the same null handling and category mapping as
     * makeBigContentViewPray, but it never writes bottom_field, so it doesn't show the memo line.
     */
    private fun makeContentViewPray(
        context: Context,
        prayMent: String?,
        ment: Int,
        content: UserContent?
    ): RemoteViews? {
        val view = if (Build.VERSION.SDK_INT > 30) {
            RemoteViews(context.packageName, R.layout.layout_notification1)
        } else {
            RemoteViews(context.packageName, R.layout.layout_notification1_11)
        }

        return if (prayMent != null) {
            try {
                var divideNo = "0"
                when (ment) {
                    R.string.pray_morning -> {
                        divideNo = "2"
                    }

                    R.string.pray_evening -> {
                        divideNo = "3"
                    }

                    R.string.pray_spirit -> {
                        divideNo = "21"
                    }

                    R.string.pray_repentance -> {
                        divideNo = "22"
                    }

                    R.string.pray_thanks -> {
                        divideNo = "10"
                    }

                    else -> {}
                }

                view.setTextViewText(R.id.title_field, context.getString(ment))
                view.setTextViewText(R.id.content_field, prayMent)
                view.setImageViewResource(R.id.icon_field, R.drawable.noti_pray)
                view.setOnClickPendingIntent(
                    R.id.root_layout,
                    getPrayOrMemoPendingIntent(context, divideNo, content)
                )
                view
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Never writes text_book_info, so in the 31+ collapsed layout that view keeps whatever text
     * the layout defines.
     */
    private fun fillAiQuestionView(
        context: Context,
        contentView: RemoteViews,
        aiQuestion: QuestionContent
    ) {
        // aiQuestion 처리 로직
        contentView.setViewVisibility(R.id.layout_review, View.VISIBLE)
        contentView.setViewVisibility(R.id.layout_nothing_review, View.GONE)
        contentView.setTextViewText(R.id.text_content, aiQuestion.question + " \uD83D\uDC49")
        contentView.setOnClickPendingIntent(R.id.button_next, getNextBroadcastIntent(context))
        contentView.setOnClickPendingIntent(
            R.id.container_noti_review,
            getAiChatPendingIntent(context, aiQuestion)
        )
    }

    /**
     * Puts the reference both in the header and in front of the body. For example, Psalms 23:1
     * gives the header "Psalms 23:1" and a body of the fixed prefix, then "(Psalms 23:1) ", then
     * the verse text.
     */
    private fun fillBookItemView(
        context: Context,
        contentView: RemoteViews,
        bookItem: BookItem
    ) {
        // bookItem 처리 로직
        contentView.setViewVisibility(R.id.layout_review, View.VISIBLE)
        contentView.setViewVisibility(R.id.layout_nothing_review, View.GONE)
        contentView.setTextViewText(
            R.id.text_book_info,
            "${bookItem.title} ${bookItem.chapter}:${bookItem.verse}"
        )
        contentView.setTextViewText(
            R.id.text_content,
            "✝\uFE0F ("+ "${bookItem.title} ${bookItem.chapter}:${bookItem.verse}) " + bookItem.contents
        )
        contentView.setOnClickPendingIntent(R.id.button_next, getNextBroadcastIntent(context))
        contentView.setOnClickPendingIntent(
            R.id.container_noti_review,
            getContentPopupPendingIntent(context)
        )
    }

    /**
     * Wires only the container tap to the main screen. The next button keeps no click action here.
     */
    private fun fillEmptyReviewView(context: Context, contentView: RemoteViews) {
        // 둘 다 null일 때의 처리 로직
        contentView.setViewVisibility(R.id.layout_review, View.GONE)
        contentView.setViewVisibility(R.id.layout_nothing_review, View.VISIBLE)
        contentView.setOnClickPendingIntent(R.id.container_noti_review, getMainPendingIntent(context))
    }

    /**
     * Does nothing unless the NOTIFICATION_EMOTION preference is true, and it defaults to false.
     * The coroutine runs in a new Main scope that isn't tied to any lifecycle. It builds the
     * notification first, suspending for the repository read on IO, and then checks the
     * permission. When the check fails it returns without posting or logging. A post under
     * emotionNotiId replaces any earlier emotion notification.
     */
    fun showEmotionNotification() {
        val context = BaseApplication2.getAppContext()
        if (SharedPreferenceManager.getBoolean("NOTIFICATION_EMOTION", false)) {
            val notificationManager = NotificationManagerCompat.from(context)
            CoroutineScope(Dispatchers.Main).launch {
                val notification: Notification = getContentEmotionNoti(context)
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@launch
                }
                notificationManager.notify(emotionNotiId, notification)

                // The event log goes through the process lifecycle scope on IO, so it isn't
                // cancelled along with the short-lived Main scope above.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    EventLogger.sendEventLog("call_noti_emotion")
                }
            }
        }
    }

    /**
     * Works like showEmotionNotification, but it is gated on NOTIFICATION_PRAY, also false by
     * default. It posts under prayNotiId and logs call_noti_pray only after a successful notify.
     */
    fun showPrayNotification() {
        val context = BaseApplication2.getAppContext()
        if (SharedPreferenceManager.getBoolean("NOTIFICATION_PRAY", false)) {
            val notificationManager = NotificationManagerCompat.from(context)
            CoroutineScope(Dispatchers.Main).launch {
                val notification: Notification = getContentPrayNoti(context)
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@launch
                }
                notificationManager.notify(prayNotiId, notification)

                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    EventLogger.sendEventLog("call_noti_pray")
                }
            }
        }
    }

    fun cancelEmotionNotification() {
        val context = BaseApplication2.getAppContext()
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(emotionNotiId)
    }

    /**
     * Unlike the other cancel methods, it takes a caller-supplied context and uses the platform
     * NotificationManager instead of the compat wrapper.
     */
    fun cancelAppRunningNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(appRunningNotiId)
    }

    fun cancelPrayNotification() {
        val context = BaseApplication2.getAppContext()
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(prayNotiId)
    }

    /**
     * The id is the package name plus ".EMOTION". It is assigned on every call and on every API
     * level, so the builders can pass it to NotificationCompat.Builder even below API 26. The
     * channel itself is created only on API 26+ and only if it doesn't exist yet. Once created,
     * its importance, badge and lock-screen settings are owned by the system and the user, so
     * changing them here only takes effect under a new id suffix.
     */
    fun createEmotionChannel(context: Context) {
        emotionChannelId = context.packageName + ".EMOTION"
        CLog.d("NOTI_CHANNEL", "CHANNEL :: $emotionChannelId")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.getNotificationChannel(emotionChannelId) == null) {
                val notificationChannel =
                    NotificationChannel(
                        emotionChannelId,
                        context.getString(R.string.noti_channel_app_running),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationChannel.setShowBadge(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * Does the same as createEmotionChannel with the suffix ".NOTI_V1". It is used by both review
     * builders. All three channels share the same display-name string.
     */
    fun createNotiChannel(context: Context) {
        channelId = context.packageName + ".NOTI_V1"
        CLog.d("NOTI_CHANNEL", "CHANNEL :: $channelId")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel =
                    NotificationChannel(
                        channelId,
                        context.getString(R.string.noti_channel_app_running),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationChannel.setShowBadge(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * Does the same as createEmotionChannel with the suffix ".PRAY1", for the prayer notification.
     */
    fun createPrayChannel(context: Context) {
        prayChannelId = context.packageName + ".PRAY1"
        CLog.d("NOTI_CHANNEL", "CHANNEL :: $prayChannelId")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.getNotificationChannel(prayChannelId) == null) {
                val notificationChannel =
                    NotificationChannel(
                        prayChannelId,
                        context.getString(R.string.noti_channel_app_running),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationChannel.setShowBadge(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * Creates the channel first so emotionChannelId is set before the builder reads it. The memo
     * is read on IO. After the coin flip below, the same content value goes to both views, so the
     * collapsed and expanded views always agree. Both API branches set the same options: silent,
     * alert only once, colorized, ongoing and not auto-cancelled.
     */
    suspend fun getContentEmotionNoti(context: Context): Notification {
        createEmotionChannel(context)
        val pray = withContext(Dispatchers.IO) {
            UserRepository.getInstance().getEmotionContent("pray")
        }
        // A found memo is shown only about half of the time
        val content = if (pray == null || java.util.Random().nextInt(2) != 1) pray else null
        // Either view can be null if filling it throws. The builder then shows no custom layout
        // for that size.
        val contentView = makeContentViewEmotion(context, content)
        val bigContentView = makeBigContentViewEmotion(context, content)
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT < 31) {
            builder = NotificationCompat.Builder(context, emotionChannelId)
                .setSmallIcon(R.drawable.bible_noti_icon_6)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setSilent(true)
                .setColorized(true)
                .setOnlyAlertOnce(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.noti_reivew_bg_gradient1
                    )
                )
                .setAutoCancel(false)
                .setOngoing(true)
                .setChannelId(emotionChannelId)
        } else {
            builder = NotificationCompat.Builder(context, emotionChannelId)
                .setSmallIcon(R.drawable.bible_noti_icon_6)
                .setColorized(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSilent(true)
                .setOnlyAlertOnce(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.noti_reivew_bg_gradient1
                    )
                )
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setChannelId(emotionChannelId)
        }
        return builder.build()
    }

    /**
     * Picks a title by time of day, then the text to match it. With pray_mine it reads the user's
     * prayer memo on IO and quotes it. If there is no memo, it switches the title to pray_spirit
     * and takes random text, so the category code becomes "21". For example, at hour 14 the random
     * pick may give pray_mine, and with no memo it ends up as pray_spirit. A null text makes both
     * make*Pray helpers return null, so no custom views are set.
     */
    suspend fun getContentPrayNoti(context: Context): Notification {
        createPrayChannel(context)
        var str: String?
        var user: UserContent? = null
        var ment = pickPrayTitleRes()
        if (ment == R.string.pray_mine) {
            str = withContext(Dispatchers.IO) {
                user = UserRepository.getInstance().getPrayContent("pray")
                if (user != null) {
                    "\"" + user?.getText() + "\"."
                } else {
                    // Reassigning ment inside the IO block changes the title and category that the
                    // views use below.
                    ment = R.string.pray_spirit
                    AlwaysPrayDbHelper.getInstance().getRandomNotification()
                }
            }
        } else {
            // This read runs in the caller's coroutine context. Only the pray_mine branch switches
            // to IO.
            str = AlwaysPrayDbHelper.getInstance().getRandomNotification()
        }

        val builder: NotificationCompat.Builder
        // Both API branches set identical options. user is passed on so a tap opens the memo when
        // one was found.
        if (Build.VERSION.SDK_INT < 31) {
            builder = NotificationCompat.Builder(context, prayChannelId)
                .setSmallIcon(R.drawable.bible_noti_icon_6)
                .setColorized(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSilent(true)
                .setOnlyAlertOnce(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.noti_reivew_bg_gradient1
                    )
                )
                .setCustomContentView(makeContentViewPray(context, str, ment, user))
                .setCustomBigContentView(makeBigContentViewPray(context, str, ment, user))
                .setChannelId(prayChannelId)
        } else {
            builder = NotificationCompat.Builder(context, prayChannelId)
                .setSmallIcon(R.drawable.bible_noti_icon_6)
                .setColorized(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSilent(true)
                .setOnlyAlertOnce(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.noti_reivew_bg_gradient1
                    )
                )
                .setCustomContentView(makeContentViewPray(context, str, ment, user))
                .setCustomBigContentView(makeBigContentViewPray(context, str, ment, user))
                .setChannelId(prayChannelId)
        }
        return builder.build()
    }

    /**
     * The non-suspending review builder. It differs from getContentReviewNoti in four ways: it
     * uses the launcher icon, it is not ongoing (so the user can dismiss it), it sets high
     * priority on 31+, and it logs no event. The verse is always picked first, so selectedId is
     * updated even when the verse is later dropped.
     */
    fun buildReviewNotification(): Notification {
        val context = BaseApplication2.getAppContext()
        createNotiChannel(context)
        var bookItem: BookItem? = pickRandomBookItem()
        var aiQuestion: QuestionContent? =
            null
        // getInstance() may return null, and the question is then null. When the question is
        // dropped, the empty review view shows instead.
        var aiQuestion2 = AIQuestionRepository.getInstance()?.getRandomOneQuestion()

        var notiAISetting = SharedPreferenceManager.getBoolean("PRIMARY_NOTI_AI_ON", true)
        var notiFavoriteSetting = SharedPreferenceManager.getBoolean("PRIMARY_NOTI_BOOK_ON", true)
        // The choice rules: with AI and saved items both on, a picked verse goes through a coin
        // flip, and with no verse the question is used. With AI only, the question is used and the
        // verse is dropped. With saved items only, the question stays null. With both off, see the
        // last branch.
        if (notiAISetting) {
            if (notiFavoriteSetting) {
                if (bookItem != null) {
                    // choice 1 swaps the verse for the question, which may be null and then gives
                    // the empty view. choice 0 keeps the verse.
                    val choice = listOf(0, 1).random()
                    if (choice == 1) {
                        bookItem = null
                        aiQuestion = aiQuestion2
                    } else {
                        aiQuestion = null
                    }
                } else {
                    aiQuestion = aiQuestion2
                }
            } else {
                aiQuestion = aiQuestion2
                bookItem = null
            }
        } else {
            // With both settings off, the question is set but the picked verse is kept. The fill
            // helpers check the verse first, so the verse shows when one was picked, and the
            // question shows otherwise.
            if (notiFavoriteSetting) {
                // only the bookItem is shown
            } else {
                aiQuestion = aiQuestion2
            }
        }


        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT < 31) {
            builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setCustomContentView(makeContentViewReview(context, bookItem, aiQuestion))
                .setCustomBigContentView(makeBigContentViewReview(context, bookItem, aiQuestion))
                .setSilent(true)
                .setOnlyAlertOnce(true)
                .setColorized(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.noti_reivew_bg_gradient1
                    )
                )
                .setAutoCancel(false)
                .setOngoing(false)
        } else {
            builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setColorized(true)
                .setAutoCancel(false)
                .setOngoing(false)
                .setSilent(true)
                .setOnlyAlertOnce(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.noti_reivew_bg_gradient1
                    )
                )
                .setCustomContentView(makeContentViewReview(context, bookItem, aiQuestion))
                .setCustomBigContentView(makeBigContentViewReview(context, bookItem, aiQuestion))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        }
        return builder.build()
    }

    /**
     * Applies the same choice rules as buildReviewNotification, then logs which kind was chosen
     * and builds an ongoing notification on the review channel. Only the 31+ branch sets
     * setOnlyAlertOnce.
     */
    suspend fun getContentReviewNoti(context: Context): Notification {
        createNotiChannel(context)

        var bookItem: BookItem? = pickRandomBookItem()

        var aiQuestion2 = AIQuestionRepository.getInstance()?.getRandomOneQuestion()
        var aiQuestion: QuestionContent? = null

        var notiAISetting = SharedPreferenceManager.getBoolean("PRIMARY_NOTI_AI_ON", true)
        var notiFavoriteSetting = SharedPreferenceManager.getBoolean("PRIMARY_NOTI_BOOK_ON", true)
        if (notiAISetting) {
            if (notiFavoriteSetting) {
                if (bookItem != null) {
                    val choice = listOf(0, 1).random()
                    if (choice == 1) {
                        bookItem = null
                        aiQuestion = aiQuestion2
                    } else {
                        aiQuestion = null
                    }
                } else {
                    aiQuestion = aiQuestion2
                }

            } else {
                aiQuestion = aiQuestion2
                bookItem = null
            }
        } else {
            if (notiFavoriteSetting) {
                // only the bookItem is shown
            } else {
                aiQuestion = aiQuestion2
            }

        }
        // The check order puts aiQuestion first. In the both-off case, where both values can be
        // set, it logs call_noti_question. When both are null it logs nothing.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            if (aiQuestion != null) {
                EventLogger.sendEventLog("call_noti_question")
            } else if (bookItem != null) {
                EventLogger.sendEventLog("call_noti_favorite")
            }
        }

        val builder: NotificationCompat.Builder
        val notification : Notification
        if (Build.VERSION.SDK_INT < 31) {
            builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.bible_noti_icon_6)
                .setCustomContentView(makeContentViewReview(context, bookItem, aiQuestion))
                .setCustomBigContentView(makeBigContentViewReview(context, bookItem, aiQuestion))
                .setSilent(true)
                .setColorized(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.noti_reivew_bg_gradient1
                    )
                )
                .setAutoCancel(false)
                .setOngoing(true)
                .setChannelId(channelId)
            notification = builder.build()
        } else {

            builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.bible_noti_icon_6)
                .setColorized(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSilent(true)
                .setOnlyAlertOnce(true)
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.noti_reivew_bg_gradient1
                    )
                )
                .setCustomContentView(makeContentViewReview(context, bookItem, aiQuestion))
                .setCustomBigContentView(makeBigContentViewReview(context, bookItem, aiQuestion))
                .setChannelId(channelId)
            notification = builder.build()
        }
        return notification
    }

    /**
     * Opens the prayer screen in category "500", flagged as coming from the emotion notification.
     * From API 31 on, a PendingIntent must declare its mutability, hence FLAG_MUTABLE.
     * FLAG_UPDATE_CURRENT overwrites the extras of any existing PendingIntent with the same
     * component and request code 2.
     */
    fun getPrayPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, PrayActivity::class.java)
        intent.setPackage(context.packageName)
        intent.putExtra("open_type", 3)
        intent.putExtra("category_code", "500")
        intent.putExtra("is_noti_emotion", true)
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                2,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                2,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    data class MemoContainer(var pendingIntent: PendingIntent, var content: UserContent?)

    /**
     * Also uses request code 2, but it stays separate from the prayer intent because the target
     * component differs. With a null content the intent carries no extras.
     */
    private suspend fun getMemoPendingIntent(
        context: Context,
        content: UserContent?
    ): PendingIntent {

        var intent = Intent(context, MemoDeliveryActivity::class.java)
        intent.setPackage(context.packageName)

        content?.let {
            intent.putExtra("type", content.getType())
            intent.putExtra("user_content", content)
            intent.putExtra("from_noti", true)
        }


        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                2,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                2,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Returns a title resource by the current hour. From 5 to 11, before prayer "2" is recorded,
     * it gives morning. Otherwise, if the hour is 2–17 or prayer "3" is recorded, it gives a
     * random one of four. Otherwise it gives evening. For example: hour 9 after "2" is random,
     * hour 3 is random, hour 20 without "3" is evening, and hour 1 without "3" is evening.
     */
    private fun pickPrayTitleRes(): Int {
        val helper = UserDBHelper.getInstance()
        // "HH" formats the hour as 00–23 in the device's default time zone, so toInt yields 0–23.
        val sdf = SimpleDateFormat("HH")
        val currentHour = sdf.format(Date()).toInt()

        if (currentHour in 5..11 && !helper.hasPrayed("2")) {
            return R.string.pray_morning // 오전 5시부터 11시 59분까지 morning 포맷 사용
        } else if ((currentHour < 18 && currentHour !in 0..1) || helper.hasPrayed(
                "3"
            )
        ) {
            // pray_mine can come only from this random pick. getContentPrayNoti then looks for a
            // user memo.
            val temp = listOf(R.string.pray_spirit, R.string.pray_repentance, R.string.pray_thanks, R.string.pray_mine).random()
            return temp
        } else {
            return R.string.pray_evening // 기본적으로 evening 포맷 사용
        }
    }

    /**
     * Puts the question in as a Parcelable extra under questionContentNoti and targets
     * AiChatActivity with request code 1. FLAG_UPDATE_CURRENT makes every posted notification that
     * shares this PendingIntent carry the most recently built question.
     */
    private fun getAiChatPendingIntent(context: Context, questionContent: QuestionContent?): PendingIntent {
        // 데이터를 포함하는 번들 생성
        val dataToStore: ArrayList<Int> = arrayListOf()
        dataToStore.add(selectedId)

        val bundle = Bundle()
        bundle.putParcelable("questionContentNoti", questionContent)

        val intent = Intent(context, AiChatActivity::class.java)
        intent.setPackage(context.packageName)

        intent.putExtras(bundle)

        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                null
            )
        } else {
            PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Opens the saved-content popup with a one-item list holding selectedId. idx 0 points at that
     * single entry, and edit_level is the current level, so the popup shows the item
     * pickRandomBookItem last chose.
     */
    private fun getContentPopupPendingIntent(context: Context): PendingIntent {
        val mList: MutableList<Int> = mutableListOf()
        mList.add(selectedId)
        CLog.d("gggggmldis","getPIContentPopupActivity   mId    " + mList[0])

        val bundle = Bundle()
        bundle.putInt("idx", 0)
        bundle.putInt("edit_level", EditedItems.Level.currentLevel)
        // The cast succeeds because mutableListOf returns a java.util.ArrayList on the JVM, and
        // ArrayList is Serializable.
        bundle.putSerializable("list", mList as ArrayList)
        bundle.putBoolean("is_move_main", true)
        bundle.putString("title", context.getString(R.string.favorite_text)) //notification expand: 즐겨찾기 텍스트
        bundle.putBoolean("push_noti", true)

        val intent = Intent(context, ContentPopupActivity::class.java)
        intent.setPackage(context.packageName)

        intent.putExtras(bundle)

        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                null
            )
        } else {
            PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Opens the main activity with NEW_TASK and CLEAR_TOP. With no FLAG_UPDATE_CURRENT, an
     * existing matching PendingIntent is returned unchanged, and this intent has no extras to
     * update anyway.
     */
    private fun getMainPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.setPackage(context.packageName)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_MUTABLE,
            null
        )

    }

    /**
     * Tapping next sends the app's ACTION_PUSH_NEXT broadcast. setPackage confines it to this
     * package. The intent has no extras, so every notification can share one PendingIntent.
     */
    private fun getNextBroadcastIntent(context: Context): PendingIntent {
        val intent = Intent(BaseApplication2.ACTION_PUSH_NEXT)
        intent.setPackage(context.packageName)
        return PendingIntent.getBroadcast(
            context,
            1,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Shared by both prayer views. A memo opens MemoDeliveryActivity with the memo and its type.
     * Without a memo it opens PrayActivity in the given category and flags is_noti_pray. Request
     * code 1 doesn't collide with the code-2 intents or with other code-1 intents whose target
     * components differ.
     */
    private fun getPrayOrMemoPendingIntent(
        context: Context,
        divideNo: String,
        content: UserContent?
    ): PendingIntent {
        val intent: Intent
        if (content != null) {
            intent = Intent(
                context,
                MemoDeliveryActivity::class.java
            )
            intent.putExtra("user_content", content)
            intent.putExtra("type", content.getType())
            intent.putExtra("from_noti", true)
            intent.setPackage(context.packageName)
        } else {
            intent = Intent(context, PrayActivity::class.java)
            intent.setPackage(context.packageName)
            intent.putExtra("open_type", 3)
            intent.putExtra("category_code", divideNo)
            intent.putExtra("is_noti_pray", true)
        }

        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
