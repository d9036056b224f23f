package com.obmeren.base.view.picker.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus: post hands an event to every current subscriber of its type, on the
 * posting thread. Events posted before a subscription are not replayed.
 */
public class RxBus {

    /**
     * volatile so the double-checked lock in singleton never hands out a partly built instance.
     */
    private static volatile RxBus instance;

    /**
     * Serialized so posts from several threads reach subscribers one at a time.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus singleton() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * ofType passes on events that are instances of the class, subclasses included.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
