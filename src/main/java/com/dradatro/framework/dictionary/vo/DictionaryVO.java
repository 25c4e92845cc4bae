/*
 * One dictionary item row: its key, the dictionary it belongs to, and its code and display name,
 * mapped to columns of the same name.
 */
package com.dradatro.framework.dictionary.vo;

import com.dradatro.framework.base.BaseVO;

/**
 * 字典项
 */
public class DictionaryVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    public String itemId;
    public String dictCode;
    public String itemCode;
    public String itemName;

    @Override
    public String getID() {
        return itemId;
    }
}
