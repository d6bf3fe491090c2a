/*
 * Client proxy for a remote media-content interface reached over a Binder. getContentWrapper sends
 * transaction code 4 with a fresh request and wraps the returned binder as an ObjectWrapper.
 */
package ads.internal;

import ads.dynamic.ObjectWrapper;
import ads.wrapper.ObjectWrapperStub;

import android.os.IBinder;

public final class MediaContentProxy extends BaseProxy implements IMediaContent {
    public MediaContentProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.ads.internal.formats.client.IMediaContent");
    }

    @Override
    public final ObjectWrapper getContentWrapper() {
        return ObjectWrapperStub.asInterface(transact(4, obtainRequest()));
    }
}
