/*
 * Mutable tier model: id, amount and checked have setters, while freeGift has only a getter. An
 * entry created in code, such as one given id -1, therefore keeps a null gift text unless it came
 * from deserialization.
 */
package com.ixderio.haifu.haifu.base.modle.store;

/**
 * 储值规则（充值档位）：充值金额 amount 和赠送说明 freeGift。id 为 -1 时是自定义金额的档位；
 * checked 只在客户端记录是否选中。
 */
public class StoredBean {
    private int id;
    private String amount;
    private String freeGift;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFreeGift() {
        return freeGift;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
