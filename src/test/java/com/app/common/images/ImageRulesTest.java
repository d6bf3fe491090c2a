/*
 * Tests rules of the image code that reach beyond a single screen. It covers the MIME type and
 * text chosen when sharing, where a downloaded image is written, and hiding the viewer's banner
 * while a subscription is active. It also covers what a caption read reports when the caption file
 * is gone by the time the background read runs. Results that arrive from other threads are awaited
 * with ImgViewMainActTest.settle.
 */
package com.app.common.images;

import static com.app.common.images.ImgViewMainActTest.file;
import static com.app.common.images.ImgViewMainActTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.obbeFen.common.kb.KeyboardHost;
import com.h2net.WhatsCaption.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.dialog.AppPrefs;
import app.dialog.DeviceHelper;
import app.ui2.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class ImageRulesTest {

    @Before
    public void setUp() {
        // The file provider roots are forgotten before each test, so none from an earlier test
        // carry over.
        KeyboardHost.forgetFileProviderRoots();
    }

    @Test
    public void aCaptionTextIsSharedAsTextAndAnImageAsAnImage() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File dir = ImageFileUtils.getGalleryDir(app);
        DeviceHelper helper = new DeviceHelper(app);

        // A caption text file is shared as text/plain, and the empty caption argument adds nothing
        // to it.
        ShareUtils.shareFile(helper, file(dir, "a.jpg_caption.txt", "beach day"), "");
        assertEquals("text/plain", shadowOf(app).getNextStartedActivity().getType());
        ShareUtils.shareFile(helper, file(dir, "a.jpg", "a"), "beach day");
        Intent image = shadowOf(app).getNextStartedActivity();
        assertEquals("image/*", image.getType());
        assertEquals("beach day", image.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aDownloadedImageIsWrittenInsideTheTempFolder() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File source = file(ImageFileUtils.getGalleryDir(app), "cached.jpg", "jpeg bytes");
        // A one-element array lets the anonymous callback hand its file back to the test.
        File[] result = new File[1];
        new ImageDownloader(app, source.getAbsolutePath(), new ImageDownloader.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDownloaded(File file) {
                result[0] = file;
            }
        });
        settle(() -> result[0] != null);
        // A local source is still copied, under the fixed name share.jpg inside the temp folder,
        // not handed back in place.
        assertEquals(new File(ImageFileUtils.getTempDir(app), "share.jpg"), result[0]);
    }

    @Test
    public void theViewerShowsNoBannerWhileTheUserIsSubscribed() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file(ImageFileUtils.getGalleryDir(app), "a.jpg", "a").getAbsolutePath());
        Intent intent = new Intent(app, ImgViewMainAct.class).putStringArrayListExtra("image_files", paths);

        ViewGroup ads = Robolectric.buildActivity(ImgViewMainAct.class, intent).setup().get().findViewById(R.id.adContainer);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(AdView.class, ads.getChildAt(0).getClass());

        // This sets the subscription start just before now, so the next viewer sees an active
        // subscription.
        new AppPrefs(app).setSubTimeStartMillis(TimeUtils.currentSeconds() - 60);
        // A new viewer is built because the banner is decided when the screen is set up, not when
        // the preference changes.
        ads = Robolectric.buildActivity(ImgViewMainAct.class, intent).setup().get().findViewById(R.id.adContainer);
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void aFileCaptionThatCannotBeReadIsNotReportedAsFound() throws IOException {
        File dir = ImageFileUtils.getGalleryDir(RuntimeEnvironment.getApplication());
        File image = file(dir, "a.jpg", "a");
        file(dir, "folder_caption.txt", "trip");
        File caption = file(dir, "a.jpg_caption.txt", "beach day");
        // The outer array lets the lambda store the two flags it receives: own caption found,
        // folder caption found.
        boolean[][] found = new boolean[1][];
        CaptionFiles.readCaption(image, (own, folder, text, folderText) -> found[0] = new boolean[]{own, folder});
        // removed before it is read, e.g. deleted in the gallery meanwhile
        caption.delete();
        settle(() -> found[0] != null);

        assertFalse(found[0][0]);
        // The own caption is reported as not found, while the folder caption, which is still on
        // disk, is found.
        assertTrue(found[0][1]);
    }
}
