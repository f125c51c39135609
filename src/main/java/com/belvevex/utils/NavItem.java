/*
 * Holds one entry of the side navigation list: a text label, a drawable resource ID and a
 * NavItemType saying what kind of row it is. The constructor sets all three, and setters can
 * replace them; the class does no checking of its own.
 */
package com.belvevex.utils;

/**
 * Pojo class to maintain the current navigation list of Persons and side
 * menu options.
 *
 */
public class NavItem {
    private String mLabel;
    private int mImageResourceId;
    private NavItemType mType;

    public NavItem(String label, int image, NavItemType type) {
        this.mLabel = label;
        this.mImageResourceId = image;
        this.mType = type;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.mImageResourceId = imageResourceId;
    }

    public NavItemType getType() {
        return mType;
    }

    public void setType(NavItemType type) {
        this.mType = type;
    }

    /**
     * The row kind stored in mType; this file gives the constants no behaviour of their own.
     */
    public enum NavItemType {
        ITEM_SEPARATOR,
        ITEM_GIFT_LIST_NAME,
        ITEM_MENU_NAME,
        ITEM_GROUP_NAME
    }
}
