// Stand-in for Cloud Firestore (not served here): documents are kept in memory, so a test can read what the app wrote.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        // Joins the path without checking it, where the SDK rejects an empty path or one that does
        // not name a document.
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
