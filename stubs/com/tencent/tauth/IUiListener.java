// Stand-in for the Tencent QQ connect SDK's sign-in or share callback.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
