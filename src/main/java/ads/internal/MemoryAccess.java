/*
 * Exposes the class object of libcore.io.Memory and a constant set to zero.
 */
package ads.internal;

import libcore.io.Memory;

public final class MemoryAccess {
    public static final int UNSET;

    static {
        UNSET = 0;
        Class<Memory> memory = Memory.class;
    }

    public static Class<?> memoryClass() {
        return Memory.class;
    }
}
