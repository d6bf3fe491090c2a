package app.caption;

import android.view.View;

import app.keyboard.KeyboardController;
import app.keyboard.ClipActionCallback;
import com.google.gson.Gson;
import app.ui2.ClipItem;

import java.util.Objects;

public final class ClipItemClick implements View.OnClickListener {
    public final ClipDataAdapter adapter;
    public final ClipItem clip;

    public ClipItemClick(ClipDataAdapter adapter, ClipItem clip, int position) {
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be a ClipActionCallback, or this cast throws
        // ClassCastException.
        KeyboardController controller = ((ClipActionCallback) adapter.listener).controller;
        // The clip is stored on the controller as pastableItem before the alert opens with its
        // serialized text.
        controller.pastableItem = this.clip;
        Objects.requireNonNull(clip);
        String clipJson = new Gson().toJson(clip);
        controller.showAlert("%Cap:&", clipJson,"", null, null, null, null, null);
    }
}
