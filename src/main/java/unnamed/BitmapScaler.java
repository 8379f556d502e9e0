/*
 * Scales a bitmap by the ratio of a target width to the given bitmap width, keeping its aspect
 * ratio, from its top-left region of the given size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {
    /**
     * 将指定图片自适应屏幕进行等比例缩放
     */
    public static Bitmap scaleBitmap(Bitmap src, float scaleWidth,
                                     float scaleHeight, float bitmapWidth, float bitmapHeight) {
        //自适应屏幕
        float scaleFactor = scaleWidth / bitmapWidth;
        //等比例缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);
        // Example: scaleWidth 540 with bitmapWidth 1080 gives 0.5, so a 1080 by 720 region becomes
        // 540 by 360.
        return Bitmap.createBitmap(src, 0, 0, (int) bitmapWidth,(int)bitmapHeight, matrix, true);
    }
}
