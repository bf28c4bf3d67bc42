/*
 * errCode and message describe the whole reply, while data holds one BetCommitResult per
 * selection, each with its own code and msg.
 */
package com.ralbero.esports_gambling.bean;

import java.util.ArrayList;

/** Reply of URL_HOST_REFACTOR /game/savePredictionRecord: one result per submitted selection. */
public class BetCommitBean {

    private String errCode;
    private String message;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type.
     */
    private ArrayList<BetCommitResult> data;

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BetCommitResult> getData() {
        return data;
    }

    public static class BetCommitResult {

        /**
         * index is a String, like the row index in the other bet replies.
         */
        private String index;
        private String code;
        private String msg;

        public String getIndex() {
            return index;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
