/*
 * Builds the SDK's object graph from five arguments: an app context, an app id, a config, a
 * Retrofit instance and a navigator. Callers get a Factory, call create, and then either ask the
 * component for ready objects or pass existing objects to the inject methods. Objects are built in
 * two ways. During construction, initialize fills a chain of provider fields in dependency order,
 * and three of them are read later. The other accessor methods call constructors or module methods
 * directly, so each call builds a new object tree from the stored arguments and modules.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase_MembersInjector;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore_Factory;
import com.zenvitec.buzzad.benefit.core.VersionContext_Factory;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader_MembersInjector;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher_Factory;
import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.AdRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.EventUrlRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory_Factory;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager_Factory;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase_Factory;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPreferenceStore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.BIFamiliesPolicyNetworkBlocker;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl;
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource;
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyRemoteDataSource;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigImpl;
import com.zenvitec.buzzbenefit.PrivacyPolicyManager;
import com.zenvitec.lib.apiclient.ApiClientModule;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideSessionServiceApiFactory;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideUnitServiceApiFactory;
import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi;
import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi;
import com.zenvitec.lib.auth.AuthUseCase;
import com.zenvitec.lib.session.SessionModule;
import com.zenvitec.lib.session.SessionModule_ProvideParamsBuilderFactory;
import com.zenvitec.lib.session.SessionModule_ProvideSessionMapperFactory;
import com.zenvitec.lib.session.SessionModule_ProvideSessionRequestMapperFactory;
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache;
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache_Factory;
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl;
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl_Factory;
import com.zenvitec.lib.session.data.source.SessionCacheDataSource;
import com.zenvitec.lib.session.data.source.SessionCacheDataSource_Factory;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource_Factory;
import com.zenvitec.lib.session.domain.SessionUseCase;
import com.zenvitec.lib.session.domain.SessionUseCase_Factory;
import com.zenvitec.lib.unit.UnitModule;
import com.zenvitec.lib.unit.UnitModule_ProvideIoSchedulerFactory;
import com.zenvitec.lib.unit.UnitModule_ProvideMainSchedulerFactory;
import com.zenvitec.lib.unit.data.UnitLocalDataSource;
import com.zenvitec.lib.unit.data.UnitRepositoryImpl;
import com.zenvitec.lib.unit.data.cache.MemoryCache;
import com.zenvitec.lib.unit.data.mapper.BenefitSettingsMapper;
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper;
import com.zenvitec.lib.unit.data.mapper.LockScreenSettingsMapper;
import com.zenvitec.lib.unit.data.mapper.UnitMapper;
import com.zenvitec.lib.unit.data.mapper.UnitTypeMapper;
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase;
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase;

import of.a_2;

import retrofit2.Retrofit;

import ud.e;

/**
 * Holds only static entry points. All state lives in the BuzzAdBenefitBaseComponentImpl that
 * Factory.create returns.
 */
public final class DaggerBuzzAdBenefitBaseComponent {
    /**
     * Returns a new Factory on every call. Factory has no fields, so any instance gives the same
     * result.
     */
    public static BuzzAdBenefitBaseComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Turns the five create arguments into one component. This is the only path in this class that
     * supplies the three modules.
     */
    public static final class Factory implements BuzzAdBenefitBaseComponent.Factory {
        @Override
        public BuzzAdBenefitBaseComponent create(Context appContext, String appId, BuzzAdBenefitBaseConfig config, Retrofit retrofit, BuzzAdNavigator navigator) {
            // appContext, appId, config and retrofit are each passed through e.b before
            // construction. The navigator is not, so it reaches the component and feedLink exactly
            // as given.
            e.b(appContext);
            e.b(appId);
            e.b(config);
            e.b(retrofit);
            // Creates the three modules with no-argument constructors, so each component has its
            // own ApiClientModule, SessionModule and UnitModule. These are later passed to the
            // module factory methods.
            return new BuzzAdBenefitBaseComponentImpl(new ApiClientModule(), new SessionModule(), new UnitModule(), appContext, appId, config, retrofit, navigator);
        }
    }

