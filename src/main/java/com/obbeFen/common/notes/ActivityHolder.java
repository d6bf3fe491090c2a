/*
 * Holds a DbNotesAct as a NotesAdapter.NoteActions implementation and adds no methods.
 */
package com.obbeFen.common.notes;

public final class ActivityHolder implements NotesAdapter.NoteActions {
    public final DbNotesAct activity;

    public ActivityHolder(DbNotesAct dbNotesAct) {
        this.activity=dbNotesAct;
    }
}
