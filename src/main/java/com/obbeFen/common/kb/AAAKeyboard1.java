/*
 * An input method service whose keyboard is a panel of sideways strips: menu shortcuts, notes,
 * recent images and clipboard items, together with paste, backspace and newline buttons and a
 * native ad. One KeyboardController, created lazily by getController and kept in a field, holds
 * the views, adapters, helpers and current input connection. The service methods mostly refresh
 * its connection and pass the work to it. onCreateInputView asks the controller for the view, and
 * onStartInputView sets up the panel's listeners and data again on every start. onFinishInput
 * hides the candidates view and dismisses popups before the default handling.
 */
package com.obbeFen.common.kb;

import app.keyboard.ItemAdapter;
import app.keyboard.KeyboardController;
import app.keyboard.NoteOptionsCallback;
import app.keyboard.ClipActionCallback;
import app.keyboard.RecentItemCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.ItemMn;
import com.obbeFen.common.launcher.Recent;
import com.obbeFen.common.launcher.RecentManager;

import androidx.core.content.ContextCompat;

import notes.ui.NoteEntry;
import notes.ui.NoteListAdapter;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

import app.zenledor.handlers.CloudCallbacks;

import app.dialog.AppPrefs;
import app.dialog.ClickHandler;
import app.dialog.DeviceHelper;

import app.ui2.ClipItem;
import app.ui2.ClipboardHelper;

import app.cloud.listeners.ActionClickListener;
import listeners.PasteClipClickListener;
import app.cloud.listeners.DialogClickListener;
import app.cloud.listeners.GalleryViewClick;
import app.cloud.listeners.KeyClickListener;
import app.cloud.listeners.ToolbarButtonClick;

import app.keyboard2.NoteKeyboardPopup;

import app.imagecrop.ContentCommitter;
import app.imagecrop.OptionClickListener;

import app.caption.ClipDataAdapter;
import app.caption.RecentsAdapter;

/**
 * Implements KeyboardView.OnKeyboardActionListener, but here onKey only refreshes the controller's
 * connection. Every other callback of that interface does nothing.
 */
