/*
 * Supplies session tokens from an ApiClient that becomes available later through a ClientProvider.
 * The constructor starts with an empty AtomicReference and registers a CloudCallbacks with the
 * provider for when a client exists. fetchToken reads that reference on every call, so it always
 * uses whichever client is current at that moment.
 */
package app.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import app.zenledor.handlers.CloudCallbacks;
import client.ApiClient;
import deferred.ClientProvider;
import session.SessionClient;
import session.StringCallback;

public final class ClientHolder implements SessionClient {
    public final ClientProvider<ApiClient> clientProvider;
    public final AtomicReference<ApiClient> currentClient;

    @Override
    public final void fetchToken(boolean refresh, SessionClient.ClientCallback callback) {
        ApiClient client = (ApiClient) currentClient.get();
        // Before any client is set, the callback is answered at once with null instead of waiting;
        // it must also be a StringCallback, or the cast throws.
        if (client != null) {
            client.requestToken(refresh).addSuccessListener(new ResultHandler(callback, 0)).addFailureListener(new ErrorHandler(callback, 0));
        } else {
            ((StringCallback) callback).onResult(null);
        }
    }

    public ClientHolder(ClientProvider<ApiClient> clientprovider) {
        clientProvider = clientprovider;
        currentClient = new AtomicReference();
        clientprovider.whenAvailable(new CloudCallbacks(this));
    }

    @Override
    public final void addTokenListener(ExecutorService serviceExecutor, SessionClient.ServiceCallback serviceCallback) {
        clientProvider.whenAvailable(new CaptionEditDispatcher(serviceExecutor, serviceCallback, 0));
    }
}
