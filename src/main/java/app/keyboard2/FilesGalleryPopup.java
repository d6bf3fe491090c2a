/*
 * Shows a popup inside the keyboard for browsing folders, images and caption text files. The
 * constructor inflates the layout, wires the buttons to listener classes that hold a reference
 * back to this popup, and builds two lists: a horizontal breadcrumb list of folders and a file
 * grid. openFolder lists, sorts and partitions a folder's entries and hands them to fileAdapter,
 * then updatePath rebuilds the breadcrumbs. The listeners and both methods share currentFolder,
 * fileAdapter, singleColumn, galleryRoot and internalStorage.
 */
package app.keyboard2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.images.ImageFileUtils;
import com.app.common.images.gallery.GalleryUtils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.h2net.WhatsCaption.R;

import ads.rewarded.AdManager;
import app.callbacks.KeyboardButtonTask;
import app.caption.CaptionFileAdapter;
import app.caption.FolderGalleryAdapter;
import app.caption.SelectedFile;
import app.cloud.listeners.ToolbarClickListener;
import app.dialog.AppPrefs;
import app.dialog.DeviceHelper;
import app.gallery.FolderSelectionCallback;
import app.keyboard.KeyboardController;
import app.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public final class FilesGalleryPopup extends PopupWindow {

    public static final int MODE_DEFAULT;
    public KeyboardController keyboard;
    public KeyboardController dialogs;
    public KeyboardCallback keyCallback;

    public DeviceHelper deviceHelper;

    public Context context;

    public View anchorView;

    public File currentFolder;
    public File galleryRoot;
    public CaptionFileAdapter fileAdapter;
    public RecyclerView folderList;
    public RecyclerView imageList;
    public String defaultPath = "";
    public AdManager adLoader;
    public FolderGalleryAdapter folderAdapter;
    public NestedScrollView contentScroll;
    public BitmapSaveHandler pageListener;

    public View contentView;

    public AppPrefs settings;
    public FileSelectHandler fileListener;
    public boolean singleColumn = true;
    public File internalStorage;

    static {
        MODE_DEFAULT = 0;
    }

    public File pendingFile = null;

    /**
     * The anchor view is stored but not shown against here. keyboard and dialogs both refer to the
     * same controller. settings is taken from the ad manager's helper, so caption mode and sorting
     * follow that AppPrefs instance.
     */
    public FilesGalleryPopup(View view, KeyboardController keyboardController, DeviceHelper deviceHelper, AdManager adManager) {
        super(deviceHelper.context);
        this.context = deviceHelper.context;
        this.anchorView = view;
        this.deviceHelper = deviceHelper;
        this.keyboard = keyboardController;
        this.dialogs = keyboardController;
        this.adLoader = adManager;
        this.settings = adManager.helper;
        // An empty stored "DefaultPath", which ClearPathClickListener writes, is replaced by the
        // gallery directory.
        this.defaultPath = AppPrefs.mainPrefs.getString("DefaultPath", "");
        if (this.defaultPath.equals("")) {
            this.defaultPath = ImageFileUtils.getGalleryDir(context).getAbsolutePath();
        }
        // On API 27 and later, both the anchor and the inflated content are switched to software
        // rendering. Any exception from that call is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ex) {
            }
        }
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_files_gallery, null, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ex) {
            }
        }
        final View btnDel = (AppCompatButton) contentView.findViewById(R.id.button18);
        final View btnLeft = (AppCompatButton) contentView.findViewById(R.id.left);
        final View btnRight = (AppCompatButton) contentView.findViewById(R.id.right);
        final View btnDown = (AppCompatButton) contentView.findViewById(R.id.down);
        final View btnUp = (AppCompatButton) contentView.findViewById(R.id.up);
        final View btnEnter = (AppCompatButton) contentView.findViewById(R.id.enter);
        contentScroll = (NestedScrollView) contentView.findViewById(R.id.scrContent);

        View llNewNote = contentView.findViewById(R.id.llNewNote);
        llNewNote.setOnClickListener(new OpenGalleryClickListener(this));
        View closeView = contentView.findViewById(R.id.tvCloseFast);
        closeView.setOnClickListener(new ClearPathClickListener(this));
        this.deviceHelper.animateView(contentView.findViewById(R.id.tvCloseFast), R.anim.blink_fav);

        final View pasteView = this.contentView.findViewById(R.id.bt_paste_kb);
        pasteView.setOnClickListener(new GalleryPasteClickListener(this));

        final View openFolderView = this.contentView.findViewById(R.id.bt_mynote_kb);
        openFolderView.setOnClickListener(new OpenFolderClickListener(this));

        this.contentView.findViewById(R.id.tvViewMode).setOnClickListener(new ToolbarClickListener(this, 2));

        final View tvRefresh = this.contentView.findViewById(R.id.tvRefresh);
        tvRefresh.setOnClickListener(new RefreshClickListener(this));

        btnEnter.setOnClickListener(new EnterKeyClickListener(this));

        // Arrow and delete buttons use touch listeners instead of click listeners, so holding one
        // down repeats its action. Enter, refresh and the other buttons fire once per click.
        btnDown.setOnTouchListener(new RepeatTouchListener(new DownArrowListener(this)));
        btnUp.setOnTouchListener(new RepeatTouchListener(new UpArrowListener(this)));
        btnLeft.setOnTouchListener(new RepeatTouchListener(new LeftArrowListener(this)));
        btnRight.setOnTouchListener(new RepeatTouchListener(new RightArrowListener(this)));
        btnDel.setOnTouchListener(new RepeatTouchListener(new DeleteKeyListener(this)));
        this.adLoader.loadNativeAd((TemplateView) contentView.findViewById(R.id.my_template));
        folderList = (RecyclerView) this.contentView.findViewById(R.id.rvImageGalleryFolders);
        LinearLayoutManager manager = new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false);
        folderList.setLayoutManager(manager);

        // The breadcrumb adapter starts with an empty list; updatePath replaces its folders on
        // every openFolder call.
        final ArrayList<SelectedFile> selectedFiles = new ArrayList<SelectedFile>();
        folderAdapter = new FolderGalleryAdapter(context, selectedFiles, new FolderSelectionCallback(this));
        folderList.setAdapter(folderAdapter);


        imageList = (RecyclerView) contentView.findViewById(R.id.rvImageGallery);
        // The order matters here. configureImageGrid must create fileAdapter, and internalStorage
        // must be set, before openFolder runs, because openFolder dereferences both.
        configureImageGrid();
        galleryRoot = ImageFileUtils.getGalleryDir(context);
        currentFolder = galleryRoot;
        currentFolder.getAbsolutePath();
        ImageFileUtils.getGalleryNotesDir(context);
        internalStorage = ImageFileUtils.getExternalStorageDir();
        openFolder(currentFolder);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

    }

    /**
     * If the folder is refused for lack of permission, currentFolder and both lists keep their
     * previous contents. Otherwise currentFolder is updated before listing, so refresh and
     * open-folder act on the new folder.
     */
    public final void openFolder(File folder) {

        // This is a substring test, so any path containing the external storage path counts as
        // device memory. Without storage permission, a confirm dialog is shown instead and nothing
        // is listed.
        if (folder.getAbsolutePath().contains(internalStorage.getAbsolutePath()) && !deviceHelper.hasStoragePermission()) {
            keyboard.showConfirm("Need Permission...", "To see Device memory on here, you have to approve the permission.", "Agree", new KeyboardButtonTask(this, 4), "Cancel", null);
            return;
        }

        currentFolder = folder;

        File[] files = currentFolder.listFiles();
        currentFolder.list();

        // A one-element array lets the anonymous comparator record whether a descending order was
        // chosen. The comparator only runs when there are at least two entries, so the flag is
        // false for a folder with zero or one entries.
        final boolean[] isSortInReverse = {false};
        // Sort ascending by the chosen order; descending orders are applied afterwards by reversing the lists
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {

                    String sortType = AppPrefs.mainPrefs.getString("SortFileGallery", settings.context.getString(
                            R.string.action_sort_by_name));

                    // The name and modified sort labels are matched with contains, so the
                    // ascending and descending labels both select the same comparison. Only an
                    // exact match with the _dsc label sets the reverse flag. Any other stored
                    // value falls back to a case-insensitive name order that is never reversed.
                    if (sortType.contains(deviceHelper.getStringResource(R.string.action_sort_by_name))) {
                        isSortInReverse[0] = sortType.equals(deviceHelper.getStringResource(R.string.action_sort_by_name_dsc));
                        return String.valueOf(file1.getName().toLowerCase()).compareTo(file2.getName().toLowerCase());

                    } else if (sortType.contains(deviceHelper.getStringResource(R.string.action_sort_by_modified))) {
                        isSortInReverse[0] = sortType.equals(deviceHelper.getStringResource(R.string.action_sort_by_modified_dsc));
                        return Long.compare(file1.lastModified(), file2.lastModified());


                    } else {
                        return String.valueOf(file1.getName().toLowerCase()).compareTo(file2.getName().toLowerCase());
                    }


                }
            });
        }


        ArrayList<File> fileList = new ArrayList<File>();
        if (files != null) {
            fileList.addAll(Arrays.asList(files));
        }


        ArrayList<File> dirList = new ArrayList<>();
        ArrayList<File> fList = new ArrayList<>();
        ArrayList<File> mFiles = new ArrayList<>();

        // Entries are split into three lists. Directories go to one list, and folder_caption.txt
        // goes to the front of fList, checked before the general suffix test that it would also
        // match. Files ending in "_caption.txt" are kept apart only in single-column mode; in grid
        // mode they stay in fList with the other files.
        for (File file : fileList) {
            if (file.isDirectory()) {
                // Add directory to dirList
                dirList.add(file);
            } else if (file.getName().equals("folder_caption.txt")) {
                // Add folder_caption.txt to the beginning of fList
                fList.add(0, file);


            } else if (singleColumn && file.getName().endsWith("_caption.txt")) {
                // Add files ending with "_caption.txt" to mFiles
                mFiles.add(file);
            } else {
                // Add other files to fList
                fList.add(file);
            }
        }

        // In descending order, directories and plain files are reversed but mFiles is not. The
        // reversal also moves folder_caption.txt from the front of fList to its end.
        if (isSortInReverse[0]) {
            Collections.reverse(fList);
            Collections.reverse(dirList);
        }

        // Combine the lists: directories first, then other files, and then "_caption.txt" files
        dirList.addAll(fList);
        dirList.addAll(mFiles);


        // An empty folder gives no file rows, so the breadcrumb list blinks twice as the only
        // visible response.
        if (dirList.isEmpty()) {
            this.deviceHelper.animateView(this.folderList, R.anim.blink_fav_times_2);
        }

        // The adapter's caption mode is refreshed from prefs before its list is swapped.
        // Exceptions from notifying or scrolling are ignored, which covers an adapter not yet
        // attached to a RecyclerView.
        CaptionFileAdapter adapter = this.fileAdapter;
        adapter.captionMode = adapter.prefs.isCaptionMode();
        adapter.files = dirList;
        try {
            adapter.notifyDataSetChanged();
            adapter.recyclerView.scrollToPosition(0);
        } catch (Exception e) {
        }

        updatePath(currentFolder);

        contentScroll.scrollTo(0, 0);

    }

    /**
     * Rebuilds the breadcrumb list for the given folder and scrolls it to the last entry. Inside
     * device storage, the crumbs start with the gallery root and the storage root. Elsewhere, only
     * path prefixes that contain the gallery root's path are shown.
     */
    private void updatePath(File folder) {
        final String path = folder.getAbsolutePath();
        final String[] dirs = folder.getAbsolutePath().split("/");
        folder.getAbsolutePath();
        StringBuilder newPath = new StringBuilder();

        final ArrayList<SelectedFile> folders = new ArrayList<>();
        // For device storage, each path segment is passed with the shared builder to
        // PathUtils.appendPath. A crumb is added only when the returned path exists, and this step
        // is skipped when the folder is the storage root itself.
        if (folder.getAbsolutePath().contains(internalStorage.getAbsolutePath())) {
            folders.add(GalleryUtils.fromFile(galleryRoot));
            folders.add(GalleryUtils.fromFile(internalStorage));
            if (!folder.getAbsolutePath().equals(internalStorage.getAbsolutePath())) {
                path.replace(internalStorage.getAbsolutePath(), "");
                for (String dir : dirs) {
                    String fullPath = PathUtils.appendPath(newPath, dir, "/");
                    this.deviceHelper.logDebug("folder: " + fullPath);
                    if ((new File(fullPath).exists())) {
                        folders.add(GalleryUtils.fromFile(new File(fullPath)));
                    }
                }
            }
        } else {
            final String[] parts = folder.getAbsolutePath().split("/");
            folder.getAbsolutePath();
            StringBuilder prefix = new StringBuilder();


            // Prefixes that do not yet reach the gallery root are filtered out by the contains
            // test, so crumbs begin at the gallery root.
            for (String dir : parts) {
                String fullPath = PathUtils.appendPath(prefix, dir, "/");
                if (fullPath.contains(galleryRoot.getAbsolutePath())) {
                    folders.add(GalleryUtils.fromFile(new File(fullPath)));
                }
            }


        }
        folderAdapter.folders = folders;
        folderAdapter.notifyDataSetChanged();

        // Scrolling to the last crumb keeps the current folder visible. The call is skipped until
        // the adapter has a RecyclerView, and any exception is ignored.
        try {
            if (folderAdapter.recyclerView != null) {
                folderAdapter.recyclerView.scrollToPosition(folders.size() - 1);
            }
        } catch (Exception e) {
        }


    }


    /**
     * Reads caption mode into singleColumn. Caption mode uses a one-column grid and any other mode
     * uses three columns. A new, empty CaptionFileAdapter replaces the old one each time, so
     * openFolder must be called afterwards to fill it.
     */
    public final void configureImageGrid() {
        RecyclerView recyclerView;
        final GridLayoutManager manager;

        singleColumn = settings.isCaptionMode();

        if (singleColumn) {
            recyclerView = this.imageList;
            manager = new GridLayoutManager(context, 1);
        } else {
            recyclerView = this.imageList;
            manager = new GridLayoutManager(context, 3);
        }

        recyclerView.setLayoutManager(manager);


        // The FileSelectHandler is created lazily on the first call and reused, so every adapter
        // built here reports to the same handler.
        fileAdapter = new CaptionFileAdapter(settings, deviceHelper, new ArrayList<File>(), fileListener == null ? fileListener = new FileSelectHandler(this) : fileListener);
        imageList.setAdapter(fileAdapter);


    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }


    /**
     * Calls the wrapped click listener once on press, again after initialDelay (400 ms), then
     * every repeatDelay (100 ms) until release. For example, a 650 ms hold gives clicks at 0, 400,
     * 500 and 600 ms, so four in total.
     */
    public static final class RepeatTouchListener implements View.OnTouchListener {
        public final View.OnClickListener clickListener;
        public final int repeatDelay;
        public Handler handler = new Handler();
        public int initialDelay = 400;
        public View pressedView;
        public Runnable repeatRunnable = new Runnable() {

            @Override
            public void run() {
                // The pressed view doubles as the Handler token, so a null view means the key was
                // released and repeating stops. Removing that token's callbacks before re-posting
                // keeps at most one pending repeat per press.
                if (pressedView == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(pressedView);
                handler.postAtTime(this, pressedView, SystemClock.uptimeMillis() + repeatDelay);
                clickListener.onClick(pressedView);
            }

        };

        public RepeatTouchListener(View.OnClickListener clickListener) {
            super();
            repeatDelay = 100;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // A new press first cancels any pending repeat, schedules the first repeat under
                // the view token and fires immediately. Returning true consumes the gesture, so
                // the view's own click handling does not run.
                case MotionEvent.ACTION_DOWN: {
                    pressedView = view;
                    handler.removeCallbacks(repeatRunnable);
                    handler.postAtTime(repeatRunnable, pressedView, SystemClock.uptimeMillis()
                            + initialDelay);
                    clickListener.onClick(view);
                    return true;
                }

                // Release, cancel or outside touch removes every callback posted under the view
                // token and clears pressedView. Other actions such as moves return false.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    handler.removeCallbacksAndMessages(pressedView);
                    pressedView = null;
                    break;
                default:
                    return false;
            }
            return true;
        }
    }


    /**
     * An empty type with no members. The click listeners cast keyCallback to
     * KeyboardController.ArrowKeyCallback, so whatever is stored in keyCallback must implement
     * that as well.
     */
    public interface KeyboardCallback {
    }
}
