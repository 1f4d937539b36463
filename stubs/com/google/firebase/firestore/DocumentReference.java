// Stand-in for Cloud Firestore (not served here): documents are kept in memory, so a test can read what the app wrote.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Replaces the document with the given fields (a Map). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        firestore.documents.put(path, new HashMap<>((Map<String, Object>) data));
        return Tasks.forResult(null);
    }

    /** Changes one field of an existing document; a missing document fails, as on the server. */
    public Task<Void> update(String field, Object value) {
        synchronized (firestore.documents) {
            Map<String, Object> fields = firestore.documents.get(path);
            if (fields == null) {
                // An IllegalStateException, not the FirebaseFirestoreException with code NOT_FOUND
                // that the SDK gives.
                return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
            }
            // A dotted name is stored as one key, where the SDK reads dots as a path into nested
            // maps.
            fields.put(field, value);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> fields = firestore.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(fields == null ? null : new HashMap<>(fields)));
    }
}
