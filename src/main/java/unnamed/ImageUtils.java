package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * ESC/POS raster printing of a bitmap: the bytes sent before and after an image, and the image
 * itself as "GS v 0" bands of black and white dots.
 */
public class ImageUtils {

    /**
     * ESC @: resets the printer before an image.
     */
    public static byte[] headerBytes() {
        return new byte[]{0x1B, 0x40};
    }

    /**
     * ESC d 3: prints and feeds three lines after an image.
     */
    public static byte[] trailerBytes() {
        return new byte[]{0x1B, 0x64, 0x03};
    }

    /**
     * Cuts the bitmap into horizontal bands of whole dot rows, each a complete GS v 0 command
     * whose dot data holds at most chunkSize bytes (at least one row). A dot is black where the
     * pixel is opaque and darker than mid grey.
     */
    public static ArrayList<byte[]> splitToChunks(Bitmap bitmap, int chunkSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        int rowsPerChunk = Math.max(1, chunkSize / widthBytes);
        int[] pixels = new int[width];
        ArrayList<byte[]> chunks = new ArrayList<>();
        for (int top = 0; top < height; top += rowsPerChunk) {
            int rows = Math.min(rowsPerChunk, height - top);
            byte[] chunk = new byte[8 + widthBytes * rows];
            chunk[0] = 0x1D;
            chunk[1] = 0x76;
            chunk[2] = 0x30;
            chunk[3] = 0x00;
            chunk[4] = (byte) (widthBytes % 256);
            chunk[5] = (byte) (widthBytes / 256);
            chunk[6] = (byte) (rows % 256);
            chunk[7] = (byte) (rows / 256);
            for (int row = 0; row < rows; row++) {
                bitmap.getPixels(pixels, 0, width, 0, top + row, width, 1);
                for (int x = 0; x < width; x++) {
                    int pixel = pixels[x];
                    int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                    if (Color.alpha(pixel) >= 128 && gray < 128) {
                        chunk[8 + row * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            chunks.add(chunk);
        }
        return chunks;
    }
}
