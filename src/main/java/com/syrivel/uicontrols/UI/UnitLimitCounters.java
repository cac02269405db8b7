/*
 * Shows a current count against a maximum in separate text views, with a troops or spells icon,
 * inflated from the layout named by getRootViewId. The XML constructors read the icon choice
 * first, and setUnitIcon looks up the child views and draws the icon at once. Then init repeats
 * the lookup, styles the texts and writes both numbers. Both count setters store their value and
 * return early until the views are found. After that, each rewrites both numbers and switches the
 * current count to an alert style when it is above the maximum.
 */
package com.syrivel.uicontrols.UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.Panels.UnitPanel;

public class UnitLimitCounters extends UnitPanel
{
    // Views.
    private TextView tvActualCounterLimit;
    private TextView tvSeparatorCounterLimit;
    private TextView tvMaxCounterLimit;

    // Icon
    private ImageView ivIconUnitsLimits;

    // Flags
    private boolean controlsInitialized = false;

    // Members.
    private float textSize = 5.7f;
    private int unitCounter = 0;
    private int unitMaxCounter = 0;
    private Unit unitIcon = Unit.Troops;

    public static enum Unit {
        Troops,
        Spells
    }

    // Constructors.
    public UnitLimitCounters(Context context) {
        super(context);

        init();
    }

    public UnitLimitCounters(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyleProperties(attrs);
        init();
    }

    public UnitLimitCounters(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initStyleProperties(attrs);
        init();
    }

    private void init() {
        initControls();
        initTextViews();
        initBackgroundIcons();
    }

    private void initStyleProperties(AttributeSet attrs) {
        attrsTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UnitLimitCounters);
        // A missing attribute gives Troops, and any other string must match a constant name
        // exactly, or Enum.valueOf throws IllegalArgumentException.
        setUnitIcon(attrsTypedArray.getString(R.styleable.UnitLimitCounters_unitsLimitsUnitIcon) == null ? Unit.Troops : Unit.valueOf(attrsTypedArray.getString(R.styleable.UnitLimitCounters_unitsLimitsUnitIcon)));
        attrsTypedArray.recycle();
    }

    /**
     * Has no guard, so it repeats the lookups on each call, and setUnitIcon relies on this to find
     * the icon view before init runs.
     */
    private void initControls() {
        tvActualCounterLimit = rootView.findViewById(R.id.tvActualCounterLimit);
        tvSeparatorCounterLimit = rootView.findViewById(R.id.tvSeparatorCounterLimit);
        tvMaxCounterLimit = rootView.findViewById(R.id.tvMaxCounterLimit);
        ivIconUnitsLimits = rootView.findViewById(R.id.ivIconUnitsLimits);

        controlsInitialized = true;
    }

    private void initTextViews() {
        // In layout editor previews neither the fonts nor the numbers are applied.
        if (!isInEditMode()) {
            Typeface magicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/supercell_magic_webfont.ttf");

            tvActualCounterLimit.setTypeface(magicTypeface);
            tvActualCounterLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvSeparatorCounterLimit.setTypeface(magicTypeface);
            tvSeparatorCounterLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvMaxCounterLimit.setTypeface(magicTypeface);
            tvMaxCounterLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvMaxCounterLimit.setTypeface(magicTypeface);
            tvMaxCounterLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            // Passes the stored count back through the setter so both numbers and the alert style
            // are written once the texts are styled.
            setUnitCounter(unitCounter);
        }
    }

    private void initBackgroundIcons () {
        int drawableResource = -1;

        switch (unitIcon) {
            case Troops:
                drawableResource = R.drawable.troops_limit_icon;
                break;

            case Spells:
                drawableResource = R.drawable.spells_limit_icon;
                break;
        }

        ivIconUnitsLimits.setBackground(context.getResources().getDrawable(drawableResource));
    }

    @Override
    public int getRootViewId() {
        return R.layout.unit_limit_counters;
    }

    public Unit getUnitIcon() {
        return unitIcon;
    }

    /**
     * Can run from initStyleProperties before init because it looks up the views itself before
     * drawing the icon.
     */
    public void setUnitIcon(Unit unitIcon) {
        this.unitIcon = unitIcon;
        initControls();
        initBackgroundIcons();
    }

    /**
     * Highlights the actual counter when it exceeds the maximum.
     */
    private void setAlertMaxSupered() {
        // The comparison is strict, so 21 of 20 uses the alert style and 20 of 20 the normal one.
        if (unitCounter > unitMaxCounter) {
            tvActualCounterLimit.setTextAppearance(context, R.style.UnitLimitAlertText);
        } else {
            tvActualCounterLimit.setTextAppearance(context, R.style.NormalText);
        }

        // Typeface and size are applied again after the style so the count matches the other two
        // texts whichever style was chosen.
        Typeface magicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/supercell_magic_webfont.ttf");

        tvActualCounterLimit.setTypeface(magicTypeface);
        tvActualCounterLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public int getUnitCounter() {
        return unitCounter;
    }

    public void setUnitCounter(int unitCounter) {
        this.unitCounter = unitCounter;

        if (!controlsInitialized) {
            return;
        }

        // Both numbers are written because either setter can change whether the alert applies.
        tvActualCounterLimit.setText(String.valueOf(this.unitCounter));
        tvMaxCounterLimit.setText(String.valueOf(unitMaxCounter));

        setAlertMaxSupered();
    }

    public int getUnitMaxCounter() {
        return unitMaxCounter;
    }

    public void setUnitMaxCounter(int unitMaxCounter) {
        this.unitMaxCounter = unitMaxCounter;

        if (!controlsInitialized) {
            return;
        }

        // Refreshes the display the same way as setUnitCounter, so once both values are set the
        // display is the same whichever setter ran first.
        tvActualCounterLimit.setText(String.valueOf(unitCounter));
        tvMaxCounterLimit.setText(String.valueOf(this.unitMaxCounter));

        setAlertMaxSupered();
    }
}
