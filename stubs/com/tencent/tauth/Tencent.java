// Stand-in for the Tencent QQ connect SDK's entry point: every forwarded result is a cancel.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) listener.onCancel();
        return listener != null;
    }
}
