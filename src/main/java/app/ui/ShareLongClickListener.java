/*
 * Opens the help dialog on a long click, using the adapter's helper and preferences.
 */
package app.ui;

import android.view.View;

public final class ShareLongClickListener implements View.OnLongClickListener {
    public final MenuAdapter adapter;

    @Override
    public final boolean onLongClick(View view) {
        HelpDialogs.showHelpDialog(adapter.utils, adapter.settings);
        // Returning true consumes the long press.
        return true;
    }

    public ShareLongClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }
}
