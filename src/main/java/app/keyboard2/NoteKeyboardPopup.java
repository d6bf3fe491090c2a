/*
 * Builds a popup window that lists saved database notes in a two-column grid and lets the user
 * move the cursor, delete and press Enter from inside it. The constructor does all the work in one
 * pass: it inflates the layout, loads notes sorted by the mode from settings, adds a one-entry
 * clipboard grid when the clipboard holds text, wires the buttons and loads a native ad. The arrow
 * and Enter listeners reach the editor through keyListener, which is not set here and has to hold
 * an InputCallback before those buttons are used.
 */
package app.keyboard2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.notes.NotesDbHelper;

import app.dialog.AppPrefs;
import app.dialog.DeviceHelper;
import app.keyboard.KeyboardController;
import ads.rewarded.AdManager;
import notes.ui.NoteEntry;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Popup window for browsing and inserting saved database notes.
 * Display Configuration:
 * - Wrap-content width, full height
 * - RecyclerView with a two-column grid for the note list
 * - Extra clipboard entry when the clipboard holds text
 * - Native ad inside the popup
 *
 * Interaction Design:
 * - RepeatTouchListener repeats the arrow and backspace keys while held
 * - "My notes" button opens the notes manager
 */
public final class NoteKeyboardPopup extends PopupWindow {
    public DeviceHelper deviceHelper;
    public Context context;
    public AppPrefs settings;
    public View anchorView;
    public AdManager adManager; // Native ad integration
    public RecyclerView clipboardList;
    /**
     * Declared as the empty KeyHandlerCallback type, but the popup's arrow and Enter listeners
     * cast it to KeyboardController.InputCallback on each click, so a value of another type throws
     * ClassCastException there.
     */
    public KeyHandlerCallback keyListener;
    public final KeyboardController keyboard;
    public NotesDbHelper noteStore; // Direct notes database access

