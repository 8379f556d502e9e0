/*
 * Contract for rendering strokes into bitmaps, one at a time within a vertical range or composed
 * from a list.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

/*
 * 合成图片接口
 */
public interface BitmapComposer {
    int findPenWidth( float width, float height);

    Bitmap renderStroke( Stroke stroke, float minY, float maxY);

    Bitmap composeBitmap( List<Stroke> strokes);
}
