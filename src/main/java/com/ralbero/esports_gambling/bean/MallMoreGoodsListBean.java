/*
 * Nests ListBean two levels deep, and only ListBean holds data: a full name, int price and image
 * URL. With no setters or constructor, its fields stay null and 0 unless they are filled
 * reflectively.
 */
package com.ralbero.esports_gambling.bean;

/** Old paged mall list; only its row type is used (by MallMoreGridViewAdapter), never parsed. */
public class MallMoreGoodsListBean {

    public static class PageBean {

        public static class ListBean {
            private String fullName;
            private int price;
            private String imageUrl;

            public String getFullName() {
                return fullName;
            }

            public int getPrice() {
                return price;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
