/*
 * Contract for a machine profile: it supplies a printer and a card reader, plus two device-type
 * flags.
 */
package com.ixderio.haifu.haifu.machine;

import com.ixderio.haifu.haifu.bankcard.BankCardable;
import com.ixderio.haifu.haifu.printer.Printable;

public interface Machinable {

    Printable getPrintable();

    BankCardable getBankCardable();

    boolean isPhone();

    boolean isSunmisc();
}
