/*
 * Shows the town hall as a button whose level runs from 1 to 12, with one image per level.
 * Construction looks up the views, sets the level range, styles the labels and paints the level-1
 * image. Each tap asks for the next level. Requests below 1 become 1, and requests above maxLevel
 * are dropped after the press animation plays, so the level stops at the top instead of wrapping.
 */
package com.syrivel.uicontrols.UI.Buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syrivel.uicontrols.R;

public class TownHallButton extends BuildingButton {


    private TypedArray attrsTypedArray;
    /**
     * This field is separate from the RelativeLayout pContent inherited from BuildingButton, and
     * the code in this class refers to this ImageButton.
     */
    public ImageButton pContent;
    private TextView tvLevelText;
    private TextView tvLevel;

    public TownHallButton(Context context) {
        super(context);
        init();
    }

    /**
     * The attribute set is passed only to the superclass; this class reads no attributes.
     */
    public TownHallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TownHallButton(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        init();
    }

    @Override
    public int getRootViewId() {
        return R.layout.townhall_button;
    }

    private void init(){
        initControls();
        // Must come before initBackgroundBuilding, which has images only for levels 1-12, not for
        // the base default of 0.
        initProperties();
        initTextViews();
        initBackgroundBuilding();
        initClickAnim();
    }

    /**
     * Replaces the base maxLevel of 1, under which any request above level 1 would be dropped by
     * setLevel.
     */
    public void initProperties(){
        level = 1;
        maxLevel = 12;
    }

    private void initStyleProperties(AttributeSet attrs){
        attrsTypedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.UnitButton);

        attrsTypedArray.recycle();
    }

    protected void initControls() {
        tvLevelText= rootView.findViewById(R.id.tvLevelText);
        tvLevel= rootView.findViewById(R.id.tvLevel);

        pContent = rootView.findViewById(R.id.pContent);
    }

    private void initTextViews() {
        if (isInEditMode())
            return;

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/supercell_magic_webfont.ttf");

        tvLevelText.setTextAppearance(context, R.style.UnitLevelText);
        tvLevelText.setTypeface(tf);

        tvLevel.setTextAppearance(context, R.style.UnitLevelText);
        tvLevel.setTypeface(tf);
    }

    private void initClickAnim(){
        pContent.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick(View view) {
                // At level 12 this requests 13, which setLevel drops after animating, so repeated
                // taps at the top only replay the animation.
                setLevel(level + 1);
            }
        });
    }

    private void initBackgroundBuilding() {
        int res = -1;

        // Level 12 maps to the town_hall_12_5 drawable. setLevel keeps the level within 1 to
        // maxLevel, so a case matches as long as maxLevel is at most 12.
        switch (level){
            case 1:
                res = R.drawable.town_hall_1;
                break;
            case 2:
                res = R.drawable.town_hall_2;
                break;
            case 3:
                res = R.drawable.town_hall_3;
                break;
            case 4:
                res = R.drawable.town_hall_4;
                break;
            case 5:
                res = R.drawable.town_hall_5;
                break;
            case 6:
                res = R.drawable.town_hall_6;
                break;
            case 7:
                res = R.drawable.town_hall_7;
                break;
            case 8:
                res = R.drawable.town_hall_8;
                break;
            case 9:
                res = R.drawable.town_hall_9;
                break;
            case 10:
                res = R.drawable.town_hall_10;
                break;
            case 11:
                res = R.drawable.town_hall_11;
                break;
            case 12:
                res = R.drawable.town_hall_12_5;
                break;
        }



        pContent.setBackground(context.getResources().getDrawable(res));

    }

    private void startChangeLevelAnimation() {
        Animation animBlink = AnimationUtils.loadAnimation(context,
                R.anim.townhall_button_press);


        pContent.startAnimation(animBlink);

    }

    @Override
    public void setLevel(int level) {

        // Zero and negative values are raised to 1 before anything else happens.
        if (level < 1)level = 1;

        // Plays on every call, including requests for the current level and requests that the next
        // check drops.
        startChangeLevelAnimation();
        // A request above maxLevel leaves the level, label, image and listeners untouched.
        if (level > maxLevel)return;

        this.level = level;
        // Set directly rather than posted, so this call must run on the UI thread.
        tvLevel.setText(String.valueOf(level));
        initBackgroundBuilding();
        // Stores the value again and notifies the listeners, which happens only for accepted
        // levels.
        super.setLevel(level);
    }

}
