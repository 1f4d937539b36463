/*
 * Static functions that fill a delivery-box row's views from a DeliveryBox or DeliveryBoxItem.
 * Most of them branch on the box's type string; memo and weather boxes also read extraData and
 * extraData2 to choose images, counts and text. A view that is not attached yet puts off its work
 * through an attach listener that removes itself, because both the lifecycle-scoped memo count and
 * the typing animation run on an attached view. The slash-separated indexString decides whether
 * two images are hidden.
 */
package lib.bible.delivery

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.R
import lib.bible.utils.UiUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.weather.WeatherConnection

object DeliveryDataBindingAdapter {

    /**
     * Sets VISIBLE first because a recycled row may have been hidden by an earlier delivery-type
     * bind. Delivery boxes then hide the view, and any unknown type leaves it visible with
     * whatever it showed before.
     */
    @JvmStatic
    fun bindBoxAnimation(view: LottieAnimationView, data: DeliveryBox) {
        view.visibility = View.VISIBLE

        when (data.type) {
            DeliveryBox.typeDelivery -> {
                view.visibility = View.GONE
                // 아무것도 표시하지 않음
            }

            DeliveryBox.typeEmotion -> {
                view.setAnimation(R.raw.delivery_emotion_box)
                // Emotion boxes loop without end, and playback starts only once the composition
                // has loaded.
                view.repeatCount = LottieDrawable.INFINITE
                view.addLottieOnCompositionLoadedListener {
                    CLog.w("playNow")
                    view.playAnimation()
                }
            }

            DeliveryBox.typeMemo -> {
                view.scaleType = ImageView.ScaleType.FIT_XY
                // A non-empty extraData2 is loaded as an image URL by Glide into the Lottie view.
                // Otherwise extraData picks one of four bundled icons, and any other value leaves
                // the previous image in place.
                if (!data.extraData2.isNullOrEmpty()) {
                    val url = data.extraData2
                    Glide.with(view).load(url).into(view)
                } else {
                    when (data.extraData) {
                        "wish" -> {
                            view.setImageResource(R.drawable.ic_delivbox_wish_list)
                        }

                        "pray" -> {
                            view.setImageResource(R.drawable.ic_delivbox_prayer_request)
                        }

                        "note" -> {
                            view.setImageResource(R.drawable.ic_delivbox_mynote)
                        }

                        "todo" -> {
                            view.setImageResource(R.drawable.ic_delivbox_todo_list)
                        }
                    }
                }
            }

            DeliveryBox.typeWeather -> {
                val wNum = data.extraData
                try {
                    // extraData is appended to "w" to look up a raw animation: "3" looks up "w3",
                    // and a null extraData looks up "wnull". Any exception from the lookup or from
                    // setAnimation is printed, and the view keeps its previous content.
                    val rawName = WeatherConnection.getRawResourceByName("w$wNum")
                    view.setAnimation(rawName)
                    view.addLottieOnCompositionLoadedListener {
                        view.playAnimation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
    }

    /**
     * Sets the follow-up text for each type. A type not listed leaves the text unchanged.
     */
    @JvmStatic
    fun bindBoxContinue(view: TextView, data: DeliveryBox) {
        when (data.type) {
            DeliveryBox.typeDelivery -> {
                view.text = view.context.getString(R.string.txt_read_continue)
            }

            DeliveryBox.typeEmotion -> {
                view.text = view.context.getString(R.string.txt_emotion_continue)
            }

            DeliveryBox.typeWeather -> {
                view.text = view.context.getString(R.string.txt_weather_continue)
            }

            // The view tree's lifecycle owner is found through the attached hierarchy. A view that isn't
            // attached yet waits for attach, and the listener removes itself so the load runs
            // once.
            DeliveryBox.typeMemo -> {
                CLog.w("WTF_JDI", "1111")
                if (view.isAttachedToWindow){
                    // If no lifecycle owner is found, the launch is skipped and the text stays as
                    // it was.
                    val lifecycleOwner = view.findViewTreeLifecycleOwner()
                    // The coroutine is tied to the owner's lifecycle, so it is cancelled when that
                    // lifecycle is destroyed.
                    lifecycleOwner?.lifecycleScope?.launch {
                        CLog.w("WTF_JDI", "2222")
                        // A null extraData ends the coroutine with no text set. The count is read
                        // on Dispatchers.Default, and the text is then set back on the main thread
                        // of the lifecycle scope.
                        val packageType = data.extraData ?: return@launch
                        CLog.w("WTF_JDI", "333")
                        val count = withContext(Dispatchers.Default) {
                            UserRepository().getMemoCount(packageType)
                        }
                        // The count is formatted into one of four strings. Any other extraData
                        // value still fetches the count but leaves the text unchanged.
                        when (data.extraData) {
                            "wish" -> {
                                view.text =
                                    view.context.getString(R.string.txt_memo_wish_continue, count)
                            }

                            "pray" -> {
                                view.text =
                                    view.context.getString(R.string.txt_memo_pray_continue, count)
                            }

                            "note" -> {
                                view.text =
                                    view.context.getString(R.string.txt_memo_note_continue, count)
                            }

                            "todo" -> {
                                view.text =
                                    view.context.getString(R.string.txt_memo_todo_continue, count)
                            }
                        }
                    }
                } else {
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            view.removeOnAttachStateChangeListener(this)
                            val lifecycleOwner = view.findViewTreeLifecycleOwner()
                            lifecycleOwner?.lifecycleScope?.launch {
                                CLog.w("WTF_JDI", "2222")
                                val packageType = data.extraData ?: return@launch
                                CLog.w("WTF_JDI", "333")
                                val count = withContext(Dispatchers.Default) {
                                    UserRepository().getMemoCount(packageType)
                                }
                                when (data.extraData) {
                                    "wish" -> {
                                        view.text =
                                            view.context.getString(R.string.txt_memo_wish_continue, count)
                                    }

                                    "pray" -> {
                                        view.text =
                                            view.context.getString(R.string.txt_memo_pray_continue, count)
                                    }

                                    "note" -> {
                                        view.text =
                                            view.context.getString(R.string.txt_memo_note_continue, count)
                                    }

                                    "todo" -> {
                                        view.text =
                                            view.context.getString(R.string.txt_memo_todo_continue, count)
                                    }
                                }
                            }
                        }

                        override fun onViewDetachedFromWindow(v: View) {

                        }
                    })
                }
            }
        }
    }

    /**
     * The view starts hidden so a recycled row of another type never shows weather text. Only
     * weather boxes show extraData2, and a null value shows as empty text.
     */
    @JvmStatic
    fun bindWeatherText(view: TextView, data: DeliveryBox) {
        view.visibility = View.GONE

        when (data.type) {
            DeliveryBox.typeWeather -> {
                view.text = data.extraData2
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Emotion boxes and unknown types both fall through to the else branch and get the delivery
     * icon.
     */
    @JvmStatic
    fun bindBoxIcon(view: ImageView, data: DeliveryBox) {
        when (data.type) {
            DeliveryBox.typeDelivery -> {
                view.setImageResource(R.drawable.delivery_icon)
            }

            DeliveryBox.typeMemo -> {
                view.setImageResource(R.drawable.ic_delivbox_memo)
            }

            DeliveryBox.typeWeather -> {
                view.setImageResource(lib.page.core.R.drawable.weather_icon)
            }

            else -> {
                view.setImageResource(R.drawable.delivery_icon)
            }
        }
    }

    /**
     * Builds the URL by appending imageUrl and ".webp" to a fixed base, so "a1" loads
     * ".../datas/a1.webp". The image is center-cropped first and then its corners are rounded by
     * 15 dp converted to pixels, so the corners apply to the cropped result.
     */
    @JvmStatic
    fun bindBoxImage(
        view: ImageView,
        data: DeliveryBoxItem,
        requestManager: RequestManager
    ) {
        CLog.d("WTF_JDI", "url: https://cdn.example/bible/datas/${data.imageUrl}")
        requestManager
            .load("https://cdn.example/bible/datas/" + data.imageUrl + ".webp")
            .transform(
                CenterCrop(), // 이미지를 중앙을 기준으로 크롭합니다.
                RoundedCorners(
                    UiUtil.dpToPx(15)
                )
            )
            .into(view)
    }

    /**
     * Hides the image when indexString is empty or splits on "/" into exactly two equal parts:
     * "3/3" hides it, while "2/3" shows it. Any other number of parts leaves it visible.
     */
    @JvmStatic
    fun bindBoxHideSame(view: ImageView, data: DeliveryBox) {
        view.visibility = View.VISIBLE

        if (data.indexString.isNotEmpty()) {
            val str = data.indexString.split("/")
            if (str.size == 2) {
                if (str[0] == str[1]) {
                    view.visibility = View.GONE
                }
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the image keeps its layout space. It is hidden when
     * indexString is empty or its first slash-separated part is "1", as in "1/5". split always
     * returns at least one element, so str[0] is always in range.
     */
    @JvmStatic
    fun bindBoxHideFirst(view: ImageView, data: DeliveryBox) {
        view.visibility = View.VISIBLE

        if (data.indexString.isNotEmpty()) {
            val str = data.indexString.split("/")

            if (str[0] == "1") {
                view.visibility = View.INVISIBLE
            }
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Plays a one-shot typing effect. BOX_CLICK_CLOSE is cleared before the animation starts, so
     * only the first attached bind after the flag is set plays it. The text animated is whatever
     * the view holds at that moment, so its text has to be bound before this runs.
     */
    @JvmStatic
    fun bindTextAlphaAnim(view: TextView, data: DeliveryBox) {
        if (view.isAttachedToWindow) {
            // 보여주기 끝난 박스
            if (SharedPreferenceManager.getBoolean("BOX_CLICK_CLOSE", false)) {
                SharedPreferenceManager.setBoolean("BOX_CLICK_CLOSE", false)
                val s = view.text.toString()
                val animator = ValueAnimator.ofInt(1, s.length)
                // Uses 80 ms per character, revealing the text from 1 character up to its full
                // length: a 10-character text grows over 800 ms. Each frame sets the text from the
                // captured string, so any text set on the view during the animation is
                // overwritten.
                animator.duration = (s.length * 80).toLong()
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    view.text = s.substring(0, value)
                }
                animator.start()
            }
        } else {
            // An unattached view puts off the same check until attach, so the flag is read at
            // attach time, not at bind time.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    // 보여주기 끝난 박스
                    if (SharedPreferenceManager.getBoolean("BOX_CLICK_CLOSE", false)) {
                        SharedPreferenceManager.setBoolean("BOX_CLICK_CLOSE", false)
                        val s = view.text.toString()
                        val animator = ValueAnimator.ofInt(1, s.length)
                        animator.duration = (s.length * 80).toLong()
                        animator.addUpdateListener { animation ->
                            val value = animation.animatedValue as Int
                            view.text = s.substring(0, value)
                        }
                        animator.start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {

                }
            })
        }
    }
}
