/*
 * Checks that copying an image to the clipboard also carries the text of its caption file.
 * AsyncTask work is routed to a paused executor. The test therefore runs the queued background
 * tasks first, then idles the main looper so posted results land, and only then reads the primary
 * clip.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import com.obbeFen.common.kb.KeyboardHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ClipboardHelperTest {
    /**
     * Background tasks queue here and run only when runAll is called.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Clears the helper's static clipboardManager, which would otherwise carry over from an
        // earlier test.
        ClipboardHelper.clipboardManager = null;
        KeyboardHost.forgetFileProviderRoots();
    }

    @After
    public void tearDown() {
        background.shutdown();
    }

    @Test
    public void copiedImageCarriesItsCaptionOnceItIsRead() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File image = new File(ctx.getFilesDir(), "beach.png");
        // The image holds only a few text bytes; its caption file sits beside it as
        // "beach.png_caption.txt".
        Files.writeString(image.toPath(), "png");
        Files.writeString(new File(ctx.getFilesDir(), "beach.png_caption.txt").toPath(), "Sea and sun");

        ClipboardHelper.copyImageToClip(ctx, image);
        // The order matters: background work first, then the main looper that receives its result.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        ClipData clip = ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The clip label is "%Cap:&" followed by the caption. The caption is also added as item 1,
        // after the image item at index 0.
        assertEquals("%Cap:&Sea and sun", clip.getDescription().getLabel().toString());
        assertEquals("Sea and sun", clip.getItemAt(1).getText().toString());
    }
}
