/*
 * Draws one piece of a variable-width pen stroke by sampling a curve and filling the band between
 * each pair of consecutive cross-sections on a shared canvas. drawSegment reads and advances the
 * state kept in a SignatureDrawer: start and last positions, width, slope, direction code and the
 * drawing/end/dirty flags. Calls must therefore come in stroke order, and setEdgePoints must be
 * called first. Each sample builds an edge pair perpendicular to the direction from the previous
 * sample and joins it to the previous end edge. The first sample of a stroke gets a rounded start
 * cap, and the last sample of an end segment gets a rounded end cap. While painting, it also
 * extends ctx.path along one side of the stroke and queues the opposite side's points in
 * ctx.points.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

public class BezierStroke {
    /**
     * Spacing between samples, in curve-length units; every drawSegment call overwrites it, so the
     * default of 2 is never used for sampling.
     */
    public int step = 2;
    public BezierCurve curve;
    /**
     * Widths at the start and end of the curve; drawSegment interpolates between them at each
     * sample.
     */
    public float startOffset;
    public float endOffset;
    public Canvas canvas;
    public Paint fillPaint;
    /**
     * Scratch path reused for each filled piece; it is reset at the top of every sample and after
     * every draw, so it holds at most one piece at a time.
     */
    public Path path;
    public Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint shadowPaint;
    public BezierStroke(BezierCurve curve, float startOffset, float endOffset, Canvas canvas, Paint fillPaint) {
        this.curve = curve;
        this.startOffset = startOffset;
        this.endOffset = endOffset;

        new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStrokeWidth(50);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);  //加上圆角

        highlightPaint.setStrokeJoin(Paint.Join.ROUND); //加上圆角

        // Semi-transparent (alpha 80 of 255), 12 units wide, with flat ends.
        shadowPaint.setAlpha(80);
        shadowPaint.setStrokeCap(Paint.Cap.BUTT);
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        shadowPaint.setStrokeWidth(12);

        this.canvas = canvas;
        this.fillPaint = fillPaint;
        this.path = new Path();
    }

    /**
     * Replaces the curve and both widths so one instance can draw the next segment; the edge
     * points and the SignatureDrawer state are left as they are.
     */
    public void setCurve(float s, float e, BezierCurve curve) {
        this.curve = curve;
        startOffset = s;
        endOffset = e;
    }

    /**
     * The previous end edge; the sampling loop writes into these objects at every sample, so any
     * caller holding the same references sees them move.
     */
    public TouchPoint leftPoint, rightPoint;

    /**
     * Must be called before drawSegment, because the loop writes the fields of both points and the
     * join branch reads them.
     */
    public void setEdgePoints(TouchPoint leftPoint, TouchPoint rightPoint) {
        this.leftPoint = leftPoint;
        this.rightPoint = rightPoint;
    }

    /**
     * Works along the current curve in steps, and for each sample computes the start and end
     * edges, draws a cap or a join plus the body quad, and updates ctx for the next sample.
     */
    public void drawSegment(SignatureDrawer ctx) {
        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // This changes the style on the paint passed in, which may be shared with the caller:
        // STROKE when ctx.isDirty, FILL otherwise.
        if (ctx.isDirty) {
            fillPaint.setStyle(Paint.Style.STROKE);

        }
        else {
            fillPaint.setStyle(Paint.Style.FILL);

        }
        // num is the curve length rounded down; each sample takes t = c / num, with c advancing by
        // step.
        int c, num = (int)Math.floor(curve.getLength()), a;

        // End segment: about two or three samples. For num = 10, step = 4 and c takes 0, 4 and 8.
        // For num = 3, step = 0 is clamped to 1. For num = 0, num becomes 2 and step 1.
        if (ctx.isEnd) {
            if (num > 2) {
                step = (num - 2) / 2;
            } else {
                step = 1;
            }
            if (step < 1) {
                step = 1;
            }
            if (num == 0) {
                num = 2;
            }
        }
        else {
            // Mid-stroke: longer curves get a larger step, so the sample count stays small. For
            // num = 55, step = 20, giving c = 0, 20 and 40.
            if (!ctx.isDrawing) {
                if (num > 100) {
                    step = 40;
                } else if (num > 80) {
                    step = 35;
                } else if (num > 70) {
                    step = 30;
                } else if (num > 60) {
                    step = 25;
                } else if (num > 50) {
                    step = 20;
                } else if (num > 40) {
                    step = 15;
                } else if (num > 30) {
                    step = 13;
                } else if (num > 20) {
                    step = 9;
                } else if (num > 10) {
                    step = 7;
                } else if (num >= 4) {
                    step = 3;
                } else {
                    step = 1;
                }
            } else {
                // First segment of a stroke: every length unit is sampled.
                step = 1;
                if (num == 0) {
                    num = 2;
                }
            }
        }

        float he = endOffset - startOffset;
        // Guards the division in t = c / num; only the mid-stroke table branch can still reach it
        // with zero, because the other branches already replace 0 with 2.
        if (num == 0) {
            num = 1;
        }
        // cc counts samples from 1 and limits how far the width may drift from startOffset.
        int cc = 1;
        // slope of the previous segment, kept across iterations
        float k = 0;
        TouchPoint pLeft, pRight, pLeftEnd, pRightEnd;
        boolean anchorLeft;
        // c always stays below num, so t lies in [0, 1) and the curve's far end is never sampled.
        for (c = 0; c < num; c = c + step, cc++) {
            path.reset();
            float t = c / (float) num;
            // These are the uniform cubic B-spline basis weights, which sum to 1. At t = 0 the
            // point is (p0 + 4·p1 + p2) / 6, so the sampled curve need not pass through any
            // control point.
            float cx = (3 * t * t * t - 6 * t * t + 4) / 6 * curve.p1.x + (-3 * t * t * t + 3 * t * t + 3 * t + 1) / 6 * curve.p2.x + t * t * t / 6 * curve.p3.x + (1 - t) * (1 - t) * (1 - t) / 6 * curve.p0.x;
            float cy = (3 * t * t * t - 6 * t * t + 4) / 6 * curve.p1.y + (-3 * t * t * t + 3 * t * t + 3 * t + 1) / 6 * curve.p2.y + t * t * t / 6 * curve.p3.y + (1 - t) * (1 - t) * (1 - t) / 6 * curve.p0.y;
            float offset = startOffset + he * t;
            // Mid-stroke, the width moves at most 0.2 per sample. For start 10, end 4, t = 0.2 and
            // cc = 3: he·t = -1.2, which exceeds 0.6, so offset becomes 10 - 0.6 = 9.4. End
            // segments skip this and use the plain interpolation.
            if (!ctx.isEnd) {
                if (Math.abs(he * t) > 0.2f * cc) {
                    if (he * t > 0) {
                        offset = startOffset + 0.2f * cc;
                    } else {
                        offset = startOffset - 0.2f * cc;
                    }
                }
            }
            // direction of the new point relative to the start point
            a = 0;
            // a stays 0 for dx > 0 with dy > 0, and whenever a comparison involves NaN. It is
            // stored in ctx.lastDirection for the next sample.
            if (cx - ctx.startX > 0 && cy - ctx.startY < 0) {
                a = 1;
            }
            else if (cx - ctx.startX > 0 && cy - ctx.startY == 0) {
                a = 2;
            }
            else if (cx - ctx.startX < 0 && cy - ctx.startY > 0) {
                a = 3;
            }
            else if (cx - ctx.startX < 0 && cy - ctx.startY < 0) {
                a = 4;
            }
            else if (cx - ctx.startX < 0 && cy - ctx.startY == 0) {
                a = 5;
            }
            else if (cx - ctx.startX == 0 && cy - ctx.startY > 0) {
                a = 6;
            }
            else if (cx - ctx.startX == 0 && cy - ctx.startY < 0) {
                a = 7;
            }
            else if (cx - ctx.startX == 0 && cy - ctx.startY == 0) {
                a = 8;
            }
            float ka;
            // The unit normal to the start-to-sample direction is (-k, 1) / sqrt(1 + k²). The
            // start edge lies at start ± lastWidth/2 along it, and the end edge at the sample ±
            // offset/2. With k = 0 and lastWidth 8, pLeft = (sx, sy + 4) and pRight = (sx, sy -
            // 4).
            if (cx != ctx.startX) {
                k = (cy - ctx.startY) / (cx - ctx.startX);
                double beishu = Math.sqrt(1 + k * k);
                pLeft = new TouchPoint(ctx.startX + ctx.lastWidth / 2 * (-k) / (float) beishu, ctx.startY + ctx.lastWidth / 2 / (float) beishu);
                pRight = new TouchPoint(ctx.startX + (-ctx.lastWidth / 2 * (-k) / (float) beishu), ctx.startY + (-ctx.lastWidth / 2 / (float) beishu));
                pLeftEnd = new TouchPoint(cx + (offset / 2) * (-k) / (float) beishu, cy + (offset / 2) / (float) beishu);
                pRightEnd = new TouchPoint(cx + (-offset / 2) * (-k) / (float) beishu, cy + (-offset / 2) / (float) beishu);
            }
            else {
                // For a vertical direction the edges are horizontal. k is not recomputed here, so
                // it keeps its previous value and that value is later stored in ctx.lastSlope.
                pLeft = new TouchPoint(ctx.startX + ctx.lastWidth / 2, ctx.startY);
                pRight = new TouchPoint(ctx.startX + (-ctx.lastWidth / 2), ctx.startY);
                pLeftEnd = new TouchPoint(cx + offset / 2, cy);
                pRightEnd = new TouchPoint(cx + (-offset / 2), cy);
            }

            // First sample of a stroke: draws a rounded start cap instead of joining to a previous
            // edge.
            if (ctx.isDrawing == true) {
                TouchPoint p2, p3, p0, p1;
                if (pLeft.x != pRight.x) {
                    // pLeft-pRight lies across the segment, so its normal runs along the segment.
                    // p2/p3 and p0/p1 sit lastWidth ahead of and behind the edge points. This
                    // overwrites k, which is later stored in ctx.lastSlope.
                    k = (pLeft.y - pRight.y) / (pLeft.x - pRight.x);

                    double beishu = Math.sqrt(1 + k * k);
                    p2 = new TouchPoint(pLeft.x + ctx.lastWidth * (-k) / (float) beishu, pLeft.y + ctx.lastWidth / (float) beishu);
                    p3 = new TouchPoint(pLeft.x + (-ctx.lastWidth * (-k) / (float) beishu), pLeft.y + (-ctx.lastWidth / (float) beishu));
                    p0 = new TouchPoint(pRight.x + ctx.lastWidth * (-k) / (float) beishu, pRight.y + ctx.lastWidth / (float) beishu);
                    p1 = new TouchPoint(pRight.x + (-ctx.lastWidth * (-k) / (float) beishu), pRight.y + (-ctx.lastWidth / (float) beishu));
                }
                else {

                    p2 = new TouchPoint(pLeft.x + ctx.lastWidth, pLeft.y);
                    p3 = new TouchPoint(pLeft.x + (-ctx.lastWidth), pLeft.y);
                    p0 = new TouchPoint(pRight.x + ctx.lastWidth, pRight.y);
                    p1 = new TouchPoint(pRight.x + (-ctx.lastWidth), pRight.y);
                }
                // The midpoint of pLeft and pRight is the start point, so middelP2P0 is the start
                // point pushed lastWidth one way along the segment and middelP3P1 is pushed the
                // other way; these become the cap's control point.
                TouchPoint middelP2P0 = new TouchPoint((p2.x + p0.x) / 2, (p2.y + p0.y) / 2);
                TouchPoint middelP3P1 = new TouchPoint((p3.x + p1.x) / 2, (p3.y + p1.y) / 2);
                // anchorLeft is true when middelP2P0 and ctx.pendingPoints.get(3) lie on opposite
                // sides of the start-edge line, or either lies on it. The cap then bulges away
                // from that pending point. pendingPoints must hold at least four entries.
                if (pLeft.x != pRight.x) {
                    ka = pLeft.y - k * pLeft.x;
                    anchorLeft = (middelP2P0.y - k * middelP2P0.x - ka) * (ctx.pendingPoints.get(3).y - k * ctx.pendingPoints.get(3).x - ka) <= 0;
                }
                else {
                    anchorLeft = (middelP2P0.y - pLeft.y) * (ctx.pendingPoints.get(3).y - pLeft.y) <= 0;
                }
                // Fill the outline from pRight, through the cap to pLeft, along to the end edge
                // and back.
                if (!ctx.isDirty) {
                        path.moveTo(pRight.x, pRight.y);
                        if (anchorLeft) {
                            path.quadTo(middelP2P0.x, middelP2P0.y, pLeft.x, pLeft.y);
                        } else {
                            path.quadTo(middelP3P1.x, middelP3P1.y, pLeft.x, pLeft.y);
                        }
                        path.lineTo(pLeftEnd.x, pLeftEnd.y);
                        path.lineTo(pRightEnd.x, pRightEnd.y);
                        path.lineTo(pRight.x, pRight.y);
                        canvas.drawPath(path, fillPaint);
                        path.reset();
                }
                else {
                        path.moveTo(pRight.x, pRight.y);
                    if (anchorLeft) {
                            path.quadTo(middelP2P0.x, middelP2P0.y, pLeft.x, pLeft.y);
                        } else {
                            path.quadTo(middelP3P1.x, middelP3P1.y, pLeft.x, pLeft.y);
                        }
                        path.lineTo(pLeftEnd.x, pLeftEnd.y);
                        path.moveTo(pRight.x, pRight.y);
                        path.lineTo(pRightEnd.x, pRightEnd.y);
                        path.lineTo(pRight.x, pRight.y);
                }
                // Clearing the flag sends later samples and later calls through the join branch.
                ctx.isDrawing = false;



                // ctx.path starts at pRight. The cap curve to pLeft and its anchor are added only
                // when ctx.strokes has a stroke; otherwise the moveTo is followed directly by the
                // lineTo to pLeftEnd.
                ctx.path.moveTo(pRight.x, pRight.y);
                int lastIndex = ctx.strokes.getStrokeCount() - 1;
                if(lastIndex >= 0) {
                    if (anchorLeft) {
                        ctx.path.quadTo(middelP2P0.x, middelP2P0.y, pLeft.x, pLeft.y);
                        PathCollection.Stroke sk = ctx.strokes.getStrokes().get(lastIndex);
                        sk.addAnchor(new TouchPoint(middelP2P0.x, middelP2P0.y));
                    } else {
                        ctx.path.quadTo(middelP3P1.x, middelP3P1.y, pLeft.x, pLeft.y);
                        PathCollection.Stroke sk = ctx.strokes.getStrokes().get(lastIndex);
                        sk.addAnchor(new TouchPoint(middelP3P1.x, middelP3P1.y));
                    }
                }
                ctx.path.lineTo(pLeftEnd.x, pLeftEnd.y);
                // pointX and pointY record where ctx.path currently ends. Later joins compare them
                // to edge points with exact float equality, which holds because the same values
                // are copied into leftPoint and rightPoint at the end of the loop.
                ctx.pointX = pLeftEnd.x;
                ctx.pointY = pLeftEnd.y;
                // The side not followed by ctx.path is queued in ctx.points.
                ctx.points.add(new TouchPoint(pRight.x, pRight.y));
                ctx.points.add(new TouchPoint(pRightEnd.x, pRightEnd.y));

            }
            else {
                // first join the previous end edge to the current start edge
                if ((ctx.lastX == ctx.startX && ctx.startX == cx) || (ctx.lastX != ctx.startX && ctx.startX != cx && (k == ctx.lastSlope || -k == ctx.lastSlope))) {
                    if(-k == ctx.lastSlope && k != 0) {
                        Log.d("123", "特殊来了"+k);
                    }
                }
                else if (ctx.computeAngle(ctx.startX, ctx.startY, ctx.lastX, ctx.lastY, pLeft.x, pLeft.y) >= ctx.computeAngle(ctx.startX, ctx.startY, ctx.lastX, ctx.lastY, pRight.x, pRight.y) && ctx.computeAngle(ctx.startX, ctx.startY, cx, cy, leftPoint.x, leftPoint.y) >= ctx.computeAngle(ctx.startX, ctx.startY, cx, cy, rightPoint.x, rightPoint.y) ||
                        (ctx.computeAngle(ctx.startX, ctx.startY, ctx.lastX, ctx.lastY, pLeft.x, pLeft.y) <= ctx.computeAngle(ctx.startX, ctx.startY, ctx.lastX, ctx.lastY, pRight.x, pRight.y) && ctx.computeAngle(ctx.startX, ctx.startY, cx, cy, leftPoint.x, leftPoint.y) <= ctx.computeAngle(ctx.startX, ctx.startY, cx, cy, rightPoint.x, rightPoint.y))) {
                    // When the computeAngle results order pLeft and pRight against the previous
                    // direction the same way as leftPoint and rightPoint against the current
                    // direction, the quad joins left to left and right to right.
                    if (!ctx.isDirty) {
                        path.moveTo(pLeft.x, pLeft.y);
                        path.lineTo(leftPoint.x, leftPoint.y);
                        path.lineTo(rightPoint.x, rightPoint.y);
                        path.lineTo(pRight.x, pRight.y);
                        path.lineTo(pLeft.x, pLeft.y);
                        canvas.drawPath(path, fillPaint);
                        path.reset();
                    }
                    else {
                        path.moveTo(pLeft.x, pLeft.y);
                        path.lineTo(leftPoint.x, leftPoint.y);
                        path.moveTo(rightPoint.x, rightPoint.y);
                        path.lineTo(pRight.x, pRight.y);
                    }

                    // Follow the side ctx.path is on: from leftPoint it continues to pLeft,
                    // otherwise to pRight, and the other start point goes to ctx.points.
                    if (ctx.pointX == leftPoint.x && ctx.pointY == leftPoint.y) {
                        ctx.path.lineTo(pLeft.x, pLeft.y);
                        ctx.points.add(new TouchPoint(pRight.x, pRight.y));
                        ctx.pointX = pLeft.x;
                        ctx.pointY = pLeft.y;
                    }
                    else {
                        ctx.path.lineTo(pRight.x, pRight.y);
                        ctx.points.add(new TouchPoint(pLeft.x, pLeft.y));
                        ctx.pointX = pRight.x;
                        ctx.pointY = pRight.y;
                    }
                }
                else if (!ctx.intersects(pLeft.x, pLeft.y, rightPoint.x, rightPoint.y, cx, cy, ctx.startX, ctx.startY) &&
                        !ctx.intersects(pLeft.x, pLeft.y, rightPoint.x, rightPoint.y, ctx.lastX, ctx.lastY, ctx.startX, ctx.startY)) {
                    // Reached when ctx.intersects reports false for both tests. The pairing is
                    // crossed: pLeft joins rightPoint and leftPoint joins pRight.
                    if (!ctx.isDirty) {
                        path.moveTo(pLeft.x, pLeft.y);
                        path.lineTo(rightPoint.x, rightPoint.y);
                        path.lineTo(leftPoint.x, leftPoint.y);
                        path.lineTo(pRight.x, pRight.y);
                        path.lineTo(pLeft.x, pLeft.y);
                        canvas.drawPath(path, fillPaint);
                        path.reset();
                    } else {
                        path.moveTo(pLeft.x, pLeft.y);
                        path.lineTo(rightPoint.x, rightPoint.y);
                        path.moveTo(leftPoint.x, leftPoint.y);
                        path.lineTo(pRight.x, pRight.y);
                    }

                    // Because the pairing is crossed, an outline ending at rightPoint continues to
                    // pLeft.
                    if (ctx.pointX == rightPoint.x && ctx.pointY == rightPoint.y) {
                        ctx.path.lineTo(pLeft.x, pLeft.y);
                        ctx.points.add(new TouchPoint(pRight.x, pRight.y));
                        ctx.pointX = pLeft.x;
                        ctx.pointY = pLeft.y;
                    } else {
                        ctx.path.lineTo(pRight.x, pRight.y);
                        ctx.points.add(new TouchPoint(pLeft.x, pLeft.y));
                        ctx.pointX = pRight.x;
                        ctx.pointY = pRight.y;
                    }

                }
                else if (ctx.lastDirection != -1 && ctx.lastDirection != a) {
                    // Reached when the direction code differs from the previous sample's code (-1
                    // means there is none). The pairing is crossed, as in the case above.
                    if (!ctx.isDirty) {
                        path.moveTo(pLeft.x, pLeft.y);
                        path.lineTo(rightPoint.x, rightPoint.y);
                        path.lineTo(leftPoint.x, leftPoint.y);
                        path.lineTo(pRight.x, pRight.y);
                        path.lineTo(pLeft.x, pLeft.y);
                        canvas.drawPath(path, fillPaint);
                        path.reset();
                    }
                    else {
                        path.moveTo(pLeft.x, pLeft.y);
                        path.lineTo(rightPoint.x, rightPoint.y);
                        path.moveTo(leftPoint.x, leftPoint.y);
                        path.lineTo(pRight.x, pRight.y);
                    }
                    if (ctx.pointX == rightPoint.x && ctx.pointY == rightPoint.y) {
                        ctx.path.lineTo(pLeft.x, pLeft.y);
                        ctx.points.add(new TouchPoint(pRight.x, pRight.y));
                        ctx.pointX = pLeft.x;
                        ctx.pointY = pLeft.y;
                    }
                    else {
                        ctx.path.lineTo(pRight.x, pRight.y);
                        ctx.points.add(new TouchPoint(pLeft.x, pLeft.y));
                        ctx.pointX = pRight.x;
                        ctx.pointY = pRight.y;
                    }
                }
                else {
                    // Fallback: straight pairing, left to left.
                    if (!ctx.isDirty) {
                        path.moveTo(pLeft.x, pLeft.y);
                        path.lineTo(leftPoint.x, leftPoint.y);
                        path.lineTo(rightPoint.x, rightPoint.y);
                        path.lineTo(pRight.x, pRight.y);
                        path.lineTo(pLeft.x, pLeft.y);
                        canvas.drawPath(path, fillPaint);
                        path.reset();
                    }
                    else {
                        path.moveTo(pLeft.x, pLeft.y);
                        path.lineTo(leftPoint.x, leftPoint.y);
                        path.moveTo(rightPoint.x, rightPoint.y);
                        path.lineTo(pRight.x, pRight.y);
                    }
                    if (ctx.pointX == leftPoint.x && ctx.pointY == leftPoint.y) {
                        ctx.path.lineTo(pLeft.x, pLeft.y);
                        ctx.points.add(new TouchPoint(pRight.x, pRight.y));
                        ctx.pointX = pLeft.x;
                        ctx.pointY = pLeft.y;
                    }
                    else {
                        ctx.path.lineTo(pRight.x, pRight.y);
                        ctx.points.add(new TouchPoint(pLeft.x, pLeft.y));
                        ctx.pointX = pRight.x;
                        ctx.pointY = pRight.y;
                    }
                }

                // then extend the stroke from the start edge to the end edge
                if (!ctx.isDirty) {
                    path.moveTo(pLeft.x, pLeft.y);
                    path.lineTo(pLeftEnd.x, pLeftEnd.y);
                    path.lineTo(pRightEnd.x, pRightEnd.y);
                    path.lineTo(pRight.x, pRight.y);
                    path.lineTo(pLeft.x, pLeft.y);
                    canvas.drawPath(path, fillPaint);
                    path.reset();
                }
                else {
                    path.moveTo(pLeft.x, pLeft.y);
                    path.lineTo(pLeftEnd.x, pLeftEnd.y);
                    path.moveTo(pRightEnd.x, pRightEnd.y);
                    path.lineTo(pRight.x, pRight.y);
                }
                // After the join, ctx.path ends at pLeft or pRight. It continues along that same
                // side to the matching end point, and the opposite end point is queued.
                if (ctx.pointX == pLeft.x && ctx.pointY == pLeft.y) {
                    ctx.path.lineTo(pLeftEnd.x, pLeftEnd.y);
                    ctx.points.add(new TouchPoint(pRightEnd.x, pRightEnd.y));
                    ctx.pointX = pLeftEnd.x;
                    ctx.pointY = pLeftEnd.y;
                }
                else {
                    ctx.path.lineTo(pRightEnd.x, pRightEnd.y);
                    ctx.points.add(new TouchPoint(pLeftEnd.x, pLeftEnd.y));
                    ctx.pointX = pRightEnd.x;
                    ctx.pointY = pRightEnd.y;
                }
            }

            // End cap only at the last sample: c takes multiples of step below num, so only the
            // largest can satisfy c >= num - step. With num = 10 and step = 4, only c = 8
            // qualifies.
            if(ctx.isEnd && c >= num - step) {
                ctx.isEnd = false;

                TouchPoint p2, p3, p0, p1;

                // k becomes the slope of the end edge, so its normal runs along the segment. p2
                // equals p0 and p3 equals p1, so the midpoints are pLeftEnd pushed offset forward
                // and pRightEnd pushed offset backward.
                if (pLeftEnd.x != pRightEnd.x) {
                    k = (pLeftEnd.y - pRightEnd.y) / (pLeftEnd.x - pRightEnd.x);

                    double beishu = Math.sqrt(1 + k * k);
                    p2 = new TouchPoint(pLeftEnd.x + offset * (-k) / (float) beishu, pLeftEnd.y + offset / (float) beishu);
                    p3 = new TouchPoint(pRightEnd.x + (-offset * (-k) / (float) beishu), pRightEnd.y + (-offset / (float) beishu));
                    p0 = new TouchPoint(pLeftEnd.x + offset * (-k) / (float) beishu, pLeftEnd.y + offset / (float) beishu);
                    p1 = new TouchPoint(pRightEnd.x + (-offset * (-k) / (float) beishu), pRightEnd.y + (-offset / (float) beishu));
                }
                else {
                    p2 = new TouchPoint(pLeftEnd.x + offset, pLeftEnd.y);
                    p3 = new TouchPoint(pRightEnd.x + (-offset), pRightEnd.y);
                    p0 = new TouchPoint(pLeftEnd.x + offset, pLeftEnd.y);
                    p1 = new TouchPoint(pRightEnd.x + (-offset), pRightEnd.y);
                }

                TouchPoint middelP2P0 = new TouchPoint((p2.x + p0.x) / 2, (p2.y + p0.y) / 2);
                TouchPoint middelP3P1 = new TouchPoint((p3.x + p1.x) / 2, (p3.y + p1.y) / 2);
                // ctx.startX and ctx.startY still hold this segment's start at this point.
                // anchorLeft is true when the control point and that start lie on opposite sides
                // of the end edge, so the cap bulges past the end.
                if (pLeftEnd.x != pRightEnd.x) {
                    ka = pLeftEnd.y - k * pLeftEnd.x;
                    anchorLeft = (middelP2P0.y - k * middelP2P0.x - ka) * (ctx.startY - k * ctx.startX - ka) <= 0;
                }
                else {
                    anchorLeft = (middelP2P0.y - pLeftEnd.y) * (ctx.startY - pLeftEnd.y) <= 0;
                }
                // This drawPath runs in both modes; the paint style set at the top decides whether
                // it fills or outlines.
                path.moveTo(pLeftEnd.x, pLeftEnd.y);
                if (anchorLeft) {
                    path.quadTo(middelP2P0.x, middelP2P0.y, pRightEnd.x, pRightEnd.y);
                    // ctx.path closes across the end, toward whichever end point it is not already
                    // on.
                    if (ctx.pointX == pLeftEnd.x && ctx.pointY == pLeftEnd.y) {
                        ctx.path.quadTo(middelP2P0.x, middelP2P0.y, pRightEnd.x, pRightEnd.y);
                    }
                    else {
                        ctx.path.quadTo(middelP2P0.x, middelP2P0.y, pLeftEnd.x, pLeftEnd.y);
                    }

                }
                else {
                    path.quadTo(middelP3P1.x, middelP3P1.y, pRightEnd.x, pRightEnd.y);
                    if (ctx.pointX == pLeftEnd.x && ctx.pointY == pLeftEnd.y) {
                        ctx.path.quadTo(middelP3P1.x, middelP3P1.y, pRightEnd.x, pRightEnd.y);
                    }
                    else {
                        ctx.path.quadTo(middelP3P1.x, middelP3P1.y, pLeftEnd.x, pLeftEnd.y);
                    }
                }
                path.lineTo(pLeftEnd.x, pLeftEnd.y);
                canvas.drawPath(path, fillPaint);
                path.reset();
            }
            // The end edge becomes the previous edge for the next sample, and also for the next
            // call.
            leftPoint.x = pLeftEnd.x;
            leftPoint.y = pLeftEnd.y;
            rightPoint.x = pRightEnd.x;
            rightPoint.y = pRightEnd.y;

            // Advance the shared state: the next start edge uses this offset as its width. In the
            // cap branches k now holds an edge slope rather than the direction slope, and that is
            // what lastSlope receives.
            ctx.lastWidth = offset;
            ctx.lastX = ctx.startX;
            ctx.lastY = ctx.startY;
            ctx.startX = cx;
            ctx.startY = cy;
            ctx.lastSlope = k;
            ctx.lastDirection = a;
        }
    }
}
