/*
 * getItemOffsets reserves dividerHeight pixels under every item, the last included, and onDraw
 * paints a bar of that height across the list's width inside its padding; both read the same
 * field, so the reserved space and the bar stay the same height.
 */
package xps.and.uudaijia.userclient.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每行下面一条 dividerHeight 像素高的浅灰线
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public ListDividerItemDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each bar starts at the child's bottom plus its bottom margin; only children
            // currently attached are walked.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
