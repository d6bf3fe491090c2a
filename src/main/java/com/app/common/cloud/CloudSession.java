package com.app.common.cloud;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.UnsupportedEncodingException;

import o8.g0_2;

import app.cloud.listeners.NoOpAuthListener;
import app.dialog.AppPrefs;

/**
 * Process-wide session held in instance. The constructor sets up the app, storage, Firestore and
 * collection refs, then reads the auth state.
 */
public final class CloudSession {
    public static CloudSession instance;
    public FirebaseAuth auth;
    public m8.p_2 user;
    public boolean isSignedIn = false;
    public boolean hasFlag = false;
    public AppPrefs prefs;
    public String userEmail;
    public FirebaseFirestore firestore;
    public Context context;
    public String userId, userName;
    public l9.b_2 preferenceRef;
    public l9.b_2 usersRef;
    public l9.b_2 notesRef;
    public ya.b_2 storage;
    public q8.d_2 database;
    public com.google.firebase.firestore.a_2 updatesRef;

    public CloudSession(Context context) {
        this.context = context;
        prefs = new AppPrefs(context);
        // The default app is initialized before FirebaseAuth.getInstance and e8.e_2.e(), which
        // both read it.
        e8.e_2.i(context);

        auth = FirebaseAuth.getInstance();

        e8.e_2 app = e8.e_2.e();
        app.b();
        String bucket = app.c.f;
        if (bucket == null) {
            storage = ya.b_2.c(app, null);
        } else {
            try {
                // Declares the checked exception that the bucket parsing can raise.
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                app.b();
                storage = ya.b_2.c(app, za.f_2.c("gs://" + app.c.f));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }

        com.google.firebase.firestore.d_2 firestoreComponent = e8.e_2.e().c(com.google.firebase.firestore.d_2.class);
        e.d_2.j(firestoreComponent, "Firestore component is not present.");
        FirebaseFirestore db;
        // Lookup and creation run under the component's lock, so concurrent callers share the
        // single "(default)" instance.
        synchronized (firestoreComponent) {
            db = (FirebaseFirestore) firestoreComponent.a.get("(default)");
            if (db == null) {
                db = FirebaseFirestore.b(firestoreComponent.c, firestoreComponent.b, firestoreComponent.d,
                        firestoreComponent.e, firestoreComponent, firestoreComponent.f);
                firestoreComponent.a.put("(default)", db);
            }
        }
        firestore = db;

        // Refs are made for several collections, but only nk_notes, nk_users, preference and
        // hrk_data3/update_info are kept.
        firestore.a("users");
        firestore.a("photos");
        firestore.a("reports");
        firestore.a("user_roles");
        notesRef = firestore.a("nk_notes");
        usersRef = firestore.a("nk_users");
        preferenceRef = firestore.a("preference");

        firestore.a("ta_exported");
        firestore.a("likes");

        updatesRef = firestore.a("hrk_data3").i("update_info");

        // Runs after all refs exist, so the user fields are populated before the constructor
        // returns.
        refreshUserState();

        // Registers an auth state listener.
        FirebaseAuth authInstance = FirebaseAuth.getInstance();
        NoOpAuthListener listener = NoOpAuthListener.INSTANCE;
        // The listener is added to auth.d first. Then the runnable built from this auth is handed
        // to the auth.m executor.
        authInstance.d.add(listener);
        authInstance.m.execute(new com.google.firebase.auth.a_2(authInstance));
    }

    /**
     * Synchronized so concurrent first calls create a single instance. Later calls ignore their
     * context and keep the first one.
     */
    public static synchronized CloudSession getInstance2(Context context) {
        if (instance == null) instance = new CloudSession(context);

        return instance;
    }

    public final void refreshUserState() {
        // The result is discarded; AQUAS is only written further down.
        AppPrefs.sharedPrefs.getBoolean("AQUAS", false);

        e8.e_2 app = e8.e_2.e();
        app.b();
        String databaseUrl = app.c.c;

        if (databaseUrl == null) {
            app.b();
            if (app.c.g == null) {
                throw new q8.b_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }

            String defaultDbName = "-default-rtdb";
            StringBuilder builder = new StringBuilder("https://");
            app.b();
            builder.append(app.c.g);
            databaseUrl = builder.append(defaultDbName).append(".firebaseio.com").toString();
        }

        synchronized (q8.d_2.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new q8.b_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }

            q8.e_2 databaseComponent = app.c(q8.e_2.class);
            p5.p_2.i(databaseComponent, "Firebase Database component is not present.");

            y8.e_2 parsedUrl = y8.i_2.d(databaseUrl);
            // The URL must name the database root. Any path after the host throws q8.b_2.
            if (!parsedUrl.b.isEmpty()) {
                throw new q8.b_2("Specified Database URL '" + databaseUrl + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsedUrl.b.toString());
            }

            database = databaseComponent.a(parsedUrl.a);
        }

        database.a("users");
        database.a("crashes");

        m8.p_2 currentUser = auth.f;
        // When signed out, the email is cleared and AQUAS is set to false. userId, userName, user
        // and hasFlag keep their earlier values.
        if (currentUser == null) {
            userEmail = "";
            isSignedIn = false;
            AppPrefs.sharedPrefs.edit().putBoolean("AQUAS", false).apply();

        } else {
            isSignedIn = true;
            user = currentUser;
            userEmail = user.W();
            userId = user.J();
            userName = user.p();

            user.S();
            user.T();
            // The cast to g0_2 assumes the current user is that type; otherwise it throws
            // ClassCastException.
            hasFlag = ((g0_2) user).t.z;
        }
    }

    public final ya.i_2 imageRefFor(NoteNk note) {
        ya.b_2 storage = this.storage;
        // Throws when the storage has no bucket name, which happens when the app options had none.
        if (TextUtils.isEmpty(this.storage.d)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }

        Uri bucketUri = new Uri.Builder().scheme("gs").authority(storage.d).path("/").build();

        p5.p_2.i(bucketUri, "uri must not be null");
        p5.p_2.b(TextUtils.isEmpty(storage.d) || bucketUri.getAuthority().equalsIgnoreCase(storage.d),
                "The supplied bucketname does not match the storage bucket of the current instance.");

        ya.i_2 imgRef = new ya.i_2(bucketUri, storage);

        String imgName = note.user + "_" + "note-nk_" + note.id + ".jpg";
        String imgPath = "wckb_imgs/user_imgs" + "/" + note.user + "/" + imgName;

        p5.p_2.b(!TextUtils.isEmpty(imgPath), "childName cannot be null or empty");

        String pathStr = y5.b_2.g(imgPath);
        Uri childUri = imgRef.s.buildUpon().appendEncodedPath(y5.b_2.h(pathStr)).build();

        // The returned ref points at that path under the bucket root and shares the storage of
        // imgRef.
        return new ya.i_2(childUri, imgRef.t);
    }

    public interface ResultCallback {
    }
}
