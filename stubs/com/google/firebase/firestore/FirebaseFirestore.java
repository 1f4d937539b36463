// Stand-in for Cloud Firestore (not served here): documents are kept in memory, so a test can read what the app wrote.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path ("collection/doc/collection/doc") to its fields. */
    final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        // Takes any path unchecked; the SDK rejects one with an even number of segments, which
        // names a document.
        return new CollectionReference(this, collectionPath);
    }
}
