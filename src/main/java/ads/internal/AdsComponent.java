/*
 * Builds and holds the object graph behind an app-open ad flow. The constructor turns the parent
 * AppComponent2's shared providers and the passed modules into factories, listener sets, signal
 * sources, command handlers, a renderer registry and network adapters, and stores each in a public
 * final field. Data moves from the 32 signal sources through SignalAggregator and
 * SignalRequestBuilder into AdLoaderFactory and AdLoadCoordinator, and finally into the
 * AdHandleFactory behind sessionManager. Many bindings are wrapped with SingletonProvider.of and
 * handed to several later objects. Construction order is fixed, because every step reads fields or
 * locals set by earlier steps. The overridden methods read the finished graph or start a new
 * AdSessionComponentImpl.
 */
package ads.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Every binding is a public final field, so each is assigned exactly once, in the constructor.
 * Using a different implementation means changing the wiring there.
 */
public final class AdsComponent extends AdsComponentBase {
    /**
     * Reference to this same instance. The constructor wraps it with Lazy.of for RendererFactory,
     * and newAdSession passes it to each session it creates.
     */
    public final AdsComponent selfRef;
    /**
     * Parent component whose holders and providers supply the clocks, executors, settings and
     * stores used throughout the constructor. newAdSession forwards it to each session.
     */
    public final AppComponent2 parentComponent;
    public final ContextHolder appContext;
    /**
     * getAppConfig reads the appConfig field of this object on every call.
     */
    public final ModuleConfig moduleConfig;
    public final AppModule appModule;
    public final TimeModule timeModule;
    public final Provider<AdConfig> configProvider;
    public final SessionHolder sessionHolder;
    /**
     * Built on appModule; DataStoreFactory and SignalRequestBuilder both read it.
     */
    public final StateHolder stateInspector;
    public final Provider<String> nameProvider;
    public final Provider<DataStore> dataProvider;
    /**
     * The Lazy made from the AdRequestInfo argument, which may be null. The same object feeds
     * LoaderFactory and IdFactory.
     */
    public final Lazy factoryRef;
    public final Provider<AdLoader> loaderProvider;
    public final Provider<ListenerPair<AdEventListener>> listenerProvider;
    public final Provider<PageState> pageProvider;
    public final Provider<RequestState> requestProvider;
    public final Provider<SignalSource> signalProvider;
    public final Provider<EventTracker> eventProvider;
    public final Provider<ListenerPair<AdEventListener>> callbackProvider;
    public final Provider<TaskQueue> taskProvider;
    public final TaskRunner taskRunner;
    public final EventSourceFactory eventSource;
    public final ContextKeyProvider keyProvider;
    public final Provider<AdStorage> storageProvider;
    public final SessionFactory sessionFactory;
    public final Provider<SignalCollector> signalsProvider;
    public final Provider<SignalCollector> rendererProvider;
    /**
     * Maps SignalType.SIGNALS and SignalType.RENDERER to their SignalCollector providers;
     * ProviderRegistry reads it.
     */
    public final ProviderMap providerMap;
    public final ProviderRegistry providerRegistry;
    public final Provider<Set<ListenerPair<SignalListener>>> listenersProvider;
    public final ProviderSet listHolder;
    public final Provider<AdState> adProvider;
    public final ProviderSet initList;
    public final Provider<ConfigSource> configSource;
    public final Provider<ListenerPair<SignalListener>> eventListeners;
    public final EventDispatcher eventDispatcher;
    public final Provider<ViewState> viewProvider;
    public final ViewFactory viewFactory;
    public final Provider<ListenerPair<SignalListener>> clickListeners;
    public final ProviderSet allListeners;
    public final ListenerHub listenerHub;
    public final Provider<SignalDispatcher> executorProvider;
    public final Provider<Context> contextProvider;
    public final AdapterHolder adapterHolder;
    public final Provider<PackageInfo> packageInfoProvider;
    public final Provider<FutureValue<String>> stringsProvider;
    public final ClockHolder clockHolder;
    public final Provider<NetworkState> networkProvider;
    public final Provider<PolicyState> policyProvider;
    public final PolicyHolder policyHolder;
    public final RequestBuilder requestBuilder;
    public final SessionProvider sessionProvider;
    public final BindingFactory bindingFactory;
    public final ProviderSet adListHolder;
    public final InterceptorChain interceptorChain;
    public final StrategyFactory strategyFactory;
    public final ProviderFactory providerFactory;
    public final HandlerFactory handlerFactory;
    public final InterceptorList interceptorList;
    public final ProviderFactory handlerFactory2;
    public final EventsFactory eventsProvider;
    public final EventsFactory auctionProvider;
    public final IdFactory idProvider;
    public final LifecycleFactory lifecycleHolder;
    public final BridgeFactory bridgeProvider;
    public final Provider<FutureValue<String>> adapterProvider;
    public final ListenerFactory bridgeFactory;
    public final ReportFactory reportFactory;
    public final BridgeFactory cookieFactory;
    public final HandlerFactory reportHolder;
    public final TrackerFactory sessionFactory2;
    public final TimerFactory timerFactory;
    public final EventsFactory browserSignals;
    public final MetricsFactory timeHolder;
    public final Provider<VisitorInfo> visitorFactory;
    public final IdSignalSource idFactory;
    public final BindingFactory appSignals;
    public final Lazy inlineSessionRef;
    public final ValueSignalSource inlineSessionSignals;
    public final Provider<String> idStringProvider;
    public final CookieSignalSource cookieSignals;
    public final LocaleSignalSource localeSignals;
    public final BridgeFactory storageSignals;
    public final DeviceSignalSource deviceSignals;
    public final ConfigFactory keySignals;
    public final ValueSignalSource appModuleSignals;
    public final ProviderSet signalSourceSet;
    public final SignalAggregator signalAggregator;
    public final SignalRequestBuilder signalRequestBuilder;
    public final ResponseParser responseParser;
    public final ResponseHandler responseHandler;
    public final AdLoaderFactory adLoaderFactory;
    public final Provider<AdResponseLoader> responseLoader;
    public final Provider<ListenerPair<AdEventListener>> responseListeners;
    public final ProviderSet adEventListenerSet;
    public final Provider<AdEventEmitter> callbacksProvider;
    public final ImpressionFactory policyImpressions;
    public final Provider<ListenerPair<ImpressionListener>> loaderImpressions;
    public final Provider<ImpressionTracker> impressionTracker;
    public final Provider<ListenerPair<ImpressionListener>> trackerImpressions;
    public final Provider<ListenerPair<ImpressionListener>> requestImpressions;
    public final InterceptorChain taskImpressions;
    public final ModuleListenerFactory moduleImpressions;
    public final ProviderFactory storageImpressions;
    public final ViewabilityTracker viewabilityTracker;
    public final Provider<ListenerPair<ImpressionListener>> viewabilityImpressions;
    public final ProviderSet impressionListenerSet;
    public final ImpressionEmitter impressionEmitter;
    public final Provider<ListenerPair<ClickListener>> requestClicks;
    public final ProviderSet clickListenerSet;
    public final ClickEmitter clickEmitter;
    public final AdRenderFactory adRenderFactory;
    public final MeasurementFactory npaHandler;
    public final ProviderMap npaHandlerMap;
    public final CookieHandlerFactory cookieHandler;
    public final RenderInBrowserHandler renderInBrowserHandler;
    public final Provider<OptOutHandler> urlOptOutHandler;
    public final IdFactory verticalOptOutHandler;
    public final ConsentConfigHandler consentConfigHandler;
    public final HandlerFactory inspectorGestureHandler;
    public final TimerFactory testModeHandler;
    public final PolicyViolationsFactory policyViolationsHandler;
    public final ProviderMap commandHandlerMap;
    public final CommandRouter commandRouter;
    public final AdStatusTracker adStatusTracker;
    public final Provider<AdCacheState> cacheStateProvider;
    public final Provider<AdStatusStore> statusStoreProvider;
    public final AdOptionsProvider adOptionsProvider;
    public final Provider<RequestComposer> requestComposer;
    /**
     * Lazy over this component, handed to RendererFactory.
     */
    public final Lazy selfInstance;
    public final Provider<AppOpenManager> appOpenManager;
    public final OverlayFactory overlayFactory;
    public final Provider<RendererSession> rendererSession;
    public final RendererFactory rendererFactory;
    public final ProviderMap rendererFactoryMap;
    public final Provider<RendererRegistry<AppOpenAd>> rendererRegistry;
    public final AdLoadCoordinator loadCoordinator;
    public final SessionHolder policyLoadListeners;
    public final Provider<ListenerPair<LoadListener>> loaderLoadListeners;
    public final ProviderSet loadListenerSet;
    public final Provider<LoadEmitter> loadEmitter;
    /**
     * Lazy made from null, passed to AdHandleFactory in the slot between loadEmitter and
     * networkLoader.
     */
    public final Lazy emptyInstance;
    public final NetworkSettings networkSettings;
    public final NetworkClient networkClient;
    public final NetworkLoader networkLoader;
    public final PackageSettings packageSettings;
    public final PackageLoader packageLoader;
    public final NetworkAdapter networkAdapter;
    public final LazyProviderMap networkAdapterMap;
    public final NetworkRouter networkRouter;
    /**
     * Top-level provider of the app-open ad handle; getAdapterHandle calls get on it.
     */
    public final Provider<AdHandle<AppOpenAd>> sessionManager;
    public final DismissFactory dismissListeners;
    public final ModuleEventFactory moduleEvents;
    public final EmitterFactory policyEmitter;
    public final ClosedFactory closedListeners;
    public final MeasurementFactory moduleMeasurement;
    public final CookieSignalSource policyCookies;
    public final Provider<ListenerPair<ClickThroughListener>> clickThroughListeners;
    public final TrackerFactory taskTrackers;
    public final ModuleStateFactory moduleState;
    public final ModuleLoadFactory moduleLoad;
    public final MetadataFactory metadataFactory;
    public final Provider<ListenerPair<AdMetadataListener>> metadataListeners;
    public final NetworkFactory taskNetwork;
    public final ModuleCallbackFactory moduleCallbacks;
    public final ModuleStateFactory moduleStateSecondary;
    public final EventSourceFactory moduleEventSource;
    public final Provider<ListenerPair<VisibilityListener>> policyVisibility;
    public final Provider<ListenerPair<VisibilityListener>> loaderVisibility;
    public final Provider<ListenerPair<VisibilityListener>> requestVisibility;
    public final VisibilityFactory taskVisibility;
    public final ModuleFactory moduleFactory;
    public final ModuleVisibilityFactory moduleVisibility;
    public final Provider<ListenerPair<VisibilityListener>> responseVisibility;
    public final AdapterFactory taskFailures;
    public final ModuleCallbackFactory moduleFailures;
    public final ProviderSet failureListenerSet;
    public final Provider<FailureEmitter> failureEmitter;
    public final ModuleLoadFactory moduleLoadFailures;
    public final NoOpListener noOpListener;
    public final ModuleResultFactory moduleResult;
    public final ModuleEventFactory moduleEventsSecondary;
    public final ProviderSet failureHandlerSet;
    public final Provider<FailureHandler> failureHandler;
    public final ModuleResultFactory moduleResultSecondary;
    public final ModuleListenerFactory moduleListenersSecondary;

