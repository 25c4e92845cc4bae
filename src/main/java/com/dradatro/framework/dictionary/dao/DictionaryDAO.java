/*
 * Data access for the dictionary table keyed by itemId; findItemList returns every item of one
 * dictionary code, or an empty list when none match.
 */
package com.dradatro.framework.dictionary.dao;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.dictionary.vo.DictionaryVO;

import java.util.List;

public class DictionaryDAO extends BaseDAO<DictionaryVO> {

    public DictionaryDAO() {
        super("MOP_CL_DICTIONARY", "itemId");
    }

    public List<DictionaryVO> findItemList(String dictCode) {
        return query("dictCode=?", new String[]{dictCode});
    }
}
