/*
 * Builds and holds the render-scoped object graph for ad loading. The constructor takes the parent
 * AppComponent and nine other inputs, then assigns every public final field from those inputs,
 * from services on the parent, or from fields already assigned above it. Providers are grouped
 * into ProviderSetFactory sets, each built from two lists, and into keyed maps: renderer kinds,
 * bridge setter names, renderer names and a single "Network" entry. These groups feed larger
 * objects such as hostFactory, bridgeHost, renderService and the render source factory. Signal
 * loaders flow into hostFactory, then serviceBuilder and the clock source, then the ad-event
 * listener set behind creativeProvider; dispatcher, bridge setup, render service, network holder
 * and queue sources come together in adSourceProvider. The overridden methods work on this
 * finished graph, so they rely on the constructor having run to completion.
 */
package ads.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import cookies.CookieStoreFactories;
import defaults.DefaultFactories;
import defaults.PackageNameFactories;
import shared.StringFactories;

/**
 * The same classes are built several times with different arguments. For example, CookieFactory is
 * built over keyStore, over webViewConfig and over rendererMap. A field's type therefore does not
 * tell you what it produces; read the constructor call that fills it.
 */
public final class RenderComponent extends RenderComponentBase {
    /**
     * A field initializer runs before the constructor body, so render already refers to this
     * object when FixedInstance.of(render) wraps it further down. The same reference is handed to
     * every AdRendererImpl that createRenderer builds.
     */
    public final RenderComponent render = this;
    /**
     * Kept so that createRenderer can pass the parent to each new renderer. The constructor itself
     * reads the parent's services through the _component parameter.
     */
    public final AppComponent parent;
    /**
     * Feeds keyStore, contextProvider, extraLoader, scopeHelper and recursiveFactory. It is also
     * read again on every createSignalSource call.
     */
    public final ContextHolder config;
    public final ModuleConfig moduleConfig;
    public final AppModule appModule;
    public final TimeModule timeModule;
    public final InstanceProvider<AdConfig> adConfigProvider;
    public final SessionHolder sessionHolder;
    public final StateHolder stateHolder;
    public final ModuleKeys keyStore;
    public final ClientInfo clientInfo;
    public final InstanceProvider<String> packageNameProvider;
    public final InstanceProvider<RequestContext> requestProvider;
    /**
     * Holds the same ValueFactory object built from _executors and passed to
     * sessionSourceProvider. executorSetLoader later reads it through this field, so both share
     * one wrapper.
     */
    public final FixedInstance signalSourceLazy;
    public final InstanceProvider<SessionSource> sessionSourceProvider;
    public final InstanceProvider<ListenerPair<AdEventListener>> adTaskSourceProvider;
    public final InstanceProvider<SettingsSource> settingsSourceProvider;
    public final InstanceProvider<SessionStateSource> sessionStateSourceProvider;
    public final InstanceProvider<TaskSource> taskSourceProvider;
    public final InstanceProvider<NetworkSource> networkSourceProvider;
    public final InstanceProvider<ListenerPair<AdEventListener>> adUnitSourceProvider;
    public final InstanceProvider<CacheSource> cacheSourceProvider;
    public final ResponseParser adLoader;
    public final ModuleEventHook primaryEventHook;
    public final InstanceProvider<WebViewSource> webViewSourceProvider;
    public final ErrorListenerLoader errorHandlerA;
    public final InstanceProvider<RendererTask> signalsTaskProvider;
    public final InstanceProvider<RendererTask> rendererTaskProvider;
    /**
     * Maps RendererKind.SIGNALS and RendererKind.RENDERER to their task providers, in that
     * insertion order. rendererRegistry is built on top of it.
     */
    public final KeyedProviderMap rendererTaskMap;
    public final RendererRegistry rendererRegistry;
    public final InstanceProvider<Set<ListenerPair<RenderEventListener>>> renderListenerSetProvider;
    public final ProviderSetFactory eventTaskSet;
    public final InstanceProvider<MediationState> mediationStateProvider;
    public final ProviderSetFactory videoTaskSet;
    public final InstanceProvider<VideoPlayerSource> videoPlayerSourceProvider;
    public final InstanceProvider<ListenerPair<RenderEventListener>> mediationListenerProvider;
    public final ViewabilityFactory viewabilityFactory;
    public final InstanceProvider<ImageTask> imageTaskProvider;
    public final AssetFactory assetFactory;
    public final InstanceProvider<ListenerPair<RenderEventListener>> assetListenerProvider;
    public final ProviderSetFactory renderListenerSet;
    public final ListenerDispatch listenerDispatch;
    public final InstanceProvider<RenderEventDispatcher> dispatcherProvider;
    public final InstanceProvider<Context> contextProvider;
    public final PackageInfoFactory packageInfoFactory;
    public final InstanceProvider<PackageInfo> packageInfoProvider;
    public final InstanceProvider<PendingValue<String>> contextStringFuture;
    public final TimeSourceFactory timeSourceFactory;
    public final InstanceProvider<SdkConfig> sdkConfigProvider;
    public final InstanceProvider<RequestBuilder> requestBuilderProvider;
    public final UrlBuilderFactory urlBuilderFactory;
    public final LoggerFactory loggerFactory;
    public final LoaderSource loaderSource;
    public final ClockLoader clockLoader;
    public final CookieFactory cookieFactory;
    public final ProviderSetFactory cookieSourceSet;
    public final JsBridgeLoader jsBridgeLoader;
    public final ConfigLoader configLoader;
    public final AdSourceLoader adSourceLoader;
    public final BridgeLoader bridgeLoader;
    public final ExtraLoader extraLoader;
    public final AdSourceLoader pixelLoader;
    public final RequestBuilderLoader trackerLoader;
    public final RequestBuilderLoader packageTrackerLoader;
    public final ProviderLoader executorSetLoader;
    public final UrlLoader urlLoader;
    public final SettingsLoader appSettingsLoader;
    public final InstanceProvider<PendingValue<String>> userSettingsFuture;
    public final AdTaskLoader futureTaskLoader;
    public final EventLoader appInfoEventLoader;
    public final SettingsLoader appStateLoader;
    public final BridgeLoader executorBridgeLoader;
    public final NetworkLoader viewLoader;
    public final SettingsFlagLoader settingsFlagLoader;
    public final RequestBuilderLoader renderOptionsLoader;
    public final ClockConfigLoader clockConfigLoader;
    public final InstanceProvider<BridgeFactory> bridgeFactoryProvider;
    public final ScriptLoader scriptLoader;
    public final ClockLoader appClockLoader;
    public final FixedInstance loggerInstance;
    public final ScopeFactory loggerScopeFactory;
    public final InstanceProvider<String> defaultStringProvider;
    public final CookieHelper cookieHelper;
    public final FrameLoader frameLoader;
    public final SettingsLoader webViewSettingsLoader;
    public final AssetLoader assetLoader;
    public final SdkConfigHolder keyConfigLoader;
    public final ScopeFactory appScopeFactory;
    public final ProviderSetFactory signalSet;
    public final ScopeHolder signalAggregator;
    public final HostFactory hostFactory;
    public final AppServiceLoader appServiceLoader;
    public final ServiceFactory serviceFactory;
    public final ServiceBuilder serviceBuilder;
    public final InstanceProvider<ClockSource> clockSourceProvider;
    public final InstanceProvider<ListenerPair<AdEventListener>> clockListenerProvider;
    public final ProviderSetFactory adEventListenerSet;
    public final InstanceProvider<Creative> creativeProvider;
    public final SecurityFactory securityFactory;
    public final InstanceProvider<ListenerPair<InteractionListener>> sessionInteractionProvider;
    public final InstanceProvider<ConsentSource> consentSourceProvider;
    public final InstanceProvider<ListenerPair<InteractionListener>> consentListenerProvider;
    public final InstanceProvider<ListenerPair<InteractionListener>> sessionStateInteractionProvider;
    public final JsBridgeLoader cacheJsBridgeLoader;
    public final HandlerLoader moduleHandlerLoader;
    public final AdSourceLoader webViewListenerLoader;
    public final TimerSource timerSource;
    public final InstanceProvider<ListenerPair<InteractionListener>> timerListenerProvider;
    public final ProviderSetFactory interactionListenerSet;
    public final HandlerHolder interactionDispatch;
    public final InstanceProvider<ListenerPair<LifecycleListener>> lifecycleListenerProvider;
    public final ProviderSetFactory lifecycleListenerSet;
    public final ListHolder lifecycleDispatch;
    public final BridgeHost bridgeHost;
    public final BridgeSourceLoader measurementNpaSetter;
    public final KeyedProviderMap measurementSetters;
    public final CookieLoader cookieSetter;
    public final RenderFlagLoader renderInBrowserSetter;
    public final InstanceProvider<OptOutSetter> contentUrlOptOutProvider;
    public final ProviderLoader contentVerticalOptOutSetter;
    public final ConsentSetterLoader consentConfigSetter;
    public final BridgeLoader inspectorGestureSetter;
    public final SettingsFlagLoader testModeSetter;
    public final CookieFactory policyViolationsSetter;
    /**
     * Eight setters keyed by their string names, such as "setCookie" and "setTestMode". The one
     * "setAppMeasurementNPA" setter is kept apart in measurementSetters, and both maps go to
     * bridgeSetup.
     */
    public final KeyedProviderMap bridgeSetters;
    public final BridgeSetup bridgeSetup;
    public final ScopeSource scopeSource;
    public final InstanceProvider<AppStartTimeMonitor> startTimeMonitorProvider;
    public final InstanceProvider<ScopeSetter> scopeSetterProvider;
    public final ScopeHelper scopeHelper;
    public final InstanceProvider<MeasurementClient> measurementClientProvider;
    /**
     * Wraps this component itself. It is handed to the first-party renderer, while the same
     * wrapper object, held in the local selfFactory, reaches the third-party, mediation and RTB
     * loaders.
     */
    public final FixedInstance componentInstance;
    public final ExecutorLoader thirdPartyExecutorLoader;
    public final RendererAdapterFactory thirdPartyAdapterFactory;
    public final MediationLoader mediationExecutorLoader;
    public final RendererAdapterFactory mediationAdapterFactory;
    public final ThirdPartyRendererFactory thirdPartyRenderer;
    public final RtbAdapterFactory rtbAdapterFactory;
    public final FetchFactory fetchFactory;
    public final RtbRendererLoader rtbRenderer;
    public final InstanceProvider<ImageCache> imageCacheProvider;
    public final ClientInfo clientSettingsInfo;
    public final InstanceProvider<FirstPartySource> firstPartySourceProvider;
    public final FirstPartyFactory firstPartyRenderer;
    public final RecursiveFactory recursiveFactory;
    public final RecursiveHelper recursiveHelper;
    public final AdUnitLoader recursiveRenderer;
    /**
     * Four renderers keyed by name; rendererSelectorProvider is built over this map.
     */
    public final KeyedProviderMap rendererMap;
    public final InstanceProvider<RendererSelector<AdResult>> rendererSelectorProvider;
    public final RenderService renderService;
    public final SessionHolder requestSessionHolder;
    public final InstanceProvider<ListenerPair<ServiceEventListener>> serviceListenerProvider;
    public final ProviderSetFactory serviceListenerSet;
    public final InstanceProvider<ListenerRegistry> listenerRegistryProvider;
    public final FixedInstance emptyInstance;
    public final DeviceInfoSource deviceInfoSource;
    public final QueueSource queueSource;
    public final RequestQueueSource requestQueueSource;
    public final PolicyFactory policyFactory;
    public final ResponseSource responseSource;
    public final NetworkFactory networkFactory;
    public final NamedProviderMap networkMap;
    public final NetworkHolder networkHolder;
    public final InstanceProvider<AdSource<AdResult>> adSourceProvider;
    public final CacheScopeLoader cacheScopeLoader;
    public final ModuleScopeLoader moduleScopeLoader;
    public final ServiceHandlerFactory requestServiceHandler;
    public final ExecutorLoader cacheExecutorLoader;
    public final BridgeSourceLoader moduleSourceLoader;
    public final InstanceProvider<AdCookieStore> cookieStoreProvider;
    public final BridgeLoader cookieStoreLoader;
    public final CookieHelper requestCookieHelper;
    public final InstanceProvider<ListenerPair<ScheduleListener>> scheduleListenerProvider;
    public final NetworkLoader cacheNetworkLoader;
    public final ModuleStateLoader moduleStateLoader;
    public final ModuleFlagLoader moduleFlagLoader;
    public final RequestScopeLoader requestScopeLoader;
    public final InstanceProvider<ListenerPair<MediaListener>> mediaListenerProvider;
    public final SdkConfigLoader cacheConfigLoader;
    public final ModuleListenerLoader moduleListenerLoader;
    public final ModuleStateLoader alternateStateLoader;
    public final ModuleEventHook secondaryEventHook;
    public final InstanceProvider<ListenerPair<VisibilityListener>> requestVisibilityProvider;
    public final InstanceProvider<ListenerPair<VisibilityListener>> sessionVisibilityProvider;
    public final InstanceProvider<ListenerPair<VisibilityListener>> sessionStateVisibilityProvider;
    public final CacheListenerLoader cacheListenerLoader;
    public final ModuleBinding moduleBinding;
    public final ModuleVisibilityLoader moduleVisibilityLoader;
    public final InstanceProvider<ListenerPair<VisibilityListener>> clockVisibilityProvider;
    public final MediationLoader cacheMediationLoader;
    public final ModuleListenerLoader alternateListenerLoader;
    public final ProviderSetFactory visibilityHookSet;
    public final InstanceProvider<VisibilityTracker> visibilityTrackerProvider;
    public final ModuleFlagLoader baseFlagLoader;
    public final NoOpLoader noOpLoader;
    public final ModuleOutputLoader moduleOutputLoader;
    public final ModuleScopeLoader alternateScopeLoader;
    public final ProviderSetFactory listenerGroupSet;
    public final InstanceProvider<ListenerGroup> listenerGroupProvider;
    public final ModuleOutputLoader alternateOutputLoader;
    public final HandlerLoader baseHandlerLoader;

