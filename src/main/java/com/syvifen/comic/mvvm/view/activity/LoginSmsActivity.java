package com.syvifen.comic.mvvm.view.activity;

import android.app.Activity;
import android.os.Bundle;

// Sign-in by SMS code (placeholder: shows its name).
public class LoginSmsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first. showName then sets the content view.
        MainActivity.showName(this);
    }
}
