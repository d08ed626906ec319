/*
 * Carries the signed-in user's profile as parsed from the back end; with no setters, screens only
 * read it, and a change needs a fresh user answer.
 */
package com.syvifen.comic.mvvm.model.bean;

// The signed-in user: isvip 1 plain, 2 and up VIP; auto_buy 1 buys paid chapters unasked; sex 1 male, 2 female.
public class UserInfo {
    private String id;
    private String username;
    private String sign;
    private int sex;
    private String idnumber;
    private String thumb;
    /**
     * An int missing from the answer stays 0, which is none of the listed isvip or sex values.
     */
    private int isvip;
    private int auto_buy;
    private int score;
    private int isNewUser;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getSign() {
        return sign;
    }

    public int getSex() {
        return sex;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getThumb() {
        return thumb;
    }

    public int getIsvip() {
        return isvip;
    }

    public int getAuto_buy() {
        return auto_buy;
    }

    public int getScore() {
        return score;
    }

    public int getIsNewUser() {
        return isNewUser;
    }
}
