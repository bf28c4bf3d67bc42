/*
 * code and msg with a list of tags, each holding a string tagOid, an int tagType and the text
 * tagContent.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST /djtagarticle/list and /djtaginformation/list: tagType 1 game, 2 content. */
public class GetLabelBean {

    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * tagOid is kept as text, not as a number.
         */
        private String tagOid;
        /**
         * An unset tagType defaults to 0, which is outside both listed types.
         */
        private int tagType;
        private String tagContent;

        public String getTagOid() {
            return tagOid;
        }

        public int getTagType() {
            return tagType;
        }

        public String getTagContent() {
            return tagContent;
        }
    }
}
