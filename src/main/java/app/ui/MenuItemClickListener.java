/*
 * Runs the action for a tapped menu card. It plays a scale animation on the card, maps the item's
 * content string to an operation number, and then performs that operation through the fragment
 * reached from the adapter's listener. The operations open keyboard settings, show the help
 * dialog, open the cloud notes screen, show the keyboard picker, share the app or open a video
 * playlist.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.h2net.WhatsCaption.R;
import com.app.common.cloud.CloudNotesAct;
import com.obbeFen.common.launcher.ItemMn;

import java.util.List;
import java.util.Objects;

import ads.rewarded.SaveNameListener;
import tabs.MenuFragment;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuAdapter.MenuViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.utils.animateView(this.holder.cardView, R.anim.scale_in);
        MenuAdapter.MenuListener listener = adapter.listener;
        ItemMn item = adapter.items.get(this.position);
        // The adapter's listener must be a SaveNameListener whose target is a MenuFragment;
        // otherwise this cast throws ClassCastException.
        MenuFragment fragment = (MenuFragment) ((SaveNameListener) listener).target;
        Objects.requireNonNull(fragment);
        String content = item.content;
        Objects.requireNonNull(content);
        // Content that matches none of the cases leaves op at -1, and the second switch then does
        // nothing, so only the animation runs.
        int op = -1;
        switch (content) {
            case "share":
                op = 4;
                break;
            case "cloud":
                op = 2;
                break;
            case "about":
                op = 1;
                break;
            case "enable":
                op = 0;
                break;
            case "input":
                op = 3;
                break;
            case "video":
                op = 5;
                break;
        }
        switch (op) {
            case 0:
                // The app's package name is searched for in the text of the enabled input methods
                // list. When it is found, an already-active toast is shown, but the settings
                // screen opens in either case.
                InputMethodManager inputManager = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    List<InputMethodInfo> enabledInputMethods = inputManager.getEnabledInputMethodList();
                    String keyboardName = fragment.utils.getAppPackageName();
                    if (enabledInputMethods.toString().contains(keyboardName)) {
                        fragment.utils.showToast(fragment.getString(R.string.alredy_act), 1);
                    }
                }
                Intent keySettings = new Intent("android.settings.INPUT_METHOD_SETTINGS");
                // The new-task flag lets the settings screen start from a context that may not be
                // an activity.
                keySettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context host = fragment.getContext();
                // A detached fragment has no context, so this throws before any activity start is
                // attempted.
                if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                ContextCompat.startActivity(host, keySettings, null);
                break;
            case 1:
                HelpDialogs.showHelpDialog(fragment.utils, fragment.prefs);
                break;
            case 2:
                fragment.utils.openActivityInNewTask(CloudNotesAct.class);
                break;
            case 3:
                // For example, content "input" maps to op 3, which asks the system for the
                // keyboard picker through the application context.
                InputMethodManager imManager = (InputMethodManager) fragment.requireActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imManager != null) {
                    imManager.showInputMethodPicker();
                }
                break;
            case 4:
                fragment.utils.shareApp();
                break;
            case 5:
                fragment.utils.deviceHelper.openUrl("https://www.youtube.com/playlist?list=YOUR_PLAYLIST_ID");
                break;
        }
    }

    public MenuItemClickListener(MenuAdapter adapter, MenuAdapter.MenuViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
