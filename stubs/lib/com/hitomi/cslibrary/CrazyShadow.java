package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the CrazyShadow library (served by no registry). action(View) gives the view a rounded background in
 * the given colour with a shadow ring of the given radius around it (all sides, whatever the direction):
 * "floating" and "drawer" set it as the view's own background, under its content; "wrapper" puts the view into a new
 * frame that carries it. show() puts the shadowed background on, hide() restores the view's own background.
 */
public class CrazyShadow {
    private static final int SHADOW_COLOR = 0x33000000;

    private final View target;
    private final Drawable shadowed;
    private final Drawable original;

    private CrazyShadow(View target, Drawable shadowed) {
        this.target = target;
        this.shadowed = shadowed;
        this.original = target.getBackground();
    }

    public void show() {
        setBackgroundKeepingPadding(target, shadowed);
    }

    public void hide() {
        setBackgroundKeepingPadding(target, original);
    }

    private static void setBackgroundKeepingPadding(View v, Drawable d) {
        int l = v.getPaddingLeft(), t = v.getPaddingTop(), r = v.getPaddingRight(), b = v.getPaddingBottom();
        v.setBackground(d);
        v.setPadding(l, t, r, b);
    }

    public static class Builder {
        private Context context;
        private float shadowRadius;
        private float corner;
        private int background;
        private String impl = "drawer";

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDirection(int direction) {
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBackground(int color) {
            this.background = color;
            return this;
        }

        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        public CrazyShadow action(View view) {
            int ring = Math.round(shadowRadius);
            GradientDrawable shadow = new GradientDrawable();
            shadow.setColor(SHADOW_COLOR);
            shadow.setCornerRadius(corner + ring);
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(background);
            fill.setCornerRadius(corner);
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{shadow, fill});
            drawable.setLayerInset(1, ring, ring, ring, ring);

            View target = view;
            if ("wrapper".equals(impl) && view.getParent() instanceof ViewGroup) {
                // The frame takes the view's place and params; the view fills it inside the shadow ring.
                ViewGroup parent = (ViewGroup) view.getParent();
                int index = parent.indexOfChild(view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                parent.removeView(view);
                FrameLayout frame = new FrameLayout(context);
                frame.setPadding(ring, ring, ring, ring);
                frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(frame, index, params);
                target = frame;
            }
            CrazyShadow crazyShadow = new CrazyShadow(target, drawable);
            crazyShadow.show();
            return crazyShadow;
        }
    }
}
