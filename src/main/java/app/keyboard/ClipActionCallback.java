/*
 * Implements ClipDataAdapter's clip action listener and only holds the keyboard controller passed
 * to its constructor, which never changes afterwards.
 */
package app.keyboard;

import app.caption.ClipDataAdapter;

/**
 * Keeps the controller reference for ClipDataAdapter clip actions.
 */
public final class ClipActionCallback
        implements ClipDataAdapter.ClipActionListener {
    public final KeyboardController controller;

    public ClipActionCallback(KeyboardController controller) {
        this.controller = controller;
    }

}
