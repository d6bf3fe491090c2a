/*
 * DialogFragment holding a single SeekBar. The caller sets textSize and listener before showing
 * it. OK copies the slider value back into textSize and reports it, and Cancel leaves both
 * untouched.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for a text size (in pixels) with a slider that starts at textSize; OK hands the pick to
 * the listener.
 */
public class TextSizeDialog extends DialogFragment {

    public int textSize;
    public OnSizeSelectedListener listener;
    public SeekBar seekBar;

    public interface OnSizeSelectedListener {
        void onSizeSelected(int size);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        seekBar = new SeekBar(requireContext());
        // The minimum is set before the progress, so a starting textSize outside 10 to 120 is
        // clamped. For example, the default 0 starts the slider at 10 and 200 starts it at 120.
        seekBar.setMin(10);
        seekBar.setMax(120);
        seekBar.setProgress(textSize);
        seekBar.setPadding(40, 40, 40, 40);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Text size")
                .setView(seekBar)
                .setPositiveButton("OK", (dialog, which) -> {
                    // textSize is updated even when no listener is set.
                    textSize = seekBar.getProgress();
                    if (listener != null) {
                        listener.onSizeSelected(textSize);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
