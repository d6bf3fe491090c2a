/*
 * Launches the splash activity, moves the main looper's clock ahead by 1.5 seconds so its
 * hand-over can run, and builds the launcher from the intent the splash started. After the
 * launcher's queue is drained, its decor view is walked to print the texts that are at least
 * partly on screen. The view is then drawn into a PNG placed beside the resource APK named in
 * Robolectric's test_config.properties.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbeFen.common.launcher.NkLauncherAct;
import com.obbeFen.common.launcher.SplashAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The host's part: launch the app, let the splash hand over, print and picture the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStart {
    @Test
    public void start() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Only tasks due within these 1500 ms run; if nothing has started an activity by then, the
        // next line gets null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        NkLauncherAct launcher = Robolectric.buildActivity(NkLauncherAct.class, next).setup().get();
        // Runs every task that is already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = launcher.getWindow().getDecorView();
        // isFinishing tells whether finish() has been called on the splash.
        System.out.println("Screen: " + launcher.getClass().getSimpleName() + " (splash finished: " + splash.isFinishing() + ")");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The picture goes to the build directory, next to the app's linked resources.
        Properties config = new Properties();
        // A missing file gives a null stream, and Properties.load then throws
        // NullPointerException.
        try (InputStream in = LauncherStart.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File png = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "launcher-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect is false for a view that is fully clipped or off screen, so such a
        // view and its children print nothing even when VISIBLE.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint in brackets: hint Search gives [Search]. No
            // hint gives an empty string and no line, while an empty hint prints [].
            String text = tv.getText().length() > 0 ? tv.getText().toString() : tv.getHint() == null ? "" : "[" + tv.getHint() + "]";
            if (!text.isEmpty()) {
                System.out.println("  " + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
