/*
 * Holds a loaded listener and a click listener fixed at construction, plus a mutable TemplateAd
 * field that starts as null.
 */
package ads.internal;

import ads.formats.CustomTemplateAd;

public final class RequestHolder {
    public TemplateAd listener;
    public final CustomTemplateAd.ClickListener adapter;
    public final CustomTemplateAd.LoadedListener builder;

    public RequestHolder(CustomTemplateAd.LoadedListener builder, CustomTemplateAd.ClickListener adapter) {
        this.builder = builder;
        this.adapter = adapter;
    }
}
