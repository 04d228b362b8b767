/*
 * A ViewGroup that sizes every child to a percentage of its own size and puts all children at the
 * same percentage offset, so they overlap in one rectangle. onMeasure fixes the child sizes and
 * onLayout reads them back as measured sizes; changes to the four public fields show only on the
 * next measure and layout pass.
 */
package com.dallano.videocall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Places its children at xPercent, yPercent of its size, widthPercent by heightPercent large. */
public class PercentFrameLayout extends ViewGroup {
    public int xPercent = 0;
    public int yPercent = 0;
    public int widthPercent = 100;
    public int heightPercent = 100;

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is taken whatever its mode, so the layout always claims the full size it
        // was offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // Integer math rounds down: width 1080 with widthPercent 33 gives 1080*33/100 = 356
            // px. The percents are not clamped, so values over 100 make children larger than this
            // layout.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width * widthPercent / 100, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height * heightPercent / 100, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Child coordinates are relative to this view, so the offset starts from its own origin:
        // width 1000 and xPercent 25 give x = 250.
        int x = width * xPercent / 100;
        int y = height * yPercent / 100;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