    /**
     * spStore is paired with policyProvider in every factory that takes it, and spStore2 is paired
     * with taskProvider. config feeds the module factories, the event emitter and the status
     * store, and keyFactory feeds the tracker impression listener. sigmaValueObj and
     * inlineAdSession may be null because they go through Lazy.ofNullable. Statements must keep
     * their order, since each one reads fields that are already set.
     */
    public AdsComponent(
            AppComponent2 appComponent2, 
            EventModule spStore, 
            AdModule adModule, 
            ImpressionModule keyFactory, 
            EventModule spStore2, 
            ModuleConfig config, 
            ContextHolder contextHolder, 
            RequestModule requestModule, 
            AdRequestInfo sigmaValueObj, 
            InlineAdSession inlineAdSession) {
        // Assigned first so that selfRef is set before Lazy.of(this.selfRef) further down reads
        // it.
        this.selfRef = this;
        this.parentComponent = appComponent2;
        this.appContext = contextHolder;
        this.moduleConfig = config;

        // This AppModule, built from the parent's application context holder, is the one instance
        // shared by every later factory that takes appModule.
        this.appModule = new AppModule(appComponent2.appContextHolder);

        // Wraps the parent's clock source. It is passed to the config, page, tracker and lifecycle
        // factories.
        this.timeModule = new TimeModule(appComponent2.clockSource);

        this.configProvider = SingletonProvider.of(new ConfigFactory(appModule, timeModule, 6));

        // Needs configProvider, so it must follow the line above.
        this.sessionHolder = new SessionHolder(adModule, this.configProvider, 1);

        this.stateInspector = new StateHolder(appModule);

        this.nameProvider = SingletonProvider.of(shared.StringDefaults.NAME_FACTORY);

        // DataStoreFactory reads stateInspector and nameProvider, so both are built before it. The
        // resulting dataProvider later reaches ProviderRegistry and RendererSessionFactory.
        this.dataProvider = SingletonProvider.of(new DataStoreFactory(
                appComponent2.appContextHolder,
                this.stateInspector,
                appComponent2.executorHolder,
                device.DeviceDefaults.INFO,
                this.nameProvider,
                0));

        // ofNullable lets the AdRequestInfo argument be null. The cast stores this same
        // ValueFactory in the Lazy-typed field, so the field and the LoaderFactory argument are
        // one object.
        ValueFactory timeSupplier = Lazy.ofNullable(sigmaValueObj);
        this.factoryRef = (Lazy) timeSupplier;

        this.loaderProvider = SingletonProvider.of(new LoaderFactory(
                this.dataProvider,
                timeSupplier,
                3
        ));

        // One background executor from the shared defaults, reused by most of the factories below.
        BackgroundExecutor background = shared.ExecutorDefaults.BACKGROUND;
        this.listenerProvider = SingletonProvider.of(new ListenerFactory(
                this.loaderProvider,
                background,
                5
        ));

        this.pageProvider = SingletonProvider.of(new BridgeFactory(appComponent2.pageSource, timeModule, 4));
        // Reads pageProvider, so the page binding above must come first. callbackProvider,
        // requestImpressions, requestClicks and requestVisibility all read the result.
        this.requestProvider = androidx.fragment.app.y0.i(pageProvider, appComponent2.pageSource, 3);
        this.signalProvider = SingletonProvider.of(new CookieHandlerFactory(nameProvider, 3));
        this.eventProvider = SingletonProvider.of(new TrackerFactory(signalProvider, appComponent2.signalConfig, timeModule, 2));

        // Combines requestProvider, the background executor and eventProvider; the result later
        // joins adEventListenerSet.
        this.callbackProvider = SingletonProvider.of(new CallbackFactory(requestProvider, background, eventProvider, 1));
        // Joins the parent's task store and SDK instance. Every spStore2-based factory below pairs
        // with this provider.
        this.taskProvider = SingletonProvider.of(new LoaderFactory(appComponent2.taskStore, appComponent2.sdkInstance, 5));

        // Needs taskProvider, built on the previous line; it enters adEventListenerSet as a set
        // provider.
        this.taskRunner = new TaskRunner(spStore2, this.taskProvider, background, 0);

        this.eventSource = new EventSourceFactory(config, 0);
        this.keyProvider = new ContextKeyProvider(contextHolder);
        // Pairs the parent storage source with keyProvider. SessionFactory and storageImpressions
        // read it.
        this.storageProvider = SingletonProvider.of(new BridgeFactory(appComponent2.storageSource, this.keyProvider, 6));
        this.sessionFactory = new SessionFactory(storageProvider, background, 4);
        this.signalsProvider = SingletonProvider.of(shared.ExecutorDefaults.SIGNALS_FACTORY);
        this.rendererProvider = SingletonProvider.of(render.RendererDefaults.SIGNALS_FACTORY);

        int initialCapacity = ProviderMap.DEFAULT_SIZE;
        // Sized via CollectionSizes.capacityFor(2) to match the two entries added next.
        // LinkedHashMap keeps SIGNALS ahead of RENDERER when iterated.
        AbstractMap providerMap0 = new LinkedHashMap(CollectionSizes.capacityFor(2));

        SignalType keySignals = SignalType.SIGNALS;
        Provider<SignalCollector> providerSignals = this.signalsProvider;
        // requireNonNull throws NullPointerException with the message "provider" before a null
        // provider can enter the map. The same guard appears before the RENDERER, NPA and
        // renderer-factory entries.
        Objects.requireNonNull(providerSignals, "provider");
        providerMap0.put(keySignals, providerSignals);

        SignalType keyRenderer = SignalType.RENDERER;
        Provider<SignalCollector> providerRenderer = this.rendererProvider;
        Objects.requireNonNull(providerRenderer, "provider");
        providerMap0.put(keyRenderer, providerRenderer);

        this.providerMap = new ProviderMap(providerMap0);

        // Joins dataProvider with the SignalType map; listenersProvider is built on top of it.
        this.providerRegistry = new ProviderRegistry(dataProvider, providerMap);
        this.listenersProvider = SingletonProvider.of(new ListenerSetFactory(background, providerRegistry, 2));

        int setSizeHint = ProviderSet.DEFAULT_SIZE;
        // ProviderSet takes two lists: single providers first, then providers that supply sets.
        // Here there is one single provider, DefaultStateListener.INSTANCE, and an empty set list.
        List stateProviders = new ArrayList(1);
        List stateSetProviders = Collections.emptyList();
        stateProviders.add(DefaultStateListener.INSTANCE);
        ProviderSet listHolder0 = new ProviderSet(stateProviders, stateSetProviders);
        this.listHolder = listHolder0;

        // listHolder0 is the same ProviderSet stored in listHolder, read through the local.
        this.adProvider = SingletonProvider.of(new AdapterFactory(this.pageProvider, listHolder0, appComponent2.clock, 1));

        List configProviders = new ArrayList(1);
        List configSetProviders = Collections.emptyList();
        configProviders.add(DefaultConfigListener.INSTANCE);
        this.initList = new ProviderSet(configProviders, configSetProviders);

        // Reads initList and signalProvider, so both must exist first.
        this.configSource = SingletonProvider.of(new ConfigSourceFactory(this.initList, this.signalProvider, 6));

        this.eventListeners = SingletonProvider.of(new ReportFactory(this.adProvider, background, this.configSource, 1));
        this.eventDispatcher = new EventDispatcher(spStore2, this.taskProvider);
        this.viewProvider = SingletonProvider.of(shared.ExecutorDefaults.VIEW_STATE_FACTORY);
        this.viewFactory = new ViewFactory(this.viewProvider);
        this.clickListeners = SingletonProvider.of(new BridgeFactory(this.viewFactory, background, 7));

        // The two lists are filled in interleaved calls. The single providers end up as
        // eventListeners then clickListeners, and the set providers as listenersProvider then
        // eventDispatcher. The interleaving has no effect, because each add call targets its own
        // list.
        List listenerProviders = new ArrayList(2);
        List listenerSetProviders = new ArrayList(2);
        listenerSetProviders.add(this.listenersProvider);
        listenerProviders.add(this.eventListeners);
        listenerSetProviders.add(this.eventDispatcher);
        listenerProviders.add(this.clickListeners);

        // Feeds ListenerHub, which executorProvider uses right after.
        this.allListeners = new ProviderSet(listenerProviders, listenerSetProviders);
        this.listenerHub = new ListenerHub(this.allListeners);

        Provider<ScheduledExecutorService> scheduledExecutor = appComponent2.scheduledExecutor;
        // Joins the background executor, the parent's scheduled executor and listenerHub.
        // SignalRequestBuilder, AdLoadCoordinator and AdHandleFactory all take this provider.
        this.executorProvider = SingletonProvider.of(new ReportFactory(
                background,
                scheduledExecutor,
                listenerHub,
                3
        ));

        // Combines the ContextHolder argument with appModule. adapterHolder, packageInfoProvider
        // and several factories below build on it.
        this.contextProvider = SingletonProvider.of(new ContextProviderFactory(contextHolder, appModule, 0));
        this.adapterHolder = new AdapterHolder(contextProvider);
        this.packageInfoProvider = SingletonProvider.of(new ConfigSourceFactory(contextProvider, adapterHolder, 5));
        // Needs both executorProvider and contextProvider, so it follows them.
        this.stringsProvider = androidx.fragment.app.y0.i(executorProvider, contextProvider, 4);
        this.clockHolder = new ClockHolder(appComponent2.clockSource);

        // Starts a chain: networkProvider feeds policyProvider, which feeds policyHolder.
        // RequestBuilder and RequestComposerFactory need policyHolder, and the spStore factories
        // need policyProvider.
        this.networkProvider = SingletonProvider.of(new NetworkFactory(appComponent2.clock, timeModule, this.keyProvider));
        this.policyProvider = SingletonProvider.of(new EventsFactory(appComponent2.clock, networkProvider, 1));
        this.policyHolder = new PolicyHolder(policyProvider);

        this.requestBuilder = new RequestBuilder(
                this.policyHolder,
                appComponent2.requestId,
                this.policyProvider,
                this.configProvider,
                this.keyProvider,
                0
        );

        this.sessionProvider = new SessionProvider(appComponent2.signalCache, this.keyProvider, appModule, appComponent2.clockSource, 1);
        this.bindingFactory = new BindingFactory(appComponent2.clock, this.keyProvider, 4);

        // One SignalFilter from the signal defaults. The same instance goes into adListHolder,
        // IdSignalSource, LocaleSignalSource, DeviceSignalSource and AdRenderFactory.
        List filterProviders = new ArrayList(1);
        List filterSetProviders = Collections.emptyList();
        SignalFilter signalFilter = signals.SignalDefaults.FILTER;
        filterProviders.add(signalFilter);
        this.adListHolder = new ProviderSet(filterProviders, filterSetProviders);

        // InterceptorChain and the HandlerFactory below both read adListHolder, the set that holds
        // that filter.
        this.interceptorChain = new InterceptorChain(background, appModule, this.adListHolder, 1);
        this.strategyFactory = new StrategyFactory(
                background,
                appComponent2.deviceState,
                appComponent2.adUnitSettings,
                appComponent2.clientInfo,
                2
        );
        this.providerFactory = new ProviderFactory(this.contextProvider, background, 7);
        this.handlerFactory = new HandlerFactory(this.adListHolder, 6);
        this.interceptorList = new InterceptorList(this.appContext);
        this.handlerFactory2 = new ProviderFactory(background, this.interceptorList, 8);
        this.eventsProvider = new EventsFactory(appModule, background, 6);
        this.auctionProvider = new EventsFactory(adapterHolder, packageInfoProvider, 8);
        this.idProvider = new IdFactory(factoryRef, 3);
        this.lifecycleHolder = new LifecycleFactory(background, this.keyProvider, appComponent2.executorHolder, timeModule, 1);
        this.bridgeProvider = new BridgeFactory(background, appModule, 8);
        this.adapterProvider = SingletonProvider.of(new AdapterFactory(appComponent2.appSettings, appModule, background, 2));
        this.bridgeFactory = new ListenerFactory(adapterProvider, background, 7);
        this.reportFactory = new ReportFactory(background, appModule, appComponent2.executorHolder, 2);
        this.cookieFactory = new BridgeFactory(background, appModule, 11);
        this.reportHolder = new HandlerFactory(background, 7);
        this.sessionFactory2 = new TrackerFactory(appComponent2.webViewFactory, background, appModule, 3);
        this.timerFactory = new TimerFactory(background, 6);
        this.browserSignals = new EventsFactory(background, appComponent2.browserSettings, 7);

        this.timeHolder = new MetricsFactory(background, appComponent2.clockSource, 3);

        this.visitorFactory = SingletonProvider.of(new IdFactory(appComponent2.deviceState, 2));
        // Takes the scheduled executor, the filter, the parent's visitor store, the context, key
        // and visitor providers, and the device state.
        this.idFactory = new IdSignalSource(scheduledExecutor, signalFilter, appComponent2.visitorStore, contextProvider, keyProvider, visitorFactory, appComponent2.deviceState);
        this.appSignals = new BindingFactory(background, appModule, 5);

        // Same pattern as the request info: a null InlineAdSession is accepted, stored in
        // inlineSessionRef and read through ValueSignalSource.
        ValueFactory inlineSessionSupplier = Lazy.ofNullable(inlineAdSession);
        this.inlineSessionRef = (Lazy) inlineSessionSupplier;
        this.inlineSessionSignals = new ValueSignalSource(inlineSessionSupplier, 2);
        this.idStringProvider = SingletonProvider.of(signals.SignalDefaults.ID_FACTORY);
        this.cookieSignals = new CookieSignalSource(this.nameProvider, this.idStringProvider, 1);
        this.localeSignals = new LocaleSignalSource(appComponent2.localeSource, this.keyProvider, signalFilter);
        this.storageSignals = new BridgeFactory(background, appComponent2.storageSource, 10);
        // Local alias for the field just assigned, used when the set is built.
        LocaleSignalSource localeSource = this.localeSignals;
        this.deviceSignals = new DeviceSignalSource(scheduledExecutor, signalFilter, contextProvider, this.keyProvider, appComponent2.sdkInstance);
        this.keySignals = new ConfigFactory(background, this.keyProvider, 5);
        this.appModuleSignals = new ValueSignalSource(appModule, 1);

        // All signal sources that feed the ad request
        SetBuilder sourceBuilder = new SetBuilder(32, 0);
        // The 32 given to SetBuilder equals the number of add calls that follow: thirty bindings
        // from this component plus the parent's signalCache and extraSignals.
        sourceBuilder.add(this.requestBuilder);
        sourceBuilder.add(this.sessionProvider);
        sourceBuilder.add(this.bindingFactory);
        sourceBuilder.add(this.interceptorChain);
        sourceBuilder.add(this.strategyFactory);
        sourceBuilder.add(this.providerFactory);
        sourceBuilder.add(this.handlerFactory);
        sourceBuilder.add(this.handlerFactory2);
        sourceBuilder.add(this.eventsProvider);
        sourceBuilder.add(this.auctionProvider);
        sourceBuilder.add(this.idProvider);
        sourceBuilder.add(this.lifecycleHolder);
        sourceBuilder.add(this.bridgeProvider);
        sourceBuilder.add(this.bridgeFactory);
        sourceBuilder.add(this.reportFactory);
        sourceBuilder.add(appComponent2.signalCache);
        sourceBuilder.add(this.cookieFactory);
        sourceBuilder.add(appComponent2.extraSignals);
        sourceBuilder.add(this.reportHolder);
        sourceBuilder.add(this.sessionFactory2);
        sourceBuilder.add(this.timerFactory);
        sourceBuilder.add(this.browserSignals);
        sourceBuilder.add(this.timeHolder);
        sourceBuilder.add(this.idFactory);
        sourceBuilder.add(this.appSignals);
        sourceBuilder.add(this.inlineSessionSignals);
        sourceBuilder.add(this.cookieSignals);
        sourceBuilder.add(localeSource);
        sourceBuilder.add(this.storageSignals);
        sourceBuilder.add(this.deviceSignals);
        sourceBuilder.add(this.keySignals);
        sourceBuilder.add(this.appModuleSignals);
        this.signalSourceSet = sourceBuilder.build();
        // SignalAggregator reads the finished set, so the build call must come first.
        this.signalAggregator = new SignalAggregator<>(this.signalSourceSet);
        // Gathers the executors, the context-derived holders, stateInspector, nameProvider and the
        // aggregated signals. adLoaderFactory and sessionManager both use this builder.
        this.signalRequestBuilder = new SignalRequestBuilder(this.executorProvider, appComponent2.executorHolder, this.adapterHolder, this.stateInspector, this.packageInfoProvider, this.stringsProvider, this.clockHolder, this.nameProvider, this.signalAggregator);
        this.responseParser = new ResponseParser(appModule);
        Provider<ResponseExecutor> responseExecutor = appComponent2.responseExecutor;
        // Parsing goes through responseParser, and execution through the parent's responseExecutor
        // provider.
        this.responseHandler = new ResponseHandler(this.responseParser, responseExecutor);
        // Load chain: AdLoaderFactory feeds responseLoader, which feeds responseListeners, which
        // joins adEventListenerSet below.
        this.adLoaderFactory = new AdLoaderFactory(appModule, this.signalRequestBuilder, this.viewProvider, this.responseHandler, this.clockHolder);
        this.responseLoader = SingletonProvider.of(new BindingFactory(this.adLoaderFactory, this.clockHolder, 3));
        this.responseListeners = SingletonProvider.of(new ProviderFactory(this.responseLoader, background, 5));

        // The capacities match the contents: five single providers (sessionHolder,
        // listenerProvider, callbackProvider, sessionFactory, responseListeners) and two set
        // providers (taskRunner, eventSource).
        List adEventProviders = new ArrayList(5);
        List adEventSetProviders = new ArrayList(2);
        adEventProviders.add(this.sessionHolder);
        adEventProviders.add(this.listenerProvider);
        adEventProviders.add(this.callbackProvider);
        adEventSetProviders.add(this.taskRunner);
        adEventSetProviders.add(this.eventSource);
        adEventProviders.add(this.sessionFactory);
        adEventProviders.add(this.responseListeners);
        this.adEventListenerSet = new ProviderSet<>(adEventProviders, adEventSetProviders);
        // Emitter over all the ad event listeners. getBanner returns it and AdLoadCoordinator
        // takes it.
        this.callbacksProvider = SingletonProvider.of(new EmitterFactory(config, this.adEventListenerSet, 1));

        this.policyImpressions = new ImpressionFactory(spStore, this.policyProvider, 1);
        this.loaderImpressions = SingletonProvider.of(new SessionFactory(this.loaderProvider, background, 3));
        this.impressionTracker = SingletonProvider.of(new ImpressionTrackerFactory(appModule, this.keyProvider, appComponent2.executorHolder, this.clockHolder, appComponent2.adUnitSettings));
        this.trackerImpressions = SingletonProvider.of(new ImpressionListenerFactory(keyFactory, this.impressionTracker, 2));
        this.requestImpressions = SingletonProvider.of(new TrackerFactory(this.requestProvider, background, this.eventProvider, 1));
        this.taskImpressions = new InterceptorChain(spStore2, this.taskProvider);
        this.moduleImpressions = new ModuleListenerFactory(config, 1);
        this.storageImpressions = new ProviderFactory(this.storageProvider, background, 4);
        this.viewabilityTracker = new ViewabilityTracker(appModule, appComponent2.webViewFactory);
        this.viewabilityImpressions = SingletonProvider.of(new EventsFactory(this.viewabilityTracker, background, 5));

        // The capacities match the contents: six single providers (policy, loader, tracker,
        // request, storage and viewability impressions) and two set providers (taskImpressions,
        // moduleImpressions).
        List impressionProviders = new ArrayList(6);
        List impressionSetProviders = new ArrayList(2);
        impressionProviders.add(this.policyImpressions);
        impressionProviders.add(this.loaderImpressions);
        impressionProviders.add(this.trackerImpressions);
        impressionProviders.add(this.requestImpressions);
        impressionSetProviders.add(this.taskImpressions);
        impressionSetProviders.add(this.moduleImpressions);
        impressionProviders.add(this.storageImpressions);
        impressionProviders.add(this.viewabilityImpressions);
        this.impressionListenerSet = new ProviderSet<>(impressionProviders, impressionSetProviders);
        // One ImpressionEmitter shared by AdRenderFactory and NetworkRouter, so impressions from
        // both paths reach the same listener set.
        this.impressionEmitter = new ImpressionEmitter(this.impressionListenerSet);

        this.requestClicks = SingletonProvider.of(new EventDispatcher(this.requestProvider, background, this.eventProvider, 3));
        List clickProviders = new ArrayList(1);
        List clickSetProviders = Collections.emptyList();
        clickProviders.add(this.requestClicks);
        this.clickListenerSet = new ProviderSet<>(clickProviders, clickSetProviders);
        // clickListenerSet holds only requestClicks. ClickEmitter reads it, and AdRenderFactory
        // takes the emitter.
        this.clickEmitter = new ClickEmitter(this.clickListenerSet);

        // Takes both the impression emitter and the click emitter, so it must follow both sets.
        this.adRenderFactory = new AdRenderFactory(appComponent2.sdkInstance, appModule, appComponent2.executorHolder, this.keyProvider, signalFilter, this.impressionEmitter, this.clickEmitter);

        this.npaHandler = new MeasurementFactory(appComponent2.measurementSettings, 1);
        // The NPA handler sits in its own one-entry map keyed "setAppMeasurementNPA", separate
        // from the eight command handlers below. CommandRouter receives both maps.
        AbstractMap npaMap = new LinkedHashMap<>(CollectionSizes.capacityFor(1));
        Objects.requireNonNull(this.npaHandler, "provider");
        npaMap.put("setAppMeasurementNPA", this.npaHandler);
        this.npaHandlerMap = new ProviderMap<>(npaMap);

        this.cookieHandler = new CookieHandlerFactory(this.contextProvider, 0);
        this.renderInBrowserHandler = new RenderInBrowserHandler(appComponent2.browserSettings, 0);
        this.urlOptOutHandler = SingletonProvider.of(new OptOutFactory(this.clockHolder, 1));
        this.verticalOptOutHandler = new IdFactory(this.clockHolder, 0);
        this.consentConfigHandler = new ConsentConfigHandler(appModule, 0);
        this.inspectorGestureHandler = new HandlerFactory(appComponent2.storageSource, 0);
        this.testModeHandler = new TimerFactory(appComponent2.storageSource, 0);
        this.policyViolationsHandler = new PolicyViolationsFactory(appComponent2.storageSource, 0);

        // Handlers for the named configuration commands
        ProviderMapBuilder commandBuilder = new ProviderMapBuilder<>(8);
        // The 8 given to ProviderMapBuilder equals the eight put calls that follow, one for each
        // command name.
        commandBuilder.put("setCookie", this.cookieHandler);
        commandBuilder.put("setRenderInBrowser", this.renderInBrowserHandler);
        commandBuilder.put("contentUrlOptedOutSetting", this.urlOptOutHandler);
        commandBuilder.put("contentVerticalOptedOutSetting", this.verticalOptOutHandler);
        commandBuilder.put("setAppMeasurementConsentConfig", this.consentConfigHandler);
        commandBuilder.put("setInspectorGesture", this.inspectorGestureHandler);
        commandBuilder.put("setTestMode", this.testModeHandler);
        commandBuilder.put("setPolicyViolations", this.policyViolationsHandler);
        this.commandHandlerMap = commandBuilder.build();
        // Receives the NPA map and the command map as two separate arguments.
        this.commandRouter = new CommandRouter(this.npaHandlerMap, this.commandHandlerMap);

        this.adStatusTracker = new AdStatusTracker(appComponent2.statusClock, appComponent2.adUnitState, appComponent2.adStatusSource, appComponent2.signalConfig);
        this.cacheStateProvider = SingletonProvider.of(AdModule.CACHE_STATE_FACTORY);
        // Reads cacheStateProvider and adStatusTracker, both built just above. loadCoordinator and
        // requestComposer take the result.
        this.statusStoreProvider = SingletonProvider.of(new AdStatusStoreFactory(config, appComponent2.clock, this.adStatusTracker, this.cacheStateProvider));
        this.adOptionsProvider = new AdOptionsProvider(contextHolder);
        this.requestComposer = SingletonProvider.of(new RequestComposerFactory(this.statusStoreProvider, appComponent2.executorHolder, this.policyHolder, appComponent2.requestId, this.contextProvider, this.adOptionsProvider, appComponent2.clock, appComponent2.appSettings));

        // Lazy.of rather than ofNullable, because selfRef holds this and cannot be null.
        ValueFactory selfSupplier = Lazy.of(this.selfRef);
        this.selfInstance = (Lazy) selfSupplier;
        this.appOpenManager = SingletonProvider.of(new AppOpenFactory(appModule, scheduledExecutor, appComponent2.moduleFactory, 0));
        this.overlayFactory = new OverlayFactory(appComponent2.overlaySettings, 0);
        // Needs appOpenManager and overlayFactory, both built just before.
        this.rendererSession = SingletonProvider.of(new RendererSessionFactory(this.contextProvider, appComponent2.appSettings, this.appOpenManager, appComponent2.executorHolder, appComponent2.rendererSettings, this.dataProvider, this.overlayFactory));
        Provider<Executor> executor = appComponent2.executor;
        // Gets the Lazy over this component, plus AdModule.RENDER_TIMEOUT.
        this.rendererFactory = new RendererFactory(selfSupplier, this.contextProvider, executor, this.rendererSession, this.keyProvider, appComponent2.executorHolder, AdModule.RENDER_TIMEOUT, 1);

        AbstractMap rendererMap = new LinkedHashMap<>(CollectionSizes.capacityFor(1));
        Objects.requireNonNull(this.rendererFactory, "provider");
        // The only renderer, registered under "FirstPartyRendererAppOpenInterstitial".
        // rendererRegistry wraps this map, and loadCoordinator reads the registry.
        rendererMap.put("FirstPartyRendererAppOpenInterstitial", this.rendererFactory);
        this.rendererFactoryMap = new ProviderMap<>(rendererMap);
        this.rendererRegistry = SingletonProvider.of(new PolicyViolationsFactory(this.rendererFactoryMap, 2));

        Provider loadExecutor = appComponent2.loadExecutor;
        Provider rawScheduledExecutor = appComponent2.scheduledExecutor;
        // Joins the earlier chains: executorProvider, the status store, the event emitter,
        // requestComposer, the parent's load and scheduled executors, the renderer registry and
        // the cache state.
        this.loadCoordinator = new AdLoadCoordinator<>(this.executorProvider, this.statusStoreProvider, this.callbacksProvider, this.requestComposer, loadExecutor, this.rendererRegistry, rawScheduledExecutor, this.cacheStateProvider);

        // Same class as sessionHolder above, but built from spStore and policyProvider.
        this.policyLoadListeners = new SessionHolder(spStore, this.policyProvider, 0);
        this.loaderLoadListeners = SingletonProvider.of(new ConfigSourceFactory(this.loaderProvider, background, 3));
        List loadProviders = new ArrayList(2);
        List loadSetProviders = Collections.emptyList();
        loadProviders.add(this.policyLoadListeners);
        loadProviders.add(this.loaderLoadListeners);
        // Two single providers and no set providers; EmitterModuleFactory turns them into
        // loadEmitter.
        this.loadListenerSet = new ProviderSet<>(loadProviders, loadSetProviders);
        this.loadEmitter = SingletonProvider.of(new EmitterModuleFactory(this.loadListenerSet, 1));
        this.emptyInstance = (Lazy) Lazy.ofNullable(null);

        this.networkSettings = new NetworkSettings(appComponent2.appContextHolder);
        Provider<ArrayDeque<PendingRequest>> pendingRequests = appComponent2.pendingRequests;
        // One NetworkClient, shared by networkLoader and packageLoader and tied to the parent's
        // pending-request deque provider.
        this.networkClient = new NetworkClient(appComponent2.appContextHolder, executor, appComponent2.networkConfig, appComponent2.networkPolicy, pendingRequests);
        this.networkLoader = new NetworkLoader(this.networkSettings, this.networkClient);
        this.packageSettings = new PackageSettings(this.contextProvider);
        this.packageLoader = new PackageLoader(this.packageSettings, this.networkClient);
        this.networkAdapter = new NetworkAdapter(this.keyProvider, this.packageLoader, background, scheduledExecutor, this.viewProvider, 1);

        AbstractMap adapterMap = new LinkedHashMap<>(CollectionSizes.capacityFor(1));
        adapterMap.put("Network", this.networkAdapter);
        // The adapter map, keyed "Network", is held in a LazyProviderMap. NetworkRouter routes
        // through it and also reports through impressionEmitter.
        this.networkAdapterMap = new LazyProviderMap<>(adapterMap);
        this.networkRouter = new NetworkRouter(this.networkAdapterMap, this.impressionEmitter);

        // Final assembly for the ad handle: the render, command, load, network and signal pieces
        // plus emptyInstance. getAdapterHandle returns what this provider yields.
        this.sessionManager = SingletonProvider.of(new AdHandleFactory<>(this.adRenderFactory, this.keyProvider, this.executorProvider, this.commandRouter, this.loadCoordinator, this.loadEmitter, this.emptyInstance, this.networkLoader, this.signalRequestBuilder, this.networkRouter, this.cacheStateProvider));

        // From here on, the listener factories come in families keyed by their source: spStore2
        // with taskProvider, spStore with policyProvider, config alone, or loaderProvider,
        // requestProvider or responseLoader with the background executor.
        this.dismissListeners = new DismissFactory(spStore2, this.taskProvider, 1);
        this.moduleEvents = new ModuleEventFactory(config, 0);
        this.policyEmitter = new EmitterFactory(spStore, this.policyProvider, 0);
        this.closedListeners = new ClosedFactory(spStore2, this.taskProvider);
        this.moduleMeasurement = new MeasurementFactory(config, 8);
        this.policyCookies = new CookieSignalSource(spStore, this.policyProvider);
        this.clickThroughListeners = SingletonProvider.of(new LoaderFactory(this.loaderProvider, background, 2));
        this.taskTrackers = new TrackerFactory(spStore2, this.taskProvider);
        this.moduleState = new ModuleStateFactory(config, 0);
        this.moduleLoad = new ModuleLoadFactory(config, 1);
        this.metadataFactory = new MetadataFactory(spStore, this.policyProvider, 1);
        this.metadataListeners = SingletonProvider.of(new EventsFactory(this.loaderProvider, background, 3));
        this.taskNetwork = new NetworkFactory(spStore2, this.taskProvider);
        this.moduleCallbacks = new ModuleCallbackFactory(config, 0);
        this.moduleStateSecondary = new ModuleStateFactory(config, 1);
        this.moduleEventSource = new EventSourceFactory(config, 1);
        this.policyVisibility = SingletonProvider.of(new ListenerSetFactory(spStore, this.policyProvider));
        this.loaderVisibility = SingletonProvider.of(new ProviderFactory(this.loaderProvider, background, 3));
        this.requestVisibility = SingletonProvider.of(new AppOpenFactory(this.requestProvider, background, this.eventProvider, 3));
        this.taskVisibility = new VisibilityFactory(spStore2, this.taskProvider, background, 1);
        this.moduleFactory = new ModuleFactory(config, 2);
        this.moduleVisibility = new ModuleVisibilityFactory(config, 0);
        this.responseVisibility = SingletonProvider.of(new SessionFactory(this.responseLoader, background, 5));
        this.taskFailures = new AdapterFactory(spStore2, this.taskProvider);
        this.moduleFailures = new ModuleCallbackFactory(config, 1);

        // No single providers; the two failure factories enter as set providers.
        List failureProviders = Collections.emptyList();
        List failureSetProviders = new ArrayList(2);
        failureSetProviders.add(this.taskFailures);
        failureSetProviders.add(this.moduleFailures);
        this.failureListenerSet = new ProviderSet<>(failureProviders, failureSetProviders);
        // failureEmitter is built over that two-entry set.
        this.failureEmitter = SingletonProvider.of(new HandlerFactory(this.failureListenerSet, 2));
        this.moduleLoadFailures = new ModuleLoadFactory(config, 0);
        this.noOpListener = new NoOpListener();
        this.moduleResult = new ModuleResultFactory(config, 0);
        this.moduleEventsSecondary = new ModuleEventFactory(config, 1);

        List handlerProviders = Collections.emptyList();
        // One set provider, moduleEventsSecondary, and no single providers; failureHandler is
        // built from it.
        List handlerSetProviders = new ArrayList(1);
        handlerSetProviders.add(this.moduleEventsSecondary);
        this.failureHandlerSet = new ProviderSet<>(handlerProviders, handlerSetProviders);
        this.failureHandler = SingletonProvider.of(new EmitterModuleFactory(this.failureHandlerSet, 0));
        this.moduleResultSecondary = new ModuleResultFactory(config, 1);
        this.moduleListenersSecondary = new ModuleListenerFactory(config, 0);
    }

    @Override
    public final AdSignals createSignals() {
        // Computes the signals from the ContextHolder through the static helper on each call,
        // instead of keeping them in a field.
        return ContextKeyProvider.signalsFor(this.appContext);
    }

    @Override
    public final AdSessionComponent newAdSession(AdSpec adSpec, PlacementGroup placementGroup, request.AdParams params) {
        // Each call creates a new AdSessionComponentImpl with the parent component and this
        // component; nothing is cached here.
        return new AdSessionComponentImpl(parentComponent, this.selfRef, adSpec, placementGroup, params);
    }

    @Override
    public final AdHandle<AppOpenAd> getAdapterHandle() {
        // Returns whatever the get call on sessionManager yields.
        return this.sessionManager.get();
    }

    @Override
    public final AdEventEmitter getBanner() {
        // Returns the AdEventEmitter built over adEventListenerSet.
        return this.callbacksProvider.get();
    }

    @Override
    public final AppConfig getAppConfig() {
        // Plain field read on the ModuleConfig from the constructor; a null config would throw
        // NullPointerException here.
        return this.moduleConfig.appConfig;
    }

}
