/*
 * FrameLayout version of the same base: each constructor stores the context and inflates
 * getRootViewId() into this view, setting rootView. getRootViewId is called during the superclass
 * constructor, before subclass field initializers run, so it must return a value that needs no
 * subclass state.
 */
package com.syrivel.uicontrols.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ViewControlFrameLayout extends FrameLayout {

    public TypedArray attrsTypedArray;
    public View rootView;
    public Context context;

    public ViewControlFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public ViewControlFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewControlFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        rootView = inflate(context, getRootViewId(), this);
    }

    public abstract int getRootViewId();
}
