/*
 * Mutable row model used by UiListView: three texts fixed at construction, plus a tag name,
 * clickable and chevron flags and a colour that callers can change before the list is built.
 */
package com.ixdevia.uilistview.model;

/**
 * A row: title, optional subtitle, the value on the right, and how it looks and reacts.
 */
public class BasicItem implements IListItem {

    private String title;
    private String subtitle;
    private String rightText;
    /**
     * Handed back as the second argument of ClickListener.onClick(index, tagName); null unless
     * set.
     */
    private String tagName;
    /**
     * Rows start clickable and with a chevron, but a row only reacts or shows the chevron when the
     * list's own matching flag is also true.
     */
    private boolean clickable = true;
    private boolean showChevron = true;
    private int color = 0;

    public BasicItem(String title, String subtitle, String rightText) {
        this.title = title;
        this.subtitle = subtitle;
        this.rightText = rightText;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRightText() {
        return rightText;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isShowChevron() {
        return showChevron;
    }

    public void setShowChevron(boolean showChevron) {
        this.showChevron = showChevron;
    }

    /** 0 keeps the default colour. */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
