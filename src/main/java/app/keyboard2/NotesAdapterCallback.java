/*
 * Holds the CloudNotesPopup as the notes adapter's row listener and declares no methods of its
 * own.
 */
package app.keyboard2;

import app.cloud.listeners.NoteListAdapter;

public final class NotesAdapterCallback implements NoteListAdapter.NoteActionListener {
   public final CloudNotesPopup host;

   public NotesAdapterCallback(CloudNotesPopup host) {
      this.host = host;
   }
}
