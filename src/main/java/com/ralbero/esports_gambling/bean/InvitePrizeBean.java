/*
 * Describes one invite reward tier: prize text, the peopleCount tied to it, and an isGetPrize
 * state, all set at once by the three-argument constructor.
 */
package com.ralbero.esports_gambling.bean;

public class InvitePrizeBean {

    private String prize;
    private int peopleCount;

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    /**
     * Reads a field declared further down, which Java allows. No setter or getter limits the value
     * to the three states documented below.
     */
    public int getIsGetPrize() {
        return isGetPrize;
    }

    public void setIsGetPrize(int isGetPrize) {
        this.isGetPrize = isGetPrize;
    }

    /**
     * 0:本奖品未开放 1：已经领取过 2：达到邀请人数满足领取条件，且未领取
     */
    private int isGetPrize;

    /**
     * This is the only constructor, so every instance needs all three values.
     */
    public InvitePrizeBean(String prize, int peopleCount, int isGetPrize) {
        this.prize = prize;
        this.peopleCount = peopleCount;
        this.isGetPrize = isGetPrize;
    }
}
