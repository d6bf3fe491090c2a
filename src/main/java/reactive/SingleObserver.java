/*
 * Callbacks for a subscription handle, a success value and errors.
 */
package reactive;

import disposables.Disposable;

public interface SingleObserver<T> {
    void onError(Throwable t);

    void onSubscribe(Disposable d);

    void onSuccess(T t);
}
