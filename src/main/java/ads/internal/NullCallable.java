/*
 * Shared stateless Callable, INSTANCE, whose call method always returns null.
 */
package ads.internal;

import java.util.concurrent.Callable;

public final class NullCallable implements Callable {
    public static final NullCallable INSTANCE = new NullCallable();

    @Override
    public final Object call() {
        return null;
    }
}
