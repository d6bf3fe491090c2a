/*
 * Single callback taking a value typed as Object rather than T.
 */
package reactive;

public interface ValueReceiver<T> {
    void receive(Object t);
}
