package app.caption;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;
import com.app.common.images.gallery.ImageGalleryAct;

import listeners.NewTextFileClickListener;

/**
 * Shows the "Add Text File" chooser. "From Clipboard" goes to PositiveDialogListener kind 0, "New"
 * goes to NewTextFileClickListener kind 3, and "Cancel" has no listener.
 */
public final class AddTextFileClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.ctx);
        builder.setTitle("Add Text File");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("From Clipboard", new PositiveDialogListener(activity, 0));
        builder.setNegativeButton("New", new NewTextFileClickListener(activity, 3));
        builder.setNeutralButton("Cancel", null);
        builder.create().show();
    }

    public AddTextFileClickListener(ImageGalleryAct activity) {
        this.activity = activity;
    }
}
