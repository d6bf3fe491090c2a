/*
 * Shows a list of NoteEntry items in a RecyclerView with the row_db_note layout. Each bind parses
 * its note with toNote(). A null result shows a placeholder row whose whole item reports the note
 * to the listener. Otherwise the row shows the flattened content and wires two handlers: a
 * ClickActionListener of kind 0 on the main layout for choosing the note, and an
 * OpenEditorListener on the edit view. Both click paths cast the listener to PreviewNoteCallback.
 */
package app.keyboard2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.fast.NoteF;

import app.dialog.AppPrefs;

import notes.ui.NoteEntry;

import java.util.ArrayList;

/**
 * The list is kept by reference, so item counts and binds read its current contents.
 */
public final class NoteListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<NoteEntry> notes;
    public OnNoteClickListener listener;

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainLayout;
        public TextView contentView;
        public TextView nameView;
        public ImageView noteIcon;
        public ImageView viewIcon;
        public LinearLayout optionsLayout;
        public TextView editView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.rlMain);
            contentView = itemView.findViewById(R.id.tvContent);
            nameView = itemView.findViewById(R.id.tvName);
            noteIcon = itemView.findViewById(R.id.ivNoteRow);
            ImageView shareIcon = itemView.findViewById(R.id.ivShare);
            viewIcon = itemView.findViewById(R.id.ivView);
            ImageView copyIcon = itemView.findViewById(R.id.ivCopy);
            optionsLayout = itemView.findViewById(R.id.llOptions);
            editView = itemView.findViewById(R.id.tvEdit);
        }
    }

    public NoteListAdapter(Context context, ArrayList<NoteEntry> notes, OnNoteClickListener listener) {
        this.context = context;
        this.notes = notes;
        this.listener = listener;
        new AppPrefs(context);
    }

    @Override
    public final int getItemCount() {
        return notes.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a recycled holder is only bound again at the same
     * position. The visibility set for one note therefore stays with that row.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every type inflates the same row layout.
        return new NoteViewHolder(LayoutInflater.from(context).inflate(R.layout.row_db_note, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        // The note index comes from the holder, not from the position argument.
        int layoutPosition = noteViewHolder.getLayoutPosition();

        // A layout position outside the list throws IndexOutOfBoundsException here.
        NoteEntry note = notes.get(layoutPosition);
        // A null parse selects the placeholder branch; the title is shown in both branches.
        NoteF parsedNote = note.toNote();
        noteViewHolder.nameView.setText(note.title);

        if (parsedNote == null) {
            noteViewHolder.contentView.setText("Click to create a Note");
            noteViewHolder.itemView.setOnClickListener(new NoteClickListener(this, note, layoutPosition, noteViewHolder));
            // Only an exact " ** + New" title also hides the note icon, the view icon and the
            // content, leaving just the name.
            if (note.title.equals(" ** + New")) {
                noteViewHolder.noteIcon.setVisibility(View.GONE);
                noteViewHolder.viewIcon.setVisibility(View.GONE);
                noteViewHolder.contentView.setVisibility(View.GONE);
            }
        } else {
            // The regex is a backslash followed by a newline, which matches a literal line break,
            // so "a\nb" becomes "a b".
            String content = parsedNote.content.replaceAll("\\\n", " ");
            // The check runs after flattening, so content of just "\n" becomes " ", is not empty
            // and keeps its blank text.
            if (content.isEmpty()) {
                content = "\n(... Nothing Typed ...)";
            }
            noteViewHolder.contentView.setText(content);
            noteViewHolder.optionsLayout.setVisibility(View.GONE);
            noteViewHolder.editView.setVisibility(View.VISIBLE);
            noteViewHolder.mainLayout.setOnClickListener(new ClickActionListener(this, note, layoutPosition, noteViewHolder, 0));
            noteViewHolder.editView.setOnClickListener(new OpenEditorListener(this, note, layoutPosition));
            // Edit visibility set above is overridden here. Notes updated -200 lose the edit view
            // and show two lines; all others show three.
            if (note.updated == -200) {
                noteViewHolder.editView.setVisibility(View.GONE);
                noteViewHolder.contentView.setLines(2);
            } else {
                noteViewHolder.editView.setVisibility(View.VISIBLE);
                noteViewHolder.contentView.setLines(3);
            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public interface OnNoteClickListener {
        void onNoteChosen(NoteEntry entry);
    }
}
