package app.callbacks;

/**
 * Gets a rendered PDF page as (Bitmap page, Integer pageNo).
 */
public interface PdfPageCallback {
    Object call(Object page, Object pageNo);
}
