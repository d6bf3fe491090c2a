/*
 * Holds shared handler instances and two static helpers: one fires an event callback when a flag
 * and a map entry allow it, and the other rewrites an ad click URL. The click path first appends
 * view signals, then injects a tracking id, and finally, depending on a configured value, either
 * returns the URL at once or chains it after the page load future.
 */
package ads.internal;

import ads.core.AdServices;
import ads.util.AdLog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public final class AdUrlUtils {
    /**
     * Single shared handler instances that loaders register on web views; NativeAdLoadTask, for
     * example, registers postFetcher and redirectFetcher.
     */
    public static final IndexedFetcher zeroParamFetcher = new IndexedFetcher(0);
    public static final SignalFetcher signalFetcher = new SignalFetcher();
    public static final TimingFetcher timingFetcher = new TimingFetcher();
    public static final ParamFetcher clickFetcher = new ParamFetcher(1);
    public static final TouchFetcher touchFetcher = new TouchFetcher();
    public static final ViewFetcher viewFetcher = new ViewFetcher();
    public static final SizeFetcher sizeFetcher = new SizeFetcher();
    public static final IndexedFetcher hostFetcher = new IndexedFetcher(1);
    public static final ParamFetcher hostParamFetcher = new ParamFetcher(0);
    public static final LinkFetcher linkFetcher = new LinkFetcher();
    public static final RouteFetcher routeFetcher = new RouteFetcher();
    public static final LookupFetcher lookupFetcher = new LookupFetcher();
    public static final PingFetcher pingFetcher = new PingFetcher();
    public static final PostFetcher postFetcher = new PostFetcher();
    public static final RedirectFetcher redirectFetcher = new RedirectFetcher();

    public static void notifyIfRequested(Map<String, String> map, AdEventCallback callback) {
        // The callback fires only when the event-callback flag is on, the map holds the checked
        // key with exactly "1" as its value, and a callback is given; the containsKey test keeps
        // equals from being called on a null value.
        if (ClientSingletons.INSTANCE.flags.get(Flags.EVENT_CALLBACK_ENABLED).booleanValue() && map.containsKey("") && map.get("").equals("1") && callback != null) {
            callback.onEvent();
        }
    }

    public static ListenableFuture<String> processClickUrl(AdWebView ad, String url) {
        Uri uri = Uri.parse(url);
        try {
            SignalAppender s = ad.getSignalAppender();
            // Signals are appended only when the web view has an appender that accepts this URI;
            // if appending throws, the unmodified URI is kept and only a warning is logged.
            if (s != null && s.accepts(uri)) {
                uri = s.appendSignals(uri, ad.getContext(), ad.getView(), ad.getActivity());
            }
        } catch (SignalException e) {
            String prefix = "Unable to append parameter to URL: ";
            AdLog.logWarning(url.length() != 0 ? prefix.concat(url) : new String(prefix));
        }
        Context context = ad.getContext();
        AdServices services = AdServices.INSTANCE;
        String str;
        if (services.idTracker.isEnabled(context)) {
            String id = services.idTracker.getId(context);
            if (id != null) {
                ClientSingletons singletons = ClientSingletons.INSTANCE;
                String placeholder = singletons.flags.get(Flags.URL_ID_PLACEHOLDER);
                str = uri.toString();
                // With placeholder replacement on and the placeholder present, signals are added
                // and every occurrence of the placeholder is replaced by the id. Otherwise the id
                // is appended as a query parameter only when the URL has no non-empty value for
                // it. In every remaining case the URL passes through unchanged.
                if (singletons.flags.get(Flags.URL_ID_REPLACE_ENABLED).booleanValue() && str.contains(placeholder)) {
                    services.idTracker.reportId(context, id);
                    str = UrlUtil.addSignals(str, context).replace(placeholder, id);
                } else if (TextUtils.isEmpty(uri.getQueryParameter(""))) {
                    str = UrlUtil.appendQueryParameter(UrlUtil.addSignals(str, context), "", id).toString();
                    services.idTracker.reportId(context, id);
                }
            } else {
                str = uri.toString();
            }
        } else {
            str = uri.toString();
        }
        // A configured value that is positive and at most the threshold makes the result wait on
        // the page load. A load failure is caught first so the transform still runs, and any
        // failure after that yields the fallback built from the same URL. Zero, negative or larger
        // values return the URL immediately.
        long longValue = AsyncConfig.MAX_VERSION.get().longValue();
        if (longValue > 0L && longValue <= 213806100L) {
            FluentAdFuture loadFuture = FluentAdFuture.from(ad.getPageLoadFuture());
            AdExecutor direct = AdExecutors.DIRECT;
            return FutureUtils.catching(FutureUtils.transform(FutureUtils.catching(loadFuture, Throwable.class, IdentityFallback.INSTANCE, direct), new UrlTransform(str, 0), direct), Throwable.class, new UrlFallback(str, 0), direct);
        }
        return FutureUtils.immediateFuture(str);
    }
}
