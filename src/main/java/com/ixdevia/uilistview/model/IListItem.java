/*
 * A list item: a tag name plus a clickable flag that can be read and set.
 */
package com.ixdevia.uilistview.model;

public interface IListItem {
    String getTagName();

    boolean isClickable();

    void setClickable(boolean clickable);
}
