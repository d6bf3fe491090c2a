/*
 * Runs one of three callbacks chosen by kind, and the owner's type must match that kind. Kind 0
 * wires a result handler and an event relay into a web view and returns the view, kind 1 returns a
 * held result, and any other kind logs an adapter error and returns null.
 */
package ads.internal;

import ads.core.ClickHandler;
import ads.util.AdLog;

public final class AdapterCallback implements Callback {
    public final int kind;
    public final Object owner;

    public AdapterCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object onResult(Object input) {
        switch (this.kind) {
            case 0:
                final ResultWebViewLoader owner = (ResultWebViewLoader) this.owner;
                final AdWebView ad = (AdWebView) input;
                ad.addHandler("/result", owner.resultHandler);
                AdWebViewClient client = ad.getClient();
                AdEventRelay relay = owner.eventRelay;
                ((AdWebViewClientImpl) client).initialize(null, relay, relay, relay, relay, false, null, new ClickHandler(owner.context, null), null, null, owner.monitor, owner.tracker, owner.configuration, owner.reporter, null, null);
                return ad;
            case 1:
                return ((AdResultHolder) this.owner).getResult();
            default:
                String adapterName = (String) this.owner;
                final Throwable t = (Throwable) input;
                String name = String.valueOf(adapterName);
                AdLog.logError(name.length() != 0 ? "Error calling adapter: ".concat(name) : new String("Error calling adapter: "));
                return null;
        }
    }
}
