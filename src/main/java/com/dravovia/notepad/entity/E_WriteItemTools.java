/*
 * Matches a pen stroke, kept in the inherited drawRect, against the tagged children of a list row
 * and returns a ViewTagType naming what the stroke touched or erased. findDrawOverlapContent and
 * findEraseContent both go through findOverlapContent. That method screens each child with calc,
 * keeps the child with the smallest distance in tagView and, when erasing, may reclassify the
 * result with calcEraseType using the leftmost and rightmost children the stroke covers. Other
 * public helpers test points or horizontal spans against children looked up by resource id, and
 * compareOverlapArea chooses between two start indexes by overlap area. While drawRect is null,
 * the entry points that use it return UnKnown or false, or do nothing.
 */
package com.dravovia.notepad.entity;

import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.dravovia.notepad.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class E_WriteItemTools extends E_ViewTools {
    /**
     * The child with the smallest distance from the latest findOverlapContent call that had a hit;
     * a later call with no hit leaves it unchanged, and only clear resets it.
     */
    private View tagView;
    /**
     * These tag strings are matched against child.getTag().toString(). Weight_TAG also shifts that
     * child's centre in calcEraseType, and Pack_TAG makes calc pass isMiddle true while erasing.
     */
    public final static String Goods_TAG = "Goods_Tag";
    public final static String Pledge_TAG = "Pledge";
    public final static String Debtor_TAG = "Debtor";
    public final static String Tick_TAG = "Tick";
    public final static String Triangle_TAG = "Triangle";
    public final static String Line_TAG = "Line_TAG";
    public final static String Money_TAG = "MoneyNumber";
    public final static String Weight_TAG = "WeightNumber";
    public final static String AddMoney_TAG = "Additional_Money";
    public final static String Pack_TAG = "PackNumber";

    /**
     * Reclassifies only when the nearest hit is one of the listed column types; any other type is
     * returned unchanged. It sorts the hit children by centre x, keeps those whose centre lies
     * strictly inside drawRect horizontally, and names the stroke by the first and last survivors.
     * For example, a stroke that runs from the weight column to the tick gives DeleteItem. With no
     * survivors the result is UnKnown; with exactly one survivor, or with a start and end pair
     * that is not listed, the input type is kept.
     */
    private ViewTagType calcEraseType(ViewTagType viewTagType, Map<String, View> viewMap, int startX) {
        if (viewTagType == ViewTagType.WeightNumber
                || viewTagType == ViewTagType.PackNumber
                || viewTagType == ViewTagType.LineTag
                || viewTagType == ViewTagType.MoneyNumber
                || viewTagType == ViewTagType.Additional_Money
                || viewTagType == ViewTagType.Tick
                || viewTagType == ViewTagType.Triangle) {
            Map<String, Double> xHash = new HashMap<>();
            for (String key : viewMap.keySet()) {
                View view = viewMap.get(key);
                if (view == null) {
                    continue;
                }
                // Centres are measured from startX, the row's screen x, so they are on the same
                // screen axis as drawRect.
                double centerX = getViewCenterX(startX, view);
                if (TextUtils.equals(key, Weight_TAG)) {
                    // Moves the weight centre right by a fifth of its width. For example, centre
                    // 100 and width 50 give 110, so drawRect.right must pass 110 before the weight
                    // column counts.
                    xHash.put(key, centerX + viewMap.get(key).getWidth() * 0.2);
                } else {
                    xHash.put(key, centerX);
                }
            }
            List<Map.Entry<String, Double>> xList = new ArrayList<>(xHash.entrySet());
            //通过比较器来实现排序
            Collections.sort(xList, (o1, o2) -> {
                //升序排序
                return o1.getValue().compareTo(o2.getValue());
            });

            // 只保留中心点落在绘制区域内的控件
            List<String> views = new ArrayList<>();
            for (Map.Entry<String, Double> entry : xList) {
                // A centre lying exactly on drawRect.left or drawRect.right is excluded.
                if (entry.getValue() > drawRect.left && entry.getValue() < drawRect.right) {
                    views.add(entry.getKey());
                }
            }

            if (views.isEmpty()) {
                viewTagType = ViewTagType.UnKnown;
            } else if (views.size() >=2) {
                ViewTagType start = findViewTag(views.get(0));
                ViewTagType end = findViewTag(views.get(views.size()-1));
                if (start != ViewTagType.UnKnown && end != ViewTagType.UnKnown) {
                    if (start == end) {
                        viewTagType = start;
                    } else if (start == ViewTagType.WeightNumber) {
                        if (end == ViewTagType.Tick) {
                            viewTagType = ViewTagType.DeleteItem;
                        } else if (end == ViewTagType.Additional_Money) {
                            viewTagType = ViewTagType.DeletePriceAdd;
                        } else if (end == ViewTagType.MoneyNumber) {
                            viewTagType = ViewTagType.WeightLineMoney;
                        } else if (end == ViewTagType.LineTag || end == ViewTagType.PackNumber) {
                            viewTagType = ViewTagType.WeightLine;
                        } else if (end == ViewTagType.Triangle) {
                            viewTagType = ViewTagType.Weight_Triangle;
                        }
                    } else if (start == ViewTagType.LineTag) {
                        if (end == ViewTagType.Tick) {
                            viewTagType = ViewTagType.Line_Tick;
                        } else if (end == ViewTagType.Triangle) {
                            viewTagType = ViewTagType.Line_Triangle;
                        } else if (end == ViewTagType.Additional_Money) {
                            viewTagType = ViewTagType.Line_Add;
                        } else if (end == ViewTagType.MoneyNumber) {
                            viewTagType = ViewTagType.Line_Money;
                        } else if (end == ViewTagType.Triangle) {
                            viewTagType = ViewTagType.Line_Triangle;
                        }
                    } else if (start == ViewTagType.MoneyNumber) {
                        if (end == ViewTagType.Tick) {
                            viewTagType = ViewTagType.Money_Tick;
                        } else if (end == ViewTagType.Additional_Money) {
                            viewTagType = ViewTagType.Money_Add;
                        } else if (end == ViewTagType.Triangle) {
                            viewTagType = ViewTagType.Money_Triangle;
                        }
                    } else if (start == ViewTagType.Additional_Money) {
                        if (end == ViewTagType.Tick) {
                            viewTagType = ViewTagType.DeleteAddMoneyTick;
                        } else if (end == ViewTagType.Triangle) {
                            viewTagType = ViewTagType.AddMoney_Triangle;
                        }
                    } else if (start == ViewTagType.Tick && end == ViewTagType.Triangle) {
                        viewTagType = ViewTagType.Tick_Triangle;
                    }
                }
            }
        }
        return viewTagType;
    }

    /**
     * Uses the constant's equals, so only a String tag equal to a constant matches; any other tag,
     * including null, gives UnKnown.
     */
    private ViewTagType findViewTag(Object tag) {
        if (Money_TAG.equals(tag)) {
            return ViewTagType.MoneyNumber;
        } else if (Line_TAG.equals(tag)) {
            return ViewTagType.LineTag;
        } else if (Weight_TAG.equals(tag)) {
            return ViewTagType.WeightNumber;
        } else if (Pack_TAG.equals(tag)) {
            return ViewTagType.PackNumber;
        } else if (AddMoney_TAG.equals(tag)) {
            return ViewTagType.Additional_Money;
        } else if (Goods_TAG.equals(tag)) {
            return ViewTagType.Goods_Tag;
        } else if (Debtor_TAG.equals(tag)) {
            return ViewTagType.Debtor;
        } else if (Pledge_TAG.equals(tag)) {
            return ViewTagType.Pledge;
        } else if (Tick_TAG.equals(tag)) {
            return ViewTagType.Tick;
        } else if (Triangle_TAG.equals(tag)) {
            return ViewTagType.Triangle;
        }
        return ViewTagType.UnKnown;
    }

    /**
     * Finds which tagged child of a row the stroke hits. The view must be a ViewGroup with at
     * least one child, otherwise the result is UnKnown. Child bounds are the row's screen position
     * plus the child's layout offsets, so only direct children are examined. The child with the
     * smallest calc distance sets both the returned type and tagView. Erase mode may apply
     * calcEraseType; draw mode treats a miss lying left of the line child as the weight column. At
     * the end, a weight result can turn into DeleteGroup.
     */
    private ViewTagType findOverlapContent(View view, List<String> filterList, boolean isErase,
                                           boolean ruleAlgorithm) {
        if (view == null) {
            return ViewTagType.UnKnown;
        }
        if (drawRect == null) {
            return ViewTagType.UnKnown;
        }
        int[] pt = new int[2];
        // pt receives the row's screen position; calc and getViewCenterX add each child's offsets
        // to it.
        view.getLocationOnScreen(pt);
        ViewTagType currentViewType = ViewTagType.UnKnown;
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            if (count <= 0) {
                return ViewTagType.UnKnown;
            }
            Map<String, View> findMap = new HashMap<>();
            Map<String, View> allMap = new HashMap<>();
            // -1 means "no hit yet", matching the value calc returns for a rejected child.
            double distance = -1;
            double weightCenterX = -1;
            View weightView = null;
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                Object tag = child.getTag();
                if (tag != null) {
                    // allMap records every tagged child even when calc rejects it, so the
                    // draw-mode check below can still find the line child after the stroke misses
                    // it.
                    allMap.put(tag.toString(), child);
                }
                double value = calc(pt, child, tag, filterList, isErase);
                // calc returns -1 for a null tag, so tag is never null inside this branch.
                if (value != -1) {
                    // weightView is set to the child tagged Weight_TAG.
                    if (TextUtils.equals(Weight_TAG, tag.toString())) {
                        weightView = child;
                    }
                    findMap.put(tag.toString(), child);
                    // Strict less-than keeps the earlier child when two distances are equal.
                    if (distance == -1 || value < distance) {
                        currentViewType = findViewTag(tag);
                        tagView = child;
                        distance = value;
                    }
                }
            }

            if (isErase) {
                // When ruleAlgorithm is true, the column-pair rules are skipped and the nearest
                // child's type is kept.
                if (!ruleAlgorithm) {
                    //走规则
                    currentViewType = calcEraseType(currentViewType, findMap, pt[0]);
                }
            } else {
                // Draw mode with no hit: the result becomes WeightNumber if the stroke's right
                // edge lies left of the line child. For example, a row at screen x 0, a line child
                // with left 200 and drawRect.right 150 give WeightNumber.
                View lineView = allMap.get(Line_TAG);
                //重量在点在线右边才破折号有问题 所以这个地方这个时候特殊处理
                if (currentViewType == ViewTagType.UnKnown && lineView != null
                        && drawRect.right < (pt[0] + lineView.getLeft())) {
                    currentViewType = ViewTagType.WeightNumber;
                }
            }


            //找到子Item
            if (weightView != null && isErase) {
                weightCenterX = getViewCenterX(pt[0], weightView);
            }
            // DeleteGroup can only arise in erase mode, because weightCenterX is set only there.
            // The stroke must start left of the row's left edge and end before the weight centre,
            // and a narrow strip at the row's left edge must score a smaller distance than the
            // best child.
            if (currentViewType == ViewTagType.WeightNumber
                    && drawRect.left < pt[0]
                    && weightCenterX != -1
                    && drawRect.right < weightCenterX) {
                // For example, a row at screen (40, 300) with height 80 gives the strip from (35,
                // 300) to (45, 380).
                RectF rectF = new RectF(pt[0] - 5, pt[1], pt[0] + 5, pt[1] + view.getHeight());
                double top6Value = distance(rectF);
                if (top6Value < distance) {
                    currentViewType = ViewTagType.DeleteGroup;
                }
            }
        }
        return currentViewType;
    }

    /**
     * Also drops tagView, so getTagView returns null until the next hit.
     */
    @Override
    public void clear() {
        super.clear();
        tagView = null;
    }

    private RectF getViewRectF(int[] point, View tagView) {
        RectF rectF = new RectF();
        rectF.left = point[0];
        rectF.top = point[1];
        rectF.right = point[0] + tagView.getWidth();
        rectF.bottom = point[1] + tagView.getHeight();
        return rectF;
    }

    /**
     * Sets the inherited newStartIndex to the index of whichever view overlaps drawRect by the
     * larger area. Equal areas, including both zero, leave it unchanged, and so does a null
     * drawRect or view. For example, areas of 120 for view2 and 300 for view3 pick startIndex3.
     */
    public void compareOverlapArea(View view2, View view3, int startIndex2, int startIndex3) {
        if (drawRect == null || view2 == null || view3 == null) {
            return;
        }
        int[] location2 = new int[2];
        view2.getLocationOnScreen(location2);
        int[] location3 = new int[2];
        view3.getLocationOnScreen(location3);
        RectF rectF2 = getViewRectF(location2, view2);
        RectF rectF3 = getViewRectF(location3, view3);
        double area2 = calculateOverlapArea(drawRect, rectF2);
        double area3 = calculateOverlapArea(drawRect, rectF3);
        int result = Double.compare(area3, area2);
        if (result > 0) {
            newStartIndex = startIndex3;
        } else if (result < 0) {
            newStartIndex = startIndex2;
        }
    }

    /**
     * Returns -1 if either rectangle is null, 0 if they are disjoint, and otherwise the width
     * times height of the intersection. Rectangles that only touch along an edge pass the overlap
     * test and give area 0. For example, (0,0,10,10) and (5,5,20,20) give 5×5=25.
     */
    private double calculateOverlapArea(RectF rectF1, RectF rectF2) {
        if (rectF1 == null || rectF2 == null) {
            return -1;
        }
        double left1 = rectF1.left;
        double top1 = rectF1.top;
        double right1 = rectF1.right;
        double bottom1 = rectF1.bottom;

        double left2 = rectF2.left;
        double top2 = rectF2.top;
        double right2 = rectF2.right;
        double bottom2 = rectF2.bottom;

        // 判断两个矩形是否重叠
        if (left1 > right2 || right1 < left2 || top1 > bottom2 || bottom1 < top2) {
            // 矩形不重叠的情况，返回0
            return 0;
        } else {
            // 计算重叠区域的左上角和右下角坐标
            double overlapLeft = Math.max(left1, left2);
            double overlapTop = Math.max(top1, top2);
            double overlapRight = Math.min(right1, right2);
            double overlapBottom = Math.min(bottom1, bottom2);

            // 计算重叠区域的面积
            double overlapWidth = overlapRight - overlapLeft;
            double overlapHeight = overlapBottom - overlapTop;
            double overlapArea = overlapWidth * overlapHeight;

            return overlapArea;
        }
    }

    /**
     * Looks up the content-line child by id anywhere under view and tests its screen x span with
     * axisIntersect; a missing child or a null drawRect gives false.
     */
    public boolean intersectPackView(View view) {
        if (view == null || drawRect == null) {
            return false;
        }
        View packView = view.findViewById(R.id.ad_account_view_content_line);
        if (packView == null) {
            return false;
        }
        int[] loca = new int[2];
        packView.getLocationOnScreen(loca);
        return axisIntersect(loca[0], loca[0] + packView.getWidth());
    }

    /**
     * Tests whether the screen point (x, y) lies within the bounds that generateRectF builds from
     * the identified child's screen position and size; points on an edge count as inside.
     */
    private boolean inView(View view, @IdRes int id, float x, float y) {
        if (view == null) {
            return false;
        }
        View findView = view.findViewById(id);
        if (findView == null) {
            return false;
        }

        int[] loca = new int[2];
        findView.getLocationOnScreen(loca);
        RectF bounds = this.generateRectF(loca[0], loca[1], loca[0] +
                findView.getWidth(), loca[1] + findView.getHeight());
        return bounds.left <= x && bounds.right >= x && bounds.top <= y && bounds.bottom >= y;
    }

    public boolean inTickView(View view, float x, float y) {
        return inView(view, R.id.ad_account_img_tick, x, y);
    }

    public boolean inLabelView(View view, float x, float y) {
        return inView(view, R.id.ad_account_ll_label, x, y);
    }

    /**
     * True when the row's left screen edge lies strictly between drawRect.left and drawRect.right,
     * meaning the stroke crosses the row's left boundary.
     */
    public boolean isDeleteGroup(View view) {
        if (view == null) {
            return false;
        }
        if (drawRect == null) {
            return false;
        }
        int[] pt = new int[2];
        view.getLocationOnScreen(pt);
        return drawRect.left < pt[0] && drawRect.right > pt[0];
    }

    /**
     * Passes an empty filter list, so no tag is excluded, and draw mode never runs calcEraseType.
     */
    public ViewTagType findDrawOverlapContent(View view) {
        return findOverlapContent(view, new ArrayList<>(), false, false);
    }

    public ViewTagType findEraseContent(View view, boolean ruleAlgorithm) {
        return findOverlapContent(view, new ArrayList<>(), true, ruleAlgorithm);
    }

    public View getTagView() {
        return tagView;
    }

    public RectF getDrawRect() {
        return drawRect;
    }

    /**
     * Returns -1 to reject a child: a null tag, a tag in filterList, a view that is not VISIBLE,
     * zero width, or no intersect result. Otherwise it returns the inherited distance of the
     * child's screen rectangle, which findOverlapContent minimises. For example, a row at screen x
     * 40 with a child whose left is 100 and right is 160 spans 140 to 200.
     */
    private double calc(int[] pt, View view, Object tag,
                        List<String> filterList, boolean isErase) {
        int sx = pt[0];
        int sy = pt[1];

        if (tag == null) {
            return -1;
        }
        if (filterList.contains(tag)) {
            return -1;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return -1;
        }
        if (view.getWidth() == 0) {
            return -1;
        }
        //蓝色框
        RectF block2 = new RectF();
        block2.left = sx + view.getLeft();//view所在父控件的左侧坐标
        block2.top = sy + view.getTop();
        block2.right = sx + view.getRight();
        block2.bottom = sy + view.getBottom();
        //判断相交
        boolean flag;
        if (tag.equals(Pack_TAG) && isErase) {
            flag = intersect(block2, true);
        } else {
            flag = intersect(block2, false);
        }
        if (!flag) {
            return -1;
        }
        double distance = distance(block2);
        return distance;
    }

    /**
     * Returns false while drawRect is null and also when any exception is thrown during the check.
     */
    private boolean intersect(RectF rect2, boolean isMiddle) {
        try {
            if (drawRect == null) {
                return false;
            }
            float x1 = rect2.left;
            float x2 = rect2.right;
            if (isMiddle) {
                // 判断与x轴是否相交
                return axisIntersect(x1, x2);
            } else {
                // 判断与x轴是否相交
                return axisIntersect(x1, x2);
            }
        } catch (Exception ex) {
            return false;
        }
    }

}
