/*
 * Seeds the clipboard with one text and the notes database with one note, then builds a
 * KeyboardHost and works on its controller's root layout, all under Robolectric with native
 * graphics on a 360 by 640 dp xhdpi screen. The panel is measured at the full screen width and its
 * own height, laid out, walked to print its visible texts, and drawn into a PNG under target.
 * Measuring and layout must come first, because before layout the panel's size is zero and
 * Bitmap.createBitmap throws on a zero width or height.
 */
package start;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbeFen.common.fast.NoteF;
import com.obbeFen.common.kb.KeyboardHost;
import com.obbeFen.common.notes.NotesDbHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The host's part: show the keyboard on a text field, print and picture its panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KeyboardStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("clip", "See you at the station at 6"));
        // Neither callback does anything, so the test goes on whether or not the note was stored.
        new NotesDbHelper(app).insertNote(new NoteF("Address", "12 Station Road", "user", "private", 20240101120000L),
                new NotesDbHelper.InsertCallback() {
                    public void onResult(boolean inserted) {
                    }

                    public void onError(String error) {
                    }
                });
        KeyboardHost host = new KeyboardHost();
        View panel = host.keyboard.controller.rootLayout;
        // In pixels: 360 dp at xhdpi, a density of 2, gives 720.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // EXACTLY pins the width to the screen, while UNSPECIFIED with size 0 lets the panel
        // choose its own height.
        panel.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        System.out.println("Keyboard: " + host.keyboard.getClass().getSimpleName() + " on a text field of "
                + host.editorInfo.packageName);
        printTexts(panel);
        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(bitmap));
        File png = new File("target/keyboard-start.png");
        // FileOutputStream cannot create a file whose folder is missing, so target is made first.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks depth first in child order. A view that is not VISIBLE is skipped with its whole
     * subtree, and each non-empty text prints on one indented line with newlines turned to spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
