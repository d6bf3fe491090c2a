/*
 * Builds the keyboard's cloud-notes popup: it inflates the layout, wires its buttons, sets up a
 * vertical note list and a horizontal tag list with their adapters, loads a native ad, and starts
 * fetching the signed-in user's notes. fetchNotes checks sign-in and connectivity, orders the
 * Firestore query by the saved sort mode and hands the result to CloudNotesCallback. That callback
 * refills the fetchedNotes, notes and tagItems lists owned here. The four arrow buttons and
 * backspace use RepeatTouchListener, which clicks on press and keeps repeating while the finger
 * stays down.
 */
package app.keyboard2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudSession;
import com.app.common.cloud.NoteNk;
import com.app.common.cloud.Tag;
import com.app.common.cloud.TagListAdapter;
import app.cloud.listeners.ActionClickListener;
import app.cloud.listeners.ButtonActionClick;
import listeners.RightArrowClickListener;
import app.cloud.listeners.DialogClickListener;
import app.cloud.listeners.GalleryViewClick;
import app.cloud.listeners.KeyClickListener;
import app.cloud.listeners.MenuClickListener;
import app.cloud.listeners.NoteCreateErrorCallback;
import app.cloud.listeners.NoteListAdapter;
import app.cloud.listeners.ToolbarClickListener;
import app.cloud.listeners.ViewActionClick;
import app.dialog.AppPrefs;
import app.dialog.ClickHandler;
import app.dialog.DeviceHelper;
import app.zenledor.handlers.CloudCallbacks;
import app.keyboard.KeyboardController;
import app.callbacks.OverlayTask;
import ads.rewarded.AdManager;
import com.app.common.cloud.CloudNotesAct;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

@SuppressLint({"ClickableViewAccessibility"})
public final class CloudNotesPopup extends PopupWindow {
    public static final int DEFAULT_STATE = 0;

    public DeviceHelper deviceHelper;
    public Context context;
    public View rootView;
    public TextView titleView;
    public ProgressBar loadingBar;
    public RecyclerView tagsList;
    public RecyclerView notesList;
    public TagListAdapter tagsAdapter;
    public NoteListAdapter notesAdapter;
    // Notes parsed from the last successful query; notes is the list actually handed to the
    // adapter, and it may hold a single placeholder instead.
    public ArrayList<NoteNk> fetchedNotes;

    public ArrayList<NoteNk> notes;

    public CloudPopupListener keyListener;
    public final KeyboardController keyboard;
    public AppPrefs prefs;
    public ArrayList<Tag> tagItems;
    // The two fixed tag entries, new tag and all tags, that CloudNotesCallback copies to the front
    // of tagItems on each load.
    public ArrayList<Tag> allTagItems;
    public final CloudSession session;
    public AdManager adService;

    public String allTagsKey = "all_tags";
    public String newTagKey = "new_tag";
    // Row listeners for the two adapters; both start null and are created by the constructor when
    // the adapters are built.
    public CloudCallbacks tagRowListener = null;
    public NotesAdapterCallback noteRowListener = null;

    public interface CloudPopupListener {
    }

