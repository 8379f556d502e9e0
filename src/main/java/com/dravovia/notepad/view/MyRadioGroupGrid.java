/*
 * A RadioGroup that arranges its buttons in a grid with a fixed number per row, and remembers the
 * label of the button chosen last. addGrid builds each styled RadioButton and appends it.
 * onMeasure derives the cell width from the width it is offered and the total height from the
 * number of rows. onLayout then places each child by its index into a row and column. A click
 * stores the label and passes it to the listener from setOnChecked2Listener, so that listener must
 * be set before any button can be clicked.
 */
package com.dravovia.notepad.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dravovia.notepad.R;

import unnamed.AppState;

public class MyRadioGroupGrid extends RadioGroup {

    private Context context;
    /**
     * Margin on every side of each cell, so neighbouring buttons stand 2 * space apart.
     */
    private int space = 10;//视图间距
    /**
     * Must be above zero, because onMeasure and onLayout both divide by it.
     */
    private int gridSize = 3;//宫格数量 即每行几个
    /**
     * Recomputed on every onMeasure pass; 70 only matters for LayoutParams built in addGrid before
     * the first measure.
     */
    private int gridWidth = 70;//宫格宽
    private int gridHeight = 70;//宫格高
    private OnChecked2Listener onCheckedListener;
    /**
     * Label of the checked button, set when a button is added checked or clicked; null until one
     * of those happens.
     */
    private String text;

    public void addGrid(String label, boolean isChecked) {
        LayoutParams layoutParams;
        layoutParams = new LayoutParams(gridWidth, LayoutParams.WRAP_CONTENT);
        final RadioButton button = new RadioButton(context);
        ColorStateList colorStateList = context.getResources().getColorStateList(R.drawable.select_c_white_gray);
        button.setLayoutParams(layoutParams);
        button.setText(label);
        button.setTextColor(colorStateList);
        button.setBackground(context.getResources().getDrawable(R.drawable.select_round_blue_gray));
        button.setPadding(space, space, space, space);
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(20);
        button.setChecked(isChecked);
        // Ids follow insertion order starting at 1, so the third button added gets id 3.
        button.setId(getChildCount() + 1);
        addView(button);
        // If several buttons are added checked, text keeps the label of the last one.
        if (isChecked) {
            text = label;
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // text is updated before the listener runs, so getCheckedText called inside the
                // callback already returns the new label.
                text = button.getText().toString();
                onCheckedListener.checked(button.getText().toString());
            }
        });
    }


    /**
     * Skips init, so gridSize stays 3 and gridHeight stays 70.
     */
    public MyRadioGroupGrid(Context context) {
        super(context);
        this.context = context;
    }

    public MyRadioGroupGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attr) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.ration);
        // Reads the first attribute of the ration styleable and falls back to 3 when it is absent.
        gridSize = ta.getInt(0, 3);
        ta.recycle();
        // These heights apply only when inflated from XML. The one-argument constructor keeps 70.
        if (AppState.density > 2) {
            gridHeight = 84;
        } else {
            gridHeight = 68;
        }
    }

    public String getCheckedText() {
        return text;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childSize = getChildCount();
        for (int i = 0; i < childSize; i++) {
            View itemView = getChildAt(i);
            int itemLeft;
            int itemTop;
            int itemRight;
            int itemBottom;
            final int w = gridWidth, h = gridHeight, s = gridSize, exactCellX;
            // Index i maps to column i % s and row i / s. With s = 3, w = 90, h = 84 and space 10,
            // child 4 sits in column 1, row 1, and spans 120 to 210 across and 114 to 198 down.
            exactCellX = i % s;
            int cellY = i / s;
            itemLeft = exactCellX * (w + 2 * space);
            itemTop = cellY * (h + 2 * space);
            itemRight = itemLeft + w + space;
            itemBottom = itemTop + h + space;
            itemView.layout(itemLeft + space, itemTop + space, itemRight, itemBottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);     //最大宽度
        // Uses the width from widthMeasureSpec. With 330 px, 3 per
        // row and space 10, each cell is (330 - 60) / 3 = 90 wide.
        gridWidth = (width - space * 2 * gridSize) / gridSize;//宫格宽
        int count = getChildCount();                         // 总个数
        int height = 0;                                          // 总长度， 即高度
        if (count > 0) {
            // Ceiling division: 7 buttons at 3 per row give (7 + 2) / 3 = 3 rows, so the height is
            // 3 * 84 + 3 * 20 = 312.
            int row = (count + gridSize - 1) / gridSize;
            height = row * gridHeight + row * (space * 2);//最大高度
        }
        setMeasuredDimension(width, height);//重新测量
    }


    public void setOnChecked2Listener(OnChecked2Listener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * Receives the label of the button that was clicked.
     */
    public interface OnChecked2Listener {
        void checked(String text);
    }
}
