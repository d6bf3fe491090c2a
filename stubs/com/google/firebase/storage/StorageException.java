// Stand-in for com.google.firebase.storage.StorageException: a failed stand-in storage request.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    /**
     * Has no error code, unlike Firebase's StorageException, whose getErrorCode this stub lacks.
     */
    public StorageException(String message) {
        super(message);
    }
}