    /**
     * Keeps the create arguments in final fields. The constructor runs initialize, so every
     * provider field is set before any accessor can be called on a finished instance.
     */
    public static final class BuzzAdBenefitBaseComponentImpl implements com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent {
        public final BuzzAdBenefitBaseComponentImpl self = this;

        /**
         * Asks the module's provideDataStore for a DataStore on every call. authManager2 uses
         * this. The core gets its DataStore through dataStoreProvider instead.
         */
        public final DataStore dataStore() {
            return BuzzAdBenefitBaseModule_ProvideDataStoreFactory.provideDataStore(this.context, this.appId);
        }

        /**
         * Each call goes back to the module's provideSharedPreferences with context and appId. It
         * feeds three readers: the privacy local data source, the session cache and the
         * notification preference store.
         */
        public final SharedPreferences sharedPreferences() {
            return BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.provideSharedPreferences(this.context, this.appId);
        }

        /**
         * Privacy grant data read and written locally goes through the SharedPreferences from
         * sharedPreferences().
         */
        public final PrivacyPolicyLocalDataSource privacyPolicyLocalDataSource() {
            return new PrivacyPolicyLocalDataSource(this.sharedPreferences());
        }

        /**
         * Reads buzzAdBenefitCoreProvider, which only initialize sets, so this works only after
         * construction has finished. unitManager, fetchAdUseCase and
         * getBIFamiliesPolicyNetworkBlocker all call it, and each call builds a new use case.
         */
        public final IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase() {
            return BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory.provideIsRestrictedByFamiliesPolicyUseCase((BuzzAdBenefitCore) this.buzzAdBenefitCoreProvider.get());
        }

        /**
         * Part of the direct session path that feeds authManager2. The provider path in initialize
         * builds the same chain separately.
         */
        public final SessionCacheDataSource sessionCacheDataSource() {
            return new SessionCacheDataSource(this.sessionSharedPreferenceCache());
        }

        /**
         * Wraps a new MemoryCache on every call. unitManager reaches this twice, once through
         * fetchBenefitUnitUseCase and once through getBenefitUnitUseCase, so its two use cases sit
         * on separate repositories with separate caches.
         */
        public final UnitLocalDataSource unitLocalDataSource() {
            return new UnitLocalDataSource(new MemoryCache());
        }

        /**
         * The BenefitSettingsMapper here is the imported one from the unit data-mapper package.
         * unitManager uses a different class of the same simple name from the core unit package.
         */
        public final UnitMapper unitMapper() {
            return new UnitMapper(new BenefitSettingsMapper(), new LockScreenSettingsMapper(), new UnitTypeMapper());
        }

        /**
         * Builds the unit repository from five parts: the unit API from Retrofit, a fresh
         * in-memory local source, the IO scheduler from UnitModule, a fresh UnitMapper and a new
         * ErrorTypeMapper.
         */
        public final UnitRepositoryImpl unitRepositoryImpl() {
            return new UnitRepositoryImpl(this.unitServiceApi(), this.unitLocalDataSource(), UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(this.unitModule), this.unitMapper(), new ErrorTypeMapper());
        }

        /**
         * Each call builds a full new chain: grant use case, then repository, then a remote source
         * on Retrofit plus a local source on SharedPreferences.
         */
        @Override
        public PrivacyPolicyManager privacyPolicyManager() {
            return new PrivacyPolicyManager(this.privacyPolicyGrantUseCase());
        }

        /**
         * The first argument uses the fully qualified core BenefitSettingsMapper to tell it apart
         * from the imported unit-library class with the same name.
         */
        @Override
        public UnitManager unitManager() {
            return new UnitManager(new com.zenvitec.buzzad.benefit.core.unit.BenefitSettingsMapper(), this.fetchBenefitUnitUseCase(), this.getBenefitUnitUseCase(), this.isRestrictedByFamiliesPolicyUseCase());
        }

