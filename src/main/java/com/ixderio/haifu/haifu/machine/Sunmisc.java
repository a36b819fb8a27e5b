/*
 * Profile for a Sunmisc device: it prints with a SunmiscPrinter on the application context, has no
 * card reader, and reports true only for isSunmisc.
 */
package com.ixderio.haifu.haifu.machine;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.bankcard.BankCardable;
import com.ixderio.haifu.haifu.bankcard.NotSupportedBankCard;
import com.ixderio.haifu.haifu.printer.Printable;
import com.ixderio.haifu.haifu.printer.sunmisc.SunmiscPrinter;

public class Sunmisc implements Machinable{
    @Override
    public Printable getPrintable() {
        // Each call builds a new printer instance.
        return new SunmiscPrinter( MyApplication.getContext());
    }

    @Override
    public BankCardable getBankCardable() {
        return new NotSupportedBankCard();
    }

    @Override
    public boolean isPhone() {
        return false;
    }

    @Override
    public boolean isSunmisc() {
        return true;
    }
}
