/*
 * Holds the parsed home-page reply as a tree. The envelope carries errCode, message and one
 * DataBean. DataBean's three lists hold games, products and adverts; each game nests its matches,
 * each match its teams, and each advert its scaled images. Every field is private with only a
 * getter and there is no constructor, so values arrive only through a reflective JSON parser, and
 * a key missing from the reply leaves its field at the Java default: null for strings and lists, 0
 * for numbers.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

/** Reply of URL_HOST_REFACTOR /game: the home page's games with matches, products and adverts. */
public class HomeListBean {

    /**
     * errCode is a String here, unlike the int code of the URL_HOST replies, so it must be
     * compared as text rather than as a number.
     */
    private String errCode;
    private String message;
    /**
     * Null when the reply has no data object, so check it before reading the lists.
     */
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
        /**
         * Any of these lists is null, not empty, when its key is missing, so check it before
         * iterating.
         */
        private List<GameItem> gameList;
        private List<ProductItem> productList;
        private List<Advert> advertList;

        public List<GameItem> getGameList() {
            return gameList;
        }

        public List<ProductItem> getProductList() {
            return productList;
        }

        public List<Advert> getAdvertList() {
            return advertList;
        }
    }

    /**
     * sportId is kept as a long, and matchesInformation nests the per-match rows for this game.
     */
    public static class GameItem {
        private String gameName;
        private String iconUrl;
        private long sportId;
        private List<MatchInfoItem> matchesInformation;

        public String getGameName() {
            return gameName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public long getSportId() {
            return sportId;
        }

        public List<MatchInfoItem> getMatchesInformation() {
            return matchesInformation;
        }
    }

    /**
     * status is a bare int code, and bo, matchDays and matchTime stay strings exactly as sent;
     * nothing here parses or validates them.
     */
    public static class MatchInfoItem {
        private long matchesId;
        private String matchName;
        private String bo;
        private int status;
        private String matchDays;
        private String matchTime;
        private List<TeamInfo> teamInformation;

        public long getMatchesId() {
            return matchesId;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getBo() {
            return bo;
        }

        public int getStatus() {
            return status;
        }

        public String getMatchDays() {
            return matchDays;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public List<TeamInfo> getTeamInformation() {
            return teamInformation;
        }
    }

    /**
     * payoutRate is a double and reads 0.0 when the key is absent.
     */
    public static class TeamInfo {
        private String teamName;
        private String teamLogo;
        private int roleId;
        private double payoutRate;

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public int getRoleId() {
            return roleId;
        }

        public double getPayoutRate() {
            return payoutRate;
        }
    }

    public static class ProductItem {
        private long productId;
        private long catalogId;
        private String name;
        /**
         * price is an int, and mimageUrl keeps the reply's key spelling because the field name
         * must equal the JSON key for the parser to fill it.
         */
        private int price;
        private String mimageUrl;

        public long getProductId() {
            return productId;
        }

        public long getCatalogId() {
            return catalogId;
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

    /**
     * An advert pairs one jumpUrl with a list of images, each wrapping a single imageUrl.
     */
    public static class Advert {
        private int id;
        private String jumpUrl;
        private List<ScaleImage> scaleImages;

        public int getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public List<ScaleImage> getScaleImages() {
            return scaleImages;
        }
    }

    /**
     * Wraps one URL, because the reply sends objects rather than bare strings.
     */
    public static class ScaleImage {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
