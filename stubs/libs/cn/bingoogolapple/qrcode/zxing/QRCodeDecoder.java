/*
 * Only the decode hints are kept here, while the library class also decodes bitmaps and picture
 * files (syncDecodeQRCode).
 */
package cn.bingoogolapple.qrcode.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for BGAQRCode's QRCodeDecoder: the zxing decode hints (formats, try harder, UTF-8)
 * that the project's ZXingView hands to its MultiFormatReader.
 */
public class QRCodeDecoder {

    public static final Map<DecodeHintType, Object> HINTS;

    static {
        List<BarcodeFormat> formats = new ArrayList<>();
        Collections.addAll(formats, BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC,
                BarcodeFormat.PDF_417, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                BarcodeFormat.CODABAR, BarcodeFormat.ITF, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        HINTS = Collections.unmodifiableMap(hints);
    }
}
