package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * app版本更新信息（/main/app/update 的 data）
 */
public class UpdateBean {
}
