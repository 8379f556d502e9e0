/*
 * Keeps encoded output in a byte stream that begins with the ImageUtils header bytes, and turns a
 * bitmap into byte chunks after scaling it against the subclass's print width. reset opens a fresh
 * stream with the header. finish returns the bytes and releases the stream, and write reopens one
 * through reset on its next call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public abstract class BitmapChunkEncoder {
    public int chunkSize;
    public ByteArrayOutputStream bos;

    public BitmapChunkEncoder(int chunkSize) throws IOException
    {
        // Any size outside 1 to 65025, including zero or negative values, falls back to 65025.
        if (chunkSize > 0 && chunkSize <= 65025) {
            this.chunkSize = chunkSize;
        } else {
            this.chunkSize = 65025;
        }
        // 新建文件流准备写入
        reset();
    }

    public byte[] finish() throws IOException
    {
        bos.flush();

        byte[] output = bos.toByteArray();
        bos.close();
        bos = null;

        return output;
    }

    public abstract int getPrintWidth();

    public ArrayList<byte[]> splitBitmap(Bitmap bitmap)
    {
        // 图片无法缩放时放弃
        Bitmap scaled = scaleBitmap(bitmap, getPrintWidth());
        if (scaled == null) {
            return null;
        } else {
            // 缩放图的切块数组
            ArrayList<byte[]> chunks = ImageUtils.splitToChunks(scaled, chunkSize);
            // createBitmap can return the source itself when nothing changes, so the scaled copy
            // is recycled only when it is a separate object.
            if (scaled != bitmap) {
                scaled.recycle();
            }
            bitmap.recycle();
            return chunks;
        }
    }

    public void reset() throws IOException
    {
        bos = new ByteArrayOutputStream();
        write(ImageUtils.headerBytes());
    }

    public final Bitmap scaleBitmap( Bitmap bitmap, int targetWidth)
    {
        if ((bitmap != null) && (bitmap.getWidth() > 0)
                && (bitmap.getHeight() > 0)) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // A bitmap no wider than the target is stretched to exactly that width: 200 px
                // with a target of 384 gives a ratio of 1.92 and a 384 px result. A 500 px bitmap
                // gets 1.0 and keeps its size.
                float ratio = targetWidth <= 0 || width <= targetWidth
                        ? (float) targetWidth / width : 1.0F;

                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                        matrix, true);
                return bitmap;
            } catch (OutOfMemoryError e) {
                // 内存不足时返回 null
            }
        }
        return null;
    }

    public void writeTrailer() throws IOException
    {
        write(ImageUtils.trailerBytes());
    }

    public void write(byte[] data) throws IOException
    {
        if (bos == null) {
            reset();
        }
        bos.write(data);
    }
}
