/*
 * Gathers the app's UI and device utilities behind one shared instance: input, alert and loading
 * dialogs, toasts, keyboard control, clipboard, share and store intents, permission and
 * connectivity checks, and yyyyMMddHHmmss timestamps. getInstance builds that instance once from
 * the first context it gets. A DeviceHelper on the same context serves string lookups and one
 * timestamp form. showInputDialog hands its text field to ConfirmClickListener,
 * CancelClickListener and ImeDoneListener, which validate the entry, report through InputCallback
 * and hide the keyboard via this class. Many UI methods swallow exceptions, so a failure shows
 * nothing instead of crashing.
 */
package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppHelper {
    /**
     * Singleton slot filled by getInstance; the public constructor still lets callers build
     * separate instances that leave this field untouched.
     */
    public static AppHelper instance;
    /**
     * Every helper reads this context. The dialog methods build on it directly, so it needs to be
     * one that can show a window, such as an Activity.
     */
    public Context context;
    /**
     * Created in the constructor on the same context; getStringResource and getTimestampValue
     * forward to it.
     */
    public DeviceHelper deviceHelper;

    /**
     * Builds and shows a single-line input dialog prefilled with initialText and wired to
     * callback. Does nothing when context is null, and any exception while building or showing is
     * swallowed, so callers get no failure signal.
     */
    public final void showInputDialog(
            final String initialText,
            final String hint,
            final String title,
            final InputCallback callback
    ) {
        // Only this method checks for a null context up front. Elsewhere a null context raises an
        // exception, which is either swallowed by a try block or passed on to the caller.
        if (context == null) {
            logInfo("if (ctx==null) {");
            return;
        }
        try {
            AutoCompleteTextView input = new AutoCompleteTextView(context);
            // Styling sits in its own try, so a failing step skips only the remaining styling
            // calls and the dialog is still built and shown.
            try {
                input.setMinHeight(100);
                input.setTextSize(30.0f);
                input.setSingleLine();
                // LengthFilter caps typed and pasted input at 30 characters. setText below also
                // passes through the filter, so a 40-character initialText appears as its first
                // 30.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                input.setBackgroundResource(R.drawable.bg_curved_border);
            } catch (Exception ignored) {
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setView(input);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            // Both buttons share this helper, the field and the callback. AlertDialog dismisses
            // the dialog after either button's listener has run.
            builder.setPositiveButton("Confirm", new ConfirmClickListener(this, input, callback));
            builder.setNegativeButton("Cancel", new CancelClickListener(this, input, callback));
            final AlertDialog dialog = builder.create();
            // Variant 0 makes DialogColorListener cast to the androidx AlertDialog that this
            // builder creates, and color its buttons once they exist.
            dialog.setOnShowListener(new DialogColorListener(dialog, 0));
            input.setHint(hint);
            input.setText(initialText);
            // Done is the only action ImeDoneListener reacts to.
            input.setImeActionLabel("done", EditorInfo.IME_ACTION_DONE);
            input.setInputType(16481);
            input.setPadding(18, 8, 8, 8);
            input.setTextColor(-11184811);
            // Selecting the whole prefilled text lets the first keystroke replace it; for example,
            // initialText "abc" gives a selection from 0 to 3.
            input.setSelection(0, input.getText().toString().length());
            // Pressing Done submits through ImeDoneListener and closes the dialog, which is a
            // second path besides the Confirm button.
            input.setOnEditorActionListener(new ImeDoneListener(this, input, callback, dialog));
            dialog.show();
            // Called after show so the field is in a displayed window when focus is requested and
            // the keyboard is toggled.
            showKeyboard(input);
        } catch (Exception ignored) {
        }
    }

    public AppHelper(final Context ctx) {
        context = ctx;
        deviceHelper = new DeviceHelper(ctx);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance. ctx matters only
     * on the first call; later calls return the existing instance whatever context they pass.
     */
    public static synchronized AppHelper getInstance(final Context ctx) {
        if (instance == null) {
            instance = new AppHelper(ctx);
        }
        return instance;
    }

    /**
     * From API 23 (M) the write-storage permission is checked at runtime. Earlier versions grant
     * it at install, so the method returns true there without checking.
     */
    public final boolean hasStoragePermission() {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(
                    "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Log.v("GC:APP", "Permission is granted");
                return true;
            } else {
                return false;
            }
        } else {
            Log.v("GC:APP", "Permission is granted");
            return true;
        }
    }

    /**
     * Returns false while a request is pending; the answer arrives through the activity's
     * permission result with request code 1. The check uses the stored context, while the request
     * goes through activity.
     */
    public final boolean requestStoragePermission(Activity activity) {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Log.v("GC:APP", "Permission is granted");
                return true;
            } else {
                Log.v("GC:APP", "Permission is revoked");
                String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return false;
            }
        } else {
            Log.v("GC:APP", "Permission is granted");
            return true;
        }
    }

    public final String getAppPackageName() {
        return context.getApplicationContext().getPackageName();
    }

    public final void showNotReadyDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("DebugAlert");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("Not Ready Yet");
            builder.setNeutralButton("OK", null);
            builder.create().show();
        } catch (Exception ignored) {
        }
    }

    public final void showAlert(String msg) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Alert !! \ud83d\udc40");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(msg);
            builder.setNeutralButton("OK", null);
            builder.create().show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the current primary clip with str as plain text, then shows a short confirmation
     * toast.
     */
    public final void copyToClipboard(final String str) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("label", str));
        showToast("Copied !!", 1);
    }

    public final void shareApp() {
        // The subject becomes "<app name> - App". The body is the app name, a line break, the
        // store link ending in this package name, and a closing line.
        final String appName = context.getResources().getString(R.string.app_name);
        final String pkg = context.getPackageName();
        final String url = "https://play.google.com/store/apps/details?id=";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        StringBuilder sb = new StringBuilder();
        sendIntent.putExtra(
                Intent.EXTRA_SUBJECT, sb.append(appName)
                .append(" - App")
                .toString());
        sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                                appName +
                                "\n" +
                                        "To download from play store click on This Link  " +
                                        url +
                        pkg +
                        "\n\n" +
                                "Thanks "
        );
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * The dialog is built once and reused. dismissLoading clears the field, so the next call
     * builds a fresh one.
     */
    public final void showLoading() {
        try {
            if (loadingDialog == null) {
                ProgressBar progressBar = new ProgressBar(context);
                if (loadingDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("     << Loading >>");
                    // Not cancelable, so the back key cannot close it; dismissLoading is the way
                    // to remove it.
                    builder.setCancelable(false);
                    builder.setView(progressBar);
                    loadingDialog = builder.create();
                }
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Null until the first showLoading, and null again after dismissLoading cancels a showing
     * dialog.
     */
    public AlertDialog loadingDialog;

    public final void dismissLoading() {
        try {
            if (loadingDialog == null) {
                return;
            }
            // The field is cleared only when the dialog was showing. A dialog that is not showing
            // stays in the field and is shown again by the next showLoading.
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The pattern gives 14 fixed-width digits in the default time zone with no separators. Because
     * the width is fixed, string order matches time order.
     */
    public final String getTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
        String currentTimestamp = sdf.format(new Date());
        return currentTimestamp;
    }

    /**
     * Parses getTimestampText's 14 digits. Even the largest value the pattern allows,
     * 99991231235959, fits well inside a long.
     */
    public final long getTimestampLong() {
        return Long.parseLong(getTimestampText());
    }

    /**
     * Same format and meaning as getTimestampLong, but built in DeviceHelper.
     */
    public final long getTimestampValue() {
        return deviceHelper.getTimestampValue();
    }

    public final String getTimestampText() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
        String currentTimestamp = sdf.format(new Date());
        return currentTimestamp;
    }

    /**
     * Without window focus the method returns early and leaves the keyboard as it is.
     */
    public final void hideKeyboardForActivity(final Activity activity) {
        if (!activity.hasWindowFocus()) {
            return;
        }
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView == null) {
                // With nothing focused, a fresh View stands in so that requestFocus and
                // getWindowToken still have a receiver.
                currentFocusedView = new View(activity);
            }
            currentFocusedView.requestFocus();
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Takes the service from the view's own context. This method has no try block, so any
     * exception reaches the caller.
     */
    public final void hideKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public final void hideKeyboardFrom(final EditText view) {
        try {
            // Uses the application context for the service and the field's window token; a failure
            // shows its message in a short toast.
            Context ctx = context.getApplicationContext();
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        catch (Exception e)
        {
            showToast(e.getLocalizedMessage(), 1);
        }
    }

    public final void logInfo(final String str) {
        Log.i("appPrime :", str);
    }

    /**
     * Loads the animation resource against the stored context and starts it on view at once; the
     * attached listener does nothing.
     */
    public final void animateView(View view, int resId) {
        Animation animation;
        animation = AnimationUtils.loadAnimation(context, resId);
        view.startAnimation(animation);
        animation.setAnimationListener(new AppHelper.NoOpAnimationListener());
    }

    /**
     * Empty implementation of all three Animation.AnimationListener callbacks.
     */
    public static final class NoOpAnimationListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationEnd(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }
    }

    public final void showToast(String msg, int duration) {
        // 1 means a short toast, 2 a long one; 3 first shows a plain long toast
        if (duration == 1) {
            duration = Toast.LENGTH_SHORT;
        }
        // The checks run in order, so a mapped value is never remapped: 2 becomes LENGTH_LONG (1)
        // after the check for 1 has already passed. Values other than 1, 2 and 3 reach Toast
        // unchanged.
        if (duration == 2) {
            duration = Toast.LENGTH_LONG;
        }
        if (duration == 3) {
            try {
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception ignored) {
            }
            // Duration 3 therefore shows two toasts in turn: the plain long one, then the styled
            // short one.
            duration = Toast.LENGTH_SHORT;
        }
        try {
            Context ctx = context.getApplicationContext();
            Toast toast = Toast.makeText(ctx, msg, duration);
            // Centers the toast and halves its default offsets.
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            // The styled TextView replaces the toast's default view. It is built on the stored
            // context, while the toast itself uses the application context.
            TextView tv = new TextView(context);
            tv.setBackgroundResource(R.drawable.bg_green_y);
            tv.setTextColor(Color.parseColor("#5AFFC5"));
            tv.setTextSize(25.0f);
            Typeface font = Typeface.create("serif", Typeface.BOLD);
            tv.setTypeface(font);
            tv.setPadding(20, 25, 20, 25);
            tv.setText(msg);
            toast.setView(tv);
            toast.show();
        } catch (Exception e) {
            try {
                // If building the styled toast throws, a plain toast with the same text and
                // duration is tried instead, and any failure there is ignored.
                Toast.makeText(context.getApplicationContext(), msg, duration).show();
            } catch (Exception ignored) {
            }
        }
    }

    public final boolean isOffline() {
        return !isConnected();
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false. isOffline unboxes the result.
     */
    public final Boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public final void openPlayStore() {
        final String pkg = context.getPackageName();
        Intent intent;
        try {
            // The market: URI opens the store app. If no activity handles it, the
            // ActivityNotFoundException switches to the web page for the same package.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg));
            context.startActivity(intent);
        }
    }

    /**
     * The body joins title and subject with no separator, so "Hi" and "there" give "Hithere". The
     * subject line is the app name, " - App: " and a newline.
     */
    public final void shareText(String title, String subject) {
        final String appTitle = context.getString(R.string.app_name) + " - App: \n";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appTitle);
        sendIntent.putExtra(Intent.EXTRA_TEXT, title + subject);
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Requests focus first so the forced toggle targets this field. toggleSoftInput flips the
     * keyboard state, so calling it while the keyboard is already up can hide it.
     */
    public final void showKeyboard(final EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed when the stored context is not an Activity.
     */
    public final void openActivityInNewTask(Class cls) {
        Intent intent = (new Intent(context, cls)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets the clip and shows a long "READY TO PASTE" toast only when the clipboard service is
     * available; otherwise nothing happens.
     */
    public final void copyToClipboardWithToast(String label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", label);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            showToast("READY TO PASTE !!", 2);
        }
    }

    public final String getStringResource(int id) {
        return deviceHelper.getStringResource(id);
    }

    // Names under which callers reach the members above.
    public final void showError(String msg) { showAlert(msg); }
    public final void showMessage(String msg) { showToast(msg, 1); }
    public final void showMessage(String msg, int duration) { showToast(msg, duration); }
    public final void showInfo(String msg) { showToast(msg, 1); }
    public final void showText(String msg) { showToast(msg, 1); }
    public final void toast(String msg, int duration) { showToast(msg, duration); }
    public final void showProgress() { showLoading(); }
    public final void hideProgress() { dismissLoading(); }
    public final String getString(int id) { return getStringResource(id); }
    public final void log(String str) { logInfo(str); }
    public final void logDebug(String str) { logInfo(str); }
    /**
     * getDateTime and getCreatedTime both return the 14-digit yyyyMMddHHmmss number, one from this
     * class and one from DeviceHelper. getNamePrefix and fileSuffix return the same digits as a
     * string.
     */
    public final long getDateTime() { return getTimestampLong(); }
    public final long getCreatedTime() { return getTimestampValue(); }
    public final String getNamePrefix() { return getTimestamp(); }
    public final String fileSuffix() { return getTimestamp(); }
    public final void openActivity(Class cls) { openActivityInNewTask(cls); }
    public final void animate(View view, int resId) { animateView(view, resId); }
    public final void animateClick(View view, int resId) { animateView(view, resId); }
    public final void openPurchase() { showNotReadyDialog(); }
    /**
     * Gives the model name, a space and the API level; for example, model "X1" on API 30 gives "X1
     * 30".
     */
    public final String getDeviceInfo() { return Build.MODEL + " " + Build.VERSION.SDK_INT; }

    /**
     * onSubmit receives trimmed, non-empty text from the Confirm button or the Done key. onCancel
     * comes from the Cancel button.
     */
    public interface InputCallback {
        void onCancel();

        void onSubmit(String value);
    }
}
