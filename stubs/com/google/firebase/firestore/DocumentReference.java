// Stand-in for com.google.firebase.firestore.DocumentReference: reads and writes one document of the in-process
// store (see FirebaseFirestore). Each call completes its task at once with the outcome of the write or read.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String collectionPath;
    final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            Map<String, Object> fields = firestore.documents(collectionPath).get(id);
            return Tasks.forResult(new DocumentSnapshot(id, fields == null ? null : FirebaseFirestore.toFields(fields)));
        }
    }

    public Task<Void> set(Object data) {
        synchronized (firestore) {
            firestore.documents(collectionPath).put(id, FirebaseFirestore.toFields(data));
        }
        return Tasks.forResult(null);
    }

    /**
     * Ignores options and merges top-level fields only, so a nested map replaces the stored one
     * whole. Firestore's SetOptions.merge() merges into nested maps, and mergeFields writes only
     * the named fields.
     */
    public Task<Void> set(Object data, SetOptions options) {
        synchronized (firestore) {
            Map<String, Object> fields = firestore.documents(collectionPath).get(id);
            if (fields == null) {
                fields = new LinkedHashMap<>();
                firestore.documents(collectionPath).put(id, fields);
            }
            fields.putAll(FirebaseFirestore.toFields(data));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        return update(data);
    }

    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> fields = firestore.documents(collectionPath).get(id);
            if (fields == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + collectionPath + "/" + id));
            }
            fields.putAll(FirebaseFirestore.toFields(data));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore) {
            firestore.documents(collectionPath).remove(id);
        }
        return Tasks.forResult(null);
    }
}
