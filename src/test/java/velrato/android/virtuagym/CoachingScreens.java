package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.virtuagym.client.android.R;

/** For the coach's app tests: screens opened as the app starts them, and what lies on a phone's screen. */
final class CoachingScreens {

    /** A phone's screen (Robolectric's default window is smaller than the coach's screens); the tests' classes run on it. */
    static final String PHONE = "w411dp-h891dp";

    private CoachingScreens() { }

    /** Builds the screen that from started last, after checking its type. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) throws Exception {
        AccessTest.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Logs the coach in and opens coach home, which the access screen started and left for. */
    static ActivityController<CoachHomeActivity> home(CoachLogin login) throws Exception {
        ActivityController<CoachHomeActivity> home = open(login.logIn(), CoachHomeActivity.class);
        login.access.destroy();
        AHBottomNavigation tabs = home.get().findViewById(R.id.bottom_navigation);
        AccessTest.waitFor(() -> tabs.getItemsCount() == 3);
        return home;
    }

    /** Coach home's tab at this position, selected on its bottom navigation. */
    static void tab(CoachHomeActivity home, int position) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        frames(home, 500);
    }

    /** Lets ms of time pass (on the main looper and in real time, for timers), drawing the screen as a phone's frames do (they run its animations). */
    static void frames(Activity activity, int ms) throws Exception {
        for (int t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            draw(activity);
            Thread.sleep(50);
        }
    }

    /** Lays the window out on the phone's screen and draws it (the paused looper draws no frame by itself). */
    private static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        root.draw(new Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888)));
    }

    /** The texts (or empty fields' hints) a user sees on the phone's screen: shown, not transparent, inside the window. */
    static List<String> onScreen(Activity activity) {
        draw(activity);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, null);
        return texts;
    }

    /** The view on screen showing this text, or null. */
    static View showing(Activity activity, String text) {
        draw(activity);
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), v -> { if (text.contentEquals(((TextView) v).getText())) found.add(v); });
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether some of the view lies inside each of its parents (scrolled, moved) and so inside the window. */
    private static boolean inWindow(View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            rect.offset(child.getLeft() + (int) child.getTranslationX() - parent.getScrollX(), child.getTop() + (int) child.getTranslationY() - parent.getScrollY());
            if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) return false;
        }
        return true;
    }

    private static void collect(View view, List<String> texts, java.util.function.Consumer<View> each) {
        if (!view.isShown() || view.getAlpha() == 0f) return;
        if (view instanceof TextView && inWindow(view)) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) texts.add(shown.toString());
            if (each != null) each.accept(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, each);
    }
}
