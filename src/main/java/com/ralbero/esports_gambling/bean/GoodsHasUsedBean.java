/*
 * An empty outer class around an empty ListBean, so it carries no data.
 */
package com.ralbero.esports_gambling.bean;

/** Used goods; only the row class is named. */
public class GoodsHasUsedBean {

    public static class ListBean {
    }
}
