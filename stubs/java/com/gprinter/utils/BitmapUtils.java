// Stand-in for the printer SDK's com.gprinter.utils.BitmapUtils (vendor SDK, served by no registry):
// scales a picture and turns it into the 1-bit rows of an ESC/POS raster image.
package com.gprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtils {
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Packs the picture into rows of ceil(width / 8) bytes, eight dots a byte, leftmost dot in the
     * high bit, 1 for a black dot, as GS v 0 wants them. Transparent parts count as white paper.
     * With dither, grey is spread into a pattern of dots (error diffusion); without, a dot is
     * black when its brightness is under half.
     */
    public static byte[] getCompressedBinaryzationBytes(Bitmap bitmap, boolean dither) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthByte = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] grey = new float[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float alpha = Color.alpha(p) / 255f;
            float luminance = 0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p);
            grey[i] = luminance * alpha + 255f * (1 - alpha);
        }
        byte[] data = new byte[widthByte * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                boolean black = grey[i] < 128;
                if (black) {
                    data[y * widthByte + x / 8] |= (byte) (0x80 >> (x % 8));
                }
                if (dither) {
                    float error = grey[i] - (black ? 0 : 255);
                    if (x + 1 < width) grey[i + 1] += error * 7 / 16;
                    if (y + 1 < height) {
                        if (x > 0) grey[i + width - 1] += error * 3 / 16;
                        grey[i + width] += error * 5 / 16;
                        if (x + 1 < width) grey[i + width + 1] += error / 16;
                    }
                }
            }
        }
        return data;
    }
}
