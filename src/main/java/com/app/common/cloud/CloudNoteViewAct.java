/*
 * Shows one cloud note, read from the "noteNk" intent extra: its image is loaded by Glide into a
 * zoomable PhotoView and its text into a caption. Long-pressing the caption opens
 * CloudNoteEditorAct on the same note, and long-pressing the image opens a dialog to pick or
 * delete the image. Menu items share the note, show a shortened preview with edit and image
 * actions, or delete the note through CloudNoteActions. On every resume the cloud helper is
 * initialised, and when the RELOAD_CLOUD preference is true the note document is fetched again and
 * handed to ResultDispatcher.
 */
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

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.h2net.WhatsCaption.R;
import com.app.common.images.ImageChoseCropAct;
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
    /**
     * Stays null until onCreate parses the extra; onResume checks it before reloading.
     */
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
        // The ad is requested even on the paths that have just called finish.
        adManager.loadAd(this, findViewById(R.id.adContainer));

    }

    public final void showNote() {
        setActionSubtitle(note.name);
        // With no photo info no image is requested and the user is only told to hold the image,
        // since the long-press options still offer to choose one.
        if (note.getPhotoInfo() == null) {
            utils.showToast("Hold the image\nto see edit options", Toast.LENGTH_LONG);
        } else {
            // Disk caching is turned off, so each call loads from the image URL rather than from a
            // copy cached on disk.
            Glide.with(ctx)
                    .load(note.getImageUrl())
                    .placeholder(R.drawable.loading)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.image_placeholder)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, which lets Glide carry on with its normal
                        // handling: it shows the error drawable on failure and sets the image on
                        // success.
                        @Override
                        public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(photoView);
        }
        // The caption is filled whether or not an image exists.
        captionView.setText(note.content);
        captionView.setOnClickListener(EmptyViewClickListener.instance);
        captionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passes the same note instance to the editor, which reads it from the "NoteNk"
                // extra.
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
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
        alertBuilder.setIcon(R.drawable.ic_cloud_notes);
        alertBuilder.setTitle("🖼 Manage Image:-");
        // The positive button passes the current note to the image picker and cropper.
        alertBuilder.setPositiveButton("Chose Image", (dialog, which) -> ImageChoseCropAct.start(ctx, note));
        alertBuilder.setNegativeButton("Delete Image", new GalleryDialogListener(this, 0));
        alertBuilder.setNeutralButton("Cancel", null);
        alertBuilder.create().show();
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
        // As in the editor, menu actions are told apart by comparing the item title with string
        // resources.
        if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_share_image))) {
            ShareUtils.shareNote(this, note);
            return true;
        }
        if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_edit_note))) {
            String content = note.content;
            // Long text is shortened to its first 95 and last 25 characters joined by " .........
            // "; for example a 200-character note shows characters 0 to 94, the separator, then
            // characters 175 to 199, which is 131 characters in all; text of 120 characters or
            // fewer is shown whole.
            if (content != null && content.length() > 120) {
                content = note.content.substring(0, 95)
                        + " ......... " +
                        note.content.substring(note.content.length() - 25);
            }
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
            alertBuilder.setTitle(note.name);
            alertBuilder.setIcon(R.drawable.ic_cloud_notes);
            alertBuilder.setMessage(content);
            // Both buttons delegate to listener objects that receive this activity.
            alertBuilder.setPositiveButton("🔠Edit Note", new DialogOptionListener(this, 0));
            alertBuilder.setNegativeButton("🖼 Manage Image:-", new PickerActionListener(this, 0));
            alertBuilder.setNeutralButton("Cancel", null);
            alertBuilder.create().show();
            return true;
        }
        if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_delete_image))) {
            // Passes the whole note to CloudNoteActions.deleteNote, with a GalleryCallback built
            // from this activity and 2 to handle the result.
            CloudNoteActions.deleteNote(this, note, new GalleryCallback(this, 2));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Initialised before notesRef is used below, on every resume including the first.
        cloud.init();
        // Throws a NullPointerException if prefs is null, before the static AppPrefs.sharedPrefs
        // is read.
        Objects.requireNonNull(prefs);
        // The reload runs only when the flag is true (default false) and a note is loaded; the
        // fetched snapshot goes to ResultDispatcher.
        if (note != null && AppPrefs.sharedPrefs.getBoolean("RELOAD_CLOUD", false)) {
            cloud.notesRef.document(note.id).get().addOnSuccessListener(new ResultDispatcher(this, 0));
        }
    }



    /**
     * The key here is "noteNk" with a lowercase n, matching what onCreate reads.
     */
    public static void open(Context context, NoteNk noteNk) {
        Intent intent = new Intent(context, CloudNoteViewAct.class);
        intent.putExtra("noteNk", noteNk);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
