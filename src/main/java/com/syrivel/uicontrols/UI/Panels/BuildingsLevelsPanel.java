/*
 * Panel with a town hall button and five army building buttons that it keeps in step. Raising or
 * lowering the town hall level pushes that level into each building button and hides any building
 * whose maximum level becomes 0. Each building level change is saved in
 * ConfigTownHallLevelsManager, keyed by building and town hall level. A laboratory change also
 * goes to ConfigUnitLevelCostManager and to an optional outer listener. A separate down button
 * lowers the town hall level by one.
 */
package com.syrivel.uicontrols.UI.Panels;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syrivel.uicontrols.Implementation.ConfigTownHallLevelsManager;
import com.syrivel.uicontrols.Implementation.ConfigUnitLevelCostManager;
import com.syrivel.uicontrols.Implementation.Log;
import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.Buttons.ArmyBuildingButton;
import com.syrivel.uicontrols.UI.Buttons.TownHallButton;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.onChangeIntListener;

public class BuildingsLevelsPanel extends UnitPanel {

    /**
     * Drives the other buttons: its level change listener updates all five building buttons.
     */
    private TownHallButton townHallButton;
    private ArmyBuildingButton barracksButton;
    private ArmyBuildingButton barracksDarkButton;
    private ArmyBuildingButton spellFactoryButton;
    private ArmyBuildingButton spellFactoryDarkButton;
    private ArmyBuildingButton laboratoryButton;

    /**
     * Clickable area and button that both lower the town hall level by one.
     */
    private RelativeLayout bTownHallDownLevelPanel;
    private Button bTownHallDownLevel;

    /**
     * Outer listener told after each laboratory level change; null means nobody is told.
     */
    protected onChangeIntListener onChangeLaboratoryLevelListener;

    public BuildingsLevelsPanel(Context context) {
        super(context);
        init();
    }

