package com.app.common.cloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.github.chrisbanes.photoview.PhotoView;
import com.h2net.WhatsCaption.R;
import com.app.common.images.ShareUtils;
import com.obbeFen.common.launcher.FazlBaseAct;

import app.callbacks.GalleryCallback;

import app.dialog.AppPrefs;

import app.cloud.listeners.DialogOptionListener;
import app.cloud.listeners.EmptyViewClickListener;
import app.cloud.listeners.GalleryDialogListener;
import app.cloud.listeners.PickerActionListener;
import app.cloud.listeners.ResultDispatcher;

import java.util.Objects;

public class CloudNoteViewAct extends FazlBaseAct {
    public static final int UNUSED_INDEX = 0;
    public NoteNk note = null;
    public PhotoView photoView;
    public TextView captionView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_img_view_cloud);
        captionView = findViewById(R.id.tvCaptionView);
        photoView = findViewById(R.id.ivCloudImage);
        setActionTitle("Cloud Note Viewer");
        //load saved note instance
        if (getIntent().getSerializableExtra("noteNk") != null) {
            note = (NoteNk) getIntent().getSerializableExtra("noteNk");
            if (note == null) {
                utils.showToast("can not parse", Toast.LENGTH_LONG);
                finish();
            } else {
                showNote();
            }
        } else {
            utils.showToast("can not parse", Toast.LENGTH_LONG);
            finish();
        }
        // Runs even when finish() was called above.
        adManager.loadAd(this, findViewById(R.id.adContainer));

    }

    public final void showNote() {
        setActionSubtitle(note.name);
        // With no photo info only the hint is shown, and no image is requested.
        if (note.getPhotoInfo() == null) {
            utils.showToast("Hold the image\nto see edit options", Toast.LENGTH_LONG);
        } else {
            ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.e(ctx)
                    .q(note.getImageUrl())
                    .k(R.drawable.loading))
                    .e(z2.l_2.b))
                    .f(R.drawable.image_placeholder))
                    .t(new p3.f_2<Drawable>() {
                        @Override
                        public void f(z2.r_2 glideException) {
                        }

                        @Override
                        public void c(Object drawable) {
                        }
                    })
                    .z(photoView);
        }
        captionView.setText(note.content);
        captionView.setOnClickListener(EmptyViewClickListener.instance);
        captionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the caption opens the editor with this same note.
                CloudNoteEditorAct.open(ctx, note);
                return true;

            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showImageOptions();
                return true;
            }
        });
    }

    public final void showImageOptions() {
        androidx.appcompat.app.b_2.a_2 alertBuilder = new androidx.appcompat.app.b_2.a_2(ctx);
        AlertController.b_2 params = alertBuilder.a;
        params.c = R.drawable.ic_cloud_notes;
        params.e = "🖼 Manage Image:-";
        alertBuilder.h("Chose Image", new q2.ImageChooseClick(this, 1));
        alertBuilder.e("Delete Image", new GalleryDialogListener(this, 0));
        alertBuilder.f("Cancel", null);
        alertBuilder.a().show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_viewer, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Matched by displayed title, as in the editor menu.
        if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_share_image))) {
            ShareUtils.shareNote(this, note);
            return true;
        }
        if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_edit_note))) {
            String content = note.content;
            // Content over 120 chars keeps its first 95 and last 25 around an 11-char " .........
            // ", so 300 chars become 131. Content of exactly 120 is shown whole.
            if (content.length() > 120) {
                content = note.content.substring(0, 95)
                        + " ......... " +
                        note.content.substring(note.content.length() - 25);
            }
            androidx.appcompat.app.b_2.a_2 alertBuilder = new androidx.appcompat.app.b_2.a_2(ctx);
            AlertController.b_2 params = alertBuilder.a;
            params.e = note.name;
            params.c = R.drawable.ic_cloud_notes;
            params.g = content;
            alertBuilder.h("🔠Edit Note", new DialogOptionListener(this, 0));
            alertBuilder.e("🖼 Manage Image:-", new PickerActionListener(this, 0));
            alertBuilder.f("Cancel", null);
            alertBuilder.a().show();
            return true;
        }
        if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_delete_image))) {
            CloudNoteActions.deleteNote(this, note, new GalleryCallback(this, 2));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cloud client is initialised on every resume before notesRef is used.
        cloud.init();
        // Only prefs is checked here. The flag is read from the static AppPrefs.sharedPrefs.
        Objects.requireNonNull(prefs);
        // Reloads the note only when RELOAD_CLOUD is true. The flag is not cleared here.
        if (AppPrefs.sharedPrefs.getBoolean("RELOAD_CLOUD", false)) {
            cloud.notesRef.i(note.id).b().h(new ResultDispatcher(this, 0));
        }
    }



    public static void open(Context context, NoteNk noteNk) {
        Intent intent = new Intent(context, CloudNoteViewAct.class);
        // Must match the key read in onCreate.
        intent.putExtra("noteNk", noteNk);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
