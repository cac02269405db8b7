/*
 * Shows one army building as a tappable button: a building image picked from the build and the
 * current level, a floor image picked from the build alone, and a level label. Construction reads
 * the build and buildType attributes, looks up the child views, then styles the labels and paints
 * the building and the floor. Each tap asks for the next level, and values past maxLevel wrap to
 * 0. setLevel redraws and then hands the value to BuildingButton, which notifies the level
 * listeners. setTownHallLevel takes the maximum level and any stored user level for this build
 * from ConfigTownHallLevelsManager.
 */
package com.syrivel.uicontrols.UI.Buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.uicontrols.Implementation.ConfigTownHallLevelsManager;
import com.syrivel.uicontrols.Implementation.Log;
import com.syrivel.uicontrols.R;

public class ArmyBuildingButton extends BuildingButton {

    private RelativeLayout pFloor;
    private TextView tvLevelText;
    private TextView tvLevel;
    /**
     * Stays 1 until setTownHallLevel is called, which is the only place that writes it.
     */
    private int townHallLevel = 1;
    /**
     * These defaults hold when no attributes are read. Field initializers run after super()
     * returns and before initStyleProperties, so attribute values overwrite them rather than the
     * reverse.
     */
    private Build build = Build.Barracks;
    /**
     * Only used as part of the log tag in setLevel.
     */
    private BuildType buildType = BuildType.Normal;

    /**
     * Built from code, no attributes are read, so the button is a Normal Barracks, and its floor
     * image is fixed as the Barracks one during init.
     */
    public ArmyBuildingButton(Context context) {
        super(context);
        init();
    }

