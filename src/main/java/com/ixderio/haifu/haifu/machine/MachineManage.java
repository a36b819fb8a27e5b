/*
 * Chooses the active machine profile. getMachine returns a new Mobile on each call.
 */
package com.ixderio.haifu.haifu.machine;

public class MachineManage {

    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_SUNMISC = 1;
    public static final int TYPE_LACARA = 2;

    /**
     * Its value 0 equals TYPE_MOBILE.
     */
    public static final int MACHINE_TYPE = 0;

    public static Machinable getMachine(){
       return new Mobile();
    }
}
