package lib.bible.pray

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class PraySettingContract : ActivityResultContract<String, Int>() {

    // 1. 결과를 가져오기 위해 실행할 액티비티와 입력값을 생성지정
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, PraySettingActivity::class.java).apply {
            // PraySettingActivity reads the input under "data".
            putExtra("data", input) // 입력값 전달
        }
    }

    // 2. 입력값에 따른 결과를 반환
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        // Cancellation, any other non-OK code, and a missing "result" extra all map to 0.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getIntExtra("result", 0) ?: 0 // 반환값 설정
        } else 0 // 기본값 설정
    }
}
