/*
 * Holds one page of products: errCode and a list of rows with a long mallId, name, int price and
 * image URL. There is no message field here.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /product/list?catalogId=&index=&size=: one page of a catalogue's products. */
public class MallMoreGoodsListRefactorBean {

    private String errCode;
    /**
     * No total count is carried, so the length of this list is all a page tells about paging; it
     * is null when the key is absent.
     */
    private List<DataBean> data;

    public String getErrCode() {
        return errCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long mallId;
        private String name;
        private int price;
        private String mimageUrl;

        public long getMallId() {
            return mallId;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getMimageUrl() {
            return mimageUrl;
        }
    }
}
