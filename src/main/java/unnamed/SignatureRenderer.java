/*
 * Turns signature strokes into a 64x64 thumbnail bitmap. composeBitmap merges every stroke's
 * points into one Stroke and tracks the overall vertical range. renderStroke then draws the merged
 * path onto a white bitmap sized to the points, with a pen width scaled to that size.
 * makeThumbnail scales the result so its longer side is 56 and centers it on a white 64x64 canvas.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * Class extracting bitmaps from signature strokes.
 */
public class SignatureRenderer implements BitmapComposer {


    /**
     * 将图片缩放后居中绘制到64x64的白底缩略图上
     */
    public static Bitmap makeThumbnail(Bitmap bmp) {

        // bmp must be non-null, because scaleBitmap returns null for null input and the width is
        // read next. Scaling the longer side to 56 leaves at least 4 white pixels on each side;
        // for example, 280x140 becomes 56x28 and is drawn at (4, 18).
        bmp = scaleBitmap(bmp, 56);

        int THUMBNAIL_WIDTH = 64;
        int THUMBNAIL_HEIGHT = 64;
        Bitmap thumbnail = Bitmap.createBitmap(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, Bitmap.Config.ARGB_4444);
        Canvas mCanvas = new Canvas(thumbnail);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        mCanvas.drawColor(Color.WHITE);

        mCanvas.drawBitmap(bmp, (thumbnail.getWidth() / 2 - bmp.getWidth() / 2), (thumbnail.getHeight() / 2 - bmp.getHeight() / 2), paint);
        return thumbnail;
    }

    /**
     * 缩放bitmap
     *
     * @param bitmap
     * @param newWidth 较长边缩放后的长度
     * @return bitmap为null时返回null
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth) {
        if (null != bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scale;
            // The factor comes from the longer side, so the aspect ratio is kept, and a square
            // input uses its height. For example, 100x200 with newWidth 56 gives 0.28 and a 28x56
            // result.
            if (width > height) {
                scale = ((float) newWidth) / width;
            } else {
                scale = ((float) newWidth) / height;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Passing true for filter smooths the pixels while scaling.
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return null;
    }


    @Override
    public Bitmap composeBitmap(List<Stroke> strokes) {
        // ss collects the points of all strokes in stroke order, so renderStroke draws them as one
        // path.
        Stroke ss = new Stroke();

        float minY = 0;
        float maxY = 0;
        boolean minYSet = false;

        for (Stroke s : strokes) {
            for (Amount vp : s.getPoints()) {
                ss.addPoint(vp);
            }

            // The first stroke sets minY; later strokes can only lower it.
            if (!minYSet) {
                minY = s.getMinY();
                minYSet = true;
            } else {
                if (s.getMinY() < minY) {
                    minY = s.getMinY();
                }
            }

            // maxY starts at 0, so only a positive maximum raises it.
            if (s.getMaxY() > maxY) {
                maxY = s.getMaxY();
            }
        }

        ss.computeBounds();
        // renderStroke uses this range instead of its own point scan when both values are nonzero.
        return renderStroke(ss, minY, maxY);
    }

    /**
     * 创建一个包含给定笔触的位图
     *
     * @param s     给定的笔触
     * @param minY  min height
     * @param maxY  max height
     * @return 位图
     */
    @Override
    public Bitmap renderStroke(Stroke s, float minY, float maxY) {

        // search the smallest X and Y of points.
        float minX = 0;
        float maxX = 0;
        float _minY = 0;
        float _maxY = 0;

        List<Amount> points = s.getPoints();

        // Seeding the bounds from the first point requires at least one point.
        minX = points.get(0).getX();
        _minY = points.get(0).getY();
        maxX = points.get(0).getX();
        _maxY = points.get(0).getY();

        for (Amount p : points) {
            if (minX > p.getX()) {
                minX = p.getX();
            }
            if (_minY > p.getY()) {
                _minY = p.getY();
            }
            if (maxX < p.getX()) {
                maxX = p.getX();
            }
            if (_maxY < p.getY()) {
                _maxY = p.getY();
            }
        }

        // The caller's range replaces the scanned Y range only when both values are nonzero; a
        // minY of exactly 0 falls back to the scan.
        if (minY != 0 && maxY != 0) {
            _minY = minY;
            _maxY = maxY;
        }

        float width = Math.abs(maxX - minX);
        float height = Math.abs(_maxY - _minY);


        float penSize = findPenWidth(width, height);
        Path path = new Path();
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(Color.BLACK);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(penSize /* pen size */);


        // crops bitmap
        width = width + penSize + 2;
        height = height + penSize + 2;
        // tmpminY is the top edge, the lowest y less half a pen; both offsets are clamped at 0.
        int tmpminY = (int) (_minY - (penSize / 2));
        int tmpminX = (int) (minX - (penSize / 2));

        // safer!
        if (tmpminY < 0) {
            tmpminY = 0;
        }
        if (tmpminX < 0) {
            tmpminX = 0;
        }

        path.reset();

        // draw trace could manage degenerated trace!
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < points.size(); i++) {
            Amount point = points.get(i);

            // Points are shifted by the clamped top-left offset so the path lands inside the
            // cropped bitmap.
            float ox = point.getX() - tmpminX;
            float oy = point.getY() - tmpminY;

            // Type 0 starts a segment, 2 ends it with a line, and 1 curves toward the midpoint of
            // the previous and current point; from (0,0) to (10,4) the curve ends at (5,2).
            switch (point.getType()) {
                case 0:
                    path.moveTo(ox, oy);
                    break; // first point

                case 1:
                    float x = (ox + lastX) / 2;
                    float y = (oy + lastY) / 2;
                    path.quadTo(lastX, lastY, x, y);
                    break; // in-between point

                case 2:
                    path.lineTo(ox, oy);
                    break; // last point
            }

            // lastX and lastY are updated for every point, type 0 included, so the first curve
            // after a moveTo uses the segment start as its control point.
            lastX = ox;
            lastY = oy;
        }

        if (width <= 0) {
            width = 64.0f;
        }
        if (height <= 0) {
            height = 64.0f;
        }
        // The float sizes are truncated here; for example, 212.7 becomes 212.
        Bitmap cropped = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_4444);

        Canvas cs = new Canvas(cropped);
        // The white fill comes before the path so the strokes sit on a white background.
        cs.drawColor(Color.WHITE);

        cs.drawBitmap(cropped, 0.0f, 0.0f, new Paint(Paint.DITHER_FLAG));
        cs.drawPath(path, p);

        // The caller always receives the 64x64 thumbnail, not the cropped bitmap.
        return makeThumbnail(cropped);
    }

    @Override
    public int findPenWidth(float width, float height) {
        // The cast applies to the sum, so the division by 30 is integer division, and an odd
        // result is bumped to even. For example, 200 by 100 gives 10, while 200 by 130 gives 11
        // and then 12.
        int penWidth = (int) (width + height) / 30;
        if (penWidth % 2 != 0) {
            penWidth++;
        }
        return penWidth;
    }


}
