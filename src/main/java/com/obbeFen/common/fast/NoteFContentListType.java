/*
 * A Gson type token that keeps the ArrayList<NoteF> type for the reader that extracts note
 * contents.
 */
package com.obbeFen.common.fast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class NoteFContentListType extends TypeToken<ArrayList<NoteF>> {
}
