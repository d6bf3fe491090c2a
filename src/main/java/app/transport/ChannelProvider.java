/*
 * Builds channels for a host by delegating to ChannelTarget, and c() returns 8 where Android
 * framework classes load and 3 otherwise.
 */
package app.transport;

import oc.m0_2;
import oc.n0_2;

/**
 * gRPC channel provider.
 *
 * @see ChannelTarget
 */
public final class ChannelProvider extends n0_2 {

    @Override
    public final m0_2 a(String host) {
        return ChannelTarget.forTarget(host);
    }

    @Override
    public final void b() {
    }

    @Override
    public final int c() {
        // higher priority when running on Android
        ClassLoader classLoader = ChannelProvider.class.getClassLoader();
        boolean onAndroid = false;
        try {
            // Passing false skips static initialization, since only whether the class loads
            // matters here.
            Class.forName("android.app.Application", false, classLoader);
            onAndroid = true;
        } catch (Exception e) {
        }
        return onAndroid ? 8 : 3;
    }
}
