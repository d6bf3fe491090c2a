/*
 * A single helper that grows a path inside a StringBuilder owned by the caller.
 */
package app.util;

public final class PathUtils {

    /**
     * Appends part and then sep to sb and returns the whole path built so far, so "", "a", "b"
     * give "/", "/a/", "/a/b/".
     */
    public static String appendPath(StringBuilder sb, String part, String sep) {
        // sb is changed in place, so calls on the same builder add up.
        sb.append(part);
        sb.append(sep);
        return sb.toString();
    }
}
