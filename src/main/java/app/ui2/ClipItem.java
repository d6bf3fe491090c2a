/*
 * Serializable record of one clipboard entry built by ClipboardHelper; the has flags tell which
 * fields were filled.
 */
package app.ui2;

import android.net.Uri;

import java.io.Serializable;

public final class ClipItem implements Serializable {

    public String text = "";
    public String caption = "";
    public Uri uri = null;
    public boolean hasText = false;
    public boolean hasUri = false;
    public boolean hasCaption = false;
}
