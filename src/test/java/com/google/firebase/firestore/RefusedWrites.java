/*
 * Builds a Firestore collection whose documents fail every set call that takes SetOptions with a
 * PERMISSION_DENIED exception, so code that writes with merge takes its failure path.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A collection of the stand-in store whose merge writes are refused, as the server refuses them. */
public final class RefusedWrites {
    private RefusedWrites() {
    }

    public static CollectionReference collection(String name) {
        return new CollectionReference(FirebaseFirestore.getInstance(), name) {
            @Override
            public DocumentReference document(String id) {
                return new DocumentReference(firestore, name, id) {
                    @Override
                    public Task<Void> set(Object data, SetOptions options) {
                        // The task is already failed when it is returned; every other document
                        // method keeps its inherited behaviour.
                        return Tasks.forException(new FirebaseFirestoreException("PERMISSION_DENIED"));
                    }
                };
            }
        };
    }
}
