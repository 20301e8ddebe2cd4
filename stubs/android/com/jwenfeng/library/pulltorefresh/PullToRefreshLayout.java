// Stand-in for the pull-to-refresh library com.jwenfeng.library.pulltorefresh: a FrameLayout around
// one scrolling child. Dragging down while the child is at its top, or up while it is at its bottom,
// moves the child with the finger; released past a threshold it calls refresh() or loadMore() and
// holds the child there until finishRefresh() / finishLoadMore().
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final int touchSlop;
    private final int threshold;
    private BaseRefreshListener refreshListener;
    private int state = IDLE;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            reset();
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            reset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            if (state == PULL_DOWN || state == PULL_UP) {
                reset();
            }
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == PULL_DOWN && dy > 0 || state == PULL_UP && dy < 0 || startPull(dy)) {
                    move(dy / 2);
                } else if (state == PULL_DOWN || state == PULL_UP) {
                    move(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == PULL_DOWN && dy / 2 >= threshold) {
                    state = REFRESHING;
                    move(threshold);
                    if (refreshListener != null) refreshListener.refresh();
                } else if (state == PULL_UP && -dy / 2 >= threshold) {
                    state = LOADING;
                    move(-threshold);
                    if (refreshListener != null) refreshListener.loadMore();
                } else if (state == PULL_DOWN || state == PULL_UP) {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN || state == PULL_UP) {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull when the drag is past the touch slop and the child can't scroll that way. */
    private boolean startPull(float dy) {
        if (state != IDLE || Math.abs(dy) <= touchSlop) {
            return false;
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > 0 && (child == null || !child.canScrollVertically(-1))) {
            state = PULL_DOWN;
        } else if (dy < 0 && (child == null || !child.canScrollVertically(1))) {
            state = PULL_UP;
        }
        return state != IDLE;
    }

    /**
     * This stub only shifts the child, unlike the library, which also shows a header view above it
     * on a pull down and a footer view below it on a pull up.
     */
    private void move(float offset) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(offset);
        }
    }

    /**
     * This stub jumps the child straight back to zero, where the library animates it home.
     */
    private void reset() {
        state = IDLE;
        move(0);
    }
}
