/*
 * Forwards each auth token to a SettingsApi.Listener by way of an executor.
 */
package app.async;

import app.token.AuthToken;
import app.delivery.TokenDelivery;
import app.settings.SettingsApi;
import app.tokens.TokenListener;

import java.util.concurrent.ExecutorService;

public final class ExecutorDispatcher implements TokenListener {
    public final ExecutorService executor;
    public final SettingsApi.Listener listener;

    public ExecutorDispatcher(ExecutorService executor, SettingsApi.Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(AuthToken token) {
        // Delivery is handed to the executor as a TokenDelivery of kind 1, so the listener runs
        // wherever the executor schedules it, not inside dispatch.
        executor.execute(new TokenDelivery(listener, token, 1));
    }
}
