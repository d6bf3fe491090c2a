/*
 * Gives a shared ValueProvider whose get reads ConfigComponent.random into a local and always
 * returns null.
 */
package app.remoteconfig;

import java.util.Random;

import providers.ValueProvider;

public final class RandomProvider implements ValueProvider {
    public static final RandomProvider instance = new RandomProvider();

    @Override
    public final Object get() {
        Random random = ConfigComponent.random;
        return null;
    }
}
