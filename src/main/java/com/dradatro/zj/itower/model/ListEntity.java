/*
 * Serializable contract for data that carries a list of models, where T is a BaseModel typed on
 * itself.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 带列表数据的基本实体类
 * @param <T>
 */
public interface ListEntity<T extends BaseModel<T>> extends Serializable{

    public List<T> getList();

}
