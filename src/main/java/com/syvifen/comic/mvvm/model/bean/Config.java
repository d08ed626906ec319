package com.syvifen.comic.mvvm.model.bean;

// The back end's app config: adStatus 1 shows ads, adDisplay switches each ad place on (1).
public class Config {
    private int adStatus;
    private AdDisplay adDisplay;
    private String serviceQQ;
    private String serviceWechat;
    private boolean weekVip;

    /**
     * AppState.config is filled asynchronously in App, so anyone reading this getter must allow
     * the config to be null.
     */
    public int getAdStatus() {
        return adStatus;
    }

    public AdDisplay getAdDisplay() {
        return adDisplay;
    }

    public String getServiceQQ() {
        return serviceQQ;
    }

    public String getServiceWechat() {
        return serviceWechat;
    }

    public boolean isWeekVip() {
        return weekVip;
    }

    /**
     * Each field switches one ad place: the place shows only when its value is 1.
     */
    public static class AdDisplay {
        private int ad945684964;
        private int ad945684934;

        // the ad row that ends a chapter
        public int getAd945684964() {
            return ad945684964;
        }

        // the reader's bottom ad
        public int getAd945684934() {
            return ad945684934;
        }
    }
}
