/*
 * Click handler whose untyped target and argument are interpreted by kind: kind 0 closes the crop
 * screen, and any other kind offers save options for a piece of text.
 */
package app.imagecrop;

import android.view.View;

import com.app.common.images.ImageChoseCropAct;

import app.callbacks.KeyboardButtonTask;
import app.keyboard.KeyboardController;
import app.notes.NoteSaveTask;

public final class OptionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object argument;
    public final int kind;

    public OptionClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects target to be an ImageChoseCropAct and argument to be the crop
                // layout View, which is hidden before the activity finishes.
                ImageChoseCropAct activity = (ImageChoseCropAct) this.target;
                View cropLayout = (View) this.argument;
                cropLayout.setVisibility(View.GONE);
                activity.finish();
                return;
            }
            default: {
                KeyboardController controller = (KeyboardController) this.target;
                String text = (String) this.argument;
                // Otherwise target must be a KeyboardController and argument a String. The alert
                // offers saving as a note or as a text file, and Cancel has no action attached.
                controller.showAlert("Clipboard Save Options..", text, "Save to Notes",
                        new NoteSaveTask(controller, text, 3), "Cancel", null,
                        "Save As Text File", new KeyboardButtonTask(controller, 5));
                return;
            }
        }
    }
}