public class AAAKeyboard1 extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /**
     * Null until the first call to getController. After that, the same controller is kept for the
     * service's lifetime.
     */
    public KeyboardController controller;

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);

        // The return value is discarded. The call only makes sure the controller exists.
        getController();
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {

        controller = getController();
        // The connection is fetched several times in this method, here, after the super call and
        // at the end. Each assignment replaces the one before.
        controller.inputConnection =  getCurrentInputConnection();


        super.onStartInputView(editorInfo, restarting);

        KeyboardController keyboard = getController();
        InputMethodService service = keyboard.service;
        InputConnection connection = keyboard.getInputConnection();
        InputBinding binding = keyboard.service.getCurrentInputBinding();
        // A new ContentCommitter is built on each start from this EditorInfo and the current
        // binding, so it always matches the editor being served.
        keyboard.contentCommitter = new ContentCommitter(service, editorInfo, connection, binding);
        keyboard.deviceHelper.logDebug(restarting ? "Restarting" : "Not Restarting");
        keyboard.inputConnection = keyboard.getInputConnection();
        keyboard.checkVersion();
        // createView runs here when no view exists yet. The null check below then falls back to
        // using the returned view directly if rootLayout is still unset.
        if (keyboard.rootLayout == null) {
            keyboard.createView();
        }
        // The same root layout is set as the input view on each start.
        keyboard.service.setInputView(keyboard.rootLayout);
        View root = keyboard.rootLayout;
        if (root == null) {
            root = keyboard.createView();
            keyboard.service.setInputView(root);
        }
        keyboard.scrollView = (NestedScrollView) root.findViewById(R.id.scrContent);
        keyboard.saveCopiedButton = (FButton) root.findViewById(R.id.tvSaveCopiedTo);
        keyboard.pasteButton = (FButton) root.findViewById(R.id.tvTitPaste);
        // Newlines become spaces. Text longer than 26 characters is cut to its first 25. For
        // example, a 30-character clip shows 25 characters, while one of exactly 26 characters
        // stays whole.
        String clipText = keyboard.deviceHelper.getClipboardText().replaceAll("\n", " ");
        if (clipText.length() > 26) {
            clipText = clipText.substring(0, 25);
        }
        String pasteLabel = "\ud83d\udd30 Paste: \n" + clipText + " ...";
        // The save button receives the shortened preview and not the full clipboard text.
        keyboard.saveCopiedButton.setOnClickListener(new OptionClickListener(keyboard, clipText, 1));
        keyboard.pasteButton.setText(pasteLabel);
        keyboard.pasteButton.setOnClickListener(new PasteClipClickListener(keyboard, 3));
        root.findViewById(R.id.tvKbList).setOnClickListener(new ToolbarButtonClick(keyboard, 1));
        root.findViewById(R.id.tvNextKeyboard).setOnClickListener(new GalleryViewClick(keyboard, 4));
        View backSpace = root.findViewById(R.id.tvBackSpace);
        KeyClickListener backSpaceAction = new KeyClickListener(keyboard, 3);
        // Backspace and newline use touch listeners and not click listeners, with each action
        // wrapped in RepeatTouchListener.
        backSpace.setOnTouchListener(new NoteKeyboardPopup.RepeatTouchListener(backSpaceAction));
        View newLine = root.findViewById(R.id.tvNewLine);
        DialogClickListener newLineAction = new DialogClickListener(keyboard, 3);
        newLine.setOnTouchListener(new NoteKeyboardPopup.RepeatTouchListener(newLineAction));

        keyboard.menuList = (RecyclerView) root.findViewById(R.id.rvKbMenu);
        // Every strip in the panel scrolls sideways.
        LinearLayoutManager menuLayout = new LinearLayoutManager(keyboard.service, LinearLayoutManager.HORIZONTAL, false);
        keyboard.menuList.setLayoutManager(menuLayout);
        Context context = keyboard.service;
        // Five menu entries, shown in the order they are added. Each entry pairs a title and icon
        // with a key string, and taps go to CloudCallbacks.
        ArrayList<ItemMn> items = new ArrayList<>();
        String noteTitle = context.getString(R.string.my_note);
        Drawable noteIcon = ContextCompat.getDrawable(context, R.drawable.note_3);
        items.add(new ItemMn(noteTitle, "my_note", noteIcon));
        String galleryTitle = context.getString(R.string.file_gallery);
        Drawable galleryIcon = ContextCompat.getDrawable(context, R.drawable.folder_icon);
        items.add(new ItemMn(galleryTitle, "photos", galleryIcon));
        String cloudTitle = context.getString(R.string.cloud_note);
        Drawable cloudIcon = ContextCompat.getDrawable(context, R.drawable.ic_cloud_notes);
        items.add(new ItemMn(cloudTitle, "cloud", cloudIcon));
        String shareTitle = context.getString(R.string.shareApp);
        Drawable shareIcon = ContextCompat.getDrawable(context, R.drawable.share_4);
        items.add(new ItemMn(shareTitle, "share", shareIcon));
        String videoTitle = context.getString(R.string.watch_vide);
        Drawable videoIcon = ContextCompat.getDrawable(context, R.drawable.youtube);
        items.add(new ItemMn(videoTitle, "video", videoIcon));
        CloudCallbacks menuCallback = new CloudCallbacks(keyboard);
        ItemAdapter menuAdapter = new ItemAdapter(context, items, menuCallback);
        keyboard.menuList.setAdapter(menuAdapter);

        root.findViewById(R.id.rlKbNoteTit).setOnClickListener(new ClickHandler(keyboard, 2));
        keyboard.notesView = (RecyclerView) root.findViewById(R.id.rvKbNotes);
        LinearLayoutManager notesLayout = new LinearLayoutManager(keyboard.service, LinearLayoutManager.HORIZONTAL, false);
        keyboard.notesView.setLayoutManager(notesLayout);
        // Notes are sorted by a key taken from a string resource. The new adapter is also stored
        // on the controller.
        ArrayList<NoteEntry> notes = keyboard.notesStore.getNotesSorted(
                keyboard.deviceHelper.getStringResource(R.string.action_sort_by_used_dsc));
        NoteOptionsCallback noteCallback = new NoteOptionsCallback(keyboard);
        NoteListAdapter noteAdapter = keyboard.noteAdapter = new NoteListAdapter(context, notes, noteCallback);
        keyboard.notesView.setAdapter(noteAdapter);

        root.findViewById(R.id.rlKbImageTit).setOnClickListener(new ActionClickListener(keyboard, 3));
        keyboard.recentsView = (RecyclerView) root.findViewById(R.id.rvKbImagesRecent);
        LinearLayoutManager recentLayout = new LinearLayoutManager(keyboard.service, LinearLayoutManager.HORIZONTAL, false);
        keyboard.recentsView.setLayoutManager(recentLayout);
        List<Recent> recents = RecentManager.getRecents(keyboard.prefs);
        // The recent-item and clipboard callbacks are created once and reused on later starts. The
        // adapters are rebuilt on every start with fresh data.
        if (keyboard.recentListener == null) {
            keyboard.recentListener = new RecentItemCallback(keyboard);
        }
        RecentItemCallback recentCallback = keyboard.recentListener;
        RecentsAdapter recentsAdapter = keyboard.recentsAdapter = new RecentsAdapter(context, recents, true, recentCallback);
        keyboard.recentsView.setAdapter(recentsAdapter);

        keyboard.clipsView = (RecyclerView) root.findViewById(R.id.rvKbClipboard);
        LinearLayoutManager clipLayout = new LinearLayoutManager(keyboard.service, LinearLayoutManager.HORIZONTAL, false);
        keyboard.clipsView.setLayoutManager(clipLayout);
        DeviceHelper helper = keyboard.deviceHelper;
        List<ClipItem> clips = ClipboardHelper.getClipItems(keyboard.service);
        if (keyboard.clipCallback == null) {
            keyboard.clipCallback = new ClipActionCallback(keyboard);
        }
        ClipActionCallback clipCallback = keyboard.clipCallback;
        ClipDataAdapter clipAdapter = keyboard.clipAdapter = new ClipDataAdapter(helper, clips, clipCallback);
        keyboard.clipsView.setAdapter(clipAdapter);

        keyboard.adManager.showNativeAd((TemplateView) root.findViewById(R.id.my_template));
        // The default path loads only when the "DefaultPath" preference holds a non-empty value.
        if (!AppPrefs.mainPrefs.getString("DefaultPath", "").isEmpty()) {
            keyboard.loadDefaultPath();
        }
        keyboard.inputConnection = keyboard.getInputConnection();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                // Applied only on API 27 and later. Failures are ignored so the keyboard still
                // shows.
                keyboard.rootLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                // ignored
            }
        }
        // On a restart the preferences object is rebuilt. If that throws, the earlier prefs stay
        // in place.
        if (restarting) {
            try {
                keyboard.prefs = new AppPrefs(keyboard.service);
            } catch (Exception e) {
                // ignored
            }
        }
        Log.d("InputActivities", "onStartInputView : restarting : " + restarting);
    }

    @Override
    public void onFinishInput() {

        KeyboardController controller = getController();

        // Candidates are hidden and popups dismissed before the default finish handling runs.
        controller.service.setCandidatesViewShown(false);
        controller.dismissPopups();



        Log.d("InputActivities", "onFinishInput");

        super.onFinishInput();
    }

    public final KeyboardController getController() {
        // Builds the controller with whatever connection is current at that moment. Later callers
        // update controller.inputConnection themselves.
        if (this.controller == null) {
            controller = new KeyboardController(this, getCurrentInputConnection());
        }
        return controller;
    }



    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // The key codes are ignored. Only the controller's connection is refreshed.
        controller = getController();


        controller.inputConnection =  getCurrentInputConnection();

    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public View onCreateInputView() {
        // The view comes from createView. onStartInputView calls createView again only if
        // rootLayout is still null.
        return getController().createView();
    }


    @Override // android.app.Service
    public void onRebind(Intent intent) {
        super.onRebind(intent);

        KeyboardController controller = getController();
        // On rebind the controller checks the version again, as it does on each start.
        controller.checkVersion();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        // A long press on space opens the system input method picker and consumes the event;
        // other keys get default handling.
        if (keyCode != KeyEvent.KEYCODE_SPACE) {
            return super.onKeyLongPress(keyCode, keyEvent);
        }
        // The picker is requested through the application context's system service. The long press
        // is consumed even when no manager is returned.
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        }
        return true;
    }
}
