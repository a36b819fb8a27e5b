/*
 * Wraps the shared Retrofit client's detail call, returning a Flowable that emits the QR code
 * record for the given id.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.network.RetrofitClient;

import io.reactivex.Flowable;

class QRCodeDetailViewModel {
    Flowable<QRCode> getQRCodeDetail(String qrcodeId) {
        return RetrofitClient.get().getQrCodeDetail(qrcodeId);
    }
}
