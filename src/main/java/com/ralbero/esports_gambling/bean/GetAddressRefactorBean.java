/*
 * errCode and message wrap one Data record. It holds an int id, a name and phone, the address
 * split into province, city, district and street, and the contact fields qq, weChat, steam and
 * lol. Every field is read-only.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST_REFACTOR /user/getAddressInfo: the saved delivery address and game contacts. */
public class GetAddressRefactorBean {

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
         * id is a primitive int, so it reads 0 when unset.
         */
        private int id;
        private String realName;
        /**
         * phone is a String, so leading zeros and symbols survive.
         */
        private String phone;
        private String province;
        private String city;
        private String district;
        private String address;
        private String qq;
        private String weChat;
        private String steam;
        /**
         * lol is the only int contact field, unlike the string qq, weChat and steam, so an unset
         * value reads 0.
         */
        private int lol;

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getQq() {
            return qq;
        }

        public String getWeChat() {
            return weChat;
        }

        public String getSteam() {
            return steam;
        }

        public int getLol() {
            return lol;
        }
    }
}
