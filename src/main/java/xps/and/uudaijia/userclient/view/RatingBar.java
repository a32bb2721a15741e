/*
 * Builds five image views in the constructor and gives each its own fixed 1-based count. setStar
 * swaps every child between the on and off drawables, and both a tap and outside callers go
 * through it. The rating is not kept in a field: the lit stars are its only record. The listener
 * field is read at click time, so a listener set after construction still receives later taps.
 */
package xps.and.uudaijia.userclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import xps.and.uudaijia.userclient.R;

/**
 * 评分星星：五颗星，亮的星数就是评分。While clickable, a tap on a star lights it and the ones before it and
 * tells the OnRatingChangeListener the new count.
 */
public class RatingBar extends LinearLayout {
    private static final int STARS = 5;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            // Captured per star so each click handler knows its own count: the star at index 2
            // reports 3 and lights three stars.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.ic_star_off);
            star.setPadding(8, 8, 8, 8);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bar's own clickable flag gates the tap, not the star's flag. While it is
                    // false, neither the stars nor the listener change.
                    if (!isClickable()) return;
                    setStar(count);
                    if (onRatingChangeListener != null) onRatingChangeListener.onRatingChange(count);
                }
            });
            addView(star);
        }
    }

    /** Lights the first count stars. */
    public void setStar(float count) {
        // Rounds count once for each star. setStar(3.4) lights three stars and setStar(3.5) lights
        // four; anything below 0.5 lights none, and anything from 4.5 up lights all five. Assumes
        // children 0 to 4 are the star ImageViews.
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(count) ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }
}
