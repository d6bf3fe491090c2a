/*
 * Runs a file browser rooted at the app's gallery folder, and takes in images, text and PDFs that
 * other apps share or that the user picks, and saves them into whichever folder the user opens.
 * onCreate builds the views, then setupGallery creates the file adapter, and openFolder fills both
 * the file grid and the breadcrumb row for one directory. Incoming content is copied to a
 * temporary file or kept as a URI. The "save here" bar is then shown with a click listener that
 * writes the content into currentFolder. The listener objects get the activity itself and share
 * its public fields, mainly currentFolder, outputFile, sharedUri, pdfUri and selectedPaths. A
 * stored GalleryLastUsed timestamp makes an older instance finish once a newer one has started.
 */
package com.app.common.images.gallery;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.images.CaptionFiles;
import com.app.common.images.ImageFileUtils;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.RecentManager;
import com.canhub.cropper.CropImageView;
import com.h2net.WhatsCaption.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.cloud.listeners.ButtonActionClick;
import app.cloud.listeners.CloudSettingsUpdater;
import app.cloud.listeners.DialogActionClick;
import app.cloud.listeners.DialogClickListener;
import app.cloud.listeners.GalleryViewClick;
import app.cloud.listeners.KeyClickListener;
import app.cloud.listeners.MenuClickListener;
import app.cloud.listeners.ViewActionClick;
import app.ui2.BitmapUtils;
import dialogs.CloudImageUploadListener;
import dialogs.CloudTextUploadListener;
import app.util.FileUtils;
import app.caption.AddTextFileClickListener;
import app.caption.ConfirmDialogListener;
import app.caption.CropSaveClickListener;
import app.caption.OpenTextEditorTask;
import galleryactions.DeleteCaptionFilesListener;
import app.caption.FileNameComparator;
import app.caption.FolderCreateClickListener;
import app.caption.NewImageClickListener;
import app.caption.GifSaveClickListener;
import app.caption.CaptionFileOpenCallback;
import app.caption.PdfPickClickListener;
import app.caption.RotateClickListener;
import app.caption.SelectedFile;
import app.caption.VisibilityClickListener;
import app.dialog.AppHelper;
import app.dialog.AppPrefs;
import pdfexport.ViewPdfExporter;
import app.keyboard2.SaveHereClickListener;

/**
 * Fields are public, and most listeners built here are handed this activity, so state such as
 * currentFolder, outputFile and selectedPaths is read and changed from outside this class as well.
 */
public class ImageGalleryAct extends FazlBaseAct {

    /**
     * Gallery directory from ImageFileUtils. Outside device memory, breadcrumbs only include path
     * prefixes that contain this path.
     */
    public File rootFolder;
    /**
     * Replaced on each openFolder by the ordered list of folders, then files, then caption files.
     * It is the same list object the adapter shows.
     */
    public ArrayList currentFiles;
    public Uri sharedUri;
    /**
     * outputFile is reassigned by several paths (temporary GIF, temporary PDF, saved PDF, saved
     * JPEG), so it holds whichever was written last. cameraFile is where the camera writes and
     * where results 143 and cropRequestCode read from. cropOutputFile is the PDF target of the
     * export task.
     */
    public File outputFile, cameraFile, cropOutputFile;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity. It is only used here to cancel openEditorTask.
     */
    public Handler handler = new Handler();
    public RecyclerView imageRecycler, folderRecycler;
    public FileAdapter imageAdapter;
    public FolderAdapter folderAdapter;
    public FZButton folderCaptionButton;
    /**
     * External storage root. Paths inside it need the storage permission, cannot receive saved
     * content while the save bar is up, and are skipped by deleteSelectedFiles.
     */
    public File currentFolder, deviceMemoryFolder;
    /**
     * Matched in onActivityResult next to the literal codes 163 (multi-image pick), 123 (single
     * image pick) and 143 (camera).
     */
    public int cropRequestCode = 2345233;
    public int pdfRequestCode = 24537;
    /**
     * The caption of a file X is stored beside it as X plus this suffix, e.g. photo.jpg gets
     * photo.jpg_caption.txt.
     */
    public String captionSuffix = "_caption.txt";
    /**
     * Re-read from preferences in setupGallery. When true, the grid has one column and openFolder
     * moves caption files to the end of the list.
     */
    public boolean captionViewMode = true;
    /**
     * Reset on every openFolder and set when the folder holds folder_caption.txt.
     */
    public boolean hasFolderCaption = false;
    public boolean selectionMode = false;
    /**
     * Set by "Save File & Text as Caption": the shared text is saved as the caption of the file.
     */
    public boolean saveTextAsCaption = false;
    /**
     * Cancelled on the handler in onStop and onDestroy.
     */
    public OpenTextEditorTask openEditorTask;

    /**
     * Absolute paths read by deleteSelectedFiles. This is a separate list from
     * imageAdapter.selectedPaths, which openFolder clears.
     */
    public ArrayList<String> selectedPaths;
    public TextView currentFolderView;
    public GalleryActionListener selectionListener = null;

