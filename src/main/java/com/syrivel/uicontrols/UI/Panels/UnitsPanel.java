/*
 * Shows up to thirteen unit buttons whose roster depends on a unit category read from XML, and
 * lets the user switch them between cost and level modes. Construction reads the category, finds
 * the buttons in the parent's root view, assigns unit types and hides unused slots, then attaches
 * counter listeners, in that order. Counter changes from visible buttons are forwarded to one
 * panel-level listener, and the edit-levels button flips the shared mode field and pushes it to
 * every visible button.
 */
package com.syrivel.uicontrols.UI.Panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syrivel.uicontrols.Implementation.ConfigUnitLevelCostManager;
import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.Buttons.TextButton;
import com.syrivel.uicontrols.UI.Buttons.UnitButton;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.onChangeIntListener;

import java.util.ArrayList;
import java.util.List;

public class UnitsPanel extends UnitPanel {
  private TextButton bEditLevels;

  public enum Unit {
    Troops, TroopsDark, Spells, SpellsDark
  }

  /**
   * Decides which roster initUnits applies; it is only read during construction, so changing it
   * later does not reassign or show or hide any button.
   */
  private Unit unitType = Unit.Troops;

  private UnitButton unitOne,
                     unitTwo,
                     unitThree,
                     unitFour,
                     unitFive,
                     unitSix,
                     unitSeven,
                     unitEight,
                     unitNine,
                     unitTeen,
                     unitElven,
                     unitTwelve,
                     unitThirteen;
  /**
   * Holds all thirteen slots in layout order, hidden or not; getUnitButton searches it whole,
   * while getUnitButtons filters it.
   */
  private List<UnitButton> unitButtons = new ArrayList<>();
  protected onChangeIntListener onChangeUnitButtonCounterListener;
  private UnitButton.Mode mode = UnitButton.Mode.Cost;

  public UnitsPanel(Context context) {
    super(context);
    init();
  }

