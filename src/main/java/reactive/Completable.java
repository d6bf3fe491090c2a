/*
 * Base for a reactive source that only completes or fails, with no values. Subclasses supply
 * subscribeActual, and the final subscribe wraps it. The operator methods wrap this instance in
 * new Completable subclasses, so nothing runs until a subscriber arrives.
 */
package reactive;

import java.util.Objects;

import actions.Action;
import actions.Consumer;
import conversions.FlowableFromCompletable;
import disposables.Disposable;
import functions.Functions;
import fusion.FuseToFlowable;
import observers.EmptyCompletableObserver;
import operators.ActionCompletable;
import operators.MergedCompletable;
import operators.PeekCompletable;
import plugins.RxJavaPlugins;
import utils.FileUtils;

public abstract class Completable implements CompletableSource {
    @Override
    public final void subscribe(CompletableObserver cs) {
        Objects.requireNonNull(cs, "s is null");
        // NullPointerException passes straight through. Any other Throwable first goes to
        // FileUtils.throwIfFatal, is then reported to RxJavaPlugins.onError, and is rethrown as
        // the cause of a new NullPointerException.
        try {
            subscribeActual(cs);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            FileUtils.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(CompletableObserver observer);

    public static Completable fromAction(final Action action) {
        return new ActionCompletable(action);
    }

    public final Completable mergeWith(CompletableSource other) {
        // The merge holds this source first and other second.
        CompletableSource[] sources = {this, other};
        return new MergedCompletable(sources);
    }

    public final Completable doOnComplete(Action onComplete) {
        return new PeekCompletable(this, Functions.EMPTY_CONSUMER, onComplete);
    }

    public final Completable doOnError(Consumer<? super Throwable> onError) {
        return new PeekCompletable(this, onError, Functions.EMPTY_ACTION);
    }

    /**
     * Subscribes with an EmptyCompletableObserver and returns it as the Disposable handle.
     */
    public final Disposable subscribe() {
        EmptyCompletableObserver subscription = new EmptyCompletableObserver();
        subscribe(subscription);
        return subscription;
    }

    public final <T> Flowable<T> toFlowable() {
        // Sources that implement FuseToFlowable build their own Flowable; all others are adapted
        // by FlowableFromCompletable.
        if (this instanceof FuseToFlowable) {
            return ((FuseToFlowable)this).fuseToFlowable();
        }
        return new FlowableFromCompletable<>(this);
    }




}
