/*
 * Announcement list item exposing read-only string fields, from title to link address, looked up
 * by key in BaseModel storage.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * 公告陈列信息
 */
public class AnnouncementListInfo extends BaseModel<AnnouncementListInfo> {


    /**
     * Fixed version id for Java serialization; serialized forms stay compatible only while this
     * value is unchanged.
     */
    private static final long serialVersionUID = -678058019642349710L;

    /**
     * Overrides BaseModel's getId to read the string under key id.
     */
    @Override
    public String getId() {
        return getStr("id");
    }

    //标题
    public String getTitle() {
        return getStr("title");
    }

    //关键字
    public String getKeyword() {
        return getStr("keyword");
    }

    //目录
    public String getCategory() {
        return getStr("category");
    }

    //发布人
    public String getPublisherName() {
        return getStr("publisherName");
    }
    
    //发布时间
    public String getPublishTime() {
        return getStr("publishTime");
    }
    
	//摘要内容
    public String getSummary() {
        return getStr("summary");
    }
    
	//跳转链接地址
    public String getUrl() {
        return getStr("url");
    }
}