    public ArmyBuildingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so that the building and floor images are picked for the
        // configured build.
        initStyleProperties(attrs);
        init();
    }

    public ArmyBuildingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initStyleProperties(attrs);
        init();
    }

    /**
     * initControls must run first, because every later step uses pFloor, tvLevel or pContent. The
     * building image is chosen for the inherited level, which is still 0 here, so each build
     * starts on its level-0 image.
     */
    private void init(){
        initControls();
        initTextViews();
        initBackgroundBuilding();
        initBackgroundFloor();
        initClickAnim();
    }

    private void initStyleProperties(AttributeSet attrs){
        attrsTypedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.ArmyBuildingButton);

        // Any text given must spell a Build constant exactly, with the same case. Otherwise
        // Enum.valueOf throws IllegalArgumentException, which propagates out of the constructor. A
        // missing attribute gives Barracks.
        build = attrsTypedArray.getString(R.styleable.ArmyBuildingButton_build) == null ? Build.Barracks : Build.valueOf(attrsTypedArray.getString(R.styleable.ArmyBuildingButton_build));
        // Same rule for buildType: a missing attribute gives Normal, and any other text must name
        // a BuildType constant exactly.
        buildType = attrsTypedArray.getString(R.styleable.ArmyBuildingButton_buildType) == null ? BuildType.Normal : BuildType.valueOf(attrsTypedArray.getString(R.styleable.ArmyBuildingButton_buildType));

        attrsTypedArray.recycle();
    }

    private void initControls() {
        pFloor = rootView.findViewById(R.id.pFloor);
        tvLevelText= rootView.findViewById(R.id.tvLevelText);
        tvLevel= rootView.findViewById(R.id.tvLevel);

        // pContent is the inherited BuildingButton field. It carries the building image, the tap
        // handler and the level-change animation.
        pContent = rootView.findViewById(R.id.pContent);
    }

    private void initTextViews() {
        // In edit mode, such as a layout preview, the asset font and text appearance are not
        // applied, and the labels keep their layout styling.
        if (isInEditMode())
            return;

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/supercell_magic_webfont.ttf");

        tvLevelText.setTextAppearance(context, R.style.BarrackText);
        tvLevelText.setTypeface(tf);

        tvLevel.setTextAppearance(context, R.style.BarrackText);
        tvLevel.setTypeface(tf);
    }

    private void initClickAnim(){
        pContent.setOnClickListener( new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Example with maxLevel 3: a tap at level 1 moves to 2, and a tap at level 3 calls
                // setLevel(4), which wraps to 0.
                setLevel(level + 1);
            }
        });
    }

    /**
     * Images exist per build only for these levels: Barracks 0-13, BarracksDark 0-7, SpellFactory
     * 0-5, SpellFactoryDark 0-4, Laboratory 0-10. A level past its build's range keeps the image
     * shown last.
     */
    private void initBackgroundBuilding() {
        int res = -1;
            // The outer switch is on the level and the inner one on the build. A build missing
            // from an inner switch leaves res at -1. Example: SpellFactoryDark at level 5 has no
            // case under 5, so its level-4 image stays on screen.
            switch (level) {
                case 0:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_0;
                            break;
                        case BarracksDark:
                            res = R.drawable.barrack_dark_0;
                            break;
                        case SpellFactory:
                            res = R.drawable.spell_factory_0;
                            break;
                        case SpellFactoryDark:
                            res = R.drawable.spell_factory_dark_0;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_0;
                            break;
                    }
                    break;
                case 1:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_1;
                            break;
                        case BarracksDark:
                            res = R.drawable.barrack_dark_1;
                            break;
                        case SpellFactory:
                            res = R.drawable.spell_factory_1;
                            break;
                        case SpellFactoryDark:
                            res = R.drawable.spell_factory_dark_1;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_1;
                            break;
                    }
                    break;
                case 2:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_2;
                            break;
                        case BarracksDark:
                            res = R.drawable.barrack_dark_2;
                            break;
                        case SpellFactory:
                            res = R.drawable.spell_factory_2;
                            break;
                        case SpellFactoryDark:
                            res = R.drawable.spell_factory_dark_2;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_2;
                            break;
                    }
                    break;
                case 3:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_3;
                            break;
                        case BarracksDark:
                            res = R.drawable.barrack_dark_3;
                            break;
                        case SpellFactory:
                            res = R.drawable.spell_factory_3;
                            break;
                        case SpellFactoryDark:
                            res = R.drawable.spell_factory_dark_3;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_3;
                            break;
                    }
                    break;
                case 4:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_4;
                            break;
                        case BarracksDark:
                            res = R.drawable.barrack_dark_4;
                            break;
                        case SpellFactory:
                            res = R.drawable.spell_factory_4;
                            break;
                        case SpellFactoryDark:
                            res = R.drawable.spell_factory_dark_4;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_4;
                            break;
                    }
                    break;

                case 5:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_5;
                            break;
                        case BarracksDark:
                            res = R.drawable.barrack_dark_5;
                            break;
                        case SpellFactory:
                            res = R.drawable.spell_factory_5;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_5;
                            break;
                    }
                    break;

                case 6:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_6;
                            break;
                        case BarracksDark:
                            res = R.drawable.barrack_dark_6;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_6;
                            break;
                    }
                    break;

                case 7:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_7;
                            break;
                        case BarracksDark:
                            res = R.drawable.barrack_dark_7;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_7;
                            break;
                    }
                    break;

                case 8:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_8;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_8;
                            break;
                    }
                    break;

                case 9:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_9;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_9;
                            break;
                    }
                    break;

                case 10:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_10;
                            break;
                        case Laboratory:
                            res = R.drawable.laboratory_10;
                            break;
                    }
                    break;

                case 11:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_11;
                            break;
                    }
                    break;

                case 12:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_12;
                            break;
                    }
                    break;

                case 13:
                    switch (build) {

                        case Barracks:
                            res = R.drawable.barrack_13;
                            break;
                    }
                    break;
            }


        // The guard keeps getDrawable from being called with -1, which is not a resource id.
        if (res != -1)
            pContent.setBackground(context.getResources().getDrawable(res));

    }

    private void initBackgroundFloor() {
        int res = -1;
        // All five Build constants have a case, so res always ends up as a real drawable and needs
        // no -1 guard. The floor depends only on the build and is set once, during construction.
        switch (build) {

            case Barracks:
                res = R.drawable.barrack_dark_grass_base;
                break;
            case BarracksDark:
                res = R.drawable.grass_base2;
                break;
            case SpellFactory:
                res = R.drawable.grass_base3;
                break;
            case SpellFactoryDark:
                res = R.drawable.grass_base4;
                break;
            case Laboratory:
                res = R.drawable.grass_base5;
                break;
        }


        pFloor.setBackground(context.getResources().getDrawable(res));

    }

    /**
     * The listener callbacks are empty, so nothing waits for this animation to finish.
     */
    private void startChangeLevelAnimation() {
        Animation animBlink = AnimationUtils.loadAnimation(context,
                R.anim.townhall_button_press);

        // Set the Animation Listener
        animBlink.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        pContent.startAnimation(animBlink);

    }

    @Override
    public int getRootViewId() {
        return R.layout.army_building_button;
    }

    @Override
    public void setLevel(int level) {


        // The check uses the requested value, before any wrapping. So a tap at maxLevel, which
        // requests maxLevel + 1, animates even though the result is 0. Asking for the current
        // level skips the animation, but the label and image are still redrawn and the listeners
        // are still notified.
        if (this.level != level) {
            startChangeLevelAnimation();
        }

        // Wrap around to level 0 past the maximum
        if (level > maxLevel) {
            level = 0;
        }
        // Negative values are neither wrapped nor clamped. They are stored and shown as given, and
        // no building image matches them.
        this.level = level;

        // The Runnable can capture only effectively final locals, and the parameter was reassigned
        // above, so it needs this copy.
        final int finalLevel = level;
        // post runs the text update later on the UI thread. The label can therefore lag briefly
        // behind the field and the building image, which change at once.
        tvLevel.post(new Runnable() {
            @Override
            public void run() {
                tvLevel.setText(String.valueOf(finalLevel));
            }
        });


        // Must follow the assignment above, because the image is chosen from the field and not
        // from the parameter.
        initBackgroundBuilding();



        Log.d(UnitButton.class.getName() + " - " + buildType, "setLevel: " + this.level );
        // Stores the same value again and notifies the listeners, who see the wrapped value after
        // the image has already changed.
        super.setLevel(level);
    }

    public int getTownHallLevel() {
        return townHallLevel;
    }

    public void setTownHallLevel(int townHallLevel) {
        this.townHallLevel = townHallLevel;

        // The manager is updated before the queries below, and getBuildMaxLevel is passed only the
        // build.
        ConfigTownHallLevelsManager.LevelManager.setTownHallLevel(townHallLevel);

        // setMaxLevel can lower the current level through setLevel, which fires listeners that
        // store it as the user level, so the user level is read first.
        int userLevel = ConfigTownHallLevelsManager.LevelManager.getArmyBuildingUserLevel(build, townHallLevel);
        setMaxLevel(ConfigTownHallLevelsManager.LevelManager.getBuildMaxLevel(build));
        // A result of -1 means no stored level, so the level stays wherever setMaxLevel left it. A
        // stored level above the new maximum wraps to 0 through setLevel. Example: with a maximum
        // of 5 and a stored level of 7, the level becomes 0.
        if (userLevel != -1)
            setLevel(userLevel);
    }

    /**
     * The constant names are the exact strings the build attribute must use. Each build has its
     * own floor image and its own range of building images.
     */
    public enum Build
    {
        Barracks,
        BarracksDark,
        SpellFactory,
        SpellFactoryDark,
        Laboratory
    }

    public enum BuildType
    {
        Normal,
        Dark
    }

    public Build getBuild() {
        return build;
    }

    /**
     * Only stores the value. The building image follows it at the next setLevel, while the floor
     * image is set only in init and the maximum only in setTownHallLevel.
     */
    public void setBuild(Build build) {
        this.build = build;
    }
}
