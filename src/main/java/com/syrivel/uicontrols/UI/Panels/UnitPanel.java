/*
 * Abstract base for panels that adds a slide-in animation from the left or the right and leaves
 * the layout resource to each subclass through getRootViewId.
 */
package com.syrivel.uicontrols.UI.Panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.ViewControl;

public abstract class UnitPanel extends ViewControl {

    public UnitPanel(Context context) {
        super(context);
    }

    public UnitPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnitPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Left is the default; the right animation replaces it only when right is true, and the
     * animation is loaded anew on every call.
     */
    protected void show(boolean right) {
        int unitPanelShowAnim = R.anim.unit_panel_show_left;
        if (right) {
            unitPanelShowAnim = R.anim.unit_panel_show_right;
        }
        Animation animShow = AnimationUtils.loadAnimation(context, unitPanelShowAnim);
        startAnimation(animShow);
    }

    public void showRight() {
        show(true);
    }

    public void showLeft() {
        show(false);
    }

    /**
     * Each subclass must name the layout its controls are looked up in.
     */
    @Override
    abstract public int getRootViewId();
}
