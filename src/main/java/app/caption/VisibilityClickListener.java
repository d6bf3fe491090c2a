/*
 * Click handler for two gallery controls, chosen by kind. One closes a panel laid over the
 * gallery. The other is a select-all checkbox that sets the selection of every image in the image
 * adapter to the box's checked state.
 */
package app.caption;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.app.common.images.gallery.ImageGalleryAct;

import java.util.Objects;

/**
 * Kind 0 hides the given view, shows the gallery and clears sharedUri. Any other kind needs the
 * view to be the select-all checkbox.
 */
public final class VisibilityClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;
    public final View view;
    public final int kind;

    public VisibilityClickListener(ImageGalleryAct activity, View view, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 0: {
                ImageGalleryAct activity = this.activity;
                View view = this.view;
                Objects.requireNonNull(activity);
                view.setVisibility(View.GONE);
                activity.galleryContentView.setVisibility(View.VISIBLE);
                // With sharedUri cleared, a later crop save in CropSaveClickListener writes
                // straight into the current folder instead of waiting for the save-here bar.
                activity.sharedUri = null;
                break;
            }
            default: {
                ImageGalleryAct activity = this.activity;
                // A CompoundButton toggles its state before its click listener runs. Checking the
                // box therefore selects all, and unchecking clears all.
                CompoundButton checkBox = (AppCompatCheckBox) this.view;
                activity.imageAdapter.selectAll(checkBox.isChecked());
                break;
            }
        }
    }
}
