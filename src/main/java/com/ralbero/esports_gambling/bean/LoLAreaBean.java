/*
 * Holds the area list reply: errCode and message plus a list of Lol rows, each an int id paired
 * with a display name.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /user/selLolAreaList: the LoL server areas. */
public class LoLAreaBean {

    private String errCode;
    private String message;
    /**
     * Null when the reply omits data, while an empty list means the reply sent no areas.
     */
    private List<Lol> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Lol> getData() {
        return data;
    }

    public static class Lol {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
