/*
 * Routes taps for two adapters, chosen by kind. Kind 0 toggles selection of a file in a
 * CaptionFileAdapter. Every other kind handles a keyboard menu tap in an ItemAdapter: it animates
 * the card, then switches on the content string of the list entry at position to open the gallery,
 * a cloud notes popup, a share dialog, a video link or the notes popup, all through the
 * KeyboardController held by the adapter's listener.
 */
package app.caption;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.ItemMn;

import java.io.File;

import app.actions.InsertTextAction;
import app.zenledor.handlers.CloudCallbacks;
import app.keyboard.ItemAdapter;
import app.keyboard.KeyEventListener;
import app.keyboard.KeyboardController;
import app.keyboard2.CloudNotesPopup;

/** Menu item click listeners */
public final class MenuItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final Object file;
    public final int position;
    public final int kind;

    public MenuItemClickListener(
            RecyclerView.Adapter adapter, Object item, Object file, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // In this branch item carries the view holder and file the File, while the other
                // branch uses file for the holder and item for the menu entry.
                CaptionFileAdapter captionAdapter = (CaptionFileAdapter) adapter;
                CaptionFileAdapter.CaptionFileHolder fileHolder = (CaptionFileAdapter.CaptionFileHolder) item;
                File selected = (File) this.file;

                captionAdapter.updateSelection(fileHolder.selectBox, selected);
                break;
            default:
                ItemAdapter itemAdapter = (ItemAdapter) adapter;
                ItemMn menuItem = (ItemMn) this.item;
                ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) file;
                int position = this.position;
                // Click on menu items
                if (!menuItem.content.equals("kb_sound")) {
                    // The kb_sound item skips the scale-in animation, and every other item
                    // animates its card.
                    itemAdapter.menuStore.animateView(itemViewHolder.card, R.anim.scale_in);
                }

                // menu item click listener
                final ItemAdapter.ItemListener listener = itemAdapter.listener;
                // The switch uses the list entry at position, not menuItem, so the two must agree.
                ItemMn clickedItem = itemAdapter.items.get(position);
                // The listener must be a CloudCallbacks whose target is a KeyboardController, or
                // these casts throw.
                KeyboardController controller = (KeyboardController) ((CloudCallbacks) listener).target;
                // Content values not listed fall through with no action.
                switch (clickedItem.content) {
                    case "photos":
                        controller.showFilesGallery();
                        break;
                    case "cloud":
                        // When offline, a message is shown and the method returns before any popup
                        // is dismissed or built.
                        if (controller.deviceHelper.isOffline()) {
                            controller.showMessage(
                                    "No net Connection",
                                    "Please connect to internet and try again.",
                                    "Okay");

                            return;
                        }

                        // Open popups are closed before the cloud notes popup is shown.
                        controller.dismissPopups();

                        LayoutInflater inflater = (LayoutInflater) controller.service.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        RelativeLayout rootLayout = controller.rootLayout;

                        // If getSystemService returns null, nothing is shown, and the popups just
                        // closed stay closed.
                        if (inflater != null) {
                            View popupView = inflater.inflate(R.layout.popup_kb_cloud_notes, null);
                            CloudNotesPopup popup = new CloudNotesPopup(popupView, controller.deviceHelper, controller.adManager, controller, controller.cloudSession);
                            // The popup is stored on the controller before showing, and the key
                            // listener and tracking below go to this same instance.
                            controller.cloudNotesPopup = popup;
                            popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                            popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                            // Full width and content height, anchored at the bottom of the
                            // keyboard's root layout with no offset.
                            controller.cloudNotesPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                            CloudNotesPopup menuPopup = controller.cloudNotesPopup;
                            menuPopup.keyListener = new KeyEventListener(controller);
                            controller.trackPopup(menuPopup);
                        }
                        break;
                    case "share":
                        // The share text is built from the app name resource and a store link that
                        // ends in this package name.
                        String packageName = controller.deviceHelper.context.getPackageName();
                        String appName = controller.deviceHelper.context.getResources().getString(
                                R.string.app_name);

                        String shareContent = appName
                                + " - App\n\n"
                                + "To download from play store click on This Link "
                                + " https://play.google.com/store/apps/details?id="
                                + packageName
                                + "\n\n"
                                + "Thanks ";

                        // Three buttons: insert the text into the editor through InsertTextAction,
                        // pass it to the device helper's shareText, or cancel with no action.
                        controller.showAlert(
                                "App share Link:",
                                shareContent,
                                "Insert to Editor",
                                new InsertTextAction(controller, shareContent, 4),
                                "Share it Out",
                                () -> controller.deviceHelper.shareText(shareContent),
                                "Cancel",
                                null
                        );
                        break;
                    case "video":
                        // Opens a fixed external playlist link through the device helper.
                        controller.deviceHelper.openUrl("https://www.youtube.com/playlist?list=EXAMPLE_PLAYLIST");
                        break;
                    case "my_note":
                        controller.showNotesPopup();
                        break;
                }
                break;
        }
    }
}
