/*
 * Handles a tap on a row's view icon. It shows a long opening toast with the note's name, starts
 * TextViewActivity with the name under FILE and the content under TEXT, then animates the tapped
 * view.
 */
package notes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.TextViewActivity;
import com.obbeFen.common.fast.NoteF;

/** Opens the note's name and text in a {@link TextViewActivity}. */
public final class ViewNoteClickListener implements View.OnClickListener {

  public final NoteListAdapter adapter;
  public final NoteF note;

  public ViewNoteClickListener(NoteListAdapter adapter, NoteF note) {
    this.adapter = adapter;
    this.note = note;
  }

  @Override public void onClick(View v) {
    adapter.helper.showToast(adapter.context.getString(R.string.opening) + " " + note.name, Toast.LENGTH_LONG);
    Intent intent = new Intent(adapter.context, TextViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("FILE", note.name);
    bundle.putString("TEXT", note.content);
    intent.putExtras(bundle);
    // NEW_TASK lets startActivity run from the adapter's context even when that context is not an
    // Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    adapter.context.startActivity(intent);
    adapter.helper.animateView(v, R.anim.rotate_scale);
  }
}
