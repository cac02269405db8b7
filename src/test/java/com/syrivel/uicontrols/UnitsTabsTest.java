/*
 * Robolectric tests of the full UnitsTabs screen: town hall and building levels set through the
 * levels panel, how they cap buildings, unlock units and set housing limits, and how taps,
 * edit-levels mode, training copies and tab switches update counters and totals. Each test starts
 * a new screen at the town hall level it needs, because the config managers behind it keep static
 * state between tests.
 */
package com.syrivel.uicontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivel.uicontrols.UI.Buttons.ArmyBuildingButton;
import com.syrivel.uicontrols.UI.Buttons.TownHallButton;
import com.syrivel.uicontrols.UI.Buttons.UnitButton;
import com.syrivel.uicontrols.UI.Panels.BuildingsLevelsPanel;
import com.syrivel.uicontrols.UI.Panels.UnitTrainPanel;
import com.syrivel.uicontrols.UI.Panels.UnitsPanel;

import org.junit.Test;

public class UnitsTabsTest extends UnitsTabsTestCase {

    private BuildingsLevelsPanel levels;
    private TownHallButton townHall;

    /**
     * Starts a screen, keeps its levels panel and town hall button, and clicks the town hall up to
     * the given level.
     */
    private void startAtTownHall(int level) {
        start();
        levels = tabs.getConfigLevelsPanel();
        townHall = levels.getTownHallButton();
        clickTo(townHall, level);
    }

    /**
     * Resource id the view's background was created from, read through Robolectric's shadow.
     */
    private static int resId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Looks the button up in whichever panel holds that unit, so troops and spells share one
     * helper.
     */
    private UnitButton unit(UnitButton.Unit unit) {
        return tabs.getUnitPanel(unit).getUnitButton(unit);
    }

    private void tapUnit(UnitButton.Unit unit) {
        tap(unit(unit).findViewById(R.id.pContent));
    }

    /**
     * Trained copies of troops and spells alike land in this panel, as the last test shows with a
     * spell at index 2.
     */
    private ViewGroup trainPanel() {
        return tabs.findViewById(R.id.troopsTrainPanel);
    }

    private UnitButton copy(int index) {
        return (UnitButton) trainPanel().getChildAt(index);
    }

    private String counter(int counterId, int textId) {
        return text(tabs.findViewById(counterId), textId);
    }

    @Test
    public void townHallLevelSetsBuildingsAndHousingLimits() {
        startAtTownHall(1);
        // The dark barracks max at town hall 1 is 0, and the button is hidden.
        assertEquals(View.GONE, levels.getBarracksDarkButton().getVisibility());

        clickTo(townHall, 7);
        assertEquals("7", text(townHall, R.id.tvLevel));
        assertEquals(R.drawable.town_hall_7, resId(townHall.pContent));
        // Town hall 7 reads index 6: barracks 9, dark barracks 2, dark spell factory 0 so it stays
        // hidden, housing 200 troops and 6 spells.
        assertEquals(9, levels.getBarracksButton().getMaxLevel());
        assertEquals(2, levels.getBarracksDarkButton().getMaxLevel());
        assertEquals(View.VISIBLE, levels.getBarracksDarkButton().getVisibility());
        assertEquals(View.GONE, levels.getSpellFactoryDarkButton().getVisibility());
        assertEquals("200", counter(R.id.troopsUnitsLimits, R.id.tvMaxCounterLimit));
        assertEquals("6", counter(R.id.spellsUnitsLimits, R.id.tvMaxCounterLimit));

        // town hall 6 caps the barracks at 8; back at 7 the chosen 9 comes back
        clickTo(levels.getBarracksButton(), 9);
        levels.findViewById(R.id.bTownHallDownLevel).performClick();
        // The down click animates, so the looper is drained before levels are read; town hall 6
        // reads barracks 8 and troop housing 150.
        idle();
        assertEquals(6, townHall.getLevel());
        assertEquals(8, levels.getBarracksButton().getLevel());
        assertEquals("150", counter(R.id.troopsUnitsLimits, R.id.tvMaxCounterLimit));
        click(townHall);
        assertEquals(9, levels.getBarracksButton().getLevel());

        // a second step down while the first hide still runs hides the dark barracks too
        click(townHall);
        levels.findViewById(R.id.bTownHallDownLevel).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        levels.findViewById(R.id.bTownHallDownLevel).performClick();
        idle();
        assertEquals(View.GONE, levels.getSpellFactoryDarkButton().getVisibility());
        assertEquals(View.GONE, levels.getBarracksDarkButton().getVisibility());

        // the cap on the way down keeps the level chosen at town hall 6
        clickTo(levels.getBarracksButton(), 2);
        // Trace: barracks 2 at town hall 5, up to 6, back down to 5; the level read must still be
        // 2.
        click(townHall);
        levels.findViewById(R.id.bTownHallDownLevel).performClick();
        idle();
        assertEquals(2, levels.getBarracksButton().getLevel());
    }

