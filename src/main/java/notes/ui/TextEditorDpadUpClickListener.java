/*
 * Turns a click on the attached view into a D-pad up key event sent to the gallery text editor's
 * edit text; each click dispatches one ACTION_DOWN event and no ACTION_UP.
 */
package notes.ui;

import android.view.KeyEvent;
import android.view.View;

import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

/** Forwards an UP D-pad key event to the editor view. */
public final class TextEditorDpadUpClickListener
implements View.OnClickListener {

  public final TextFileEditorForGalleryAct editor;

  public TextEditorDpadUpClickListener(TextFileEditorForGalleryAct editor) {
    this.editor = editor;
  }

  @Override public void onClick(View v) {
    editor.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
  }
}
