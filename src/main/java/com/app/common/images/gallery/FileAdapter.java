/*
 * Backs a RecyclerView that lists one folder's entries, using one of four row layouts chosen by
 * two switches: captionMode, read from AppPrefs when the adapter is built, and whether each entry
 * is a directory. Binding fills in a row's name, type label and thumbnail, then attaches click,
 * long-click and checkbox listeners that each receive this adapter, the File and its position.
 * Selection is kept in selectedPaths, not in the views, so toggleSelection and selectAll edit that
 * list and report it to the selection listener, and every bind restores the checkbox from it. The
 * storage root gets a special label when it is the first row, and both selectAll and
 * toggleSelection keep it out of the selection.
 */
package com.app.common.images.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.util.FileUtils;

import com.squareup.picasso.Picasso;

import app.pdf.PdfPreviewTask;

import pl.droidsonroids.gif.GifImageView;

import app.caption.BitmapSetter;
import app.caption.CaptionCallback;
import app.caption.CaptionFolderSelectClick;
import app.caption.FileLongClickListener;
import app.caption.FolderCaptionCallback;
import app.caption.ImageLongClickListener;
import app.caption.ItemActionClickListener;
import app.caption.ItemClickListener;
import app.caption.GalleryFolderSelectClick;
import app.caption.ItemLongClickListener;
import app.caption.GalleryFileSelectClick;
import app.caption.CaptionFileSelectClick;
import app.caption.ThumbnailSetter;
import app.caption.ActionClickListener;
import app.cloud.listeners.LongClickDispatcher;
import app.cloud.listeners.RowClickListener;
import app.cloud.listeners.ViewActionClick;
import app.keyboard2.ClickActionListener;
import app.dialog.AppHelper;
import app.dialog.AppPrefs;
import com.app.common.images.CaptionFiles;
import com.app.common.images.ImageFileUtils;

/**
 * Lists folders and files, in caption or gallery layout, with multi-selection.
 */