        /**
         * Provider fields are assigned only in initialize and stay null until the constructor
         * reaches that call. Of all of them, only buzzAdBenefitCoreProvider, adDataSourceProvider
         * and buzzCoviAgentProvider2 are read outside initialize. The rest exist only as inputs to
         * later factory create calls.
         */
        public a_2 contextProvider;
        public a_2 appIdProvider;
        public a_2 dataStoreProvider;
        public a_2 buzzAdBenefitCoreProvider;
        /**
         * The direct builder methods read these stored arguments and modules, not the provider
         * fields.
         */
        public final BuzzAdBenefitBaseConfig config;
        public final Context context;
        public final String appId;
        public final Retrofit retrofit;
        public final ApiClientModule apiClientModule;
        public final SessionModule sessionModule;
        public final UnitModule unitModule;
        /**
         * Never read except by feedLink.
         */
        public final BuzzAdNavigator navigator;

        /**
         * Assigns every final field before calling initialize. This means initialize and the
         * builder methods see the same argument objects, and initialize also receives them as
         * parameters.
         */
        public BuzzAdBenefitBaseComponentImpl(ApiClientModule apiClientModuleParam, SessionModule sessionModuleParam, UnitModule unitModuleParam, Context appContextParam, String appIdParam, BuzzAdBenefitBaseConfig configParam, Retrofit retrofitParam, BuzzAdNavigator navigatorParam) {
            this.config = configParam;
            this.context = appContextParam;
            this.appId = appIdParam;
            this.retrofit = retrofitParam;
            this.apiClientModule = apiClientModuleParam;
            this.sessionModule = sessionModuleParam;
            this.unitModule = unitModuleParam;
            this.navigator = navigatorParam;
            this.initialize(apiClientModuleParam, sessionModuleParam, unitModuleParam, appContextParam, appIdParam, configParam, retrofitParam, navigatorParam);
        }

        /**
         * This chain runs from shared preferences to the session cache to the session cache data
         * source. Each field is built from the one above it.
         */
        public a_2 sharedPreferencesProvider3;
        public a_2 sessionSharedPreferenceCacheProvider;
        public a_2 sessionCacheDataSourceProvider;

        /**
         * Each provider below is created from providers set earlier in initialize. Reordering the
         * assignments would pass a still-null field into a factory create call.
         */
        public a_2 retrofitProvider;
        public a_2 sessionServiceApiProvider;
        public a_2 sessionMapperProvider;
        public a_2 sessionRequestMapperProvider;
        public a_2 paramsBuilderProvider;
        public a_2 sessionRemoteDataSourceProvider;
        public a_2 sessionRepositoryProvider;
        public a_2 sessionUseCaseProvider;
        public a_2 authUseCaseProvider2;
        public a_2 configProvider2;
        public a_2 authManagerProvider2;
        public a_2 versionContextProvider;
        public a_2 headerBuilderProvider2;
        public a_2 campaignEventHttpClientProvider;
        public a_2 eventUrlDataSourceRetrofitProvider;
        public a_2 eventUrlRepositoryImplProvider3;
        public a_2 requestEventUrlUseCaseProvider;
        public a_2 rewardDataSourceRetrofitProvider;
        public a_2 rewardRepositoryImplProvider;
        public a_2 requestRewardUseCaseProvider;
        public a_2 requestRewardEventUseCaseProvider;
        public a_2 requestConversionCheckUseCaseProvider;
        public a_2 requestRewardCheckStatusUseCaseProvider;
        public a_2 campaignEventDispatcherProvider;
        public a_2 videoEventHttpClientProvider;
        public a_2 videoDataSourceRetrofitProvider;
        public a_2 videoRepositoryImplProvider;
        public a_2 fetchVideoUseCaseProvider;
        public a_2 videoPlayTimeDataSourceRetrofitProvider;
        public a_2 videoPlayTimeRepositoryImplProvider;
        public a_2 fetchVideoPlayTimeUseCaseProvider;
        public a_2 videoPostbackDataSourceRetrofitProvider;
        public a_2 videoPostbackRepositoryImplProvider;
        public a_2 sendPostbackUseCaseProvider;
        public a_2 videoEventDispatcherProvider;
        public a_2 adRemoteDataSourceRetrofitProvider;
        public a_2 adDataSourceProvider;
        public a_2 buzzCoviAgentProvider2;

