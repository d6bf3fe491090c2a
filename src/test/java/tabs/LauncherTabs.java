/*
 * Helpers the tab tests share: start the launcher, switch its pager to a tab and fetch that tab's
 * fragment, and bring a list row into view. Each step that changes the UI is followed by idle(),
 * so work posted to the main looper has run before a test inspects views.
 */
package tabs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.h2net.WhatsCaption.R;
import com.obbeFen.common.launcher.NkLauncherAct;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts the launcher and reaches into its tabs as a user would. */
final class LauncherTabs {
    static NkLauncherAct start() {
        NkLauncherAct act = Robolectric.buildActivity(NkLauncherAct.class).setup().get();
        idle();
        return act;
    }

    /**
     * Moves the clock ahead 100 ms; work posted with a longer delay stays queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the first fragment of the type among all of the activity's fragments, which is not
     * necessarily the one at index. If there is none, the test fails with AssertionError.
     */
    static <T extends Fragment> T showTab(NkLauncherAct act, int index, Class<T> type) {
        ((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(index, false);
        idle();
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition gives null when the row is still not laid out, and
        // .itemView then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
