/*
 * Read-only model of an article answer whose field names follow its JSON keys; nothing here has a
 * setter, so values arrive by parsing. NoteNewItemBean in RenovationHomeDetailBeen reuses this
 * shape for notes.
 */
package com.example.anjuzhaungxiu;

import java.util.List;

/**
 * One article: its title and its blocks of text (type 1) or image.
 */
public class SpecialArticleDetailBeen {

    private String title;
    private List<ContentListBean> content_list;

    public String getTitle() {
        return title;
    }

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    /**
     * Same fields as RenovationTypeBeen but with no row-type interface, and here width and height
     * can be read.
     */
    public static class ContentListBean {
        private int type;
        private String text;
        private String url;
        private int width;
        private int height;

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
