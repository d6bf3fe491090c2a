package notes.ui;

import android.view.View;

import com.obbeFen.common.notes.NoteEditorAct;

/** Click listener that does nothing beyond reading a static field of {@link NoteEditorAct}. */
public final class NoteEditorNoOpClickListener implements View.OnClickListener {

  /**
   * Holds no state, so this one shared instance can serve any number of views.
   */
  public static final NoteEditorNoOpClickListener INSTANCE =
      new NoteEditorNoOpClickListener();

  @Override public void onClick(View v) {
    // The value is unused.
    int mode = NoteEditorAct.MODE;
  }
}