    /**
     * Each statement may read only parameters, locals or fields assigned above it. Java rejects
     * reading a blank final field by simple name before it is definitely assigned, so moving a
     * line above a field it uses fails to compile. Two thread-pool inputs are kept apart
     * throughout. _threadPools2 is always paired with cacheSourceProvider, and _threadPools always
     * with requestBuilderProvider.
     */
    public RenderComponent(
            AppComponent _component,
            ThreadPools _threadPools,
            ClockModule _clock,
            FetchSource _fetchSource,
            ThreadPools _threadPools2,
            ModuleConfig _moduleConfig,
            ContextHolder _config,
            AppConfig _appConfig,
            ExecutorSet _executors,
            AdLogger _logger
    ) {
        parent = _component;
        config = _config;
        moduleConfig = _moduleConfig;
        // appModule wraps the parent's application. It is among the most widely shared inputs
        // below, reaching loaders, scopes, consent, timers, image caching and bridgeHost.
        appModule = new AppModule(_component.application);
        timeModule = new TimeModule(_component.clockService);
        // Needs appModule and timeModule from the two lines above. sessionHolder and loggerFactory
        // read the result later.
        adConfigProvider = CachedProvider.of(new SdkConfigHolder(appModule, timeModule, 6));
        sessionHolder = new SessionHolder(_clock, adConfigProvider, 1);
        stateHolder = new StateHolder(appModule);
        keyStore = new ModuleKeys(config);
        clientInfo = new ClientInfo(keyStore, 1);
        // Comes from a static factory, not from any constructor input. requestProvider,
        // taskSourceProvider, cookieHelper and hostFactory all read this one provider.
        packageNameProvider = CachedProvider.of(PackageNameFactories.PACKAGE_NAME);
        // Combines the application, stateHolder, appInfo, clientInfo and the package-name
        // provider. sessionSourceProvider, rendererRegistry and firstPartySourceProvider all build
        // on it.
        requestProvider = CachedProvider.of(new RequestFactory(_component.application, stateHolder, _component.appInfo, clientInfo, packageNameProvider, 0));
        // This local is kept as a ValueFactory so it can be passed to SessionLoader below. The
        // next line stores the same object, cast, in signalSourceLazy.
        ValueFactory lazyLocal = FixedInstance.ofNullable(_executors);
        signalSourceLazy = (FixedInstance) lazyLocal;
        // sessionSourceProvider is later reused by six listener providers: adTask,
        // sessionInteraction, serviceListener, scheduleListener, mediaListener and
        // sessionVisibility.
        sessionSourceProvider = CachedProvider.of(new SessionLoader(requestProvider, lazyLocal, 3));
        // One executor factory value, taken from DefaultFactories, is passed to most loaders and
        // providers built from here to the end of the constructor.
        ExecutorFactory executorFactory = DefaultFactories.EXECUTOR_FACTORY;
        adTaskSourceProvider = CachedProvider.of(new AdTaskLoader(sessionSourceProvider, executorFactory, 5));
        settingsSourceProvider = CachedProvider.of(new SettingsLoader(_component.settingsStore, timeModule, 4));
        // Built through androidx.fragment.app.y0.i instead of CachedProvider.of, from the settings
        // provider above plus the parent's settingsStore. It is always used together with
        // executorFactory and networkSourceProvider in the same triple: adUnitSource,
        // sessionStateInteraction, lifecycleListener and sessionStateVisibility.
        sessionStateSourceProvider = androidx.fragment.app.y0.i(settingsSourceProvider, _component.settingsStore, 3);
        taskSourceProvider = CachedProvider.of(new CookieLoader(packageNameProvider, 3));
        // Depends on taskSourceProvider, so that provider must be assigned first. The result is
        // passed as the third argument in each of the four sessionState-based triples.
        networkSourceProvider = CachedProvider.of(new NetworkLoader(taskSourceProvider, _component.networkConfig, timeModule, 2));
        adUnitSourceProvider = CachedProvider.of(new AdUnitLoader(sessionStateSourceProvider, executorFactory, networkSourceProvider, 1));
        // The cache source built from the parent's cacheStore and parentInstance. Every loader
        // below that takes _threadPools2 also takes this provider, starting with adLoader and
        // viewabilityFactory.
        cacheSourceProvider = CachedProvider.of(new SessionLoader(_component.cacheStore, _component.parentInstance, 5));
        adLoader = new ResponseParser(_threadPools2, cacheSourceProvider, executorFactory, 0);
        primaryEventHook = new ModuleEventHook(_moduleConfig, 0);
        webViewSourceProvider = CachedProvider.of(new SettingsLoader(_component.webViewConfig, keyStore, 6));
        errorHandlerA = new ErrorListenerLoader(webViewSourceProvider, executorFactory, 4);
        signalsTaskProvider = CachedProvider.of(DefaultFactories.SIGNALS_TASK);
        rendererTaskProvider = CachedProvider.of(ExtraFactories.RendererFactories.RENDERER_TASK);
        int keyedMapHint = KeyedProviderMap.LOAD_HINT;
        // A LinkedHashMap keeps SIGNALS before RENDERER in iteration order. Capacities.forSize is
        // given 2, the number of entries put into it.
        AbstractMap map = new LinkedHashMap<>(Capacities.forSize(2));
        RendererKind signalsKind = RendererKind.SIGNALS;
        // If the provider is null, this throws NullPointerException with the message "provider"
        // before anything is put, and construction of the whole component stops. The same guard
        // precedes each put into map1 and map2.
        Objects.requireNonNull(signalsTaskProvider, "provider");
        map.put(signalsKind, signalsTaskProvider);
        RendererKind rendererKind = RendererKind.RENDERER;
        Objects.requireNonNull(rendererTaskProvider, "provider");
        map.put(rendererKind, rendererTaskProvider);
        rendererTaskMap = new KeyedProviderMap<>(map);
        rendererRegistry = new RendererRegistry(requestProvider, rendererTaskMap);
        renderListenerSetProvider = CachedProvider.of(new ListenerSetLoader(executorFactory, rendererRegistry, 2));
        int providerSetHint = ProviderSetFactory.LOAD_HINT;
        // The first list gets a single factory. The second list is Collections.emptyList, so this
        // set has nothing in its second group.
        List list = new ArrayList<>(1);
        List list1 = Collections.emptyList();
        list.add(EventTaskFactories.INSTANCE);
        eventTaskSet = new ProviderSetFactory<>(list, list1);
        mediationStateProvider = CachedProvider.of(new MediationLoader(settingsSourceProvider, eventTaskSet, _component.coreServices, 1));
        List list2 = new ArrayList<>(1);
        List list3 = Collections.emptyList();
        list2.add(VideoTaskFactories.INSTANCE);
        videoTaskSet = new ProviderSetFactory<>(list2, list3);
        videoPlayerSourceProvider = CachedProvider.of(new VideoLoader(videoTaskSet, taskSourceProvider, 6));
        mediationListenerProvider = CachedProvider.of(new EventLoader(mediationStateProvider, executorFactory, videoPlayerSourceProvider, 1));
        viewabilityFactory = new ViewabilityFactory(_threadPools2, cacheSourceProvider);
        imageTaskProvider = CachedProvider.of(DefaultFactories.IMAGE_TASK);
        assetFactory = new AssetFactory(imageTaskProvider);
        assetListenerProvider = CachedProvider.of(new SettingsLoader(assetFactory, executorFactory, 7));
        // For renderListenerSet, the first list holds providers of single ListenerPair values
        // (mediation and asset listeners). The second list holds renderListenerSetProvider, whose
        // declared type is a provider of a whole Set of pairs, plus viewabilityFactory. The adds
        // to the two lists are interleaved, but only the order within each list is kept.
        List list4 = new ArrayList<>(2);
        List list5 = new ArrayList<>(2);
        list5.add(renderListenerSetProvider);
        list4.add(mediationListenerProvider);
        list5.add(viewabilityFactory);
        list4.add(assetListenerProvider);
        renderListenerSet = new ProviderSetFactory<>(list4, list5);
        // The render listener set reaches the rest of the graph through listenerDispatch and then
        // dispatcherProvider.
        listenerDispatch = new ListenerDispatch(renderListenerSet);
        // dispatcherProvider is read by contextStringFuture, hostFactory, the two renderer adapter
        // factories, rtbRenderer, renderService and adSourceProvider. A change to the render
        // listener set therefore reaches all of them.
        dispatcherProvider = CachedProvider.of(new EventLoader(executorFactory, _component.scheduledExecutor, listenerDispatch, 3));
        // Built from config and appModule. Package info, ad sources, scripts, assets, the cookie
        // setter, the renderer loaders, firstPartySourceProvider and policyFactory all read this
        // provider.
        contextProvider = CachedProvider.of(new ContextLoader(config, appModule, 0));
        packageInfoFactory = new PackageInfoFactory(contextProvider);
        packageInfoProvider = CachedProvider.of(new VideoLoader(contextProvider, packageInfoFactory, 5));
        // Also built through androidx.fragment.app.y0.i, here from dispatcherProvider and
        // contextProvider. hostFactory takes it as one of its inputs.
        contextStringFuture = androidx.fragment.app.y0.i(dispatcherProvider, contextProvider, 4);
        timeSourceFactory = new TimeSourceFactory(_component.clockService);
        // Forms a chain from sdkConfigProvider to requestBuilderProvider, then to
        // urlBuilderFactory and loggerFactory. requestBuilderProvider is also the second argument
        // of every loader below that takes _threadPools.
        sdkConfigProvider = CachedProvider.of(new SdkConfigLoader(_component.coreServices, timeModule, keyStore));
        requestBuilderProvider = CachedProvider.of(new RequestBuilderLoader(_component.coreServices, sdkConfigProvider, 1));
        urlBuilderFactory = new UrlBuilderFactory(requestBuilderProvider);
        loggerFactory = new LoggerFactory(urlBuilderFactory, _component.versionName, requestBuilderProvider, adConfigProvider, keyStore, 0);
        loaderSource = new LoaderSource(_component.signalCollector, keyStore, appModule, _component.clockService, 1);
        clockLoader = new ClockLoader(_component.coreServices, keyStore, 4);
        // cookieFactory goes into cookieSourceSet and is also passed directly to scriptLoader,
        // frameLoader, assetLoader and bridgeHost.
        cookieFactory = new CookieFactory(keyStore, 4);
        List list6 = new ArrayList<>(1);
        List list7 = Collections.emptyList();
        list6.add(cookieFactory);
        cookieSourceSet = new ProviderSetFactory<>(list6, list7);
        jsBridgeLoader = new JsBridgeLoader(executorFactory, appModule, cookieSourceSet, 1);
        configLoader = new ConfigLoader(executorFactory, _component.nativeSettings, _component.adUnitStore, _component.eventLog, 2);
        adSourceLoader = new AdSourceLoader(contextProvider, executorFactory, 7);
        bridgeLoader = new BridgeLoader(cookieSourceSet, 6);
        extraLoader = new ExtraLoader(config);
        pixelLoader = new AdSourceLoader(executorFactory, extraLoader, 8);
        trackerLoader = new RequestBuilderLoader(appModule, executorFactory, 6);
        packageTrackerLoader = new RequestBuilderLoader(packageInfoFactory, packageInfoProvider, 8);
        executorSetLoader = new ProviderLoader(signalSourceLazy, 3);
        urlLoader = new UrlLoader(executorFactory, keyStore, _component.appInfo, timeModule, 1);
        appSettingsLoader = new SettingsLoader(executorFactory, appModule, 8);
        userSettingsFuture = CachedProvider.of(new MediationLoader(_component.userSettings, appModule, executorFactory, 2));
        futureTaskLoader = new AdTaskLoader(userSettingsFuture, executorFactory, 7);
        appInfoEventLoader = new EventLoader(executorFactory, appModule, _component.appInfo, 2);
        appStateLoader = new SettingsLoader(executorFactory, appModule, 11);
        executorBridgeLoader = new BridgeLoader(executorFactory, 7);
        viewLoader = new NetworkLoader(_component.viewConfig, executorFactory, appModule, 3);
        settingsFlagLoader = new SettingsFlagLoader(executorFactory, 6);
        renderOptionsLoader = new RequestBuilderLoader(executorFactory, _component.renderOptions, 7);
        clockConfigLoader = new ClockConfigLoader(executorFactory, _component.clockService, 3);
        // Built from nativeSettings. scriptLoader receives nativeSettings both directly and
        // through this provider, and fetchFactory reads this provider too.
        bridgeFactoryProvider = CachedProvider.of(new ProviderLoader(_component.nativeSettings, 2));
        scriptLoader = new ScriptLoader(_component.scheduledExecutor, cookieFactory, _component.scriptCache, contextProvider, keyStore, bridgeFactoryProvider, _component.nativeSettings);
        appClockLoader = new ClockLoader(executorFactory, appModule, 5);
        // Wraps the _logger argument in the same way _executors was wrapped; loggerScopeFactory is
        // its only reader here.
        loggerInstance = (FixedInstance) FixedInstance.ofNullable(_logger);
        loggerScopeFactory = new ScopeFactory(loggerInstance, 2);
        defaultStringProvider = CachedProvider.of(StringFactories.DEFAULT_STRING);
        cookieHelper = new CookieHelper(packageNameProvider, defaultStringProvider, 1);
        frameLoader = new FrameLoader(_component.frameSettings, keyStore, cookieFactory);
        webViewSettingsLoader = new SettingsLoader(executorFactory, _component.webViewConfig, 10);
        assetLoader = new AssetLoader(_component.scheduledExecutor, cookieFactory, contextProvider, keyStore, _component.parentInstance);
        keyConfigLoader = new SdkConfigHolder(executorFactory, keyStore, 5);
        appScopeFactory = new ScopeFactory(appModule, 1);
        // The first argument, 32, equals the number of add calls that follow, and the second is 0.
        // Keep them in step if entries are added or removed. Thirty entries are built in this
        // constructor and two are taken straight from the parent.
        ProviderSetBuilder signalSetBuilder = new ProviderSetBuilder(32, 0);
        signalSetBuilder.add(loggerFactory);
        signalSetBuilder.add(loaderSource);
        signalSetBuilder.add(clockLoader);
        signalSetBuilder.add(jsBridgeLoader);
        signalSetBuilder.add(configLoader);
        signalSetBuilder.add(adSourceLoader);
        signalSetBuilder.add(bridgeLoader);
        signalSetBuilder.add(pixelLoader);
        signalSetBuilder.add(trackerLoader);
        signalSetBuilder.add(packageTrackerLoader);
        signalSetBuilder.add(executorSetLoader);
        signalSetBuilder.add(urlLoader);
        signalSetBuilder.add(appSettingsLoader);
        signalSetBuilder.add(futureTaskLoader);
        signalSetBuilder.add(appInfoEventLoader);
        // The parent's signalCollector is added directly here, and it was also given to
        // loaderSource above. It therefore contributes to the set both directly and through
        // loaderSource.
        signalSetBuilder.add(_component.signalCollector);
        signalSetBuilder.add(appStateLoader);
        signalSetBuilder.add(_component.auxiliarySignal);
        signalSetBuilder.add(executorBridgeLoader);
        signalSetBuilder.add(viewLoader);
        signalSetBuilder.add(settingsFlagLoader);
        signalSetBuilder.add(renderOptionsLoader);
        signalSetBuilder.add(clockConfigLoader);
        signalSetBuilder.add(scriptLoader);
        signalSetBuilder.add(appClockLoader);
        signalSetBuilder.add(loggerScopeFactory);
        signalSetBuilder.add(cookieHelper);
        signalSetBuilder.add(frameLoader);
        signalSetBuilder.add(webViewSettingsLoader);
        signalSetBuilder.add(assetLoader);
        signalSetBuilder.add(keyConfigLoader);
        signalSetBuilder.add(appScopeFactory);
        signalSet = signalSetBuilder.build();
        // The finished signal set reaches the rest of the graph only through this holder, which
        // hostFactory takes as its last argument.
        signalAggregator = new ScopeHolder<>(signalSet);
        // hostFactory combines the dispatcher, package information, stateHolder, the
        // context-string future, timeSourceFactory, the package-name provider and the signal
        // holder. serviceBuilder and adSourceProvider both consume it.
        hostFactory = new HostFactory(dispatcherProvider, _component.appInfo, packageInfoFactory, stateHolder, packageInfoProvider, contextStringFuture, timeSourceFactory, packageNameProvider, signalAggregator);
        appServiceLoader = new AppServiceLoader(appModule);
        serviceFactory = new ServiceFactory(appServiceLoader, _component.workRunner);
        serviceBuilder = new ServiceBuilder(appModule, hostFactory, imageTaskProvider, serviceFactory, timeSourceFactory);
        // clockSourceProvider is built over serviceBuilder. That carries the signal and host chain
        // into clockListenerProvider on the next line and into clockVisibilityProvider near the
        // end.
        clockSourceProvider = CachedProvider.of(new ClockLoader(serviceBuilder, timeSourceFactory, 3));
        clockListenerProvider = CachedProvider.of(new AdSourceLoader(clockSourceProvider, executorFactory, 5));
        // Five entries go into list8, matching its capacity, and two into list9. The two lists are
        // filled in interleaved order.
        List list8 = new ArrayList<>(5);
        List list9 = new ArrayList<>(2);
        list8.add(sessionHolder);
        list8.add(adTaskSourceProvider);
        list8.add(adUnitSourceProvider);
        list9.add(adLoader);
        list9.add(primaryEventHook);
        list8.add(errorHandlerA);
        list8.add(clockListenerProvider);
        adEventListenerSet = new ProviderSetFactory<>(list8, list9);
        // This provider is what getCreative returns, and renderService also receives it. Both
        // therefore draw on the same ad-event listener set.
        creativeProvider = CachedProvider.of(new ServiceHandlerFactory(_moduleConfig, adEventListenerSet, 1));
        securityFactory = new SecurityFactory(_threadPools, requestBuilderProvider, 1);
        sessionInteractionProvider = CachedProvider.of(new ErrorListenerLoader(sessionSourceProvider, executorFactory, 3));
        consentSourceProvider = CachedProvider.of(new ConsentLoader(appModule, keyStore, _component.appInfo, timeSourceFactory, _component.adUnitStore));
        consentListenerProvider = CachedProvider.of(new ConsentListenerLoader(_fetchSource, consentSourceProvider, 2));
        sessionStateInteractionProvider = CachedProvider.of(new NetworkLoader(sessionStateSourceProvider, executorFactory, networkSourceProvider, 1));
        cacheJsBridgeLoader = new JsBridgeLoader(_threadPools2, cacheSourceProvider);
        moduleHandlerLoader = new HandlerLoader(_moduleConfig, 1);
        webViewListenerLoader = new AdSourceLoader(webViewSourceProvider, executorFactory, 4);
        timerSource = new TimerSource(appModule, _component.viewConfig);
        timerListenerProvider = CachedProvider.of(new RequestBuilderLoader(timerSource, executorFactory, 5));
        // Six entries go into list10 and two into list11, matching the capacities given.
        List list10 = new ArrayList<>(6);
        List list11 = new ArrayList<>(2);
        list10.add(securityFactory);
        list10.add(sessionInteractionProvider);
        list10.add(consentListenerProvider);
        list10.add(sessionStateInteractionProvider);
        list11.add(cacheJsBridgeLoader);
        list11.add(moduleHandlerLoader);
        list10.add(webViewListenerLoader);
        list10.add(timerListenerProvider);
        interactionListenerSet = new ProviderSetFactory<>(list10, list11);
        // interactionDispatch is shared by bridgeHost and networkHolder. Interaction listeners
        // thus reach adSourceProvider along two paths.
        interactionDispatch = new HandlerHolder(interactionListenerSet);
        lifecycleListenerProvider = CachedProvider.of(new ViewabilityFactory(sessionStateSourceProvider, executorFactory, networkSourceProvider, 3));
        List list12 = new ArrayList<>(1);
        List list13 = Collections.emptyList();
        list12.add(lifecycleListenerProvider);
        lifecycleListenerSet = new ProviderSetFactory<>(list12, list13);
        lifecycleDispatch = new ListHolder(lifecycleListenerSet);
        // bridgeHost needs both dispatch holders, so interactionDispatch and lifecycleDispatch
        // must be assigned first. It also takes the parent instance, appModule, appInfo, keyStore
        // and cookieFactory.
        bridgeHost = new BridgeHost(_component.parentInstance, appModule, _component.appInfo, keyStore, cookieFactory, interactionDispatch, lifecycleDispatch);
        measurementNpaSetter = new BridgeSourceLoader(_component.measurementHolder, 1);
        // A one-entry map for the "setAppMeasurementNPA" setter. It is passed to BridgeSetup as a
        // separate argument from the eight-entry map below.
        AbstractMap map1 = new LinkedHashMap<>(Capacities.forSize(1));
        Objects.requireNonNull(measurementNpaSetter, "provider");
        map1.put("setAppMeasurementNPA", measurementNpaSetter);
        measurementSetters = new KeyedProviderMap<>(map1);
        cookieSetter = new CookieLoader(contextProvider, 0);
        renderInBrowserSetter = new RenderFlagLoader(_component.renderOptions, 0);
        contentUrlOptOutProvider = CachedProvider.of(new OptOutLoader(timeSourceFactory, 1));
        contentVerticalOptOutSetter = new ProviderLoader(timeSourceFactory, 0);
        consentConfigSetter = new ConsentSetterLoader(appModule, 0);
        inspectorGestureSetter = new BridgeLoader(_component.webViewConfig, 0);
        testModeSetter = new SettingsFlagLoader(_component.webViewConfig, 0);
        policyViolationsSetter = new CookieFactory(_component.webViewConfig, 0);
        // The builder is sized for 8, matching the eight puts that follow. Seven values are loader
        // objects, and one, contentUrlOptOutProvider, is a provider field.
        KeyedMapBuilder setterBuilder = new KeyedMapBuilder<>(8);
        setterBuilder.put("setCookie", cookieSetter);
        setterBuilder.put("setRenderInBrowser", renderInBrowserSetter);
        setterBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutProvider);
        setterBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutSetter);
        setterBuilder.put("setAppMeasurementConsentConfig", consentConfigSetter);
        setterBuilder.put("setInspectorGesture", inspectorGestureSetter);
        setterBuilder.put("setTestMode", testModeSetter);
        setterBuilder.put("setPolicyViolations", policyViolationsSetter);
        bridgeSetters = setterBuilder.build();
        bridgeSetup = new BridgeSetup(measurementSetters, bridgeSetters);
        scopeSource = new ScopeSource(_component.adIdentity, _component.mediaSettings, _component.trackingSettings, _component.networkConfig);
        // Taken from a static on the ClockModule class, not from the _clock argument.
        // scopeSetterProvider, renderService and adSourceProvider share this one provider.
        startTimeMonitorProvider = CachedProvider.of(ClockModule.START_TIME_MONITOR);
        scopeSetterProvider = CachedProvider.of(new ScopeLoader(_moduleConfig, _component.coreServices, scopeSource, startTimeMonitorProvider));
        scopeHelper = new ScopeHelper(config);
        // measurementClientProvider takes scopeSetterProvider, so scopeSetterProvider must be
        // assigned first. renderService is this provider's only reader.
        measurementClientProvider = CachedProvider.of(new MeasurementLoader(scopeSetterProvider, _component.appInfo, urlBuilderFactory, _component.versionName, contextProvider, scopeHelper, _component.coreServices, _component.userSettings));
        // Uses FixedInstance.of rather than ofNullable, because render is always this. selfFactory
        // is passed to three loaders and stored in componentInstance.
        ValueFactory selfFactory = FixedInstance.of(render);
        componentInstance = (FixedInstance) selfFactory;
        // The third-party and mediation paths are built the same way. Each has a loader over
        // contextProvider, the parent executor and this component, plus a RendererAdapterFactory
        // over the dispatcher, background runner and its own adapter collection.
        // thirdPartyRenderer then combines both.
        thirdPartyExecutorLoader = new ExecutorLoader(contextProvider, _component.executor, selfFactory, 2);
        thirdPartyAdapterFactory = new RendererAdapterFactory<>(dispatcherProvider, _component.backgroundWorkRunner, _component.thirdPartyAdapters, thirdPartyExecutorLoader);
        mediationExecutorLoader = new MediationLoader(contextProvider, _component.executor, selfFactory, 3);
        mediationAdapterFactory = new RendererAdapterFactory<>(dispatcherProvider, _component.backgroundWorkRunner, _component.mediationAdapters, mediationExecutorLoader);
        thirdPartyRenderer = new ThirdPartyRendererFactory(thirdPartyAdapterFactory, mediationAdapterFactory, keyStore, 5);
        rtbAdapterFactory = new RtbAdapterFactory(contextProvider, selfFactory);
        fetchFactory = new FetchFactory(bridgeFactoryProvider);
        // The RTB renderer uses the same dispatcher and background runner, with rtbAdapterFactory
        // and fetchFactory, which is built on bridgeFactoryProvider.
        rtbRenderer = new RtbRendererLoader(dispatcherProvider, _component.backgroundWorkRunner, rtbAdapterFactory, fetchFactory, 0);
        imageCacheProvider = CachedProvider.of(new ImageLoader(appModule, _component.scheduledExecutor, _component.imageSettings, 0));
        clientSettingsInfo = new ClientInfo(_component.clientSettings, 0);
        firstPartySourceProvider = CachedProvider.of(new FirstPartyLoader(contextProvider, _component.userSettings, imageCacheProvider, _component.appInfo, _component.mediaBinding, requestProvider, clientSettingsInfo));
        firstPartyRenderer = new FirstPartyFactory(contextProvider, _component.appInfo, keyStore, _component.executor, componentInstance, firstPartySourceProvider);
        recursiveFactory = new RecursiveFactory(config);
        recursiveHelper = new RecursiveHelper(_moduleConfig);
        recursiveRenderer = new AdUnitLoader(_component.parentInstance, recursiveFactory, recursiveHelper, 3);
        // Four renderers are put in insertion order: ThirdPartyRenderer, RtbRendererRewarded,
        // FirstPartyRenderer, RecursiveRenderer. All four must be assigned above this point.
        AbstractMap map2 = new LinkedHashMap<>(Capacities.forSize(4));
        ThirdPartyRendererFactory thirdParty = thirdPartyRenderer;
        Objects.requireNonNull(thirdParty, "provider");
        map2.put("ThirdPartyRenderer", thirdParty);
        Objects.requireNonNull(rtbRenderer, "provider");
        map2.put("RtbRendererRewarded", rtbRenderer);
        Objects.requireNonNull(firstPartyRenderer, "provider");
        map2.put("FirstPartyRenderer", firstPartyRenderer);
        Objects.requireNonNull(recursiveRenderer, "provider");
        map2.put("RecursiveRenderer", recursiveRenderer);
        rendererMap = new KeyedProviderMap<>(map2);
        // The renderer selector is built over rendererMap, so every renderer listed there is
        // reachable through rendererSelectorProvider inside renderService.
        rendererSelectorProvider = CachedProvider.of(new CookieFactory(rendererMap, 2));
        // renderService combines the dispatcher, scope setter, creativeProvider, measurement
        // client, the parent's request cache, the renderer selector, the scheduled executor and
        // the start-time monitor.
        renderService = new RenderService<>(dispatcherProvider, scopeSetterProvider, creativeProvider, measurementClientProvider, _component.requestCache, rendererSelectorProvider, _component.scheduledExecutor, startTimeMonitorProvider);
        requestSessionHolder = new SessionHolder(_threadPools, requestBuilderProvider, 0);
        serviceListenerProvider = CachedProvider.of(new VideoLoader(sessionSourceProvider, executorFactory, 3));
        List list14 = new ArrayList<>(2);
        List list15 = Collections.emptyList();
        list14.add(requestSessionHolder);
        list14.add(serviceListenerProvider);
        // Two entries in the first list and an empty second list. listenerRegistryProvider, built
        // over this set, goes into adSourceProvider.
        serviceListenerSet = new ProviderSetFactory<>(list14, list15);
        listenerRegistryProvider = CachedProvider.of(new ListenerRegistryLoader(serviceListenerSet, 1));
        // A FixedInstance built from null. adSourceProvider receives it in its seventh argument
        // slot.
        emptyInstance = (FixedInstance) FixedInstance.ofNullable(null);
        deviceInfoSource = new DeviceInfoSource(_component.application);
        // queueSource is shared by requestQueueSource, together with deviceInfoSource, and by
        // responseSource, together with policyFactory.
        queueSource = new QueueSource(_component.application, _component.executor, _component.queueSettings, _component.queueLimits, _component.pendingRequests);
        requestQueueSource = new RequestQueueSource(deviceInfoSource, queueSource);
        policyFactory = new PolicyFactory(contextProvider);
        responseSource = new ResponseSource(policyFactory, queueSource);
        networkFactory = new NetworkFactory(keyStore, responseSource, executorFactory, _component.scheduledExecutor, imageTaskProvider, 1);
        // A single "Network" entry wrapped in NamedProviderMap, not KeyedProviderMap.
        // networkHolder pairs it with interactionDispatch.
        AbstractMap map3 = new LinkedHashMap<>(Capacities.forSize(1));
        map3.put("Network", networkFactory);
        networkMap = new NamedProviderMap<>(map3);
        networkHolder = new NetworkHolder(networkMap, interactionDispatch);
        // This is the hub that getAdSource returns. Its eleven inputs include bridgeHost,
        // bridgeSetup, renderService, listenerRegistryProvider, requestQueueSource, hostFactory
        // and networkHolder, so every one of them must be assigned before this line.
        adSourceProvider = CachedProvider.of(new RenderSourceFactory<>(bridgeHost, keyStore, dispatcherProvider, bridgeSetup, renderService, listenerRegistryProvider, emptyInstance, requestQueueSource, hostFactory, networkHolder, startTimeMonitorProvider));
        // From here on, the cache loaders take (_threadPools2, cacheSourceProvider) and the
        // request loaders take (_threadPools, requestBuilderProvider). The module loaders take
        // _moduleConfig with a trailing 0 or 1 variant.
        cacheScopeLoader = new CacheScopeLoader(_threadPools2, cacheSourceProvider, 1);
        moduleScopeLoader = new ModuleScopeLoader(_moduleConfig, 0);
        requestServiceHandler = new ServiceHandlerFactory(_threadPools, requestBuilderProvider, 0);
        cacheExecutorLoader = new ExecutorLoader(_threadPools2, cacheSourceProvider);
        moduleSourceLoader = new BridgeSourceLoader(_moduleConfig, 8);
        // cookieStoreProvider comes from a static factory in CookieStoreFactories, and
        // cookieStoreLoader is built over it.
        cookieStoreProvider = CachedProvider.of(CookieStoreFactories.COOKIE_STORE);
        cookieStoreLoader = new BridgeLoader(cookieStoreProvider, 4);
        requestCookieHelper = new CookieHelper(_threadPools, requestBuilderProvider);
        scheduleListenerProvider = CachedProvider.of(new SessionLoader(sessionSourceProvider, executorFactory, 2));
        cacheNetworkLoader = new NetworkLoader(_threadPools2, cacheSourceProvider);
        moduleStateLoader = new ModuleStateLoader(_moduleConfig, 0);
        moduleFlagLoader = new ModuleFlagLoader(_moduleConfig, 1);
        requestScopeLoader = new RequestScopeLoader(_threadPools, requestBuilderProvider, 1);
        mediaListenerProvider = CachedProvider.of(new RequestBuilderLoader(sessionSourceProvider, executorFactory, 3));
        cacheConfigLoader = new SdkConfigLoader(_threadPools2, cacheSourceProvider);
        moduleListenerLoader = new ModuleListenerLoader(_moduleConfig, 0);
        alternateStateLoader = new ModuleStateLoader(_moduleConfig, 1);
        secondaryEventHook = new ModuleEventHook(_moduleConfig, 1);
        requestVisibilityProvider = CachedProvider.of(new ListenerSetLoader(_threadPools, requestBuilderProvider));
        sessionVisibilityProvider = CachedProvider.of(new AdSourceLoader(sessionSourceProvider, executorFactory, 3));
        sessionStateVisibilityProvider = CachedProvider.of(new ImageLoader(sessionStateSourceProvider, executorFactory, networkSourceProvider, 3));
        cacheListenerLoader = new CacheListenerLoader(_threadPools2, cacheSourceProvider, executorFactory, 1);
        moduleBinding = new ModuleBinding(_moduleConfig, 2);
        moduleVisibilityLoader = new ModuleVisibilityLoader(_moduleConfig, 0);
        clockVisibilityProvider = CachedProvider.of(new ErrorListenerLoader(clockSourceProvider, executorFactory, 5));
        cacheMediationLoader = new MediationLoader(_threadPools2, cacheSourceProvider);
        alternateListenerLoader = new ModuleListenerLoader(_moduleConfig, 1);
        // Unlike most sets above, visibilityHookSet leaves the first list empty and puts its two
        // loaders in the second.
        List list16 = Collections.emptyList();
        List list17 = new ArrayList<>(2);
        list17.add(cacheMediationLoader);
        list17.add(alternateListenerLoader);
        visibilityHookSet = new ProviderSetFactory<>(list16, list17);
        // visibilityTrackerProvider is built over visibilityHookSet, so it depends on the cache
        // mediation loader and the alternate listener loader.
        visibilityTrackerProvider = CachedProvider.of(new BridgeLoader(visibilityHookSet, 2));
        baseFlagLoader = new ModuleFlagLoader(_moduleConfig, 0);
        noOpLoader = new NoOpLoader();
        moduleOutputLoader = new ModuleOutputLoader(_moduleConfig, 0);
        alternateScopeLoader = new ModuleScopeLoader(_moduleConfig, 1);
        // Also has an empty first list, with alternateScopeLoader as the only second-list entry.
        List list18 = Collections.emptyList();
        List list19 = new ArrayList<>(1);
        list19.add(alternateScopeLoader);
        listenerGroupSet = new ProviderSetFactory<>(list18, list19);
        // The same ListenerRegistryLoader class backs listenerRegistryProvider, there with
        // serviceListenerSet and 1, and here with listenerGroupSet and 0.
        listenerGroupProvider = CachedProvider.of(new ListenerRegistryLoader(listenerGroupSet, 0));
        alternateOutputLoader = new ModuleOutputLoader(_moduleConfig, 1);
        baseHandlerLoader = new HandlerLoader(_moduleConfig, 0);
    }

    @Override
    public final SignalSource createSignalSource() {
        // Calls the static ModuleKeys.provide on config each time, rather than reading the
        // keyStore field built from the same config.
        return ModuleKeys.provide(config);
    }

    @Override
    public final RendererConfig getRendererConfig() {
        // Reads the field straight from moduleConfig on every call, so the result reflects that
        // object's current value.
        return moduleConfig.rendererConfig;
    }

    @Override
    public final Creative getCreative() {
        // Delegates to creativeProvider, which is built over the ad-event listener set and
        // _moduleConfig.
        return creativeProvider.get();
    }

    @Override
    public final Renderer createRenderer(RenderRequest request, RenderParams params) {
        // Builds a new AdRendererImpl on every call and stores nothing. Each one gets the parent
        // component, this component through render, and the caller's request and params.
        return new AdRendererImpl(parent, render, request, params);
    }

    @Override
    public final AdSource<AdResult> getAdSource() {
        // Delegates to adSourceProvider, the provider built over the render source factory near
        // the end of the constructor.
        return adSourceProvider.get();
    }
}
