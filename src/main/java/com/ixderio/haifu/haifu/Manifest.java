/*
 * Holds a single permission-name string constant in the nested permission class.
 */
package com.ixderio.haifu.haifu;

public final class Manifest {
    public static final class permission {
        public static final String www = "getui.permission.GetuiService.cn.power_pay.www";
    }
}
