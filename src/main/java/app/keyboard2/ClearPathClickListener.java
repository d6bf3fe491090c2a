package app.keyboard2;

import android.view.View;

import app.dialog.AppPrefs;
import app.keyboard.KeyboardController;

public final class ClearPathClickListener implements View.OnClickListener {
    public final FilesGalleryPopup owner;
    public ClearPathClickListener(FilesGalleryPopup popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View view) {
        owner.deviceHelper.animateButtonClick(view);
        // Clearing the stored path makes the next popup fall back to the gallery directory. The
        // key callback must be an ArrowKeyCallback.
        AppPrefs.mainPrefs.edit().putString("DefaultPath", "").apply();
        ((KeyboardController.ArrowKeyCallback)owner.keyCallback).handleKey(null);
    }
}
