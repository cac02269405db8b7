/*
 * Base for buttons that carry a level: it holds the current level, an upper bound and a list of
 * change listeners, and it animates showing and hiding. Subclasses supply the layout and override
 * setLevel to redraw and to clamp or wrap the value. They then call up here to store the level and
 * notify the listeners.
 */
package com.syrivel.uicontrols.UI.Buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.syrivel.uicontrols.Implementation.Log;
import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.onChangeIntListener;
import com.syrivel.uicontrols.UI.ViewControl;

import java.util.ArrayList;
import java.util.List;

public abstract class BuildingButton extends ViewControl {

    protected RelativeLayout pContent;
    protected int level = 0;
    /**
     * Null until the first listener is added, and setLevel checks for that.
     */
    protected List<onChangeIntListener> onChangeLevelListeners;
    protected int maxLevel = 1;


    public BuildingButton(Context context) {
        super(context);
        init();
    }

    public BuildingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuildingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        init();
    }

    private void init(){
        initProperties();

    }

    @Override
    public void setVisibility(final int visibility) {

        // While a hide animation is running the view still reports VISIBLE. A VISIBLE request at
        // that moment returns here, and the hide still completes.
        if (super.getVisibility() == visibility) return;

        switch (visibility) {
            case View.VISIBLE:
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.level_building_enable));
                super.setVisibility(visibility);
                break;
            case View.INVISIBLE:
            case View.GONE:
                // Hide only once the disable animation has finished
                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.level_building_disable);
                // A hide request made while this button's disable animation is running is dropped.
                // The flag is set on animation start and cleared on end.
                if (visibilityGoneAnimationStarted)return;
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        visibilityGoneAnimationStarted = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The qualified super call reaches ViewControl's setVisibility. A plain
                        // setVisibility call here would re-enter this override.
                        BuildingButton.super.setVisibility(visibility);
                        visibilityGoneAnimationStarted = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(anim);
                break;
        }
    }

    private boolean visibilityGoneAnimationStarted = false;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {

        this.level = level;

        Log.d(UnitButton.class.getName(), "setLevel: " + this.level);

        // No clamping happens here; subclasses bound the value before calling up.
        if (onChangeLevelListeners == null) return;

        // Listeners run in the order they were added and receive this button and the new level.
        // Null entries are skipped.
        for (onChangeIntListener listener: onChangeLevelListeners){
            if (listener != null)
                listener.onChangeValue(this, this.level);
        }
    }

    /**
     * Each call appends rather than replaces, so adding the same listener twice makes it fire
     * twice per change.
     */
    public void setOnChangeLevelListener(onChangeIntListener onChangeLevelListener) {
        if (onChangeLevelListeners == null){
            onChangeLevelListeners = new ArrayList<onChangeIntListener>();
        }
        this.onChangeLevelListeners.add(onChangeLevelListener);
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        // Only ever lowers the level. Example: at level 8, a new maximum of 5 calls setLevel(5),
        // which dispatches to the subclass override. A higher maximum leaves the level alone.
        if (level > this.maxLevel)setLevel(this.maxLevel);
    }

    private void initProperties() {
    }

    @Override
    public abstract int getRootViewId();
}
