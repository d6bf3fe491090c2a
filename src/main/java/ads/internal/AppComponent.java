/*
 * Builds and holds the object graph for one ad component: the constructor creates its factories
 * and providers in dependency order from the parent component's providers and its own arguments,
 * and stores them in final fields. Listener providers are gathered into set factories, each taking
 * one list of individual providers and one list of collection providers. Signal sources go into
 * one set read by SignalCollector, and setting handlers go into string-keyed maps joined by
 * SettingsRouter. Many of these converge on adLoaderHolderProvider, the main object handed out.
 * renderedAdProvider draws on the ad event listener set, and the component passes itself into the
 * app-open pipeline and into each new session.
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

public final class AppComponent extends ComponentBase {
    /**
     * Refers to this instance. Field initializers run before the constructor body, so self is
     * already set when InstanceFactory.create(self) wraps the component later in the constructor.
     */
    public final AppComponent self = this;
    /**
     * Parent component that supplies the shared providers the constructor reads (context module,
     * clock and time sources, executors, stores, ping sender). It is also handed to every
     * SessionImpl made by createSession.
     */
    public final AppComponent2 parentComponent;
    /**
     * Holds the contextSettings argument, which getConfigSnapshot reads. contextUtilities,
     * contextProvider, moduleInfoFactory and optionsInfoFactory are built over the same object.
     */
    public final ContextHolder settingsStore;
    /**
     * Holds the moduleConfig argument, whose lifecycleState field getLifecycleState returns.
     * renderedAdProvider, pipelineProvider and the module listener, key, playback, job, click and
     * option factories are built over the same object.
     */
    public final ModuleConfig lifecycleHelper;
    public final AppModule contextHolder;
    public final TimeModule clockProvider;
    /**
     * Every Provider-typed field except eventLogProvider and pendingIdProvider is assigned a
     * DoubleCheck.provider wrapper. Other factories receive that wrapper object, so consumers
     * given the same field share one provider.
     */
    public final Provider<RequestEnvironment> environmentProvider;
    public final SessionHolder eventLogger;
    public final StateHolder bundleFactory;
    public final Provider<String> userAgentProvider;
    public final Provider<RequestConfig> requestConfigProvider;
    public final InstanceFactory scopeHolder;
    public final Provider<TrackerState> trackerProvider;
    public final Provider<ListenerPair<AdEventListener>> trackerListenerProvider;
    public final Provider<EventAggregator> eventAggregatorProvider;
    public final Provider<EventLog> eventLogProvider;
    public final Provider<PingConfig> pingConfigProvider;
    public final Provider<PingRecorder> pingRecorderProvider;
    public final Provider<ListenerPair<AdEventListener>> eventLogListenerProvider;
    public final Provider<TaskTracker> taskTrackerProvider;
    public final TaskListenerFactory taskListenerFactory;
    public final ModuleListenerFactory moduleListenerFactory;
    public final Utilities contextUtilities;
    public final Provider<SettingsMonitor> settingsMonitorProvider;
    public final ExecutorBoundFactory settingsListenerFactory;
    public final Provider<StageTask> signalsTaskProvider;
    public final Provider<StageTask> rendererTaskProvider;
    public final MapFactory stageTasks;
    public final StageRouter stageRouter;
    public final Provider<Set<ListenerPair<StageListener>>> stageListenerSetProvider;
    public final SetFactory defaultSignalSet;
    public final Provider<DispatchTracker> dispatchTrackerProvider;
    public final SetFactory defaultFilterSet;
    public final Provider<FilterSet> filterSetProvider;
    public final Provider<ListenerPair<StageListener>> dispatchListenerProvider;
    public final NotificationFactory taskNotificationFactory;
    public final Provider<CacheStore> cacheStoreProvider;
    public final StoreAdapter storeAdapter;
    public final Provider<ListenerPair<StageListener>> cacheListenerProvider;
    public final SetFactory stageListenerSet;
    public final CompositeListener compositeListener;
    public final Provider<StageMonitor> stageMonitorProvider;
    public final Provider<Context> contextProvider;
    public final PackageManagerFactory packageManagerFactory;
    public final Provider<PackageInfo> packageInfoProvider;
    public final Provider<PendingResult<String>> pendingIdProvider;
    public final TimestampFactory timestampFactory;
    public final Provider<TimeSnapshot> timeSnapshotProvider;
    public final Provider<ParamsHolder> paramsHolderProvider;
    public final ParamsAdapter paramsAdapter;
    public final ParamsSignalFactory paramsSignalFactory;
    public final SourceSignalFactory sourceSignalFactory;
    public final JoinFactory joinSignalFactory;
    public final SetFactory clockFactorySet;
    public final UpdateFactory updateSignalFactory;
    public final DiagnosticsFactory diagnosticsFactory;
    public final NotifierFactory contextNotifierFactory;
    public final OptionFactory clockOptionFactory;
    public final ModuleInfoFactory moduleInfoFactory;
    public final NotifierFactory moduleInfoNotifierFactory;
    public final BinderFactory contextBinderFactory;
    public final BinderFactory packageBinderFactory;
    public final MetadataFactory scopeMetadataFactory;
    public final QueryFactory queryFactory;
    public final SettingsFactory contextSettingsFactory;
    public final Provider<PendingResult<String>> urlResultProvider;
    public final ListenerFactory urlListenerFactory;
    public final HandlerFactory executorHandlerFactory;
    public final SettingsFactory extendedContextSettingsFactory;
    public final OptionFactory executorOptionFactory;
    public final SignalFactory deviceSignalFactory;
    public final ModeFactory executorModeFactory;
    public final BinderFactory preferencesBinderFactory;
    public final DelayFactory clockDelayFactory;
    public final Provider<NetworkSnapshot> networkSnapshotProvider;
    public final ScheduledSignalFactory scheduledSignalFactory;
    public final JoinFactory contextJoinFactory;
    public final InstanceFactory eventQueueHolder;
    public final ValueFactory eventQueueValueFactory;
    public final Provider<String> defaultStringProvider;
    public final CompositeFactory userAgentCompositeFactory;
    public final ConnectivitySignalFactory connectivitySignalFactory;
    public final SettingsFactory adSettingsFactory;
    public final TimedSignalFactory timedSignalFactory;
    public final EnvironmentFactory executorEnvironmentFactory;
    public final ValueFactory contextValueFactory;
    public final SetFactory signalFactorySet;
    public final SignalCollector signalCollector;
    public final RequestParamsFactory requestParamsFactory;
    public final EnvironmentInfoFactory environmentInfoFactory;
    public final AsyncInfoFactory asyncInfoFactory;
    public final RequestJsonFactory requestJsonFactory;
    public final Provider<RequestJson> requestJsonProvider;
    public final Provider<ListenerPair<AdEventListener>> requestJsonListenerProvider;
    public final SetFactory adEventListenerSet;
    public final Provider<RenderedAd> renderedAdProvider;
    public final MediationFactory mediationFactory;
    public final Provider<ListenerPair<PrimaryListener>> trackerPrimaryListenerProvider;
    public final Provider<WorkHandler> workHandlerProvider;
    public final Provider<ListenerPair<PrimaryListener>> handlerBindingProvider;
    public final Provider<ListenerPair<PrimaryListener>> eventLogPrimaryListenerProvider;
    public final UpdateFactory taskUpdateFactory;
    public final LifecycleListenerFactory lifecycleListenerFactory;
    public final NotifierFactory settingsNotifierFactory;
    public final DeviceInfoFactory deviceInfoFactory;
    public final Provider<ListenerPair<PrimaryListener>> deviceInfoListenerProvider;
    public final SetFactory primaryListenerSet;
    public final PrimaryListeners primaryListeners;
    public final Provider<ListenerPair<SecondaryListener>> secondaryListenerProvider;
    public final SetFactory secondaryListenerSet;
    public final SecondaryListeners secondaryListeners;
    public final LoadRequestFactory loadRequestFactory;
    public final CallbackFactory measurementCallbackFactory;
    public final MapFactory measurementSettings;
    public final TextFactory cookieSettingFactory;
    public final PreferenceSettingFactory browserSettingFactory;
    public final Provider<SettingHandler> contentUrlSettingProvider;
    public final MetadataFactory contentVerticalSettingFactory;
    public final ConsentSettingFactory consentSettingFactory;
    public final OptionFactory inspectorSettingFactory;
    public final ModeFactory testModeSettingFactory;
    public final PolicySettingFactory policySettingFactory;
    public final MapFactory requestSettings;
    public final SettingsRouter settingsRouter;
    public final QueueMonitorFactory queueMonitorFactory;
    public final Provider<TimerState> timerStateProvider;
    public final Provider<Pipeline> pipelineProvider;
    public final OptionsInfoFactory optionsInfoFactory;
    public final Provider<AdRequestBuilder> adRequestBuilderProvider;
    public final InstanceFactory componentHolder;
    public final Provider<JobQueue> jobQueueProvider;
    public final PolicyFactory policyFactory;
    public final Provider<RendererService> rendererServiceProvider;
    public final PipelineFactory appOpenPipelineFactory;
    public final MapFactory rendererPipelines;
    public final Provider<LoaderRegistry<AdLoader>> loaderRegistryProvider;
    public final LoadCoordinatorFactory loadCoordinatorFactory;
    public final SessionHolder impressionSessionFactory;
    public final Provider<ListenerPair<ImpressionListener>> trackerImpressionListenerProvider;
    public final SetFactory impressionListenerSet;
    public final Provider<ImpressionListeners> impressionListenersProvider;
    public final InstanceFactory emptyHolder;
    public final ResponseFactory responseFactory;
    public final LoaderWorkerFactory loaderWorkerFactory;
    public final DispatchWorkerFactory dispatchWorkerFactory;
    public final BuildInfoFactory buildInfoFactory;
    public final ExtraWorkerFactory extraWorkerFactory;
    public final NetworkAdapterFactory networkAdapterFactory;
    public final ProviderMap networkAdapters;
    public final AdapterRegistryFactory adapterRegistryFactory;
    public final Provider<AdLoaderHolder<AdLoader>> adLoaderHolderProvider;
    public final MetricsListenerFactory metricsListenerFactory;
    public final ModuleEventFactory moduleEventFactory;
    public final HolderFactory paramsHolderFactory;
    public final QueueEventFactory queueEventFactory;
    public final CallbackFactory moduleCallbackFactory;
    public final ViewEventFactory viewEventFactory;
    public final Provider<ListenerPair<AppEventListener>> appEventListenerProvider;
    public final JobFactory taskJobFactory;
    public final ModuleClickFactory moduleClickFactory;
    public final CompositeFactory paramsCompositeFactory;
    public final Provider<ListenerPair<AdListener>> adListenerProvider;
    public final SignalFactory taskSignalFactory;
    public final ModulePlaybackFactory playbackStartFactory;
    public final ModuleKeyFactory moduleKeyFactory;
    public final ModulePlaybackFactory playbackEndFactory;
    public final ModuleListenerFactory moduleOverlayFactory;
    public final Provider<ListenerPair<OverlayListener>> overlayListenerProvider;
    public final Provider<ListenerPair<OverlayListener>> trackerOverlayListenerProvider;
    public final Provider<ListenerPair<OverlayListener>> eventLogOverlayListenerProvider;
    public final QueueHandlerFactory taskQueueHandlerFactory;
    public final ConfigValueFactory moduleConfigValueFactory;
    public final ModuleJobFactory moduleJobFactory;
    public final Provider<ListenerPair<OverlayListener>> requestJsonOverlayListenerProvider;
    public final ModuleJobFactory moduleJobCompletionFactory;
    public final EventFactory taskEventFactory;
    public final ModuleClickFactory moduleClickCompletionFactory;
    public final SetFactory videoListenerSet;
    public final Provider<VideoListeners> videoListenersProvider;
    public final ModuleKeyFactory moduleKeyEventFactory;
    public final DefaultListenerFactory defaultListenerFactory;
    public final ModuleOptionFactory moduleOptionFactory;
    public final ModuleEventFactory moduleEventCompletionFactory;
    public final SetFactory lifecycleListenerSet;
    public final Provider<LifecycleListeners> lifecycleListenersProvider;
    public final ModuleOptionFactory moduleOptionCompletionFactory;
    public final LifecycleListenerFactory moduleLifecycleFactory;

    /**
     * Assigns fields strictly in dependency order, because each factory receives the provider
     * objects themselves, not values. Any reordering must keep every input assigned before its
     * first use. serviceBundle and taskServiceBundle share a type, so swapping them is not caught
     * by the compiler. serviceBundle feeds the mediation, impression, params, view and overlay
     * factories, while taskServiceBundle is paired with taskTrackerProvider in each task-bound
     * factory.
     */
    public AppComponent(AppComponent2 parent, ServiceBundle serviceBundle, PlatformApi platformApi, HandlerModule handlerModule, ServiceBundle taskServiceBundle, ModuleConfig moduleConfig, ContextHolder contextSettings, OptionsModule optionsModule, ClockHandle clockHandle, EventQueue eventQueue) {
        this.parentComponent = parent;
        this.settingsStore = contextSettings;
        this.lifecycleHelper = moduleConfig;
        // contextHolder and clockProvider wrap the parent's context module and clock source. They
        // come first because the environment, aggregator, tracker and many signal factories below
        // take them.
        contextHolder = new AppModule(parent.contextModule);
        clockProvider = new TimeModule(parent.clockSourceProvider);
        environmentProvider = DoubleCheck.provider(new EnvironmentFactory(contextHolder, clockProvider, 6));
        // eventLogger pairs platformApi with environmentProvider and later becomes one of the five
        // individual contributions to adEventListenerSet.
        eventLogger = new SessionHolder(platformApi, environmentProvider, 1);
        this.bundleFactory = new StateHolder(contextHolder);
        // userAgentProvider is reused by requestConfigProvider, pingConfigProvider,
        // userAgentCompositeFactory and requestParamsFactory, so those four share one user-agent
        // source.
        this.userAgentProvider = DoubleCheck.provider(shared.StringProviders.userAgent);
        ExecutorModule executorModule = parent.executorModule;
        // requestConfigProvider is built before the tracker and the stage router, and later also
        // feeds rendererServiceProvider.
        requestConfigProvider = DoubleCheck.provider(new RequestConfigFactory(parent.contextModule, this.bundleFactory, executorModule, PlatformApi.versionFactory, this.userAgentProvider, 0));
        // clockHandle goes through the nullable creator. The result serves as a Factory for
        // trackerProvider and, after a cast that assumes an InstanceFactory comes back, as
        // scopeHolder for scopeMetadataFactory.
        Factory clockHandleFactory = InstanceFactory.createNullable(clockHandle);
        this.scopeHolder = (InstanceFactory) clockHandleFactory;
        // trackerProvider is the common source for the tracker-based listeners in the ad event,
        // primary, impression, app event, ad and overlay groups.
        trackerProvider = DoubleCheck.provider(new TrackerFactory(requestConfigProvider, clockHandleFactory, 3));
        // One shared executor factory is passed to the listener, notifier, binder, signal and
        // handler factories throughout the constructor.
        ExecutorFactory executorFactory = shared.SharedFactories.executor;
        trackerListenerProvider = DoubleCheck.provider(new ListenerFactory(trackerProvider, executorFactory, 5));
        this.eventAggregatorProvider = DoubleCheck.provider(new SettingsFactory(parent.eventStoreProvider, clockProvider, 4));
        // eventLogProvider is built through androidx.fragment.app.y0.i over the aggregator and the
        // parent's event store, rather than through DoubleCheck.provider.
        this.eventLogProvider = androidx.fragment.app.y0.i(this.eventAggregatorProvider, parent.eventStoreProvider, 3);
        this.pingConfigProvider = DoubleCheck.provider(new TextFactory(this.userAgentProvider, 3));
        // pingRecorderProvider combines the ping config with the parent's ping sender and clock.
        // It is paired with eventLogProvider in four listener providers: the ad event, primary,
        // secondary and overlay event-log listeners.
        this.pingRecorderProvider = DoubleCheck.provider(new SignalFactory(this.pingConfigProvider, parent.pingSenderProvider, clockProvider, 2));
        this.eventLogListenerProvider = DoubleCheck.provider(new AdapterFactory(this.eventLogProvider, executorFactory, this.pingRecorderProvider, 1));
        // taskTrackerProvider is built from the parent's task registry and application holder.
        // Nine task-bound factories below pair it with taskServiceBundle.
        this.taskTrackerProvider = DoubleCheck.provider(new TrackerFactory(parent.taskRegistryProvider, parent.applicationHolder, 5));
        this.taskListenerFactory = new TaskListenerFactory(taskServiceBundle, this.taskTrackerProvider, executorFactory, 0);
        moduleListenerFactory = new ModuleListenerFactory(moduleConfig, 0);
        // contextUtilities wraps contextSettings and is shared by the settings monitor, the time
        // snapshot, many signal factories, loadRequestFactory and adLoaderHolderProvider.
        this.contextUtilities = new Utilities(contextSettings);
        settingsMonitorProvider = DoubleCheck.provider(new SettingsFactory(parent.adSettingsProvider, this.contextUtilities, 6));
        this.settingsListenerFactory = new ExecutorBoundFactory(settingsMonitorProvider, executorFactory, 4);
        this.signalsTaskProvider = DoubleCheck.provider(shared.SharedFactories.signalsTask);
        rendererTaskProvider = DoubleCheck.provider(defaults.TaskFactories.renderer);
        int mapSizeHint = MapFactory.sizeHint;
        // Stage tasks keyed by pipeline stage.
        AbstractMap stageTaskMap = new LinkedHashMap<>(MapSizing.capacity(2));
        // LinkedHashMap keeps insertion order, so SIGNALS is iterated before RENDERER. The
        // capacity is computed for exactly these two entries.
        PipelineStage signalsStage = PipelineStage.SIGNALS;
        // requireNonNull throws with the message "provider" before a null provider could be stored
        // under its stage.
        Objects.requireNonNull(this.signalsTaskProvider, "provider");
        stageTaskMap.put(signalsStage, this.signalsTaskProvider);
        PipelineStage rendererStage = PipelineStage.RENDERER;
        Objects.requireNonNull(rendererTaskProvider, "provider");
        stageTaskMap.put(rendererStage, rendererTaskProvider);
        stageTasks = new MapFactory<>(stageTaskMap);
        // StageRouter combines requestConfigProvider with the stage-task map. The channel factory
        // wrapping it becomes one of the two collection contributions to stageListenerSet.
        stageRouter = new StageRouter(requestConfigProvider, stageTasks);
        stageListenerSetProvider = DoubleCheck.provider(new ChannelFactory(executorFactory, stageRouter, 2));
        int setSizeHint = SetFactory.sizeHint;
        // DefaultSignals is the only individual entry and no collections are contributed, so
        // defaultSignalSet has a single element source.
        List signalProviders = new ArrayList<>(1);
        List signalCollections = Collections.emptyList();
        signalProviders.add(DefaultSignals.INSTANCE);
        defaultSignalSet = new SetFactory<>(signalProviders, signalCollections);
        // dispatchTrackerProvider joins the shared event aggregator with the default signal set
        // and the parent's time source.
        dispatchTrackerProvider = DoubleCheck.provider(new EventFactory(this.eventAggregatorProvider, defaultSignalSet, parent.timeSourceProvider, 1));
        List filterProviders = new ArrayList<>(1);
        List filterCollections = Collections.emptyList();
        // This follows the same single-entry pattern as the signal set. defaultFilterSet is then
        // mapped with the ping config into filterSetProvider, which the dispatch listener uses.
        filterProviders.add(DefaultFilters.INSTANCE);
        defaultFilterSet = new SetFactory<>(filterProviders, filterCollections);
        filterSetProvider = DoubleCheck.provider(new MappingFactory(defaultFilterSet, this.pingConfigProvider, 6));
        dispatchListenerProvider = DoubleCheck.provider(new HandlerFactory(dispatchTrackerProvider, executorFactory, filterSetProvider, 1));
        taskNotificationFactory = new NotificationFactory(taskServiceBundle, this.taskTrackerProvider);
        cacheStoreProvider = DoubleCheck.provider(shared.SharedFactories.cacheStore);
        storeAdapter = new StoreAdapter(cacheStoreProvider);
        cacheListenerProvider = DoubleCheck.provider(new SettingsFactory(storeAdapter, executorFactory, 7));
        // Two individual providers (dispatch and cache listeners) and two collection providers
        // (the stage channel set and task notifications). The add calls interleave, but only the
        // order within each list matters.
        List stageListenerProviders = new ArrayList<>(2);
        List stageListenerCollections = new ArrayList<>(2);
        stageListenerCollections.add(stageListenerSetProvider);
        stageListenerProviders.add(dispatchListenerProvider);
        stageListenerCollections.add(taskNotificationFactory);
        stageListenerProviders.add(cacheListenerProvider);
        stageListenerSet = new SetFactory<>(stageListenerProviders, stageListenerCollections);
        // compositeListener fans out over stageListenerSet. stageMonitorProvider runs it with the
        // shared executor and the parent's scheduled executor, then feeds pendingIdProvider,
        // requestParamsFactory, loadCoordinatorFactory and adLoaderHolderProvider.
        compositeListener = new CompositeListener(stageListenerSet);
        Provider<ScheduledExecutorService> scheduledExecutor = parent.scheduledExecutorProvider;
        stageMonitorProvider = DoubleCheck.provider(new HandlerFactory(executorFactory, scheduledExecutor, compositeListener, 3));
        // contextProvider is built from contextSettings and contextHolder. packageManagerFactory
        // and packageInfoProvider are derived from it, and both later feed packageBinderFactory
        // and requestParamsFactory.
        contextProvider = DoubleCheck.provider(new ContextFactory(contextSettings, contextHolder, 0));
        packageManagerFactory = new PackageManagerFactory(contextProvider);
        packageInfoProvider = DoubleCheck.provider(new MappingFactory(contextProvider, packageManagerFactory, 5));
        pendingIdProvider = androidx.fragment.app.y0.i(stageMonitorProvider, contextProvider, 4);
        timestampFactory = new TimestampFactory(parent.clockSourceProvider);
        // The chain runs time snapshot, then params holder, then params adapter.
        // paramsHolderProvider is shared by paramsSignalFactory and by the mediation, impression
        // session, holder, view event, composite and overlay factories.
        timeSnapshotProvider = DoubleCheck.provider(new JobFactory(parent.timeSourceProvider, clockProvider, this.contextUtilities));
        paramsHolderProvider = DoubleCheck.provider(new BinderFactory(parent.timeSourceProvider, timeSnapshotProvider, 1));
        paramsAdapter = new ParamsAdapter(paramsHolderProvider);
        paramsSignalFactory = new ParamsSignalFactory(paramsAdapter, parent.applicationIdProvider, paramsHolderProvider, environmentProvider, this.contextUtilities, 0);
        sourceSignalFactory = new SourceSignalFactory(parent.signalSourceProvider, this.contextUtilities, contextHolder, parent.clockSourceProvider, 1);
        this.joinSignalFactory = new JoinFactory(parent.timeSourceProvider, this.contextUtilities, 4);
        // clockFactorySet holds the system clock as its one element. The same systemClock is
        // passed directly to the scheduled, connectivity and timed signal factories and to
        // loadRequestFactory.
        List clockProviders = new ArrayList<>(1);
        List clockCollections = Collections.emptyList();
        ClockFactory systemClock = shared.ClockFactories.system;
        clockProviders.add(systemClock);
        clockFactorySet = new SetFactory<>(clockProviders, clockCollections);
        updateSignalFactory = new UpdateFactory(executorFactory, contextHolder, clockFactorySet, 1);
        this.diagnosticsFactory = new DiagnosticsFactory(executorFactory, parent.networkStateProvider, parent.adCacheProvider, parent.locationProvider, 2);
        this.contextNotifierFactory = new NotifierFactory(contextProvider, executorFactory, 7);
        clockOptionFactory = new OptionFactory(clockFactorySet, 6);
        moduleInfoFactory = new ModuleInfoFactory(contextSettings);
        this.moduleInfoNotifierFactory = new NotifierFactory(executorFactory, moduleInfoFactory, 8);
        this.contextBinderFactory = new BinderFactory(contextHolder, executorFactory, 6);
        this.packageBinderFactory = new BinderFactory(packageManagerFactory, packageInfoProvider, 8);
        // This factory reads the clockHandle wrapper held in scopeHolder.
        this.scopeMetadataFactory = new MetadataFactory(this.scopeHolder, 3);
        queryFactory = new QueryFactory(executorFactory, this.contextUtilities, parent.executorModule, clockProvider, 1);
        this.contextSettingsFactory = new SettingsFactory(executorFactory, contextHolder, 8);
        this.urlResultProvider = DoubleCheck.provider(new EventFactory(parent.urlLoaderProvider, contextHolder, executorFactory, 2));
        this.urlListenerFactory = new ListenerFactory(this.urlResultProvider, executorFactory, 7);
        executorHandlerFactory = new HandlerFactory(executorFactory, contextHolder, parent.executorModule, 2);
        extendedContextSettingsFactory = new SettingsFactory(executorFactory, contextHolder, 11);
        executorOptionFactory = new OptionFactory(executorFactory, 7);
        this.deviceSignalFactory = new SignalFactory(parent.deviceInfoProvider, executorFactory, contextHolder, 3);
        executorModeFactory = new ModeFactory(executorFactory, 6);
        preferencesBinderFactory = new BinderFactory(executorFactory, parent.userPreferencesProvider, 7);
        clockDelayFactory = new DelayFactory(executorFactory, parent.clockSourceProvider, 3);
        // networkSnapshotProvider and the parent's network state provider are both handed to
        // scheduledSignalFactory.
        networkSnapshotProvider = DoubleCheck.provider(new MetadataFactory(parent.networkStateProvider, 2));
        scheduledSignalFactory = new ScheduledSignalFactory(parent.scheduledExecutorProvider, systemClock, parent.appStateProvider, contextProvider, this.contextUtilities, networkSnapshotProvider, parent.networkStateProvider);
        contextJoinFactory = new JoinFactory(executorFactory, contextHolder, 5);
        // eventQueue gets the same nullable wrapping as clockHandle. It is kept as
        // eventQueueHolder and read through eventQueueValueFactory in the signal set.
        Factory eventQueueFactory = InstanceFactory.createNullable(eventQueue);
        eventQueueHolder = (InstanceFactory) eventQueueFactory;
        eventQueueValueFactory = new ValueFactory(eventQueueFactory, 2);
        defaultStringProvider = DoubleCheck.provider(config.StringDefaults.defaultString);
        // Combines the user-agent provider with defaultStringProvider, and this combination
        // becomes one entry of the signal set.
        userAgentCompositeFactory = new CompositeFactory(this.userAgentProvider, defaultStringProvider, 1);
        connectivitySignalFactory = new ConnectivitySignalFactory(parent.connectivityProvider, this.contextUtilities, systemClock);
        adSettingsFactory = new SettingsFactory(executorFactory, parent.adSettingsProvider, 10);
        timedSignalFactory = new TimedSignalFactory(parent.scheduledExecutorProvider, systemClock, contextProvider, this.contextUtilities, parent.applicationHolder);
        executorEnvironmentFactory = new EnvironmentFactory(executorFactory, this.contextUtilities, 5);
        contextValueFactory = new ValueFactory(contextHolder, 1);
        // The builder is sized for the 32 add calls that follow and zero collection contributions.
        // Keep the first argument equal to the number of add calls.
        SetFactoryBuilder signalBuilder = new SetFactoryBuilder(32, 0);
        signalBuilder.add(paramsSignalFactory);
        signalBuilder.add(sourceSignalFactory);
        signalBuilder.add(this.joinSignalFactory);
        signalBuilder.add(updateSignalFactory);
        signalBuilder.add(this.diagnosticsFactory);
        signalBuilder.add(this.contextNotifierFactory);
        signalBuilder.add(clockOptionFactory);
        signalBuilder.add(this.moduleInfoNotifierFactory);
        signalBuilder.add(this.contextBinderFactory);
        signalBuilder.add(this.packageBinderFactory);
        signalBuilder.add(this.scopeMetadataFactory);
        signalBuilder.add(queryFactory);
        signalBuilder.add(this.contextSettingsFactory);
        signalBuilder.add(this.urlListenerFactory);
        signalBuilder.add(executorHandlerFactory);
        // parent.signalSourceProvider is added as a signal in its own right, and it is also the
        // source inside sourceSignalFactory.
        signalBuilder.add(parent.signalSourceProvider);
        signalBuilder.add(extendedContextSettingsFactory);
        signalBuilder.add(parent.extraSignalProvider);
        signalBuilder.add(executorOptionFactory);
        signalBuilder.add(this.deviceSignalFactory);
        signalBuilder.add(executorModeFactory);
        signalBuilder.add(preferencesBinderFactory);
        signalBuilder.add(clockDelayFactory);
        signalBuilder.add(scheduledSignalFactory);
        signalBuilder.add(contextJoinFactory);
        signalBuilder.add(eventQueueValueFactory);
        signalBuilder.add(userAgentCompositeFactory);
        signalBuilder.add(connectivitySignalFactory);
        signalBuilder.add(adSettingsFactory);
        signalBuilder.add(timedSignalFactory);
        signalBuilder.add(executorEnvironmentFactory);
        signalBuilder.add(contextValueFactory);
        // The built set is read only through signalCollector, which requestParamsFactory consumes.
        signalFactorySet = signalBuilder.build();
        signalCollector = new SignalCollector<>(signalFactorySet);
        // Combines stage monitor, package data, pending id, timestamp, user agent and collected
        // signals. requestJsonFactory and adLoaderHolderProvider both reuse this one factory.
        requestParamsFactory = new RequestParamsFactory(stageMonitorProvider, parent.executorModule, packageManagerFactory, this.bundleFactory, packageInfoProvider, pendingIdProvider, timestampFactory, this.userAgentProvider, signalCollector);
        environmentInfoFactory = new EnvironmentInfoFactory(contextHolder);
        asyncInfoFactory = new AsyncInfoFactory(environmentInfoFactory, parent.listeningExecutorProvider);
        requestJsonFactory = new RequestJsonFactory(contextHolder, requestParamsFactory, cacheStoreProvider, asyncInfoFactory, timestampFactory);
        // requestJsonProvider joins the JSON factory with timestamps and feeds both the ad event
        // listener and the overlay listener built from it.
        requestJsonProvider = DoubleCheck.provider(new JoinFactory(requestJsonFactory, timestampFactory, 3));
        requestJsonListenerProvider = DoubleCheck.provider(new NotifierFactory(requestJsonProvider, executorFactory, 5));
        // Five individual providers and two collection providers (the task and module listener
        // factories), matching the initial capacities of five and two.
        List adEventProviders = new ArrayList<>(5);
        List adEventCollections = new ArrayList<>(2);
        adEventProviders.add(eventLogger);
        adEventProviders.add(trackerListenerProvider);
        adEventProviders.add(this.eventLogListenerProvider);
        adEventCollections.add(this.taskListenerFactory);
        adEventCollections.add(moduleListenerFactory);
        adEventProviders.add(this.settingsListenerFactory);
        adEventProviders.add(requestJsonListenerProvider);
        adEventListenerSet = new SetFactory<>(adEventProviders, adEventCollections);
        // renderedAdProvider pairs moduleConfig with the full ad event listener set and is
        // returned by getRenderedAd and consumed by loadCoordinatorFactory.
        renderedAdProvider = DoubleCheck.provider(new HolderFactory(moduleConfig, adEventListenerSet, 1));
        mediationFactory = new MediationFactory(serviceBundle, paramsHolderProvider, 1);
        trackerPrimaryListenerProvider = DoubleCheck.provider(new ExecutorBoundFactory(trackerProvider, executorFactory, 3));
        // workHandlerProvider is then bound through handlerModule into handlerBindingProvider, one
        // of the primary listeners.
        workHandlerProvider = DoubleCheck.provider(new WorkHandlerFactory(contextHolder, this.contextUtilities, parent.executorModule, timestampFactory, parent.adCacheProvider));
        handlerBindingProvider = DoubleCheck.provider(new HandlerBindingFactory(handlerModule, workHandlerProvider, 2));
        eventLogPrimaryListenerProvider = DoubleCheck.provider(new SignalFactory(this.eventLogProvider, executorFactory, this.pingRecorderProvider, 1));
        taskUpdateFactory = new UpdateFactory(taskServiceBundle, this.taskTrackerProvider);
        lifecycleListenerFactory = new LifecycleListenerFactory(moduleConfig, 1);
        settingsNotifierFactory = new NotifierFactory(settingsMonitorProvider, executorFactory, 4);
        deviceInfoFactory = new DeviceInfoFactory(contextHolder, parent.deviceInfoProvider);
        this.deviceInfoListenerProvider = DoubleCheck.provider(new BinderFactory(deviceInfoFactory, executorFactory, 5));
        // Six individual providers and two collection providers (task updates and the module
        // lifecycle listener). primaryListeners is passed to both loadRequestFactory and
        // adapterRegistryFactory.
        List primaryProviders = new ArrayList<>(6);
        List primaryCollections = new ArrayList<>(2);
        primaryProviders.add(mediationFactory);
        primaryProviders.add(trackerPrimaryListenerProvider);
        primaryProviders.add(handlerBindingProvider);
        primaryProviders.add(eventLogPrimaryListenerProvider);
        primaryCollections.add(taskUpdateFactory);
        primaryCollections.add(lifecycleListenerFactory);
        primaryProviders.add(settingsNotifierFactory);
        primaryProviders.add(this.deviceInfoListenerProvider);
        this.primaryListenerSet = new SetFactory<>(primaryProviders, primaryCollections);
        primaryListeners = new PrimaryListeners(this.primaryListenerSet);
        // The secondary group has a single individual provider, an event-log listener paired with
        // the ping recorder, and no collections.
        secondaryListenerProvider = DoubleCheck.provider(new NotificationFactory(this.eventLogProvider, executorFactory, this.pingRecorderProvider, 3));
        List secondaryProviders = new ArrayList<>(1);
        List secondaryCollections = Collections.emptyList();
        secondaryProviders.add(secondaryListenerProvider);
        secondaryListenerSet = new SetFactory<>(secondaryProviders, secondaryCollections);
        secondaryListeners = new SecondaryListeners(secondaryListenerSet);
        // loadRequestFactory is the point where the primary and secondary listener groups meet,
        // alongside the application holder, context and system clock.
        loadRequestFactory = new LoadRequestFactory(parent.applicationHolder, contextHolder, parent.executorModule, this.contextUtilities, systemClock, primaryListeners, secondaryListeners);
        this.measurementCallbackFactory = new CallbackFactory(parent.measurementModule, 1);
        // The measurement map has one entry, keyed "setAppMeasurementNPA". requireNonNull rejects
        // a null callback factory before the put.
        AbstractMap measurementMap = new LinkedHashMap<>(MapSizing.capacity(1));
        Objects.requireNonNull(this.measurementCallbackFactory, "provider");
        measurementMap.put("setAppMeasurementNPA", this.measurementCallbackFactory);
        this.measurementSettings = new MapFactory<>(measurementMap);
        cookieSettingFactory = new TextFactory(contextProvider, 0);
        browserSettingFactory = new PreferenceSettingFactory(parent.userPreferencesProvider, 0);
        contentUrlSettingProvider = DoubleCheck.provider(new TimestampSettingFactory(timestampFactory, 1));
        contentVerticalSettingFactory = new MetadataFactory(timestampFactory, 0);
        this.consentSettingFactory = new ConsentSettingFactory(contextHolder, 0);
        this.inspectorSettingFactory = new OptionFactory(parent.adSettingsProvider, 0);
        this.testModeSettingFactory = new ModeFactory(parent.adSettingsProvider, 0);
        policySettingFactory = new PolicySettingFactory(parent.adSettingsProvider, 0);
        // Sized for the eight keys put below. SettingsRouter receives this map together with
        // measurementSettings.
        MapFactoryBuilder settingsBuilder = new MapFactoryBuilder<>(8);
        settingsBuilder.put("setCookie", cookieSettingFactory);
        settingsBuilder.put("setRenderInBrowser", browserSettingFactory);
        settingsBuilder.put("contentUrlOptedOutSetting", contentUrlSettingProvider);
        settingsBuilder.put("contentVerticalOptedOutSetting", contentVerticalSettingFactory);
        settingsBuilder.put("setAppMeasurementConsentConfig", this.consentSettingFactory);
        settingsBuilder.put("setInspectorGesture", this.inspectorSettingFactory);
        settingsBuilder.put("setTestMode", this.testModeSettingFactory);
        settingsBuilder.put("setPolicyViolations", policySettingFactory);
        this.requestSettings = settingsBuilder.build();
        settingsRouter = new SettingsRouter(this.measurementSettings, this.requestSettings);
        // The queue monitor combines the parent's request queue, session counter, event bus and
        // ping sender. pipelineProvider uses it with moduleConfig, the time source and
        // timerStateProvider.
        this.queueMonitorFactory = new QueueMonitorFactory(parent.requestQueueProvider, parent.sessionCounterProvider, parent.eventBusProvider, parent.pingSenderProvider);
        // timerStateProvider is shared by pipelineProvider, loadCoordinatorFactory and
        // adLoaderHolderProvider.
        timerStateProvider = DoubleCheck.provider(PlatformApi.timerFactory);
        pipelineProvider = DoubleCheck.provider(new PipelineFactory(moduleConfig, parent.timeSourceProvider, this.queueMonitorFactory, timerStateProvider));
        optionsInfoFactory = new OptionsInfoFactory(contextSettings);
        this.adRequestBuilderProvider = DoubleCheck.provider(new AdRequestBuilderFactory(pipelineProvider, parent.executorModule, paramsAdapter, parent.applicationIdProvider, contextProvider, optionsInfoFactory, parent.timeSourceProvider, parent.urlLoaderProvider));
        // self is wrapped with the non-nullable creator, and this wrapper is what gives
        // appOpenPipelineFactory access to this component.
        Factory componentFactory = InstanceFactory.create(self);
        this.componentHolder = (InstanceFactory) componentFactory;
        // jobQueueProvider and policyFactory feed rendererServiceProvider, which also takes
        // requestConfigProvider and the parent's network and URL loader providers.
        jobQueueProvider = DoubleCheck.provider(new JobQueueFactory(contextHolder, parent.scheduledExecutorProvider, parent.configValueFactory, 0));
        policyFactory = new PolicyFactory(parent.policyModule, 0);
        rendererServiceProvider = DoubleCheck.provider(new RendererServiceFactory(contextProvider, parent.urlLoaderProvider, jobQueueProvider, parent.executorModule, parent.networkModule, requestConfigProvider, policyFactory));
        Provider<Executor> executor = parent.executorProvider;
        appOpenPipelineFactory = new PipelineFactory(componentFactory, contextProvider, executor, rendererServiceProvider, 4);
        // The renderer pipeline map has one key, "FirstPartyRendererAppOpen", and
        // loaderRegistryProvider is built from it.
        AbstractMap pipelineMap = new LinkedHashMap<>(MapSizing.capacity(1));
        Objects.requireNonNull(appOpenPipelineFactory, "provider");
        pipelineMap.put("FirstPartyRendererAppOpen", appOpenPipelineFactory);
        rendererPipelines = new MapFactory<>(pipelineMap);
        loaderRegistryProvider = DoubleCheck.provider(new PolicySettingFactory(rendererPipelines, 2));
        Provider rendererProvider = parent.rendererProvider;
        Provider scheduledExecutorProvider = parent.scheduledExecutorProvider;
        // loadCoordinatorFactory ties together the stage monitor, pipeline, rendered ad, request
        // builder, renderer, loader registry, scheduled executor and timer state.
        loadCoordinatorFactory = new LoadCoordinatorFactory<>(stageMonitorProvider, pipelineProvider, renderedAdProvider, this.adRequestBuilderProvider, rendererProvider, loaderRegistryProvider, scheduledExecutorProvider, timerStateProvider);
        impressionSessionFactory = new SessionHolder(serviceBundle, paramsHolderProvider, 0);
        trackerImpressionListenerProvider = DoubleCheck.provider(new MappingFactory(trackerProvider, executorFactory, 3));
        // Two individual providers (the impression session and the tracker impression listener)
        // and no collections. impressionListenersProvider aggregates them for
        // adLoaderHolderProvider.
        List impressionProviders = new ArrayList<>(2);
        List impressionCollections = Collections.emptyList();
        impressionProviders.add(impressionSessionFactory);
        impressionProviders.add(trackerImpressionListenerProvider);
        impressionListenerSet = new SetFactory<>(impressionProviders, impressionCollections);
        impressionListenersProvider = DoubleCheck.provider(new ListenerAggregateFactory(impressionListenerSet, 1));
        // emptyHolder is built from a literal null and fills one argument slot of
        // adLoaderHolderProvider.
        emptyHolder = (InstanceFactory) InstanceFactory.createNullable(null);
        responseFactory = new ResponseFactory(parent.contextModule);
        Provider<ArrayDeque<PendingRequest>> pendingRequests = parent.pendingRequestsProvider;
        // loaderWorkerFactory is shared by dispatchWorkerFactory and extraWorkerFactory, so both
        // workers sit on the same parent storage, cache and pending-request queue.
        loaderWorkerFactory = new LoaderWorkerFactory(parent.contextModule, parent.executorProvider, parent.cacheModule, parent.storageModule, pendingRequests);
        dispatchWorkerFactory = new DispatchWorkerFactory(responseFactory, loaderWorkerFactory);
        buildInfoFactory = new BuildInfoFactory(contextProvider);
        extraWorkerFactory = new ExtraWorkerFactory(buildInfoFactory, loaderWorkerFactory);
        networkAdapterFactory = new NetworkAdapterFactory(this.contextUtilities, extraWorkerFactory, executorFactory, parent.scheduledExecutorProvider, cacheStoreProvider, 1);
        // The adapter map has the single key "Network". adapterRegistryFactory pairs it with
        // primaryListeners.
        AbstractMap networkMap = new LinkedHashMap<>(MapSizing.capacity(1));
        networkMap.put("Network", networkAdapterFactory);
        networkAdapters = new ProviderMap<>(networkMap);
        adapterRegistryFactory = new AdapterRegistryFactory(networkAdapters, primaryListeners);
        // This is the final assembly that getAdLoaderHolder serves. None of the factories assigned
        // after this line is passed to it.
        adLoaderHolderProvider = DoubleCheck.provider(new AdLoaderHolderFactory<>(loadRequestFactory, this.contextUtilities, stageMonitorProvider, settingsRouter, loadCoordinatorFactory, impressionListenersProvider, emptyHolder, dispatchWorkerFactory, requestParamsFactory, adapterRegistryFactory, timerStateProvider));
        metricsListenerFactory = new MetricsListenerFactory(taskServiceBundle, this.taskTrackerProvider, 1);
        moduleEventFactory = new ModuleEventFactory(moduleConfig, 0);
        paramsHolderFactory = new HolderFactory(serviceBundle, paramsHolderProvider, 0);
        queueEventFactory = new QueueEventFactory(taskServiceBundle, this.taskTrackerProvider);
        moduleCallbackFactory = new CallbackFactory(moduleConfig, 8);
        viewEventFactory = new ViewEventFactory(serviceBundle, paramsHolderProvider, 1);
        appEventListenerProvider = DoubleCheck.provider(new BinderFactory(trackerProvider, executorFactory, 3));
        taskJobFactory = new JobFactory(taskServiceBundle, this.taskTrackerProvider);
        moduleClickFactory = new ModuleClickFactory(moduleConfig, 0);
        paramsCompositeFactory = new CompositeFactory(serviceBundle, paramsHolderProvider);
        adListenerProvider = DoubleCheck.provider(new TrackerFactory(trackerProvider, executorFactory, 2));
        taskSignalFactory = new SignalFactory(taskServiceBundle, this.taskTrackerProvider);
        playbackStartFactory = new ModulePlaybackFactory(moduleConfig, 0);
        this.moduleKeyFactory = new ModuleKeyFactory(moduleConfig, 1);
        this.playbackEndFactory = new ModulePlaybackFactory(moduleConfig, 1);
        moduleOverlayFactory = new ModuleListenerFactory(moduleConfig, 1);
        overlayListenerProvider = DoubleCheck.provider(new ChannelFactory(serviceBundle, paramsHolderProvider));
        trackerOverlayListenerProvider = DoubleCheck.provider(new NotifierFactory(trackerProvider, executorFactory, 3));
        eventLogOverlayListenerProvider = DoubleCheck.provider(new JobQueueFactory(this.eventLogProvider, executorFactory, this.pingRecorderProvider, 3));
        this.taskQueueHandlerFactory = new QueueHandlerFactory(taskServiceBundle, this.taskTrackerProvider, executorFactory, 1);
        moduleConfigValueFactory = new ConfigValueFactory(moduleConfig, 2);
        this.moduleJobFactory = new ModuleJobFactory(moduleConfig, 0);
        requestJsonOverlayListenerProvider = DoubleCheck.provider(new ExecutorBoundFactory(requestJsonProvider, executorFactory, 5));
        this.moduleJobCompletionFactory = new ModuleJobFactory(moduleConfig, 1);
        taskEventFactory = new EventFactory(taskServiceBundle, this.taskTrackerProvider);
        this.moduleClickCompletionFactory = new ModuleClickFactory(moduleConfig, 1);
        // The video group has no individual providers and two collection contributions, task
        // events and module click completions.
        List videoProviders = Collections.emptyList();
        List videoCollections = new ArrayList<>(2);
        videoCollections.add(taskEventFactory);
        videoCollections.add(this.moduleClickCompletionFactory);
        videoListenerSet = new SetFactory<>(videoProviders, videoCollections);
        videoListenersProvider = DoubleCheck.provider(new OptionFactory(videoListenerSet, 2));
        moduleKeyEventFactory = new ModuleKeyFactory(moduleConfig, 0);
        defaultListenerFactory = new DefaultListenerFactory();
        moduleOptionFactory = new ModuleOptionFactory(moduleConfig, 0);
        moduleEventCompletionFactory = new ModuleEventFactory(moduleConfig, 1);
        // The lifecycle group has no individual providers and a single collection contribution,
        // moduleEventCompletionFactory.
        List lifecycleProviders = Collections.emptyList();
        List lifecycleCollections = new ArrayList<>(1);
        lifecycleCollections.add(moduleEventCompletionFactory);
        lifecycleListenerSet = new SetFactory<>(lifecycleProviders, lifecycleCollections);
        lifecycleListenersProvider = DoubleCheck.provider(new ListenerAggregateFactory(lifecycleListenerSet, 0));
        moduleOptionCompletionFactory = new ModuleOptionFactory(moduleConfig, 1);
        moduleLifecycleFactory = new LifecycleListenerFactory(moduleConfig, 0);
    }

    @Override
    public final ConfigSnapshot getConfigSnapshot() {
        return Utilities.snapshot(settingsStore);
    }

    @Override
    public final LifecycleState getLifecycleState() {
        return lifecycleHelper.lifecycleState;
    }

    @Override
    public final Session createSession(SessionRequest request, SessionOptions options) {
        return new SessionImpl(parentComponent, self, request, options);
    }

    @Override
    public final AdLoaderHolder<AdLoader> getAdLoaderHolder() {
        return adLoaderHolderProvider.get();
    }

    @Override
    public final RenderedAd getRenderedAd() {
        return renderedAdProvider.get();
    }
}
