package app.overlay;

import n8.v_2;

/**
 * Builds a new Service on every zza call.
 */
public final class ServiceFactory implements v_2 {

    public final v_2 contextProvider;

    public final v_2 repositoryProvider;

    public final v_2 settingsProvider;

    public final v_2 lazyProvider;

    public final v_2 dataProvider;

    public final v_2 configProvider;

    public final v_2 lazyDelegateProvider;

    public final v_2 lazyNetworkProvider;

    public final v_2 modelProvider;

    public ServiceFactory(v_2 contextProvider,
            v_2 repositoryProvider,
            v_2 settingsProvider,
            v_2 lazyProvider,
            v_2 dataProvider,
            v_2 configProvider,
            v_2 lazyDelegateProvider,
            v_2 lazyNetworkProvider,
            v_2 modelProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.lazyProvider = lazyProvider;
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
        this.lazyDelegateProvider = lazyDelegateProvider;
        this.lazyNetworkProvider = lazyNetworkProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * contextProvider must be a ContextModule, or the cast throws. The three providers passed
     * through n8.u_2.a are not resolved here; the others are resolved in argument order.
     */
    @Override
    public final Object zza() {
        return new Service(
                ((ContextModule) this.contextProvider).get(),
                (Repository) this.repositoryProvider.zza(),
                (Settings) this.settingsProvider.zza(),
                n8.u_2.a(this.lazyProvider),
                (DataSource) this.dataProvider.zza(),
                (Config) this.configProvider.zza(),
                n8.u_2.a(this.lazyDelegateProvider),
                n8.u_2.a(this.lazyNetworkProvider),
                (Model) this.modelProvider.zza());
    }
}
