package app.core;

/**
 * Holds a reference to the settings instance passed at construction.
 */
public final class ImpressionsHolder {
    public final mb.f_2.a_2 settings;
    public ImpressionsHolder(mb.f_2.a_2 settings) {
        this.settings = settings;
    }
}
