package app.zenledor.handlers;

import android.text.TextUtils;

import com.google.firebase.inappmessaging.model.MessageType;
import com.app.common.images.ImageShareHelper;

import app.fileactions.LocateImageTask;
import app.imageactions.InsertCaptionTask;
import app.imageactions.LocateFileTask;
import app.keyboard.KeyboardController;
import app.keyboard2.FileSelectHandler;
import app.keyboard2.ShareFileTask;
import app.reader.FileTextReader;
import app.shareactions.ShareImageTask;

import app.core.a1_2;
import app.core.g0_2;
import app.core.w0_2;
import app.core.y_2;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import app.zenledor.handlers.p_2;

import nb.w_2;

import t6.z;

import w9.x_2;

/**
 * One object stands in for several single-method callbacks. Only b() reads `type`; the other
 * methods always read `receiver` and `argument` one fixed way, so the pair passed in must match
 * the interface this instance is handed to.
 */
public final class MessageActionHandler implements o4.b_2.a_2, dd.c_2, dd.d_2, ImageShareHelper.FileCallback,
        FileTextReader.ResultCallback {
    // Selects which of the merged callbacks this instance performs.
    public final int type;
    public final Object receiver;
    public final Object argument;

    /**
     * Nothing is checked here. A wrong `receiver` or `argument` type fails with ClassCastException
     * only when the callback runs.
     */
    public MessageActionHandler(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.type) {
            // Builds an updated copy from `limits` with `counter` applied, then returns the write
            // of `updated`, chained to a follow-up that receives the same `updated` object.
            case 1: {
                y_2 client = (y_2) this.receiver;
                mb.a_2 counter = (mb.a_2) this.argument;
                mb.b_2 limits = (mb.b_2) obj;
                w_2.a_2 builder = mb.b_2.I(limits);
                builder.m();
                mb.b_2.E((mb.b_2) builder.t, counter);
                mb.b_2 updated = (mb.b_2) builder.k();
                return client.a.b(updated).d(new ha.e_2(client, updated, 1));
            }
            // Turns one campaign into a displayable message paired with `trigger`. It returns
            // `kd.d_2.s` instead when the campaign kind is unknown or the content type is
            // unsupported.
            default: {
                g0_2 manager = (g0_2) this.receiver;
                String trigger = (String) this.argument;
                lb.b_2 campaign = (lb.b_2) obj;
                String campaignId;
                String campaignName;
                // Kinds 1 and 2 keep id and name in different sub-objects; any other kind yields
                // no message.
                if (t.g.b(campaign.I(), 1)) {
                    campaignId = campaign.L().F();
                    campaignName = campaign.L().G();
                } else {
                    if (!t.g.b(campaign.I(), 2)) {
                        return kd.d_2.s;
                    }
                    campaignId = campaign.G().F();
                    campaignName = campaign.G().G();
                    // The experiment payload is handed off only when `campaign.H()` is false, the
                    // same flag later used as the test-message flag. It runs on `experiments.b`,
                    // not on this thread.
                    if (!campaign.H()) {
                        ha.a_2 experiments = manager.l;
                        w9.k_2 experimentPayload = campaign.G().J();
                        experiments.b.execute(new e1.v_2(experiments, experimentPayload, 4));
                    }
                }
                w9.w_2 content = campaign.E();
                boolean testMessage = campaign.H();
                Map<String, String> data = campaign.F();
                // These checks run after the kind branch, so ids from both sources are checked the
                // same way.
                e8.a_2.p(content, "FirebaseInAppMessaging content cannot be null.");
                e8.a_2.p(campaignId, "FirebaseInAppMessaging campaign id cannot be null.");
                e8.a_2.p(campaignName, "FirebaseInAppMessaging campaign name cannot be null.");
                xc.c_2.b("Decoding message: " + content.toString());
                z metadata = new z(campaignId, campaignName, testMessage);
                // The branches below read this as 0 banner, 1 modal, 2 image-only, 3 card; any
                // other value is unsupported.
                int messageType = t.g.c(content.I());
                la.h_2 message;
                if (messageType == 0) {
                    w9.t_2 banner = content.E();
                    // Empty strings become null, so a blank color or image URL counts as absent.
                    String bannerColor = TextUtils.isEmpty(banner.F()) ? null : banner.F();
                    la.f_2 bannerImage = TextUtils.isEmpty(banner.I()) ? null : new la.f_2(banner.I());
                    la.a_2 bannerAction = banner.K() ? la.k_2.a(banner.E()).a() : null;
                    la.n_2 bannerBody = banner.L() ? la.k_2.c(banner.G()) : null;
                    la.n_2 bannerTitle = banner.M() ? la.k_2.c(banner.J()) : null;
                    // A banner needs a title and a non-empty color; body, image and action are
                    // optional. A malformed banner throws rather than being skipped.
                    if (bannerTitle == null) {
                        throw new IllegalArgumentException("Banner model must have a title");
                    } else if (!TextUtils.isEmpty(bannerColor)) {
                        message = new la.c_2(metadata, bannerTitle, bannerBody, bannerImage, bannerAction, bannerColor, data, null);
                    } else {
                        throw new IllegalArgumentException("Banner model must have a background color");
                    }
                } else if (messageType == 1) {
                    w9.y_2 modal = content.J();
                    String modalColor = TextUtils.isEmpty(modal.G()) ? null : modal.G();
                    la.f_2 modalImage = TextUtils.isEmpty(modal.J()) ? null : new la.f_2(modal.J());
                    la.a_2 modalAction = modal.L() ? la.k_2.b(modal.E(), modal.F()) : null;
                    la.n_2 modalBody = modal.M() ? la.k_2.c(modal.H()) : null;
                    la.n_2 modalTitle = modal.N() ? la.k_2.c(modal.K()) : null;
                    if (modalTitle == null) {
                        throw new IllegalArgumentException("Modal model must have a title");
                    } else if (modalAction == null || modalAction.b != null) {
                        if (!TextUtils.isEmpty(modalColor)) {
                            message = new la.i_2(metadata, modalTitle, modalBody, modalImage, modalAction, modalColor, data, null);
                        } else {
                            throw new IllegalArgumentException("Modal model must have a background color");
                        }
                    } else {
                        throw new IllegalArgumentException("Modal model action must be null or have a button");
                    }
                } else if (messageType == 2) {
                    x_2 imageOnly = content.H();
                    // The image URL is required; the action is optional.
                    la.f_2 imageOnlyData = TextUtils.isEmpty(imageOnly.G()) ? null : new la.f_2(imageOnly.G());
                    la.a_2 imageOnlyAction = imageOnly.H() ? la.k_2.a(imageOnly.E()).a() : null;
                    if (imageOnlyData == null) {
                        throw new IllegalArgumentException("ImageOnly model must have image data");
                    } else {
                        message = new la.g(metadata, imageOnlyData, imageOnlyAction, data, null);
                    }
                } else if (messageType != 3) {
                    // This message exists only to be rejected by the UNSUPPORTED check at the end.
                    message = new la.j_2(new z(campaignId, campaignName, testMessage), MessageType.UNSUPPORTED, data);
                } else {
                    w9.v_2 card = content.F();
                    la.n_2 cardTitle = card.T() ? la.k_2.c(card.N()) : null;
                    la.n_2 cardBody = card.O() ? la.k_2.c(card.F()) : null;
                    String cardColor = !TextUtils.isEmpty(card.E()) ? card.E() : null;
                    // Either flag alone is enough to build the action.
                    la.a_2 primaryAction = (card.P() || card.Q()) ? la.k_2.b(card.J(), card.K()) : null;
                    la.a_2 secondaryAction = (card.R() || card.S()) ? la.k_2.b(card.L(), card.M()) : null;
                    la.f_2 portraitImage = TextUtils.isEmpty(card.I()) ? null : new la.f_2(card.I());
                    la.f_2 landscapeImage = null;
                    if (!TextUtils.isEmpty(card.H())) {
                        if (TextUtils.isEmpty(card.H())) {
                            throw new IllegalArgumentException("ImageData model must have an imageUrl");
                        }
                        landscapeImage = new la.f_2(card.H());
                    }
                    // Card rules are tested in this order: primary action, primary button,
                    // secondary action null or with a button, title, at least one of the two
                    // images, color. Only the first rule that fails is reported.
                    if (primaryAction == null) {
                        throw new IllegalArgumentException("Card model must have a primary action");
                    } else if (primaryAction.b == null) {
                        throw new IllegalArgumentException("Card model must have a primary action button");
                    } else if (secondaryAction == null || secondaryAction.b != null) {
                        if (cardTitle == null) {
                            throw new IllegalArgumentException("Card model must have a title");
                        } else if (portraitImage != null || landscapeImage != null) {
                            if (!TextUtils.isEmpty(cardColor)) {
                                message = new la.e_2(metadata, cardTitle, cardBody, portraitImage, landscapeImage, cardColor, primaryAction, secondaryAction, data, null);
                            } else {
                                throw new IllegalArgumentException("Card model must have a background color");
                            }
                        } else {
                            throw new IllegalArgumentException("Card model must have at least one image");
                        }
                    } else {
                        throw new IllegalArgumentException("Card model secondary action must be null or have a button");
                    }
                }
                // Unsupported types end the same way as unknown campaign kinds.
                if (!message.a.equals(MessageType.UNSUPPORTED)) {
                    return yc.h_2.h(new la.o_2(message, trigger));
                }
                return kd.d_2.s;
            }
        }
    }

    /**
     * `immediate` is fixed to true here; MessageDisplayHelper forwards the same call with false.
     */
    @Override
    public final void onResult(boolean success, String text) {
        ((ImageShareHelper.FileCallback) this.receiver).onResult(success, true, text, (File) this.argument);
    }

    /**
     * Reports every entry as INVALID_PAYLOD, with the key as the string and the value as the int.
     * A non-Integer value throws ClassCastException, and a null value throws NullPointerException
     * on unboxing.
     */
    @Override
    public final Object c() {
        p_2 uploader = (p_2) this.receiver;
        Map map = (Map) this.argument;
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            uploader.i.f(((Integer) entry.getValue()).intValue(), k4.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    /**
     * The exact negation of `limiter.b`; MessageDisplayHelper.e uses the same test un-negated.
     */
    @Override
    public final boolean e(Object obj) {
        a1_2 limiter = (a1_2) this.receiver;
        la.m_2 limit = (la.m_2) this.argument;
        w0_2 counter = (w0_2) obj;
        return !limiter.b(counter, limit);
    }

    @Override
    public final void onResult(boolean hasCaption, boolean immediate, String caption, File file) {
        FileSelectHandler handler = (FileSelectHandler) this.receiver;
        File imageFile = (File) this.argument;
        Runnable openAction;
        Runnable shareAction;
        String middleLabel;
        String shareLabel;
        InsertCaptionTask captionAction;
        KeyboardController keyboardController;
        String text;
        // With a caption, the middle button inserts it and the text shows a preview. Without one,
        // the middle button reads "Cancel" and has a null action.
        if (hasCaption) {
            keyboardController = handler.panel.keyboardController;
            text = "current editor not supports the image, so you can share it to out from File manager.\n\nCaption preview:-\n-------------\n"
                    + caption;
            openAction = new LocateImageTask(handler, imageFile, 1);
            captionAction = new InsertCaptionTask(handler, caption, 3);
            shareAction = new ShareImageTask(handler, imageFile, 3);
            middleLabel = "Insert Caption Text";
            shareLabel = "Share Image Out";
        } else {
            keyboardController = handler.panel.keyboardController;
            openAction = new LocateFileTask(handler, imageFile, 1);
            ShareFileTask shareFileTask = new ShareFileTask(handler, imageFile, 1);
            captionAction = null;
            text = "current editor not supports the image, so you can share it to out from File manager.";
            middleLabel = "Cancel";
            shareLabel = "Share Out";
            shareAction = shareFileTask;
        }
        keyboardController.showAlert("Image not supports Here", text, "Open file location", openAction, middleLabel,
                captionAction, shareLabel, shareAction);
    }
}
