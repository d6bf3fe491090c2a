package app.callbacks;

/**
 * A callback with two arguments: a rendered PDF page gets (Bitmap page, Integer pageNo).
 */
public interface Callback2 {
    Object call(Object first, Object second);
}
