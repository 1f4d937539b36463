/*
 * Opens the system overlay-permission settings for this app when launched with a positive
 * request_code extra, and otherwise finishes at once. When settings return with request code
 * 10002, the main activity is opened through AppManager, and the activity finishes in every case.
 */
package lib.bible;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class DrawOverlayPermissionActivity extends Activity {
    public final void requestOverlayPermission(int requestCode) {
        if (requestCode > 0) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, requestCode);
        } else finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10002) {
            AppManager.INSTANCE.openMainActivity(this);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent requestIntent = getIntent();
        // A missing extra defaults to 0, which makes requestOverlayPermission finish immediately.
        int requestCode = requestIntent.getIntExtra("request_code", 0);
        requestOverlayPermission(requestCode);
    }
}
