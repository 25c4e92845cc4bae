/*
 * Sets up ListResponseParser with the itemList element name and the DictionaryVO class, for
 * dictionary item responses.
 */
package com.dradatro.framework.dictionary.bo;

import com.dradatro.framework.iface.ListResponseParser;
import com.dradatro.framework.dictionary.vo.DictionaryVO;

/**
 * 应答：itemList
 */
public class DictionaryParser extends ListResponseParser<DictionaryVO> {

    public DictionaryParser() {
        super("itemList", DictionaryVO.class);
    }
}
