/*
 * Serves settings snapshots from an observable source. The constructor registers a
 * SettingsObserver whose onReady stores each published snapshot in cachedValue. fetch reads that
 * cache, and subscribe attaches further observers to the same source.
 */
package app.async;

import app.zenledor.handlers.MessageDisplayHelper;
import app.observable.Observable;
import app.settings.CallbackHolder;
import app.settings.SettingsApi;
import app.snapshot.SettingsSnapshot;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class SettingsProvider implements SettingsApi {
    /**
     * Keeps the latest snapshot published by the source; empty until one arrives.
     */
    public final Observable<SettingsSnapshot> source;
    public final AtomicReference<SettingsSnapshot> cachedValue;

    public SettingsProvider(Observable<SettingsSnapshot> source) {
        this.source = source;
        this.cachedValue = new AtomicReference<>();

        source.addObserver(new SettingsObserver(this));
    }

    @Override
    public final void fetch(boolean forceNotify, Callback listener) {
        SettingsSnapshot snapshot = cachedValue.get();
        // use the cachedValue
        if(snapshot != null){
            snapshot.getTask()
                    .addOnSuccessListener(new SuccessListener(listener, 0))
                    .addOnFailureListener(new FailureListener(listener, 0));
        }
        else{
            ((CallbackHolder) listener).deliver(null);
        }
    }

    @Override
    public final void subscribe(ExecutorService executor, SettingsApi.Listener callback) {
        // Each call adds a new observer wrapping the executor and callback, so calling twice
        // registers two.
        source.addObserver(new MessageDisplayHelper(executor, callback));
    }
}
