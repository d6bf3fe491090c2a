/*
 * Treats a numbered flag as set when FlagStore.lookup returns any nonzero value for it.
 */
package ads.internal;

import flags.FlagStore;

public final class FlagReader implements FlagPredicate {
    public static final FlagReader instance = new FlagReader();

    @Override
    public final boolean isFlagSet(int i) {
        return FlagStore.lookup(i) != 0;
    }
}
