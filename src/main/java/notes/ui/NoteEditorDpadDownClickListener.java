/*
 * Turns a click on the attached view into a D-pad down key event sent to the note activity's
 * editor view; each click dispatches one ACTION_DOWN event and no ACTION_UP.
 */
package notes.ui;

import android.view.KeyEvent;
import android.view.View;

import com.obbeFen.common.notes.NoteEditorAct;

/** Forwards a DOWN D-pad key event to the editor view. */
public final class NoteEditorDpadDownClickListener
implements View.OnClickListener {

  public final NoteEditorAct activity;

  public NoteEditorDpadDownClickListener(NoteEditorAct activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
  }
}
