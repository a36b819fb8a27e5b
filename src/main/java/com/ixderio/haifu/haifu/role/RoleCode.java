/*
 * Maps the stored "type" preference to a role code: 0 to "info", 1 to "store-info".
 */
package com.ixderio.haifu.haifu.role;

import com.ixderio.haifu.haifu.preference.MyinfoPreferences;

/**
 * RoleCode
 */

public class RoleCode {

    public static String getRoleCode() {
        // Other values, including the -1 default for a missing key, yield an empty string.
        String code = "";
        int type = MyinfoPreferences.get().getInt("type", -1);
        if (type == 0) {
            code = "info";
        } else if (type == 1) {
            code = "store-info";
        }
        return code;
    }

}
