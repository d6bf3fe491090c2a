package com.app.common.cloud;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.h2net.WhatsCaption.R;

/**
 * adapter.listener must implement NoteListListener, or the cast in onComplete throws.
 */
public final class RenameCallback implements OnCompleteListener<Void> {
    public final NoteListAdapter adapter;

    public RenameCallback(NoteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // When the task failed no toast is shown and no reload happens.
        if (task.isSuccessful()) {
            NoteListAdapter a = this.adapter;
            a.utils.showToast(
                    a.activity.getString(R.string.rename_success),
                    1
            );
            ((NoteListAdapter.NoteListListener) this.adapter.listener).reload();
        }
    }
}
