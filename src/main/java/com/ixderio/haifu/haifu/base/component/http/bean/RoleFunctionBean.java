/*
 * Holds one home-page function the user's role may use, as parsed from JSON, with its display
 * order and icon resource.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 角色功能权限（/main/app-component-list），以json形式缓存在myinfo的"RoleFunctionBean"中
 */
public class RoleFunctionBean {
    public String name;
    public Integer code;
    public String type;
    /**
     * 首页显示顺序
     */
    public Integer order;
    /**
     * 首页显示图标
     */
    public int drawableResId;
}
