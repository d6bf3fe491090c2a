/*
 * A Gson type token that keeps the ArrayList<NoteF> element type at runtime for parsing note
 * lists.
 */
package com.obbeFen.common.fast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class NoteFListType extends TypeToken<ArrayList<NoteF>> {
}