    public BuildingsLevelsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuildingsLevelsPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * initControls must run first, because the listeners below are attached to the button fields
     * it fills; while those fields are still null the calls would throw NullPointerException.
     */
    private void init() {
        initControls();

        this.getTownHallButton().setOnChangeLevelListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int value) {
                // Levels below 1 are ignored, so the building buttons keep their previous limits.
                if (value < 1) return;
                barracksButton.setTownHallLevel(value);
                barracksDarkButton.setTownHallLevel(value);
                // setTownHallLevel must run before getMaxLevel is read, so the visibility reflects
                // the new town hall level; a building whose maximum is 0 at this level is set to
                // GONE. The barracks button's visibility is not changed here.
                barracksDarkButton.setVisibility(getBarracksDarkButton().getMaxLevel()==0? GONE:VISIBLE);

                spellFactoryButton.setTownHallLevel(value);
                spellFactoryButton.setVisibility(getSpellFactoryButton().getMaxLevel()==0?GONE:VISIBLE);

                spellFactoryDarkButton.setTownHallLevel(value);
                spellFactoryDarkButton.setVisibility(getSpellFactoryDarkButton().getMaxLevel()==0?GONE:VISIBLE);

                laboratoryButton.setTownHallLevel(value);
                laboratoryButton.setVisibility(getLaboratoryButton().getMaxLevel()==0?GONE:VISIBLE);
            }
        });

        // Stores the user-chosen level of each army building for the current town hall level.
        onChangeIntListener listenerLevel = new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int value) {
                // The sender is cast to ArmyBuildingButton, so only those buttons may report here;
                // the saved level is read from the button itself, keyed by its build and the town
                // hall's current level.
                ArmyBuildingButton button = (ArmyBuildingButton)sender;
                ConfigTownHallLevelsManager.LevelManager.setArmyBuildingUserLevel(button.getBuild(), townHallButton.getLevel(), button.getLevel());
            }
        };

        // One shared listener serves all five buildings, since it learns the building from the
        // sender.
        barracksButton.setOnChangeLevelListener(listenerLevel);
        barracksDarkButton.setOnChangeLevelListener(listenerLevel);
        spellFactoryButton.setOnChangeLevelListener(listenerLevel);
        spellFactoryDarkButton.setOnChangeLevelListener(listenerLevel);
        laboratoryButton.setOnChangeLevelListener(listenerLevel);
        // The laboratory gets its own listener here, after listenerLevel was set on it above.
        this.getLaboratoryButton().setOnChangeLevelListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int value) {
                // Pushes the new laboratory level into the unit cost manager before the outer
                // listener hears of it.
                ConfigUnitLevelCostManager.UnitCostManager.setLaboratoryLevel(value);
                Log.d(ConfigTownHallLevelsManager.class.getName(), "Laboratory change level: " + value);
                // Inside this anonymous class, this is the listener object, not the panel, so that
                // is the sender the outer listener receives.
                if (onChangeLaboratoryLevelListener != null)
                onChangeLaboratoryLevelListener.onChangeValue(this, value);
            }
        });
    }

    /**
     * Looks up every child in rootView by id and stores it through the setters; an id missing from
     * the layout gives a null field.
     */
    private void initControls() {
        setTownHallButton(rootView.findViewById(R.id.townHall));
        setBarracksButton(rootView.findViewById(R.id.barracks));
        setBarracksDarkButton(rootView.findViewById(R.id.barracksDark));
        setSpellFactoryButton(rootView.findViewById(R.id.spellFactory));
        setSpellFactoryDarkButton(rootView.findViewById(R.id.spellFactoryDark));
        setLaboratoryButton(rootView.findViewById(R.id.laboratory));

        bTownHallDownLevelPanel = rootView.findViewById(R.id.bTownHallDownLevelPanel);
        bTownHallDownLevel = rootView.findViewById(R.id.bTownHallDownLevel);

        // isInEditMode is true in the layout editor preview, where the text style and the font
        // asset load are skipped.
        if (!isInEditMode())
        {
            bTownHallDownLevel.setTextAppearance(context, R.style.UnitLevelText);
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/supercell_magic_webfont.ttf");
            bTownHallDownLevel.setTypeface(typeFace);
        }

        View.OnClickListener onClickBTownHallDownLevel = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.townhall_button_press));
                // Lowers the town hall level by one; any lower bound is up to
                // TownHallButton.setLevel.
                getTownHallButton().setLevel(getTownHallButton().getLevel()-1);
            }
        };

        // The same click listener serves both views, so a tap on the button or on its surrounding
        // panel has the same effect, and the press animation plays on whichever view was tapped.
        bTownHallDownLevel.setOnClickListener(onClickBTownHallDownLevel);
        bTownHallDownLevelPanel.setOnClickListener(onClickBTownHallDownLevel);
    }

    /**
     * Layout in which this panel's controls are looked up.
     */
    @Override
    public int getRootViewId() {
        return R.layout.buildings_levels_panel;
    }

    /**
     * Replaces any earlier listener; null turns the notification off.
     */
    public void setOnChangeLaboratoryLevelListener(onChangeIntListener listener) {
        onChangeLaboratoryLevelListener = listener;
    }

    public TownHallButton getTownHallButton() {
        return townHallButton;
    }

    public void setTownHallButton(TownHallButton townHallButton) {
        this.townHallButton = townHallButton;
    }

    /**
     * Maps a Build value to its button. A Build not listed here gives null, and a null build
     * throws NullPointerException at the switch.
     */
    public ArmyBuildingButton getArmyBuildingButton(ArmyBuildingButton.Build build) {
       ArmyBuildingButton building  = null;
        switch (build) {
            case Barracks:
                building = getBarracksButton();
                break;
            case BarracksDark:
                building = getBarracksDarkButton();
                break;
            case SpellFactory:
                building = getSpellFactoryButton();
                break;
            case SpellFactoryDark:
                building = getSpellFactoryDarkButton();
                break;
            case Laboratory:
                building = getLaboratoryButton();
                break;
        }
        return building;
    }

    public ArmyBuildingButton getBarracksButton() {
        return barracksButton;
    }

    public void setBarracksButton(ArmyBuildingButton barracksButton) {
        this.barracksButton = barracksButton;
    }

    public ArmyBuildingButton getBarracksDarkButton() {
        return barracksDarkButton;
    }

    public void setBarracksDarkButton(ArmyBuildingButton barracksDarkButton) {
        this.barracksDarkButton = barracksDarkButton;
    }

    public ArmyBuildingButton getSpellFactoryButton() {
        return spellFactoryButton;
    }

    public void setSpellFactoryButton(ArmyBuildingButton spellFactoryButton) {
        this.spellFactoryButton = spellFactoryButton;
    }

    public ArmyBuildingButton getSpellFactoryDarkButton() {
        return spellFactoryDarkButton;
    }

    public void setSpellFactoryDarkButton(ArmyBuildingButton spellFactoryDarkButton) {
        this.spellFactoryDarkButton = spellFactoryDarkButton;
    }

    public ArmyBuildingButton getLaboratoryButton() {
        return laboratoryButton;
    }

    public void setLaboratoryButton(ArmyBuildingButton laboratoryButton) {
        this.laboratoryButton = laboratoryButton;
    }
}