        // Wires up the provider graph; the core, ad data source and covi agent are cached singletons.
        @SuppressWarnings("unchecked")
        public final void initialize(final ApiClientModule apiClientModuleParam, final SessionModule sessionModuleParam, final UnitModule unitModuleParam, final Context appContextParam, final String appIdParam, final BuzzAdBenefitBaseConfig configParam, final Retrofit retrofitParam, final BuzzAdNavigator navigatorParam) {
            // Wraps the raw context and appId with ud.c_2.a. Almost every later factory takes
            // these two fields, so they are set first.
            this.contextProvider = ud.c_2.a(appContextParam);
            this.appIdProvider = ud.c_2.a(appIdParam);
            // dataStoreProvider feeds three consumers: AuthManager_Factory, VersionContext_Factory
            // and BuzzAdBenefitCore_Factory.
            this.dataStoreProvider = BuzzAdBenefitBaseModule_ProvideDataStoreFactory.create(this.contextProvider, this.appIdProvider);
            // Starts the provider-based session cache chain on the module's SharedPreferences for
            // the same context and appId.
            this.sharedPreferencesProvider3 = BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.create(this.contextProvider, this.appIdProvider);
            this.sessionSharedPreferenceCacheProvider = SessionSharedPreferenceCache_Factory.create(this.sharedPreferencesProvider3);
            this.sessionCacheDataSourceProvider = SessionCacheDataSource_Factory.create(this.sessionSharedPreferenceCacheProvider);
            // retrofitProvider is shared by the session API, the auth use case, both event HTTP
            // clients and the ad remote data source. It must exist before any of them.
            this.retrofitProvider = ud.c_2.a(retrofitParam);
            // Session remote chain: the API from Retrofit, then three SessionModule helpers, then
            // the remote data source combining all four.
            this.sessionServiceApiProvider = ApiClientModule_ProvideSessionServiceApiFactory.create(apiClientModuleParam, this.retrofitProvider);
            this.sessionMapperProvider = SessionModule_ProvideSessionMapperFactory.create(sessionModuleParam);
            this.sessionRequestMapperProvider = SessionModule_ProvideSessionRequestMapperFactory.create(sessionModuleParam);
            this.paramsBuilderProvider = SessionModule_ProvideParamsBuilderFactory.create(sessionModuleParam);
            this.sessionRemoteDataSourceProvider = SessionRemoteDataSource_Factory.create(this.sessionServiceApiProvider, this.sessionMapperProvider, this.sessionRequestMapperProvider, this.paramsBuilderProvider);
            this.sessionRepositoryProvider = SessionRepositoryImpl_Factory.create(this.sessionCacheDataSourceProvider, this.sessionRemoteDataSourceProvider);
            this.sessionUseCaseProvider = SessionUseCase_Factory.create(this.sessionRepositoryProvider);
            this.authUseCaseProvider2 = BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory.create(this.retrofitProvider, this.contextProvider, this.appIdProvider);
            this.configProvider2 = ud.c_2.a(configParam);
            this.authManagerProvider2 = AuthManager_Factory.create(this.contextProvider, this.appIdProvider, this.dataStoreProvider, this.sessionUseCaseProvider, BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.create(), this.authUseCaseProvider2, this.configProvider2);
            this.versionContextProvider = VersionContext_Factory.create(this.dataStoreProvider);
            // The header builder depends only on appId.
            this.headerBuilderProvider2 = BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory.create(this.appIdProvider);
            // One campaign event HTTP client, built from Retrofit, backs both the event URL data
            // source and the reward data source.
            this.campaignEventHttpClientProvider = BuzzAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory.create(this.retrofitProvider);
            this.eventUrlDataSourceRetrofitProvider = EventUrlDataSourceRetrofit_Factory.create(this.campaignEventHttpClientProvider);
            this.eventUrlRepositoryImplProvider3 = EventUrlRepositoryImpl_Factory.create(this.eventUrlDataSourceRetrofitProvider);
            this.requestEventUrlUseCaseProvider = RequestEventUrlUseCase_Factory.create(this.eventUrlRepositoryImplProvider3);
            // The reward data source also gets a fresh PostRewardParamBuilder factory and the
            // appId provider.
            this.rewardDataSourceRetrofitProvider = RewardDataSourceRetrofit_Factory.create(this.campaignEventHttpClientProvider, PostRewardParamBuilder_Factory.create(), this.appIdProvider);
            this.rewardRepositoryImplProvider = RewardRepositoryImpl_Factory.create(this.rewardDataSourceRetrofitProvider);
            // Four reward use cases (reward, reward event, conversion check and check status) all
            // share the single rewardRepositoryImplProvider.
            this.requestRewardUseCaseProvider = RequestRewardUseCase_Factory.create(this.rewardRepositoryImplProvider);
            this.requestRewardEventUseCaseProvider = RequestRewardEventUseCase_Factory.create(this.rewardRepositoryImplProvider);
            this.requestConversionCheckUseCaseProvider = RequestConversionCheckUseCase_Factory.create(this.rewardRepositoryImplProvider);
            this.requestRewardCheckStatusUseCaseProvider = RequestRewardCheckStatusUseCase_Factory.create(this.rewardRepositoryImplProvider);
            // The campaign dispatcher receives the event URL use case, the four reward use cases
            // and a fresh RewardErrorFactory factory.
            this.campaignEventDispatcherProvider = CampaignEventDispatcher_Factory.create(this.requestEventUrlUseCaseProvider, this.requestRewardUseCaseProvider, this.requestRewardEventUseCaseProvider, this.requestConversionCheckUseCaseProvider, this.requestRewardCheckStatusUseCaseProvider, RewardErrorFactory_Factory.create());
            // A separate video event HTTP client backs three branches: video fetch, play time and
            // postback.
            this.videoEventHttpClientProvider = BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory.create(this.retrofitProvider);
            this.videoDataSourceRetrofitProvider = VideoDataSourceRetrofit_Factory.create(this.videoEventHttpClientProvider);
            this.videoRepositoryImplProvider = VideoRepositoryImpl_Factory.create(this.videoDataSourceRetrofitProvider);
            this.fetchVideoUseCaseProvider = FetchVideoUseCase_Factory.create(this.videoRepositoryImplProvider);
            this.videoPlayTimeDataSourceRetrofitProvider = VideoPlayTimeDataSourceRetrofit_Factory.create(this.videoEventHttpClientProvider);
            this.videoPlayTimeRepositoryImplProvider = VideoPlayTimeRepositoryImpl_Factory.create(this.videoPlayTimeDataSourceRetrofitProvider);
            this.fetchVideoPlayTimeUseCaseProvider = FetchVideoPlayTimeUseCase_Factory.create(this.videoPlayTimeRepositoryImplProvider);
            this.videoPostbackDataSourceRetrofitProvider = VideoPostbackDataSourceRetrofit_Factory.create(this.videoEventHttpClientProvider);
            this.videoPostbackRepositoryImplProvider = VideoPostbackRepositoryImpl_Factory.create(this.videoPostbackDataSourceRetrofitProvider);
            this.sendPostbackUseCaseProvider = SendPostbackUseCase_Factory.create(this.videoPostbackRepositoryImplProvider);
            // Reuses requestEventUrlUseCaseProvider from the campaign branch, so that branch must
            // be built before this line.
            this.videoEventDispatcherProvider = VideoEventDispatcher_Factory.create(this.fetchVideoUseCaseProvider, this.fetchVideoPlayTimeUseCaseProvider, this.sendPostbackUseCaseProvider, this.requestEventUrlUseCaseProvider, RewardErrorFactory_Factory.create());
            // The core combines both dispatchers, the auth manager, the version context and the
            // header builder, and the result is wrapped by ud.a_2.a.
            // isRestrictedByFamiliesPolicyUseCase and injectBuzzAdBenefitBase read it through
            // get().
            this.buzzAdBenefitCoreProvider = ud.a_2.a(BuzzAdBenefitCore_Factory.create(this.contextProvider, this.appIdProvider, this.dataStoreProvider, this.authManagerProvider2, this.versionContextProvider, this.headerBuilderProvider2, this.campaignEventDispatcherProvider, this.videoEventDispatcherProvider));
            this.adRemoteDataSourceRetrofitProvider = AdRemoteDataSourceRetrofit_Factory.create(this.contextProvider, this.appIdProvider, this.retrofitProvider);
            // adRemoteDataSourceRetrofitProvider is passed through ud.a_2.a before
            // adRepositoryImpl reads it as an AdDataSource.
            this.adDataSourceProvider = ud.a_2.a(this.adRemoteDataSourceRetrofitProvider);
            // The covi agent factory takes no inputs. creativeSupplementServiceImpl reads this
            // field.
            this.buzzCoviAgentProvider2 = ud.a_2.a(BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory.create());
        }

