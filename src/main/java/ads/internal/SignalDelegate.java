/*
 * Adapts a SignalCompleter as a SignalCallback by holding it as its delegate.
 */
package ads.internal;

public final class SignalDelegate extends SignalCallback {
    public final SignalCompleter delegate;

    public SignalDelegate(SignalCompleter delegate) {
        this.delegate = delegate;
    }

}
