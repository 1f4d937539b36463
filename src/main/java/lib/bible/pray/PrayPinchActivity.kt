/*
 * Shows one image in a full-screen window with a dimmed background, a close button and a zoom hint
 * overlay. The default popup drawable loads first. It is replaced when the intent carries a
 * non-empty image URL or, failing that, a positive drawable resource id. A counter in shared
 * preferences limits how many openings show the hint for three seconds; after that the hint is
 * hidden at once.
 */
package lib.bible.pray

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.databinding.ActivityPrayPinchBinding
import lib.page.core.SharedPreferenceManager

class PrayPinchActivity: LockScreenActivity2() {
    companion object {
        private const val IMG_URL = "img_url"
        private const val PINCH_TIME = "pinchTime"
        private const val DRAWABLE_RES = "drawable_res"

        /**
         * Callers use these keys to put the image URL or drawable resource id into the intent that
         * starts this activity.
         */
        fun getImgUrlKey(): String {
            return IMG_URL
        }
        val drawableResKey = DRAWABLE_RES
    }

    lateinit var binding: ActivityPrayPinchBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pray_pinch)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setDimAmount(0.8f)
        // 3초 후에 이미지 숨김
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so the hide is cancelled if the activity is
            // destroyed within the three seconds.
            delay(3000L) // 3초 지연
            withContext(Dispatchers.Main) {
                binding.imgZoomHint.visibility = View.GONE
            }
        }
        Glide.with(this)
            .load(R.drawable.bible_delivery_update_popup)
            .into(binding.photoView)
        val imgUrl = intent.getStringExtra(IMG_URL)
        // -1 marks a missing extra, and only positive values are loaded as resources.
        val drawableRes = intent.getIntExtra(DRAWABLE_RES, -1)?:-1
        // A URL takes priority over a resource id, and either request replaces the default
        // drawable in the same view.
        if(imgUrl?.isNotEmpty()?:false) {
            Glide.with(this).load(imgUrl).into(binding.photoView)
        } else if(drawableRes> 0) {
            Glide.with(this).load(drawableRes).into(binding.photoView)
        }
        binding.btnClose.setOnClickListener {
            finish()
        }
        // The counter starts at 1 and each opening writes one more: openings one to nine write 2
        // through 10. From the tenth opening on, the hint is hidden immediately and the stored
        // value stays at 10.
        val pinchTime = SharedPreferenceManager.getInt(PINCH_TIME, 1)
        if(pinchTime == 10) {
            binding.imgZoomHint.visibility = View.GONE
        } else {
            SharedPreferenceManager.putInt(PINCH_TIME, pinchTime + 1)
        }
    }
}