    @Test
    public void levelButtonsStayInTheirRanges() {
        startAtTownHall(12);
        click(townHall);
        // A click at 12, the last table level, leaves the town hall at 12.
        assertEquals(12, townHall.getLevel());
        assertEquals(R.drawable.town_hall_12_5, resId(townHall.pContent));
        // Twelve down clicks from 12 stop at 1, the lowest level.
        for (int i = 0; i < 12; i++)
            levels.findViewById(R.id.bTownHallDownLevelPanel).performClick();
        idle();
        assertEquals(1, townHall.getLevel());

        ArmyBuildingButton barracks = levels.getBarracksButton();
        clickTo(barracks, 3);
        click(barracks);
        // Barracks max at town hall 1 is 3, so a click at 3 wraps to 0.
        assertEquals(0, barracks.getLevel());
        assertEquals("0", text(barracks, R.id.tvLevel));
        assertEquals(R.drawable.barrack_0, resId(barracks.findViewById(R.id.pContent)));

        // a build with fewer images keeps its last one past them
        ArmyBuildingButton darkFactory = new ArmyBuildingButton(controller.get());
        // Max 8 is set by hand, above the 4 the tables allow, so levels past the last image are
        // reachable.
        darkFactory.setMaxLevel(8);
        darkFactory.setBuild(ArmyBuildingButton.Build.SpellFactoryDark);
        clickTo(darkFactory, 5);
        assertEquals(R.drawable.spell_factory_dark_4, resId(darkFactory.findViewById(R.id.pContent)));
    }

    @Test
    public void buildingLevelsEnableUnitsAndLaboratorySetsTheirMaxLevel() {
        startAtTownHall(4);
        ArmyBuildingButton barracks = levels.getBarracksButton();
        clickTo(barracks, 3);
        assertEquals(R.drawable.barrack_3, resId(barracks.findViewById(R.id.pContent)));
        for (UnitButton button : tabs.getTroopUnitPanel().getUnitButtons())
            assertEquals(button.getUnitType().ordinal() < 3, button.isEnable());

        UnitButton goblin = unit(UnitButton.Unit.Goblin);
        // A disabled unit shows its disabled picture, hides its cost and ignores taps in the
        // troops tab.
        assertEquals(R.drawable.disabled_unit_goblin, resId(goblin.findViewById(R.id.ivUnit)));
        assertEquals(View.GONE, goblin.findViewById(R.id.pCostPanel).getVisibility());
        tabs.selectTab(1);
        tap(goblin.findViewById(R.id.pContent));
        assertEquals(0, goblin.getTrainCounter());

        // the managers are static: another test may have left a laboratory level at town hall 4
        clickTo(levels.getLaboratoryButton(), 0);
        // At town hall 4 the laboratory max is 2; laboratory 0 gives barbarians max 1, laboratory
        // 2 gives troops 2 and lightning 3.
        assertEquals(1, unit(UnitButton.Unit.Barbarian).getMaxLevel());
        clickTo(levels.getLaboratoryButton(), 2);
        assertEquals(2, unit(UnitButton.Unit.Barbarian).getMaxLevel());
        assertEquals(2, unit(UnitButton.Unit.Giant).getMaxLevel());
        assertEquals(3, unit(UnitButton.Unit.LightningSpell).getMaxLevel());
    }

