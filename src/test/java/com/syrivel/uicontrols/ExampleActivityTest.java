/*
 * Drives ExampleActivity through its lifecycle: a first start with nothing saved shows UnitsTabs
 * at town hall 1 on the levels tab, and a pause after changes saves them so that a new activity
 * restores the tab, building levels, unit levels and training counts.
 */
package com.syrivel.uicontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syrivel.uicontrols.UI.Buttons.UnitButton;
import com.syrivel.uicontrols.UI.Panels.BuildingsLevelsPanel;
import com.syrivel.uicontrols.UI.UnitsTabs;

import org.junit.Test;

public class ExampleActivityTest extends UnitsTabsTestCase {

    @Test
    public void startShowsUnitsTabsWithItsFiveTabs() {
        start();

        // The two arrays are parallel: each tab button id pairs with the label at the same index.
        int[] tabIds = {R.id.bTabConfigLevels, R.id.bTabTroops, R.id.bTabTroopsDark, R.id.bTabSpells, R.id.bTabSpellsDark};
        String[] labels = {"Levels", "Troops", "Dark troops", "Spells", "Dark spells"};
        for (int i = 0; i < tabIds.length; i++)
            assertEquals(labels[i], ((Button) tabs.findViewById(tabIds[i])).getText().toString());
        // load() with nothing saved opens the levels tab at town hall 1
        assertEquals(0, tabs.getSelectedTab());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.configLevels).getVisibility());
        assertEquals("1", text(tabs.getConfigLevelsPanel().getTownHallButton(), R.id.tvLevel));
        // Town hall 1 reads the first troop housing entry, 20.
        assertEquals("20", text(tabs.findViewById(R.id.troopsUnitsLimits), R.id.tvMaxCounterLimit));
        // 13 and 4 match the lengths of the barracks and dark spell factory unit lists in
        // ConfigArmyAvailableManager.
        assertEquals(13, tabs.getTroopUnitPanel().getUnitButtons().size());
        assertEquals(4, tabs.getSpellsDarkUnitPanel().getUnitButtons().size());
        assertEquals("Edit levels", text(tabs.getTroopUnitPanel(), R.id.tvText));
        // The troop panel starts in Cost mode, so its toggle offers Edit levels.
        assertEquals(UnitButton.Mode.Cost, tabs.getTroopUnitPanel().getMode());
    }

    @Test
    public void pauseSavesAndANewActivityLoadsItBack() {
        BuildingsLevelsPanel levels = start().getConfigLevelsPanel();
        // These levels are the ones the restarted activity must show again.
        clickTo(levels.getTownHallButton(), 3);
        clickTo(levels.getBarracksButton(), 2);
        clickTo(levels.getLaboratoryButton(), 1);
        tabs.selectTab(1);
        UnitButton barbarian = tabs.getTroopUnitPanel().getUnitButton(UnitButton.Unit.Barbarian);
        // In edit-levels mode the tap raises the barbarian to level 2; after leaving the mode the
        // next tap trains one.
        click(tabs.getTroopUnitPanel().findViewById(R.id.bEditLevels));
        tap(barbarian.findViewById(R.id.pContent));
        click(tabs.getTroopUnitPanel().findViewById(R.id.bEditLevels));
        tap(barbarian.findViewById(R.id.pContent));
        UnitButton archer = tabs.getTroopUnitPanel().getUnitButton(UnitButton.Unit.Archer);
        tap(archer.findViewById(R.id.pContent));
        tap(archer.findViewById(R.id.pContent));
        // Pausing runs onPause, which saves the tabs.
        controller.pause();

        UnitsTabs first = tabs;
        start();
        // The new tabs object differs from the first, so every value below comes from what was
        // saved.
        assertNotSame(first, tabs);
        levels = tabs.getConfigLevelsPanel();
        assertEquals(1, tabs.getSelectedTab());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.troops).getVisibility());
        assertEquals("3", text(levels.getTownHallButton(), R.id.tvLevel));
        assertEquals("2", text(levels.getBarracksButton(), R.id.tvLevel));
        assertEquals(1, levels.getLaboratoryButton().getLevel());
        barbarian = tabs.getTroopUnitPanel().getUnitButton(UnitButton.Unit.Barbarian);
        assertEquals("2", text(barbarian, R.id.tvLevel));
        assertEquals(1, barbarian.getTrainCounter());
        assertEquals(2, tabs.getTroopUnitPanel().getUnitButton(UnitButton.Unit.Archer).getTrainCounter());
        // One barbarian and two archers give two copies, one per unit type.
        assertEquals(2, ((ViewGroup) tabs.findViewById(R.id.troopsTrainPanel)).getChildCount());
        // 140 is the total elixir of the restored training: one level 2 barbarian plus two
        // archers.
        assertEquals("140", text(tabs.getCostCounterElixir(), R.id.tvElixir));
        assertEquals("3", text(tabs.findViewById(R.id.troopsUnitsLimits), R.id.tvActualCounterLimit));
    }
}