    public static final int ZERO = 0;
    public View galleryContentView, dpSettingsView, pdfContentView, saveHereLayout;
    public RelativeLayout selectionLayout;
    /**
     * initialPath is the gallery root at creation; onBackPressed stops climbing there. sharedText
     * holds EXTRA_TEXT of an incoming share.
     */
    public String initialPath = "", sharedText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_gallery);
        // Runs before the three temporary files below are obtained, so those new files come after
        // the cleanup.
        ImageFileUtils.clearTempImages(ctx);
        // The timestamp is written and then read back, so lastUsedTime equals the stored value.
        // onResume finishes this instance once a later start has stored a larger one.
        AppPrefs.preferences.edit().putLong("GalleryLastUsed", utils.getTimestampValue()).apply();
        lastUsedTime = AppPrefs.preferences.getLong("GalleryLastUsed", 0L);
        prefs.incrementUsedCount();
        setActionTitle("Files Gallery 📁");
        ((TextView) findViewById(R.id.tvSaveDp)).setText("Set this image ✅😊");
        // Two temporary image files and one temporary PDF. They are fixed for the activity's life,
        // except outputFile, which later code reassigns.
        outputFile = ImageFileUtils.getTemporaryImageFile(ctx);
        cameraFile = ImageFileUtils.getTemporaryImageFile(ctx);
        cropOutputFile = ImageFileUtils.getTemporaryPdfFile(ctx);
        rootFolder = ImageFileUtils.getGalleryDir(ctx);
        currentFolder = rootFolder;
        initialPath = currentFolder.getAbsolutePath();
        ImageFileUtils.getGalleryNotesDir(ctx);
        selectedPaths = new ArrayList<>();
        currentFiles = new ArrayList<>();
        deviceMemoryFolder = ImageFileUtils.getExternalStorageDir();
        galleryContentView = findViewById(R.id.rlGalleryContent);
        dpSettingsView = findViewById(R.id.rlDpSettings);
        pdfContentView = findViewById(R.id.rlPdfContent);
        selectionLayout = findViewById(R.id.rlSelectionManage);
        folderCaptionButton = findViewById(R.id.tvFolderCaption);
        currentFolderView = findViewById(R.id.tvCurrentFolder);
        saveHereLayout = findViewById(R.id.rlSaveHere);
        dpSettingsView.setVisibility(View.GONE);
        galleryContentView.setVisibility(View.VISIBLE);
        folderRecycler = findViewById(R.id.rvImageGalleryFolders);
        folderRecycler.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        folderAdapter = new FolderAdapter(ctx, new ArrayList<>(), new CaptionFileOpenCallback(this));
        folderRecycler.setAdapter(folderAdapter);
        imageRecycler = findViewById(R.id.rvImageGallery);
        // Must run before the first openFolder, which writes into imageAdapter and reads its
        // selection listener.
        setupGallery();

        findViewById(R.id.tvClosePre).setOnClickListener(new KeyClickListener(this, 2));
        folderCaptionButton.setOnClickListener(new DialogClickListener(this, 2));
        findViewById(R.id.tvNewFolder).setOnClickListener(new FolderCreateClickListener(this));
        findViewById(R.id.tvNewFile).setOnClickListener(new NewImageClickListener(this));
        findViewById(R.id.tvNewText).setOnClickListener(new AddTextFileClickListener(this));
        findViewById(R.id.tvNewPdf).setOnClickListener(new PdfPickClickListener(this));
        AppCompatCheckBox cbSelectAll = findViewById(R.id.cbSelectAll);
        findViewById(R.id.cbSelectAll).setOnClickListener(new VisibilityClickListener(this, cbSelectAll, 1));
        findViewById(R.id.unSelectAll).setOnClickListener(new ButtonActionClick(this, 3));
        findViewById(R.id.tvShareSelected).setOnClickListener(new ViewActionClick(this, 4));
        findViewById(R.id.tvDeleteSelected).setOnClickListener(new MenuClickListener(this, 3));
        // The root is always opened first; a "path" extra below may replace it.
        openFolder(currentFolder);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Handles the extra put by launch. A path naming an existing file opens its parent folder.
        // A path that still isn't an existing directory is not opened, so the root listing stays
        // on screen.
        if (intent.getStringExtra("path") != null) {
            currentFolder = new File(intent.getStringExtra("path"));
            if (currentFolder.exists() && !currentFolder.isDirectory()) {
                currentFolder = currentFolder.getParentFile();
            }
            if (currentFolder != null && currentFolder.isDirectory() && currentFolder.exists()) {
                openFolder(currentFolder);
            }
        }
        // Four cases are tested in order: text plus stream, text alone, ACTION_SEND with a MIME
        // type, and ACTION_SEND_MULTIPLE. A share that carries both EXTRA_TEXT and a stream always
        // takes the first branch, whatever its action.
        if (getIntent() != null && getIntent().getStringExtra(Intent.EXTRA_TEXT) != null && getIntent().getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            sharedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            String[] options = {"➕Save Image Only", "➕Save Text Only", "🆕 Save File & Text as Caption"};
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
            alertBuilder.setTitle("File & Caption Received");
            // Not cancelable, so the dialog closes only through one of the three items or a
            // button. DialogActionClick with code 1 receives the chosen item index.
            alertBuilder.setCancelable(false);
            alertBuilder.setItems(options, new DialogActionClick(this, 1));
            alertBuilder.setNegativeButton("Cancel", null);
            if (cloud.enabled) {
                alertBuilder.setNeutralButton("Save to Cloud🌐", new ConfirmDialogListener(this, 0));
            }
            alertBuilder.create().show();
        } else if (getIntent() != null && getIntent().getStringExtra(Intent.EXTRA_TEXT) != null && getIntent().getParcelableExtra(Intent.EXTRA_STREAM) == null) {
            sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            utils.showToast("Text Received ..", 1);
            // The save bar is shown before the cloud question, so the text can still be saved
            // locally whatever the answer.
            saveSharedText();
            if (cloud.enabled) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
                alertBuilder.setTitle("Save text to Cloud🌐?");
                alertBuilder.setPositiveButton("No, just here", null);
                // The upload is wired to the negative button, which is labelled "Yes", while the
                // positive "No" button just closes the dialog.
                alertBuilder.setNegativeButton("Yes ✔", new CloudTextUploadListener(this, 2));
                alertBuilder.create().show();
            }
        } else if (Intent.ACTION_SEND.equals(action) && type != null) {
            sharedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            utils.logInfo("File received : getType = " + type);
            // Images go through importImages and are copied to the temp folder at once. A PDF is
            // only kept as pdfUri for importPdfFile. Any other type also goes through
            // importImages, where the extension decides whether it is decoded.
            if (type.startsWith("image/")) {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(sharedUri);
                importImages(uris);
                if (cloud.enabled) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
                    alertBuilder.setTitle("Save Image to Cloud🌐?");
                    alertBuilder.setPositiveButton("No,Just to files", null);
                    alertBuilder.setNegativeButton("Yes ✔", new CloudImageUploadListener(this, 1));
                    alertBuilder.create().show();
                }
            } else if (type.startsWith("application/pdf")) {
                this.pdfUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                importPdfFile();
            } else {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(intent.getParcelableExtra(Intent.EXTRA_STREAM));
                importImages(uris);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            // getParcelableArrayListExtra can return null here; importImages returns early in that
            // case.
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            importImages(uris);
        }
        adManager.loadAds(this, null);
        new CloudSettingsUpdater(cloud).updateSettings(false, null);
    }

    @Override
    public final void onStop() {
        try {
            // A pending editor task must not run after the activity stops. Any exception is ignored
            // so super.onStop always runs.
            handler.removeCallbacks(openEditorTask);
        } catch (Exception e) {
        }
        super.onStop();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller outside an activity, such as a service or application
     * context, start this screen.
     */
    public static void launch(Context context, File file) {
        Intent intent = new Intent(context, ImageGalleryAct.class);
        intent.putExtra("path", file.getAbsolutePath());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_gallery, menu);
        return true;
    }

    /**
     * Apart from the home arrow, items are matched by their title text rather than by ID, so
     * renaming a menu title in resources changes which branch runs.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (menuItem.getTitle().toString().equals(utils.getStringResource(R.string.action_new))) {
            utils.animateView(findViewById(R.id.rlAddNew), R.anim.roll_down);
            return true;
        }
        if (menuItem.getTitle().toString().equals(utils.getStringResource(R.string.action_view_mode))) {
            String toast = "";
            // Toggles the stored preference: it reads the current mode and writes the opposite.
            // setupGallery then copies the new value into captionViewMode and rebuilds the
            // adapter, and openFolder refills it.
            captionViewMode = prefs.isCaptionMode();
            if (captionViewMode) {
                prefs.setCaptionMode(false);
                toast = "Caption View mode is OFF";
            } else {
                prefs.setCaptionMode(true);
                toast = "Caption View mode is On";
            }
            setupGallery();
            openFolder(currentFolder);
            utils.showToast(toast, 1);
            return true;
        } else if (menuItem.getTitle().toString().contains("SCENDING")) {
            AppPrefs.mainPrefs.edit().putString("SortFileGallery", menuItem.getTitle().toString()).apply();
            openFolder(currentFolder);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // another gallery was opened later, so this one is outdated
        if (AppPrefs.preferences.getLong("GalleryLastUsed", 0L) > lastUsedTime) {
            finish();
            return;
        }
        final int adapterSize = imageAdapter.getItemCount();
        // Reloads when the adapter's item count differs from the number of directory entries. For
        // example, 5 items shown while the folder now has 6 entries triggers openFolder. Caption
        // files count on both sides, since openFolder keeps them in the list.
        if (currentFolder != null && currentFolder.exists() && currentFolder.listFiles() != null && adapterSize != currentFolder.listFiles().length) {
            openFolder(currentFolder);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            handler.removeCallbacks(openEditorTask);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * The if both assigns the preference to captionViewMode and tests it, giving one column in
     * caption mode and three otherwise. The selection listener is created once and reused. The
     * adapter is always replaced with an empty one, so callers must follow with openFolder.
     */
    public final void setupGallery() {
        if (captionViewMode = prefs.isCaptionMode()) {
            imageRecycler.setLayoutManager(new GridLayoutManager(ctx, 1));
        } else {
            imageRecycler.setLayoutManager(new GridLayoutManager(ctx, 3));
        }
        if (selectionListener == null) {
            selectionListener = new GalleryActionListener(this);
        }
        imageAdapter = new FileAdapter(prefs, utils, new ArrayList<File>(), selectionListener);
        imageRecycler.setAdapter(imageAdapter);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. After any permission result, device memory is opened if
        // storage access is now granted.
        boolean permissionGranted = utils.hasStoragePermission();
        if (permissionGranted) {
            openFolder(deviceMemoryFolder);
        }
    }

    /**
     * Each URI is copied into the temp folder. URIs that fail are logged and skipped, and the
     * index still advances. The save bar with GalleryViewClick code 3 appears after the loop,
     * however many copies succeeded.
     */
    public final void importImages(ArrayList<Uri> uris) {
        if (uris == null) {
            return;
        }
        int index = 0;
        for (Uri file : uris) {
            // The counter index keeps names distinct when several URIs share one timestamp: the second
            // URI becomes t_<timestamp>_1.<ext>.
            final String targetPath = "t_" + utils.getTimestamp() + "_" + index;
            // Whether a URI is treated as an image depends on the extension given to the target
            // name, not on the stream's contents.
            String extension = ImageFileUtils.getFileExtension(ctx, file);
            File tempFolder = ImageFileUtils.getTempDir(ctx);
            File targetFile = new File(tempFolder, targetPath + "." + extension);
            try {
                InputStream inputStream = getContentResolver().openInputStream(file);
                if (FileUtils.isImageFile(targetFile)) {
                    // If decoding fails, decodeStream yields null and getHeight throws. The catch
                    // below then logs it and this URI is skipped.
                    Bitmap decoded = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    int height = decoded.getHeight();
                    int width = decoded.getWidth();
                    final int MAX_DIMENSION = 1000;
                    final int TARGET_SIZE = 900;
                    // The longer side is scaled to 900 and the ratio kept. For example, 4000 wide
                    // by 3000 high becomes 900 by 3000*900/4000 = 675. The result is re-encoded as
                    // PNG bytes, but the file keeps the original extension.
                    if (height > MAX_DIMENSION || width > MAX_DIMENSION) {
                        int targetWidth, targetHeight;
                        if (height >= width) {
                            targetHeight = TARGET_SIZE;
                            targetWidth = (width * TARGET_SIZE) / height;
                        } else {
                            targetWidth = TARGET_SIZE;
                            targetHeight = (height * TARGET_SIZE) / width;
                        }
                        decoded = BitmapUtils.scaleToFit(decoded, targetWidth, targetHeight);
                        inputStream = BitmapUtils.toPngStream(decoded);
                    } else {
                        // decoding consumed the stream, so read the original again
                        inputStream = getContentResolver().openInputStream(file);
                    }
                }
                // Closes both the source, whether the original or the PNG stream, and the target
                // file, even when the copy throws.
                try (InputStream source = inputStream; FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = source.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                }
            } catch (Exception ex) {
                utils.logInfo(ex.getMessage());
            }
            index++;
        }
        setSaveHereVisible(true);
        saveHereLayout.setOnClickListener(new GalleryViewClick(this, 3));
    }

    public final void openFolder(final File folder) {
        // Folders inside device memory are refused while content is waiting to be saved. Otherwise
        // they need storage permission. If the request is still pending,
        // onRequestPermissionsResult reopens device memory later.
        if (folder.getAbsolutePath().contains(deviceMemoryFolder.getAbsolutePath())) {
            if (saveHereLayout.getVisibility() == View.VISIBLE) {
                utils.showAlert("Currently could not save to Device memory.\n\n Kindly Chose any other folder..");
                return;
            }
            if (!utils.requestStoragePermission(this)) {
                return;
            }
        }
        currentFolder = folder;
        final File[] files = folder.listFiles();
        // A one-element array is handed to the comparator. If it holds true after sorting, the
        // folder and file groups are reversed below.
        final boolean[] isDescending = new boolean[1];
        isDescending[0] = false;
        if (files != null) Arrays.sort(files, new FileNameComparator(this, isDescending));
        final ArrayList<File> allFiles = new ArrayList<>();
        if (files != null) {
            allFiles.addAll(Arrays.asList(files));
        }
        ArrayList<File> justFolders = new ArrayList<>();
        ArrayList<File> justFiles = new ArrayList<>();
        hasFolderCaption = false;
        final ArrayList<File> captionFiles = new ArrayList<>();
        final String folderFileName = "folder_caption.txt";
        // Folders go first. folder_caption.txt is put at the front of the files. Outside caption
        // mode, caption files stay mixed with other files; in caption mode they are collected
        // last.
        for (File file1 : allFiles) {
            final String name = file1.getName();
            if (file1.isDirectory()) {
                justFolders.add(file1);
            } else if (name.equals(folderFileName)) {
                hasFolderCaption = true;
                justFiles.add(0, file1);
            } else if (!captionViewMode || !name.endsWith("_caption.txt")) {
                justFiles.add(file1);
            } else {
                captionFiles.add(file1);
            }
        }

        // Only folders and files are reversed, after folder_caption.txt was inserted. For example,
        // [folder_caption.txt, a.jpg, b.jpg] becomes [b.jpg, a.jpg, folder_caption.txt], while
        // caption files stay at the end.
        if (isDescending[0]) {
            Collections.reverse(justFiles);
            Collections.reverse(justFolders);
        }
        justFolders.addAll(justFiles);
        justFolders.addAll(captionFiles);

        currentFiles = justFolders;
        // Any selection is dropped whenever the shown folder changes, and the listener updates its
        // controls for the now-empty selection.
        imageAdapter.selectedPaths.clear();
        ((GalleryActionListener) imageAdapter.selectionListener).updateCaptionVisibility(imageAdapter.selectedPaths);
        imageAdapter.captionMode = imageAdapter.settings.isCaptionMode();
        imageAdapter.files = justFolders;
        try {
            imageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // Builds breadcrumbs. Inside device memory they are the gallery root, the device root,
        // then each existing path prefix. For example, device root /ext and folder /ext/DCIM/Cam
        // split into "", "DCIM", "Cam"; the empty part is skipped, and /ext/DCIM/ and
        // /ext/DCIM/Cam/ are added.
        final ArrayList<SelectedFile> path = new ArrayList<>();
        if (folder.getAbsolutePath().contains(deviceMemoryFolder.getAbsolutePath())) {
            path.add(GalleryUtils.fromFile(rootFolder));
            path.add(GalleryUtils.fromFile(deviceMemoryFolder));
            if (!folder.getAbsolutePath().equals(deviceMemoryFolder.getAbsolutePath())) {
                String internalPath = folder.getAbsolutePath().replace(deviceMemoryFolder.getAbsolutePath(), "");
                String[] parts = internalPath.split("/");
                String folderName = "";
                StringBuilder sb = new StringBuilder();
                for (String part : parts) {
                    sb.append(part).append("/");
                    folderName = sb.toString();
                    utils.logInfo("folder: " + folderName);
                    if (!part.isEmpty() && (new File(deviceMemoryFolder, folderName)).exists()) {
                        path.add(GalleryUtils.fromFile(new File(deviceMemoryFolder, folderName)));
                    }
                }
            }

        } else {
            // Accumulates prefixes of the absolute path, each with a trailing slash, and keeps
            // those containing the root path. With root /data/g and folder /data/g/a, the prefixes
            // /data/g/ and /data/g/a/ give the crumbs g and a. A folder outside the root gets no
            // crumbs.
            String[] parts = folder.getAbsolutePath().split("/");
            String folderName = "";
            StringBuilder sb = new StringBuilder();
            for (String part : parts) {
                sb.append(part).append("/");
                folderName = sb.toString();
                if (folderName.contains(rootFolder.getAbsolutePath())) {
                    path.add(GalleryUtils.fromFile(new File(folderName)));
                }
            }
        }
        currentFolderView.setText("Showing 📁 :" + folder.getName());
        // The last crumb is the current folder, so the scroll brings it into view.
        folderAdapter.items = path;
        folderAdapter.notifyDataSetChanged();
        try {
            if (folderAdapter.recyclerView != null)
                folderAdapter.recyclerView.scrollToPosition(path.size() - 1);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches that fail their result check drop to the end, which shows "Cancelled" and
        // reopens the source dialog. A cancelled PDF pick only toasts, and unknown codes return
        // silently.
        super.onActivityResult(requestCode, resultCode, data);
        // A result code other than RESULT_CANCELED means the picker was not cancelled. A single
        // pick arrives in getData and a multi-select in getClipData.
        if (requestCode == 163) {
            if (resultCode != RESULT_CANCELED && data != null) {
                if (data.getData() != null) {
                    Uri fileUri = data.getData();
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(fileUri);
                    importImages(uris);
                    return;
                } else if (data.getClipData() != null) {
                    ArrayList<Uri> chosenFiles = new ArrayList<>();
                    ClipData clip = data.getClipData();
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        Uri uri = clip.getItemAt(i).getUri();
                        chosenFiles.add(uri);
                    }
                    if (!chosenFiles.isEmpty()) {
                        importImages(chosenFiles);
                    }
                    Log.v("LOG_TAG", "Selected Images" + chosenFiles.size());
                }
                return;
            }
            utils.showToast("Cancelled !!", 1);
            showImageSourceDialog();
            return;
        }
        if (requestCode == 123) {
            if (resultCode != RESULT_CANCELED && data != null) {
                Uri imageUri = data.getData();
                // GIFs are detected by the text of the URI, not its MIME type. They skip the crop
                // view and are copied whole to a temporary GIF file. The save bar then uses
                // GifSaveClickListener with the original URI.
                if (imageUri.toString().toLowerCase().contains(".gif")) {
                    outputFile = ImageFileUtils.getTemporaryGifFile(ctx);
                    boolean success = false;
                    try {
                        InputStream input = getContentResolver().openInputStream(imageUri);
                        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                            byte[] buffer = new byte[1024];
                            int read;
                            while ((read = input.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, read);
                            }
                        }
                        success = true;
                    } catch (Exception ex) {
                        utils.showAlert(ex.getMessage());
                    }
                    if (success) {
                        galleryContentView.setVisibility(View.VISIBLE);
                        utils.showToast("Chose Folder", 1);
                    } else {
                        utils.showToast("No Gif type found", 1);
                    }
                    setSaveHereVisible(true);
                    saveHereLayout.setOnClickListener(new GifSaveClickListener(this, imageUri));
                    return;
                }
                // Any other picked image is loaded into the crop view, and showDpSettings binds
                // rotate, save and cancel.
                dpSettingsView.setVisibility(View.VISIBLE);
                galleryContentView.setVisibility(View.GONE);
                CropImageView cropImageView = findViewById(R.id.ivDpSet);
                imageUri = data.getData();
                cropImageView.setImageUriAsync(imageUri);
                showDpSettings();
                return;
            }
        } else if (requestCode == 143) {
            if (resultCode == RESULT_OK) {
                dpSettingsView.setVisibility(View.VISIBLE);
                galleryContentView.setVisibility(View.GONE);
                CropImageView cropImageView = findViewById(R.id.ivDpSet);
                // Clearing sharedUri makes showDpSettings use the plain save label. The image is
                // read back from cameraFile, where the camera wrote it through EXTRA_OUTPUT.
                sharedUri = null;
                Uri imageUri = Uri.fromFile(cameraFile);
                cropImageView.setImageUriAsync(imageUri);
                showDpSettings();
                return;
            }
        } else if (requestCode == cropRequestCode) {
            if (resultCode == RESULT_OK) {
                CropImageView cropImageView = findViewById(R.id.ivDpSet);
                Uri imageUri = Uri.fromFile(cameraFile);
                cropImageView.setImageUriAsync(imageUri);
                ArrayList<View> views = new ArrayList<>();
                views.add(cropImageView);
                // The exporter singleton is created lazily. The export task renders the listed
                // views into the PDF at cropOutputFile.
                if (ViewPdfExporter.instance == null) {
                    ViewPdfExporter.instance = new ViewPdfExporter();
                }
                new ViewPdfExporter.ExportTask(views, cropOutputFile.getAbsolutePath(), new ViewPdfExporter.Callback() {
                }).execute();
                utils.showToast("data received", 1);
                return;
            }
        } else if (requestCode == pdfRequestCode) {
            if (resultCode != RESULT_CANCELED && data != null) {
                pdfUri = data.getData();
                importPdfFile();
                return;
            }
            utils.showToast("Cancelled !!", 1);
            return;
        } else {
            return;
        }
        // Reached only by the 123, 143 and crop branches whose result check failed.
        utils.showToast("Cancelled !!", 1);
        showImageSourceDialog();
    }

    /**
     * Set by a shared PDF or a PDF pick. Cleared after a successful save or by back navigation.
     */
    public Uri pdfUri;

    /**
     * First copies the PDF into a temporary file; a failure here changes only the toast. The save
     * bar stays shown either way. Its click handler reads pdfUri when pressed and copies it again
     * into whichever folder is open then.
     */
    public final void importPdfFile() {
        if (pdfUri == null) {
            return;
        }
        outputFile = ImageFileUtils.getTemporaryPdfFile(ctx);
        boolean success = false;
        try {
            try (InputStream input = getContentResolver().openInputStream(pdfUri);
                 FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
            success = true;
        } catch (Exception ex) {
            utils.showAlert(ex.getMessage());
        }
        if (success) {
            pdfContentView.setVisibility(View.GONE);
            galleryContentView.setVisibility(View.VISIBLE);
            utils.showToast("Chose Folder", 1);
        } else {
            utils.showToast("No Pdf type found", 1);
        }


        setSaveHereVisible(true);
        saveHereLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success copyUriToPdfFile has already hidden the bar and cleared pdfUri. The
                // listener adds the toast and refreshes the listing so the new PDF appears.
                boolean done = copyUriToPdfFile(ImageGalleryAct.this, pdfUri);
                if (done) {
                    utils.showToast("Saved", 1);
                    openFolder(currentFolder);
                    pdfUri = null;
                    setSaveHereVisible(false);
                } else {
                    utils.showToast("Something went wrong", 1);
                }
            }
        });
    }

    /**
     * Writes the source into currentFolder under a timestamp name with a .pdf extension. On
     * failure an alert is shown, and the bar and pdfUri are kept, so another press of the bar
     * tries again.
     */
    public static boolean copyUriToPdfFile(ImageGalleryAct act, Uri srcUri) {
        act.outputFile = ImageFileUtils.childFile(act.currentFolder, act.utils.getTimestamp(), ".pdf");
        boolean success = false;
        try {
            try (InputStream input = act.getContentResolver().openInputStream(srcUri);
                 FileOutputStream outputStream = new FileOutputStream(act.outputFile)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
            success = true;
            act.setSaveHereVisible(false);
            act.pdfUri = null;
        } catch (Exception ex) {
            act.utils.showAlert(ex.getMessage());
        }
        return success;
    }

    /**
     * Copies the URI into the fixed cloud temp file, replacing its contents. Returns true only
     * when the whole copy finished; any exception gives an alert and false.
     */
    public final boolean copyUriToTempFile(Uri uri) {
        try {
            try (InputStream input = getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(ImageFileUtils.getCloudTempFile(ctx))) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception ex) {
            utils.showAlert(ex.getMessage());
            return false;
        }
    }

    /**
     * Saves as a timestamp-named JPEG at quality 100 in the open folder and records it in the
     * recent-files list. Only IOException is caught here.
     */
    public final boolean saveBitmap(Bitmap bitmap) {
        File folder = currentFolder;
        String name = utils.getTimestamp();
        outputFile = new File(folder, name + ".jpg");
        try {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // shrink large images so the longer side is 750
            if (height > 950 || width > 950) {
                // For example, 1200 wide by 900 high becomes 750 by 900*750/1200 = 562, and 900 by
                // 1600 becomes 900*750/1600 = 421 by 750. Images up to 950 on both sides keep
                // their size.
                int targetWidth = 750;
                int targetHeight;
                if (height >= width) {
                    targetWidth = width * 750 / height;
                    targetHeight = 750;
                } else {
                    targetHeight = height * 750 / width;
                }
                bitmap = BitmapUtils.scaleToFit(bitmap, targetWidth, targetHeight);
            }
            OutputStream stream = new BufferedOutputStream(new FileOutputStream(outputFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
            RecentManager.addOrUpdateFile(prefs, utils.getTimestampValue(), outputFile);
            return true;
        } catch (IOException e) {
            utils.showAlert(e.getMessage());
            return false;
        }
    }

    public static void showRenameDialog(ImageGalleryAct act, File file) {
        AppHelper helper = act.utils;
        RenameResultHandler resultListener = new RenameResultHandler(act, file);
        File target;
        // a caption file is renamed through the file it belongs to
        if (!file.getName().endsWith("_caption.txt")
                || !(target = new File(file.getAbsolutePath().replace("_caption.txt", ""))).exists()) {
            target = file;
        }
        File linkedFile = null;
        // These static flags are reset on every call and left for the rename listener to read.
        GalleryUtils.hasCaptionFile = false;
        GalleryUtils.isCaptionOfFile = false;
        if (target.getName().endsWith("_caption.txt")) {
            String mainPath = target.getAbsolutePath().replace("_caption.txt", "");
            if (new File(mainPath).exists()) {
                linkedFile = new File(mainPath);
                GalleryUtils.isCaptionOfFile = true;
            }
        } else if (new File(target.getAbsolutePath() + "_caption.txt").exists()) {
            GalleryUtils.hasCaptionFile = true;
            linkedFile = new File(target.getAbsolutePath() + "_caption.txt");
        }
        String name = target.getName();
        // Splits at the last dot: "photo.jpg" gives base "photo" and ".jpg", "a.b.c" gives "a.b"
        // and ".c", and a name without a dot keeps its whole name and an empty extension. Only the
        // base is prefilled for editing.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
        helper.showInputDialog(name.substring(0, name.length() - extension.length()), "rename", "Rename File",
                new RenameWithCaptionListener(resultListener, name, extension, target, linkedFile));
    }

    /**
     * Unless ignoreCaptions is set, any selected path whose partner (caption or main file) exists
     * is taken out of the direct deletion. It is listed in captionPaths for
     * DeleteCaptionFilesListener to delete after the user confirms. For example, selecting a.jpg
     * while a.jpg_caption.txt exists deletes nothing at once.
     */
    public static void deleteSelectedFiles(ImageGalleryAct act, boolean ignoreCaptions) {
        ArrayList<String> remaining = new ArrayList<>(act.selectedPaths);
        ArrayList<String> captionPaths = new ArrayList<>();
        if (!ignoreCaptions) {
            // files paired with a caption are held back and asked about separately
            for (String path : act.selectedPaths) {
                String linkedPath;
                // A caption whose main file is missing stays in remaining and is deleted directly.
                // A caption whose main file exists but was not selected is held back alone.
                if (path.endsWith(act.captionSuffix)) {
                    File mainFile = new File(path.replaceAll(act.captionSuffix, ""));
                    if (!mainFile.exists()) {
                        continue;
                    }
                    captionPaths.add(path);
                    if (remaining.contains(mainFile.getAbsolutePath())) {
                        captionPaths.add(path.replaceAll(act.captionSuffix, ""));
                    }
                    remaining.remove(path);
                    linkedPath = path.replaceAll(act.captionSuffix, "");
                } else {
                    File captionFile = new File(path + act.captionSuffix);
                    if (!captionFile.exists()) {
                        continue;
                    }
                    captionPaths.add(path);
                    captionPaths.add(captionFile.getAbsolutePath());
                    remaining.remove(path);
                    linkedPath = captionFile.getAbsolutePath();
                }
                remaining.remove(linkedPath);
            }
        }
        int skipped = 0;
        for (String path : remaining) {
            File file = new File(path);
            // Anything under device memory is counted and left in place, and its count is reported
            // in the alert below.
            if (file.getAbsolutePath().contains(act.deviceMemoryFolder.getAbsolutePath())) {
                skipped++;
                continue;
            }
            if (file.exists()) {
                if (!file.isDirectory()) {
                    if (file.delete()) {
                        RecentManager.removeFile(act.prefs, file.getAbsolutePath());
                    }
                    continue;
                }
                // A folder is emptied recursively first, then the now-empty folder is deleted.
                act.deleteFolderContents(file);
                file.delete();
            }
        }
        if (skipped > 0) {
            act.utils.showAlert("Some Device Memory Files (" + skipped + ") Could not delete. You can delete it from My Files");
        }
        if (captionPaths.size() > 0) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(act.ctx);
            alertBuilder.setTitle("Files with caption Found");
            alertBuilder.setMessage("Some files found with associated caption text Files. \n Do you want delete those also ");
            alertBuilder.setPositiveButton("Delete it", new DeleteCaptionFilesListener(act, captionPaths));
            alertBuilder.setNegativeButton("Cancel", null);
            alertBuilder.create().show();
        }
        // Runs right after the dialog is shown, before the user answers, so held-back files still
        // appear until the listener acts.
        act.openFolder(act.currentFolder);
    }

    /**
     * Depth-first. Each subfolder is emptied before its own delete is tried. Every child removed
     * is also dropped from the recent list. Returns false if any child at any depth failed, but
     * keeps going. The folder itself is left for the caller.
     */
    public final boolean deleteFolderContents(File folder) {
        File[] files = folder.listFiles();
        boolean success = true;
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    success &= deleteFolderContents(child);
                }
                if (!child.delete()) {
                    utils.logInfo("Failed to delete " + child);
                    success = false;
                } else {
                    RecentManager.removeFile(prefs, child.getAbsolutePath());
                }
            }
        }
        return success;
    }

    /**
     * Showing the bar also starts the blink animation. Hiding it does not cancel the animation.
     */
    public final void setSaveHereVisible(boolean visible) {
        if (visible) {
            saveHereLayout.setVisibility(View.VISIBLE);
            utils.animateView(saveHereLayout, R.anim.blink_fav);
        } else {
            saveHereLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A caption file cannot get its own caption. A folder's caption is folder_caption.txt inside
     * it. An existing caption goes straight to the callback with true and its path; otherwise
     * CaptionWriteTask creates it in the background and reports through the same callback.
     */
    public final void openCaptionFile(File file) {
        CaptionFileOpenCallback callback = new CaptionFileOpenCallback(this);
        if (file.getName().endsWith("_caption.txt")) {
            callback.onResult(false, "Couldn't create Caption for another caption file");
        } else {
            String captionPath = file.getAbsolutePath() + "_caption.txt";
            if (file.isDirectory()) {
                captionPath = new File(file, "folder_caption.txt").getAbsolutePath();
            }
            File captionFile = new File(captionPath);
            if (captionFile.exists()) {
                callback.onResult(true, captionFile.getAbsolutePath());
            } else {
                CaptionFiles.WriteParams request = new CaptionFiles.WriteParams(captionPath, callback);
                new CaptionFiles.CaptionWriteTask().execute(request);
            }
        }
    }

    /**
     * Does nothing when no text was shared. Otherwise it asks the user to pick a folder and binds
     * the save bar to SaveHereClickListener code 1.
     */
    public final void saveSharedText() {
        if (sharedText == null) return;
        utils.showToast("Chose Folder", 1);
        setSaveHereVisible(true);
        saveHereLayout.setOnClickListener(new SaveHereClickListener(ImageGalleryAct.this, 1));
    }


    @Override
    public final void onBackPressed() {
        // Back is handled in priority order: the close overlay, the PDF view, climbing folders,
        // then dismissing the save bar. Only after those does it fall through to pending pdfUri or
        // sharedUri, and finally the default.
        if (findViewById(R.id.rlClosePr1).getVisibility() == View.VISIBLE) {
            findViewById(R.id.rlClosePr1).setVisibility(View.GONE);
            return;
        }
        if (pdfContentView.getVisibility() == View.VISIBLE) {
            pdfContentView.setVisibility(View.GONE);
            galleryContentView.setVisibility(View.VISIBLE);
            return;
        }

        // Climbing happens only while the gallery is visible and not at the starting folder. For
        // example, with the save bar up in root/a/b, back opens root/a first, and the bar is
        // dismissed only once back at the root.
        boolean canGoUp = !currentFolder.getAbsolutePath().equals(initialPath) && galleryContentView.getVisibility() == View.VISIBLE;
        if (canGoUp) {
            File parent;
            // The device memory root has the gallery directory as its parent here. A folder
            // outside the gallery climbs its real parents, and at the filesystem root
            // getParentFile is null, so the activity finishes.
            if (currentFolder.getAbsolutePath().equals(deviceMemoryFolder.getAbsolutePath())) {
                parent = ImageFileUtils.getGalleryDir(ctx);
            } else {
                parent = currentFolder.getParentFile();
            }
            if (parent != null) {
                openFolder(parent);
            } else {
                finish();
            }
            return;
        }
        // Dismissing the save bar also drops any pending shared or PDF URI, so the import is
        // abandoned.
        if (findViewById(R.id.rlSaveHere).getVisibility() == View.VISIBLE) {
            findViewById(R.id.rlSaveHere).setVisibility(View.GONE);
            sharedUri = null;
            pdfUri = null;
            return;
        }
        if (pdfUri != null) {
            pdfContentView.setVisibility(View.GONE);
            galleryContentView.setVisibility(View.VISIBLE);
            pdfUri = null;
            return;
        }
        if (sharedUri != null) {
            dpSettingsView.setVisibility(View.GONE);
            galleryContentView.setVisibility(View.VISIBLE);
            sharedUri = null;
            return;
        }
        super.onBackPressed();
    }

    /**
     * Listeners are rebound on each call and replace the previous ones. A pending shared URI only
     * changes the save label's text.
     */
    public final void showDpSettings() {
        final View settingsView = findViewById(R.id.rlDpSettings);
        TextView saveLabel = findViewById(R.id.tvSaveDp);
        saveLabel.setText("Save to Folder >");
        settingsView.setVisibility(View.VISIBLE);
        settingsView.bringToFront();
        if (sharedUri != null) {
            saveLabel.setText("✔ Save to Folder ->");
        }
        final CropImageView cropImageView = findViewById(R.id.ivDpSet);
        findViewById(R.id.tvRotateDp).setOnClickListener(new RotateClickListener(this, cropImageView));
        findViewById(R.id.tvSaveDp).setOnClickListener(new CropSaveClickListener(this, cropImageView));

        findViewById(R.id.tvCancel).setOnClickListener(new VisibilityClickListener(this, settingsView, 0));

    }

    /**
     * Camera results come back under 143 after writing to cameraFile through a FileProvider URI
     * with write permission granted. If starting the camera throws, a single pick from MediaStore
     * images (123) is started instead. Gallery opens a multi-select content picker (163).
     */
    public final void showImageSourceDialog() {
        String[] options = {"📷 Camera", "🖼 Gallery"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
        alertBuilder.setTitle("Image From");
        alertBuilder.setIcon(R.mipmap.ic_launcher);
        alertBuilder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    try {
                        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.h2net.WhatsCaption.provider", cameraFile));
                        takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(takePicture, 143);
                    } catch (Exception e) {
                        utils.showToast("Camera not available", 1);
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 123);
                    }
                } else if (which == 1) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setType("image/*");
                    startActivityForResult(intent, 163);
                }
            }
        });
        alertBuilder.setPositiveButton("Cancel", null);
        alertBuilder.create().show();
    }

    /**
     * Set in onCreate from the stored timestamp and compared in onResume.
     */
    public long lastUsedTime = 0;
}
