/*
 * A Gson type token that keeps the ArrayList<Note> element type at runtime for parsing note lists.
 */
package com.obbeFen.common.fast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class NoteListType extends TypeToken<ArrayList<Note>> {
}
