/*
 * Turns a held touch into repeated clicks with one Runnable posted to a main-looper Handler; each
 * run reposts itself, so onTouch only has to start the chain on down and remove it on up or
 * cancel.
 */
package com.syrivel.uicontrols.UI.Interfaces.Listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that clicks once on touch down, again after initialInterval ms and then every
 * normalInterval ms while the finger stays down. Lifting or cancelling stops the repeats.
 */
public class RepeatListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting before the click keeps the chain going at normalInterval even if onClick
            // throws; only removeCallbacks in onTouch ends it.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops a chain left from an earlier press, so a new down never leaves two chains
                // running.
                handler.removeCallbacks(handlerRunnable);
                // The Runnable has no view of its own, so repeats click the view pressed last.
                touchedView = view;
                handler.postDelayed(handlerRunnable, initialInterval);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                return true;
        }
        // Other actions, such as moves, return false and leave any running repeats alone.
        return false;
    }
}