    public NoteKeyboardPopup(
            View anchorView,
            DeviceHelper deviceHelper,
            AdManager adManager,
            KeyboardController keyboard,
            NotesDbHelper noteStore
    ) {
        // deviceHelper must be non-null here, because its context is read before any field is
        // assigned.
        super(deviceHelper.context);
        this.context = deviceHelper.context;
        this.anchorView = anchorView;
        this.deviceHelper = deviceHelper;
        this.adManager = adManager;
        // This first value is replaced below, when a new AdManager is built from the context.
        this.settings = adManager.helper;
        this.noteStore = noteStore;

        this.keyboard = keyboard;

        // Use a software layer on API 27 and up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                anchorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ignored) {
            }
        }

        // adManager is replaced with a new AdManager built from the context, and settings is
        // re-read from it. Both the ad and the note sort mode use this instance.
        this.adManager = new AdManager(this.context);
        settings = this.adManager.helper;

        // Inflate popup layout with RecyclerView
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(
                R.layout.popup_kb_db_notes,
                null, false
        );

        RecyclerView notesList;
        notesList = root.findViewById(R.id.rvSymbols);
        notesList.setLayoutManager(new GridLayoutManager(context, 2));

        Objects.requireNonNull(this.deviceHelper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                root.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception ignored) {
            }
        }

        // The sort mode comes from the settings of the AdManager created above, not from the one
        // passed in.
        ArrayList<NoteEntry> notes = this.noteStore.getNotesSorted(this.settings.getSortModeDbNote());

        // When the clipboard text is empty, clipboardList stays null and rvClipBoard gets no
        // adapter.
        if (!this.deviceHelper.getClipboardText().isEmpty()) {
            clipboardList = root.findViewById(R.id.rvClipBoard);
            GridLayoutManager lm = new GridLayoutManager(context, 2);
            clipboardList.setLayoutManager(lm);
            ArrayList<NoteEntry> clipNotes = new ArrayList<>();
            NoteF clipNote = new NoteF("ClipBoard", this.deviceHelper.getClipboardText(), "", "", -200L);
            // The clipboard text is wrapped as a NoteF and stored as its JSON string, so it goes
            // through the same NoteListAdapter and PreviewNoteCallback path as the database notes.
            clipNotes.add(new NoteEntry(clipNote.convertNoteFToJsonString(clipNote)));
            NoteListAdapter adapter = new NoteListAdapter(this.context, clipNotes, new PreviewNoteCallback(this));
            clipboardList.setAdapter(adapter);
        }


        NoteListAdapter adapter = new NoteListAdapter(this.context, notes, new PreviewNoteCallback(this));
        notesList.setAdapter(adapter);

        AppCompatButton backspace = root.findViewById(R.id.button18);
        AppCompatButton left = root.findViewById(R.id.left);
        AppCompatButton right = root.findViewById(R.id.right);
        AppCompatButton down = root.findViewById(R.id.down);
        AppCompatButton up = root.findViewById(R.id.up);
        AppCompatButton enter = root.findViewById(R.id.enter);

        View newNote, close, myNotes, paste;
        newNote = root.findViewById(R.id.llNewNote);
        close = root.findViewById(R.id.tvCloseFast);
        paste = root.findViewById(R.id.bt_paste_kb);
        myNotes = root.findViewById(R.id.bt_mynote_kb);

        newNote.setOnClickListener(new OpenNotesClickListener(this));
        close.setOnClickListener(new CloseClickListener(this));
        paste.setOnClickListener(new PasteClickListener(this));
        myNotes.setOnClickListener(new NotesButtonListener(this));


        // Enter fires once per click; the arrows and backspace below use RepeatTouchListener, so
        // holding them repeats the action.
        enter.setOnClickListener(new EnterKeyListener(this));
        down.setOnTouchListener(new RepeatTouchListener
                (
                        new DownArrowPopupListener(this)
                ));

        up.setOnTouchListener(new RepeatTouchListener(
                new UpArrowPopupListener(this)
        ));

        left.setOnTouchListener(new RepeatTouchListener(
                new LeftArrowPopupListener(this)
        ));

        right.setOnTouchListener(new RepeatTouchListener(
                new RightArrowPopupListener(this)
        ));

        backspace.setOnTouchListener(new RepeatTouchListener(
                new BackspaceClickListener(this)
        ));

        // Load native ad into popup
        TemplateView template = root.findViewById(R.id.my_template);
        this.adManager.loadNativeAd(template);

        // Final popup configuration
        setContentView(root);
        // The popup keeps the soft keyboard visible, takes its width from its content and fills
        // the available height.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    /**
     * Fires the click listener on press and then repeatedly while the view is held.
     */
    public static final class RepeatTouchListener implements View.OnTouchListener {
        public final View.OnClickListener clickListener;
        public final int repeatInterval;
        /**
         * Wait in ms between the press and the first repeat. A key held for one second fires at 0,
         * 400, 500 and so on up to 1000 ms, eight clicks in all.
         */
        public int initialDelay = 400;
        /**
         * Created with no Looper argument, so it posts to the thread that builds the listener.
         */
        public Handler handler = new Handler();
        /**
         * The view now held, which is also the token for posted repeats; null means no press is
         * active.
         */
        public View pressedView;

        public Runnable repeater = new Runnable() {
            @Override
            public void run() {
                // A release clears pressedView, so a repeat that still runs after it stops here
                // without being posted again.
                if (pressedView == null) return;
                // Removing everything posted under this token before posting again keeps at most
                // one repeat pending.
                handler.removeCallbacksAndMessages(pressedView);
                handler.postAtTime(this, pressedView, SystemClock.uptimeMillis() + repeatInterval);

                clickListener.onClick(pressedView);
            }
        };

        public RepeatTouchListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            this.repeatInterval = 100;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedView = v;
                    // Drops any repeat still queued from an earlier press before the new one is
                    // scheduled.
                    handler.removeCallbacks(repeater);
                    handler.postAtTime(repeater, pressedView, SystemClock.uptimeMillis() + initialDelay);
                    clickListener.onClick(v);
                    // Consuming the down event keeps the view's own click handling from running,
                    // so clickListener is the only action.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    // Cancels the pending repeat posted under the held view's token. With no
                    // earlier press the token is null, which clears every callback and message on
                    // this listener's handler.
                    handler.removeCallbacksAndMessages(pressedView);
                    pressedView = null;
                    return true;
            }
            return false;
        }
    }

    /**
     * Has no methods; an object stored in keyListener must also implement
     * KeyboardController.InputCallback to work with the popup listeners.
     */
    public interface KeyHandlerCallback {
    }
}
