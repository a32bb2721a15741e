/*
 * Draws a coloured track with a 64dp TextView handle on its left edge, and moves the handle
 * through translationX while a touch that began on it is dragged. Three fields carry the gesture:
 * dragging for the current touch, downX for the finger's offset within the handle, and completed,
 * which once set stops every later drag. Completion is checked only on release, by comparing the
 * handle's offset with the track width minus the handle width.
 */
package xps.and.uudaijia.userclient.view.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import xps.and.uudaijia.userclient.R;

/**
 * 滑动完成控件：把左侧的滑块拖到右端松手，回调 SwitchListener.onCompleted()；没拖到头松手，滑块回到左侧。
 */
public class SliderControlView extends FrameLayout {
    private TextView handle;
    private SwitchListener switchListener;
    /**
     * Finger x minus the handle's translation at touch down, so the same point of the handle stays
     * under the finger while it moves.
     */
    private float downX;
    private boolean dragging;
    /**
     * Set only by a completing release; while it is true, ACTION_DOWN never starts a drag.
     */
    private boolean completed;

    public SliderControlView(@NonNull Context context) {
        super(context);
        init();
    }

    public SliderControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(getResources().getColor(R.color.common_background));
        handle = new TextView(getContext());
        handle.setText("滑动");
        handle.setGravity(Gravity.CENTER);
        handle.setTextColor(getResources().getColor(R.color.white));
        handle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // 64dp in pixels: at density 2.0 the handle is 128 pixels wide.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        addView(handle, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setSwitchListener(SwitchListener listener) {
        switchListener = listener;
    }

    private float maxSlide() {
        // Zero or negative before layout, or when the view is narrower than the handle. A
        // 400-pixel track with a 128-pixel handle allows 272 pixels of travel.
        return getWidth() - handle.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 只有按在滑块上才开始拖动
                dragging = !completed && event.getX() >= handle.getX() && event.getX() <= handle.getX() + handle.getWidth();
                // With the handle at 50 and a touch at 80, downX is 30; a later move to 130 sets
                // the translation to 100.
                downX = event.getX() - handle.getTranslationX();
                // Returning false for a touch off the handle means this view receives no further
                // events from that gesture.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..maxSlide: with maxSlide 272, a finger at 400 still stops the
                // handle at 272.
                if (dragging) handle.setTranslationX(Math.max(0, Math.min(maxSlide(), event.getX() - downX)));
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // Only ACTION_UP can complete, never ACTION_CANCEL. maxSlide() > 0 stops an
                // unmeasured view, where 0 >= 0 would hold, from completing. Releasing at 271 of
                // 272 springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && maxSlide() > 0
                        && handle.getTranslationX() >= maxSlide()) {
                    completed = true;
                    if (switchListener != null) switchListener.onCompleted();
                } else {
                    // Animates back to the left edge from wherever the drag stopped.
                    handle.animate().translationX(0).start();
                }
                return true;
        }
        // Other actions, such as a second pointer, go to FrameLayout's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Single-callback listener for reacting to completion.
     */
    public interface SwitchListener {
        void onCompleted();
    }
}
