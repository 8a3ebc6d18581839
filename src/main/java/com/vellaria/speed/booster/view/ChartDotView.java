/*
 * Custom view that draws a grid of xCount columns by ten rows of cells separated by dotGap, first
 * painting every cell gray and then filling green cells in each column from the bottom up
 * according to data values read as percentages. onSizeChanged stores the size and calls
 * updateCellSize, and setxCount recomputes the cells the same way, so cell sizes always follow the
 * current width, height and column count. onMeasure fixes the height at 80dp.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ResourceIds;
import com.vellaria.speed.booster.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChartDotView extends View {

    private Paint bgPaint;
    private Paint activePaint;
    private List<Integer> data = new ArrayList<>();
    private RectF dotRect;

    private float viewWidth = 0;
    private float viewHeight = 0;
    private int xCount = 40;
    private final int rowCount = 10;
    private float cellWidth = 8;
    private float cellHeight = 8;
    /**
     * Field initializers run after the super constructor, so getContext is already available here.
     */
    private final int dotGap = DimensionUtils.dpToPx(getContext(), 1);
    private int mode = 0;

    private void updateCellSize() {
        if (xCount > 0) {
            // Example: width 400px, xCount 40 and a 1px gap give cellWidth (400 - 39) / 40 =
            // 9.025px. The guard avoids dividing by zero columns, and rowCount is fixed, so
            // cellHeight needs no guard.
            cellWidth = (viewWidth - (dotGap * (xCount - 1))) / xCount;
        }
        cellHeight = (viewHeight - (dotGap * (rowCount - 1))) / rowCount;
    }

    public ChartDotView(Context context) {
        this(context, null);
    }

    public ChartDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartDotView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ChartDotView);
            // Reads the first attribute of the ChartDotView styleable, defaulting to 40 columns
            // when it is absent.
            xCount = a.getInt(0, 40);
            a.recycle();
        }

        dotRect = new RectF();

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setDither(true);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_gray_light));

        activePaint = new Paint();
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setDither(true);
        activePaint.setAntiAlias(true);
        activePaint.setColor(ContextCompat.getColor(getContext(), R.color.main_green));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);
        // The white background is still painted, but cells are skipped until a size is known or
        // when there are no columns.
        if (viewWidth == 0 || viewHeight == 0 || xCount == 0)
            return;

        for (int i = 0; i < xCount; i++) {
            for (int j = 0; j < rowCount; j++) {
                dotRect.set(i * (cellWidth + dotGap),
                        j * (cellHeight + dotGap),
                        i * (cellWidth + dotGap) + cellWidth,
                        j * (cellHeight + dotGap) + cellHeight);
                canvas.drawRect(dotRect, bgPaint);

            }
        }

        if (data != null && data.size() > 0) {
            final int dataLen = data.size();

            // Data is right-aligned: the last value goes into the last column.
            for (int i = xCount - dataLen; i < xCount; i++) {
                // Example: with xCount 40 and 3 values, i runs from 37 to 39 and reads data
                // indices 0 to 2.
                final float value = data.get(i - (xCount - dataLen));
                // Example: value 55 gives (int) 5.5 = 5 filled rows. Any value below 10 fills
                // none.
                int topRowIdx = (int) (value / 100f * rowCount);

                // Rows count down from the bottom row, index rowCount - 1; with topRowIdx 5, rows
                // 9 through 5 are filled.
                for (int j = rowCount - 1; j >= rowCount - topRowIdx; j--) {
                    dotRect.set(i * (cellWidth + dotGap),
                            j * (cellHeight + dotGap),
                            i * (cellWidth + dotGap) + cellWidth,
                            j * (cellHeight + dotGap) + cellHeight);
                    canvas.drawRect(dotRect, activePaint);

                }
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        updateCellSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The measure spec is ignored for the height, so the view is always 80dp tall; the width
        // follows the default sizing.
        int height = DimensionUtils.dpToPx(getContext(), 80);
        setMeasuredDimension(width, height);
    }

    public void setData(List<Integer> data) {
        // The list is stored by reference, so later changes to the same list appear only after
        // redraw() or another invalidate.
        this.data = data;
        invalidate();
    }

    public void redraw() {
        invalidate();
    }

    public int getxCount() {
        return xCount;
    }

    public void setxCount(int xCount) {
        // A new column count changes cellWidth, so the cells are recomputed before the redraw.
        this.xCount = xCount;
        updateCellSize();
        invalidate();
    }
}
