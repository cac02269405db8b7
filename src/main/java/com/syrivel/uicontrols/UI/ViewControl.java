/*
 * Abstract RelativeLayout base whose constructors each store the context and inflate the
 * subclass's getRootViewId() layout into this view, keeping the result in rootView for view
 * lookups. Since this runs inside the superclass constructor, getRootViewId must not depend on
 * subclass fields.
 */
package com.syrivel.uicontrols.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ViewControl extends RelativeLayout {

    public TypedArray attrsTypedArray;
    public View rootView;
    public Context context;

    public ViewControl(Context context) {
        super(context);
        init(context);
    }

    public ViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        rootView = inflate(context, getRootViewId(), this);
    }

    public abstract int getRootViewId();
}