public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chooses caption or gallery layouts in both onCreateViewHolder and onBindViewHolder, and the
     * two must agree, so changing it while holders exist makes the casts in onBindViewHolder throw
     * ClassCastException.
     */
    public boolean captionMode = true;
    public Context context;
    /**
     * Absolute path of the external storage directory, set by the constructor; an entry equal to
     * it is labelled Device Memory at position 0 and is skipped by selectAll.
     */
    public String deviceMemoryPath = "";
    /**
     * The caller's list itself, not a copy; item count, view types and binding all read it by
     * position, so the adapter must be notified after the caller changes it.
     */
    public List<File> files;
    public AppHelper messageHelper;
    public AppPrefs settings;
    public SelectionListener selectionListener;
    /**
     * Absolute paths of checked entries, in the order they were checked; this is the only record
     * of selection, because holders are reused for other rows.
     */
    public ArrayList<String> selectedPaths;

    /**
     * Declares no methods; selectAll and toggleSelection cast the stored listener to
     * GalleryActionListener to call updateCaptionVisibility, so any other implementation throws
     * ClassCastException there.
     */
    public interface SelectionListener {}

    public FileAdapter(AppPrefs appPrefs, AppHelper appHelper, List<File> list, SelectionListener selectionListener) {
        this.context = appPrefs.context;
        this.settings = appPrefs;
        this.messageHelper = appHelper;
        this.files = list;
        this.selectionListener = selectionListener;
        // Computed once here; toggleSelection asks ImageFileUtils again instead of reading this
        // field.
        this.deviceMemoryPath = ImageFileUtils.getExternalStorageDir().getAbsolutePath();
        this.captionMode = this.settings.isCaptionMode();
        this.selectedPaths = new ArrayList<>();
    }

    @Override
    public final int getItemViewType(int position) {
        File file = this.files.get(position);
        // Returns 0 for a directory, 1 for anything else (including a path that does not exist)
        // and -1 for a null entry; onCreateViewHolder treats -1 like a file because it only tests
        // for 0.
        return file != null ? file.isDirectory() ? 0 : 1 : -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two switches give four holder types: caption or gallery from captionMode, and folder
        // or file from the view type.
        if (this.captionMode) {
            if (viewType == 0) {
                return new CaptionFolderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_folder_cap, parent, false));
            }
            return new CaptionFileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_image_or_pfd_file_cap, parent, false));
        } else if (viewType == 0) {
            return new GalleryFolderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_folder_gallery, parent, false));
        } else {
            return new GalleryFileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_image_or_pfd_file_gallery, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int boundPosition) {
        // The position is read from the holder rather than the boundPosition argument and drives both the
        // lookup and the listeners.
        int position = viewHolder.getAdapterPosition();
        File file = this.files.get(position);
        // Recomputed from the same position, so the cast below matches the holder type
        // RecyclerView created for this view type.
        int itemViewType = getItemViewType(position);
        if (this.captionMode) {
            if (itemViewType == 0) {
                CaptionFolderViewHolder captionFolderViewHolder = (CaptionFolderViewHolder) viewHolder;
                captionFolderViewHolder.contentText.setText(file.getName());
                // Only position 0 gets the Device Memory label and icon, and only when its path
                // equals deviceMemoryPath; the storage root at position 3, for example, shows its
                // own name and the ordinary folder icon.
                if (position != 0 || !file.getAbsolutePath().equals(this.deviceMemoryPath)) {
                    captionFolderViewHolder.thumbnail.setImageResource(R.drawable.folder_icon);
                } else {
                    captionFolderViewHolder.contentText.setText("Device Memory");
                    captionFolderViewHolder.thumbnail.setImageResource(R.drawable.ic_device);
                }
                // Folder rows have no share action.
                captionFolderViewHolder.shareText.setVisibility(View.GONE);
                // listFiles() returns null for an unreadable directory, so .length throws and the
                // catch writes the fallback label; a readable folder with 12 entries gets the
                // glyph, ":12" and " items".
                try {
                    StringBuilder countLabel = new StringBuilder("📁:");
                    countLabel.append(file.listFiles().length);
                    countLabel.append(" items");
                    captionFolderViewHolder.categoryText.setText(countLabel.toString());
                } catch (Exception unused) {
                    captionFolderViewHolder.categoryText.setText("folder - ");
                }
                // Passes the folder to CaptionFiles.findCaptionFile with a CaptionCallback that
                // carries this adapter, the folder, the holder and the position.
                CaptionFiles.findCaptionFile(file, new CaptionCallback(this, file, captionFolderViewHolder, position));
                // Listeners are created again on every bind, so each one captures this row's
                // current file and position rather than those of an earlier row that used the same
                // holder.
                captionFolderViewHolder.mainLayout.setOnClickListener(new ItemClickListener(this, file, position, captionFolderViewHolder, 0));
                captionFolderViewHolder.mainLayout.setOnLongClickListener(new LongClickDispatcher(this, file, position, captionFolderViewHolder, 1));
                // Restores the box from selectedPaths; otherwise a recycled holder would show the
                // check state of the row it displayed before.
                captionFolderViewHolder.selectBox.setChecked(selectedPaths.contains(file.getAbsolutePath()));
                // The box has already toggled when this listener runs, and toggleSelection relies
                // on that when it reads isChecked().
                captionFolderViewHolder.selectBox.setOnClickListener(new CaptionFolderSelectClick(this, captionFolderViewHolder, file, position));
                // A long press on the caption text is passed on to the row, so it gets the same
                // long-click handling as the row itself.
                captionFolderViewHolder.captionText.setOnLongClickListener(new CaptionLongClickListener(captionFolderViewHolder));
                captionFolderViewHolder.contentText.setOnClickListener(new ViewActionClick(captionFolderViewHolder, 3));
                return;
            }
            CaptionFileViewHolder captionFileViewHolder = (CaptionFileViewHolder) viewHolder;
            // Reset to two lines on every bind, because the text branch below raises it to five
            // and holders are reused.
            captionFileViewHolder.contentText.setMaxLines(2);
            captionFileViewHolder.contentText.setText(file.getName());
            // Only the pdf test below ignores case; the txt test and both list lookups need an
            // exact match, so the case of the extension decides which branch runs.
            String extension = FileUtils.getExtension(this.context, Uri.fromFile(file));
            captionFileViewHolder.categoryText.setText(extension);
            if (extension.equalsIgnoreCase("pdf")) {
                captionFileViewHolder.categoryText.setText("#\ufe0f\u20e3PDF");
                // The preview result is handed to a BitmapSetter bound to this holder.
                new PdfPreviewTask(this.context, file, 1).load(0, new BitmapSetter(captionFileViewHolder));
            } else if (extension.equals("txt")) {
                captionFileViewHolder.contentText.setMaxLines(5);
                captionFileViewHolder.categoryText.setText("🔤Text");
                // Files whose names end in _caption.txt get a label different from other text
                // files.
                if (file.getName().endsWith("_caption.txt")) {
                    captionFileViewHolder.categoryText.setText("🔤CPX");
                }
                captionFileViewHolder.contentText.setText(file.getName());
                Picasso.get().load(R.drawable.ic_text).into(captionFileViewHolder.gifThumbnail, null);
            } else if (Arrays.asList("gif,jpg,jpeg,png,webp,arw,bmp".split(",")).contains(extension)) {
                captionFileViewHolder.categoryText.setText("🖼" + extension);
                // If setting the URI directly throws, Picasso loads the file into the same view
                // instead.
                try {
                    Uri fromFile = Uri.fromFile(file);
                    captionFileViewHolder.gifThumbnail.setImageURI(fromFile);
                } catch (Exception unused) {
                    Picasso.get().load(file).into(captionFileViewHolder.gifThumbnail, null);
                }
            } else if (Arrays.asList("m4a,mp4,mp3,aac,mp2,webp,arw,ogg,wav,wma,mkv".split(",")).contains(extension)) {
                captionFileViewHolder.categoryText.setText("▶" + extension);
                if ("mp4,mkv".contains(extension)) {
                    captionFileViewHolder.gifThumbnail.setImageResource(R.drawable.ic_open);
                } else {
                    captionFileViewHolder.gifThumbnail.setImageResource(R.drawable.ic_music);
                }
            } else {
                // Clears the thumbnail for unknown types, so a reused holder does not keep the
                // previous row's picture.
                captionFileViewHolder.gifThumbnail.setImageDrawable(null);
            }
            // Restores full opacity on every bind, so a holder reused from another row does not
            // keep an alpha set for that row.
            captionFileViewHolder.mainLayout.setAlpha(1.0f);
            // Files also go through CaptionFiles.findCaptionFile, here with a
            // FolderCaptionCallback.
            CaptionFiles.findCaptionFile(file, new FolderCaptionCallback(this, file, captionFileViewHolder, position, 0));
            captionFileViewHolder.mainLayout.setOnClickListener(new ActionClickListener(this, file, position, captionFileViewHolder, 0));
            captionFileViewHolder.mainLayout.setOnLongClickListener(new ImageLongClickListener(this, file, position, captionFileViewHolder, 0));
            // Share is wired up only for file rows; folder rows hide the share text instead.
            captionFileViewHolder.shareText.setOnClickListener(new RowClickListener(this, file, position));
            captionFileViewHolder.selectBox.setChecked(selectedPaths.contains(file.getAbsolutePath()));
            captionFileViewHolder.selectBox.setOnClickListener(new CaptionFileSelectClick(this, captionFileViewHolder, file, position));
            // Does for file rows what CaptionLongClickListener does for folders: a long press on
            // the caption text long-presses the row.
            captionFileViewHolder.captionText.setOnLongClickListener(new GalleryLongClickListener(captionFileViewHolder));
        } else if (itemViewType == 0) {
            GalleryFolderViewHolder galleryFolderViewHolder = (GalleryFolderViewHolder) viewHolder;
            galleryFolderViewHolder.contentText.setText(file.getName());
            if (position != 0 || !file.getAbsolutePath().equals(this.deviceMemoryPath)) {
                galleryFolderViewHolder.thumbnail.setImageResource(R.drawable.folder_icon);
            } else {
                galleryFolderViewHolder.contentText.setText("Device Memory");
                galleryFolderViewHolder.thumbnail.setImageResource(R.drawable.ic_device);
            }
            galleryFolderViewHolder.shareText.setVisibility(View.GONE);
            try {
                StringBuilder countLabel = new StringBuilder("📁:");
                countLabel.append(file.listFiles().length);
                countLabel.append(" items");
                galleryFolderViewHolder.categoryText.setText(countLabel.toString());
            } catch (Exception unused) {
                galleryFolderViewHolder.categoryText.setText("folder - ");
            }
            // Gallery rows use their own listener classes in place of the caption ones.
            galleryFolderViewHolder.mainLayout.setOnClickListener(new ItemActionClickListener(this, file, position, galleryFolderViewHolder));
            galleryFolderViewHolder.mainLayout.setOnLongClickListener(new FileLongClickListener(this, file, position, galleryFolderViewHolder));
            galleryFolderViewHolder.selectBox.setChecked(selectedPaths.contains(file.getAbsolutePath()));
            galleryFolderViewHolder.selectBox.setOnClickListener(new GalleryFolderSelectClick(this, galleryFolderViewHolder, file, position));
        } else {
            // Gallery files follow the same labelling and thumbnail rules as caption files, but
            // skip the opacity reset and the caption lookup, and send PDF previews to
            // ThumbnailSetter.
            GalleryFileViewHolder galleryFileViewHolder = (GalleryFileViewHolder) viewHolder;
            galleryFileViewHolder.contentText.setMaxLines(2);
            galleryFileViewHolder.contentText.setText(file.getName());
            String extension = FileUtils.getExtension(this.context, Uri.fromFile(file));
            galleryFileViewHolder.categoryText.setText(extension);
            if (extension.equalsIgnoreCase("pdf")) {
                galleryFileViewHolder.categoryText.setText("#\ufe0f\u20e3PDF");
                new PdfPreviewTask(this.context, file, 1).load(0, new ThumbnailSetter(galleryFileViewHolder));
            } else if (extension.equals("txt")) {
                galleryFileViewHolder.contentText.setMaxLines(5);
                galleryFileViewHolder.categoryText.setText("🔤Text");
                if (file.getName().endsWith("_caption.txt")) {
                    galleryFileViewHolder.categoryText.setText("🔤CPX");
                }
                galleryFileViewHolder.contentText.setText(file.getName());
                Picasso.get().load(R.drawable.ic_text).into(galleryFileViewHolder.gifThumbnail, null);
            } else if (Arrays.asList("gif,jpg,jpeg,png,webp,arw,bmp".split(",")).contains(extension)) {
                galleryFileViewHolder.categoryText.setText("🖼" + extension);
                try {
                    Uri fromFile = Uri.fromFile(file);
                    galleryFileViewHolder.gifThumbnail.setImageURI(fromFile);
                } catch (Exception unused) {
                    Picasso.get().load(file).into(galleryFileViewHolder.gifThumbnail, null);
                }
            } else if (Arrays.asList("m4a,mp4,mp3,aac,mp2,webp,arw,ogg,wav,wma,mkv".split(",")).contains(extension)) {
                galleryFileViewHolder.categoryText.setText("▶" + extension);
                if ("mp4,mkv".contains(extension)) {
                    galleryFileViewHolder.gifThumbnail.setImageResource(R.drawable.ic_open);
                } else {
                    galleryFileViewHolder.gifThumbnail.setImageResource(R.drawable.ic_music);
                }
            } else {
                galleryFileViewHolder.gifThumbnail.setImageDrawable(null);
            }
            galleryFileViewHolder.mainLayout.setOnClickListener(new ClickActionListener(this, file, position, galleryFileViewHolder, 1));
            galleryFileViewHolder.mainLayout.setOnLongClickListener(new ItemLongClickListener(this, file, position, galleryFileViewHolder, 0));
            galleryFileViewHolder.shareText.setOnClickListener(new app.cloud.listeners.ItemClickListener(this, file, position, 1));
            galleryFileViewHolder.selectBox.setChecked(selectedPaths.contains(file.getAbsolutePath()));
            galleryFileViewHolder.selectBox.setOnClickListener(new GalleryFileSelectClick(this, galleryFileViewHolder, file, position, 0));
        }
    }

    /**
     * Replaces the selection: false clears it, true selects every listed entry, folders included,
     * except the storage root, which can never be selected.
     * selectionListener must be a GalleryActionListener.
     */
    public final void selectAll(boolean select) {
        this.selectedPaths.clear();
        if (select) {
            for (File file : this.files) {
                if (file.getAbsolutePath().equals(this.deviceMemoryPath)) continue;
                this.selectedPaths.add(file.getAbsolutePath());
            }
        }
        ((GalleryActionListener) this.selectionListener).updateCaptionVisibility(this.selectedPaths);
        // Any exception from the refresh is swallowed, so selectedPaths and the listener update
        // stay in effect even if the list is not redrawn now.
        try {
            notifyDataSetChanged();
        } catch (Exception unused) {
        }
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    /**
     * Called after the user taps a box, so checkBox.isChecked() already holds the new state:
     * checked means add the path and unchecked means remove it.
     */
    public final void toggleSelection(AppCompatCheckBox checkBox, File file) {
        String absolutePath = file.getAbsolutePath();
        // The storage root is refused with a toast and the box is switched back off, leaving
        // selectedPaths unchanged.
        if (ImageFileUtils.getExternalStorageDir().getAbsolutePath().equals(absolutePath)) {
            this.messageHelper.showToast("Device memory !!", 1);
            checkBox.setChecked(false);
            return;
        }
        boolean found = false;
        int index = 0;
        if (!checkBox.isChecked()) {
            Iterator<String> it = this.selectedPaths.iterator();
            // Linear search for the first equal path: with [a, b, c] and b unchecked, index goes
            // from 0 to 1, b matches, and remove(1) leaves [a, c]; a path not in the list ends
            // with index -1, and nothing is removed.
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                } else if (it.next().equals(absolutePath)) {
                    found = true;
                    break;
                } else {
                    index++;
                }
            }
            if (!found) {
                index = -1;
            }
            if (index > -1) {
                this.selectedPaths.remove(index);
            }
        } else {
            // In both the add and the remove case, the updated list is then reported through
            // GalleryActionListener.
            this.selectedPaths.add(absolutePath);
        }
        ((GalleryActionListener) this.selectionListener).updateCaptionVisibility(this.selectedPaths);
    }

    /**
     * The id is just the position, so an entry's id changes when rows above it are added or
     * removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the caption file row's views once, when the holder is created, so binding reads
     * fields instead of searching the layout.
     */
    public static final class CaptionFileViewHolder extends RecyclerView.ViewHolder {
        public View captionLayout;

        public TextView captionText;

        public TextView categoryText;

        public TextView contentText;

        public GifImageView gifThumbnail;

        public View mainLayout;

        public AppCompatCheckBox selectBox;

        public TextView shareText;

        public CaptionFileViewHolder(View view) {
            super(view);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.captionLayout = view.findViewById(R.id.rlCaption);
            this.captionText = view.findViewById(R.id.tvCaptionText);
            this.contentText = view.findViewById(R.id.tvContent);
            this.shareText = view.findViewById(R.id.tvShare);
            this.categoryText = view.findViewById(R.id.tvCatag);
            this.gifThumbnail = view.findViewById(R.id.givImgs);
            this.selectBox = view.findViewById(R.id.cbSelect);
        }
    }

    /**
     * Has the same views as the caption file row, minus the caption text and the caption area.
     */
    public static final class GalleryFileViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;

        public TextView contentText;

        public GifImageView gifThumbnail;

        public View mainLayout;

        public AppCompatCheckBox selectBox;

        public TextView shareText;

        public GalleryFileViewHolder(View view) {
            super(view);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.contentText = view.findViewById(R.id.tvContent);
            this.shareText = view.findViewById(R.id.tvShare);
            this.categoryText = view.findViewById(R.id.tvCatag);
            this.gifThumbnail = view.findViewById(R.id.givImgs);
            this.selectBox = view.findViewById(R.id.cbSelect);
        }
    }

    /**
     * Folder version of the caption row; the givImgs view is held as a plain ImageView and shows a
     * folder or device icon.
     */
    public static final class CaptionFolderViewHolder extends RecyclerView.ViewHolder {
        public View captionLayout;

        public TextView captionText;

        public TextView categoryText;

        public TextView contentText;

        public View mainLayout;

        public AppCompatCheckBox selectBox;

        public TextView shareText;

        public ImageView thumbnail;

        public CaptionFolderViewHolder(View view) {
            super(view);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.captionLayout = view.findViewById(R.id.rlCaption);
            this.captionText = view.findViewById(R.id.tvCaptionText);
            this.contentText = view.findViewById(R.id.tvContent);
            this.shareText = view.findViewById(R.id.tvShare);
            this.categoryText = view.findViewById(R.id.tvCatag);
            this.thumbnail = view.findViewById(R.id.givImgs);
            this.selectBox = view.findViewById(R.id.cbSelect);
        }
    }

    public static final class GalleryFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;

        public TextView contentText;

        /**
         * Typed as RelativeLayout, so the rlMain view in row_folder_gallery must be one, or the
         * constructor throws ClassCastException.
         */
        public RelativeLayout mainLayout;

        public AppCompatCheckBox selectBox;

        public TextView shareText;

        public ImageView thumbnail;

        public GalleryFolderViewHolder(View view) {
            super(view);
            this.mainLayout = view.findViewById(R.id.rlMain);
            this.contentText = view.findViewById(R.id.tvContent);
            this.shareText = view.findViewById(R.id.tvShare);
            this.categoryText = view.findViewById(R.id.tvCatag);
            this.thumbnail = view.findViewById(R.id.givImgs);
            this.selectBox = view.findViewById(R.id.cbSelect);
        }
    }
}
