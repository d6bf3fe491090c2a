package app.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Tries to read from the cache file using the given parser. If there is any recoverable error during
 * reading, assumes no value was found in the cache and returns null as a result.
 */
public final class CacheReadTask implements Callable {

    public final FileCache fileCache;
    public final nb.a1_2 parser;

    public CacheReadTask(FileCache fileCache, nb.a1_2 parser) {
        this.fileCache = fileCache;
        this.parser = parser;
    }

    @Override
    public Object call() throws IOException {
        synchronized (fileCache) {
            try(FileInputStream fis = fileCache.application.openFileInput(fileCache.fileName)) {
                return (nb.a_2) parser.a(fis);
            } catch (nb.a0_2 | FileNotFoundException e) {
                xc.c_2.e("Recoverable exception while reading cache: " + e.getMessage());
                return null;
            }
        }
    }
}