        /**
         * Direct counterpart of sessionRepositoryProvider. It rebuilds the cache and remote
         * sources from scratch on each call.
         */
        public final SessionRepositoryImpl sessionRepositoryImpl() {
            return new SessionRepositoryImpl(sessionCacheDataSource(), this.sessionRemoteDataSource());
        }

        /**
         * Takes the three SessionModule helpers from the stored module, the same module initialize
         * used for its providers.
         */
        public final SessionRemoteDataSource sessionRemoteDataSource() {
            return new SessionRemoteDataSource(this.sessionServiceApi(), SessionModule_ProvideSessionMapperFactory.provideSessionMapper(this.sessionModule), SessionModule_ProvideSessionRequestMapperFactory.provideSessionRequestMapper(this.sessionModule), SessionModule_ProvideParamsBuilderFactory.provideParamsBuilder(this.sessionModule));
        }

        public final SessionServiceApi sessionServiceApi() {
            return ApiClientModule_ProvideSessionServiceApiFactory.provideSessionServiceApi(this.apiClientModule, this.retrofit);
        }

        public final SessionSharedPreferenceCache sessionSharedPreferenceCache() {
            return new SessionSharedPreferenceCache(sharedPreferences());
        }

        /**
         * Used only by authManager2, so every AuthManager built there gets its own session chain.
         */
        public final SessionUseCase sessionUseCase() {
            return new SessionUseCase(this.sessionRepositoryImpl());
        }

