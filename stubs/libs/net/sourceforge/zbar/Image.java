package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's Java Image: a frame to scan, either 8-bit grey bytes ("Y800", the first
 * width*height bytes are read) or packed ARGB ints ("RGB4"), with an optional crop rectangle.
 */
public class Image {
    final int width;
    final int height;
    final String format;
    byte[] bytes;
    int[] ints;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.cropWidth = width;
        this.cropHeight = height;
    }

    public void setData(byte[] data) {
        this.bytes = data;
        this.ints = null;
    }

    public void setData(int[] data) {
        this.ints = data;
        this.bytes = null;
    }

    /** Limits scanning to a rectangle; it is clipped to the image. */
    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width));
        cropY = Math.max(0, Math.min(y, height));
        cropWidth = Math.max(0, Math.min(w, width - cropX));
        cropHeight = Math.max(0, Math.min(h, height - cropY));
    }

    /** Converts to another format; only "Y800" (grey) is supported, from "RGB4" or "Y800". */
    public Image convert(String toFormat) {
        if (!"Y800".equals(toFormat)) {
            throw new UnsupportedOperationException("unsupported image format " + toFormat);
        }
        Image out = new Image(width, height, "Y800");
        out.setCrop(cropX, cropY, cropWidth, cropHeight);
        // Byte data is passed on unchanged whatever format the image declares; ZBar converts it
        // according to that format.
        if (ints == null) {
            out.setData(bytes);
            return out;
        }
        byte[] grey = new byte[width * height];
        for (int i = 0; i < grey.length; i++) {
            int p = ints[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            grey[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
        out.setData(grey);
        return out;
    }
}
