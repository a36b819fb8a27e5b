package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ZBar's Java ImageScanner (the native decoder is not available): scanning is handed
 * on to zxing core, which finds the QR codes and bar codes in the image (or its crop).
 */
public class ImageScanner {
    private final List<Symbol> results = new ArrayList<>();

    /** A ZBar decoder setting (symbology, setting, value), e.g. scan density: zxing has none, so it is accepted and not used. */
    public void setConfig(int symbology, int setting, int value) {
    }

    /** Scans the image and returns how many codes were found; they are then in getResults(). */
    public int scanImage(Image image) {
        results.clear();
        if (image.cropWidth == 0 || image.cropHeight == 0) {
            return 0;
        }
        LuminanceSource source;
        // Packed ints are scanned directly here; ZBar's scanner takes only Y800 grey images and
        // returns -1 for any other format.
        if (image.ints != null) {
            source = new RGBLuminanceSource(image.width, image.height, image.ints);
            if (image.cropWidth != image.width || image.cropHeight != image.height) {
                source = source.crop(image.cropX, image.cropY, image.cropWidth, image.cropHeight);
            }
        } else if (image.bytes != null) {
            source = new PlanarYUVLuminanceSource(image.bytes, image.width, image.height,
                    image.cropX, image.cropY, image.cropWidth, image.cropHeight, false);
        } else {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            Result[] found = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            for (Result result : found) {
                results.add(new Symbol(result.getText()));
            }
        } catch (NotFoundException e) {
            // no code in this image
        }
        return results.size();
    }

    /** The codes found by the last scanImage. */
    public Iterable<Symbol> getResults() {
        return new ArrayList<>(results);
    }
}
