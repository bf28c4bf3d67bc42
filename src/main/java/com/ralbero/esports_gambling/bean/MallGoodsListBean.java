/*
 * Holds only an empty nested row type, so it carries no data and serves only as a type name.
 */
package com.ralbero.esports_gambling.bean;

/** Old mall list; the code only declares lists of its rows and reads no member. */
public class MallGoodsListBean {

    public static class HobbyListBean {
    }
}
