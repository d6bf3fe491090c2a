/*
 * Holds the config settings and executor it is given. The three ConfigHandler arguments are
 * accepted but not kept.
 */
package app.remoteconfig;

import java.util.concurrent.Executor;

import configdata.ConfigHandler;
import configsettings.ConfigSettings;

public final class ConfigBundle {
    public final ConfigSettings settings;
    public final Executor executor;

    public ConfigBundle(ConfigSettings settings, Executor executor, ConfigHandler fetchHandler, ConfigHandler activateHandler, ConfigHandler defaultsHandler) {
        this.settings = settings;
        this.executor = executor;
    }
}
