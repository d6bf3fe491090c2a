/*
 * Receives the downloaded note image and shares it. In both cases the note's cloud record is first
 * updated in RecentManager with the current timestamp. The file is then shared with the note
 * content as its text, or only the text is shared when the download gave null or a file that does
 * not exist.
 */
package com.app.common.images;

import app.keyboard.KeyboardController;

import com.app.common.cloud.NoteNk;
import com.obbeFen.common.launcher.RecentManager;

import java.io.File;

public final class NoteShareCallback implements ImageDownloader.DownloadCallback {
    public final KeyboardController host;
    public final NoteNk note;

    public NoteShareCallback(KeyboardController host, NoteNk note) {
        this.host = host;
        this.note = note;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onDownloaded(File file) {
        if (file != null && file.exists()) {
            RecentManager.updateCloud(host.prefs, host.deviceHelper.getTimestampValue(), note);
            ShareUtils.shareFile(host.deviceHelper, file, note.content);
        } else {
            RecentManager.updateCloud(host.prefs, host.deviceHelper.getTimestampValue(), note);
            host.deviceHelper.shareText(note.content);
        }
    }
}
