package com.ixderio.haifu.haifu.bankcard;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Description: 不支持的渠道，这里方法什么都不做，也不抛出异常
 */
public class NotSupportedBankCard implements BankCardable {
    @Override
    public void initSerialNo() {

    }

    @Override
    public String getSerialNo() {
        return null;
    }

    @Override
    public void pay(Activity activity, String amt, String orderCode) {

    }

    @Override
    public HashMap<String, String> getUpdateRequest(Bundle bundle, boolean flag) {
        return null;
    }

    @Override
    public void saveToDatabase(HashMap<String, String> para) {

    }

    @Override
    public String getUpdateUrl() {
        return null;
    }

    @Override
    public boolean isPaySuccess(Bundle bundle, int resultCode) {
        // Always false, so no result counts as a successful card payment.
        return false;
    }

    @Override
    public boolean supportBankCardPay() {
        return false;
    }

    @Override
    public String getCreateUrl() {
        return null;
    }
}
