package com.welmenix.goodflowerred.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a presenter's request subscriptions so they can all be cancelled at once.
 */
public class RxManager {
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes everything added so far; the manager stays usable.
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
