package com.syvifen.comic.mvvm.model.bean;

// A banner: dumpType says where it leads (1 details, 2 reader, 3 web page, 4 wallet, 5 VIP).
public class BannerInfo {
    /**
     * A code outside 1 to 5 has no listed target, so readers must handle unknown values.
     */
    private int dumpType;
    private String bookId;
    private String chapterId;
    private String title;
    private String h5Url;

    public int getDumpType() {
        return dumpType;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getH5Url() {
        return h5Url;
    }
}
