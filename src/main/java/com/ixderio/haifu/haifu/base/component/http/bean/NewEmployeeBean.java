/*
 * Pairs one page of employee rows with its TotalCount paging data.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

import java.util.ArrayList;

/**
 * 员工列表的一页：员工和分页信息
 */
public class NewEmployeeBean {
    public ArrayList<NewEmployee> userSearchDto;
    public TotalCount page;
}
