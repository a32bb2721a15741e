package xps.and.uudaijia.userclient.view.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout subclass whose constructors only pass their arguments to the parent.
 */
public class CompleteSlideView extends FrameLayout {
    public CompleteSlideView(@NonNull Context context) {
        super(context);
    }

    public CompleteSlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Single-callback listener for reacting to completion.
     */
    public interface SwitchListener {
        void onComplete();
    }
}
