package com.syvifen.comic.app;

import static org.junit.Assert.*;

import lib.app.core.global.AppState;
import lib.utils.core.helper.PrefsUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import testsupport.AppTestBase;

// The app's start with a signed-in user: AppTestBase waits until it has loaded the config and the user.
@Config(application = AppStartTest.SignedInApp.class)
public class AppStartTest extends AppTestBase {
    // started by a user who signed in before: the id is in the preferences
    public static class SignedInApp extends App {
        @Override
        public void onCreate() {
            // The uid is written before super.onCreate() so the start already finds a signed-in
            // user.
            PrefsUtil.putString(this, "uid", "10001");
            super.onCreate();
        }
    }

    @Test
    public void startLoadsConfigAndSignedInUser() {
        // These values are what the back end serves for user 10001. The later tests rely on the
        // starting score of 500.
        assertEquals("800012345", AppState.config.getServiceQQ());
        assertEquals("10001", AppState.userInfo.getId());
        assertEquals(500, AppState.userInfo.getScore());
        // The LiveData wraps the same object as userInfo, not a copy.
        assertSame(AppState.userInfo, AppState.userInfoLiveData.getValue().getData());
    }
}
