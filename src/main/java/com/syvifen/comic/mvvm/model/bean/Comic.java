package com.syvifen.comic.mvvm.model.bean;

// A comic; isFollow is 1 when the signed-in user follows it.
public class Comic {
    private String id;
    private String title;
    private String vThumb;
    private int isFollow;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getvThumb() {
        return vThumb;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * The only setter, so following can be shown on the loaded comic without reloading it.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
