package app.keyboard;

import app.caption.ClipDataAdapter;

/**
 * Keeps the controller reference for ClipDataAdapter clip actions.
 */
public final class PopupDismissListener
        implements ClipDataAdapter.ClipActionListener {
    public final KeyboardController controller;

    public PopupDismissListener(KeyboardController controller) {
        this.controller = controller;
    }

}
