/*
 * Builds a new AdCacheManager on each get() call. It passes two fixed executors, a MetricsStore
 * created fresh from a context and a lazy wrapper around the settings provider.
 */
package ads.internal;

import ads.executors.SecondaryExecutorModule;

import android.content.Context;

public final class AdProviderFactory implements InstanceFactory<AdCacheManager> {
    public final Provider<ListeningExecutor> executorA = PrimaryExecutorModule.INSTANCE;
    public final Provider<ListeningExecutor> executorB = SecondaryExecutorModule.INSTANCE;
    public final Provider<MetricsStore> contextProvider;
    public final Provider<MetricsSettings> settingsProvider;

    @Override
    public final AdCacheManager get() {
        AdExecutor scheduled = AdExecutors.BACKGROUND;
        // Both executor constants are checked before use, so a null constant fails here rather
        // than inside the cache manager.
        FutureUtils.checkNotNull(scheduled);
        AdExecutor interactive = AdExecutors.LIGHTWEIGHT;
        FutureUtils.checkNotNull(interactive);
        // The cast requires the context provider passed to the constructor to be a
        // MetricsStoreFactory, and the Context is read through that factory's own nested provider.
        Context context = ((MetricsStoreFactory) this.contextProvider).contextProvider.get();
        MetricsStore cacheMetrics = new MetricsStore(context);
        LazyInstance helper = ProviderFactory.lazy(this.settingsProvider);
        return new AdCacheManager(scheduled, interactive, cacheMetrics, helper, 1);
    }

    public AdProviderFactory(Provider contextProvider, Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }
}
