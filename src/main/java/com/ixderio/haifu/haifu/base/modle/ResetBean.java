/*
 * Holds the old and new account credentials for a reset request as five strings that start out
 * null. It stores the values and compares none of them, so checks such as newPwd matching
 * newPwdAgain happen outside this class.
 */
package com.ixderio.haifu.haifu.base.modle;

public class ResetBean {

    /**
     * oldAccount : string
     * oldPwd : string
     * newAccount : string
     * newPwd : string
     * newPwdAgain : string
     */

    private String oldAccount;

    public String getOldAccount() {
        return oldAccount;
    }

    public void setOldAccount(String oldAccount) {
        this.oldAccount = oldAccount;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewAccount() {
        return newAccount;
    }

    public void setNewAccount(String newAccount) {
        this.newAccount = newAccount;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getNewPwdAgain() {
        return newPwdAgain;
    }

    public void setNewPwdAgain(String newPwdAgain) {
        this.newPwdAgain = newPwdAgain;
    }

    /**
     * These fields are declared below the accessors, but Java field order does not affect the
     * methods above.
     */
    private String oldPwd;
    private String newAccount;
    private String newPwd;
    private String newPwdAgain;
}
