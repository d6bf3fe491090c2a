/*
 * Starts a GET_CONTENT request limited to the PDF MIME type, so the user can pick a PDF from any
 * app that offers one. The result comes back to the activity's onActivityResult under its
 * pdfRequestCode.
 */
package app.caption;

import android.content.Intent;
import android.view.View;

import com.app.common.images.gallery.ImageGalleryAct;

import java.util.Objects;

public final class PdfPickClickListener implements View.OnClickListener {
    public final ImageGalleryAct activity;

    public PdfPickClickListener(ImageGalleryAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction("android.intent.action.GET_CONTENT");
        activity.startActivityForResult(intent, activity.pdfRequestCode);

    }
}
