// Stand-in for Firebase Remote Config (not served here): no server; values are the defaults that the app or a test sets.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private final Map<String, String> values = new ConcurrentHashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Kept but never read, since nothing is fetched; the SDK applies the fetch timeout and
        // minimum fetch interval from it.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** The values getString/getBoolean answer; each value is kept as its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            // Adds to and overwrites earlier defaults, so keys left out keep their old values; the
            // SDK's call replaces the whole default set.
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** The defaults of an XML resource of <entry><key/><value/></entry> pairs, read as the SDK reads them. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> defaults = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) continue;
                if ("key".equals(parser.getName())) key = parser.nextText();
                else if ("value".equals(parser.getName()) && key != null) defaults.put(key, parser.nextText());
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return setDefaultsAsync(defaults);
    }

    /** There is no server, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }
}
