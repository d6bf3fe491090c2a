/*
 * Base for a multi-value reactive source. Its subscribe null-checks the observer and then calls
 * subscribeActual. Non-fatal failures other than NullPointerException are reported to
 * RxJavaPlugins and rethrown inside a NullPointerException.
 */
package reactive;

import java.util.Objects;

import plugins.RxJavaPlugins;
import utils.FileUtils;

public abstract class Observable<T> implements ObservableSource<T> {

    @Override
    public final void subscribe(Observer<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            FileUtils.throwIfFatal(e);
            RxJavaPlugins.onError(e);

            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(Observer<? super T> observer);

}
