/*
 * Shows a horizontal strip of page tabs inside a scroll view, followed by an add-page button.
 * pageData and the tab views in tabContainer stay index-aligned, and each tab's tag holds its
 * index as a string so a click can report it. reInitSvWidth sizes the scroll view either to fit
 * the tabs or to the screen minus the add button, tagging it 1 when it must scroll and 0 when it
 * need not. That tag gates both automatic scrolling to the selected tab after layout and, on API
 * 23 and later, a floating copy of the selected tab pinned to whichever edge it has scrolled past.
 */
package com.dravovia.notepad.view.tab;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_PageData;

import java.util.ArrayList;
import java.util.List;

public class TabView extends LinearLayoutCompat {
    /**
     * Receives tab clicks and add-page requests; while it is null, clicks change nothing.
     */
    private OnItemClickListener itemClickListener;
    private final List<E_PageData> pageData = new ArrayList<>();
    private float itemWidth;
    private LinearLayoutCompat tabContainer;
    private FrameLayout floatContainer;
    private HorizontalScrollView svView;
    private View addView;
    /**
     * -1 means no tab is selected.
     */
    private int selectedIndex = -1;
    private float screenWidth;
    /**
     * Posted by scheduleScrollToSelected after layout passes.
     */
    private final Runnable runnable = () -> scrollToSelected();

    public TabView(Context context) {
        this(context, null);
    }

