/*
 * Public-field holder for one employee row; type and enable use the codes noted below.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 员工列表的一行
 */
public class NewEmployee {
    public int id;
    public String realname;
    public long mobilePhone;
    public String storeName;
    /** 1 店长，2 店员 */
    public int type;
    /** 0 启用，1 禁用 */
    public int enable;
    public String portrait;
}
