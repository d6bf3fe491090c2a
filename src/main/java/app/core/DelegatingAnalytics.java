/*
 * Routes analytics calls through a delegate field that starts as a deferred handle and is replaced
 * by the real connector once the handle's callback fires. Event logging and user-property calls
 * are forwarded only when the connector is present. Listener registration returns either the
 * connector's own handle or a DeferredListener that buffers event names.
 */
package app.core;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Forwards analytics calls to a connector that becomes available later. Until then, property and
 * event calls are dropped and listener registrations are deferred.
 */
public final class DelegatingAnalytics implements i8.a_2 {

    /**
     * Volatile so that a swap made on the deferred callback's thread is visible to callers on
     * other threads.
     */
    public volatile Object delegate;

    public DelegatingAnalytics(ma.a_2<i8.a_2> analytics) {
        this.delegate = analytics;
        analytics.a(
                provider -> {
                    this.delegate = provider.get();
                });
    }

    @Override
    public void f(String origin, String name, Bundle params) {
        i8.a_2 d;
        if (delegate instanceof i8.a_2) {
            d = (i8.a_2) delegate;
        } else {
            d = null;
        }
        if (d != null) d.f(origin, name, params);
    }

    @Override
    public void a(String scope) {}

    @Override
    public void d(String name, Object value) {
        i8.a_2 d;
        if (delegate instanceof i8.a_2) {
            d = (i8.a_2) delegate;
        } else {
            d = null;
        }
        if (d != null) d.d(name, value);
    }

    /**
     * Returns an empty list whatever state the delegate is in; g and c below likewise return 0 and
     * do nothing.
     */
    @Override
    public List e(String scope) {
        return Collections.emptyList();
    }

    @Override
    public i8.a_2.a_3 b(String scope,
                                                i8.a_2.b_2 listener) {
        Object current = delegate;
        if (current instanceof i8.a_2) {
            return ((i8.a_2) current).b(scope, listener);
        } else {
            // Any value that is not a connector is taken to still be the deferred handle passed to
            // the constructor.
            ma.a_2<i8.a_2> deferred = (ma.a_2<i8.a_2>) current;
            return new DeferredListener(scope, listener, deferred);
        }
    }

    @Override
    public int g(String scope) {
        return 0;
    }

    @Override
    public void c(i8.a_2.c_2 listener) {
    }

    /**
     * Listener that handles the case of deferred initialization of analytics.
     */
    public static final class DeferredListener implements i8.a_2.a_3 {

        public static final Object SENTINEL = new Object();

        public volatile i8.a_2.a_3 delegate;
        public HashSet<String> pending = new HashSet<>();

        public DeferredListener(
                String scope,
                i8.a_2.b_2 listener,
                ma.a_2<i8.a_2> deferred) {
            deferred.a(new CaptionBinder(this, scope, listener));
        }

        @Override
        public void a(Set<String> events) {
            i8.a_2.a_3 current = delegate;
            // The shared SENTINEL marks a handle that discards every later event set.
            if (current == SENTINEL) {
                return;
            }

            if (current != null) {
                current.a(events);
                return;
            }

            // Before any delegate is set, event names collect in pending under the listener's own
            // lock, because HashSet is not thread-safe.
            synchronized (this) {
                pending.addAll(events);
            }
        }
    }
}
