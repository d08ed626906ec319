/*
 * Screen whose only content is a text view holding its simple class name.
 */
package com.syvifen.comic.mvvm.view.activity;

import android.app.Activity;
import android.os.Bundle;

// The wallet (placeholder: shows its name).
public class WalletActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first; Android throws if an activity's onCreate skips the super call.
        super.onCreate(savedInstanceState);
        MainActivity.showName(this);
    }
}
