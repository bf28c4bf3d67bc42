/*
 * A code/msg header over a list of SelectLegueBean entries, each with an id, a name, an icon and a
 * selection flag.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST /game/list: the games to choose from. */
public class ChangeMatchTypeListBean {

    private int code;
    private String msg;
    private List<SelectLegueBean> selectLegue;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SelectLegueBean> getSelectLegue() {
        return selectLegue;
    }

    public static class SelectLegueBean {

        private long id;
        private String categoryNameZh;
        private String leagueIcon;
        /**
         * The only mutable field; it starts false unless the reply sets it. setSelected changes it
         * in place, so the choice lives on the bean itself.
         */
        private boolean selected;

        public long getId() {
            return id;
        }

        public String getCategoryNameZh() {
            return categoryNameZh;
        }

        public String getLeagueIcon() {
            return leagueIcon;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
