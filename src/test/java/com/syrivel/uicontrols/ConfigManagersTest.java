/*
 * Unit tests for the two static config managers: the town hall tables read at their first and last
 * levels, user levels kept per building and town hall level, and how many units each building
 * level unlocks. The managers keep static state, so each test sets every level it reads before
 * asserting, and those settings can stay in place for later tests in the same run.
 */
package com.syrivel.uicontrols;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrivel.uicontrols.Implementation.ConfigArmyAvailableManager;
import com.syrivel.uicontrols.Implementation.ConfigTownHallLevelsManager;
import com.syrivel.uicontrols.UI.Buttons.ArmyBuildingButton.Build;
import com.syrivel.uicontrols.UI.Buttons.UnitButton.Unit;
import com.syrivel.uicontrols.UI.UnitLimitCounters;

import org.junit.Test;

public class ConfigManagersTest {

    @Test
    public void townHallTablesAtTheirEdges() {
        // Town hall 1 reads index 0 of every table: barracks 3, laboratory 0, troop housing 20,
        // spell housing 0.
        ConfigTownHallLevelsManager.LevelManager.setTownHallLevel(1);
        assertEquals(3, ConfigTownHallLevelsManager.LevelManager.getBuildMaxLevel(Build.Barracks));
        assertEquals(0, ConfigTownHallLevelsManager.LevelManager.getBuildMaxLevel(Build.Laboratory));
        assertEquals(20, ConfigTownHallLevelsManager.LevelManager.getUnitTrainLimit(UnitLimitCounters.Unit.Troops));
        assertEquals(0, ConfigTownHallLevelsManager.LevelManager.getUnitTrainLimit(UnitLimitCounters.Unit.Spells));

        // Town hall 12 reads index 11, the last entry of each table.
        ConfigTownHallLevelsManager.LevelManager.setTownHallLevel(12);
        assertEquals(13, ConfigTownHallLevelsManager.LevelManager.getBuildMaxLevel(Build.Barracks));
        assertEquals(7, ConfigTownHallLevelsManager.LevelManager.getBuildMaxLevel(Build.BarracksDark));
        assertEquals(5, ConfigTownHallLevelsManager.LevelManager.getBuildMaxLevel(Build.SpellFactory));
        assertEquals(4, ConfigTownHallLevelsManager.LevelManager.getBuildMaxLevel(Build.SpellFactoryDark));
        assertEquals(10, ConfigTownHallLevelsManager.LevelManager.getBuildMaxLevel(Build.Laboratory));
        assertEquals(280, ConfigTownHallLevelsManager.LevelManager.getUnitTrainLimit(UnitLimitCounters.Unit.Troops));
        assertEquals(11, ConfigTownHallLevelsManager.LevelManager.getUnitTrainLimit(UnitLimitCounters.Unit.Spells));

        // user levels are kept per building and town hall level
        assertEquals(-1, ConfigTownHallLevelsManager.LevelManager.getArmyBuildingUserLevel(Build.SpellFactoryDark, 9));
        // A stored 0 must read back as 0, not as the -1 meaning nothing stored, and must not show
        // up for town hall 10 or for another building.
        ConfigTownHallLevelsManager.LevelManager.setArmyBuildingUserLevel(Build.SpellFactoryDark, 9, 0);
        assertEquals(0, ConfigTownHallLevelsManager.LevelManager.getArmyBuildingUserLevel(Build.SpellFactoryDark, 9));
        assertEquals(-1, ConfigTownHallLevelsManager.LevelManager.getArmyBuildingUserLevel(Build.SpellFactoryDark, 10));
        assertEquals(-1, ConfigTownHallLevelsManager.LevelManager.getArmyBuildingUserLevel(Build.SpellFactory, 9));
    }

    @Test
    public void buildingLevelsUnlockUnitsInOrder() {
        // Level 0 reads an unlock count of 0, so the result is an empty array, not null.
        ConfigArmyAvailableManager.Manager.setBuildLevel(Build.Barracks, 0);
        assertEquals(0, ConfigArmyAvailableManager.Manager.getArmyBuildEnableUnits(Build.Barracks).length);
        // Level 13 is the last index of the barracks count table and copies all 13 troops,
        // ElectroDragon last.
        ConfigArmyAvailableManager.Manager.setBuildLevel(Build.Barracks, 13);
        Unit[] troops = ConfigArmyAvailableManager.Manager.getArmyBuildEnableUnits(Build.Barracks);
        assertEquals(13, troops.length);
        assertEquals(Unit.ElectroDragon, troops[12]);

        // Spell factory level 4 reads count 5, the one step that unlocks two spells at once.
        ConfigArmyAvailableManager.Manager.setBuildLevel(Build.SpellFactory, 4);
        assertArrayEquals(new Unit[]{Unit.LightningSpell, Unit.HealingSpell, Unit.RageSpell, Unit.JumpSpell, Unit.FreezeSpell},
                ConfigArmyAvailableManager.Manager.getArmyBuildEnableUnits(Build.SpellFactory));
        // Level 5 reads count 6, so CloneSpell sits at index 5.
        ConfigArmyAvailableManager.Manager.setBuildLevel(Build.SpellFactory, 5);
        assertEquals(Unit.CloneSpell, ConfigArmyAvailableManager.Manager.getArmyBuildEnableUnits(Build.SpellFactory)[5]);

        ConfigArmyAvailableManager.Manager.setBuildLevel(Build.BarracksDark, 7);
        assertEquals(Unit.Bowler, ConfigArmyAvailableManager.Manager.getArmyBuildEnableUnits(Build.BarracksDark)[6]);
        ConfigArmyAvailableManager.Manager.setBuildLevel(Build.SpellFactoryDark, 4);
        assertEquals(Unit.SkeletonSpell, ConfigArmyAvailableManager.Manager.getArmyBuildEnableUnits(Build.SpellFactoryDark)[3]);
        // The laboratory has no unit list, so the lookup returns null before any level is read.
        assertNull(ConfigArmyAvailableManager.Manager.getArmyBuildEnableUnits(Build.Laboratory));
    }
}
