/*
 * Reads a QR code from an image file with the ZXing QRCodeReader and returns its text, or null on
 * any failure. Large images are first decoded at reduced size by getOption, and the pixels go
 * through a luminance source and histogram binarizer before decoding. convertToBlackWhite
 * separately turns a bitmap into a grey 380 by 460 thumbnail.
 */
package com.ixderio.haifu.haifu.application.freeborrow.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

public class ZBarReader {
	static {
		// Loads the native iconv library once, when the class is first initialized.
		System.loadLibrary("iconv");
	}

	private QRCodeReader mReader = new QRCodeReader();
	/**
	 * Decode hints passed on every decode call; the constructor sets the character set to utf-8.
	 */
	private Hashtable<DecodeHintType, String> mHints = new Hashtable<>();

	public ZBarReader() {
		mHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
	}

	/**
	 * Reads only the image bounds, then picks a sample size. If either side exceeds 400 px, the
	 * larger of the integer quotients by 400 is used. For 1200 by 800, beW = 3 and beH = 2, so
	 * inSampleSize is 3.
	 */
	private BitmapFactory.Options getOption(String src) {

		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 只读取图片尺寸
		newOpts.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(src, newOpts);// 此时返回bm为空

		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 宽或高超过400时，按较大的缩放比缩小
		if (w > 400 || h > 400) {
			int beW = w / 400;
			int beH = h / 400;
			if (beW > beH) {
				newOpts.inSampleSize = beW;
			} else {
				newOpts.inSampleSize = beH;
			}
		}
		//重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		newOpts.inJustDecodeBounds = false;
		return newOpts;
	}

	/**
	 * Returns the decoded text, or null on any exception, including an unreadable file or no QR
	 * code found.
	 */
	public String scanningImage(String path) {
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(path, getOption(path));
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
			BinaryBitmap bitmap1 = new BinaryBitmap(new GlobalHistogramBinarizer(source));

			Result result = mReader.decode(bitmap1, mHints);
			return result.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Replaces each pixel with an opaque grey of weighted luminance (0.3 R + 0.59 G + 0.11 B),
	 * e.g. pure red 255 gives 76. It copies the result into an RGB_565 bitmap and returns a 380 by
	 * 460 thumbnail of it via ThumbnailUtils.
	 */
	public Bitmap convertToBlackWhite(Bitmap bmp){
		int width = bmp.getWidth();    //获取位图的宽
		int height = bmp.getHeight();   //获取位图的高
		int []pixels = new int[width * height ]; //通过位图的大小创建像素点数组

		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		int alpha = 0xFF << 24;
		for (int i= 0; i < height; i++) {
			for ( int j= 0; j < width; j++) {
				int grey = pixels[width * i + j];
				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);
				grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
				grey = alpha | (grey << 16 ) | (grey << 8 ) | grey;
				pixels[width * i + j] = grey;
			}
		}

		Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
		Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(newBmp,380,460);
		return resizeBmp;
	}

}
