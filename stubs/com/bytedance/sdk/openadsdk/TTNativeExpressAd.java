// Stand-in for the Pangle ad SDK's banner express ad: a plain "AD" label.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private TextView view;

    public TTNativeExpressAd(Context context) {
        view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
    }

    public void destroy() {
        view = null;
    }
}
