/*
 * Builds and shows a titled list dialog of nine entries, whose tap handler maps each index to an
 * action on the given helper and preferences.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.h2net.WhatsCaption.R;

import app.dialog.AppHelper;
import app.dialog.AppPrefs;

public final class HelpDialogs {
    public static void showHelpDialog(AppHelper appHelper, AppPrefs settings) {
        // Entry order fixes the index checked in the tap handler below, so adding or moving an
        // entry means renumbering those checks. Entries 0 and 1 append literal version values to
        // resource strings; for example, the integer 23 becomes text after the version-code label.
        String[] items = new String[]{appHelper.getStringResource(R.string.version) + "1.23 Clipboard", appHelper.getStringResource(R.string.ver_cod) + 23, appHelper.getStringResource(R.string.shareApp),
                appHelper.getStringResource(R.string.watch_vide), appHelper.getStringResource(R.string.more_apps), appHelper.getStringResource(R.string.rate_an_supprt),
                appHelper.getStringResource(R.string.contact_us), "My Install Id : Copy", "Fb_Token_Copy"};
        AlertDialog.Builder builder = new AlertDialog.Builder(appHelper.context);
        builder.setTitle(R.string.app_name);
        builder.setItems(items, (dialog, which) -> {
            // The first two entries only show version information
            if (which != 0) {
                if (which != 1) {
                    if (which == 2) {
                        appHelper.shareApp();
                    } else if (which == 3) {
                        appHelper.deviceHelper.openUrl("https://www.youtube.com/playlist?list=YOUR_PLAYLIST_ID");
                    } else if (which != 4) {
                        if (which == 5) {
                            appHelper.openPlayStore();
                        } else if (which == 6) {
                            appHelper.deviceHelper.openUrl("mailto:contact@mail.example");
                        } else if (which == 7) {
                            // The stored code is read once for the clipboard and again for the
                            // toast text.
                            appHelper.copyToClipboard(settings.getStoredCode());
                            appHelper.showToast(settings.getStoredCode() + "\n\n" + "Install Id Copied", 2);
                        } else if (which == 8) {
                            appHelper.copyToClipboard(settings.getToken());
                            appHelper.showToast(settings.getToken() + "\n\n" + "FbToken Copied", 2);
                        }
                    } else {
                        appHelper.openPlayStore();
                    }
                }
            }
        });
        builder.create().show();
    }
}
