/*
 * Receives the refresh-content and push-next broadcasts that LockScreenService registers it for,
 * and hands itself and the context to CoroutineHelper.startForegroundFromReceiver.
 */
package lib.bible.monitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.bible.utils.CoroutineHelper;

/**
 * 콘텐츠 갱신 브로드캐스트를 받아 처리하는 Broadcast Receiver
 */
class RefreshContentBroadCastReceiver extends BroadcastReceiver {
    public RefreshContentBroadCastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CoroutineHelper.startForegroundFromReceiver(this, context);
    }
}
