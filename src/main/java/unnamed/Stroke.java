/*
 * Holds one drawn gesture as a list of points, plus values derived from them.
 * computeAnglesAndLength fills the per-segment angles and the total path length; computeBounds
 * fills the bounding box and its centre. Neither runs when points are added or replaced, so the
 * derived fields stay as they were until those methods are called again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Stroke {
    public int type = 0; // 手势的类型
    public int mark = 0;
    public float score = 0.0001F; //手势的精确度
    public float minX = 0F;
    public float minY = 0F;
    public float centerX = 0F;
    public float centerY = 0F;
    /**
     * Bounds default to a 0..1 box, so before computeBounds getWidth returns 1 and getBoundsSum
     * returns 2.
     */
    public float maxX = 1F;
    public float maxY = 1F;
    public int label = Color.WHITE;
    public List<Amount> points = new ArrayList<>();
    public float totalLength;
    public List<Float> angles = new ArrayList<>();
    public Bitmap bitmap = null;

    public void addPoint(Amount amount) {
        points.add(amount);
    }

    /**
     * 计算这一个手势中所有点的角度和总长
     */
    public void computeAnglesAndLength() {
        // Each consecutive point pair adds one atan2 angle in degrees, in (-180, 180], and its
        // segment length. For example, (0,0) to (3,4) adds about 53.13 degrees and 5. With fewer
        // than two points the angle list stays empty and the length is 0.
        angles.clear();
        totalLength = 0;
        int length = points.size();
        for (int i = 1; i < length; i++) {
            float deltaX = points.get(i).getX() - points.get(i - 1).getX();
            float deltaY = points.get(i).getY() - points.get(i - 1).getY();
            double radians = Math.atan2(deltaY, deltaX);
            float degrees = (float) (radians * 180 / Math.PI);
            angles.add(degrees);
            float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            totalLength += distance;
        }
    }

    /**
     * 获取手势的副本
     *
     * @return 副本
     */
    @Override
    public Stroke clone() {
        // New lists are built, but the Amount objects and the bitmap are shared with this stroke.
        // type is not copied and stays 0 in the copy.
        Stroke stroke = new Stroke();
        for (Amount vector : points)
            stroke.addPoint(vector);
        for (float angle : angles)
            stroke.angles.add(angle);
        stroke.centerX = centerX;
        stroke.centerY = centerY;
        stroke.maxX = maxX;
        stroke.maxY = maxY;
        stroke.minX = minX;
        stroke.minY = minY;
        stroke.mark = mark;
        stroke.label = label;
        stroke.score = score;
        stroke.totalLength = totalLength;
        stroke.bitmap = bitmap;
        return stroke;
    }


    public List<Float> getAngles() {
        return angles;
    }

    public int getType() {
        return type;
    }


    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    /**
     * Width plus height of the bounding box, which is 2 while the default bounds are unchanged.
     */
    public double getBoundsSum() {
        return Math.abs(this.maxX - this.minX) + Math.abs(this.maxY - this.minY);
    }

    public int getLabel() {
        return label;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public float getScore() {
        return score;
    }

    public int getMark() {
        return mark;
    }

    public float getWidth() {
        return Math.abs(maxX - minX);
    }

    public double getEndAngle() {
        // Direction from the first point to the last, folded into 0..180. Negative atan2 results
        // get 180 added, then the angle is subtracted from 180. A last point straight to the right
        // gives 180; straight above or below gives 90. Fewer than two points return 0.
        int length = points.size();
        if (length <= 1)
            return 0;
        double deltaX = points.get(length - 1).getX() - points.get(0).getX();
        double deltaY = points.get(length - 1).getY() - points.get(0).getY();
        double angle = Math.atan2(deltaY, deltaX);
        angle = Math.toDegrees(angle);
        if (angle < 0)
            angle += 180;
        return (180 - angle);
    }

    public List<Amount> getPoints() {
        return points;
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setPoints(List<Amount> points) {
        this.points = points;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void computeBounds() {
        // An empty list returns early, leaving the previous bounds and centre unchanged.
        int length = this.points.size();
        if (length == 0)
            return;
        this.minX = this.points.get(0).getX();
        this.minY = this.points.get(0).getY();
        this.maxX = this.points.get(0).getX();
        this.maxY = this.points.get(0).getY();
        for (Amount point : points) {
            if (point.getX() > this.maxX)
                this.maxX = point.getX();
            if (point.getY() > this.maxY)
                this.maxY = point.getY();
            if (point.getX() < this.minX)
                this.minX = point.getX();
            if (point.getY() < this.minY)
                this.minY = point.getY();
        }
        // The centre is the midpoint of the bounding box.
        this.centerX = (this.maxX + this.minX) / 2;
        this.centerY = (this.maxY + this.minY) / 2;
    }
}
