/*
 * Every field has a setter, and imageSrc holds an int resource id rather than a URL.
 */
package com.ralbero.esports_gambling.bean;

/** One cell of the account grid: name, icon resource and badge type (0 none, 1 new, 2 hot). */
public class MyAccountItemBean {

    private String itemName;
    private int imageSrc;
    /**
     * type starts at 0, the no-badge case, until setType is called.
     */
    private int type;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
