/*
 * Contract for a card-payment channel: starting a payment, turning its result Bundle into request
 * parameters, storing them, judging success, and supplying server paths and the device serial
 * number.
 */
package com.ixderio.haifu.haifu.bankcard;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Description: 不同渠道的bankcard接口
 */
public interface BankCardable {
    void pay(Activity activity,String amt,String orderCode);
    HashMap<String ,String> getUpdateRequest(Bundle bundle,boolean flag);
    void saveToDatabase(HashMap<String ,String>parMap);
    String getUpdateUrl();
    boolean isPaySuccess(Bundle bundle,int resultCode);
    boolean supportBankCardPay();
    void initSerialNo();
    String getSerialNo();
    String getCreateUrl();
}
