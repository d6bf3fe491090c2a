/*
 * A failure callback that drops the exception, so a failed task has no effect.
 */
package com.app.common.cloud;

import com.google.android.gms.tasks.OnFailureListener;

public final class IgnoreFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
    }
}
