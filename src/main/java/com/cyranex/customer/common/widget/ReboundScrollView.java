/*
 * Keeps the overscroll distance in mOffset and applies it as the child's translationY. While
 * mOffset is nonzero, move events are consumed so the ScrollView does not also scroll. On release
 * the child is animated back to 0 over 300 ms.
 */
package com.cyranex.customer.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows the finger past the top or bottom edge and springs back when
 * released.
 */
public class ReboundScrollView extends ScrollView {
    private float mLastY;
    /**
     * Positive when the content is pulled down past the top, negative when it is pulled up past
     * the bottom.
     */
    private float mOffset;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - mLastY;
                    mLastY = ev.getY();
                    // canScrollVertically(-1) returning false means the view is already at the
                    // top.
                    boolean atTop = !canScrollVertically(-1);
                    boolean atBottom = !canScrollVertically(1);
                    // Beyond an edge the content moves half the finger's distance.
                    if (mOffset != 0 || (atTop && dy > 0) || (atBottom && dy < 0)) {
                        mOffset += dy / 2;
                        // Stops the offset from crossing to the other side of a one-sided edge.
                        // When the content fits entirely, both flags are true and it may move
                        // either way.
                        if ((atTop && !atBottom && mOffset < 0) || (atBottom && !atTop && mOffset > 0)) {
                            mOffset = 0;
                        }
                        content.setTranslationY(mOffset);
                        // A 40 px move adds 20 to the offset. Consuming the event keeps super from
                        // scrolling as well; at offset 0 the event falls through to normal
                        // scrolling.
                        if (mOffset != 0) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mOffset != 0) {
                        // The offset is cleared at once while the animation is still running, so
                        // the next drag starts from 0.
                        mOffset = 0;
                        content.animate().translationY(0).setDuration(300).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
