// Stand-in for the Tencent GDT ad SDK's error value.
package com.qq.e.ads;

public class AdError {
}
