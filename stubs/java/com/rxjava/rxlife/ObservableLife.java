// Stands in for RxLife's ObservableLife: subscribes while the owner lives; on the owner's
// ON_DESTROY the subscription is disposed and nothing more reaches the observer.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Takes only a full Observer and returns nothing, where RxLife also takes Consumer lambdas and
 * returns a Disposable; if the owner is already destroyed, subscribe returns at once, so the
 * observer never gets onSubscribe.
 */
public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        upstream.subscribe(new Observer<T>() {
            private Disposable disposable;
            private boolean destroyed;
            private final LifecycleEventObserver watcher = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        destroyed = true;
                        disposable.dispose();
                        lifecycle.removeObserver(this);
                    }
                }
            };

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                lifecycle.addObserver(watcher);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                if (!destroyed) {
                    observer.onNext(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                lifecycle.removeObserver(watcher);
                if (!destroyed) {
                    observer.onError(e);
                }
            }

            @Override
            public void onComplete() {
                lifecycle.removeObserver(watcher);
                if (!destroyed) {
                    observer.onComplete();
                }
            }
        });
    }
}