    @Test
    public void tappingUnitsTrainsThemAndTotalsTheirCost() {
        startAtTownHall(1);
        // Town hall 1 allows barracks 3: barbarian, archer and giant.
        clickTo(levels.getBarracksButton(), 3);
        tabs.selectTab(1);
        idle();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.tvHint).getVisibility());

        tapUnit(UnitButton.Unit.Giant);
        tapUnit(UnitButton.Unit.Barbarian);
        // Giant was tapped first yet the barbarian copy comes first, so copies are not ordered by
        // tap.
        assertEquals(UnitButton.Unit.Barbarian, copy(0).getUnitType());
        assertEquals(UnitButton.Unit.Giant, copy(1).getUnitType());
        // No dark unit is trained, so only the elixir arrow shows.
        assertEquals("275", counter(R.id.costCounterElixir, R.id.tvElixir));
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.ivElixirArrow).getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.ivDarkElixirArrow).getVisibility());
        assertEquals("6", counter(R.id.troopsUnitsLimits, R.id.tvActualCounterLimit));
        assertEquals(View.GONE, tabs.findViewById(R.id.tvHint).getVisibility());

        // held down: one at once, then at 400 ms and 450 ms
        press(unit(UnitButton.Unit.Barbarian).findViewById(R.id.pContent), 480);
        // From one barbarian, three more clicks make four; cost rises from 275 to 350, 75 for
        // three barbarians at 25 each, so the giant cost 250.
        assertEquals(4, unit(UnitButton.Unit.Barbarian).getTrainCounter());
        assertEquals("4x", text(copy(0), R.id.tvCounter));
        assertEquals("350", counter(R.id.costCounterElixir, R.id.tvElixir));

        TextView housing = tabs.findViewById(R.id.troopsUnitsLimits).findViewById(R.id.tvActualCounterLimit);
        assertEquals(Color.WHITE, housing.getCurrentTextColor());
        for (int i = 0; i < 3; i++)
            tapUnit(UnitButton.Unit.Giant);
        // Housing was 6 plus 3 barbarians, 9; three giants at 5 each make 24, above the town hall
        // 1 limit of 20, and the text colour changes from white.
        assertEquals("24", housing.getText().toString());
        assertEquals(0xFFFF1744, housing.getCurrentTextColor());
    }

    @Test
    public void editLevelsModeCyclesTheLevelAndTheCostFollows() {
        startAtTownHall(3);
        // Town hall 3 allows laboratory 1, which lets barbarians reach level 2.
        clickTo(levels.getLaboratoryButton(), 1);
        clickTo(levels.getBarracksButton(), 1);
        tabs.selectTab(1);
        UnitButton barbarian = unit(UnitButton.Unit.Barbarian);
        tap(barbarian.findViewById(R.id.pContent));

        UnitsPanel troops = tabs.getTroopUnitPanel();
        click(troops.findViewById(R.id.bEditLevels));
        assertEquals("Cost mode", text(troops, R.id.tvText));
        assertEquals(UnitButton.Mode.Level, barbarian.getMode());

        tap(barbarian.findViewById(R.id.pContent));
        // In Level mode a tap raises the level instead of training: the counter stays 1, cost goes
        // from 25 to 40, and the copy and total follow.
        assertEquals(1, barbarian.getTrainCounter());
        assertEquals("2", text(barbarian, R.id.tvLevel));
        assertEquals("40", text(barbarian, R.id.tvCost));
        assertEquals(2, copy(0).getLevel());
        assertEquals("40", counter(R.id.costCounterElixir, R.id.tvElixir));

        tap(barbarian.findViewById(R.id.pContent));
        // At its max of 2 the next tap wraps to level 1 and the total drops back to 25.
        assertEquals(1, barbarian.getLevel());
        assertEquals("25", counter(R.id.costCounterElixir, R.id.tvElixir));

        click(troops.findViewById(R.id.bEditLevels));
        assertEquals("Edit levels", text(troops, R.id.tvText));
        assertEquals(UnitButton.Mode.Cost, barbarian.getMode());
    }

    @Test
    public void trainingCopiesGiveUnitsBack() {
        startAtTownHall(1);
        clickTo(levels.getBarracksButton(), 3);
        tabs.selectTab(1);
        UnitButton barbarian = unit(UnitButton.Unit.Barbarian);
        tap(barbarian.findViewById(R.id.pContent));
        tap(barbarian.findViewById(R.id.pContent));

        tap(copy(0).findViewById(R.id.bDownTrainCounter));
        // The copy's down button lowers the original unit's counter; at 0 the copy leaves the
        // panel and the cost returns to 0.
        assertEquals(1, barbarian.getTrainCounter());
        assertEquals("1x", text(copy(0), R.id.tvCounter));
        tap(copy(0).findViewById(R.id.bDownTrainCounter));
        assertEquals(0, barbarian.getTrainCounter());
        assertEquals(0, trainPanel().getChildCount());
        assertEquals("0", counter(R.id.costCounterElixir, R.id.tvElixir));

        tap(barbarian.findViewById(R.id.pContent));
        tapUnit(UnitButton.Unit.Archer);
        click(tabs.findViewById(R.id.bEraseAll));
        // Erase all clears every copy and counter and brings the hint back.
        assertEquals(0, trainPanel().getChildCount());
        assertEquals(0, barbarian.getTrainCounter());
        assertEquals("0", counter(R.id.troopsUnitsLimits, R.id.tvActualCounterLimit));
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.tvHint).getVisibility());

        // a lower barracks disables the giant and takes its copy away
        UnitButton giant = unit(UnitButton.Unit.Giant);
        tap(giant.findViewById(R.id.pContent));
        clickTo(levels.getBarracksButton(), 2);
        // Barracks 2 no longer unlocks the giant, so disabling it zeroes its counter and removes
        // its copy.
        assertFalse(giant.isEnable());
        assertEquals(0, giant.getTrainCounter());
        assertEquals(0, trainPanel().getChildCount());
        assertEquals("0", counter(R.id.costCounterElixir, R.id.tvElixir));

        // a training panel alone recounts when a unit is disabled
        UnitTrainPanel alone = new UnitTrainPanel(controller.get());
        UnitButton lone = new UnitButton(controller.get());
        lone.setTrainCounter(2);
        alone.addUnitButton(lone);
        // A default UnitButton trained twice costs 50, and disabling it drops the panel total to 0
        // without the screen around it.
        assertEquals(50, alone.getTotalElixir());
        lone.setEnable(false);
        assertEquals(0, alone.getTotalElixir());
    }

    @Test
    public void tabsSwitchContentIconsAndModes() {
        startAtTownHall(1);
        click(tabs.getTroopUnitPanel().findViewById(R.id.bEditLevels));
        assertEquals(UnitButton.Mode.Level, tabs.getTroopUnitPanel().getMode());

        tabs.findViewById(R.id.bTabSpells).performClick();
        // The switch animates the new panel; after draining, only content index 3 is VISIBLE and
        // only the selected tab uses its active drawable.
        assertNotNull(tabs.getSpellsUnitPanel().getAnimation());
        idle();
        assertEquals(3, tabs.getSelectedTab());
        int[] contents = {R.id.configLevels, R.id.troops, R.id.troopsDark, R.id.spells, R.id.spellsDark};
        for (int i = 0; i < contents.length; i++)
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, tabs.findViewById(contents[i]).getVisibility());
        assertEquals(R.drawable.tab_spells, resId(tabs.findViewById(R.id.bTabSpells)));
        assertEquals(R.drawable.tab_spells_inactive, resId(tabs.findViewById(R.id.bTabSpellsDark)));
        assertEquals(R.drawable.tab_levels_inactive, resId(tabs.findViewById(R.id.bTabConfigLevels)));
        assertEquals(R.drawable.tab_sword_inactive, resId(tabs.findViewById(R.id.bTabTroops)));
        // Leaving the troops tab returns its panel from Level to Cost mode.
        assertEquals(UnitButton.Mode.Cost, tabs.getTroopUnitPanel().getMode());
        assertEquals("Edit levels", text(tabs.getTroopUnitPanel(), R.id.tvText));

        tabs.selectTab(0);
        assertEquals(0, tabs.getSelectedTab());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.configLevels).getVisibility());
        assertEquals(R.drawable.tab_levels, resId(tabs.findViewById(R.id.bTabConfigLevels)));
        tabs.selectTab(7);
        // Index 7 is outside the five tabs, so the selection stays at 0.
        assertEquals(0, tabs.getSelectedTab());
    }

    @Test
    public void darkElixirAndSpellsAreCountedApart() {
        startAtTownHall(7);
        clickTo(levels.getBarracksButton(), 1);
        clickTo(levels.getBarracksDarkButton(), 1);
        clickTo(levels.getSpellFactoryButton(), 1);
        tapUnit(UnitButton.Unit.Barbarian);
        tapUnit(UnitButton.Unit.Minion);
        tapUnit(UnitButton.Unit.LightningSpell);

        // Barbarian 25 plus lightning makes 15025 elixir; the minion is counted on its own as 6
        // dark elixir.
        assertEquals("15025", counter(R.id.costCounterElixir, R.id.tvElixir));
        assertEquals("6", counter(R.id.costCounterDarkElixir, R.id.tvElixir));
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.ivDarkElixirArrow).getVisibility());
        // Troop housing 3 holds barbarian and minion, while the spell counts apart as 2.
        assertEquals("3", counter(R.id.troopsUnitsLimits, R.id.tvActualCounterLimit));
        assertEquals("2", counter(R.id.spellsUnitsLimits, R.id.tvActualCounterLimit));
        assertEquals(3, trainPanel().getChildCount());
        // All three copies share one train panel, the spell last.
        assertEquals(UnitButton.Unit.LightningSpell, copy(2).getUnitType());
    }
}
