package app.zenledor.handlers;

import com.app.common.images.ShareUtils;

import app.dialog.DeviceHelper;
import app.fileactions.OpenTextEditorTask;
import app.keyboard2.FileSelectHandler;
import app.keyboard2.PasteTextTask;
import app.reader.FileTextReader;
import app.shareactions.LocateFolderTask;

import app.callbacks.a0_2;

import g6.j6_2;

import app.core.a1_2;
import app.core.d0_2;
import app.core.f1_2;
import app.core.g0_2;
import app.core.v_2;
import app.core.w0_2;
import app.core.x0_2;

import java.io.File;
import java.util.Objects;

import app.zenledor.handlers.p_2;

/**
 * Same merged-callback pattern as MessageActionHandler. Here `type` selects the branch in b() and
 * onResult(), and c() ignores it.
 */
public final class ContentLoaderTask implements o4.b_2.a_2, dd.c_2, FileTextReader.ResultCallback {
    // Selects which of the merged callbacks this instance performs.
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ContentLoaderTask(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.type) {
            case 1: {
                g0_2 manager = (g0_2) this.receiver;
                yc.h_2 cachedCampaigns = (yc.h_2) this.argument;
                mb.b_2 rateLimits = (mb.b_2) obj;
                yc.h_2 result;
                // With data collection off, no fetch is attempted and the same `g0_2.a()` value
                // used as the fetch fallback is returned.
                if (!manager.n.a()) {
                    xc.c_2.e("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    result = yc.h_2.h(g0_2.a());
                } else {
                    e1.i_2 predicate = e1.i_2.y;
                    kd.e_2 filtered = new kd.e_2<>(cachedCampaigns, predicate);
                    e1.j_2 fetch = new e1.j_2(manager, rateLimits, 3);
                    // `fetch` runs on what passes `predicate`. If that yields nothing, `g0_2.a()`
                    // is used instead.
                    yc.h_2 campaigns = new kd.n_2<>(filtered, fetch).k(yc.h_2.h(g0_2.a()));
                    j6_2 logger = j6_2.s;
                    fd.a_2.c_2 noAction;
                    // Each kd.q stage adds one callback, with `noAction` filling the other slot.
                    // They nest in order: log, cache, impressions, test device. The last stage
                    // puts `errorHandler` in the other slot and then falls back to `kd.d_2.s`.
                    kd.q logged = new kd.q<>(campaigns, logger, noAction = fd.a_2.d);
                    ha.f_2 cacheUpdate = new ha.f_2(manager, 2);
                    kd.q cached = new kd.q<>(logged, cacheUpdate, noAction);
                    ha.b_2 impressionStore = manager.j;
                    v_2 impressionUpdate = new v_2(impressionStore, 1);
                    kd.q impressionsUpdated = new kd.q<>(cached, impressionUpdate, noAction);
                    f1_2 testDevice = manager.k;
                    a0_2 testDeviceUpdate = new a0_2(testDevice, 2);
                    kd.q testDeviceUpdated = new kd.q<>(impressionsUpdated, testDeviceUpdate, noAction);
                    d0_2 errorHandler = d0_2.u;
                    result = new kd.q<>(testDeviceUpdated, noAction, errorHandler).i(kd.d_2.s);
                }
                return result;
            }
            default: {
                a1_2 limiter = (a1_2) this.receiver;
                la.m_2 limit = (la.m_2) this.argument;
                x0_2 counters = (x0_2) obj;
                // Looks up the counter for `limit.b()`, with `limiter.c()` as the default; a null
                // result is rejected on the next line.
                w0_2 counter = counters.G(limit.b(), limiter.c());
                Objects.requireNonNull(counter, "The item is null");
                ld.j_2 storedCounter = new ld.j_2<>(counter);
                // Type 3 keeps the stored counter only while `limiter.b` is false. Otherwise a new
                // `limiter.c()` value replaces it before the increment and write.
                MessageActionHandler notExpired = new MessageActionHandler(limiter, limit, 3);
                ld.e_2 validCounter = new ld.e_2<>(storedCounter, notExpired);
                w0_2 freshCounter = limiter.c();
                ld.j_2 freshSource = new ld.j_2<>(freshCounter);
                ld.n_2 counterOrFresh = new ld.n_2<>(validCounter, freshSource);
                ha.e_2 increment = new ha.e_2(counters, limit, 2);
                ld.k_2 incremented = new ld.k_2<>(counterOrFresh, increment);
                e1.a_2 write = new e1.a_2(limiter, 1);
                return new ld.h_2<>(incremented, write);
            }
        }
    }

    @Override
    public final void onResult(boolean success, String text) {
        switch (this.type) {
            case 3: {
                FileSelectHandler handler = (FileSelectHandler) this.receiver;
                File file = (File) this.argument;
                // If reading failed, the copy button label is null while the paste action is still
                // passed.
                handler.panel.keyboardController.showAlert("Text File Options : " + file.getName(),
                        "If you want, delete or rename, then 'Locate..' and long press on it",
                        "Locate Containing Folder", new LocateFolderTask(handler, file, 2),
                        success ? "Copy Text to Clipboard" : null, new PasteTextTask(handler, text),
                        "open in Text Editor", new OpenTextEditorTask(handler, file, 2));
                return;
            }
            default: {
                DeviceHelper deviceHelper = (DeviceHelper) this.receiver;
                File file = (File) this.argument;
                // A failed read is treated as empty text. Nothing is copied, but the file is still
                // shared.
                if (!success) {
                    text = "";
                }
                if (!text.isEmpty()) {
                    deviceHelper.copyToClipboard(text);
                    deviceHelper.showToast("Folder Caption copied", 1);
                }
                ShareUtils.shareFile(deviceHelper, file, text);
                return;
            }
        }
    }

    @Override
    public final Object c() {
        p_2 uploader = (p_2) this.receiver;
        g4.r_2 transportContext = (g4.r_2) this.argument;
        return uploader.c.s(transportContext);
    }
}
