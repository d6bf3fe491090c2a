package app.core;

/**
 * ImpressionsHolderFactory class used to create the impressions holder from the provided settings.
 */
public final class ImpressionsHolderFactory implements vd.a_2 {

    public final vd.a_2<mb.f_2.a_2> settingsProvider;

    public ImpressionsHolderFactory(
            vd.a_2<mb.f_2.a_2> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new ImpressionsHolder(settingsProvider.get());
    }
}
