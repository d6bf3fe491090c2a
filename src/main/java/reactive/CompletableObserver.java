/*
 * Receives a completion-only source's subscription, completion or error.
 */
package reactive;

import disposables.Disposable;

public interface CompletableObserver {
    void onError(Throwable t);

    void onComplete();

    void onSubscribe(Disposable d);
}