    public CloudNotesPopup(View anchorView, DeviceHelper deviceHelper, AdManager adService, KeyboardController keyboardController, CloudSession session) {
        super(deviceHelper.context);

        context = deviceHelper.context;
        this.rootView = anchorView;
        this.deviceHelper = deviceHelper;
        this.adService = adService;
        this.prefs = adService.helper;
        this.session = session;
        this.keyboard = keyboardController;

        // On API 27 and above the anchor view is switched to software rendering; any exception
        // from that call is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { try { rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); } catch (Exception ignored) { } }

        // A new AdManager on this popup's context replaces the supplied one, and prefs is re-read
        // from it; later ad and preference calls go through this instance.
        this.adService = new AdManager(this.context);
        this.prefs = this.adService.helper;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_kb_cloud_notes, null, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { try { view.setLayerType(View.LAYER_TYPE_SOFTWARE, null); } catch (Exception ignored) { } }


        fetchedNotes = new ArrayList<>();
        notes = new ArrayList<>();

        AppCompatButton backspace = view.findViewById(R.id.button18);
        AppCompatButton buttonLeft = view.findViewById(R.id.left);
        AppCompatButton buttonRight = view.findViewById(R.id.right);
        AppCompatButton buttonDown = view.findViewById(R.id.down);
        AppCompatButton buttonUp = view.findViewById(R.id.up);
        AppCompatButton buttonEnter = view.findViewById(R.id.enter);

        loadingBar = view.findViewById(R.id.pbLoading);

        titleView = view.findViewById(R.id.tvTitleCloudKb);
        view.findViewById(R.id.llNewNote).setOnClickListener(new GalleryViewClick(this, 1));

        view.findViewById(R.id.tvReload).setOnClickListener(new DialogClickListener(this, 1));

        // Action id 0 makes PopupActionClickListener forward a null key event to keyListener.
        view.findViewById(R.id.tvCloseFast).setOnClickListener(new PopupActionClickListener(this, DEFAULT_STATE));

        view.findViewById(R.id.bt_paste_kb).setOnClickListener(new ClickHandler(this, 1));

        view.findViewById(R.id.bt_mynote_kb).setOnClickListener(new ActionClickListener(this, 1));

        buttonEnter.setOnClickListener(new ToolbarClickListener(this, 1));

        View.OnClickListener onClickListener = new ButtonActionClick(this, 1);
        // Arrow and backspace buttons take touch listeners rather than click listeners so that
        // holding them repeats the action; each gets its own RepeatTouchListener, with its own
        // handler and timing.
        View.OnTouchListener listener = new RepeatTouchListener(onClickListener);
        buttonDown.setOnTouchListener(listener);

        onClickListener = new ViewActionClick(this, 1);
        listener = new RepeatTouchListener(onClickListener);
        buttonUp.setOnTouchListener(listener);

        onClickListener = new MenuClickListener(this, 1);
        listener = new RepeatTouchListener(onClickListener);
        buttonLeft.setOnTouchListener(listener);

        onClickListener = new RightArrowClickListener(this, 1);
        listener = new RepeatTouchListener(onClickListener);
        buttonRight.setOnTouchListener(listener);

        onClickListener = new KeyClickListener(this, 1);
        listener = new RepeatTouchListener(onClickListener);
        backspace.setOnTouchListener(listener);

        TemplateView template = view.findViewById(R.id.my_template);
        this.adService.loadNativeAd(template);

        tagItems = new ArrayList<>();
        allTagItems = new ArrayList<>();

        notesList  = view.findViewById(R.id.rvMainCloud);
        tagsList = view.findViewById(R.id.rvTagsCloud);

        notesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        fetchedNotes = new ArrayList<>();
        notes = new ArrayList<>();

        // noteRowListener is still null here, so a new NotesAdapterCallback is created and kept in
        // the field; the adapter starts on fetchedNotes and is later given notes by the load
        // callback.
        NoteListAdapter notesAdapter = new NoteListAdapter(context, fetchedNotes, this.noteRowListener ==  null ?  this.noteRowListener = new NotesAdapterCallback(this) : noteRowListener);
        this.notesAdapter = notesAdapter;
        notesList.setAdapter(notesAdapter);


        // Same pattern for tags: a CloudCallbacks row listener is created and stored, and the
        // adapter shares the tagItems list that the load callback rewrites.
        TagListAdapter tagAdapter = new TagListAdapter(context, tagItems, tagRowListener == null ? this.tagRowListener = new CloudCallbacks(this) : tagRowListener);
        tagsAdapter = tagAdapter;
        tagsList.setAdapter(tagAdapter);

        allTagItems.clear();
        // Order matters: these two entries are copied first into the tag list on every load, so
        // new-tag is shown first and all-tags second.
        allTagItems.add(new Tag("", "+ \uD83C\uDD95 Tag", newTagKey, "", 0L, 0L));
        allTagItems.add(new Tag("", "All Tags", allTagsKey, "", 0L, 0L));

        // Called only after the views, lists and adapters are assigned, because fetchNotes and its
        // callback use all of them.
        fetchNotes();

        setContentView(view);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final void fetchNotes() {

        // Not signed in: a confirm dialog offers to open the cloud notes screen, the title becomes
        // a login prompt, and no query is run.
        if(!session.isSignedIn) {
            keyboard.showConfirm("You are not logged in to Cloud",
                    "Please sign in and create Notes in cloud, You can access it from any of your signed in device. also can edit.",
                    "Ok, Sign in",
                    () -> deviceHelper.openActivity(CloudNotesAct.class),
                     "Later", new OverlayTask(this, 5) );
            titleView.setText("Login/Register");
            return;
        }

        // Offline: only a message is shown, and the lists keep whatever they held.
        if (deviceHelper.isOffline()) {
            keyboard.showMessage("No net Connection", "Please connect to internet and try again.", "Okay");
            return;
        }

        loadingBar.setVisibility(View.GONE);


        // Layout managers are added only if missing: vertical for notes, horizontal for tags.
        if (notesList.getLayoutManager() == null) {
            // Layout managers set earlier are kept; these only fill in a missing one.
            notesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }

        if (tagsList.getLayoutManager() == null) {
            tagsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        }



        // Only documents whose user field equals the session email are queried; this covers both
        // the notes and the user's tag record, which the callback separates.
        Query query = session.notesRef.whereEqualTo("user", session.userEmail);

        // The saved sort mode is matched by substring in this order and the first match wins; for
        // example "Name [Desc]" orders by name descending. A mode matching none adds no orderBy.
        if (prefs.getSortModeCloud().contains("Recent Edited [Asc]")) {
            query = query.orderBy("updated", Query.Direction.ASCENDING);
        } else if (prefs.getSortModeCloud().contains("Recent Edited [Desc]")) {
            query = query.orderBy("updated", Query.Direction.DESCENDING);
        } else if (prefs.getSortModeCloud().contains("Name [Asc]")) {
            query = query.orderBy("name", Query.Direction.ASCENDING);
        } else if (prefs.getSortModeCloud().contains("Name [Desc]")) {
            query = query.orderBy("name", Query.Direction.DESCENDING);
        } else if (prefs.getSortModeCloud().contains("Created [Asc]")) {
            query = query.orderBy("time", Query.Direction.ASCENDING);
        } else if (prefs.getSortModeCloud().contains("Created [Desc]")) {
            query = query.orderBy("time", Query.Direction.DESCENDING);
        }

        // The spinner is shown just before the query runs; CloudNotesCallback hides it on success.
        loadingBar.setVisibility(View.VISIBLE);
        Task<QuerySnapshot> task = query.get();
        OnSuccessListener<QuerySnapshot> callback = new CloudNotesCallback(this);
        // Success is delivered on the main thread because the callback updates adapters and views
        // directly.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
        task.addOnFailureListener(new NoteCreateErrorCallback(this, 1));

    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    // Adds press-and-hold repeat to a touch listener: one click on press, then, after
    // initialDelay, a click every repeatInterval until the finger lifts or the gesture is
    // cancelled. With the values set here, a hold of just over one second clicks at 0, 400, 500
    // and so on up to 1000 ms, eight clicks in all.
    public static final class RepeatTouchListener implements View.OnTouchListener {
        public Handler handler = new Handler();
        public final View.OnClickListener clickListener;
        public final int repeatInterval;
        public int initialDelay = 400;
        /**
         * View under the finger; it is also the token on every posted repeat, and it is null when
         * no press is active.
         */
        public View touchedView;

        public Runnable repeatRunnable = new Runnable() {
            @Override
            public final void run() {

                // Stops if the press has already ended; otherwise it clears any pending repeat for
                // this view before scheduling the next one, so at most one is queued, and then
                // clicks.
                View view = touchedView;
                if(view == null) return;
                handler.removeCallbacksAndMessages(view);
                handler.postAtTime(this, touchedView, android.os.SystemClock.uptimeMillis() + repeatInterval);
                clickListener.onClick(touchedView);
            }
        };


        public RepeatTouchListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            this.repeatInterval = 100;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchedView = view;
                    // A new press cancels any earlier repeat before scheduling the first one, with
                    // the view as token.
                    handler.removeCallbacks(repeatRunnable);
                    handler.postAtTime(repeatRunnable, touchedView, android.os.SystemClock.uptimeMillis() + initialDelay);

                    clickListener.onClick(view);
                    // Returning true claims the gesture, so the later UP or CANCEL arrives here
                    // and stops the repeat.
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE: {

                    // Removing by token drops the pending repeat for the pressed view; clearing
                    // touchedView then makes a repeat that is already running stop at its null
                    // check.
                    handler.removeCallbacksAndMessages(touchedView);
                    touchedView = null;
                    return true;

                }
            }
            return false;

        }
    }
}
