package com.syrivel.uicontrols.Implementation;

import com.syrivel.uicontrols.UI.Buttons.ArmyBuildingButton.Build;
import com.syrivel.uicontrols.UI.UnitLimitCounters;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only the nested LevelManager, where all state lives as static fields.
 */
public class ConfigTownHallLevelsManager {

    /**
     * Static tables per town hall level 1..12: each army building's max level and the troop and
     * spell housing limits. They are filled once when the class loads. The user's level per
     * building and town hall level is kept beside them.
     */
    public static class LevelManager {

        /**
         * The getters read the tables at this town hall level.
         */
        private static int townHallLevel = 1;

        /**
         * Index 0 holds town hall level 1 and index 11 town hall level 12.
         */
        private static Map<Build, int[]> buildMaxLevelMap = new HashMap<>();
        private static Map<UnitLimitCounters.Unit, int[]> unitTrainLimitMap = new HashMap<>();

        /**
         * Per building, the key is a town hall level and the value the level the user chose there.
         */
        private static Map<Build, Map<Integer, Integer>> armyBuildingUserLevelMap = new HashMap<>();

        static {

            // Must stay below the map field declarations, as in ConfigUnitLevelCostManager.
            init();
        }

        private static void init() {

            buildMaxLevelMap.put(Build.Barracks,         new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 12, 13});
            buildMaxLevelMap.put(Build.BarracksDark,     new int[]{0, 0, 0, 0, 0, 0, 2, 4, 6, 7, 7, 7});
            buildMaxLevelMap.put(Build.SpellFactory,     new int[]{0, 0, 0, 0, 1, 2, 3, 3, 4, 5, 5, 5});
            buildMaxLevelMap.put(Build.SpellFactoryDark, new int[]{0, 0, 0, 0, 0, 0, 0, 2, 4, 4, 4, 4});
            buildMaxLevelMap.put(Build.Laboratory,       new int[]{0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10});

            unitTrainLimitMap.put(UnitLimitCounters.Unit.Troops, new int[]{20, 30, 70, 80, 135, 150, 200, 200, 220, 240, 260, 280});
            unitTrainLimitMap.put(UnitLimitCounters.Unit.Spells, new int[]{0, 0, 0, 0, 2, 4, 6, 7, 9, 10, 11, 11});

            for (Build build : Build.values())
                armyBuildingUserLevelMap.put(build, new HashMap<Integer, Integer>());
        }

        public static void setTownHallLevel(int townHallLevel) {

            LevelManager.townHallLevel = townHallLevel;
        }

        /**
         * Max level of the building at the town hall level set last.
         */
        public static int getBuildMaxLevel(Build build) {

            return buildMaxLevelMap.get(build)[townHallLevel - 1];
        }

        /**
         * Housing limit of troops or spells at the town hall level set last.
         */
        public static int getUnitTrainLimit(UnitLimitCounters.Unit unit) {

            return unitTrainLimitMap.get(unit)[townHallLevel - 1];
        }

        public static void setArmyBuildingUserLevel(Build build, int townHallLevel, int level) {

            armyBuildingUserLevelMap.get(build).put(townHallLevel, level);
        }

        /**
         * Returns -1 while no level was stored for this building and town hall level.
         */
        public static int getArmyBuildingUserLevel(Build build, int townHallLevel) {

            Map<Integer, Integer> userLevelMap = armyBuildingUserLevelMap.get(build);

            return userLevelMap.containsKey(townHallLevel) ? userLevelMap.get(townHallLevel) : -1;
        }
    }
}
