/*
 * Moves data between the system clipboard and the app: getClipItems turns the primary clip into
 * ClipItem objects, while copyImageToClip passes a file to CaptionFiles.readCaption with a
 * ClipCaptionCallback, and putImageClip publishes the file's content URI. All clipboard access
 * goes through getClipboardManager, which caches one manager in a static field. The caption
 * travels in the clip label and, when prefixed, also as a second text item.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.app.common.images.CaptionFiles;

import app.util.FileUtils;

import handlers.ClipCaptionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ClipboardHelper {

  /**
   * Null until getClipboardManager first finds the service, then kept for the life of the process.
   */
  public static ClipboardManager clipboardManager = null;

  /**
   * Returns an empty list when there is no primary clip, since size stays 0; each index is read
   * again from a freshly fetched clip, and an exception on one item is logged and only that item
   * is skipped.
   */
  static public List<ClipItem> getClipItems(Context c) {
    List<ClipItem> clipItems = new ArrayList<>();
    ClipboardManager manager = getClipboardManager(c);
    int size = 0;

    if ((getClipboardManager(c) != null) && getClipboardManager(c).hasPrimaryClip()) {
      if (getClipboardManager(c).getPrimaryClip() != null) {
        ClipData data = getClipboardManager(c).getPrimaryClip();
        size = data.getItemCount();
      }
    }

    log("size = " + size);

    for (int i = 0; i < size; i++) {

      try {

        ClipItem item = new ClipItem();

        ClipData.Item clipItem = null;

        if ((getClipboardManager(c) != null) && getClipboardManager(c).hasPrimaryClip()) {

          if (getClipboardManager(c).getPrimaryClip() != null) {
            ClipData clipData = getClipboardManager(c).getPrimaryClip();
            clipItem = clipData.getItemAt(i);
          }
        }

        if (clipItem != null) {

          Uri uri = clipItem.getUri();

          if ((manager != null) && manager.hasPrimaryClip()) {

            if (manager.getPrimaryClip().getDescription() != null) {
              // the caption travels in the clip label behind the "%Cap:&" prefix
              CharSequence label = manager.getPrimaryClip().getDescription().getLabel();
              String labelText = label == null ? "" : label.toString();

              // The label belongs to the whole clip, so every item gets the same caption; for
              // example the label "%Cap:&Sunset" yields "Sunset" once the six-character prefix is
              // cut.
              if (labelText.startsWith("%Cap:&")) {
                item.caption = labelText.substring(6);
                item.hasCaption = true;
              }
            }
          }

          // An item carrying both text and a URI, or neither, is still added, with hasText and
          // hasUri both false.
          if (uri == null && clipItem.getText() != null) {
            String text = clipItem.getText().toString();

            log("uri == null, text = " + text);
            item.hasText = true;
            item.text = text;
          } else if (clipItem.getText() == null && uri != null) {

            log("uri != null, uri = " + uri.toString());
            item.hasUri = true;
            item.uri = uri;
          }

          clipItems.add(item);
        } else {
          log("ERROR = item == null");
        }
      } catch (Exception e) {
        log("ERROR = " + e.getLocalizedMessage());
      }
    }

    return clipItems;
  }

  /**
   * Puts the file's content URI on the clipboard, labelled with the caption read from the file, once
   * that read has finished. An invalid file changes nothing.
   */
  public static void copyImageToClip(Context c, File file) {

    if (!FileUtils.isValidFile(file)) return;

    // The holder starts at "ikb" and is shared with the callback, which also receives the context
    // and file needed to build the clip.
    AtomicReference<String> caption = new AtomicReference<>("ikb");
    ClipCaptionCallback callbacks = new ClipCaptionCallback(caption, c, file);
    CaptionFiles.readCaption(file, callbacks);
  }

  /**
   * Called by ClipCaptionCallback once the caption is read, with "ikb" when there is none.
   */
  public static void putImageClip(Context c, File file, AtomicReference<String> caption) {
    // FileProvider throws IllegalArgumentException when the file lies outside the paths configured
    // for this authority.
    Uri uri =
        FileProvider.getUriForFile(
            c.getApplicationContext(), "com.h2net.WhatsCaption.provider", file);

    String imgDescClip = caption.get();
    ClipData clipData = ClipData.newUri(c.getContentResolver(), imgDescClip, uri);

    if (getClipboardManager(c) != null) {
      // A prefixed caption adds a text-only second item holding the caption without its prefix,
      // while the label keeps it whole; with no manager the clip is built but never set.
      if (!(caption.get()).isEmpty() && imgDescClip.startsWith("%Cap:&")) {
        imgDescClip = imgDescClip.substring(6);
        clipData.addItem(new ClipData.Item(imgDescClip));
      }
      getClipboardManager(c).setPrimaryClip(clipData);
    }
  }

  /**
   * Looks the service up once through the application context; later calls return the cached
   * instance whatever context they pass.
   */
  public static ClipboardManager getClipboardManager(Context c) {
    if (clipboardManager == null) {
      clipboardManager =
          (ClipboardManager) c.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboardManager != null) {
        if (clipboardManager.hasPrimaryClip()) {
          clipboardManager.getPrimaryClip();
        }
      }
    }
    return clipboardManager;
  }

  public static void log(String log) {
    Log.d("FzClipManager", log);
  }
}
