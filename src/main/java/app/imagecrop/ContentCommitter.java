/*
 * Commits an image file from an input method into the current editor as rich content through the
 * AndroidX commitContent API. The constructor stores the editor's EditorInfo, InputConnection and
 * InputBinding, then probes which of four MIME types the editor accepts and caches the answers in
 * public flags. isFileSupported maps a file extension onto those flags. canCommit gates both the
 * probing and commitImage, and commitImage turns the file into a FileProvider content Uri and
 * grants the editor read access before committing it.
 */
package app.imagecrop;

import android.app.AppOpsManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import java.io.File;

public final class ContentCommitter {
    public boolean gifSupported;
    public final Context context;
    public final EditorInfo editorInfo;
    public final InputConnection inputConnection;
    public final InputBinding inputBinding;
    public boolean mpegSupported;
    public boolean pngSupported;
    public boolean webpSupported;

    /**
     * Does nothing when canCommit is false. getUriForFile throws IllegalArgumentException if the
     * file lies outside the provider's configured paths, and that exception is not caught here.
     */
    public void commitImage(String label, String mimeType, File file) {
        if (canCommit()) {
            Uri uriForFile = FileProvider.getUriForFile(this.context, "com.h2net.WhatsCaption.provider", file);
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 25 and later this flag asks the framework to grant the editor read access as
            // part of the commit itself.
            int flags = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
            // Before API 25 the read permission has to be granted to the target package explicitly
            if (sdkInt < Build.VERSION_CODES.N_MR1) {
                // A failed grant is only logged; the commit below still runs, with flags set to
                // zero.
                try {
                    this.context.grantUriPermission(this.editorInfo.packageName, uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    StringBuilder message = new StringBuilder("grantUriPermission failed packageName=");
                    message.append(this.editorInfo.packageName);
                    message.append(" contentUri=");
                    message.append(uriForFile);
                    Log.e("Constraints", message.toString(), e);
                }
                flags = 0;
            }
            Bundle bundle = new Bundle();
            bundle.putString("android.intent.extra.TEXT", "keyboard-app.example");

            // label becomes the clip label and mimeType the only MIME type offered.
            InputContentInfoCompat inputContentInfo = new InputContentInfoCompat(uriForFile, new ClipDescription(label, new String[]{mimeType}), null);
            InputConnectionCompat.commitContent(this.inputConnection, this.editorInfo, inputContentInfo, flags, bundle);
        }
    }

    /**
     * The fields must be assigned before the four probes run, because isMimeSupported calls
     * canCommit, which reads editorInfo, inputBinding and context.
     */
    public ContentCommitter(Context context, EditorInfo editorInfo, InputConnection inputConnection, InputBinding inputBinding) {
        this.context = context;
        this.editorInfo = editorInfo;
        this.inputConnection = inputConnection;
        this.inputBinding = inputBinding;
        this.gifSupported = isMimeSupported("image/gif");
        this.pngSupported = isMimeSupported("image/png");
        this.webpSupported = isMimeSupported("image/webp");
        this.mpegSupported = isMimeSupported("video/mpeg");
    }

    public boolean isMimeSupported(String mimeType) {
        if (this.editorInfo == null) {
            return false;
        }
        if (this.inputConnection == null) {
            return false;
        }
        if (!canCommit()) {
            return false;
        }
        for (String offeredMimeType : EditorInfoCompat.getContentMimeTypes(this.editorInfo)) {
            if (ClipDescription.compareMimeTypes(mimeType, offeredMimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses a cached flag by lower-cased extension: .jpg, .jpeg and .png all return
     * pngSupported, .gif returns gifSupported and .webp returns webpSupported. Any other name,
     * e.g. clip.mp4, returns false.
     */
    public boolean isFileSupported(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".jpg")) {
            return this.pngSupported;
        } else if (name.endsWith(".jpeg")) {
            return this.pngSupported;
        } else if (name.endsWith(".png")) {
            return this.pngSupported;
        } else if (name.endsWith(".gif")) {
            return this.gifSupported;
        } else if (name.endsWith(".webp")) {
            return this.webpSupported;
        } else{
            return false;
        }

    }

    /**
     * Needs a non-null EditorInfo with a package name, and on API 23 and later that is enough. On
     * older releases the binding's uid must own that package: AppOpsManager.checkPackage throws
     * when it does not, and the catch turns that into false.
     */
    public boolean canCommit() {
        EditorInfo info = this.editorInfo;
        if (info == null) {
            return false;
        }
        String packageName = info.packageName;
        if (packageName == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        InputBinding binding = this.inputBinding;
        if (binding == null) {
            Log.e("Constraints", "inputBinding should not be null here. You are likely to be hitting b.android.com/225029");
            return false;
        }
        int uid = binding.getUid();
        AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
        try {
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
