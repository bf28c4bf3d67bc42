/*
 * Mutable holder for the logged-in user: errCode and message, a token, and a Data object with
 * identity, contact and balance fields. Every field has a setter, so the stored copy can be
 * updated in place. MyApplication reads getToken() from the stored instance each time an HTTP call
 * is created and sends it as the "token" header, so setToken, or replacing the stored bean,
 * changes which token later calls carry.
 */
package com.ralbero.esports_gambling.bean;

/** The logged-in user (reply of /user/getUser on the refactor host); token is kept locally. */
public class UserInfoRefactorBean {

    private String errCode;
    private String message;
    /**
     * Setting it to null stops MyApplication from adding the token header to calls created
     * afterwards; calls that were already created keep the token captured when they were made.
     */
    private String token;
    private Data data;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One user's data; its ints and doubles read as 0 when absent, so a zero balance and a missing
     * one look the same.
     */
    public static class Data {
        private long userId;
        private String account;
        private String nickName;
        private String avatar;
        private String iconFrame;
        private String phone;
        private String inviteCode;
        private String hxUserId;
        /**
         * balance and usableBalance are separate doubles; nothing here enforces usableBalance <=
         * balance or recomputes one from the other.
         */
        private double balance;
        private double usableBalance;
        /**
         * melonSeed and coco are ints, so they can't hold counts above 2147483647.
         */
        private int melonSeed;
        private int coco;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIconFrame() {
            return iconFrame;
        }

        public void setIconFrame(String iconFrame) {
            this.iconFrame = iconFrame;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getHxUserId() {
            return hxUserId;
        }

        public void setHxUserId(String hxUserId) {
            this.hxUserId = hxUserId;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getUsableBalance() {
            return usableBalance;
        }

        public void setUsableBalance(double usableBalance) {
            this.usableBalance = usableBalance;
        }

        public int getMelonSeed() {
            return melonSeed;
        }

        public void setMelonSeed(int melonSeed) {
            this.melonSeed = melonSeed;
        }

        public int getCoco() {
            return coco;
        }

        public void setCoco(int coco) {
            this.coco = coco;
        }
    }
}
