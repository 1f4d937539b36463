// Stand-in for the Play services advertising id (play-services-ads-identifier): the served client asks
// the Google Play services app on the device, which no test machine has. This one keeps one random id
// per install in the app's preferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        // Works on any thread and never throws; the SDK's call throws IllegalStateException on the
        // main thread.
        SharedPreferences preferences = context.getSharedPreferences("advertising_id_stand_in", Context.MODE_PRIVATE);
        synchronized (AdvertisingIdClient.class) {
            String id = preferences.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("id", id).commit();
            }
            return new Info(id);
        }
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
