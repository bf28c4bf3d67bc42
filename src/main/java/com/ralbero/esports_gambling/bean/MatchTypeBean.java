/*
 * Declares only an empty nested row type, so it carries no data.
 */
package com.ralbero.esports_gambling.bean;

/** Old league filter; HomeNewFrag only declares fields of its row type and reads no member. */
public class MatchTypeBean {

    public static class SelectLegueBean {
    }
}
