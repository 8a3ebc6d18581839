/*
 * Stand-in for PageIndicatorView (com.rd, not served by a registry here): one dot per page of a
 * ViewPager, the selected page's dot filled in a strong colour. Only the members the app calls.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws a centred row of dots, one per ViewPager page, with the current page's dot in a stronger
 * colour; setViewPager reads the page count and position, then listeners keep both up to date.
 */
public class PageIndicatorView extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colours are fixed and attrs is never read, whereas the library takes its colours
        // from XML attributes.
        selectedPaint.setColor(0xFF1E88E5);
        unselectedPaint.setColor(0xFFBDBDBD);
    }

    /** Takes the page count from the pager's adapter (also one set later) and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        selection = pager.getCurrentItem();
        pager.addOnAdapterChangeListener((viewPager, oldAdapter, newAdapter) -> {
            count = newAdapter == null ? 0 : newAdapter.getCount();
            selection = viewPager.getCurrentItem();
            requestLayout();
            invalidate();
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count || position == selection) {
            return;
        }
        selection = position;
        invalidate();
    }

    private float dotRadius() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = dotRadius();
        int width = (int) (count * 2 * r + Math.max(0, count - 1) * 2 * r) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * r) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = dotRadius();
        float total = count * 2 * r + Math.max(0, count - 1) * 2 * r;
        float x = (getWidth() - total) / 2f + r;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * 4 * r, y, r, i == selection ? selectedPaint : unselectedPaint);
        }
    }
}
