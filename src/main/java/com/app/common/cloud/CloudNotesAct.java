/*
 * Cloud notes screen: it checks the signed-in account, fetches the account document and then the
 * user's notes from Firestore, sorted by a stored sort mode. It also lets the user create notes,
 * add tags, apply or remove a tag on a note, filter notes by tag, rename the account and sign out.
 * Most Firestore results go to listener classes built with this activity and a numeric code, so
 * those classes share its public fields: the note and tag lists, adapters, pending-tag state and
 * spinner. Tagging takes two steps: pendingNote, pendingTagPosition and one of applyingTag or
 * removingTag must be set before applyTag runs. Text or a stream shared into the screen opens the
 * create-note dialog, or a save-choice dialog when both arrive.
 */
package com.app.common.cloud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.listeners.ActionClickListener;
import app.cloud.listeners.HideKeyboardOnCancel;
import app.cloud.listeners.CloudNotesDismissListener;
import app.cloud.listeners.DialogActionClick;
import app.cloud.listeners.DialogButtonColorizer;
import app.cloud.listeners.DialogOptionClick;
import app.cloud.listeners.DialogOptionListener;
import app.cloud.listeners.EditorDoneListener;
import app.cloud.listeners.ErrorDispatcher;
import app.cloud.listeners.LoadFailDispatcher;
import app.cloud.listeners.NoteErrorCallback;
import app.cloud.listeners.UserRenameListener;
import app.cloud.listeners.NoteSaveClick;
import app.cloud.listeners.SortChoiceListener;
import app.cloud.listeners.SuccessDispatcher;
import app.cloud.listeners.TagAddSuccess;
import app.cloud.listeners.TagErrorCallback;
import app.cloud.listeners.TagSuccessCallback;
import app.cloud.listeners.ToolbarClickListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.h2net.WhatsCaption.R;

import java.util.ArrayList;

import app.zenledor.handlers.TagActionHandler;

import listeners.UserDocListener;

import app.dialog.AppHelper;
import app.dialog.AppPrefs;
import app.dialog.ButtonColorListener;
import app.dialog.CancelClickListener;
import app.dialog.DialogColorListener;
import app.dialog.SubmitClickListener;

public class CloudNotesAct extends FazlBaseAct {
    public static final int DEFAULT_CODE = 0 ;
    /**
     * Text shared into the screen, or null when only a stream was shared;
     * showCreateNoteDialog(true) prefills the note name from it.
     */
    public String sharedText = "";
    public Uri sharedStream ;
    /**
     * List the note adapter is built on; filterNotesByTag reads it and writes the matches into
     * visibleNotes, leaving it unchanged.
     */
    public ArrayList<NoteNk> allNotes;
    public ArrayList<NoteNk> visibleNotes;
    public ArrayList<Tag> allTags;
    /**
     * Holds the two pseudo-tags built in onCreate, the new-tag entry and the all-tags entry, kept
     * apart from allTags.
     */
    public ArrayList<Tag> specialTags;

    /**
     * Key strings that mark the two pseudo-tags; the matching Id fields start out with the same
     * strings.
     */
    public String allTagsKey = "all_tags";
    public String newTagKey = "new_tag";
    public String allTagsId = allTagsKey, newTagId = newTagKey;
    /**
     * Both names refer to the one adapter created in onCreate.
     */
    public NoteListAdapter noteAdapter, notesAdapter;
    public TagListAdapter tagsAdapter;
    public RecyclerView notesView,tagsView;
    public TextView tvDn,tvMail,tvVerified,tvTitle,tvPurchase, userNameText;
    public ProgressBar pbLoading, loadingBar;
    public TagActionHandler tagSelectHandler;
    public View llUserInfo,cvNotes;
    public UserNk nkUser;

    /**
     * Mode flags read by applyTag: applyingTag adds the tag, otherwise removingTag removes it, and
     * applyTag resets the flag it used once it has settled the outcome.
     */
    public boolean applyingTag = false;
    public boolean removingTag = false;

