/*
 * Phone profile: it prints through a BluetoothPrinter on the application context, uses
 * NotSupportedBankCard in place of a card reader, and reports true only for isPhone.
 */
package com.ixderio.haifu.haifu.machine;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.bankcard.BankCardable;
import com.ixderio.haifu.haifu.bankcard.NotSupportedBankCard;
import com.ixderio.haifu.haifu.printer.Printable;
import com.ixderio.haifu.haifu.printer.bluetooth.BluetoothPrinter;

public class Mobile implements Machinable{

    /**
     * 获取打印机
     */
    @Override
    public Printable getPrintable() {
        // A new printer object is built on each call.
        return new BluetoothPrinter(MyApplication.getContext());
    }

    /**
     * 获取读卡器
     */
    @Override
    public BankCardable getBankCardable() {
        return new NotSupportedBankCard();
    }

    @Override
    public boolean isPhone() {
        // This is the only profile shown whose isPhone is true.
        return true;
    }

    @Override
    public boolean isSunmisc() {
        return false;
    }
}
