// Stand-in for com.google.firebase.storage.StorageReference: one path of the in-process FirebaseStorage stand-in.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putStream(InputStream stream) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The stream is read to its end on the calling thread before anything returns, while
            // Firebase uploads in the background.
            for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            synchronized (storage) {
                storage.objects.put(path, bytes.toByteArray());
                File file = storage.fileFor(path);
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes.toByteArray());
                }
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(new StorageException("An unknown error occurred: " + e.getMessage())));
        }
    }

    public Task<Uri> getDownloadUrl() {
        try {
            synchronized (storage) {
                if (!storage.objects.containsKey(path)) {
                    return Tasks.forException(new StorageException("Object does not exist at location."));
                }
                return Tasks.forResult(Uri.fromFile(storage.fileFor(path)));
            }
        } catch (IOException e) {
            return Tasks.forException(new StorageException("An unknown error occurred: " + e.getMessage()));
        }
    }

    public Task<Void> delete() {
        try {
            synchronized (storage) {
                if (storage.objects.remove(path) == null) {
                    return Tasks.forException(new StorageException("Object does not exist at location."));
                }
                storage.fileFor(path).delete();
            }
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(new StorageException("An unknown error occurred: " + e.getMessage()));
        }
    }
}
