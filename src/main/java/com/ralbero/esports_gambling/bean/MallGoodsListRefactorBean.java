/*
 * Holds the mall list reply in three levels. The top is the envelope. Next is a Data object with
 * an int cocoStatus and a list of catalogues, each with a string id, a name, an int size and
 * product rows. Each product row carries a long mallId, name, int price and small image URL. All
 * fields are private with getters only, so the parser fills them and missing keys stay null or 0.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /product/cattaLog/list: mall catalogues with their products. */
public class MallGoodsListRefactorBean {

    private String errCode;
    private String message;
    private Data data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * cocoStatus is an int flag whose meaning is not defined in this class.
         */
        private int cocoStatus;
        private List<DataBean> productApiCatalogVos;

        public int getCocoStatus() {
            return cocoStatus;
        }

        public List<DataBean> getProductApiCatalogVos() {
            return productApiCatalogVos;
        }
    }

    public static class DataBean {
        /**
         * The catalogue id is a String, while product ids are long, so it must be compared as
         * text.
         */
        private String id;
        private String catalogName;
        /**
         * size is read from the reply and is not counted from productMallList, so the two can
         * differ; use the list's length when iterating.
         */
        private int size;
        private List<ProductMallListBean> productMallList;

        public String getId() {
            return id;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public int getSize() {
            return size;
        }

        public List<ProductMallListBean> getProductMallList() {
            return productMallList;
        }

        public static class ProductMallListBean {
            private long mallId;
            private String name;
            private int price;
            /**
             * simageUrl differs from the mimageUrl used in the other product beans; the name must
             * match the reply's key.
             */
            private String simageUrl;

            public long getMallId() {
                return mallId;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public String getSimageUrl() {
                return simageUrl;
            }
        }
    }
}
