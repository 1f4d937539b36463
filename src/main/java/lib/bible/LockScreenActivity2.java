/*
 * Base lock-screen activity that applies the saved locale on creation. On every resume it sets the
 * ad controller's state to 0 and cancels the unique overlay work named by OverlayUtils.
 */
package lib.bible;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.work.WorkManager;

import lib.bible.overlay.OverlayUtils;
import lib.bible.utils.LocaleUtil;
import lib.page.core.BaseActivity2;
import lib.page.core.BaseApplication2;
import lib.page.core.util.CLog;

public abstract class LockScreenActivity2 extends BaseActivity2 {
    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleUtil.applyLocale(this); // 언어 설정.
    }

    @Override
    public void onResume() {
        super.onResume();
        getAdController().setState(0);
        // Each time the screen comes to the foreground, the pending overlay work is cancelled.
        WorkManager.getInstance(BaseApplication2.getAppContext()).cancelUniqueWork(OverlayUtils.Companion.getWorkName());
        CLog.d("JDOE_OVERLAY", "OVERLAY_WORK CANCEL!!");
    }
}
