package notes.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppHelper;
import app.dialog.AppPrefs;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

import java.util.ArrayList;

/**
 * RecyclerView adapter that binds {@link NoteEntry} rows to the
 * {@code row_db_note_launcher} layout.
 *
 * Rows without note content report taps to the {@link NoteActionListener}. Rows with content
 * get open, share, view and copy actions, and long presses are reported to the listener.
 */
public final class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {

  /** Owning context, used for layout inflation, intents and strings. */
  public Context context;
  /** Notes to render. */
  public ArrayList<NoteEntry> items;
  /** Callbacks back to the host for open/long-press actions. */
  public NoteActionListener listener;

  public final AppHelper helper;

  public NoteListAdapter(
      final Context context,
      final ArrayList<NoteEntry> items,
      final NoteActionListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
    // The instance is not kept; only its construction is needed.
    new AppPrefs(context);
    this.helper = new AppHelper(context);
  }

  /** {@inheritDoc} */
  @Override public long getItemId(final int position) {
    // Ids equal positions, so an id follows the slot, not the note, when items move.
    return position;
  }

  /** {@inheritDoc} */
  @Override public int getItemCount() {
    return items.size();
  }

  /** {@inheritDoc} */
  @Override public NoteViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // attachToRoot is false because RecyclerView adds the row to parent itself.
    final View v = LayoutInflater.from(context)
        .inflate(R.layout.row_db_note_launcher, parent, false);
    return new NoteViewHolder(v);
  }

  /** {@inheritDoc} */
  @Override
  public void onBindViewHolder(final NoteViewHolder holder, final int index) {
    // position, not index, selects the item and is handed to the listeners; items.get(position)
    // throws when position is outside items.
    final int position = holder.getAdapterPosition();
    final NoteEntry item = items.get(position);
    final NoteF note = item.toNote();

    holder.nameText.setText(item.title);

    // A null note binds a create row: the tap goes to itemView, and no action icons get listeners
    // here.
    if (note == null) {
      holder.contentText.setText(R.string.click_to_create);
      holder.itemView.setOnClickListener(new NewNoteClickListener(this, item, position, holder));
      // Matches the placeholder title exactly, spaces included; a null title throws here.
      if (item.title.equals(" ** + New")) {
        holder.noteIcon.setVisibility(View.GONE);
        holder.viewIcon.setVisibility(View.GONE);
        holder.contentText.setVisibility(View.GONE);
      }
    } else {
      // Each newline becomes a dash, e.g. "a\nb" shows as "a-b"; carriage returns stay.
      String preview = note.content.replaceAll("\\\n", "-");
      // The replacement removes no characters, so preview is empty only when the content itself is
      // empty.
      if (preview.isEmpty()) {
        preview = "Click to edit Note";
      }
      holder.contentText.setText(preview);
      // Open and long press go to mainLayout, while the create branch uses itemView.
      holder.mainLayout.setOnClickListener(new OpenNoteClickListener(this, note, item, position, holder));
      holder.shareIcon.setOnClickListener(new ShareIconClickListener(this));
      holder.viewIcon.setOnClickListener(new ViewNoteClickListener(this, note));
      holder.copyIcon.setOnClickListener(new CopyNoteClickListener(this, note));
      holder.mainLayout.setOnLongClickListener(new LongPressNoteClickListener(this, item, position));
    }
  }

  /** {@inheritDoc} */
  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {

  }

  /** {@inheritDoc} */
  @Override public int getItemViewType(final int position) {
    // Every position is its own view type, so a holder is only reused at the position it was
    // created for.
    return position;
  }

  /**
   * Row view holder bound to {@code row_db_note_launcher}. Each field maps to a child widget
   * of the row.
   */
  public static final class NoteViewHolder extends RecyclerView.ViewHolder {

    /** Row container that receives the open and long-press listeners. */
    public RelativeLayout mainLayout;
    /** Text area showing the note content. */
    public TextView contentText;
    /** Label showing the note name. */
    public TextView nameText;
    /** Row icon, hidden for the new-note placeholder row. */
    public ImageView noteIcon;
    /** Share button; shows a loading toast and animates. */
    public ImageView shareIcon;
    /** View button; opens the note in a {@link com.obbeFen.common.TextViewActivity}. */
    public ImageView viewIcon;
    /** Copy button; copies the note text to the clipboard. */
    public ImageView copyIcon;

    public NoteViewHolder(View v) {
      super(v);
      this.mainLayout = v.findViewById(R.id.rlMain);
      this.contentText = v.findViewById(R.id.tvContent);
      this.nameText = v.findViewById(R.id.tvName);
      this.noteIcon = v.findViewById(R.id.ivNoteRow);
      this.shareIcon = v.findViewById(R.id.ivShare);
      this.viewIcon = v.findViewById(R.id.ivView);
      this.copyIcon = v.findViewById(R.id.ivCopy);

    }
  }

  /**
   * Host callback contract for row actions.
   */
  public interface NoteActionListener {
    /** Called when the user taps an existing note row (or a row without note content). */
    void onNoteOpen(final NoteEntry note);

    /** Called when the user long-presses a note row. */
    void onNoteLongPress(final NoteEntry note);
  }
}
