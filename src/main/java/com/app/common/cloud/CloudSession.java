/*
 * Holds one process-wide Firebase session. The constructor takes the Auth, Storage and Firestore
 * singletons and builds the collection references that callers read. It then calls
 * refreshUserState, so the sign-in fields are filled before the object is returned. getInstance
 * and getSession create the shared instance lazily under the class lock, and refresh and init just
 * run refreshUserState again. imageRefFor maps a note to its image path in Storage. The sign-in
 * flags and user fields are plain public fields, so they are only as current as the last refresh.
 */
package com.app.common.cloud;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.dialog.AppPrefs;

public final class CloudSession {
    /**
     * Set by the first getSession call and kept for the life of the process.
     */
    public static CloudSession instance;
    public FirebaseAuth auth;
    public FirebaseUser user;
    /**
     * refreshUserState always sets these three flags together, so they hold the same value.
     */
    public boolean isSignedIn = false, signedIn = false, enabled = false;
    public boolean emailVerified = false;
    public AppPrefs prefs;
    /**
     * After a refresh both fields hold the same value, which is the empty string when signed out.
     */
    public String userEmail, email;
    public FirebaseFirestore firestore;
    public Context context;
    public String userId, userName;
    public CollectionReference preferenceRef;
    public CollectionReference usersRef;
    public CollectionReference notesRef, notesCollection, photos;
    public FirebaseStorage storage;
    public DocumentReference updatesRef;

    public CloudSession(Context context) {
        this.context = context;
        prefs = new AppPrefs(context);

        auth = FirebaseAuth.getInstance();

        storage = FirebaseStorage.getInstance();

        firestore = FirebaseFirestore.getInstance();

        // Refs are made for several collections, but only nk_notes, nk_users, photos, preference and
        // hrk_data3/update_info are kept.
        firestore.collection("users");
        photos = firestore.collection("photos");
        firestore.collection("reports");
        firestore.collection("user_roles");
        notesRef = notesCollection = firestore.collection("nk_notes");
        usersRef = firestore.collection("nk_users");
        preferenceRef = firestore.collection("preference");

        firestore.collection("ta_exported");
        firestore.collection("likes");

        // A single document reference, not a collection.
        updatesRef = firestore.collection("hrk_data3").document("update_info");

        // Runs last so that auth, which it reads, is already set.
        refreshUserState();
    }

    public static synchronized CloudSession getInstance(Context context) {
        return getSession(context);
    }

    public static synchronized CloudSession getSession(Context context) {
        // Only the first caller's context is stored, and contexts passed on later calls are
        // ignored.
        if (instance == null) instance = new CloudSession(context);

        return instance;
    }

    public final void refreshUserState() {
        // The value read here is discarded, so this line changes no state.
        AppPrefs.sharedPrefs.getBoolean("AQUAS", false);

        FirebaseUser currentUser = auth.getCurrentUser();
        // When signed out, the email is cleared and AQUAS is set to false. userId, userName, user
        // and emailVerified keep their earlier values.
        if (currentUser == null) {
            userEmail = email = "";
            isSignedIn = signedIn = enabled = false;
            AppPrefs.sharedPrefs.edit().putBoolean("AQUAS", false).apply();

        } else {
            isSignedIn = signedIn = enabled = true;
            user = currentUser;
            // FirebaseUser.getEmail is nullable, so for an account without an address both fields
            // become null rather than empty.
            userEmail = email = user.getEmail();
            userId = user.getUid();
            userName = user.getDisplayName();

            emailVerified = user.isEmailVerified();
        }
    }

    public final StorageReference imageRefFor(NoteNk note) {
        // For example, note.user "u1" and note.id 7 give the name u1_note-nk_7.jpg and the path
        // wckb_imgs/user_imgs/u1/u1_note-nk_7.jpg.
        String imgName = note.user + "_" + "note-nk_" + note.id + ".jpg";
        String imgPath = "wckb_imgs/user_imgs" + "/" + note.user + "/" + imgName;

        return storage.getReference().child(imgPath);
    }

    // Names under which callers reach the members above.
    public final StorageReference createFetcher(NoteNk note) {
        return imageRefFor(note);
    }

    /**
     * Same effect as refreshUserState.
     */
    public final void refresh() {
        refreshUserState();
    }

    /**
     * Same effect as refreshUserState.
     */
    public final void init() {
        refreshUserState();
    }

    public interface ResultCallback {
    }
}
