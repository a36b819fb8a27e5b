/*
 * Machine profile for a Lacara device: it prints through a LacaraPrinter on the application
 * context, reads cards with a LacaraBankCard, and reports neither phone nor Sunmisc.
 */
package com.ixderio.haifu.haifu.machine;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.bankcard.BankCardable;
import com.ixderio.haifu.haifu.bankcard.LacaraBankCard;
import com.ixderio.haifu.haifu.printer.Printable;
import com.ixderio.haifu.haifu.printer.lacara.LacaraPrinter;

public class Lacara implements Machinable{
    @Override
    public Printable getPrintable() {
        // Each call builds a new printer instance.
        return new LacaraPrinter(MyApplication.getContext());
    }

    @Override
    public BankCardable getBankCardable() {
        return new LacaraBankCard();
    }

    @Override
    public boolean isPhone() {
        return false;
    }

    @Override
    public boolean isSunmisc() {
        return false;
    }
}
