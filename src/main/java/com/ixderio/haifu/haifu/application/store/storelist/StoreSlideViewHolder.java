package com.ixderio.haifu.haifu.application.store.storelist;

import com.ixderio.haifu.haifu.application.qrcode.qrcodelist.QRCodeSlideViewHolder;

/**
 * 门店列表（可侧滑）条目的控件，与二维码列表条目相同
 */
public class StoreSlideViewHolder extends QRCodeSlideViewHolder {
}
