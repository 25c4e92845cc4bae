/*
 * String constants that name the service ports the app uses. Each value is spelled exactly like
 * its identifier, including the mixed-case ProjectDownload, Login and TaskDownload. As
 * compile-time constants, the values are inlined into the classes that use them, so changing one
 * needs those classes recompiled. Callers compare or pass these strings as exact text, so a value
 * should change only together with whatever reads it.
 */
package com.dradatro.zj.itower.common.constant;

/**
 * Port类型
 */
public class PortType {
    // 用户详细信息
    public static final String USER_DETAIL_INFO = "USER_DETAIL_INFO";
    // 获取FSU设备信号量
    public static final String GET_FSU_DEVICE_SEMAPHORE = "GET_FSU_DEVICE_SEMAPHORE";
    // 告警工单列表
    public static final String FSU_ALARM_LIST = "FSU_ALARM_LIST";
    // 告警工单详情
    public static final String FSU_ALARM_DETAIL = "FSU_ALARM_DETAIL";
    // fsu设备详细信息
    public static final String FSU_DEVICE_DETAIL = "FSU_DEVICE_DETAIL";
    // ProjectDownload
    public static final String ProjectDownload = "ProjectDownload";
    // 告警工单受理 创建
    public static final String ALARM_CREATE_BILL = "ALARM_CREATE_BILL";
    // 中间对象树
    public static final String GET_MID_REAL_DATA = "GET_MID_REAL_DATA";
    
    /**
     * Has no descriptive comment; like the others, its value is the same as its identifier.
     */
    public static final String GET_STATION_DEVICE_LIST = "GET_STATION_DEVICE_LIST";

    // 获取用户的工单处理数
    public static final String GET_USER_PROCESS_NUM = "GET_USER_PROCESS_NUM";

    // 获取工单信息
    public static final String GET_BILL_LIST = "GET_BILL_LIST";
    
    // 获取站址信息列表
    public static final String GET_BASE_STATION_LIST = "GET_BASE_STATION_LIST";
    
    // 获取站址信息详情
    public static final String GET_BASE_STATION_DETAIL = "GET_BASE_STATION_DETAIL";
    
    // 获取站址上的配置人员列表
    public static final String GET_STATION_USER = "GET_STATION_USER";
    
    // 获取登录返回 Data
    public static final String Login = "Login";
    
    // 任务下载
    public static final String TaskDownload = "TaskDownload";
    
    // 获取用户的定位信息
    public static final String GET_USER_LOCATION = "GET_USER_LOCATION";

    /** 获取巡检上传 */
    public static final String XUNJIAN_PROJECT_SAVE = "XUNJIAN_PROJECT_SAVE";
    
    /**
     * The value keeps the same PRIVINCE spelling as the identifier and must stay character for
     * character the same as the string it is matched against.
     */
    public static final String GET_PRIVINCE_LIST = "GET_PRIVINCE_LIST";
    
    /** 工单库查询接口 */
    public static final String GET_BILL_MONITOR_LIST = "GET_BILL_MONITOR_LIST";
    
    /** 巡检列表任务反馈 */
    public static final String XUNJIAN_FINISH_TASK = "XUNJIAN_FINISH_TASK";
    /** 设置工单技术支持 */
    public static final String SET_BILL_SUPPORTCONFIRM = "SET_BILL_SUPPORTCONFIRM";
    
    /** 设置工单督办次数加1 (是/否) */
    public static final String SET_BILL_REMINDER = "SET_BILL_REMINDER";
    
    /** 设置工单状态（退单、挂起、撤单、候返） */
    public static final String SET_BILL_STATUS = "SET_BILL_STATUS";
    
    /** 设置工单改派 */
    public static final String SET_BILL_TRANSFORM = "SET_BILL_TRANSFORM";
    
    /** 设置工单审核操作 */
    public static final String SET_BILL_AUDIT = "SET_BILL_AUDIT";
    
    /** 设置工单申请及确认电议 */
    public static final String SET_BILL_ELECTRICT_JUDGE = "SET_BILL_ELECTRICT_JUDGE";
    
    /** 获取工单操作 */
    public static final String GET_BILL_ACTION = "GET_BILL_ACTION";
    
    /** 故障管理派单 */
    public static final String SET_BILL_UPDATE = "SET_BILL_UPDATE";
    
    /** 创建综合处置工单 */
    public static final String SET_CREATE_BILL = "SET_CREATE_BILL";
    
    /** 设置工单城维电议反馈 */
    public static final String SET_BILL_FEEDBACK = "SET_BILL_FEEDBACK";
    
    /** 获取工单详情 */
    public static final String GET_BILL_DETAIL = "GET_BILL_DETAIL";
    
    /** 获取已完成工单列表 */
    public static final String GET_BILL_FINISH_LIST = "GET_BILL_FINISH_LIST";
    
    /** 获取公告列表 */
    public static final String GET_BULLE_LIST = "GET_BULLE_LIST";
    
    /** 退单 */
    public static final String BACK_BILL = "BACK_BILL";
    
    /** 给基站退单 */
    public static final String BILL_GENELEC_REVERT = "BILL_GENELEC_REVERT";
    
    /** 获取邮件列表 */
    public static final String GET_MAIL_LIST = "GET_MAIL_LIST";
}
