// Stand-in for the Tencent QQ connect SDK's error value.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
