/*
 * Bundles a list header's totals, one consumption record and a time string into one object that is
 * set at construction, with setters to replace any part later.
 */
package com.ixderio.haifu.haifu.base.modle.member.record;

import java.io.Serializable;

public class ConsumerListSum implements Serializable {
    private ConsumerListHead head;
    private ConsumerListBean.ItemsBean bean;
    private String time;

    /**
     * Stores the three references exactly as passed, without copies or null checks.
     */
    public ConsumerListSum(ConsumerListHead head, ConsumerListBean.ItemsBean bean, String time) {
        this.head = head;
        this.bean = bean;
        this.time = time;
    }

    public ConsumerListHead getHead() {
        return head;
    }

    public void setHead(ConsumerListHead head) {
        this.head = head;
    }

    public ConsumerListBean.ItemsBean getBean() {
        return bean;
    }

    public void setBean(ConsumerListBean.ItemsBean bean) {
        this.bean = bean;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
