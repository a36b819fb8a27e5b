/*
 * Holds a code and a phone as private fields with no accessors.
 */
package com.ixderio.haifu.haifu.base.modle.member.code;

public class Code {

    private String code;
    private String phone;
}
