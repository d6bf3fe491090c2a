/*
 * Provides context-bound device utilities with no dialogs: animations, toasts, clipboard read and
 * write, share and URL intents, activity launch, connectivity and storage-permission checks,
 * string lookup and yyyyMMddHHmmss timestamps. AppHelper creates one on its own context and
 * forwards string and timestamp calls here. Methods that start activities add
 * FLAG_ACTIVITY_NEW_TASK, so they work from a non-Activity context too. The one-line members near
 * the end only forward to the methods above.
 */
package app.dialog;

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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceHelper {
    /**
     * Supplied by the constructor; several methods switch to its application context before using
     * it.
     */
    public Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    /**
     * A null view is ignored. Otherwise the animation starts at once, with an empty listener
     * attached.
     */
    public final void animateView(View view, int resId) {
        if (view == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, resId);
        view.startAnimation(animation);
        animation.setAnimationListener(new NoOpAnimationListener());
    }

    public final void animateButtonClick(View view) {
        // Plays the button_click animation resource.
        animateView(view, R.anim.button_click);
    }


    public final void logDebug(String msg) {
        Log.d("AppService :", msg);
    }

    /**
     * True when there is no active network or it reports itself not connected. This is the same
     * test as AppHelper.isConnected, inverted.
     */
    public final boolean isOffline() {
        final Object connectivityService =
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final ConnectivityManager cm = (ConnectivityManager) connectivityService;
        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        final boolean connected = activeNetwork != null && activeNetwork.isConnected();
        return !connected;
    }

    /**
     * Overwrites the primary clip with text as plain text and gives no feedback.
     */
    public final void copyToClipboard(String text) {
        ((ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", text));
    }

    /**
     * Reads only the first item of the primary clip, in two separate passes.
     */
    public final String getClipboardText() {
        ClipData.Item item;
        Uri uri = null;
        try {
            Context ctx = context.getApplicationContext();
            ClipboardManager clipboard;
            clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            // Pass one looks only for a URI on that item. Any exception leaves uri null and falls
            // through to pass two.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                item = clipboard.getPrimaryClip().getItemAt(0);
                Uri data = item.getUri();
                if (data != null) {
                    uri = item.getUri();
                }
            }
        } catch (Exception ignored) {
        }
        // A clip holding a URI yields no text
        if (uri != null) {
            return "";
        }
        try {
            Context ctx = context.getApplicationContext();
            ClipboardManager clipboard;
            clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                // Pass two returns the item's text, so a clip that holds only "abc" gives "abc".
                // An empty clipboard, null text or an exception gives an empty string.
                item = clipboard.getPrimaryClip().getItemAt(0);
                CharSequence text = item.getText();
                if (text != null) {
                    return item.getText().toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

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

    /**
     * Uses the same duration mapping as AppHelper.showToast. Here the styled view has a
     * curved-border background and dark red text, and it is built on the application context.
     */
    public final void showToast(String msg, int duration) {
        final Context appContext = context.getApplicationContext();
        // 1 means a short toast, 2 a long one; 3 first shows a plain long toast
        if (duration == 1) {
            duration = Toast.LENGTH_SHORT;
        }
        if (duration == 2) {
            duration = Toast.LENGTH_LONG;
        }
        if (duration == 3) {
            try {
                Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception ignored) {
            }
            // Duration 3 shows a plain long toast first, then the styled short one.
            duration = Toast.LENGTH_SHORT;
        }
        try {
            Toast toast = Toast.makeText(appContext, msg, duration);
            TextView tv = new TextView(appContext);
            tv.setBackgroundResource(R.drawable.bg_curved_border);
            tv.setTextColor(Color.parseColor("#7b2c2c"));
            tv.setTextSize(25.0f);
            Typeface font = Typeface.create("serif", Typeface.BOLD);
            tv.setTypeface(font);
            tv.setPadding(10, 15, 10, 15);
            tv.setText(msg);
            toast.setView(tv);
            toast.show();
        } catch (Exception e) {
            // This fallback plain toast is outside any try block, so an exception here reaches the
            // caller.
            Toast.makeText(appContext, msg, duration).show();
        }
    }

    /**
     * The body is "" plus text, so a null text is shared as "null". NEW_TASK on the chooser intent
     * allows the start from a non-Activity context.
     */
    public final void shareText(String text) {
        final String appTitle = context.getString(R.string.app_name) + " - App: \n";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appTitle);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "" + text);
        context.startActivity(Intent.createChooser(sendIntent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Starting from the application context is why FLAG_ACTIVITY_NEW_TASK is added.
     */
    public final void openActivity(Class cls) {
        final Context ctx = context.getApplicationContext();
        ctx.startActivity(new Intent(ctx, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Gives the same result as AppHelper.hasStoragePermission: below API 23 (M) the answer is
     * always true.
     */
    public final boolean hasStoragePermission() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int v = context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if (v == PackageManager.PERMISSION_GRANTED) {
                Log.v("GC:APP", "Permission is granted");
            } else {
                granted = false;
            }
            return granted;
        } else {
            Log.v("GC:APP", "Permission is granted");
            return true;
        }
    }

    /**
     * Resolves the resource id through the application context.
     */
    public final String getStringResource(int resId) {
        final Context ctx = context.getApplicationContext();
        return ctx.getString(resId);
    }

    /**
     * Returns the current local time as a 14-digit number whose digit order follows time order, so
     * a larger value means a later second.
     */
    public final long getTimestampValue() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
        final String currentTimestamp = sdf.format(new Date());
        return Long.parseLong(currentTimestamp);
    }

    // Names under which callers reach the members above.
    public final void log(String msg) { logDebug(msg); }
    public final void launch(Class cls) { openActivity(cls); }
    public final void animateClick(View view) { animateButtonClick(view); }
    public final void startAnimation(View view, int resId) { animateView(view, resId); }
    public final void applyAnimation(View view, int resId) { animateView(view, resId); }
    public final void playAnimation(View view, int resId) { animateView(view, resId); }
    public final void showMessage(String msg, int duration) { showToast(msg, duration); }

    /**
     * The URL is parsed as given. If no activity can handle it, ActivityNotFoundException reaches
     * the caller.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
