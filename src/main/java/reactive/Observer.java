/*
 * Callbacks for a subscription handle, each value, completion and errors.
 */
package reactive;

import disposables.Disposable;

public interface Observer<T> {
    void onError(Throwable t);

    void onComplete();

    void onSubscribe(Disposable d);

    void onNext(T t);
}
