/*
 * Holds one vertical LinearLayout inside the ScrollView, which build() fills with offset blank
 * rows, a row for each item, then offset blank rows, all itemHeight tall. The view measures itself
 * to exactly 2*offset+1 rows, so scrolling to selectedIndex*itemHeight puts that item in the
 * middle row. Changes made in code set scrollPending and request a layout, and the scroll is
 * applied in onLayout once sizes are known. Each user scroll restarts a 100 ms timer for the
 * settle runnable.
 */
package xps.and.uudaijia.userclient.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. `offset` blank rows above and below the items keep the chosen
 * item in the middle row. When scrolling stops the wheel snaps to the nearest item and tells the
 * listener about a new selection.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    /**
     * Blank rows on each side; the default of 1 gives a three-row window. setOffset rebuilds all
     * rows.
     */
    private int offset = 1;
    /**
     * Kept within 0..items.size()-1, or 0 when there are no items.
     */
    private int selectedIndex = 0;
    /**
     * Set whenever the scroll position must follow selectedIndex; the next onLayout consumes it.
     */
    private boolean scrollPending;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // With no items there is nothing to snap to, and the clamp below would give -1.
            if (items.isEmpty()) return;
            // Picks the nearest row by rounding. With itemHeight 120, a scrollY of 170 gives 1.42
            // and index 1, while 190 gives 1.58 and index 2.
            int index = Math.round((float) getScrollY() / itemHeight);
            // Clamped so a scroll past either end selects the first or last item.
            index = Math.max(0, Math.min(items.size() - 1, index));
            // smoothScrollTo changes the scroll again, which reschedules settle. That later run
            // finds the position exact and the index unchanged, so it stops there.
            if (getScrollY() != index * itemHeight) smoothScrollTo(0, index * itemHeight);
            // The listener fires only when the index changes, not on every settle.
            if (index != selectedIndex) {
                selectedIndex = index;
                refreshColors();
                onSeletedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40dp in pixels: at density 3.0 each row is 120 pixels tall.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        build();
    }

    public void setItems(List<String> list) {
        // Copied, so later changes to the caller's list do not affect the rows.
        items = new ArrayList<>(list);
        // Keeps the old selection when it still fits, otherwise takes the last item. An empty list
        // gives 0.
        selectedIndex = Math.min(selectedIndex, Math.max(0, items.size() - 1));
        build();
    }

    public void setSeletion(int position) {
        // Out-of-range positions are clamped, so 7 on a five-item list selects index 4. The
        // listener is not told.
        selectedIndex = Math.max(0, Math.min(items.size() - 1, position));
        refreshColors();
        scrollPending = true;
        // The scroll waits for onLayout because before layout the ScrollView clamps scrollTo
        // against a child height that may still be zero.
        requestLayout();
    }

    public String getSeletedItem() {
        // Throws when items is empty, since selectedIndex is then 0.
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /** Tells the listener the current selection. */
    public void onSeletedCallBack() {
        // settle calls this after the selection changes; being public, a caller can also report
        // the current selection on demand.
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void build() {
        // Drops and recreates every row, so row views are never reused between calls.
        views.removeAllViews();
        for (int i = 0; i < offset; i++) views.addView(row(""));
        for (String item : items) views.addView(row(item));
        for (int i = 0; i < offset; i++) views.addView(row(""));
        refreshColors();
        scrollPending = true;
        requestLayout();
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        return tv;
    }

    private void refreshColors() {
        // Item i sits at child offset + i. The second bound keeps this loop from reading rows that
        // build() has not yet added.
        for (int i = 0; i < items.size() && offset + i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(offset + i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored: with offset 1 and 120-pixel rows the wheel is
        // always 360 pixels tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            // When this moves the view, onScrollChanged schedules settle too. Settle then finds
            // the position exact and the index unchanged, so the listener is not called.
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Removing first means settle runs only once 100 ms pass with no scroll change, so a fling
        // settles once, after it stops.
        removeCallbacks(settle);
        postDelayed(settle, 100);
    }
}
