/*
 * Serializable data holder for one employee, so the whole object can travel in an Intent or
 * Bundle; the fields are public and unchecked.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

import java.io.Serializable;

/**
 * 员工详情（员工信息页加载，传给信息修改页）
 */
public class EmployeeInfo implements Serializable {
    public int id;
    /** 0 启用，1 禁用 */
    public int enable;
    /** 0 男，1 女 */
    public int sex;
    public int storeId;
    /** 1 店长，2 店员 */
    public int type;
    public long mobilePhone;
    public String portrait;
    public String realname;
    public String storeName;
    public String username;
}
