/*
 * Read-only pair of a nickname and figureurl_qq, both null until set from outside.
 */
package com.ralbero.esports_gambling.bean;

public class QQUserInfo {

    private String nickname;
    private String figureurl_qq;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq() {
        return figureurl_qq;
    }
}
