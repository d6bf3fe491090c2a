/*
 * A Gson type token for parsing a single NoteF from a JSON string.
 */
package com.obbeFen.common.fast;

import com.google.gson.reflect.TypeToken;

public final class NoteFType extends TypeToken<NoteF> {
}
