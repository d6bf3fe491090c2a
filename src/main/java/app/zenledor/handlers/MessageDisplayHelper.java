package app.zenledor.handlers;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.app.common.images.ImageChoseCropAct;
import com.app.common.images.ImageShareHelper;
import com.obbeFen.common.launcher.FazlBaseAct;

import app.imagefetch.FetchImageTask;
import app.imagefetch.ImageUrlFetcher;
import app.imagefetch.TaskScheduler;
import app.reader.FileTextReader;

import app.core.a1_2;
import app.core.m0_2;
import app.core.n0_2;
import app.core.w0_2;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.ThreadPoolExecutor;

import app.zenledor.handlers.p_2;

/**
 * Has no `type` field: each interface method always interprets `receiver` and `argument` one fixed
 * way.
 */
public final class MessageDisplayHelper implements o4.b_2.a_2, ma.a_2.a_3, FirebaseInAppMessagingDisplay, dd.a_2, dd.d_2,
        FileTextReader.ResultCallback, t6.a_2 {
    public final Object receiver;
    public final Object argument;

    public MessageDisplayHelper(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void displayMessage(la.h_2 message, w9.p_2 callbacks) {
        z9.a_2 display = (z9.a_2) this.receiver;
        Activity activity = (Activity) this.argument;
        // Only one message can be shown at a time; while `display.B` is set, a new one is dropped
        // with a log, not queued.
        if (display.B == null) {
            display.B = message;
            display.C = callbacks;
            display.e(activity);
            return;
        }
        e.d_2.q("Active FIAM exists. Skipping trigger");
    }

    @Override
    public final void d(ma.b_2 provider) {
        ((l8.a_2) provider.get()).b();
    }

    @Override
    public final Object k(t6.i_2 task) {
        FazlBaseAct activity = (ImageChoseCropAct) this.receiver;
        ImageUrlFetcher imageUrlFetcher = (ImageUrlFetcher) this.argument;
        // A failure of the earlier task is shown to the user, but the fetch is scheduled anyway.
        // The returned task belongs to `completionSource`, which FetchImageTask receives.
        if (!task.q()) {
            activity.utils.showError(task.l().getLocalizedMessage());
        }
        t6.j_2 completionSource = new t6.j_2<>();
        TaskScheduler.instance.schedule(new FetchImageTask(imageUrlFetcher, completionSource));
        return completionSource.a;
    }

    @Override
    public final void run() {
        ha.q controller = (ha.q) this.receiver;
        w9.p_2.b_2 action = (w9.p_2.b_2) this.argument;
        n0_2 impressions = controller.f;
        la.h_2 message = controller.h;
        // The id lookup is skipped when `message.b.a` is true. Listeners are notified in every
        // case, each in its own task on `ha.m_2.f`.
        if (!message.b.a) {
            impressions.c.getId().h(new m0_2(impressions, message, action));
        }
        for (ha.m_2.c_2 listener : (Collection<ha.m_2.c_2>) impressions.f.c.values()) {
            ThreadPoolExecutor executor = ha.m_2.f;
            executor.execute(new ha.l_2(listener, message, action));
        }
    }

    @Override
    public final void onResult(boolean success, String text) {
        ((ImageShareHelper.FileCallback) this.receiver).onResult(success, false, text, (File) this.argument);
    }

    @Override
    public final Object c() {
        p_2 uploader = (p_2) this.receiver;
        Iterable events = (Iterable) this.argument;
        uploader.c.k(events);
        return null;
    }

    @Override
    public final boolean e(Object obj) {
        a1_2 limiter = (a1_2) this.receiver;
        la.m_2 limit = (la.m_2) this.argument;
        w0_2 counter = (w0_2) obj;
        // Passes if `limiter.b` holds or the count is still under the limit; for example J() = 2
        // with a() = 3 passes.
        return limiter.b(counter, limit) || counter.J() < limit.a();
    }
}
