/*
 * Builds and drives the menu panel of an InputMethodService. The constructor creates the ad
 * manager, prefs, device helper and cloud session, then calls createView. createView opens the
 * notes store, inflates the kb_menus root, takes the current input connection and starts a cloud
 * settings update. The alert, files gallery and notes popups are shown across the bottom of
 * rootLayout and added to popups, so dismissPopups can close them together. Key events from a
 * popup go to the cached inputConnection, and a null event closes the popups instead.
 */
package app.keyboard;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.caption.ClipDataAdapter;
import app.caption.RecentsAdapter;
import app.cloud.listeners.CloudSettingsUpdater;
import app.dialog.AppPrefs;
import app.dialog.DeviceHelper;
import app.imagecrop.ContentCommitter;
import app.keyboard2.CloudNotesPopup;
import app.keyboard2.FilesGalleryPopup;
import app.keyboard2.KbAlertPopup;
import app.keyboard2.NoteKeyboardPopup;
import app.sync.SettingsUpdateCallback;
import app.ui2.ClipItem;
import ads.rewarded.AdManager;
import notes.ui.NoteListAdapter;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudSession;
import com.obbeFen.common.notes.NotesDbHelper;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;

/**
 * Main Controller for cKb Keyboard
 * <p>
 * Handles Create view , show anything in the keyboard.
 */

public final class KeyboardController {
    public RelativeLayout rootLayout;
    public RecyclerView clipsView;
    public RecentsAdapter recentsAdapter;
    public ClipDataAdapter clipAdapter;
    /**
     * Created on first use by trackPopup. Popups are appended to it and nothing in this class
     * removes them, so dismissPopups goes over every popup tracked so far.
     */
    public ArrayList<PopupWindow> popups;
    /**
     * Source of the inflater, the contexts and the current input connection used throughout.
     */
    public final InputMethodService service;

    public ContentCommitter contentCommitter;

    public NotesDbHelper notesStore;

    public NestedScrollView scrollView;
    public NoteListAdapter noteAdapter;
    /**
     * Starts as the constructor argument and is replaced in createView; the popup key handlers
     * send events to whatever this holds when they run.
     */
    public InputConnection inputConnection;
    public AdManager adManager;
    /**
     * Not a separate object: it is the helper field of adManager, so it changes whenever adManager
     * is rebuilt.
     */
    public AppPrefs prefs;
    public DeviceHelper deviceHelper;
    public RecyclerView notesView;
    public RecyclerView recentsView;
    public RecyclerView menuList;
    /**
     * Holds at most one alert: showAlert drops the old reference before it creates the next alert.
     */
    public KbAlertPopup alertPopup;
    public NoteKeyboardPopup notesPopup;
    public FButton saveCopiedButton;
    public FButton pasteButton;
    public ClipActionCallback clipCallback;
    public RecentItemCallback recentListener;

    /**
     * The connection argument is replaced when createView() reads the service's current
     * connection.
     * Helpers are built before createView(), which relies on deviceHelper and cloudSession.
     */
    public KeyboardController(InputMethodService service, InputConnection connection) {
        this.notesPopup = null;
        this.filesPopup = null;
        this.cloudNotesPopup = null;
        this.pastableItem = null;
        this.alertPopup = null;
        this.service = service;
        // adManager must exist before prefs, because prefs is read from its helper field.
        this.adManager = new AdManager(this.service);
        this.prefs = this.adManager.helper;
        this.prefs.getUsedCount();
        this.deviceHelper = new DeviceHelper(this.service);
        this.inputConnection = connection;
        this.cloudSession = new CloudSession(this.service);
        createView();
    }

