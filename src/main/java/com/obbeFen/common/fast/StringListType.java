/*
 * A Gson type token that keeps the ArrayList<String> element type for parsing JSON string arrays.
 */
package com.obbeFen.common.fast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListType extends TypeToken<ArrayList<String>> {
}
