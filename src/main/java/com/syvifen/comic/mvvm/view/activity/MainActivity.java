package com.syvifen.comic.mvvm.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

// The launcher screen (placeholder: shows its name).
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Package-private and static, so the other placeholder screens share it.
        showName(this);
    }

    // a placeholder screen's content: its class name
    static void showName(Activity activity) {
        TextView name = new TextView(activity);
        name.setText(activity.getClass().getSimpleName());
        // Replaces any earlier content. For example, WalletActivity shows the text
        // "WalletActivity".
        activity.setContentView(name);
    }
}
