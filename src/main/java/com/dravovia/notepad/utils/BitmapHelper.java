/*
 * Renders strokes, which are lists of down, move and up points, as black round-capped paths on
 * white RGB_565 bitmaps, and offers helpers to shrink, scale and save bitmaps as JPEG.
 * getBitMapNumber draws one stroke and centres it in a 64×64 tile through changeBitmapSize and
 * zoomImg. getBitMapAll draws several strokes within their shared bounds and scales the result to
 * 64 pixels high through zoomImgHeight. Pen width in both comes from stroke bounds, so larger
 * writing gets thicker lines.
 */
package com.dravovia.notepad.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import unnamed.Bounds;
import unnamed.Stroke2;
import unnamed.StrokePoint;

/**
 * @Description: 把数据转为能存成图片的方法
 */

public class BitmapHelper {
    //日志
    private static String TAG = "ssssBitmapHelper";

    /**
     * 缩放后居中绘制到 64x64 白底bitmap
     */
    private static Bitmap changeBitmapSize(Bitmap bitmap) {
        // The longer side becomes 56, leaving at least 4 white pixels on each side of the 64×64
        // tile.
        Bitmap newBitmap = zoomImg(bitmap, 56);

        Bitmap temp = Bitmap.createBitmap(64, 64, Bitmap.Config.RGB_565);


        Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas(temp);
        canvas.drawColor(Color.WHITE);

        // Centring offsets, e.g. a 56×28 image gives left 32-28=4 and top 32-14=18.
        int bitmapW = temp.getWidth() / 2 - newBitmap.getWidth() / 2;
        int bitmapH = temp.getHeight() / 2 - newBitmap.getHeight() / 2;

        canvas.drawBitmap(newBitmap, bitmapW, bitmapH, mPaint);
        return temp;
    }

