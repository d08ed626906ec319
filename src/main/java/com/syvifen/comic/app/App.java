/*
 * Sets up process-wide state once at start: the activity router, the API base URL, a writable
 * session on comic.db and the stored uid, and only then starts the config and user requests. Both
 * requests run off the main thread and write AppState on it. Neither waits for the other. A
 * failure is only printed and leaves the earlier value, which for config is null. The event
 * subscription is what lets a later message re-read the uid and reload the user.
 */
package com.syvifen.comic.app;

import android.app.Application;
import android.util.Log;

import app.ads.view.AppHelper;
import c.m.a.d.b.UnlockRequest;
import lib.app.core.global.AppState;
import lib.tool.core.event.EventMessage;
import lib.tool.core.util.ActivityRouter;
import lib.utils.core.helper.PrefsUtil;

import com.syvifen.comic.R;
import com.syvifen.comic.mvvm.model.bean.dto.DaoMaster;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// The application: keeps the activity stack, opens the history database, loads config and user (again on event 111).
public class App extends Application {
    // receives the QQ sign-in answers that screens hand on from onActivityResult
    public static IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.i("App", "QQ sign-in: " + response);
        }

        @Override
        public void onError(UiError error) {
            Log.w("App", "QQ sign-in failed: " + error.errorMessage);
        }

        @Override
        public void onCancel() {
            Log.i("App", "QQ sign-in cancelled");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityRouter.register(this);
        // Set before the first UnlockRequest below is built.
        UnlockRequest.baseUrl = getString(R.string.api_base_url);
        // Opens or creates the file synchronously on the main thread; DevOpenHelper creates the
        // history table only when the file is new.
        AppHelper.daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "comic.db").getWritableDb()).newSession();
        AppState.uid = PrefsUtil.getString(this, "uid");
        // Without this registration onEvent never receives messages.
        EventBus.getDefault().register(this);
        new UnlockRequest().api.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> AppState.config = bean.getData(), Throwable::printStackTrace);
        loadUser();
    }

    public void loadUser() {
        new UnlockRequest().api.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    AppState.userInfo = bean.getData();
                    // MutableLiveData.setValue is legal only on the main thread, which observeOn
                    // above guarantees.
                    AppState.userInfoLiveData.setValue(bean);
                }, Throwable::printStackTrace);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.code == 111) {
            // Re-read before reloading so AppState.uid is current when the new request starts;
            // every other event code is ignored.
            AppState.uid = PrefsUtil.getString(this, "uid");
            loadUser();
        }
    }
}
