/*
 * Model of one page of specials. Each record pairs a cover image address, img, with the news items
 * listed under it, and each item carries an id and a title; values arrive by parsing, as there are
 * no setters.
 */
package com.example.anjuzhaungxiu;

import java.util.List;

/**
 * One page of specials: each record has a cover and its news items.
 */
public class SpecialBeen {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String img;
        private List<NewsListBean> news_list;

        public String getImg() {
            return img;
        }

        public List<NewsListBean> getNews_list() {
            return news_list;
        }

        public static class NewsListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
