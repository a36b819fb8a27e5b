/*
 * Holds only strings plus one flag, each with a getter and setter and no validation, so any
 * formatting or checking happens outside this class.
 */
package com.ixderio.haifu.haifu.base.modle.employee;

/**
 * Display texts of the employee add, edit and detail screens. update tells the edit screen whether
 * the current role may change the employee.
 */
public class EmployeeDetail {
    private String store;
    private String job;
    private String realname;
    /**
     * These are plain strings; this class has no enum or code mapping for sex, job or status.
     */
    private String sex;
    /**
     * The phone is stored as given; StringUtils.testPhoneNum and setPhoneDesensitization are the
     * helpers for checking and masking it.
     */
    private String phone;
    private String account;
    private String pwd;
    private String username;
    private String status;
    /**
     * A primitive boolean, so a detail built without setUpdate tells the edit screen that the
     * employee may not be changed.
     */
    private boolean update;

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
