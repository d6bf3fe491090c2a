/*
 * Both arguments and the result are Object, so implementers must cast them.
 */
package app.callbacks;

/**
 * Gets a rendered PDF page as (Bitmap image, Integer page).
 */
public interface PdfPageCallback {
    Object call(Object image, Object page);
}
