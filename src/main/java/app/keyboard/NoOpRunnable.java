/*
 * Shared runnable that does nothing, for alert buttons needing a callback.
 */
package app.keyboard;

/**
 * No-op runnable
 */
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
