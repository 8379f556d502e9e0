/*
 * Sets RecyclerView item offsets: one side, or top and right, get the density-scaled spacing
 * chosen by mode, while any other mode applies the four separate side fields.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**控制RecyclerView的ItemView之间的边距*/
public class SpacingDecoration extends RecyclerView.ItemDecoration{
    public int spacing;
    public int top; //为margingTop值
    public int bottom; //为margingBottom值
    public int left;
    public int right;
    /**
     * 0 top, 1 bottom, 2 left, 3 right, 4 top and right; any other value uses the top, bottom,
     * left and right fields.
     */
    public int mode; //模式

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public SpacingDecoration(int spacing) {
        this(spacing,0);
    }

    public SpacingDecoration(int spacing, int mode) {
        // Spacing is scaled once, at construction, and truncated. For example, 20 with a
        // density of 2 gives 30.
        this.spacing = (int) (spacing *AppState.density*0.75);
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        switch (mode){
            case 0:
                outRect.top = spacing;
                break;
            case 1:
                outRect.bottom = spacing;
                break;
            case 2:
                outRect.left = spacing;
                break;
            case 3:
                outRect.right = spacing;
                break;
            case 4:
                // Both top and right receive the same scaled spacing.
                outRect.top = outRect.right = spacing;
                break;
            default:
                // These side values are applied unscaled. Only left has a setter, so top, bottom
                // and right stay 0 unless they are assigned directly.
                outRect.top = top;
                outRect.bottom = bottom;
                outRect.left = left;
                outRect.right = right;
                break;
        }
    }
}
