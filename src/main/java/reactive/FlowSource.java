/*
 * Subscriber of T whose onSubscribe receives a streams Subscription.
 */
package reactive;

import streams.Subscriber;
import streams.Subscription;

public interface FlowSource<T> extends Subscriber<T> {
    @Override
     void onSubscribe(Subscription s);
}
