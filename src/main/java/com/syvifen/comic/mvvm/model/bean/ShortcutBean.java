package com.syvifen.comic.mvvm.model.bean;

// The gift screen's state: tips 0 not yet claimed, 1 claimed.
public class ShortcutBean {
    /**
     * An int defaults to 0, so a value never set reads as not claimed.
     */
    private int tips;

    public int getTips() {
        return tips;
    }
}
