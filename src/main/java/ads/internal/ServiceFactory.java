/*
 * Builds a new WebViewAdService on each get() from six providers. Three of them are read through
 * get(), while the context, response-data and request-info providers are cast to their concrete
 * factory types and asked to create values.
 */
package ads.internal;

import android.content.Context;

public final class ServiceFactory implements InstanceFactory {
    public final Provider<Context> contextProvider;
    public final Provider<AdMonitor> adProvider;
    public final Provider<AdResponseData> cacheProvider;
    public final Provider<AdRequestInfo> signalProvider;
    public final Provider<AdConfiguration> configProvider;
    public final Provider<AdSettings> settingsProvider;

    @Override
    public final Object get() {
        // These casts require the concrete factory classes; a provider of any other type passed to
        // the constructor makes get() throw ClassCastException.
        Context context = ((AppContextFactory) this.contextProvider).create();
        AdSettings settings = this.settingsProvider.get();
        AdConfiguration config = this.configProvider.get();
        AdResponseData htmlCache = ((ResponseDataFactory) this.cacheProvider).create();
        AdRequestInfo request = ((RequestInfoFactory) this.signalProvider).create();
        AdMonitor advertisingId = this.adProvider.get();
        return new WebViewAdService(context, settings, config, htmlCache, request, advertisingId);
    }

    public ServiceFactory(Provider<Context> contextProvider, Provider<AdSettings> settingsProvider, Provider<AdConfiguration> configProvider, Provider<AdResponseData> cacheProvider, Provider<AdRequestInfo> signalProvider, Provider<AdMonitor> adProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.signalProvider = signalProvider;
        this.adProvider = adProvider;
    }

}
