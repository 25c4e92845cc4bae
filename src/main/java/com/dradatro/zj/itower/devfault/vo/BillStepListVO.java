/*
 * Holds thirteen String values, each with a plain getter and setter, so one part of the program
 * can fill the record and another can read it. No method does more than read or write its own
 * field, so no call order or shared state matters.
 */
package com.dradatro.zj.itower.devfault.vo;

import java.io.Serializable;

/**
 * Every field is a String and none is transient, so default Java serialization writes the whole
 * object.
 */
public class BillStepListVO implements Serializable {

    /**
     * Fields start as null, and nothing here assigns defaults. A getter returns null until its
     * setter is called.
     */
    private String bill_id;
    private String task_id;
    private String action_id;
    private String remark;
    private String deal_info;
    private String operate_direction;
    /**
     * Kept as text with no parsing or range check, so a non-numeric value is stored and returned
     * unchanged.
     */
    private String step_limit_times;
    /**
     * No date or time format is enforced. The string is stored exactly as given.
     */
    private String operate_end_time;
    private String operator;
    private String operate_source;
    private String operate_way;
    private String taskstatus;
    private String business_id;

    /**
     * Accessor names keep the underscore, so JavaBeans introspection yields property names such as
     * bill_id that match the field names.
     */
    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getStep_limit_times() {
        return step_limit_times;
    }

    public void setStep_limit_times(String step_limit_times) {
        this.step_limit_times = step_limit_times;
    }

    public String getDeal_info() {
        return deal_info;
    }

    public void setDeal_info(String deal_info) {
        this.deal_info = deal_info;
    }

    public String getOperate_direction() {
        return operate_direction;
    }

    public void setOperate_direction(String operate_direction) {
        this.operate_direction = operate_direction;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperate_end_time() {
        return operate_end_time;
    }

    public void setOperate_end_time(String operate_end_time) {
        this.operate_end_time = operate_end_time;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperate_source() {
        return operate_source;
    }

    public void setOperate_source(String operate_source) {
        this.operate_source = operate_source;
    }

    public String getOperate_way() {
        return operate_way;
    }

    public void setOperate_way(String operate_way) {
        this.operate_way = operate_way;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    /**
     * Like every setter here, this does no trimming or validation. Null and empty strings are
     * stored as given.
     */
    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }
}
