/*
 * Holds the invite reply: an int code and msg envelope and one InviteBean, which keeps the earned
 * amount as a string and the invite count as an int.
 */
package com.ralbero.esports_gambling.bean;

/** Reply of URL_HOST /user/invite: what the user's invites have earned. */
public class InviteFriendsAndAwardInfoBean {

    private int code;
    private String msg;
    /**
     * Null if the reply lacks the invite object, so check it before reading either value.
     */
    private InviteBean invite;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public static class InviteBean {
        private String changeAccount;
        private int inviteNumber;

        public String getChangeAccount() {
            return changeAccount;
        }

        public int getInviteNumber() {
            return inviteNumber;
        }
    }
}
