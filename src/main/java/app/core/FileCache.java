package app.core;

import android.app.Application;

/**
 * Reads and writes messages to a file in the application's private storage.
 */
public final class FileCache {

    public final Application application;
    public final String fileName;

    public FileCache(Application application, String fileName) {
        this.application = application;
        this.fileName = fileName;
    }

    /**
     * Reads the cached message with the given parser.
     */
    public <T extends nb.a_2> yc.h_2<T> load(nb.a1_2<T> parser) {
        return yc.h_2.g(new CacheReadTask(this, parser));
    }

    /**
     * Writes the given message to the cache file.
     */
    public yc.a_2 save(nb.a_2 message) {
        return new id.d_2(new CacheWriteTask(this, message));
    }
}
