package com.syvifen.comic.mvvm.view.activity;

import android.app.Activity;
import android.os.Bundle;

// A comic's details (placeholder: shows its name).
public class ComicDetailsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first. showName then sets the content view.
        MainActivity.showName(this);
    }
}
