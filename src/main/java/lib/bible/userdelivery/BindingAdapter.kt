/*
 * Data-binding adapters that style and wire up a user content card and its parts, based on the
 * view model's content type and UI state. Layouts reach them through the attribute names in the
 * annotations. bindItem does most of the work: it sets the background and colors for each type,
 * clamps the text to three lines behind an expand control and toggles a done mark. When the card
 * is tapped, it also raises a count, saves it through the view model and animates it. Each call
 * reassigns the click listeners, so a rebind replaces them rather than stacking them.
 */
package lib.bible.userdelivery

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import lib.bible.R
import lib.bible.pray.PrayPinchActivity
import lib.bible.utils.UiUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

object BindingAdapter {

    @JvmStatic
    @androidx.databinding.BindingAdapter("src")
    fun bindImage(
        imageView: ImageView,
        content: UserContent?
    ) {
        imageView.apply {
            // The image is shown only for a non-blank URI, and the early return skips the hide
            // step below.
            if(!content?.imageUri.isNullOrBlank()){
                visibility = View.VISIBLE
                Glide.with(imageView)
                    .load(content?.imageUri)
                    .into(imageView)

                // A tap starts PrayPinchActivity and passes the same URI under the key that
                // activity supplies.
                setOnClickListener {
                    val intent = Intent(context, PrayPinchActivity::class.java)
                    intent.putExtra(PrayPinchActivity.getImgUrlKey(), content?.imageUri)
                    context.startActivity(intent)
                }
                return
            }

            // A blank URI hides the view only when content exists; with null content the
            // visibility stays as the layout set it.
            content?.let{
                visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("setTextPadding")
    fun applyTextPadding(textView: TextView, content: UserContent?) {
        // Null content leaves the padding untouched.
        content?.let{
            // Text gets 8 horizontal padding on each side only for a hidden item.
            if (!it.isHidden) {
                textView.setPadding(0, 0, 0, 0) // 패딩 제거
            } else {
                textView.setPadding(UiUtil.dpToPx(8), 0, UiUtil.dpToPx(8), 0) // 기본 패딩 설정
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter(
        value = ["viewModel", "item"],
        requireAll = false,
    )
    /**
     * Because requireAll is false, this runs when either attribute alone is bound, so vm or item
     * may be null here and each use is guarded.
     */
    fun bindItem(
        view: FlowAnimationContainer,
        vm: UserContentViewModel?,
        item: UserContent?
    ) {
        val textView = view.findViewById<TextView>(R.id.text_content)
        val bgDday = view.findViewById<View>(R.id.bg_dday)
        val checkBox = view.findViewById<CheckBox>(R.id.img_show)
        val fieldShow = view.findViewById<LinearLayout>(R.id.field_show)
        val img = view.findViewById<ImageView>(R.id.img_delivery_done)
        val imgEdit = view.findViewById<ImageView>(R.id.img_edit)

        vm?.let {
            when(it.type){
                "note" -> {
                    view.setBackgroundResource(R.drawable.bg_user_memo_purple)
                    textView.gravity = Gravity.START
                    bgDday.setBackgroundResource(R.color.bg_color_note)
                }
                "todo" -> {
                    view.setBackgroundResource(R.drawable.todo_bg)
                    view.findViewById<View>(R.id.text_count).visibility = View.GONE
                    textView.gravity = Gravity.START
                    bgDday.setBackgroundResource(R.color.bg_color_todo)
                    fieldShow.visibility = View.VISIBLE
                }
                "pray" -> {
                    view.setBackgroundResource(R.drawable.pray_bg)
                    bgDday.setBackgroundResource(R.color.bg_color_pray)

                }
                "wish" -> {
                    view.setBackgroundResource(R.drawable.wish_bg)
                    bgDday.setBackgroundResource(R.color.bg_color_wish)
                }
            }
        }

        // 내 등록 리스트 수정버튼 처리
        if(vm?.uiState == UserContentViewModel.UIState.STATE_ALL_LIST) imgEdit.visibility = View.INVISIBLE

        // more 삭제
        view.findViewById<View>(R.id.img_text_expand).visibility = View.GONE

        textView.text = item?.text
        // The line count is known only after layout, so the check runs in a posted callback: text
        // that wraps to 5 lines is clamped to 3 and shows the expand button, while 2 lines leave
        // the button hidden; the text becomes visible only after this check.
        textView.post {
            if (textView.lineCount > 3) {
                textView.maxLines = 3
                view.findViewById<View>(R.id.img_text_expand).visibility = View.VISIBLE
            } else {
                view.findViewById<View>(R.id.img_text_expand).visibility = View.GONE
            }
            textView.visibility = View.VISIBLE
        }

        // Expanding lifts the line limit and hides the button, which can come back only on the
        // next bind.
        view.findViewById<View>(R.id.img_text_expand).setOnClickListener {
            (it as View).visibility = View.GONE
            textView.maxLines = Int.MAX_VALUE // 모든 줄 보여주기
            textView.invalidate()
        }

        // Delivery Msg Click
        if(vm?.type != "todo"){
            fieldShow.setOnClickListener { cbView ->
                item?.let {
                    checkBox.isChecked = !checkBox.isChecked

                    if (checkBox.isChecked) {
                        img.visibility = View.VISIBLE
                    }else {
                        img.visibility = View.GONE
                    }
                    // The second argument is false only in the delivery state and true in every
                    // other state.
                    vm?.onUpdateUse(item, vm.uiState != UserContentViewModel.UIState.STATE_DELIVERY)
                }
            }
        }

        // Every tap stores the flag and reports the click before the type-specific branch runs.
        view.setOnClickListener { _ ->
            SharedPreferenceManager.putBoolean(MemoDeliveryActivity.expHeartClickKey, true)
            item?.let {
                vm?.onItemClick(it)
            }
            if (vm?.type == "todo") {
                item?.let { content ->
                    checkBox.isChecked = !checkBox.isChecked

                    if (checkBox.isChecked) {
                        img.visibility = View.VISIBLE
                    }else {
                        img.visibility = View.GONE
                    }

                    CLog.d("GGGG", "state -> ${vm?.uiState}")

                    vm?.onUpdateUse(content, vm.uiState != UserContentViewModel.UIState.STATE_DELIVERY)
                }

                return@setOnClickListener
            }

            EventLogger.sendEventLog("my_delivery_${item?.type}_heart")
            // Each tap adds a fresh Lottie overlay, which the container removes when its animation
            // ends.
            view.addLottie()

            item?.apply {
                // Increments the count by one, saves it, then shows it, so a count of 4 becomes 5.
                count = count + 1

                // The item is changed in place, so the new count stays on it even when vm is null.
                vm?.updateUserContent(this)
                val textCount = view.findViewById<TextView>(R.id.text_count)
                textCount.text = count.toString()

                // No pivot is given, so the count grows from its top-left corner while sliding 50
                // px left, both over 500 ms; AnimationSet(true) makes the two share one
                // interpolator.
                val scaleAnimation = ScaleAnimation(1f, 2f, 1f, 2f).apply {
                    duration = 500
                    repeatMode = Animation.REVERSE
                }

                val translateAnimation = TranslateAnimation(0f, -50f, 0f, 0f).apply {
                    duration = 500
                    repeatMode = Animation.REVERSE
                }

                val animationSet = AnimationSet(true).apply {
                    addAnimation(scaleAnimation)
                    addAnimation(translateAnimation)
                }

                textCount.startAnimation(animationSet)
            }
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("setHideStateText")
    fun setHideStateText(textView: TextView, vm: UserContentViewModel?) {
        vm?.let {
            // A null vm leaves the text as it is, and any type other than the four named falls
            // back to my_delivery_far.
            when(it.type){
                "note" -> {
                    textView.setText(R.string.hide_note_state)
                }
                "wish" -> {
                    textView.setText(R.string.hide_wish_state)
                }
                "pray" -> {
                    textView.setText(R.string.hide_pray_state)
                }
                "todo" -> {
                    textView.setText(R.string.hide_todo_state)
                }
                else -> {
                    textView.setText(R.string.my_delivery_far)
                }
            }
        }
    }
}
