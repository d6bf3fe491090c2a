/*
 * Click listener for the note list's share icon that uses the adapter's helper and context for a
 * toast and an animation.
 */
package notes.ui;

import android.view.View;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;

/** Shows a "loading" toast and animates the tapped share icon. */
public final class ShareIconClickListener implements View.OnClickListener {

  public final NoteListAdapter adapter;

  public ShareIconClickListener(NoteListAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Nothing is reloaded here: v, the tapped share icon, is only animated after the toast.
   */
  @Override public void onClick(View v) {
    // Toast.LENGTH_LONG is handed to the helper as its duration argument.
    adapter.helper.showToast(adapter.context.getString(R.string.loading), Toast.LENGTH_LONG);
    adapter.helper.animateView(v, R.anim.rotate_scale);
  }
}
