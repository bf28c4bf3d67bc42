/*
 * Models an invite-details response: errCode, message and statusCode, plus a list of InviteDetail
 * entries. Each entry holds an amount, inviteId, inviteeTime and nickName. InviteDetail is an
 * inner (non-static) class, so each entry needs an enclosing bean instance. All values are stored
 * as received, and getData returns the stored list itself rather than a copy.
 */
package com.ralbero.esports_gambling.bean;

import java.util.List;

public class InviteFriendsDetailsRefactorBean {

    /**
     * errCode : E00000
     * message : 接口调用成功！
     * statusCode : 0
     */

    private String errCode;
    private String message;
    private int statusCode;
    /**
     * Null until setData is called, so callers must check it before iterating.
     */
    private List<InviteDetail> data;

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

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<InviteDetail> getData() {
        return data;
    }

    public void setData(List<InviteDetail> data) {
        this.data = data;
    }

    /**
     * One invited user's record; it can only be created through an outer
     * InviteFriendsDetailsRefactorBean instance.
     */
    public class InviteDetail {

        private double amount;
        private int inviteId;
        /**
         * Stored as a raw long with no conversion to a date here.
         */
        private long inviteeTime;
        private String nickName;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getInviteId() {
            return inviteId;
        }

        public void setInviteId(int inviteId) {
            this.inviteId = inviteId;
        }

        public long getInviteeTime() {
            return inviteeTime;
        }

        public void setInviteeTime(long inviteeTime) {
            this.inviteeTime = inviteeTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
