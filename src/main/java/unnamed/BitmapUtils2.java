/*
 * Encodes a bitmap as PNG into an in-memory byte array, optionally recycling the source.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils2 {

    /**
     * 将位图转换为PNG格式的字节数据
     *
     * @param source  位图
     * @param recycle 如果true,则将source释放掉
     * @return PNG的字节数据
     */
    public static byte[] toPngBytes(Bitmap source, boolean recycle) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, bao);
        // Recycling comes after compress, once the PNG data is already in the stream. When recycle
        // is true, the caller must not draw source afterward.
        if (recycle) {
            source.recycle();
        }
        byte[] ret = bao.toByteArray();
        try {
            bao.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
