package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/*
 * 合成图片接口
 */
public interface BitmapComposer {
    int findIndex( float width, float height);

    Bitmap cropPage( Stroke stroke, float minY, float maxY);

    Bitmap composeBitmap( List<Stroke> strokes);
}
