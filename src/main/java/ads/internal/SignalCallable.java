/*
 * Runs one of five signal-gathering jobs chosen by kind, with the owner cast to a type that
 * depends on the kind. Kind 0 marks a preloader ready, 1 reads cookies, 2 collects consent data, 3
 * classifies a query-info request, and any other kind wraps a list source's values.
 */
package ads.internal;

import ads.core.AdServices;
import ads.util.AdUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
    public final int kind;
    public final Object owner;

    public SignalCallable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ((AdPreloader) this.owner).readyFuture.set(Boolean.TRUE);
                return null;
            case 1:
                CookieManager cookieManager = (CookieManager) this.owner;
                // A null cookie manager yields an empty string instead of a lookup, and the lookup
                // URL comes from a flag.
                if (cookieManager != null) {
                    return cookieManager.getCookie(ClientSingletons.INSTANCE.flags.get(Flags.COOKIE_URL));
                }
                return "";
            case 2:
                ConsentSignalSource consentSource = (ConsentSignalSource) this.owner;
                // A null source fails here with NullPointerException before any flag or preference
                // is read.
                Objects.requireNonNull(consentSource);
                AdUtil adUtil = AdServices.INSTANCE.util;
                // Each consent string is read only when its flag is on and is an empty string when
                // the flag is off or the key is unset; both come from the same preferences file.
                String consentString = ClientSingletons.INSTANCE.flags.get(Flags.CONSENT_STRING_ENABLED).booleanValue() ? consentSource.context.getSharedPreferences("mobileads_consent", 0).getString("consent_string", "") : "";
                String fcConsent = ClientSingletons.INSTANCE.flags.get(Flags.FC_CONSENT_ENABLED).booleanValue() ? consentSource.context.getSharedPreferences("mobileads_consent", 0).getString("fc_consent", "") : "";
                Context context = consentSource.context;
                // The bundle stays null while the IAB flag is off; when the flag is on, the bundle
                // is created even if no key is present, so callers may receive an empty bundle.
                Bundle bundle = null;
                if (ClientSingletons.INSTANCE.flags.get(Flags.IAB_CONSENT_ENABLED).booleanValue()) {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    bundle = new Bundle();
                    // Only keys actually present are copied, the CMP entry as a boolean and the
                    // other four as strings, so absent keys never appear with default values.
                    if (defaultSharedPreferences.contains("IABConsent_CMPPresent")) {
                        bundle.putBoolean("IABConsent_CMPPresent", defaultSharedPreferences.getBoolean("IABConsent_CMPPresent", false));
                    }
                    for (String str : new String[]{"IABConsent_SubjectToGDPR", "IABConsent_ConsentString", "IABConsent_ParsedPurposeConsents", "IABConsent_ParsedVendorConsents"}) {
                        if (defaultSharedPreferences.contains(str)) {
                            bundle.putString(str, defaultSharedPreferences.getString(str, null));
                        }
                    }
                }
                return new ConsentSignal(consentString, fcConsent, bundle);
            case 3:
                BaseBundle baseBundle = ((QueryInfoRequest) ((QueryInfoSignalSource) this.owner).request).adRequest.extras;
                // Missing extras count as the unspecified type, and the signal is true only when
                // query_info_type equals requester_type_2 exactly.
                return new QueryInfoSignal("requester_type_2".equals(baseBundle == null ? "unspecified" : baseBundle.getString("query_info_type")));
            default:
                return new ListSignal(((ListSignalSource) this.owner).values, 1);
        }
    }
}
