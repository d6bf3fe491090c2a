/*
 * Runnable that launches TextFileEditorForGalleryAct for the captured file.
 */
package app.fileactions;

import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import java.io.File;

import app.keyboard2.FileSelectHandler;

/**
 * "open in Text Editor" of a text file in the keyboard's files gallery.
 */
public final class OpenTextEditorTask implements Runnable {
    public final int kind;
    public final FileSelectHandler handler;
    public final File file;

    public OpenTextEditorTask(FileSelectHandler handler, File file, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.file = file;
    }

    @Override
    public final void run() {
        // Uses the files panel's context as the launch context.
        TextFileEditorForGalleryAct.launch(handler.panel.context, file);
    }
}
