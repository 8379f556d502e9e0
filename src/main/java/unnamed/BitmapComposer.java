package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/*
 * 合成图片接口
 */
public interface BitmapComposer {
    int findIndex( float x, float y);

    Bitmap cropPage( Stroke stroke, float left, float top);

    Bitmap composeBitmap( List<Stroke> strokes);
}
