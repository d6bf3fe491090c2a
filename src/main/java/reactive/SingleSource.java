/*
 * Anything that accepts a SingleObserver for a value of type T.
 */
package reactive;

public interface SingleSource<T> {
    void subscribe(SingleObserver<? super T> observer);
}
