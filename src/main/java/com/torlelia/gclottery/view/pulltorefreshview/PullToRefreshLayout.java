/*
 * A ViewGroup that stacks header, content and footer in one column shifted by pullDownY + pullUpY,
 * and drives them through a small state machine. dispatchTouchEvent turns vertical drags into
 * those offsets while the child cannot scroll further. Past the header or footer height the state
 * moves from INIT to RELEASE_TO_REFRESH or RELEASE_TO_LOAD, and on release it enters REFRESHING or
 * LOADING and calls the listener. The listener does the work and must then call refreshFinish or
 * loadmoreFinish. finish sets DONE and posts hideRunnable, which zeroes both offsets and returns
 * to INIT. The content must be the first child from XML.
 */
package com.torlelia.gclottery.view.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlelia.gclottery.util.DensityUtil;

/**
 * Holds one pullable child (from XML) between a refresh header above it and a load-more footer
 * below it, both made here. Pulling the child down at its top past the header height and letting
 * go calls onRefresh; pulling it up at its end past the footer height calls onLoadMore. The
 * header or footer stays open until refreshFinish or loadmoreFinish shows the outcome
 * (SUCCEED = 0, FAIL = 1) and closes it a second later.
 */
public class PullToRefreshLayout extends ViewGroup {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Drags move the offsets only in INIT and the two RELEASE states. REFRESHING, LOADING and DONE
     * ignore them until hideRunnable restores INIT.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private int state = INIT;
    private OnRefreshListener listener;
    private View contentView;
    private TextView headerView;
    private TextView footerView;
    /** header offset (>= 0) and footer offset (<= 0) in px */
    private float pullDownY = 0;
    private float pullUpY = 0;
    /**
     * The Y of the previous event, so each MOVE adds only its own step.
     */
    private float lastY;
    /**
     * True from DOWN until UP or CANCEL. onMeasure checks it so that it does not snap the header
     * open while a finger is down.
     */
    private boolean touching = false;

    /**
     * Runs one second after finish. It closes both views and, through changeState(INIT), restores
     * the idle text on both.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            pullDownY = 0;
            pullUpY = 0;
            changeState(INIT);
            requestLayout();
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before the header and footer are added, so index 0 is still the XML child.
        contentView = getChildAt(0);
        headerView = makeStateView();
        footerView = makeStateView();
        // Both state views must exist before this call, because the INIT case writes text to both.
        changeState(INIT);
        addView(headerView);
        addView(footerView);
    }

    private TextView makeStateView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // The measured height, at least 60 dp, is both the release threshold and the offset at
        // which the view is held open.
        textView.setMinHeight(DensityUtil.dip2px(getContext(), 60));
        return textView;
    }

    /**
     * Updates only the text of the view the new state belongs to. DONE writes nothing, so the
     * outcome text set by refreshFinish or loadmoreFinish stays until hideRunnable resets it.
     */
    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                headerView.setText("下拉刷新");
                footerView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headerView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headerView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footerView.setText("释放立即加载");
                break;
            case LOADING:
                footerView.setText("正在加载...");
                break;
        }
    }

    /**
     * Shows the refreshing header and calls onRefresh, as a pull would.
     */
    public void autoRefresh() {
        // Cancels a pending close so that an earlier finish cannot collapse this refresh.
        removeCallbacks(hideRunnable);
        pullUpY = 0;
        pullDownY = headerView.getMeasuredHeight();
        changeState(REFRESHING);
        requestLayout();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * Ends a refresh: 0 shows 刷新成功, 1 shows 刷新失败, then the header closes.
     */
    public void refreshFinish(int refreshResult) {
        headerView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        // Works from any state. For example, after autoRefresh, refreshFinish(FAIL) shows the
        // failure text for 1000 ms before hideRunnable closes the header.
        finish();
    }

    /**
     * Ends a load-more: 0 shows 加载成功, 1 shows 加载失败, then the footer closes.
     */
    public void loadmoreFinish(int loadResult) {
        footerView.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        state = DONE;
        // A second finish within that second restarts the delay rather than adding a second close.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 1000);
    }

    private boolean canPullDown() {
        // A PullableListView decides for itself. Any other child counts as at its top when it
        // cannot scroll further up (direction -1).
        if (contentView instanceof PullableListView) {
            return ((PullableListView) contentView).canPullDown();
        }
        return !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (contentView instanceof PullableListView) {
            return ((PullableListView) contentView).canPullUp();
        }
        return !contentView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both flags are taken before this event changes anything. The cancel check below
        // therefore also covers the move that brings an offset back to 0.
        boolean wasPulled = pullDownY > 0 || pullUpY < 0;
        // pulling is false in REFRESHING, LOADING and DONE, so in those states the child gets
        // events unchanged.
        boolean pulling = state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // half the finger distance, so the pull feels heavy
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // lastY is still updated while busy, so a drag that continues after the refresh
                // ends does not jump.
                if (!pulling) {
                    break;
                }
                // An open header keeps taking the drag in both directions. A new header pull
                // starts only on a downward move with the footer closed and the child at its top.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && canPullDown())) {
                    // Clamped at 0, so pushing back up closes the header without turning into a
                    // footer pull in the same move. With a 60 px header, a finger moved 130 px
                    // down gives 65 > 60, which is RELEASE_TO_REFRESH.
                    pullDownY = Math.max(0, pullDownY + dy);
                    changeState(pullDownY > headerView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (pullUpY < 0 || (dy < 0 && canPullUp())) {
                    // Clamped at 0 from the other side. -pullUpY is the distance the footer shows,
                    // and it is compared with the footer height.
                    pullUpY = Math.min(0, pullUpY + dy);
                    changeState(-pullUpY > footerView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                }
                // Layout is redone only while an offset is or just was non-zero, so plain
                // scrolling of the child triggers no extra layout.
                if (wasPulled || pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (state == RELEASE_TO_REFRESH) {
                    // On release the offset snaps to exactly the header height, which holds the
                    // header fully open while refreshing.
                    pullDownY = headerView.getMeasuredHeight();
                    changeState(REFRESHING);
                    requestLayout();
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -footerView.getMeasuredHeight();
                    changeState(LOADING);
                    requestLayout();
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else if (state == INIT && wasPulled) {
                    pullDownY = 0;
                    pullUpY = 0;
                    requestLayout();
                }
                break;
        }
        // While pulled, the child does not scroll or take the touch as a click.
        if (pulling && (wasPulled || pullDownY > 0 || pullUpY < 0)) {
            // The event is rewritten in place, so the child receives CANCEL instead of MOVE or UP.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        // Returning true for DOWN keeps the following MOVE and UP events arriving even when no
        // child takes the touch.
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures header, content and footer with this view's specs. Their heights set the
        // thresholds and the layout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // autoRefresh may run before the header was measured
        if (state == REFRESHING && !touching && pullDownY < headerView.getMeasuredHeight()) {
            pullDownY = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // One offset shifts all three views: the header sits just above the content and the footer
        // just below it. With pullDownY 60 and a 60 px header, the header spans 0 to 60 and the
        // content starts at 60.
        int offset = (int) (pullDownY + pullUpY);
        int contentHeight = contentView.getMeasuredHeight();
        headerView.layout(0, offset - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), offset);
        contentView.layout(0, offset, contentView.getMeasuredWidth(), offset + contentHeight);
        footerView.layout(0, offset + contentHeight, footerView.getMeasuredWidth(),
                offset + contentHeight + footerView.getMeasuredHeight());
    }
}