    /**
     * Note targeted by the next applyTag call and its list position, where -1 means none; applyTag
     * clears both before acting, so each selection serves a single call.
     */
    public NoteNk pendingNote = null;
    public int pendingTagPosition = -1;
    /**
     * When a tag is selected, the create-note dialog offers an add-to-tag checkbox for it.
     */
    public Tag selectedTag = null;
    public TagListAdapter.TagViewHolder selectedTagHolder = null;

    /**
     * Checkbox state for adding a new note to selectedTag; reset to true each time the create-note
     * dialog opens with a tag selected.
     */
    public boolean addToTagChecked = true;


    /**
     * Signed-out users get a toast, a prompt label and the account dialog, with no request.
     * Otherwise the name (or a change-name prompt when null or empty) and user id are shown, and
     * the users document is fetched; UserDocListener with code 1 takes the result and
     * NoteErrorCallback the failure.
     */
    public final void loadUserInfo(){
        if(!cloud.isSignedIn){
            utils.showToast(getString(R.string.not_loged), Toast.LENGTH_LONG);
            tvDn.setText(R.string.login_first);
            showAccountDialog();
            return;
        }

        utils.log("Loading.....LoadUserInfo");
        // Any exception while reading the name also falls back to the change-name prompt.
        try{
            if(null==(cloud.userName) || cloud.userName.isEmpty()){
                tvDn.setText(R.string.change_name);
            }else{
                tvDn.setText(cloud.userName);
            }
        }catch (Exception e){
            tvDn.setText(R.string.change_name);
        }

        if(cloud.userId!=null) {
            tvMail.setText(cloud.userId);
            setActionSubtitle("Ac:" + cloud.userId);
        }
        // The verified label is hidden and the spinner shown while the document loads; loadNotes
        // and updateUser hide the spinner again.
        tvVerified.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        // The document id is the account email, not the userId shown in the label above.
        cloud.usersRef.document(cloud.userEmail)
                .get().addOnSuccessListener(new UserDocListener(this,1)).addOnFailureListener(new NoteErrorCallback(this,0));
    }

