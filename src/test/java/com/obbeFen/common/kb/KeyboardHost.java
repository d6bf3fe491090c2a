/*
 * Builds, under Robolectric, what the system would give an input method under test. It sets up an
 * activity with a focused EditText and wraps the field's input connection so that sent key events,
 * and committed content URIs when image MIME types are given, are recorded. It then creates an
 * AAAKeyboard1 service, binds it to that connection and starts its input and input view. The
 * constructor's steps must stay in order: FileProvider roots are cleared and the Picasso provider
 * set up before any component, the connection is created before it is wrapped, and bindInput runs
 * before startInput. Tests then reach the panel through panel(), fetch laid-out list rows through
 * row() and run posted work with idle().
 */
package com.obbeFen.common.kb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The system's part for the keyboard: a text field in an activity, AAAKeyboard1 started as a
 * service and bound to the field's connection, its input started and its input view created and
 * started as showing its window does.
 */
public final class KeyboardHost {
    public final Activity activity;
    public final EditText field;
    /**
     * onCreateInputConnection fills this object, and the constructor then adds the package name
     * and content MIME types. The same instance goes to startInput and onStartInputView, so the
     * keyboard sees one consistent description of the field.
     */
    public final EditorInfo editorInfo = new EditorInfo();
    public final AAAKeyboard1 keyboard;
    /** Content the field took through commitContent (only when it declares image types). */
    public final List<Uri> received = new ArrayList<>();
    /** Key events the keyboard sent to the field. */
    public final List<KeyEvent> keys = new ArrayList<>();

    /**
     * With no imageTypes the content wrapper is skipped, so received stays empty and commitContent
     * is left to the plain field.
     */
    public KeyboardHost(String... imageTypes) {
        forgetFileProviderRoots();
        // the app's process starts its content providers before any of its components
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        // The connection is created before packageName and the MIME types are set, so the field's
        // own fill of editorInfo cannot overwrite them.
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        editorInfo.packageName = activity.getPackageName();
        EditorInfoCompat.setContentMimeTypes(editorInfo, imageTypes);
        if (imageTypes.length > 0) {
            // The lambda returns the result of received.add, which is true, so every commit the
            // keyboard sends is reported as accepted.
            connection = InputConnectionCompat.createWrapper(connection, editorInfo,
                    (info, flags, opts) -> received.add(info.getContentUri()));
        }
        // This wrapper sits outermost, so every key event the keyboard sends is recorded before it
        // reaches the content wrapper and the field.
        connection = new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                keys.add(event);
                return super.sendKeyEvent(event);
            }
        };
        keyboard = Robolectric.buildService(AAAKeyboard1.class).create().get();
        InputMethod method = keyboard.onCreateInputMethodInterface();
        // A new Binder serves as the binding token, with this process's uid and pid; startInput on
        // the next line expects this binding to exist already.
        method.bindInput(new InputBinding(connection, new Binder(), Process.myUid(), Process.myPid()));
        method.startInput(connection, editorInfo);
        // what showing the window does: the input view is created, set and started
        keyboard.setInputView(keyboard.onCreateInputView());
        keyboard.onStartInputView(editorInfo, false);
        // Runs the work the view setup posted to the main looper, so tests find a laid-out panel
        // right after construction.
        idle();
    }

    /**
     * FileProvider keeps the roots it read in a static map; each test runs like a new process with
     * its own data folder, so the map of an earlier test is cleared.
     */
    public static void forgetFileProviderRoots() {
        try {
            // The private static field is reached by name; if it cannot be found or read, the
            // ReflectiveOperationException is rethrown as IllegalStateException, so the test fails
            // at once rather than running with stale roots.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs every task due on the paused main looper; tests call it after clicks whose effects are
     * posted instead of run at once.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the panel. */
    public View panel(int id) {
        // Searches keyboard.controller.rootLayout and returns null when the id is not inside it.
        return keyboard.controller.rootLayout.findViewById(id);
    }

    /** The row at position of a list inside root, laid out as a 360dp-wide screen would. */
    public static View row(View root, int listId, int position) {
        // Only a root that was never laid out is measured, so one already sized keeps its size.
        // Width is forced to exactly 720 pixels and height is left unconstrained.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        RecyclerView list = root.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // asking for such a row throws NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
