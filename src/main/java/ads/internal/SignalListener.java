/*
 * Binder interface with one callback that receives a SignalsResult once signals are ready.
 */
package ads.internal;

import android.os.IInterface;

public interface SignalListener extends IInterface {
    void onSignalsReady(SignalsResult result);
}