        /**
         * Pairs the covi agent obtained from buzzCoviAgentProvider2 with an AuthManager newly
         * built by authManager2.
         */
        public final CreativeSupplementServiceImpl creativeSupplementServiceImpl() {
            return new CreativeSupplementServiceImpl((BuzzCoviAgent) buzzCoviAgentProvider2.get(), authManager2());
        }

        /**
         * Same inputs as authManagerProvider2 in the same order, but built directly. Each call
         * returns a new AuthManager with its own DataStore lookup, session chain and auth use
         * case.
         */
        public final AuthManager authManager2() {
            return new AuthManager(this.context, this.appId, this.dataStore(), this.sessionUseCase(), BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.provideLoadAdIdUseCase(), this.authUseCase(), this.config);
        }

        @Override
        public void inject(CampaignEventDispatcher campaignEventDispatcher) {
        }

        public final AdRepositoryImpl adRepositoryImpl() {
            return new AdRepositoryImpl((AdDataSource) adDataSourceProvider.get());
        }

        /**
         * authManager2 runs here directly and again inside creativeSupplementServiceImpl, so the
         * use case and its supplement service hold two different AuthManager objects.
         */
        public final FetchAdUseCase fetchAdUseCase() {
            return new FetchAdUseCase(adRepositoryImpl(), authManager2(), creativeSupplementServiceImpl(), isRestrictedByFamiliesPolicyUseCase());
        }

        /**
         * Argument order is retrofit, context, appId, matching the create call that builds
         * authUseCaseProvider2.
         */
        public final AuthUseCase authUseCase() {
            return BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory.provideAuthUseCase(retrofit, this.context, this.appId);
        }

        public final BuzzAdBenefitRemoteConfigImpl buzzAdBenefitRemoteConfigImpl() {
            return new BuzzAdBenefitRemoteConfigImpl(this.context, this.appId, this.retrofit);
        }

