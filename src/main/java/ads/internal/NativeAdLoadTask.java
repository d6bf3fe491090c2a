/*
 * Runs one of two ad load tasks chosen by kind: kind 0 needs a NativeAdLoader owner and any other
 * kind needs an HtmlAdLoader. Each task creates a web view from the owner's factory, wires its
 * client, sets a load listener, starts loading the given content and returns an AdLoadFuture built
 * on that view. The future is handed to the load listener, so it is tied to this one load.
 */
package ads.internal;

import ads.core.ClickHandler;
import ads.loader.HtmlLoadListener;

public final class NativeAdLoadTask implements Task {
    public final int kind;
    public final Object owner;

    public final AdUnitInfo adUnitInfo;
    public final AdRequestInfo adRequest;
    public final AdContextInfo adContext;
    public final String adUnitId;
    public final String adFormat;


    public NativeAdLoadTask(Object owner, AdUnitInfo adUnitInfo, AdRequestInfo adRequest, AdContextInfo adContext, String adUnitId, String adFormat, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adUnitInfo = adUnitInfo;
        this.adRequest = adRequest;
        this.adContext = adContext;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    @Override
    public final ListenableFuture apply(Object input) throws TaskException {
        switch (this.kind) {
            case 0:
                final NativeAdLoader owner = (NativeAdLoader) this.owner;
                final AdUnitInfo adUnitInfo = this.adUnitInfo;
                final AdRequestInfo request = this.adRequest;
                final AdContextInfo adContext = this.adContext;
                final String unitId = this.adUnitId;
                final String format = this.adFormat;
                AdWebView created = owner.webViewFactory.create(adUnitInfo, request, adContext);
                final AdLoadFuture loadFuture = new AdLoadFuture(created);
                AdEventListener listener = owner.listenerHolder.listener;
                AdWebViewImpl webView = (AdWebViewImpl) created;
                ((AdWebViewClientImpl) webView.getClient()).initialize(listener, listener, listener, listener, listener, false, null, new ClickHandler(owner.context, null), null, null, owner.monitor, owner.tracker, owner.configuration, owner.reporter, null, listener);
                // The native view-signals handler is added only when its flag is on, while the
                // click-meta handler is always added.
                if (ClientSingletons.INSTANCE.flags.get(Flags.NATIVE_AD_VIEW_SIGNALS_ENABLED).booleanValue()) {
                    webView.addHandler("/getNativeAdViewSignals", AdUrlUtils.postFetcher);
                }
                webView.addHandler("/getNativeClickMeta", AdUrlUtils.redirectFetcher);
                ((AdWebViewClientImpl) webView.getClient()).loadListener = new CompletionListener(loadFuture, 6);
                webView.loadContent(unitId, format);
                return loadFuture;
            default:
                final HtmlAdLoader owner2 = (HtmlAdLoader) this.owner;
                final AdUnitInfo adUnitInfo2 = this.adUnitInfo;
                final AdRequestInfo request2 = this.adRequest;
                final AdContextInfo adContext2 = this.adContext;
                final String unitId2 = this.adUnitId;
                final String format2 = this.adFormat;
                final AdWebView ad = owner2.webViewFactory.create(adUnitInfo2, request2, adContext2);
                final AdLoadFuture loadFuture2 = new AdLoadFuture(ad);
                // With custom params, the owner prepares the view itself and sets a WebViewSize
                // built from 5, 0, 0. Without them, the client is first initialized with the
                // owner's listener and the default preparation runs.
                if (owner2.adParams.customParams != null) {
                    owner2.prepareCustom(ad);
                    WebViewSize size = new WebViewSize(5, 0, 0);
                    ((AdWebViewImpl) ad).setWebViewSize(size);
                } else {
                    AdEventListener listener2 = owner2.listenerHolder.listener;
                    AdWebViewImpl webView2 = (AdWebViewImpl) ad;
                    ((AdWebViewClientImpl) webView2.getClient()).initialize(listener2, listener2, listener2, listener2, listener2, false, null, new ClickHandler(owner2.context, null), null, null, owner2.monitor, owner2.tracker, owner2.configuration, owner2.reporter, null, listener2);
                    HtmlAdLoader.prepareDefault(ad);
                }
                final AdWebViewImpl impl = (AdWebViewImpl) ad;
                ((AdWebViewClientImpl) impl.getClient()).loadListener = new HtmlLoadListener(owner2, ad, loadFuture2, null);
                impl.loadContent(unitId2, format2);
                return loadFuture2;
        }
    }
}
