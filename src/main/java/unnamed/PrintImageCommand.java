/*
 * Adds a bitmap to an ESC command stream as one raster image. It rounds the width up to whole
 * bytes, scales the height to keep the aspect ratio, and adjusts the size for the print mode. It
 * then resizes, packs the pixels to bits and writes an 8-byte header before the data. For example,
 * width 380 on a 200x100 bitmap gives 384 dots by 192 in mode 0.
 */
package unnamed;

import android.graphics.Bitmap;

import com.gprinter.command.EscCommand;
import com.gprinter.utils.BitmapUtils;

public class PrintImageCommand extends EscCommand {
    public void printImage(Bitmap bitmap, int width, int mode) {
        if (bitmap != null) {
            int nWidth = ((width + 7) / 8) * 8;
            int nHeight = (nWidth * bitmap.getHeight()) / bitmap.getWidth();
            // Mode 2 halves the height. Mode 3 halves the width and keeps the ratio. The header
            // reports the size of the data; the printer doubles it in these modes.
            if (mode == 2) {
                nHeight = nHeight / 2;
            } else if (mode == 3) {
                int newWidth = nWidth / 2;
                float rate = nHeight / (float) nWidth;
                nWidth = newWidth;
                nHeight = (int) ((float) newWidth * rate);
            }
            Bitmap newBitmap = BitmapUtils.resizeImage(bitmap, nWidth, nHeight);
            int widthByte = 0;
            // In mode 3 the halved width need not be a multiple of 8. For example, 392 halves to
            // 196, which needs 25 bytes because 196/8 leaves 4 dots over.
            if (newBitmap.getWidth() % 8 == 0) {
                widthByte = newBitmap.getWidth() / 8;
            } else {
                widthByte = newBitmap.getWidth() / 8 + 1;
            }
            int heightDot = newBitmap.getHeight();
            byte[] data = BitmapUtils.getCompressedBinaryzationBytes(newBitmap, true);
            byte[] byteArray = new byte[8 + data.length];

            byteArray[0] = 0x1D;
            byteArray[1] = 0x76;
            byteArray[2] = 0x30;
            byteArray[3] = (byte) mode;
            // Width in bytes and height in dots are each written as two bytes, low byte first. For
            // example, 24 bytes by 96 dots becomes 24, 0, 96, 0.
            byteArray[4] = (byte) (widthByte % 256);
            byteArray[5] = (byte) (widthByte / 256);
            byteArray[6] = (byte) (heightDot % 256);
            byteArray[7] = (byte) (heightDot / 256);
            System.arraycopy(data, 0, byteArray, 8, data.length);
            addArrayToCommand(byteArray);
        }
    }
}
