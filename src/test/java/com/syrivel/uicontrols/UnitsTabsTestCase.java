/*
 * Gives Robolectric tests of UnitsTabs a shared setup and input helpers. start must run first: it
 * builds and resumes ExampleActivity and keeps the first child of its content view as the tabs
 * under test. Each input helper ends by idling the main looper for one second, so posted work runs
 * before the test checks state.
 */
package com.syrivel.uicontrols;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivel.uicontrols.UI.Buttons.BuildingButton;
import com.syrivel.uicontrols.UI.UnitsTabs;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Runs the README's example Activity and drives its UnitsTabs as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnitsTabsTestCase {

    protected ActivityController<ExampleActivity> controller;
    protected UnitsTabs tabs;

    protected UnitsTabs start() {
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The cast expects the content view to be a UnitsTabs and throws ClassCastException
        // otherwise.
        tabs = (UnitsTabs) content.getChildAt(0);
        idle();
        return tabs;
    }

    /** Runs posts and lets every animation end. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Touches a view down for the given time, then lifts it. */
    protected static void press(final View view, long millis) {
        final long downTime = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The up event is posted with a delay instead of sent at once, so idle delivers it only
        // when millis falls within one second.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reusing downTime makes this up event end the same gesture.
                view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
            }
        }, millis);
        idle();
    }

    protected static void tap(View view) {
        press(view, 10);
    }

    protected static void click(View control) {
        control.findViewById(R.id.pContent).performClick();
        idle();
    }

    /** Taps a building until it shows the given level. */
    protected static void clickTo(BuildingButton building, int level) {
        // Gives up after 20 clicks without failing if the level never shows.
        for (int i = 0; i < 20 && building.getLevel() != level; i++)
            click(building);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
