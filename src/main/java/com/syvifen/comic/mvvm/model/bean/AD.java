package com.syvifen.comic.mvvm.model.bean;

// An in-app ad: loginType 1 opens for the signed in, 2 signed out, 3 anyone; dumpType as in BannerInfo.
public class AD {
    private int loginType;
    /**
     * Same codes as BannerInfo.dumpType. A code outside 1 to 5 has no listed target.
     */
    private int dumpType;
    private String bookId;
    private String chapterId;
    private String name;
    private String h5;

    public int getLoginType() {
        return loginType;
    }

    public int getDumpType() {
        return dumpType;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getName() {
        return name;
    }

    public String getH5() {
        return h5;
    }
}
