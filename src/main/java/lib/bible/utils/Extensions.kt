/*
 * Shared helpers: lifecycle-bound collection, package info across the API 33 split, view
 * animations, a timed ViewPager2 page change, scrolling to a descendant, a typed serializable
 * extra and a text-change Flow. Most extensions come with a plain twin that takes the receiver
 * first. The twin gets a @JvmName because both would compile to the same static method signature
 * on Extensions. The banner helpers chain: the root slides and fades in, and only when that ends
 * do the star animation and the shimmer text fade in and start.
 */
package lib.bible.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import lib.bible.custom.ShimmerTextView

/** The text of a text view without its styling. */
fun textViewToPlainText(textView: TextView): String = textView.text.toString()

/**
 * Small helpers used across the screens. Most come in two forms: an extension, and a plain
 * function taking the receiver first.
 */
object Extensions {
    private const val FADE_DURATION = 300L

    /** Runs [block] each time the owner reaches STARTED and cancels it when it stops. */
    fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

    @JvmName("repeatOnStartedOf")
    fun repeatOnStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.repeatOnStarted(block)

    fun getPackageInfoCompat(packageManager: PackageManager, packageName: String): PackageInfo =
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the flags go in as PackageInfoFlags; 0 asks for no extra fields in
            // either branch.
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }

    // PackageInfoCompat reads the long version code on newer APIs and the int one before them.
    fun getAppVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(getPackageInfoCompat(context.packageManager, context.packageName))

    /** Makes the view visible and fades it in; [onEnd] runs once it is fully shown. */
    fun View.fadeIn(duration: Long = FADE_DURATION, onEnd: (() -> Unit)? = null) {
        visibility = View.VISIBLE
        // Alpha resets to 0 so a half-faded view still fades in from transparent; onEnd does not
        // run if the animation is cancelled.
        alpha = 0f
        animate().alpha(1f).setDuration(duration).withEndAction { onEnd?.invoke() }.start()
    }

    fun fadeIn(view: View, duration: Long) = view.fadeIn(duration)

    /** Fades the view out and then removes it from the layout. */
    fun fadeOut(view: View, duration: Long) {
        // Starts from the current alpha. The view leaves the layout only at the end, and its alpha
        // stays 0, which fadeIn resets.
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
    }

    /** "hello world" gives "Hello world". */
    fun String.isCurlyBracketed(): Boolean = trim().let { it.startsWith("{") && it.endsWith("}") }

    // Whitespace is trimmed first, so " [1] " and "[]" count, while "[" does not.
    fun String.isSquareBracketed(): Boolean = trim().let { it.startsWith("[") && it.endsWith("]") }

    /** Scrolls to [item] by a fake drag, so the page change takes [duration] ms. */
    fun ViewPager2.setCurrentItemWithDuration(item: Int, duration: Long) {
        // Pixels to drag: a 1080 px wide pager going from page 0 to page 2 drags 2160 px, and
        // going back gives a negative distance.
        val distance = width * (item - currentItem)
        var dragged = 0
        ValueAnimator.ofInt(0, distance).apply {
            this.duration = duration
            addUpdateListener {
                val value = it.animatedValue as Int
                // Drags only the change since the last frame, negated because dragging left moves
                // forward: animated values 0, 540 and 1080 drag by -540 twice.
                fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    endFakeDrag()
                }
            })
            start()
        }
    }

    fun String.capitalizeFirst(): String =
        replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    @JvmName("capitalizeFirstOf")
    fun capitalizeFirst(text: String): String = text.capitalizeFirst()

    /** The text as a plain string; null gives "". */
    fun toString(text: CharSequence?): String = text?.toString() ?: ""

    /** 7 gives "07"; two or more digits stay as they are. */
    fun toTwoDigitString(value: Int): String = String.format(Locale.US, "%02d", value)

    /**
     * Slides the view up into place while it fades in. A banner's star animation and shimmer
     * text, when given, fade in after it and then start.
     */
    fun View.showWithAnimation(duration: Long, lottie: LottieAnimationView? = null, text: ShimmerTextView? = null) {
        // Runs once the root has arrived, at the moment the star animation and the text begin
        // their own fades.
        showBannerAnimated(this, duration, lottie, text) {
            lottie?.playAnimation()
            text?.isShimmerEnabled = true
        }
    }

    @JvmName("showWithAnimationOf")
    fun showWithAnimation(view: View, duration: Long, lottie: LottieAnimationView? = null, text: ShimmerTextView? = null) =
        view.showWithAnimation(duration, lottie, text)

    /** Like showWithAnimation, but leaves starting the star animation and shimmer to the caller. */
    fun showBannerAnimated(
        root: View,
        duration: Long,
        lottie: LottieAnimationView?,
        text: TextView?,
        onShown: (() -> Unit)? = null
    ) {
        lottie?.alpha = 0f
        text?.alpha = 0f
        // Starts one view height below its place; a view not yet laid out has height 0 and starts
        // 1 px down.
        root.translationY = root.height.toFloat().coerceAtLeast(1f)
        root.visibility = View.VISIBLE
        root.alpha = 0f
        // The end action holds the second stage, so cancelling this animation also skips the star
        // animation, the shimmer and onShown.
        root.animate().alpha(1f).translationY(0f).setDuration(duration).withEndAction {
            lottie?.animate()?.alpha(1f)?.setDuration(duration)?.start()
            text?.animate()?.alpha(1f)?.setDuration(duration)?.start()
            onShown?.invoke()
        }.start()
    }

    /** Hides a banner at once, stopping its entrance animation. */
    fun resetBanner(banner: ViewBinding) {
        // Cancelling drops the pending end action; alpha and offset stay where the animation left
        // them.
        banner.root.animate().cancel()
        banner.root.visibility = View.GONE
    }

    /** Smoothly scrolls this scroll view until [child] (any descendant) is at its top. */
    fun ViewGroup.scrollToView(child: View) {
        val rect = android.graphics.Rect()
        child.getDrawingRect(rect)
        // The child's rect is moved from its own coordinates into this group's, so its top becomes
        // the scroll target; the child must be a descendant.
        offsetDescendantRectToMyCoords(child, rect)
        when (this) {
            is NestedScrollView -> smoothScrollTo(0, rect.top)
            is ScrollView -> smoothScrollTo(0, rect.top)
            else -> scrollTo(0, rect.top)
        }
    }

    @JvmName("scrollToViewOf")
    fun scrollToView(scrollView: ViewGroup, child: View) = scrollView.scrollToView(child)

    fun <T : Serializable> Intent.getSerializableExtraCompat(key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getSerializableExtra(key, clazz)
        } else {
            // Before API 33 the untyped getter's result is cast; null stays null, and a value of
            // another type throws ClassCastException.
            @Suppress("DEPRECATION")
            clazz.cast(getSerializableExtra(key))
        }

    @JvmName("getSerializableExtraCompatOf")
    fun <T : Serializable> getSerializableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? =
        intent.getSerializableExtraCompat(key, clazz)

    /** Emits the text on every change while collected. */
    fun EditText.textChangesToFlow(): Flow<CharSequence?> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only onTextChanged emits; trySend never blocks the text callback.
                trySend(s)
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        addTextChangedListener(watcher)
        // Each collection registers its own watcher, which is removed when the collector cancels.
        awaitClose { removeTextChangedListener(watcher) }
    }
}
