/*
 * Serializable row record with numeric fields, a title and note JSON. toNote parses the JSON anew
 * on each call, and the one-argument constructor titles the entry ClipBoard and sets every number
 * to -200.
 */
package notes.ui;

import com.obbeFen.common.fast.NoteF;

import java.io.Serializable;

public final class NoteEntry implements Serializable {

  public long id, updated, used, lastUsed, priority;
  public String title, json;

  public NoteEntry(String json) {
    this.id = -200L; this.title = "ClipBoard";
    this.json = json; this.priority = -200L;
    this.lastUsed = -200L; this.used = -200L;
    this.updated = -200L;
  }

  public NoteEntry() {
  }

  public NoteF toNote() {
    return new NoteF().convertJsonStringToNoteF(this.json);
  }

}
