/*
 * Single-method callback interface that hands one Integer, possibly null, to its implementer.
 */
package com.ixderio.haifu.haifu.application.member.integral.listener;

public interface IConversionListener {
    public abstract void conversionClickListener(Integer id_);
}
