package com.syvifen.comic.mvvm.view.activity;

import android.app.Activity;
import android.os.Bundle;

// The special event page (placeholder: shows its name).
public class SpecialEventActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first. showName then sets the content view.
        MainActivity.showName(this);
    }
}