    /**
     * Checks run in order: offline shows only a placeholder note, a missing nkUser stops with a
     * toast, signed-out opens the account dialog; only after all three is the Firestore query
     * built and sent.
     */
    public final void loadNotes(){
        pbLoading.setVisibility(View.GONE);

        // Layout managers are set only if missing; notes stack and tags run sideways.
        if(notesView.getLayoutManager()==null)
            notesView.setLayoutManager((new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)));
        if(tagsView.getLayoutManager()==null)
            tagsView.setLayoutManager((new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)));

        if(utils.isOffline()){
            // Only the offline placeholder is shown; allNotes keeps the notes of the last load.
            visibleNotes = new ArrayList<>();
            visibleNotes.add(new NoteNk().noInternetNote());
            noteAdapter.setNotes(visibleNotes);
            return;
        }
        // nkUser is set by updateUser once the account document is written; until then no notes
        // query is sent.
        if(nkUser==null){
            utils.showToast(getString(R.string.login_first),Toast.LENGTH_LONG);
            return;
        }

        if (!cloud.isSignedIn) {
            showAccountDialog();
            return;
        }

        // Only documents whose user field equals the account email are fetched.
        Query query = cloud.notesRef
                .whereEqualTo("user", cloud.userEmail);
        // The stored sort label is matched with contains, and the first match wins, e.g. "Name
        // [Desc]" fails the first three tests and orders by name descending. A label matching none
        // of the six sends the query with no orderBy.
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


        // The spinner stays up until SuccessDispatcher or LoadFailDispatcher, both given code 1,
        // receive the result.
        pbLoading.setVisibility(View.VISIBLE);
        Task<QuerySnapshot> task = query.get();
        task.addOnSuccessListener(new SuccessDispatcher(this,1)).addOnFailureListener(new LoadFailDispatcher(this,1));
    }

    /**
     * Refuses when offline or signed out; otherwise opens a non-cancelable text dialog whose
     * callback checks the name and adds the new tag as a document in the notes collection.
     */
    public final void showAddTagDialog(){
        int blocked=0;
        if(utils.isOffline() || !cloud.isSignedIn){
            blocked=1;
        }
        if(blocked==1){
            utils.showAlert("No Internet Connection / Not logged in, please try again !");
            return;
        }

        AppHelper helper = utils;
        // Anonymous TagNameCallback, so inside onSubmit this is the callback, and TagAddSuccess
        // and ErrorDispatcher reach the activity through its notesAct field.
        AppHelper.InputCallback callback = new TagNameCallback() {
            @Override
            public void onSubmit( String inputText) {
                // Connectivity and sign-in are checked again because either can change while the
                // dialog is open.
                int blocked=0;
                if(utils.isOffline() || !cloud.isSignedIn){
                    blocked=1;
                }
                if(blocked==1){
                    utils.showAlert("No Internet Connection / Not logged in, please try again !");
                    return;
                }
                // The name is trimmed before the empty test, the duplicate test and storage, so "
                // Work " is saved as "Work".
                if (!TextUtils.isEmpty(inputText.trim())) {

                    //start code for checking existing tag name
                    int exists=0;
                    ArrayList<Tag> jsonTags = Tag.convertJsonToArray(prefs.pcNote.getString("TAG_CLOUD_JSON", ""));
                    int i=0;
                    // Duplicate test is an exact, case-sensitive match against every entry in
                    // allTags, so an existing "Work" blocks "Work" but not "work".
                    for (Tag tag:allTags) {
                        if(tag.name.equals(inputText.trim())){
                            exists=1;
                        }
                        if(i>1)// the first two entries are skipped
                            jsonTags.add(tag);
                        i++;
                    }
                    if(exists==1){//duplicate tag name found
                        utils.showAlert("Tag name Already Exist");
                        return;
                    }
                    //end code for checking existing tag name

                    Tag newTag = new Tag(utils.getTimestamp(),inputText.trim(),"stored_tags_" + cloud.userEmail, cloud.userEmail,
                            utils.getTimestampValue(),0L);
                    //saving to cloud db
                    cloud.notesRef
                            .add(newTag)
                            .addOnSuccessListener(new TagAddSuccess(this, newTag))
                            .addOnFailureListener(new ErrorDispatcher(this, 0));
                } else {
                    // Whitespace-only input ends here as well as empty input.
                    utils.showToast("Empty data !!", 2);
                }
            }

            @Override
            public void onCancel() {
                utils.showToast("Empty data !! \n", 2);
            }
        };
        try {
            AutoCompleteTextView input = new AutoCompleteTextView(helper.context);
            try {
                input.setMinHeight(100);
                input.setTextSize(30);
                input.setBackgroundResource(R.drawable.bg_curved_border);
            } catch (Exception x) {
                // styling failures are ignored
            }
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(helper.context)
                    .setTitle("Enter Tag name here")
                    .setView(input)
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false);
            // Confirm and Cancel listeners are each given the helper, the input field and the
            // callback.
            builder.setPositiveButton("Confirm", new SubmitClickListener(helper, input, callback));
            builder.setNegativeButton("Cancel", new CancelClickListener(helper, input, callback));
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            // Button colors are applied by ButtonColorListener when the dialog is shown.
            dialog.setOnShowListener(new ButtonColorListener(dialog));
            input.setHint("enter tag name");
            input.setText("");
            input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            input.setPadding(18,8,8,8);
            input.setSelection(input.getText().toString().length());
            dialog.show();
            // The keyboard opens on the field as soon as the dialog is up.
            helper.showKeyboard(input);
        } catch (Exception x) {
            // dialog failures are ignored
        }
    }

    /**
     * Adds or removes tagArg.name on pendingNote, then merges the note into its Firestore
     * document; TagSuccessCallback gets the list position and note, TagErrorCallback any failure.
     * The body runs only when a flag is set and a note and position are pending; any other state
     * shows the alert at the end and leaves the flags as they were.
     */
    public final void applyTag(Tag tagArg) {
        int missing = 1;
        if(removingTag || applyingTag)
        if (pendingNote != null && pendingTagPosition != -1) {
            NoteNk tempNote = pendingNote;
            int tempPosition = pendingTagPosition;
            // The pending selection is cleared before any check, so even an "Already Applied"
            // result needs a fresh selection for the next call.
            pendingNote = null;
            pendingTagPosition = -1;

            // applyingTag wins when both flags are set: the tag is added and removingTag stays
            // true.
            if (applyingTag) {
                // A note that already has the tag is left unchanged and nothing is written.
                for (String tagName : tempNote.tags) {
                    if (tagName.equals(tagArg.name)) {
                        missing = 0;
                        break;
                    }
                }
                if (missing == 1) {
                    applyingTag = false;
                    tempNote.tags.add(tagArg.name);
                } else {
                    applyingTag = false;
                    utils.showAlert("Already Applied !!");
                    return;
                }
            } else {
                // count ends as the index of the first matching name, e.g. tags [a, b, c] with tag
                // b give count 1.
                int count = 0;
                for (String tagName : tempNote.tags) {
                    if (tagName.equals(tagArg.name)) {
                        missing = 0;
                        break;
                    }
                    count++;
                }
                if (missing == 0) {
                    removingTag = false;
                    // remove with an int deletes by index, so only that first occurrence is
                    // removed.
                    tempNote.tags.remove(count);
                } else {
                    removingTag = false;
                    utils.showAlert("Tag not found in selected note, could not remove !!");
                    return;
                }

            }
            utils.showToast("tagging..... wait", 2);
            // SetOptions.merge writes the note's fields without dropping other fields already in
            // the document.
            cloud.notesRef.document(tempNote.id).set(tempNote, SetOptions.merge())
                    .addOnSuccessListener(new TagSuccessCallback(this,tempPosition,tempNote))
                    .addOnFailureListener(new TagErrorCallback(this));

            return;
        }
        utils.showAlert("Something went wrong !! \n\n");
    }



    //save user data to cloud
    public final void updateUser(UserNk user){
        // Merges user into the users document keyed by email; on success it becomes nkUser, the
        // spinner hides and notes load, which gets loadNotes past its nkUser check.
        cloud.usersRef.document(cloud.userEmail)
                .set(user, SetOptions.merge())
                .addOnSuccessListener(done -> {
                    nkUser = user;
                    pbLoading.setVisibility(View.GONE);
                    loadNotes();

                    // The subtitle switches to the stored mail, replacing the user id set by
                    // loadUserInfo.
                    setActionSubtitle("ac: "+nkUser.mail);
                })
                .addOnFailureListener(new NoteErrorCallback(this,0));
    }

    public void createNewNote(View view) {
        showCreateNoteDialog(false);
    }

    /**
     * Needs a signed-in account and a connection; signed out opens the account dialog, offline
     * shows an alert, and in both cases no dialog is built.
     */
    public final void showCreateNoteDialog(boolean fromShare) {
        if (!cloud.isSignedIn) {
            showAccountDialog();
            return;
        } else if (utils.isOffline()) {
            utils.showAlert("No Internet");
            return;
        }

        AutoCompleteTextView input=new AutoCompleteTextView(ctx);
        try {
            input.setMinHeight(100);
            input.setTextSize(30);
            input.setBackgroundResource(R.drawable.bg_curved_border);
        }catch (Exception x){
            // styling failures are ignored
        }


        String name = "";
        if (fromShare && null!=sharedText && !sharedText.isEmpty()) {
            name = sharedText;
            // Cut to 18 characters first, then newlines become spaces, so "Shopping list\nmilk,
            // eggs" becomes "Shopping list milk".
            if (name.length() > 18) {
                name = name.substring(0, 18);
            }
            name=name.replaceAll("\n"," ");
        }

        AlertDialog.Builder builder=new AlertDialog.Builder(ctx)
                .setTitle("Give a Name...")
                .setView(input)
                .setCancelable(false)
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton(getString(R.string.cancel), new DialogActionClick(this, 0));
        // One-element array shared with SortChoiceListener so a click can change the checkbox
        // state; addToTagChecked is reset to true each time.
        if(selectedTag!=null){
            addToTagChecked=true;
            boolean[] checked = {addToTagChecked};

            builder.setMultiChoiceItems(new String[]{"Add to tag : "+selectedTag.name}, checked, new SortChoiceListener(this,checked));
        }

        // NoteSaveClick gets the field and fromShare, so the name is read only when Create is
        // pressed.
        builder.setPositiveButton(R.string.create, new NoteSaveClick(this,input,fromShare));

        AlertDialog dialog=builder.create();
                // Dismissing goes to CloudNotesDismissListener and cancelling to
                // HideKeyboardOnCancel.
                dialog.setOnDismissListener(new CloudNotesDismissListener(this));
                dialog.setOnCancelListener(new HideKeyboardOnCancel(this));
                dialog.setOnShowListener(new DialogColorListener(dialog,1));
                dialog.show();
                // Field text, input type and focus are set after show(); the cursor moves to the
                // end of any prefilled name.
                input.setHint("Type a name here");
                input.setText(name);
                input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                input.setImeActionLabel("done", EditorInfo.IME_ACTION_DONE);
                input.setPadding(18,8,8,8);
                int pos = input.getText().toString().length();
                input.setSelection(pos); /// SHIFT CURSOR TO END OF TEXT
                input.requestFocus();
                utils.showKeyboard(input);
                // The keyboard's done action is handled by EditorDoneListener, which holds the
                // dialog.
                input.setOnEditorActionListener(new EditorDoneListener(dialog));

    }

    /**
     * With a signed-in user object it lists change-name and logout; otherwise it opens
     * LoginFragment with a LoginHandler bound to this activity.
     */
    public final void showAccountDialog(){
        if (cloud.isSignedIn && null != cloud.user) {

            final String[] items = {getString(R.string.change_name),getString(R.string.logout_ac)};

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                    .setTitle(getString(R.string.account) + cloud.userId)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Items are matched by contains on their localized text, not by
                            // position.
                            if (items[which].contains(getString(R.string.change_name))) {
                                renameUser();
                            } else if (items[which].contains(getString(R.string.change_prof))) {
                                chooseProfPic();
                            } else if (items[which].contains(getString(R.string.logout_ac))) {
                                // Logout signs out, refreshes cloud's user state and closes the
                                // screen.
                                cloud.auth.signOut();
                                cloud.refreshUserState();
                                finish();
                            }
                        }
                    });

            AlertDialog accountDialog = builder.create();
            accountDialog.show();
        } else {
            LoginFragment login = new LoginFragment();
            login.callback = new LoginHandler(this);
            login.show(getSupportFragmentManager(), "");
        }

    }

    //setup rename/update userName dialog to get changed name from user
    void renameUser(){
        // Prefills the field with the account's display name and puts the cursor at its end;
        // UserRenameListener gets the field when Save is pressed.
        EditText etUserName=new EditText(this);
        AlertDialog renameDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.edit_name)
                .setMessage(R.string.new_name)
                .setView(etUserName)
                .setPositiveButton(getString(R.string.save),new UserRenameListener(this,etUserName))
                .setNegativeButton(getString(R.string.cancel),null)
                .create();
        renameDialog.setOnShowListener(new DialogButtonColorizer(renameDialog));
        renameDialog.show();
        etUserName.setText(cloud.user.getDisplayName());
        etUserName.setSelection(etUserName.getText().length());
        etUserName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        etUserName.setPadding(18,8,8,8);
        etUserName.requestFocus();
    }

    //choose photo from mobile gallery for logged in user
    void chooseProfPic(){
        // Request code 1 identifies this gallery pick in the activity result.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 1);
    }

    //update sort label after user re-selected sort mode
    public final void updateSortLabel(){
        // Shows the stored label as it is, e.g. "Sort: Name [Asc]".
        tvTitle.setText("Sort: " + prefs.getSortModeCloud());
    }

    /**
     * Binds views, creates the note list and adapter, adds the two pseudo-tags, starts the account
     * load, then handles any shared content from the launching intent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cloud_note_nk);
        // load ads into the container
        tvPurchase = findViewById(R.id.tvPurchase);
        adManager.loadAds(this,findViewById(R.id.adContainer));
        //init
        pbLoading =  findViewById(R.id.pbLoading);
        // loadingBar and userNameText are second names for pbLoading and tvDn and point to the
        // same views.
        loadingBar = pbLoading;
        llUserInfo = findViewById(R.id.llUserInfo);
        cvNotes = findViewById(R.id.cvNotes);
        ImageView ivUserImage = findViewById(R.id.ivUserImage);
        tvDn = findViewById(R.id.tvDn);
        userNameText = tvDn;
        tvMail = findViewById(R.id.tvMail);
        tvVerified = findViewById(R.id.tvVerified);
        tvTitle = findViewById(R.id.tvTitle);

        tvTitle.setOnClickListener(new ActionClickListener(this,0));

        allTags = new ArrayList<>();
        specialTags = new ArrayList<>();

        notesView = findViewById(R.id.rvMainCloud);
        tagsView = findViewById(R.id.rvTagsCloud);

        // With this vertical manager already set, loadNotes only needs to add the horizontal one
        // for tags.
        notesView.setLayoutManager((new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)));

        allNotes = new ArrayList<>();
        visibleNotes = new ArrayList<>();
        // The adapter starts on allNotes; loadNotes and filterNotesByTag later hand it
        // visibleNotes.
        noteAdapter = new NoteListAdapter(this, allNotes, new NoteTagListener(this));
        notesAdapter = noteAdapter;
        notesView.setAdapter(noteAdapter);
        tagsView.setAdapter(tagsAdapter);

        tvMail.setOnClickListener(new ToolbarClickListener(this,0));

        setActionTitle("Cloud Notes");

        // Cleared first so each pseudo-tag appears once; their third argument holds newTagKey or
        // allTagsKey.
        specialTags.clear();
        specialTags.add(new Tag("", "+ 🆕 Tag", newTagKey, "", 0L, 0L));
        specialTags.add(new Tag("", "All Tags", allTagsKey, "", 0L, 0L));

        // Continues even when loadUserInfo opens the account dialog, so the shared-content dialogs
        // below may open too.
        loadUserInfo();
        updateSortLabel();

        //handling shared text or stream
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Text and stream together open a three-option dialog handled by DialogOptionListener with
        // code 1, and no create dialog.
        if (getIntent() != null && getIntent().getStringExtra(Intent.EXTRA_TEXT) != null && getIntent().getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            sharedStream = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            String[] arrName = {"➕Save Image Only","➕Save Text Only"
                    ,"🆕 Save File & Text as Caption"};

            new androidx.appcompat.app.AlertDialog.Builder(ctx)
                    .setTitle("Cloud Tools:-")
                    .setCancelable(false)
                    .setItems(arrName,new DialogOptionListener(this,1))
                    .setNegativeButton("Cancel",null)
                    .create().show();

            return;
        } else if (getIntent() != null && getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
            // Only one kind of shared content is kept; the other field is set to null.
            sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            sharedStream = null;
        } else if (getIntent() != null && getIntent().getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            sharedStream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            sharedText = null;
        } else {
            // No shared text or stream, so no dialog opens.
            return;
        }
        // Shared text or stream alone opens the create dialog, with the name prefilled from any
        // text.
        showCreateNoteDialog(true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(null!=tvPurchase)
        tvPurchase.setVisibility(View.GONE);

        // The RELOAD_CLOUD preference triggers one reload and is then cleared, so the next resume
        // does not reload again.
        if(AppPrefs.preferences.getBoolean("RELOAD_CLOUD", false)) {
            loadNotes();
            prefs.setReloadCloud(false);
        }
    }

    /**
     * Starts the screen only when there is a stream or non-empty text to pass; with neither,
     * nothing happens. FLAG_ACTIVITY_NEW_TASK allows ctx to be a non-activity context.
     */
    public static void launch(Context ctx, Uri sharedStream, String sharedText) {
        Intent intent = new Intent(ctx, CloudNotesAct.class);
        boolean launch = false;
        if (sharedStream != null) {
            intent.putExtra(Intent.EXTRA_STREAM, sharedStream);
            launch = true;
        }
        if (sharedText != null && !sharedText.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, sharedText);
            launch = true;
        }
        if (launch) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    public final void showSortDialog(){
        // These labels must stay the same as the strings loadNotes tests, or a chosen mode will
        // not order the query.
        final String[] items = {"Recent Edited [Asc]","Recent Edited [Desc]","Name [Asc]","Name [Desc]","Created [Asc]","Created [Desc]"};
        AlertDialog.Builder sortBuilder=new AlertDialog.Builder(ctx)
                .setTitle(R.string.sel_sort_order)
                .setItems(items,new DialogOptionClick(this, items, 0));
        AlertDialog dialog=sortBuilder.create();
        dialog.show();
    }


    /**
     * Rebuilds visibleNotes in place from allNotes, keeping notes whose tags include tagArg.name;
     * a tag no note carries gives an empty list.
     */
    public final void filterNotesByTag(Tag tagArg){
        visibleNotes.clear();
        for(NoteNk note : allNotes){

            if(note.tags.contains(tagArg.name)){
                visibleNotes.add(note);
            }
        }

        noteAdapter.setNotes(visibleNotes);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cloud_notes, menu);
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items are told apart by comparing their title text with string resources; a null title
        // goes straight to the default handling.
        if (item.getTitle() == null) {
            return super.onOptionsItemSelected(item);
        }

        if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_new))) {
            showCreateNoteDialog(false);
        } else if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_sort_by))) {
            showSortDialog();
        } else if (item.getTitle().toString().equals(utils.getStringResource(R.string.action_settings))) {
            showAccountDialog();
        }
        // super is still called after any match.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Refresh reloads account info through loadUserInfo rather than calling loadNotes directly.
     */
    public void refreshNotes(View view) {
        loadUserInfo();
    }

    public void openLoginDlg(View view) {
        showAccountDialog();
    }

    public void openPurchase(View view) {
        utils.openPurchase();
    }

    // Names under which the header and mail labels' listeners reach the dialogs.
    public final void onHeaderButtonClick() {
        showSortDialog();
    }

    public final void onToolbarButtonClick() {
        showAccountDialog();
    }

    /** The tag-name dialog's callback; the tag listeners reach this screen through notesAct. */
    public abstract class TagNameCallback implements AppHelper.InputCallback {
        public final CloudNotesAct notesAct = CloudNotesAct.this;
    }

    /** The login dialog's callback; the sign-in listeners reach this screen through activity. */
    public static final class LoginHandler implements LoginFragment.LoginCallback {
        public final CloudNotesAct activity;

        public LoginHandler(CloudNotesAct activity) {
            this.activity = activity;
        }
    }




    @Override
    public final void onPause() {
        // The ad manager is paused before the superclass call; onStop stops it in the same order.
        adManager.onPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        adManager.onStop();
        super.onStop();
    }
}
