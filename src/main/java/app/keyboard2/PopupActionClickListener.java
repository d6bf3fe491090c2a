/*
 * One click listener serving two owners, chosen by the action id. Id 0 treats the target as a
 * CloudNotesPopup and sends a null key event to its key listener; any other id treats it as an
 * ImageGalleryAct and saves its shared text as a .txt file in the current folder.
 */
package app.keyboard2;

import android.view.View;

import app.keyboard.KeyEventListener;
import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.ImageGalleryAct;

public final class PopupActionClickListener
implements View.OnClickListener {
    public final Object target;
    public final int action;

    public PopupActionClickListener(Object owner, int actionId) {
        this.action = actionId;
        this.target = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                ImageGalleryAct galleryAct = (ImageGalleryAct)this.target;
                String shortText = galleryAct.sharedText;
                // Texts longer than 21 characters are cut to their first 20; a 30-character text,
                // for example, gives a 20-character prefix, followed by "_", the suffix and
                // ".txt".
                if (shortText.length() > 21) {
                    shortText = galleryAct.sharedText.substring(0, 20);
                }
                String fileName = shortText + "_" + galleryAct.utils.fileSuffix() + ".txt";
                // The callback ignores the ok flag: whatever the outcome, it shows the message,
                // hides the save-here control and reopens the folder.
                ImageFileUtils.writeTextFile(galleryAct.currentFolder, fileName, galleryAct.sharedText, (ok, msg) -> {
                    galleryAct.utils.showToast(msg, 1);
                    galleryAct.setSaveHereVisible(false);
                    galleryAct.openFolder(galleryAct.currentFolder);
                });
                return;
            }
            case 0: {
                CloudNotesPopup cloudNotesPopup = (CloudNotesPopup)this.target;
                ((KeyEventListener)cloudNotesPopup.keyListener).onKeyEvent(null);
            }
        }
    }
}