  public UnitsPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are read before init because initUnits switches on the unit type; the
    // one-argument constructor skips this, so its panels stay Troops.
    initStyleProperties(attrs);
    init();
  }

  public UnitsPanel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initStyleProperties(attrs);
    init();
  }

  private void initStyleProperties(AttributeSet attrs) {
    attrsTypedArray = getContext()
       .obtainStyledAttributes(attrs, R.styleable.UnitsPanel);
    // A missing attribute falls back to Troops; any other string must match an enum name exactly,
    // since Enum.valueOf throws IllegalArgumentException otherwise, so "troopsDark" fails.
    this.setUnitType(attrsTypedArray
      .getString(R.styleable.UnitsPanel_unitsPanelUnitType) == null ?
        Unit.Troops :
        Unit.
          valueOf (attrsTypedArray
                    .getString(R.styleable.UnitsPanel_unitsPanelUnitType)));
    attrsTypedArray.recycle();
  }

  private void init() {
    // Buttons must be found before their types are set, and listeners are attached only to buttons
    // that initUnits leaves visible.
    initControls();
    initUnits();
    initUnitCountersListeners();
  }

  private void initControls() {
    unitOne = rootView.findViewById(R.id.unitOne);
    unitTwo = rootView.findViewById(R.id.unitTwo);
    unitThree = rootView.findViewById(R.id.unitThree);
    unitFour = rootView.findViewById(R.id.unitFour);
    unitFive = rootView.findViewById(R.id.unitFive);
    unitSix = rootView.findViewById(R.id.unitSix);
    unitSeven = rootView.findViewById(R.id.unitSeven);
    unitEight = rootView.findViewById(R.id.unitEight);
    unitNine = rootView.findViewById(R.id.unitNine);
    unitTeen = rootView.findViewById(R.id.unitTeen);
    unitElven = rootView.findViewById(R.id.unitEleven);
    unitTwelve = rootView.findViewById(R.id.unitTwelve);
    unitThirteen = rootView.findViewById(R.id.unitThirteen);
    unitButtons.add(unitOne);
    unitButtons.add(unitTwo);
    unitButtons.add(unitThree);
    unitButtons.add(unitFour);
    unitButtons.add(unitFive);
    unitButtons.add(unitSix);
    unitButtons.add(unitSeven);
    unitButtons.add(unitEight);
    unitButtons.add(unitNine);
    unitButtons.add(unitTeen);
    unitButtons.add(unitElven);
    unitButtons.add(unitTwelve);
    unitButtons.add(unitThirteen);

    bEditLevels = rootView.findViewById(R.id.bEditLevels);

    bEditLevels.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Toggles between Cost and Level; setMode then relabels this button and updates every
        // visible unit button.
        mode = mode == UnitButton.Mode.Cost ? UnitButton.Mode.
                                                            Level : UnitButton.Mode.Cost;
        setMode(mode);
      }
    });
  }

  private void initUnits() {
    switch (getUnitType()) {
      // Troops leaves every slot with the type and visibility given in the layout.
      case Troops:
        break;
      case TroopsDark:
        initUnitDark();
        break;
      case Spells:
        initSpells();
        break;
      case SpellsDark:
        initSpellsDark();
        break;
    }
  }

  /**
   * Fills seven slots (one to five, seven and eight) and removes the rest with GONE, which also
   * drops them from getUnitButtons.
   */
  private void initUnitDark() {
    unitOne.setUnitType(UnitButton.Unit.Minion);
    unitTwo.setUnitType(UnitButton.Unit.HogRider);
    unitThree.setUnitType(UnitButton.Unit.Valkyrie);
    unitFour.setUnitType(UnitButton.Unit.Golem);
    unitFive.setUnitType(UnitButton.Unit.Witch);
    unitSix.setVisibility(View.GONE);
    unitSeven.setUnitType(UnitButton.Unit.LavaHound);
    unitEight.setUnitType(UnitButton.Unit.Bowler);
    unitNine.setVisibility(View.GONE);
    unitTeen.setVisibility(View.GONE);
    unitElven.setVisibility(View.GONE);
    unitTwelve.setVisibility(View.GONE);
    unitThirteen.setVisibility(View.GONE);
  }

  /**
   * Uses slots one to five and seven; six and eight to thirteen are hidden.
   */
  private void initSpells() {
    unitOne.setUnitType(UnitButton.Unit.LightningSpell);
    unitTwo.setUnitType(UnitButton.Unit.HealingSpell);
    unitThree.setUnitType(UnitButton.Unit.RageSpell);
    unitFour.setUnitType(UnitButton.Unit.JumpSpell);
    unitFive.setUnitType(UnitButton.Unit.FreezeSpell);
    unitSix.setVisibility(View.GONE);
    unitSeven.setUnitType(UnitButton.Unit.CloneSpell);
    unitEight.setVisibility(View.GONE);
    unitNine.setVisibility(View.GONE);
    unitTeen.setVisibility(View.GONE);
    unitElven.setVisibility(View.GONE);
    unitTwelve.setVisibility(View.GONE);
    unitThirteen.setVisibility(View.GONE);
  }

  /**
   * Only the first four slots stay in use.
   */
  private void initSpellsDark() {
    unitOne.setUnitType(UnitButton.Unit.PoisonSpell);
    unitTwo.setUnitType(UnitButton.Unit.EarthquakeSpell);
    unitThree.setUnitType(UnitButton.Unit.HasteSpell);
    unitFour.setUnitType(UnitButton.Unit.SkeletonSpell);
    unitFive.setVisibility(View.GONE);
    unitSix.setVisibility(View.GONE);
    unitSeven.setVisibility(View.GONE);
    unitEight.setVisibility(View.GONE);
    unitNine.setVisibility(View.GONE);
    unitTeen.setVisibility(View.GONE);
    unitElven.setVisibility(View.GONE);
    unitTwelve.setVisibility(View.GONE);
    unitThirteen.setVisibility(View.GONE);
  }

  private void initUnitCountersListeners() {
    // getUnitButtons skips hidden slots, so a SpellsDark panel wires at most four buttons.
    for (UnitButton button : getUnitButtons()) {
      button.setOnChangeTrainCounterListener(new onChangeIntListener() {
        @Override
        public void onChangeValue(Object sender, int newValue) {
          // Checked at each event, so the panel listener may be set or replaced after
          // construction; until then counter changes are dropped.
          if (onChangeUnitButtonCounterListener != null) {
            onChangeUnitButtonCounterListener.onChangeValue(sender, newValue);
          }
        }
      });
    }
  }

  @Override
  public int getRootViewId() {
    return R.layout.units_panel;
  }

  public Unit getUnitType() {
    return unitType;
  }

  public void setUnitType(Unit unitType) {
    this.unitType = unitType;
  }

  public List<UnitButton> getUnitButtons() {
    // Builds a new list on every call, keeping only buttons whose visibility is exactly VISIBLE,
    // so both GONE and INVISIBLE slots are excluded.
    List<UnitButton> result = new ArrayList<>();
    for (UnitButton ub : unitButtons) {
      if (ub.getVisibility() == VISIBLE)
        result.add(ub);
    }
    return result;
  }

  public UnitButton getUnitButton(UnitButton.Unit buttonUnitType) {
    // Unlike getUnitButtons this also scans hidden slots, returning the first button with the
    // type, or null if none has it.
    for (UnitButton unitButton : unitButtons)
      if (unitButton.getUnitType() == buttonUnitType)
        return unitButton;
    return null;
  }

  public UnitButton.Mode getMode() {
    return mode;
  }

  public void setMode(UnitButton.Mode mode) {
    // Defaults updateUnits to true, as the edit-levels button uses.
    setMode(mode, true);
  }

  public void setMode(UnitButton.Mode mode, boolean updateUnits) {

    this.mode = mode;
    // The label names the mode a click will switch to: in Cost mode it reads EditLevels, in Level
    // mode CostMode.
    bEditLevels.setText(
      getResources().getString(mode == UnitButton.Mode.Cost ? R.string.EditLevels : R.string.CostMode));

    for (UnitButton ub : getUnitButtons()) {
      ub.setMode(mode, updateUnits);
    }
  }

  public void syncUnitsLevel() {
    for (UnitButton unitButton : getUnitButtons()) {
      // Each visible button gets the maximum level the config manager reports for its unit type.
      int maxLevel = ConfigUnitLevelCostManager.UnitCostManager
        .getUnitActualMaxLevel(unitButton.getUnitType());
      unitButton.setMaxLevel(maxLevel);
    }
  }

  public void setOnChangeUnitButtonCounterListener(onChangeIntListener listener) {
    onChangeUnitButtonCounterListener = listener;
  }
}
