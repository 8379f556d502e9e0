/*
 * Turns a string into a black-and-white QR code Bitmap. ZXing's QRCodeWriter encodes the text with
 * a UTF-8 hint into a BitMatrix, and each module is copied into a row-major ARGB pixel array. The
 * public overloads either take an explicit size or use a square whose side is half the screen
 * width.
 */
package com.dravovia.notepad.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppState;

public class ZxingCode {

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param width 宽
     * @param height 高
     */
    private Bitmap createBitmap(String content, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符编码
        BitMatrix encode = null;
        try {
            // On a WriterException the method returns null, so callers of both createCode
            // overloads may receive null.
            encode = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        //像素点
        int[] pixels = new int[width * height];
        // BitMatrix.get takes (x, y), so i is the column and j the row. With width 200, pixel x=3,
        // y=2 lands at 2*200+3 = 403.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // 按行存储: 下标 = 行 * 宽 + 列
                if (encode.get(i, j)) {
                    pixels[j * width + i] = 0xff000000;//黑色像素
                } else {
                    pixels[j * width + i] = 0xffffffff;//白色像素素
                }
            }
        }
        //调用Bitmap.createBitmap()
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);//获取二维码Bitmap
    }

    /**
     * 自定义生成二维码Bitmap
     *
     * @param content
     * @param width 宽
     * @param height 高
     * @return
     */
    public Bitmap createCode(String content, int width, int height){
        return createBitmap(content, width, height);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content
     * @return
     */
    public Bitmap createCode(String content){
        // The side is half the screen width in both directions: a 1080-pixel-wide screen gives a
        // 540×540 code.
        return createBitmap(content, AppState.getScreenWidth() / 2, AppState.getScreenWidth() / 2);
    }
}
