package notes.ui;

import com.obbeFen.common.fast.NoteF;

import java.io.Serializable;

public final class NoteEntry implements Serializable {

  public long id, folderId, ownerId, createdAt, updatedAt;
  public String title, json;

  public NoteEntry(String t) {
    this.id = -200L; this.title = "ClipBoard";
    this.json = t; this.updatedAt = -200L;
    this.createdAt = -200L; this.ownerId = -200L;
    this.folderId = -200L;
  }

  public NoteEntry() {
  }

  /**
   * Parses json anew on each call; a null result is bound as a create-note row.
   */
  public NoteF toNote() {
    return new NoteF().convertJsonStringToNoteF(this.json);
  }

}
