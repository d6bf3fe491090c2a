/*
 * Feeds a RecyclerView with a list of files and folders in one of two row styles, caption rows or
 * gallery rows, chosen from the preferences when the adapter is built. getItemViewType splits
 * entries into folders (0) and files (1). onCreateViewHolder picks one of four holders from the
 * mode and that type, and onBindViewHolder casts back to the same holder. Binding fills the name,
 * a type label and a thumbnail chosen by extension, then attaches click, long-click and checkbox
 * listeners. Checked entries are kept as absolute paths in selectedPaths; binding reads that list
 * to restore each checkbox, and updateSelection changes it.
 */
package app.caption;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.h2net.WhatsCaption.R;
import com.app.common.images.CaptionFiles;
import com.app.common.images.ImageFileUtils;
import app.core.CaptionHandler;
import app.dialog.AppPrefs;
import app.dialog.DeviceHelper;
import app.keyboard2.ClickActionListener;
import app.cloud.listeners.LongClickDispatcher;
import app.pdf.PdfPreviewTask;
import app.util.FileUtils;

import pl.droidsonroids.gif.GifImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CaptionFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Used in this adapter only to show the toast in updateSelection.
     */
    public DeviceHelper fileLoader;
    public AppPrefs prefs;
    public List<File> files;
    /**
     * Absolute paths of checked rows, starting empty. Binding sets each checkbox from contains, so
     * the checked state survives view recycling.
     */
    public ArrayList<String> selectedPaths;
    /**
     * Overwritten in the constructor from prefs. onCreateViewHolder and onBindViewHolder both
     * branch on it, so it must not change between creating and binding a holder, or the holder
     * casts in onBindViewHolder throw ClassCastException.
     */
    public boolean captionMode = true;
    /**
     * Absolute path of the external storage root, set in the constructor. A folder row at position
     * 0 with exactly this path is shown as Device Memory.
     */
    public String deviceMemoryPath = "";
    public ItemActionListener listener;
    /**
     * Null until onAttachedToRecyclerView runs; nothing else in this class assigns it.
     */
    public RecyclerView recyclerView;

    public CaptionFileAdapter(AppPrefs appPrefs, DeviceHelper fileLoader, List<File> fileList, ItemActionListener listener) {
        this.deviceMemoryPath = ImageFileUtils.getExternalStorageDir().getAbsolutePath();
        this.context = appPrefs.context;
        this.fileLoader = fileLoader;
        this.prefs = appPrefs;
        this.files = fileList;
        this.listener = listener;
        setHasStableIds(true);
        this.selectedPaths = new ArrayList<>();
        this.captionMode = appPrefs.isCaptionMode();
    }

    @Override
    public final int getItemCount() { return this.files.size(); }

    @Override
    public final long getItemId(int position) {
        // With stable ids switched on in the constructor, the id is the position itself, so an id
        // belongs to a slot rather than to a file: a file that moves from index 3 to index 5
        // changes id from 3 to 5.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        File fileItem = this.files.get(position);
        // A null entry gives -1. onCreateViewHolder only tests for 0, so it builds a file holder
        // for -1.
        if (fileItem != null) return fileItem.isDirectory() ? 0 : 1;
        return -1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder comes from two switches: caption or gallery mode, then folder (type 0) or
        // anything else. For example, gallery mode with a plain file gives GalleryFileHolder on
        // row_image_or_pfd_file_gallery_kb.
        if (this.captionMode) {
            if (viewType == 0) {
                return new CaptionFolderHolder(LayoutInflater.from(this.context).inflate(R.layout.row_folder_cap, parent, false));
            }
            return new CaptionFileHolder(LayoutInflater.from(this.context).inflate(R.layout.row_image_or_pfd_file_cap, parent, false));
        }
        if (viewType == 0) {
            return new GalleryFolderHolder(LayoutInflater.from(this.context).inflate(R.layout.row_folder_gallery, parent, false));
        }
        return new GalleryFileHolder(LayoutInflater.from(this.context).inflate(R.layout.row_image_or_pfd_file_gallery_kb, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        File file;
        String extension = null;
        // The holder's current adapter position, not the position argument, picks the file, the
        // view type and the position handed to every listener. The type must match what
        // onCreateViewHolder used, since each branch below casts the holder.
        int adapterPosition = viewHolder.getAdapterPosition();
        File rowFile = this.files.get(adapterPosition);
        int viewType = getItemViewType(adapterPosition);

        if (this.captionMode) {
            if (viewType == 0) {
                CaptionFolderHolder holder = (CaptionFolderHolder) viewHolder;
                TextView nameText = holder.contentText;
                nameText.setText(rowFile.getName());
                ImageView thumbImage = holder.thumbnail;
                // Only the first row can become Device Memory, and only when its absolute path
                // equals deviceMemoryPath exactly; any other folder keeps its own name and the
                // folder icon.
                if (adapterPosition == 0 && rowFile.getAbsolutePath().equals(this.deviceMemoryPath)) {
                    holder.contentText.setText("Device Memory");
                    thumbImage.setImageResource(R.drawable.ic_device);
                } else {
                    thumbImage.setImageResource(R.drawable.folder_icon);
                }
                TextView share = holder.shareButton;
                // Folder rows offer no share button.
                share.setVisibility(View.GONE);
                try {
                    // When assertions are off, a null array from listFiles throws
                    // NullPointerException at length, and the catch shows 'folder - ' instead of a
                    // count. A folder with 12 entries shows the folder emoji followed by ':12
                    // items'.
                    File[] children = rowFile.listFiles();
                    assert children != null;
                    holder.categoryText.setText( "\uD83D\uDCC1:" + children.length + " items");
                }catch (Exception e){
                    holder.categoryText.setText("folder - ");
                }
                // The inline assignment sets file to rowFile, so the caption lookup and the next
                // two listeners all receive the same File.
                CaptionFiles.findCaptionFile(rowFile, new FolderCaptionCallback(this, file = rowFile, holder, adapterPosition, 1));
                holder.mainLayout.setOnClickListener(new ActionClickListener(this, file,adapterPosition,holder, 1));
                holder.mainLayout.setOnLongClickListener(new ImageLongClickListener(this, file, adapterPosition, holder,1));
                // setChecked does not call the click listener, so restoring the box from
                // selectedPaths here leaves selectedPaths as it is.
                holder.selectBox.setChecked(selectedPaths.contains(rowFile.getAbsolutePath()));
                holder.selectBox.setOnClickListener(new ItemActionClickListener(this, holder, rowFile, adapterPosition));
                // A long press on the caption text is forwarded to mainLayout, which runs the
                // ImageLongClickListener set above.
                holder.captionText.setOnLongClickListener(new CaptionFolderLongClick(holder));

            } else {
                CaptionFileHolder holder = (CaptionFileHolder) viewHolder;
                holder.contentText.setMaxLines(2);
                holder.contentText.setText(rowFile.getName());
                // getExtension must return non-null here, because the checks below call methods on
                // the result directly; for report.pdf it would be 'pdf'.
                extension = FileUtils.getExtension(this.context, Uri.fromFile(rowFile));
                holder.categoryText.setText(extension);
                // Only this caption-mode PDF test ignores case. The txt, picture and media tests,
                // and the gallery-mode PDF test, match the extension exactly, so an extension
                // returned as 'PDF' gets a preview here but reaches the final else in gallery
                // mode.
                if (extension.equalsIgnoreCase("pdf")) {
                    holder.categoryText.setText("#\ufe0f\u20e3PDF");
                    // The PDF thumbnail is produced by PdfPreviewTask and delivered to
                    // ThumbnailLoadCallback, which holds this row's holder.
                    new PdfPreviewTask(this.context, rowFile, 1).load(0,
                            new ThumbnailLoadCallback(holder));

                } else if (extension.equals("txt")) {
                    holder.contentText.setMaxLines(5);
                    holder.categoryText.setText("\uD83D\uDD24Text");
                    // A name such as notes_caption.txt is relabelled CPX; other .txt files keep
                    // the Text label.
                    if (rowFile.getName().endsWith("_caption.txt"))
                            holder.categoryText.setText("\uD83D\uDD24CPX");

                    holder.contentText.setText(rowFile.getName());
                    Picasso.get().load(R.drawable.ic_text).into(holder.gifThumbnail,null);
                }else if (Arrays.asList("gif,jpg,jpeg,png,webp,arw,bmp".split(",")).contains(extension)) {
                    holder.categoryText.setText( "\uD83D\uDDBC" + extension);
                    try {
                        // If setImageURI throws, Picasso loads the file instead.
                        holder.gifThumbnail.setImageURI(Uri.fromFile(rowFile));
                    } catch (Exception unused) {
                        Picasso.get().load(rowFile).into(holder.gifThumbnail,null);
                    }
                } else if (Arrays.asList("m4a,mp4,mp3,aac,mp2,webp,arw,ogg,wav,wma,mkv".split(",")).contains(extension)) {
                    holder.categoryText.setText( "\u25b6"+extension);
                    // This is a substring test on the string 'mp4,mkv'. Of the extensions that
                    // reach this branch only mp4 and mkv match, getting ic_open; all the others
                    // get ic_music.
                    if ("mp4,mkv".contains(extension))
                        holder.gifThumbnail.setImageResource(R.drawable.ic_open);
                    else
                        holder.gifThumbnail.setImageResource(R.drawable.ic_music);
                } else {
                    // Other types get no thumbnail, so a recycled row drops the previous file's.
                    holder.gifThumbnail.setImageDrawable(null);
                }
                // Every file row runs its own caption lookup through a CaptionHandler holding this
                // holder, so the caption is filled again on each bind.
                CaptionFiles.findCaptionFile(rowFile, new CaptionHandler(rowFile, holder, 2));
                holder.mainLayout.setOnClickListener(new ItemClickListener(this, rowFile, adapterPosition,holder, 2));
                holder.mainLayout.setOnLongClickListener(new LongClickDispatcher(this, rowFile, adapterPosition, holder, 2));
                holder.shareButton.setOnClickListener(new FolderClickListener(this, rowFile, adapterPosition, 1));
                holder.selectBox.setChecked(selectedPaths.contains(rowFile.getAbsolutePath()));
                holder.selectBox.setOnClickListener(new MenuItemClickListener(this, holder, rowFile, adapterPosition, 0));
                // A long press on the caption text is forwarded to mainLayout, which runs the
                // LongClickDispatcher set above.
                holder.captionText.setOnLongClickListener(new CaptionFileLongClick(holder));

            }
        } else if (viewType == 0) {
            GalleryFolderHolder holder = (GalleryFolderHolder) viewHolder;
            holder.contentText.setText(rowFile.getName());
            // Same Device Memory rule as the caption folder row, with Glide loading the drawables.
            if (adapterPosition == 0 && rowFile.getAbsolutePath().equals(this.deviceMemoryPath)) {
                holder.contentText.setText("Device Memory");
                Glide.with(this.context).load(R.drawable.ic_device).into(holder.thumbnail);
            } else {
                Glide.with(this.context).load(R.drawable.folder_icon).into(holder.thumbnail);
            }
            TextView textView = holder.shareButton;
            textView.setVisibility(View.GONE);
            // Same item count and 'folder - ' fallback as the caption folder row.
            try {
                File[] children = rowFile.listFiles();
                assert children != null;
                holder.categoryText.setText( "\uD83D\uDCC1:" + children.length + " items");
            }catch (Exception e){
                holder.categoryText.setText("folder - ");
            }
            holder.mainLayout.setOnClickListener(new FolderClickListener(this, rowFile, adapterPosition, 0));
            holder.mainLayout.setOnLongClickListener(new FolderLongClickListener(this, rowFile, adapterPosition));
            holder.selectBox.setChecked(selectedPaths.contains(rowFile.getAbsolutePath()));
            holder.selectBox.setOnClickListener(new RecentFileClickListener(this, holder, rowFile, adapterPosition, 0));
            holder.contentText.setOnClickListener(new app.cloud.listeners.FolderNameClickListener( holder, 2));

        } else {
            GalleryFileHolder holder = (GalleryFileHolder) viewHolder;
            holder.contentText.setMaxLines(2);
            holder.contentText.setText(rowFile.getName());
            extension = FileUtils.getExtension(this.context, Uri.fromFile(rowFile));
            holder.categoryText.setText(extension);
            // Exact, case-sensitive match, unlike the caption-mode PDF test.
            if (extension.equals("pdf")) {
                holder.categoryText.setText("PDF");
                new PdfPreviewTask(this.context, rowFile, 1).load(0, new GlideImageCallback(this, holder));
            } else if (extension.equals("txt")) {
                holder.contentText.setMaxLines(5);
                holder.categoryText.setText("\uD83D\uDD24Text");
                holder.contentText.setText(rowFile.getName());

                Glide.with(this.context).load(R.drawable.ic_text).error(R.drawable.error_image)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.gifThumbnail);

            } else if (Arrays.asList("gif,jpg,jpeg,png,webp,arw,bmp".split(",")).contains(extension)) {
                holder.categoryText.setText(extension);
                // Glide decodes the file itself and shows image_placeholder both while loading and
                // on failure.
                Glide.with(this.context).load(rowFile).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.gifThumbnail);

            } else if (Arrays.asList("m4a,mp4,mp3,aac,mp2,webp,arw,ogg,wav,wma,mkv".split(",")).contains(extension)) {
                holder.categoryText.setText( "\u25b6"+extension);
                RequestBuilder<Drawable> request;
                int errorImage;
                // As in caption mode, only mp4 and mkv pass this substring test. Those files use
                // ic_open as both placeholder and error image; the others show loading first and
                // ic_music if Glide cannot decode a picture from the file.
                if ("mp4,mkv".contains(extension)) {
                    request = Glide.with(this.context).load(rowFile).placeholder(R.drawable.ic_open);
                    errorImage = R.drawable.ic_open;
                } else {
                    request = Glide.with(this.context).load(rowFile).placeholder(R.drawable.loading);
                    errorImage = R.drawable.ic_music;
                }

                request.error(errorImage)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.gifThumbnail);

            } else {
                // Clearing cancels any Glide request still aimed at this recycled view and empties
                // it, so an earlier file's thumbnail cannot land on this row.
                Glide.with(this.context).clear(holder.gifThumbnail);
            }
            holder.mainLayout.setOnClickListener(new ClickActionListener(this, rowFile,adapterPosition, holder,2));
            holder.mainLayout.setOnLongClickListener(new ItemLongClickListener(this, rowFile, adapterPosition, holder, 1));
            holder.shareButton.setOnClickListener(new app.cloud.listeners.ItemClickListener(this, rowFile,adapterPosition, 2));
            holder.selectBox.setChecked(selectedPaths.contains(rowFile.getAbsolutePath()));
            holder.selectBox.setOnClickListener(new GalleryFileSelectClick(this, holder, rowFile, adapterPosition, 1));
        }
    }

    /**
     * Caches a caption-mode folder row's views by id. The caption file holder looks up the same
     * ids, with givImgs typed as a GifImageView instead of a plain ImageView.
     */
    public static final class CaptionFolderHolder extends RecyclerView.ViewHolder {
        public View mainLayout;
        public View captionLayout;
        public TextView captionText;
        public TextView contentText;
        public TextView shareButton;
        public TextView categoryText;
        public ImageView thumbnail;
        public AppCompatCheckBox selectBox;
        public CaptionFolderHolder(View itemView) {super(itemView);
            this.mainLayout = itemView.findViewById(R.id.rlMain);
            this.captionLayout = itemView.findViewById(R.id.rlCaption);
            this.captionText = itemView.findViewById(R.id.tvCaptionText);
            this.contentText = itemView.findViewById(R.id.tvContent);
            this.shareButton = itemView.findViewById(R.id.tvShare);
            this.categoryText = itemView.findViewById(R.id.tvCatag);
            this.thumbnail = itemView.findViewById(R.id.givImgs);
            this.selectBox = itemView.findViewById(R.id.cbSelect);
        }
    }
    public static final class CaptionFileHolder extends RecyclerView.ViewHolder {
        public View mainLayout;
        public View captionLayout;
        public TextView captionText;
        public TextView contentText;
        public TextView shareButton;
        public TextView categoryText;
        public GifImageView gifThumbnail;
        public AppCompatCheckBox selectBox;
        public CaptionFileHolder(View itemView) { super(itemView);
            this.mainLayout = itemView.findViewById(R.id.rlMain);
            this.captionLayout = itemView.findViewById(R.id.rlCaption);
            this.captionText = itemView.findViewById(R.id.tvCaptionText);
            this.contentText = itemView.findViewById(R.id.tvContent);
            this.shareButton = itemView.findViewById(R.id.tvShare);
            this.categoryText = itemView.findViewById(R.id.tvCatag);
            this.gifThumbnail = itemView.findViewById(R.id.givImgs);
            this.selectBox = itemView.findViewById(R.id.cbSelect);
        }
    }

    /**
     * Gallery holders look up the same ids as the caption holders minus the caption views.
     * mainLayout is typed RelativeLayout, so rlMain must be one in the gallery layouts or the
     * assignment throws ClassCastException.
     */
    public static final class GalleryFolderHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;
        public TextView contentText;
        public RelativeLayout mainLayout;
        public TextView shareButton;
        public AppCompatCheckBox selectBox;
        public ImageView thumbnail;
        public GalleryFolderHolder(View itemView) { super(itemView);
            this.mainLayout = itemView.findViewById(R.id.rlMain);
            this.contentText = itemView.findViewById(R.id.tvContent);
            this.shareButton = itemView.findViewById(R.id.tvShare);
            this.categoryText = itemView.findViewById(R.id.tvCatag);
            this.thumbnail = itemView.findViewById(R.id.givImgs);
            this.selectBox = itemView.findViewById(R.id.cbSelect);
        }
    }

    public static final class GalleryFileHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;
        public TextView contentText;
        public RelativeLayout mainLayout;
        public TextView shareButton;
        public AppCompatCheckBox selectBox;
        public GifImageView gifThumbnail;
        public GalleryFileHolder(View itemView) { super(itemView);
            this.mainLayout = itemView.findViewById(R.id.rlMain);
            this.contentText = itemView.findViewById(R.id.tvContent);
            this.shareButton = itemView.findViewById(R.id.tvShare);
            this.categoryText = itemView.findViewById(R.id.tvCatag);
            this.gifThumbnail = itemView.findViewById(R.id.givImgs);
            this.selectBox = itemView.findViewById(R.id.cbSelect);
        }
    }
    /**
     * Implemented by the caller and stored in the listener field.
     */
    public interface ItemActionListener {
        void onFileSelected(File file);

        void onFileLongPressed(File file);
    }


    /**
     * Reads the checkbox's current checked state and mirrors it into selectedPaths for the file's
     * absolute path.
     */
    public void updateSelection(AppCompatCheckBox checkBox, File file) {
        String filePath = file.getAbsolutePath();
        String internalDiskPath = ImageFileUtils.getExternalStorageDir().getAbsolutePath();
        // The storage root can never be selected: a toast is shown and the box is unchecked again,
        // leaving selectedPaths as it was.
        if (internalDiskPath.equals(filePath)){
            fileLoader.showToast("Device memory !!",1);
            checkBox.setChecked(false);
        } else if (!checkBox.isChecked()) {
            // The loop finds the index of the first equal path and removes only that entry. With
            // selectedPaths ['/a', '/b'] and '/b' unchecked, index reaches 1 and '/b' is removed;
            // a path not in the list leaves it unchanged.
            boolean found = false;
            int index = 0;
            for (String key:this.selectedPaths) {
                if (key.equals(filePath)) {
                    found = true;
                    break;
                }
                index++;
            }
            if (found) this.selectedPaths.remove(index);
        } else {
            // Appended without a contains check, so a path added twice takes two unchecks to leave
            // the list.
            this.selectedPaths.add(filePath);
        }
    }
}
