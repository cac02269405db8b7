/*
 * Shows a cost number beside an elixir icon, inflated from the layout that getRootViewId returns.
 * Construction reads the optional XML cost and elixir into fields, then init finds the two child
 * views, styles the text and picks the icon. A setCost call made before the views are found only
 * stores the value, and init later shows it. After that, setCost writes the text directly and
 * plays a press animation on the icon.
 */
package com.syrivel.uicontrols.UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.Buttons.UnitButton;

public class CostCounter extends ViewControl
{
    // Views.
    private TextView tvElixir;
    private ImageView ivElixir;

    // Flags
    private boolean controlsInitialized = false;

    // Properties
    private int cost = 0;
    /**
     * Read only by initTextViews during construction, so a later setTextSize stores the value
     * without resizing the text.
     */
    private int textSize = 10;
    private UnitButton.Elixir elixir = UnitButton.Elixir.Normal;

    // Constructors.
    public CostCounter(Context context) {
        super(context);

        init();
    }

    public CostCounter(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyleProperties(attrs);
        init();
    }

    public CostCounter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initStyleProperties(attrs);
        init();
    }

    @Override
    public int getRootViewId() {
        return R.layout.cost_counter;
    }

    private void init() {
        initControls();
        initTextViews();
        initElixirIcon();
    }

    private void initStyleProperties(AttributeSet attrs) {
        attrsTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CostCounter);
        // The current cost of 0 is the fallback when the attribute is absent, and because it
        // equals the stored value, setCost returns at once.
        setCost(attrsTypedArray.getInt(R.styleable.CostCounter_costCounter_cost, getCost()));
        // A missing attribute gives Normal, and any other string must match a constant name
        // exactly, or Enum.valueOf throws IllegalArgumentException.
        setElixir(attrsTypedArray.getString(R.styleable.CostCounter_costCounter_elixir) == null ? UnitButton.Elixir.Normal : UnitButton.Elixir.valueOf(attrsTypedArray.getString(R.styleable.CostCounter_costCounter_elixir)));
        attrsTypedArray.recycle();
    }

    protected void initControls() {
        if (!controlsInitialized) {
            controlsInitialized = true;

            tvElixir = rootView.findViewById(R.id.tvElixir);
            ivElixir = rootView.findViewById(R.id.ivElixir);
        }
    }

    /**
     * Inits the text views - fonts, size, etc.
     */
    private void initTextViews() {
        // Skipped in layout editor previews, where the text keeps its layout defaults.
        if (!isInEditMode()) {
            Typeface magicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/supercell_magic_webfont.ttf");

            // The style is applied first so that the typeface and size set next take precedence
            // over it.
            tvElixir.setTextAppearance(context, R.style.UnitLevelText);
            tvElixir.setTypeface(magicTypeface);
            tvElixir.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize());
            tvElixir.setText(String.valueOf(getCost()));
        }
    }

    private void initElixirIcon() {
        int drawableResource = -1;

        switch (getElixir()) {
            case Normal:
                drawableResource = R.drawable.elixir;
                break;

            case Dark:
                drawableResource = R.drawable.dark_elixir;
                break;
        }

        ivElixir.setBackground(context.getResources().getDrawable(drawableResource));
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        // Equal values return early, so calling setCost(5) twice rewrites the text and animates
        // only once.
        if (this.cost == cost) {
            return;
        }

        this.cost = cost;

        if (controlsInitialized) {
            tvElixir.setText(String.valueOf(getCost()));
            Animation unitAnimation = AnimationUtils.loadAnimation(context, R.anim.unit_button_pressed);

            ivElixir.startAnimation(unitAnimation);
        }
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public UnitButton.Elixir getElixir() {
        return elixir;
    }

    public void setElixir(UnitButton.Elixir elixir) {
        // Only stores the value, which initElixirIcon reads to choose the drawable during init.
        this.elixir = elixir;
    }
}
