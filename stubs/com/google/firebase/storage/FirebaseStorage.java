// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage is not served here): stored bytes
// kept in the process under their paths. Each stored object is also written to a temporary folder of this
// process, whose file:// Uri serves as its download URL.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    /** path -> bytes */
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    private File folder;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized File fileFor(String path) throws IOException {
        if (folder == null) {
            folder = Files.createTempDirectory("storage").toFile();
            folder.deleteOnExit();
        }
        return new File(folder, path);
    }
}
