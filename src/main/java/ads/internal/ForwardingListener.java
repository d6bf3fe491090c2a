/*
 * Passes each string event unchanged to the listener of the wrapped EventDispatcher, reading that
 * listener at call time rather than at construction.
 */
package ads.internal;

public final class ForwardingListener implements StringEventListener {
    public final EventDispatcher delegate;

    public ForwardingListener(EventDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(String name, String param) {
        this.delegate.listener.onEvent(name, param);
    }
}
