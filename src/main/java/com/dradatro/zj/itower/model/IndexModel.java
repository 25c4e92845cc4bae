/*
 * Three per-user counts, for fault bills, monitor bills and tasks, read as ints through
 * BaseModel's getInt.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

public class IndexModel extends BaseModel<IndexModel> {

    public int getUserFaultBillCount() {
        return getInt("userFaultBillCount");
    }

    public int getUserMonitorBillCount() {
        return getInt("userMonitorBillCount");
    }

    public int getUserTaskCount() {
        return getInt("userTaskCount");
    }
}
