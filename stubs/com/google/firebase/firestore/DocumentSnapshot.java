// Stand-in for Cloud Firestore (not served here): documents are kept in memory, so a test can read what the app wrote.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        // Looks the name up as one key, while the SDK reads a dotted name as a path into nested
        // maps.
        return data == null ? null : data.get(field);
    }
}
