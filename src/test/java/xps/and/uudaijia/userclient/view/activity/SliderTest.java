/*
 * Drags TestAc's slider with synthetic touch events and checks its toast. A drag from the left
 * edge past the end completes, while a half-width drag or a drag starting beside the handle near
 * the right edge does not. drag sends a down, two moves and an up at fixed times, then idles the
 * main looper for a second so anything the view posted, such as the toast, runs before the
 * assertion.
 */
package xps.and.uudaijia.userclient.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.testing.AppTest;

/** The slider screen (TestAc) says "完成" once its handle is dragged to the end. */
public class SliderTest extends AppTest {

    @Test
    public void draggingTheHandleToTheEndCompletes() {
        View slider = slider();
        // x 10 grabs the handle at the start; 50 past the width overshoots the end.
        drag(slider, 10, slider.getWidth() + 50);
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortDragOrATouchBesideTheHandleDoesNotComplete() {
        View slider = slider();
        drag(slider, 10, slider.getWidth() / 2f);
        // the handle went back to the start: a second short drag from there does not complete either
        drag(slider, 10, slider.getWidth() / 2f);
        // Starting 5 px from the right edge misses the handle at the start, so even an
        // overshooting drag does nothing.
        drag(slider, slider.getWidth() - 5, slider.getWidth() + 50);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static View slider() {
        TestAc activity = Robolectric.buildActivity(TestAc.class).setup().get();
        // Idling after setup lets layout finish, so the view has its size before drag reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.sliderControlView);
    }

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Times step by 50 ms, with one move at the midpoint between start and end.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
