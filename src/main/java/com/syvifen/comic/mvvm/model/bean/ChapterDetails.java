/*
 * Holds one chapter as the back end sends it: an id, a title and its page list. Content's url has
 * no setter, so only parsing fills it, while its other fields have setters that let the client
 * rewrite them per page.
 */
package com.syvifen.comic.mvvm.model.bean;

import java.util.List;

// A chapter's pages; the reader tags each with its chapter, index and page count (type 1: the ad row).
public class ChapterDetails {
    private String chapter_id;
    private String title;
    private List<Content> content;

    public String getChapter_id() {
        return chapter_id;
    }

    public String getTitle() {
        return title;
    }

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private String id;
        private String title;
        private String url;
        /**
         * position and count stay 0 until set, so an untagged page reads as index 0 of 0.
         */
        private int position;
        private int count;
        /**
         * Defaults to 0, so a page counts as the ad row only after setType(1).
         */
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
