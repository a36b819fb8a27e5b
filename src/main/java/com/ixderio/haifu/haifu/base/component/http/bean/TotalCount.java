/*
 * Paging data from the server: current page number, page size and total item count.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 分页信息：当前页码、每页条数、总条数
 */
public class TotalCount {
    public int pageNO;
    public int everyPageCount;
    public int totalCount;
}
