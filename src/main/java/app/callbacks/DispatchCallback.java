package app.callbacks;

import com.app.common.cloud.CloudNoteActions;
import com.obbeFen.common.launcher.FazlBaseAct;
import com.obbeFen.common.launcher.NkLauncherAct;

import app.core.f1_2;
import app.core.g0_2;
import app.core.j0_2;
import app.core.n0_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

import app.keyboard2.KbAlertPopup;
import app.cloud.listeners.CloudSettingsUpdater;

/**
 * One class serves several callback interfaces. caseId picks the branch, and target must be the
 * type that branch casts to, or a ClassCastException is thrown.
 */
public final class DispatchCallback implements o.a_2, t6.a_2, dd.a_2, ya.w_2.a_2, CloudNoteActions.ResultCallback,
        CloudSettingsUpdater.UpdateCallback, dd.b_2 {
    public final int caseId;
    public final Object target;

    @Override
    public void onResult(boolean z, String message) {
        // Case 6 expects a KbAlertPopup target. Any other caseId expects an NkLauncherAct and only
        // logs the message, ignoring z.
        switch (this.caseId) {
            case 6:
                KbAlertPopup popup = (KbAlertPopup) this.target;
                boolean isImage;
                if (z) {
                    popup.cloudNote.getPhotoInfo();
                    isImage = true;
                } else {
                    isImage = false;
                }
                // isImageNote always ends up equal to z.
                popup.isImageNote = isImage;
                return;
            default:
                FazlBaseAct launcher = (NkLauncherAct) this.target;
                launcher.utils.logInfo(message);
                return;
        }
    }

    @Override
    public void c(Object obj, Object obj2) {
        // c ignores caseId. ya.s_2.c.a runs on owner before the listener is called.
        ya.r_2 owner = (ya.r_2) this.target;
        t6.d_2 listener = (t6.d_2) obj;
        ya.s_2.c.a(owner);
        listener.a(owner);
    }

    @Override
    public void e(Object obj) {
        // Case 0 ignores obj and clears storageClient.d. Case 1 builds the chain and subscribes to
        // it at once.
        switch (this.caseId) {
            case 0:
                ha.h_2 storageClient = (ha.h_2) this.target;
                storageClient.d = null;
                return;
            case 1:
                g0_2 owner = (g0_2) this.target;
                mb.e_2 response = (mb.e_2) obj;
                ha.h_2 client = owner.c;
                yc.a_2 completable = client.a.b(response).d(new ha.e_2(client, response, 0)).d(n4.s_2.x).e(ha.c0_2.u);
                new id.g(completable).g();
                return;
            default:
                f1_2 helper = (f1_2) this.target;
                mb.e_2 campaigns = (mb.e_2) obj;
                // Once b is set, later responses skip both the fresh-install count and the
                // test-campaign scan. d only grows while c is still true.
                if (!helper.b) {
                    // A fresh install stops counting as such after five fetches.
                    if (helper.c && ++helper.d >= 5) {
                        helper.c = false;
                        helper.a.b("fresh_install", false);
                    }
                    // Any test campaign in the response marks this device as a test device.
                    Iterator<lb.b_2> iterator = campaigns.H().iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().H()) {
                            helper.b = true;
                            helper.a.b("test_device", true);
                            xc.c_2.e("Setting this device as a test device");
                            // The scan stops at the first test campaign, so the flag is stored
                            // once per response.
                            return;
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void run() {
        ha.q impression = (ha.q) this.target;
        n0_2 metricsLogger = impression.f;
        la.h_2 message = impression.h;
        // When message.b.a is set, no impression is logged, but the listeners below are still
        // notified.
        if (!message.b.a) {
            metricsLogger.c.getId().h(new j0_2(metricsLogger, message));
            boolean isConversion = false;
            la.a_2 action;
            switch (message.a) {
                case CARD:
                    {
                        la.e_2 card = (la.e_2) message;
                        // A card counts as a conversion only when neither of its two actions
                        // passes metricsLogger.c. The single-action types check their one action.
                        boolean noFirstAction = !metricsLogger.c(card.f);
                        boolean noSecondAction = !metricsLogger.c(card.g);
                        if (noFirstAction && noSecondAction) {
                            isConversion = true;
                        }
                        break;
                    }
                case MODAL:
                    action = ((la.i_2) message).f;
                    isConversion = !metricsLogger.c(action);
                    break;
                case BANNER:
                    action = ((la.c_2) message).f;
                    isConversion = !metricsLogger.c(action);
                    break;
                case IMAGE_ONLY:
                    action = ((la.g) message).d;
                    isConversion = !metricsLogger.c(action);
                    break;
                // Unknown message types are still logged, with isConversion left false.
                default:
                    xc.c_2.d("Unable to determine if impression should be counted as conversion.");
                    break;
            }
            metricsLogger.d(message, "fiam_impression", isConversion);
        }
        // Each listener is handed to the shared executor, so run() returns without waiting for
        // them.
        for (ha.m_2.f_2 listener : (Collection<ha.m_2.f_2>) metricsLogger.f.d.values()) {
            ThreadPoolExecutor executor = ha.m_2.f;
            executor.execute(new s9.b_2(listener, message, 2));
        }
    }

    public DispatchCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public Object b(Object obj) {
        b0 owner = (b0) this.target;
        owner.h();
        return null;
    }

    @Override
    public Object k(t6.i_2 task) {
        com.google.firebase.firestore.a_2 reference = (com.google.firebase.firestore.a_2) this.target;
        p9.d_2 document = (p9.d_2) task.m();
        // A null task result gives isPending false and passes a null document on.
        boolean isPending = document != null && document.d();
        return new l9.f_2(reference.b, reference.a, document, true, isPending);
    }
}
