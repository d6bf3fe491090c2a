/*
 * Builds the remote config object on demand while holding the ConfigComponent's monitor. It
 * fetches three handlers by name, opens a private SharedPreferences store, and creates a listener
 * set on the component's executor. That set gets a provider listener only when the app instance is
 * eligible. Everything then goes to createConfig.
 */
package app.remoteconfig;

import android.content.SharedPreferences;

import app.callbacks.ListenerAdapter;

import configdata.ConfigHandler;
import configdata.ListenerSet;
import configdata.PrefsStore;

import java.util.concurrent.Callable;

import sources.ProviderListener;

public final class ConfigLoadTask implements Callable {
    public final ConfigComponent config;

    public ConfigLoadTask(ConfigComponent config) {
        this.config = config;
    }

    @Override
    public final Object call() {
        ConfigComponent config = this.config;
        // Holding the component's monitor stops two calls on the same component from building
        // stores and listener sets at the same time.
        synchronized (config) {
            ConfigHandler fetchHandler = config.getHandler("fetch");
            ConfigHandler activateHandler = config.getHandler("activate");
            ConfigHandler defaultsHandler = config.getHandler("defaults");
            // The name is built from four parts, so an appKey of "abc" gives
            // "frc_abc_firebase_settings". Mode 0 is MODE_PRIVATE.
            SharedPreferences sharedPreferences = config.context.getSharedPreferences(String.format("%s_%s_%s_%s", "frc", config.appKey, "firebase", "settings"), 0);
            PrefsStore prefsStore = new PrefsStore(sharedPreferences);
            ListenerSet listenerSet = new ListenerSet(config.executor);
            ProviderListener source;
            if (ConfigComponent.isEligible(config.appInstance)) {
                source = new ProviderListener(config.sourceProvider);
            } else {
                // Without eligibility no listener is registered, and the set stays empty.
                source = null;
            }
            if (source != null) {
                ListenerAdapter listener = new ListenerAdapter(source, 7);
                synchronized (listenerSet.listeners) {
                    listenerSet.listeners.add(listener);
                }
            }
            // The same prefsStore and fetchHandler go to both the fetcher and the config, so both
            // read and write one settings store.
            return config.createConfig(config.appInstance, config.settings, config.extras, config.executor,
                    fetchHandler, activateHandler, defaultsHandler,
                    config.createFetcher(fetchHandler, prefsStore),
                    listenerSet, prefsStore);
        }
    }
}
