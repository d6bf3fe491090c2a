package com.app.common.cloud;

/**
 * Failure listener that drops the exception; nothing is logged, shown or retried.
 */
public final class IgnoreFailureListener implements t6.e_2 {
    @Override
    public final void c(Exception exception) {
    }
}
