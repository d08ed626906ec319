package com.syvifen.comic.mvvm.model.bean;

// One entry of a comic's chapter list: status 1 is a paid chapter, is_buy 1 a bought one.
public class ChapterList {
    private String work_id;
    private String chapter_id;
    private String title;
    /**
     * When this is 1, price and is_buy tell whether the chapter still has to be bought.
     */
    private int status;
    private int price;
    private int is_buy;

    public String getWork_id() {
        return work_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getPrice() {
        return price;
    }

    public int getIs_buy() {
        return is_buy;
    }

    /**
     * The only setter, so a purchase can be recorded on an entry that is already loaded.
     */
    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }
}
