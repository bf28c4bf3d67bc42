/*
 * Mutable holder for a user record: a code and msg, a token with a long expire value, and a nested
 * User that carries only a userId. Every field has a setter, so code that stores or restores the
 * user can rebuild it field by field.
 */
package com.ralbero.esports_gambling.bean;

/** The user of the older host (/user/getUser); token and expire are kept locally. */
public class UserInfoBean {

    private int code;
    private String msg;
    private String token;
    /**
     * A long with no unit stated here; nothing in this class compares it with the clock.
     */
    private long expire;
    private User user;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Can be null, so getUser().getUserId() needs a null check first.
     */
    public static class User {
        private long userId;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