    /**
     * 质量压缩
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        // 判断bitmap是否有效
        if (null == bitmap) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 把压缩后的数据存放到baos中
        // Integer division makes the loop run while the JPEG is 101 KB or more; quality goes 100
        // again, then 90 down to 10, and stops there even if the result is still large.
        while (baos.toByteArray().length / 1024 > 100 && options >= 10) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            Logs.d("dddd 执行压缩: ");
        }
        Log.d(TAG, "压缩后的大小: " + baos.toByteArray().length / 1024);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bm = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        // The input is recycled, so callers must not draw or reuse it afterwards; the result is a
        // new bitmap decoded from the JPEG bytes.
        bitmap.recycle();
        return bm;
    }

    /**
     * RGB565压缩图片
     */
    public static Bitmap compressRGB565(Bitmap image) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha; the input is first
        // re-encoded as JPEG at quality 100 and is not recycled.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        bitmap = BitmapFactory.decodeStream(
                new ByteArrayInputStream(baos.toByteArray()), null, opts);
        return bitmap;
    }

    /**
     * 根据路径判断是否创建文件
     */
    private static void createFile(String path) {
        File file = new File(path);
        // getParentFile is null for a bare file name, but saveBitmap always passes dir/name.jpg; a
        // failed createNewFile is only printed, and the later FileOutputStream still tries the
        // path.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据笔迹图层 生产整串bitmap
     */
    public static Bitmap getBitMapAll(List<Stroke2> layerList) {
        // No strokes gives null, not an empty image.
        if (layerList == null || layerList.size() == 0) {
            return null;
        }
        Bounds bounds = layerList.get(0).getBounds();

        //字体大小 笔宽
        int size = (int) (bounds.getWidth() + bounds.getHeight()) / 20;
        //为了方便计算 将size转偶数
        if (size % 2 != 0) {
            size += 1;
        }

        Path mPath = new Path();
        Canvas canvas;//画布
        Paint mPaint;//画笔

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        //画笔颜色为黑色
        mPaint.setColor(0xFF000000);
        mPaint.setStyle(Paint.Style.STROKE);//描边
        mPaint.setStrokeJoin(Paint.Join.ROUND);//圆弧形状
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //笔宽
        mPaint.setStrokeWidth(size);

        //获取所有图层的边界
        float left = layerList.get(0).getBounds().getLeft();
        float top = layerList.get(0).getBounds().getTop();
        float right = layerList.get(0).getBounds().getRight();
        float bottom = layerList.get(0).getBounds().getBottom();
        for (Stroke2 imageData : layerList) {
            if (imageData.getBounds().getLeft() < left) {
                left = imageData.getBounds().getLeft();
            }
            if (imageData.getBounds().getRight() > right) {
                right = imageData.getBounds().getRight();
            }
            if (imageData.getBounds().getTop() < top) {
                top = imageData.getBounds().getTop();
            }
            if (imageData.getBounds().getBottom() > bottom) {
                bottom = imageData.getBounds().getBottom();
            }
        }

        // Adds half a pen width plus 4 pixels of margin on each side, so strokes at the edges of
        // the bounds are not cut.
        float width = right - left + size + 8;
        float height = bottom - top + size + 8;

        int offsetY = 0;     // 计算Y轴偏移量
        int offsetX = 0;     // 计算X轴偏移量
        // Shifts points so the union's top-left lands at size/2+4, e.g. left 100 with size 8 gives
        // offsetX 92 and moves x 100 to 8; offsets clamp at 0, so strokes near the origin keep
        // their raw coordinates.
        offsetY = (int) top - size / 2 - 4;
        offsetX = (int) left - size / 2 - 4;
        if (offsetY < 0) {
            offsetY = 0;
        }
        if (offsetX < 0) {
            offsetX = 0;
        }
        mPath.reset();

        for (int layerIndex = 0; layerIndex < layerList.size(); layerIndex++) {
            List<StrokePoint> points = layerList.get(layerIndex).getPoints();
            // 每个图层重新记录上一个点
            float mLastX = 0;
            float mLastY = 0;
            for (int i = 0; i < points.size(); i++) {
                StrokePoint point = points.get(i);

                float x = point.getX() - offsetX;
                float y = point.getY() - offsetY;

                switch (point.getType()) {
                    case 0://down
                        mPath.moveTo(x, y);
                        break;
                    case 1://move
                        // Smooths by using the previous point as control and the midpoint as end,
                        // e.g. last (10,10) and now (20,30) end the curve at (15,20); the up point
                        // then closes with a straight line.
                        mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                        break;
                    case 2://up
                        mPath.lineTo(x, y);
                        break;
                }
                // A point of any other type draws nothing but still becomes the previous point.
                mLastX = x;
                mLastY = y;
            }
        }
        //创建图层
        Bitmap finalBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.RGB_565);
        canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);

        Paint mPaint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(finalBitmap, 0, 0, mPaint2);
        canvas.drawPath(mPath, mPaint);

        // Height is scaled to 64 and width in proportion, e.g. 200×100 becomes 128×64.
        return zoomImgHeight(finalBitmap, 64);
    }

    /**
     * 根据笔迹图层 生产bitmap
     */
    public static Bitmap getBitMapNumber(Stroke2 layer) {
        //数字图层
        List<StrokePoint> layerAll = layer.getPoints();

        // Unlike getBitMapAll, the size, the offset and the pen width all come from this one
        // stroke's bounds.
        Bounds bounds = layer.getBounds();

        //字体大小 笔宽
        int size = (int) (bounds.getWidth() + bounds.getHeight()) / 20;
        //为了方便计算 将size转偶数
        if (size % 2 != 0) {
            size += 1;
        }

        Path mPath = new Path();
        Canvas canvas;//画布
        Paint mPaint;//画笔

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        //画笔颜色为黑色
        mPaint.setColor(0xFF000000);
        mPaint.setStyle(Paint.Style.STROKE);//描边
        mPaint.setStrokeJoin(Paint.Join.ROUND);//圆弧形状
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //笔宽
        mPaint.setStrokeWidth(size);

        // Half a pen width on each side plus 2 spare pixels at the right and bottom; the offset
        // below adds no extra margin.
        float width = bounds.getWidth() + size + 2;
        float height = bounds.getHeight() + size + 2;

        //设置初始点
        int offsetY = (int) bounds.getTop() - size / 2;     // 计算Y轴偏移量
        int offsetX = (int) bounds.getLeft() - size / 2;     // 计算X轴偏移量
        if (offsetY < 0) {
            offsetY = 0;
        }
        if (offsetX < 0) {
            offsetX = 0;
        }
        float mLastX = 0;
        float mLastY = 0;
        mPath.reset();

        for (int i = 0; i < layerAll.size(); i++) {
            StrokePoint point = layerAll.get(i);
            float x = point.getX() - offsetX;
            float y = point.getY() - offsetY;

            switch (point.getType()) {
                case 0://down
                    mPath.moveTo(x, y);
                    break;
                case 1://move
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    break;
                case 2://up
                    mPath.lineTo(x, y);
                    break;
            }
            mLastX = x;
            mLastY = y;
        }
        //创建图层
        Bitmap finalBitmap = Bitmap.createBitmap((int) (width <= 0 ? 64 : width), (int) (height <= 0 ? 64 : height), Bitmap.Config.RGB_565);
        canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);

        Paint mPaint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(finalBitmap, 0, 0, mPaint2);
        canvas.drawPath(mPath, mPaint);


        return changeBitmapSize(finalBitmap);
    }

    /**
     * 保存bitmap
     */
    public static void saveBitmap(Bitmap bitmap, String path, String fileName) {
        try {
            //创建文件
            String jpgPath = path + File.separator + fileName + ".jpg";
            createFile(jpgPath);

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(jpgPath));
            try {
                // Saved at quality 100; the finally closes the stream even if compress or flush
                // throws, and every failure is only logged, so callers cannot tell the save
                // failed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//压缩类型，保存质量，输出流
                bos.flush();
            } finally {
                bos.close();
            }

        } catch (Exception e) {
            Log.e(TAG, "saveBitmap: ", e);
        }
    }

    /**
     * 按较长的一边缩放到指定尺寸
     */
    public static Bitmap zoomImg(Bitmap bitmap, int width) {
        Bitmap newBitmap = null;
        if (bitmap != null) {
            //获取图片的 长，宽
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float scaleRatio = 1;
            // Scales by the longer side, e.g. 112×56 with width 56 gives ratio 0.5 and 56×28; a
            // square image uses its height, and a null bitmap returns null.
            if (w > h) {
                scaleRatio = width / (float) w;
            } else {
                scaleRatio = width / (float) h;
            }

            //设置缩放比例
            Matrix matrix = new Matrix();
            matrix.postScale(scaleRatio, scaleRatio);

            //建立纵横比符合比例的新图，完成缩放
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }
        return newBitmap;
    }

    /**
     * 指定高 计算出宽的真实尺寸
     */
    public static Bitmap zoomImgHeight(Bitmap bitmap, float height) {
        Bitmap newBitmap = null;
        if (bitmap != null) {
            //获取图片的 长，宽
            int width = bitmap.getWidth();
            int checkHeight = bitmap.getHeight();


            float scaleRatio = 1;
            // The same ratio is applied to both axes, which keeps the aspect ratio; a null bitmap
            // returns null.
            scaleRatio = height / (float) checkHeight;

            //设置缩放比例
            Matrix matrix = new Matrix();
            matrix.postScale(scaleRatio, scaleRatio);

            //建立纵横比符合比例的新图，完成缩放
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, checkHeight, matrix, true);
        }

        return newBitmap;
    }

}