    /**
     * A tag that is missing or not a number leaves index at -1, and the click is ignored. The
     * listener is told first, then the selection moves.
     */
    private void onItemViewClick(View view) {
        int index = -1;
        try {
            index = Integer.parseInt(view.getTag().toString());
        } catch (Exception ignored) {

        }
        if (index == -1) return;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
            setSelectedIndex(index);
        }
    }

    private void onAddPageClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.addNewPage();
        }
    }

    /**
     * A non-forced call with the current index does nothing. Any change hides the floating tab,
     * and both the selected tab and the one before it hide their dividers, so no line borders the
     * selection. For example, selecting index 2 of 5 hides the lines on tabs 1 and 2.
     */
    private void changeSelectedIndex(int selectedIndex, boolean force) {
        if (this.selectedIndex == selectedIndex && !force) {
            return;
        }
        floatContainer.setVisibility(GONE);
        this.selectedIndex = selectedIndex;
        if (tabContainer == null) return;
        final int childCount = tabContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                TabItemView view = (TabItemView) tabContainer.getChildAt(i);
                view.setTabSelected(this.selectedIndex == i);
            }
            if (this.selectedIndex < childCount & this.selectedIndex > 0) {
                TabItemView btTabItemVIew = (TabItemView) tabContainer.getChildAt(this.selectedIndex - 1);
                btTabItemVIew.showLine(false);
            }
        }
    }

    /**
     * The tag is the index as a string, which onItemViewClick parses back; the width is recomputed
     * after each added tab.
     */
    private void drawItemView(E_PageData data, int index) {
        TabItemView itemView = new TabItemView(getContext());
        itemView.initData(data);
        itemView.setTag(String.valueOf(index));
        itemView.setOnClickListener(this::onItemViewClick);
        if (tabContainer != null) {
            tabContainer.addView(itemView);
        }
        reInitSvWidth();
    }

    /**
     * Rebuilding every tab renumbers the tags to match their pageData positions.
     */
    private void drawViews() {
        tabContainer.removeAllViews();
        final int size = pageData.size();
        for (int i = 0; i < size; i++) {
            final E_PageData data = pageData.get(i);
            drawItemView(data, i);
        }
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Tapping the floating copy re-applies the current selection, which hides the copy; this
     * happens only when a listener is set and the index is in range.
     */
    private void onFloatClick(View view) {
        if (selectedIndex < tabContainer.getChildCount() && selectedIndex >= 0 && itemClickListener != null) {
            setForceSelectedIndex(selectedIndex);
        }
    }

    private void onScrollChanged(TabItemView floatTab, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Object tag = svView.getTag();
        // Tag 0 means all tabs fit, so no floating copy is needed.
        if (tag != null && (int) tag == 0) return;
        if (selectedIndex >= tabContainer.getChildCount() || selectedIndex < 0) return;
        View itemView = tabContainer.getChildAt(selectedIndex);
        if (itemView == null) return;
        int[] selectedViewLocation = new int[2];
        itemView.getLocationOnScreen(selectedViewLocation);
        // lineX is the scroll view's width, and selectedX is the tab's screen x. With width 900
        // and itemWidth 300, a tab at x 650 is at or beyond 600, so the copy sits at 600; at x -50
        // it sits at 0; at x 200 it is hidden.
        int lineX = view.getWidth();
        int selectedX = selectedViewLocation[0];
        floatTab.initData(pageData.get(selectedIndex));
        // Pin a copy of the selected tab to the edge it has scrolled past
        if (selectedX >= lineX - itemWidth) {
            floatContainer.setX(lineX - itemWidth);
            floatContainer.setVisibility(VISIBLE);
            return;
        }
        if (selectedX <= 0) {
            floatContainer.setX(0);
            floatContainer.setVisibility(VISIBLE);
        } else {
            floatContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only a scrolling strip (tag 1) re-centres on the selection, 20 ms after each layout pass.
     */
    private void scheduleScrollToSelected() {
        Object tag = svView.getTag();
        if (tag != null && (int) tag == 1) {
            if (svView != null) {
                svView.postDelayed(runnable, 20);
            }
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_tab_view, this);
        tabContainer = findViewById(R.id.tab_container);
        svView = findViewById(R.id.sv_view);
        addView = findViewById(R.id.add_new_page);
        floatContainer = findViewById(R.id.float_container);
        addView.setOnClickListener(this::onAddPageClick);
        // The floating tab is wired only where setOnScrollChangeListener exists (API 23); on
        // earlier versions scrolling never shows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TabItemView floatTab = findViewById(R.id.float_tab);
            floatTab.setTabSelected(true);
            floatTab.setOnClickListener(this::onFloatClick);
            svView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChanged(floatTab, view, scrollX, scrollY, oldScrollX, oldScrollY));
        }
        Resources resources = getContext().getResources();
        screenWidth = resources.getDisplayMetrics().widthPixels;
        // Every width and scroll calculation treats each tab as exactly this wide.
        itemWidth = ((int) resources.getDimension(R.dimen.dp_165));
        svView.getViewTreeObserver().addOnGlobalLayoutListener(() -> scheduleScrollToSelected());
    }

    /**
     * The scroll target is itemWidth times the index, minus half the screen width, plus the add
     * button's width. With itemWidth 300, index 4, screen 1080 and button 100, it is 1200 - 540 +
     * 100 = 760.
     */
    private void scrollToSelected() {
        if (tabContainer == null) return;
        int childCount = tabContainer.getChildCount();
        if (selectedIndex > -1 && childCount > selectedIndex && addView != null && svView != null) {
            int addViewWidth = addView.getWidth();
            float value = itemWidth * selectedIndex - screenWidth / 2 + addViewWidth;
            svView.smoothScrollTo((int) value, 0);
        }
    }

    /**
     * With screen 1080, button 100 and tab width 300, three tabs need 1000 < 1080, so the view is
     * 900 wide with tag 0. Four tabs need 1300, so it is 980 wide with tag 1. Before the button is
     * laid out, its width reads 0.
     */
    private void reInitSvWidth() {
        if (svView == null || addView == null || tabContainer == null) return;
        int addViewWidth = addView.getWidth();
        ViewGroup.LayoutParams layoutParams = svView.getLayoutParams();
        float itemViewsWidth = tabContainer.getChildCount() * itemWidth;
        // Tag 1: tabs overflow the screen and scroll; tag 0: they all fit
        if (itemViewsWidth + addViewWidth >= screenWidth) {
            layoutParams.width = (int) (screenWidth - addViewWidth);
            svView.setTag(1);
        } else {
            svView.setTag(0);
            layoutParams.width = (int) (tabContainer.getChildCount() * itemWidth);
        }
        svView.setLayoutParams(layoutParams);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        initView(context);
    }

    public void addPageData(E_PageData data) {
        pageData.add(data);
        drawItemView(data, pageData.size() - 1);
    }

    public void initPageData(List<E_PageData> data, int selectedIndex) {
        // The index is reset to -1 first; the selection is then re-applied by force so every tab
        // gets its selected state.
        this.selectedIndex = -1;
        pageData.clear();
        tabContainer.removeAllViews();
        if (data != null && !data.isEmpty()) {
            pageData.addAll(data);
        }
        drawViews();
        setForceSelectedIndex(selectedIndex);
    }

    public void removePageData(int index) {
        // Out-of-range indices are ignored. The width is recomputed before drawViews because an
        // emptied list adds no tabs and so would never reach reInitSvWidth; drawViews then
        // rebuilds every tab so the tags again match their positions.
        if (index < pageData.size() && index > -1) {
            pageData.remove(index);
            tabContainer.removeViewAt(index);
            reInitSvWidth();
            drawViews();
        }
    }

    /**
     * Re-applies the selection even when it is unchanged, refreshing every tab's state and hiding
     * the floating copy.
     */
    public void setForceSelectedIndex(int selectedIndex) {
        changeSelectedIndex(selectedIndex, true);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        changeSelectedIndex(selectedIndex, false);
    }

    public interface OnItemClickListener {
        void onItemClick(int index);

        void addNewPage();
    }
}