        /**
         * The permission helper combines the context, a preference store on the shared
         * preferences, and a permission object from the module method.
         */
        public final PostNotificationPermissionHelper postNotificationPermissionHelper() {
            return new PostNotificationPermissionHelper(this.context, postNotificationPreferenceStore(), BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory.provideBuzzPermission());
        }

        public final PostNotificationPreferenceStore postNotificationPreferenceStore() {
            return new PostNotificationPreferenceStore(this.sharedPreferences());
        }

        /**
         * The core comes from buzzAdBenefitCoreProvider, and the config is the same object given
         * to create. The remote config and the permission helper are built new on each injection.
         */
        public final BuzzAdBenefitBase injectBuzzAdBenefitBase(BuzzAdBenefitBase instance) {
            BuzzAdBenefitBase_MembersInjector.injectCore(instance, (BuzzAdBenefitCore) buzzAdBenefitCoreProvider.get());
            BuzzAdBenefitBase_MembersInjector.injectConfig(instance, this.config);
            BuzzAdBenefitBase_MembersInjector.injectBuzzAdBenefitRemoteConfig(instance, this.buzzAdBenefitRemoteConfigImpl());
            BuzzAdBenefitBase_MembersInjector.injectPostNotificationPermissionHelper(instance, this.postNotificationPermissionHelper());
            return instance;
        }

        /**
         * The loader receives one AuthManager from authManager2 directly and two more inside
         * fetchAdUseCase, so one injection creates three AuthManager objects.
         */
        public final AdsLoader injectAdsLoader(AdsLoader instance) {
            AdsLoader_MembersInjector.injectContext(instance, this.context);
            AdsLoader_MembersInjector.injectAppId(instance, this.appId);
            AdsLoader_MembersInjector.injectAuthManager(instance, authManager2());
            AdsLoader_MembersInjector.injectFetchAdUseCase(instance, this.fetchAdUseCase());
            return instance;
        }

        public final GetBenefitUnitUseCase getBenefitUnitUseCase() {
            return new GetBenefitUnitUseCase(this.unitRepositoryImpl());
        }

        /**
         * Each call returns a new blocker holding a new restriction use case drawn from the core.
         */
        @Override
        public BIFamiliesPolicyNetworkBlocker getBIFamiliesPolicyNetworkBlocker() {
            return new BIFamiliesPolicyNetworkBlocker(this.isRestrictedByFamiliesPolicyUseCase());
        }

        public final UnitServiceApi unitServiceApi() {
            return ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(this.apiClientModule, this.retrofit);
        }

        /**
         * Delegates to injectBuzzAdBenefitBase and discards the returned instance, since the
         * argument is changed in place.
         */
        @Override
        public void inject(BuzzAdBenefitBase buzzAdBenefit) {
            this.injectBuzzAdBenefitBase(buzzAdBenefit);
        }

        @Override
        public void inject(AdsLoader adsLoader) {
            this.injectAdsLoader(adsLoader);
        }

        /**
         * Takes the main scheduler from UnitModule, while the repository beneath it takes the IO
         * scheduler from the same module.
         */
        public final FetchBenefitUnitUseCase fetchBenefitUnitUseCase() {
            return new FetchBenefitUnitUseCase(this.unitRepositoryImpl(), UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(this.unitModule));
        }

        public final PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase() {
            return new PrivacyPolicyGrantUseCase(this.privacyPolicyRepositoryImpl());
        }

        public final PrivacyPolicyRemoteDataSource privacyPolicyRemoteDataSource() {
            return new PrivacyPolicyRemoteDataSource(this.retrofit);
        }

        /**
         * Combines the Retrofit-backed remote source with the SharedPreferences-backed local
         * source. Both are newly built on each call.
         */
        public final PrivacyPolicyRepositoryImpl privacyPolicyRepositoryImpl() {
            return new PrivacyPolicyRepositoryImpl(this.privacyPolicyRemoteDataSource(), this.privacyPolicyLocalDataSource());
        }

        /**
         * Returns the navigator passed to create without change, including null if null was given.
         */
        @Override
        public BuzzAdNavigator feedLink() {
            return this.navigator;
        }
    }
}
