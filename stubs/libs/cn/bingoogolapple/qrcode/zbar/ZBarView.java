package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Stand-in for BGAQRCode's ZBarView: the scanner view whose frames are decoded by the ZBar
 * stand-in (net.sourceforge.zbar, which hands the work to zxing core). No camera here, see
 * QRCodeView.
 */
public class ZBarView extends QRCodeView {
    private final ImageScanner mScanner = new ImageScanner();

    public ZBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String processData(byte[] data, int width, int height) {
        Image image = new Image(width, height, "Y800");
        image.setData(data);
        if (mScanner.scanImage(image) == 0) {
            return null;
        }
        String text = null;
        for (Symbol symbol : mScanner.getResults()) {
            text = symbol.getData();
        }
        return text;
    }
}
