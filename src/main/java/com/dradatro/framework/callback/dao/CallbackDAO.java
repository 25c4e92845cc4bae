/*
 * Data access for the callback table keyed by recordId, with a lookup by type and app code.
 */
package com.dradatro.framework.callback.dao;

import com.dradatro.framework.base.BaseDAO;
import com.dradatro.framework.callback.vo.CallbackVO;

import java.util.List;

public class CallbackDAO extends BaseDAO<CallbackVO> {

    public CallbackDAO() {
        super("MOP_CL_CALLBACK", "recordId");
    }

    /* 返回 [0]地址 [1]解释函数，没有配置时返回null */
    public String[] find(String type, String appCode) {
        List<CallbackVO> list = query("type=? and appCode=?", new String[]{type, appCode});
        // When several rows match, only the first row from the query is used; the order is
        // unspecified because the query has no ORDER BY.
        return list.isEmpty() ? null : new String[]{list.get(0).url, list.get(0).function};
    }
}
