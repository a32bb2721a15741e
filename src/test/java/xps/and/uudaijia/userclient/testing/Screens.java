package xps.and.uudaijia.userclient.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xps.and.uudaijia.userclient.R;
import xps.and.uudaijia.userclient.view.MainActivity;
import xps.and.uudaijia.userclient.view.custom.WheelView;

/** What the tests do on the app's screens as a user would: open them, tap, type, read, follow the screens started. */
public final class Screens {

    private Screens() {
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen, created, started and resumed with the intent. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Shows the fragment in a plain activity, as a screen that hosts it would. */
    public static void host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    /** The main screen of the stored login, once the pin has reported its place. */
    public static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent());
        TextView start = main.findViewById(R.id.tv_start_location);
        Wait.until("the pin's place", () -> start.getText().toString().equals("天安门广场"));
        return main;
    }

    /** Waits for the next screen the app starts; fails unless it is the expected one. */
    public static Intent started(Class<? extends Activity> expected) {
        Wait.until("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The next screen the app starts, which must be the expected one, opened with its intent. */
    public static <T extends Activity> T openStarted(Class<T> expected) {
        return open(expected, started(expected));
    }

    /** A tap on a view (ButterKnife's listeners take the next tap only after the main looper ran). */
    public static void tap(View v) {
        assertTrue(v.performClick());
        idle();
    }

    /** Taps the view and waits for the toast that answers it. */
    public static String clickForToast(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        Wait.until("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog on screen that holds the view, once one shows. */
    public static Dialog dialogWith(int viewId) {
        Wait.until("a dialog holding view " + viewId, () -> shownDialogWith(viewId) != null);
        return shownDialogWith(viewId);
    }

    /** The dialog on screen that holds the view, or null. */
    public static Dialog shownDialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) return d;
        return null;
    }

    /** Turns the wheel to the row and lets it settle (a WheelView reports its row once the scroll has stopped). */
    public static void turn(WheelView wheel, int row) {
        int height = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        assertTrue("the wheel is laid out", height > 0);
        wheel.scrollTo(0, height * row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A paged list's data rows: its items less the footer row (AbstractRecyclerAdapter's, view type 1) if shown. */
    public static int rows(RecyclerView.Adapter<?> adapter) {
        int count = adapter.getItemCount();
        return count > 0 && adapter.getItemViewType(count - 1) != 0 ? count - 1 : count;
    }
}
