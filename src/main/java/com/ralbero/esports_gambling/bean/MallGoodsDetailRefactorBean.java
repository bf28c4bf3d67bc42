/*
 * Holds a product detail reply: the errCode/message envelope and one DataBean. The DataBean holds
 * a long id, name, int price, image URL, introduction text and int quantity.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /product/goodsDetail: one mall product. */
public class MallGoodsDetailRefactorBean {

    private String errCode;
    private String message;
    private DataBean data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long mallId;
        private String name;
        /**
         * price and quantity are ints; a missing key reads 0, which cannot be told apart from a
         * real zero, so a zero quantity may also mean the key was absent.
         */
        private int price;
        private String mimageUrl;
        private String introduction;
        private int quantity;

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

        public String getIntroduction() {
            return introduction;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
