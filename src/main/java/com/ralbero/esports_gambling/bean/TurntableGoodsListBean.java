/*
 * Read-only holder of a code, a msg, a rule string and a list of DjdialBean items, each a name
 * with an image URL.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class TurntableGoodsListBean {

    private int code;
    private String msg;
    private String rule;
    /**
     * Kept in the order given; nothing here sorts it or fixes its length.
     */
    private List<DjdialBean> djdial;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRule() {
        return rule;
    }

    public List<DjdialBean> getDjdial() {
        return djdial;
    }

    public static class DjdialBean {

        private String name;
        private String imageUrl;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
