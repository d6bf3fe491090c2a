package app.caption;

import android.content.DialogInterface;

import com.app.common.images.gallery.ImageGalleryAct;

import java.util.ArrayList;

public final class ListSelectDialogListener implements DialogInterface.OnClickListener {
    public final ImageGalleryAct activity;
    public final ArrayList list;

    public ListSelectDialogListener(ImageGalleryAct activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // selectedPaths is replaced with this list first, so deleteSelectedFiles acts on it rather than
        // on the earlier selection.
        activity.selectedPaths = this.list;
        ImageGalleryAct.deleteSelectedFiles(activity, true);
    }
}
