/*
 * Adapts a typed answer consumer to PrefsUtil.request's untyped ResultCallback, so the
 * repositories can pass a method reference. Errors go to whichever listener interfaces the
 * activity implements.
 */
package c.m.a.d.d;

import android.app.Activity;

import com.shulin.tool.bean.Bean;

import java.util.function.Consumer;

import c.j.a.c.ResultCallback;
import c.m.a.d.a.ReadEventListener;
import io.reactivex.Observable;
import lib.app.core.mvvm.contract.SetUpEditView;
import lib.utils.core.helper.PrefsUtil;

// Runs a view model's request: the answer goes to the view method, a failure to its error callback.
public final class ViewRequest {
    public static <T> void run(Activity activity, Observable<Bean<T>> observable, Consumer<Bean<T>> answer) {
        PrefsUtil.request(activity, observable, new ResultCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object response) {
                // The cast checks only the Bean class; T is erased, so a wrong data type shows up
                // only where the data is read.
                answer.accept((Bean<T>) response);
            }

            @Override
            public void onError(Throwable t) {
                // An activity implementing both interfaces gets both calls, this one first; one
                // implementing neither gets none.
                if (activity instanceof ReadEventListener) ((ReadEventListener) activity).onRequestError(t);
                if (activity instanceof SetUpEditView) ((SetUpEditView) activity).onError(t);
            }
        });
    }
}
