package com.syrivel.uicontrols.Implementation;

import com.syrivel.uicontrols.UI.Buttons.ArmyBuildingButton.Build;
import com.syrivel.uicontrols.UI.Buttons.UnitButton.Unit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only the nested Manager, where all state lives as static fields.
 */
public class ConfigArmyAvailableManager {

    /**
     * Static tables per army building: its units in the order they unlock, and how many of them
     * each building level unlocks. They are filled once when the class loads. After that, only the
     * stored building levels change, through setBuildLevel.
     */
    public static class Manager {

        /**
         * The stored level of each building. A building with no stored level reads as level 0.
         */
        private static Map<Build, Integer> buildLevelMap = new HashMap<>();

        private static Map<Build, Unit[]> buildUnitsMap = new HashMap<>();

        /**
         * The index is a building level, the value the number of its units that level unlocks.
         */
        private static Map<Build, int[]> buildUnlockCountMap = new HashMap<>();

        static {

            // Must stay below the map field declarations, as in ConfigUnitLevelCostManager.
            init();
        }

        private static void init() {

            buildUnitsMap.put(Build.Barracks, new Unit[]{Unit.Barbarian, Unit.Archer, Unit.Giant, Unit.Goblin,
                    Unit.WallBreaker, Unit.Balloon, Unit.Wizard, Unit.Healer, Unit.Dragon, Unit.PEKKA,
                    Unit.BabyDragon, Unit.Miner, Unit.ElectroDragon});
            buildUnlockCountMap.put(Build.Barracks, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13});

            buildUnitsMap.put(Build.BarracksDark, new Unit[]{Unit.Minion, Unit.HogRider, Unit.Valkyrie, Unit.Golem,
                    Unit.Witch, Unit.LavaHound, Unit.Bowler});
            buildUnlockCountMap.put(Build.BarracksDark, new int[]{0, 1, 2, 3, 4, 5, 6, 7});

            // Level 4 unlocks both Jump and Freeze.
            buildUnitsMap.put(Build.SpellFactory, new Unit[]{Unit.LightningSpell, Unit.HealingSpell, Unit.RageSpell,
                    Unit.JumpSpell, Unit.FreezeSpell, Unit.CloneSpell});
            buildUnlockCountMap.put(Build.SpellFactory, new int[]{0, 1, 2, 3, 5, 6});

            buildUnitsMap.put(Build.SpellFactoryDark, new Unit[]{Unit.PoisonSpell, Unit.EarthquakeSpell,
                    Unit.HasteSpell, Unit.SkeletonSpell});
            buildUnlockCountMap.put(Build.SpellFactoryDark, new int[]{0, 1, 2, 3, 4});
        }

        public static void setBuildLevel(Build build, int level) {

            buildLevelMap.put(build, level);
        }

        /**
         * Units unlocked by the building's stored level. A building that unlocks no units, such as
         * the laboratory, gives null.
         */
        public static Unit[] getArmyBuildEnableUnits(Build build) {

            Unit[] units = buildUnitsMap.get(build);
            if (units == null) return null;

            int level = buildLevelMap.containsKey(build) ? buildLevelMap.get(build) : 0;

            return Arrays.copyOf(units, buildUnlockCountMap.get(build)[level]);
        }
    }
}
