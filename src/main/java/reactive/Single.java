/*
 * Base for a one-value reactive source. Its subscribe calls subscribeActual, passes
 * NullPointerException through, and rethrows other non-fatal failures as the cause of a new
 * NullPointerException without any RxJavaPlugins report.
 */
package reactive;

import utils.FileUtils;

public abstract class Single<T> implements SingleSource<T> {
    @Override
    public final void subscribe(SingleObserver<? super T> observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            FileUtils.throwIfFatal(e);

            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(SingleObserver<? super T> observer);
}
