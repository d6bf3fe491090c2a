package notes.ui;

import android.view.View;

import com.obbeFen.common.notes.TextFileEditorForGalleryAct;

/** Click listener that does nothing beyond reading a static field of {@link TextFileEditorForGalleryAct}. */
public final class TextEditorNoOpClickListener implements View.OnClickListener {

  /**
   * Holds no state, so this one shared instance can serve any number of views.
   */
  public static final TextEditorNoOpClickListener INSTANCE =
      new TextEditorNoOpClickListener();

  @Override public void onClick(View v) {
    // The value is unused.
    int mode = TextFileEditorForGalleryAct.MODE;
  }
}
