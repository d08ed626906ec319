/*
 * Ties an Rx subscription to an Android Lifecycle. onSubscribe registers the observer, onNext
 * forwards each item to onResult, and an ON_DESTROY event disposes the subscription and
 * unregisters the observer.
 */
package c.j.a.f.j;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

// An Rx observer handing each item to onResult, disposed when its lifecycle ends.
public abstract class SimpleObserver<T> implements Observer<T>, LifecycleEventObserver {
    public final Lifecycle lifecycle;
    public Disposable disposable;

    public SimpleObserver(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public abstract void onResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
        // Stored first so onStateChanged can dispose it. On an already destroyed lifecycle the
        // subscription is dropped at once instead of waiting for an event that will not come.
        disposable = d;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) d.dispose();
        else lifecycle.addObserver(this);
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose();
            lifecycle.removeObserver(this);
        }
    }
}