    /**
     * Returns to the previous input method, or shows the input method picker on older systems.
     */
    public static void switchToPreviousKeyboard(KeyboardController controller) {
        // On API 28 and up the service switches by itself; below that, the picker needs
        // InputMethodManager, and nothing happens if that service is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            controller.service.switchToPreviousInputMethod();
        } else {
            InputMethodManager imm = (InputMethodManager) controller.service.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showInputMethodPicker();
            }
        }
    }

    /**
     * Adding the same popup twice stores it twice; this is harmless, because dismissPopups skips
     * any popup that is no longer showing.
     */
    public final void trackPopup(PopupWindow popup) {
        if (this.popups == null) {
            this.popups = new ArrayList<PopupWindow>();
        }
        this.popups.add(popup);
    }

    public final void dismissPopups() {
        if (this.popups == null) {
            return;
        }
        // An exception from any dismiss ends the loop quietly, so popups later in the list stay
        // open.
        try {
            for (PopupWindow popup : this.popups) {
                // Null entries and popups that are already closed are skipped, so calling this
                // repeatedly is harmless.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    public CloudSession cloudSession;
    /**
     * The most recent files gallery; each showFilesGallery call replaces it with a new instance.
     */
    public FilesGalleryPopup filesPopup = null;
    public CloudNotesPopup cloudNotesPopup = null;
    public ClipItem pastableItem = null;

    /**
     * Reads the live connection from the service each time, unlike the inputConnection field,
     * which is refreshed only in createView.
     */
    public final InputConnection getInputConnection() {
        return this.service.getCurrentInputConnection();
    }

    /**
     * Each call opens a new NotesDbHelper and inflates a new root; the root is returned and also
     * kept in rootLayout for the popups to anchor on.
     */
    public final View createView() {
        this.notesStore = new NotesDbHelper(this.service);
        // Rebuilds the helpers if adManager was cleared, so a repeat call does not hit nulls.
        if (this.adManager == null) {
            this.adManager = new AdManager(this.service);
            this.prefs = this.adManager.helper;
            this.deviceHelper = new DeviceHelper(this.service);
            this.cloudSession = new CloudSession(this.service);
        }

        this.rootLayout = (RelativeLayout) this.service.getLayoutInflater().inflate(R.layout.kb_menus, null);
        // A software layer is applied on API 27 and up; a failure is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                this.rootLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ex) {
            }
        }

        // Refreshed here so that popup key events reach the editor that is current when the view
        // is built.
        this.inputConnection = this.service.getCurrentInputConnection();
        // Started last, once rootLayout and inputConnection are assigned on this controller, which
        // the callback receives.
        new CloudSettingsUpdater(this.deviceHelper, this.cloudSession).updateSettings(false, new SettingsUpdateCallback(this, 5));
        return this.rootLayout;
    }

    /**
     * Takes three label and callback pairs: positive, middle and negative. Any earlier alert is
     * dropped first, and the new one is shown full width at the bottom of rootLayout. It gets a
     * listener that closes it, and it is tracked so that dismissPopups can close it too.
     */
    public final void showAlert(String title, String message, String positiveText, Runnable positiveCallback, String midText, Runnable callback, String negativeText, Runnable negativeCallback) {
        // Whether or not the old alert is still showing, alertPopup is null after this block; only
        // a showing one needs dismiss().
        if ((this.alertPopup != null) && (this.alertPopup.isShowing())) {
            this.alertPopup.dismiss();
            this.alertPopup = null;
        } else if (this.alertPopup != null) {
            this.alertPopup = null;
        }
        // If no inflater is available, no alert is shown and alertPopup stays null.
        LayoutInflater inflater = (LayoutInflater) this.service.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View layout = inflater.inflate(R.layout.popup_kb_alert, null);
            KbAlertPopup popup = new KbAlertPopup(layout, this, title, message, positiveText, positiveCallback, midText, callback, negativeText, negativeCallback);
            this.alertPopup = popup;
            // The alert sits along the bottom of the keyboard.
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
            // The listener is set after the popup is shown; every ActionHandleBase route, whether
            // a button, done or close, ends in onDismiss below.
            this.alertPopup.alertListener = new ActionHandleBase() {
                @Override
                public final void onDismiss() {
                    popup.dismiss();
                    // The field is cleared only if it still points at this popup, so closing an
                    // old alert cannot clear a newer alert that was opened meanwhile.
                    if (alertPopup == popup) {
                        alertPopup = null;
                    }
                }
            };
            // Tracked so that showFilesGallery and showNotesPopup also close it when they call
            // dismissPopups.
            trackPopup(this.alertPopup);
        }
    }

    /**
     * A single button with no callback: for example, showMessage("Saved", "Done", "Okay") shows
     * one Okay button that only closes the alert.
     */
    public final void showMessage(String title, String message, String actionText) {
        showAlert(title, message, actionText, null, null, null, null, null);
    }

    /**
     * The cancel label and runnable go into the middle slot of showAlert, and the negative slot
     * stays null.
     */
    public final void showConfirm(String title, String message, String confirmText, Runnable onConfirm, String cancelText, Runnable onCancel) {
        showAlert(title, message, confirmText, onConfirm, cancelText, onCancel, null, null);
    }

    /**
     * The file path is the message, and the alert has no title text; the single "Insert it" button
     * runs onInsert.
     */
    public final void showInsertAlert(String filePath, Runnable onInsert) {
        showAlert("", filePath, "Insert it", onInsert, null, null, null, null);
    }

    /**
     * Shows an update toast once when the stored version code differs,
     * then refreshes the cloud user state.
     */
    public final void checkVersion() {
        // A missing key reads as 0. So on the first call 0 differs from 23, 23 is stored and the
        // toast shows; on the next call the stored 23 matches and no toast shows.
        int appCode = prefs.colorPrefs.getInt("getVersionCode", 0);

        if (appCode != 23) {
            prefs.colorPrefs.edit().putInt("getVersionCode", 23).apply();
            deviceHelper.showToast("Keyboard   \ud83d\ude0d Updated \u2714", 1);
        }

        // Runs on every call, whether or not the toast was shown.
        cloudSession.refreshUserState();
    }

    /**
     * Closes every tracked popup first, so the gallery opens alone; it is created anew on each
     * call and also tracked.
     */
    public final void showFilesGallery() {
        dismissPopups();
        LayoutInflater layoutInflater
                = (LayoutInflater) service.getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View customView = layoutInflater.inflate(R.layout.popup_files_gallery, null);

            filesPopup = new FilesGalleryPopup(customView, this, this.deviceHelper, this.adManager);

            // Set content width and height
            filesPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            filesPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            filesPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
            // A null key closes the gallery itself and then every tracked popup; any other key
            // goes to the cached inputConnection.
            filesPopup.keyCallback = new ArrowKeyCallback(this) {
                @Override
                public void onKeyEvent(KeyEvent keyEvent) {
                    if (keyEvent == null) {
                        filesPopup.dismiss();
                        dismissPopups();
                    } else {
                        inputConnection.sendKeyEvent(keyEvent);
                    }
                }
            };
            trackPopup(filesPopup);
        }
    }

    /**
     * Same flow as showFilesGallery, but with a NoteKeyboardPopup that also gets the notes store
     * opened in createView.
     */
    public final void showNotesPopup() {
        dismissPopups();
        LayoutInflater layoutInflater
                = (LayoutInflater) this.service.getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View customView = layoutInflater.inflate(R.layout.popup_kb_db_notes, null);

            notesPopup = new NoteKeyboardPopup(customView, this.deviceHelper, this.adManager, this, this.notesStore);


            notesPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            notesPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            notesPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
            // Unlike the gallery handler, a null key only calls dismissPopups; this still closes
            // the notes popup, because it is tracked.
            notesPopup.keyListener = new InputCallback(this) {
                @Override
                public void onKeyEvent(KeyEvent keyEvent) {
                    if (keyEvent == null) {
                        dismissPopups();
                    } else {
                        inputConnection.sendKeyEvent(keyEvent);
                    }
                }
            };
            trackPopup(this.notesPopup);
        }
    }


    /** Picker-free switch used by the next-keyboard button. */
    public static void switchInputMethod(KeyboardController controller) {
        switchToPreviousKeyboard(controller);
    }

    /** The recent images title opens the files gallery. */
    public final void onRecentsTitleClick() {
        showFilesGallery();
    }

    /** Reopens the files gallery at the stored "DefaultPath". */
    public final void loadDefaultPath() {
        showFilesGallery();
        // Checked because showFilesGallery creates a gallery only when an inflater is available.
        if (filesPopup != null) {
            filesPopup.openFolder(new java.io.File(AppPrefs.mainPrefs.getString("DefaultPath", "")));
        }
    }

    /** Closes the alert after any of its buttons or the close button. */
    public abstract static class ActionHandleBase implements KbAlertPopup.KbAlertListener {
        /**
         * The three listener routes below all end here, so a subclass defines closing once.
         */
        public abstract void onDismiss();

        public final void execute() {
            onDismiss();
        }

        public final void onDone() {
            onDismiss();
        }

        public final void onAlertClosed() {
            onDismiss();
        }
    }

    /** Key events of the notes popup; a null key closes the popups. */
    public abstract static class InputCallback implements NoteKeyboardPopup.KeyHandlerCallback {
        public final KeyboardController keyboard;

        public InputCallback(KeyboardController keyboard) {
            this.keyboard = keyboard;
        }

        public abstract void onKeyEvent(KeyEvent keyEvent);

        public final void handleKey(KeyEvent keyEvent) {
            onKeyEvent(keyEvent);
        }

        public final void handleKeyEvent(KeyEvent keyEvent) {
            onKeyEvent(keyEvent);
        }
    }

    /** Key events of the files gallery; a null key closes it. */
    public abstract static class ArrowKeyCallback implements FilesGalleryPopup.KeyboardCallback {
        public final KeyboardController keyboard;

        public ArrowKeyCallback(KeyboardController keyboard) {
            this.keyboard = keyboard;
        }

        public abstract void onKeyEvent(KeyEvent keyEvent);

        public final void handleKey(KeyEvent keyEvent) {
            onKeyEvent(keyEvent);
        }

        public final void sendKeyEvent(KeyEvent keyEvent) {
            onKeyEvent(keyEvent);
        }
    }
}
