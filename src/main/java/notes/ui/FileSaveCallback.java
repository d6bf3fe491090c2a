package notes.ui;

import android.widget.Toast;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

import app.storage.FileSaver;

/**
 * Result callback of a {@link FileSaver} save. On success, stores the saved text and,
 * when requested, finishes the editor; on failure, shows an alert with the error.
 */
public final class FileSaveCallback implements FileSaver.ResultCallback {

  /** Editor invoking the callback. */
  public final TextFileEditorForGalleryAct editor;
  /** {@code true} to finish the editor after a successful save. */
  public final boolean finishOnSave;

  public FileSaveCallback(
      TextFileEditorForGalleryAct editor,
      boolean finishOnSave) {
    this.editor = editor;
    this.finishOnSave = finishOnSave;
  }

  @Override public void onResult(
      boolean success,
      String error) {
    // The value is unused.
    int mode = TextFileEditorForGalleryAct.MODE;
    // On failure the editor stays open even when finishOnSave is true; a null error shows as null.
    if (success) {
      // Takes the editor text as it is when the result arrives.
      editor.savedText = editor.getEditorText();
      editor.utils.showToast(editor.getString(R.string.saved), Toast.LENGTH_LONG);
      // Set before finish(), so it is stored even when the editor closes.
      editor.prefs.setReloadFiles(true);
      if (finishOnSave) {
        // The value is unused.
        boolean enabled = editor.adManager.enabled;
        editor.finish();
      }
    } else {
      editor.utils.showAlert("File Saving Error\n" + error);
    }
  }
}
