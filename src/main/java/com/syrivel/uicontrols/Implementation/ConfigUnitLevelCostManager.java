/*
 * Holds fixed lookup tables, per unit kind, for the highest unit level each laboratory level
 * allows, the amount stored for each unit level, a training time and a housing space, and answers
 * queries against them through static methods. A static initializer fills every table once when
 * the nested class is initialized, so callers make no setup call. The only state that changes
 * after that is the shared laboratory level: setLaboratoryLevel writes it, and the two max-level
 * getters read it. Level and cost lookups return 0 when no entry exists. Training time and housing
 * space come from tables that hold an entry for every Unit constant.
 */
package com.syrivel.uicontrols.Implementation;

import com.syrivel.uicontrols.UI.Buttons.UnitButton.Unit;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves only as a container for the nested UnitCostManager and declares no members of its own.
 */
public class ConfigUnitLevelCostManager {

    /**
     * No instance is ever needed, because all tables and the laboratory level are static and
     * shared by every caller.
     */
    public static class UnitCostManager {

        /**
         * Key used to read each level map. Every level map defines keys 0 through 10, so any other
         * value makes both max-level getters return 0. It starts at 1.
         */
        private static int laboratoryLevel = 1;

        /**
         * Level maps, one per unit. The key is a laboratory level from 0 to 10, and the value is
         * the highest unit level reachable at it. In every table filled below, values never fall
         * as the key rises.
         */
        private static Map<Integer, Integer> barbarianLevelMap = new HashMap<>();
        private static Map<Integer, Integer> archerLevelMap = new HashMap<>();
        private static Map<Integer, Integer> giantLevelMap = new HashMap<>();
        private static Map<Integer, Integer> goblinLevelMap = new HashMap<>();
        private static Map<Integer, Integer> wallBreakerLevelMap = new HashMap<>();
        private static Map<Integer, Integer> balloonLevelMap = new HashMap<>();
        private static Map<Integer, Integer> wizardLevelMap = new HashMap<>();
        private static Map<Integer, Integer> healerLevelMap = new HashMap<>();
        private static Map<Integer, Integer> dragonLevelMap = new HashMap<>();
        private static Map<Integer, Integer> pekkaLevelMap = new HashMap<>();
        private static Map<Integer, Integer> babyDragonLevelMap = new HashMap<>();
        private static Map<Integer, Integer> minerLevelMap = new HashMap<>();
        private static Map<Integer, Integer> electroDragonLevelMap = new HashMap<>();

        /**
         * Cost maps, one per unit. The key is a unit level starting at 1, and the value is what
         * getUnitCost returns for it. Each map's keys run from 1 to that unit's level-map value at
         * key 10, for example 1 to 8 for Barbarian.
         */
        private static Map<Integer, Integer> barbarianCostMap = new HashMap<>();
        private static Map<Integer, Integer> archerCostMap = new HashMap<>();
        private static Map<Integer, Integer> giantCostMap = new HashMap<>();
        private static Map<Integer, Integer> goblinCostMap = new HashMap<>();
        private static Map<Integer, Integer> wallBreakerCostMap = new HashMap<>();
        private static Map<Integer, Integer> balloonCostMap = new HashMap<>();
        private static Map<Integer, Integer> wizardCostMap = new HashMap<>();
        private static Map<Integer, Integer> healerCostMap = new HashMap<>();
        private static Map<Integer, Integer> dragonCostMap = new HashMap<>();
        private static Map<Integer, Integer> pekkaCostMap = new HashMap<>();
        private static Map<Integer, Integer> babyDragonCostMap = new HashMap<>();
        private static Map<Integer, Integer> minerCostMap = new HashMap<>();
        private static Map<Integer, Integer> electroDragonCostMap = new HashMap<>();

        /**
         * Level and cost maps for the troop group filled by initDarkElixirTroopsLevelCostMaps,
         * keyed the same way as above.
         */
        private static Map<Integer, Integer> minionLevelMap = new HashMap<>();
        private static Map<Integer, Integer> hogRiderLevelMap = new HashMap<>();
        private static Map<Integer, Integer> valkyrieLevelMap = new HashMap<>();
        private static Map<Integer, Integer> golemLevelMap = new HashMap<>();
        private static Map<Integer, Integer> witchLevelMap = new HashMap<>();
        private static Map<Integer, Integer> lavaHoundLevelMap = new HashMap<>();
        private static Map<Integer, Integer> bowlerLevelMap = new HashMap<>();

        private static Map<Integer, Integer> minionCostMap = new HashMap<>();
        private static Map<Integer, Integer> hogRiderCostMap = new HashMap<>();
        private static Map<Integer, Integer> valkyrieCostMap = new HashMap<>();
        private static Map<Integer, Integer> golemCostMap = new HashMap<>();
        private static Map<Integer, Integer> witchCostMap = new HashMap<>();
        private static Map<Integer, Integer> lavaHoundCostMap = new HashMap<>();
        private static Map<Integer, Integer> bowlerCostMap = new HashMap<>();

        /**
         * Level and cost maps for the spell group filled by initElixirSpellsLevelCostMaps.
         */
        private static Map<Integer, Integer> lightningLevelMap = new HashMap<>();
        private static Map<Integer, Integer> healingLevelMap = new HashMap<>();
        private static Map<Integer, Integer> rageLevelMap = new HashMap<>();
        private static Map<Integer, Integer> jumpLevelMap = new HashMap<>();
        private static Map<Integer, Integer> freezeLevelMap = new HashMap<>();
        private static Map<Integer, Integer> cloneLevelMap = new HashMap<>();

        private static Map<Integer, Integer> lightningCostMap = new HashMap<>();
        private static Map<Integer, Integer> healingCostMap = new HashMap<>();
        private static Map<Integer, Integer> rageCostMap = new HashMap<>();
        private static Map<Integer, Integer> jumpCostMap = new HashMap<>();
        private static Map<Integer, Integer> freezeCostMap = new HashMap<>();
        private static Map<Integer, Integer> cloneCostMap = new HashMap<>();

        /**
         * Level and cost maps for the spell group filled by initDarkElixirSpellsLevelCostMaps.
         */
        private static Map<Integer, Integer> poisonLevelMap = new HashMap<>();
        private static Map<Integer, Integer> earthquakeLevelMap = new HashMap<>();
        private static Map<Integer, Integer> hasteLevelMap = new HashMap<>();
        private static Map<Integer, Integer> skeletonLevelMap = new HashMap<>();

        private static Map<Integer, Integer> poisonCostMap = new HashMap<>();
        private static Map<Integer, Integer> earthquakeCostMap = new HashMap<>();
        private static Map<Integer, Integer> hasteCostMap = new HashMap<>();
        private static Map<Integer, Integer> skeletonCostMap = new HashMap<>();

        /**
         * Indexes from a Unit constant to its level map and its cost map. They store references to
         * the same map objects as the fields above, so entries added to a per-unit map after
         * registration are visible through these indexes.
         */
        private static Map<Unit, Map<Integer, Integer>> unitTypesLevelMap = new HashMap<>();
        private static Map<Unit, Map<Integer, Integer>> unitTypesCostMap = new HashMap<>();
        /**
         * Training time and housing space per Unit. The loop in initUnitTrainTimesHouseSpaceMaps
         * fills both for every constant of Unit, which is why the getters below unbox without a
         * check.
         */
        private static Map<Unit, Integer> unitTypeTrainTimeMap = new HashMap<>();
        private static Map<Unit, Integer> unitTypeHouseSpaceMap = new HashMap<>();

        static {

            // Runs after the static field initializers only because it sits below them in the
            // source. Moved above them, init would find the maps still null, and class
            // initialization would fail.
            init();
        }

        /**
         * Registration runs before the per-unit maps are filled, and this works because the
         * indexes hold the same objects. The training-time and housing-space pass does not depend
         * on the other three steps.
         */
        private static void init() {

            initMapLevelsTypes();
            initMapsCostTypes();
            initLevelsCostMaps();
            initUnitTrainTimesHouseSpaceMaps();
        }

        /**
         * Delegates to the single registration step for level maps.
         */
        private static void initMapLevelsTypes() {

            initMapUnitLevelsTypes();
        }

        /**
         * Delegates to the single registration step for cost maps.
         */
        private static void initMapsCostTypes() {

            initMapUnitCostTypes();
        }

        /**
         * Fills the four groups. Each group writes only its own level and cost maps, so their
         * order does not change the result.
         */
        private static void initLevelsCostMaps() {

            initElixirTroopsLevelCostMaps();
            initDarkElixirTroopsLevelCostMaps();
            initElixirSpellsLevelCostMaps();
            initDarkElixirSpellsLevelCostMaps();
        }

        /**
         * Registers 30 level maps under their Unit constants. A Unit without an entry here gets 0
         * from both max-level getters.
         */
        private static void initMapUnitLevelsTypes() {

            unitTypesLevelMap.put(Unit.Barbarian, barbarianLevelMap);
            unitTypesLevelMap.put(Unit.Archer, archerLevelMap);
            unitTypesLevelMap.put(Unit.Giant, giantLevelMap);
            unitTypesLevelMap.put(Unit.Goblin, goblinLevelMap);
            unitTypesLevelMap.put(Unit.WallBreaker, wallBreakerLevelMap);
            unitTypesLevelMap.put(Unit.Balloon, balloonLevelMap);
            unitTypesLevelMap.put(Unit.Wizard, wizardLevelMap);
            unitTypesLevelMap.put(Unit.Healer, healerLevelMap);
            unitTypesLevelMap.put(Unit.Dragon, dragonLevelMap);
            unitTypesLevelMap.put(Unit.PEKKA, pekkaLevelMap);
            unitTypesLevelMap.put(Unit.BabyDragon, babyDragonLevelMap);
            unitTypesLevelMap.put(Unit.Miner, minerLevelMap);
            unitTypesLevelMap.put(Unit.ElectroDragon, electroDragonLevelMap);

            unitTypesLevelMap.put(Unit.Minion, minionLevelMap);
            unitTypesLevelMap.put(Unit.HogRider, hogRiderLevelMap);
            unitTypesLevelMap.put(Unit.Valkyrie, valkyrieLevelMap);
            unitTypesLevelMap.put(Unit.Golem, golemLevelMap);
            unitTypesLevelMap.put(Unit.Witch, witchLevelMap);
            unitTypesLevelMap.put(Unit.LavaHound, lavaHoundLevelMap);
            unitTypesLevelMap.put(Unit.Bowler, bowlerLevelMap);

            unitTypesLevelMap.put(Unit.LightningSpell, lightningLevelMap);
            unitTypesLevelMap.put(Unit.HealingSpell, healingLevelMap);
            unitTypesLevelMap.put(Unit.RageSpell, rageLevelMap);
            unitTypesLevelMap.put(Unit.JumpSpell, jumpLevelMap);
            unitTypesLevelMap.put(Unit.FreezeSpell, freezeLevelMap);
            unitTypesLevelMap.put(Unit.CloneSpell, cloneLevelMap);

            unitTypesLevelMap.put(Unit.PoisonSpell, poisonLevelMap);
            unitTypesLevelMap.put(Unit.EarthquakeSpell, earthquakeLevelMap);
            unitTypesLevelMap.put(Unit.HasteSpell, hasteLevelMap);
            unitTypesLevelMap.put(Unit.SkeletonSpell, skeletonLevelMap);
        }

        /**
         * Registers the matching cost maps under the same 30 constants. A Unit missing here makes
         * getUnitCost return 0 for every level.
         */
        private static void initMapUnitCostTypes() {

            unitTypesCostMap.put(Unit.Barbarian, barbarianCostMap);
            unitTypesCostMap.put(Unit.Archer, archerCostMap);
            unitTypesCostMap.put(Unit.Giant, giantCostMap);
            unitTypesCostMap.put(Unit.Goblin, goblinCostMap);
            unitTypesCostMap.put(Unit.WallBreaker, wallBreakerCostMap);
            unitTypesCostMap.put(Unit.Balloon, balloonCostMap);
            unitTypesCostMap.put(Unit.Wizard, wizardCostMap);
            unitTypesCostMap.put(Unit.Healer, healerCostMap);
            unitTypesCostMap.put(Unit.Dragon, dragonCostMap);
            unitTypesCostMap.put(Unit.PEKKA, pekkaCostMap);
            unitTypesCostMap.put(Unit.BabyDragon, babyDragonCostMap);
            unitTypesCostMap.put(Unit.Miner, minerCostMap);
            unitTypesCostMap.put(Unit.ElectroDragon, electroDragonCostMap);

            unitTypesCostMap.put(Unit.Minion, minionCostMap);
            unitTypesCostMap.put(Unit.HogRider, hogRiderCostMap);
            unitTypesCostMap.put(Unit.Valkyrie, valkyrieCostMap);
            unitTypesCostMap.put(Unit.Golem, golemCostMap);
            unitTypesCostMap.put(Unit.Witch, witchCostMap);
            unitTypesCostMap.put(Unit.LavaHound, lavaHoundCostMap);
            unitTypesCostMap.put(Unit.Bowler, bowlerCostMap);

            unitTypesCostMap.put(Unit.LightningSpell, lightningCostMap);
            unitTypesCostMap.put(Unit.HealingSpell, healingCostMap);
            unitTypesCostMap.put(Unit.RageSpell, rageCostMap);
            unitTypesCostMap.put(Unit.JumpSpell, jumpCostMap);
            unitTypesCostMap.put(Unit.FreezeSpell, freezeCostMap);
            unitTypesCostMap.put(Unit.CloneSpell, cloneCostMap);

            unitTypesCostMap.put(Unit.PoisonSpell, poisonCostMap);
            unitTypesCostMap.put(Unit.EarthquakeSpell, earthquakeCostMap);
            unitTypesCostMap.put(Unit.HasteSpell, hasteCostMap);
            unitTypesCostMap.put(Unit.SkeletonSpell, skeletonCostMap);
        }

        /**
         * Each block writes laboratory keys 0 to 10 into a level map and unit-level keys from 1
         * upward into a cost map. Level key n and cost key n sit together only for layout; the two
         * maps are read independently.
         */
        private static void initElixirTroopsLevelCostMaps() {

            // Laboratory level 0 still allows unit level 1, the value every level map stores at
            // key 0.
            barbarianLevelMap.put(0, 1);

            barbarianLevelMap.put(1, 2);
            barbarianCostMap.put(1, 25);

            barbarianLevelMap.put(2, 2);
            barbarianCostMap.put(2, 40);

            barbarianLevelMap.put(3, 3);
            barbarianCostMap.put(3, 60);

            barbarianLevelMap.put(4, 3);
            barbarianCostMap.put(4, 100);

            barbarianLevelMap.put(5, 4);
            barbarianCostMap.put(5, 150);

            barbarianLevelMap.put(6, 5);
            barbarianCostMap.put(6, 200);

            barbarianLevelMap.put(7, 6);
            barbarianCostMap.put(7, 250);

            barbarianLevelMap.put(8, 7);
            barbarianCostMap.put(8, 300);

            // Laboratory levels 9 and 10 both cap Barbarian at 8, and its cost map ends at key 8,
            // so getUnitCost(Barbarian, 9) returns 0.
            barbarianLevelMap.put(9, 8);

            barbarianLevelMap.put(10, 8);

            archerLevelMap.put(0, 1);

            archerLevelMap.put(1, 2);
            archerCostMap.put(1, 50);

            archerLevelMap.put(2, 2);
            archerCostMap.put(2, 80);

            archerLevelMap.put(3, 3);
            archerCostMap.put(3, 120);

            archerLevelMap.put(4, 3);
            archerCostMap.put(4, 200);

            archerLevelMap.put(5, 4);
            archerCostMap.put(5, 300);

            archerLevelMap.put(6, 5);
            archerCostMap.put(6, 400);

            archerLevelMap.put(7, 6);
            archerCostMap.put(7, 500);

            archerLevelMap.put(8, 7);
            archerCostMap.put(8, 600);

            archerLevelMap.put(9, 8);

            archerLevelMap.put(10, 8);

            // Laboratory levels 0 and 1 both give 1, so with the starting laboratory level of 1,
            // getUnitActualMaxLevel(Giant) returns 1.
            giantLevelMap.put(0, 1);

            giantLevelMap.put(1, 1);
            giantCostMap.put(1, 250);

            giantLevelMap.put(2, 2);
            giantCostMap.put(2, 750);

            giantLevelMap.put(3, 2);
            // getUnitCost(Giant, 3) returns this 1250, whatever the laboratory level is.
            giantCostMap.put(3, 1250);

            giantLevelMap.put(4, 3);
            giantCostMap.put(4, 1750);

            giantLevelMap.put(5, 4);
            giantCostMap.put(5, 2250);

            giantLevelMap.put(6, 5);
            giantCostMap.put(6, 3000);

            giantLevelMap.put(7, 6);
            giantCostMap.put(7, 3500);

            giantLevelMap.put(8, 7);
            giantCostMap.put(8, 4000);

            giantLevelMap.put(9, 8);
            giantCostMap.put(9, 4500);

            // Giant is the only troop in this group to reach 9, and its cost map ends at key 9, so
            // getUnitCost(Giant, 10) returns 0.
            giantLevelMap.put(10, 9);

            goblinLevelMap.put(0, 1);

            goblinLevelMap.put(1, 2);
            goblinCostMap.put(1, 25);

            goblinLevelMap.put(2, 2);
            goblinCostMap.put(2, 40);

            goblinLevelMap.put(3, 2);
            goblinCostMap.put(3, 60);

            goblinLevelMap.put(4, 3);
            goblinCostMap.put(4, 80);

            goblinLevelMap.put(5, 4);
            goblinCostMap.put(5, 100);

            goblinLevelMap.put(6, 5);
            goblinCostMap.put(6, 150);

            goblinLevelMap.put(7, 6);
            goblinCostMap.put(7, 200);

            // Laboratory levels 8 to 10 all cap Goblin at 7, matching its seven cost entries.
            goblinLevelMap.put(8, 7);

            goblinLevelMap.put(9, 7);

            goblinLevelMap.put(10, 7);

            wallBreakerLevelMap.put(0, 1);

            wallBreakerLevelMap.put(1, 2);
            wallBreakerCostMap.put(1, 1000);

            wallBreakerLevelMap.put(2, 2);
            wallBreakerCostMap.put(2, 1500);

            wallBreakerLevelMap.put(3, 2);
            wallBreakerCostMap.put(3, 2000);

            wallBreakerLevelMap.put(4, 3);
            wallBreakerCostMap.put(4, 2500);

            wallBreakerLevelMap.put(5, 4);
            wallBreakerCostMap.put(5, 3000);

            wallBreakerLevelMap.put(6, 5);
            wallBreakerCostMap.put(6, 3500);

            // Laboratory levels 6 and 7 both give 5, so a laboratory step can leave the cap
            // unchanged.
            wallBreakerLevelMap.put(7, 5);
            wallBreakerCostMap.put(7, 4000);

            wallBreakerLevelMap.put(8, 6);
            wallBreakerCostMap.put(8, 4500);

            wallBreakerLevelMap.put(9, 7);

            wallBreakerLevelMap.put(10, 8);

            balloonLevelMap.put(0, 1);

            balloonLevelMap.put(1, 1);
            balloonCostMap.put(1, 2000);

            balloonLevelMap.put(2, 2);
            balloonCostMap.put(2, 2500);

            balloonLevelMap.put(3, 2);
            balloonCostMap.put(3, 3000);

            balloonLevelMap.put(4, 3);
            balloonCostMap.put(4, 3500);

            balloonLevelMap.put(5, 4);
            balloonCostMap.put(5, 4000);

            balloonLevelMap.put(6, 5);
            balloonCostMap.put(6, 4500);

            balloonLevelMap.put(7, 6);
            balloonCostMap.put(7, 5000);

            balloonLevelMap.put(8, 6);
            balloonCostMap.put(8, 5500);

            balloonLevelMap.put(9, 7);

            balloonLevelMap.put(10, 8);

            wizardLevelMap.put(0, 1);

            wizardLevelMap.put(1, 1);
            wizardCostMap.put(1, 1500);

            wizardLevelMap.put(2, 1);
            wizardCostMap.put(2, 2000);

            wizardLevelMap.put(3, 2);
            wizardCostMap.put(3, 2500);

            wizardLevelMap.put(4, 3);
            wizardCostMap.put(4, 3000);

            wizardLevelMap.put(5, 4);
            wizardCostMap.put(5, 3500);

            wizardLevelMap.put(6, 5);
            wizardCostMap.put(6, 4000);

            wizardLevelMap.put(7, 6);
            wizardCostMap.put(7, 4500);

            wizardLevelMap.put(8, 7);
            wizardCostMap.put(8, 5000);

            wizardLevelMap.put(9, 8);
            wizardCostMap.put(9, 5500);

            wizardLevelMap.put(10, 9);

            // Healer stays at 1 through laboratory level 4. Its five cost entries stop at its
            // level-10 cap of 5.
            healerLevelMap.put(0, 1);

            healerLevelMap.put(1, 1);
            healerCostMap.put(1, 5000);

            healerLevelMap.put(2, 1);
            healerCostMap.put(2, 6000);

            healerLevelMap.put(3, 1);
            healerCostMap.put(3, 8000);

            healerLevelMap.put(4, 1);
            healerCostMap.put(4, 10000);

            healerLevelMap.put(5, 2);
            healerCostMap.put(5, 15000);

            healerLevelMap.put(6, 3);

            healerLevelMap.put(7, 4);

            healerLevelMap.put(8, 4);

            healerLevelMap.put(9, 5);

            healerLevelMap.put(10, 5);

            dragonLevelMap.put(0, 1);

            dragonLevelMap.put(1, 1);
            dragonCostMap.put(1, 18000);

            dragonLevelMap.put(2, 1);
            dragonCostMap.put(2, 20000);

            dragonLevelMap.put(3, 1);
            dragonCostMap.put(3, 22000);

            dragonLevelMap.put(4, 1);
            dragonCostMap.put(4, 24000);

            dragonLevelMap.put(5, 2);
            dragonCostMap.put(5, 26000);

            dragonLevelMap.put(6, 3);
            dragonCostMap.put(6, 28000);

            dragonLevelMap.put(7, 4);
            dragonCostMap.put(7, 30000);

            dragonLevelMap.put(8, 5);

            dragonLevelMap.put(9, 6);

            dragonLevelMap.put(10, 7);

            pekkaLevelMap.put(0, 1);

            pekkaLevelMap.put(1, 1);
            pekkaCostMap.put(1, 21000);

            pekkaLevelMap.put(2, 1);
            pekkaCostMap.put(2, 24000);

            pekkaLevelMap.put(3, 1);
            pekkaCostMap.put(3, 27000);

            pekkaLevelMap.put(4, 1);
            pekkaCostMap.put(4, 30000);

            pekkaLevelMap.put(5, 1);
            pekkaCostMap.put(5, 33000);

            // PEKKA jumps from 1 to 3 between laboratory levels 5 and 6, so the cap can rise by
            // more than one per laboratory step.
            pekkaLevelMap.put(6, 3);
            pekkaCostMap.put(6, 35000);

            pekkaLevelMap.put(7, 4);
            pekkaCostMap.put(7, 37000);

            pekkaLevelMap.put(8, 6);
            pekkaCostMap.put(8, 39000);

            pekkaLevelMap.put(9, 7);

            pekkaLevelMap.put(10, 8);

            babyDragonLevelMap.put(0, 1);

            babyDragonLevelMap.put(1, 1);
            babyDragonCostMap.put(1, 15000);

            babyDragonLevelMap.put(2, 1);
            babyDragonCostMap.put(2, 16000);

            babyDragonLevelMap.put(3, 1);
            babyDragonCostMap.put(3, 17000);

            babyDragonLevelMap.put(4, 1);
            babyDragonCostMap.put(4, 18000);

            babyDragonLevelMap.put(5, 1);
            babyDragonCostMap.put(5, 19000);

            babyDragonLevelMap.put(6, 1);
            babyDragonCostMap.put(6, 20000);

            // Baby Dragon leaves level 1 only at laboratory level 7, and its six cost entries
            // match its level-10 cap of 6.
            babyDragonLevelMap.put(7, 2);

            babyDragonLevelMap.put(8, 4);

            babyDragonLevelMap.put(9, 5);

            babyDragonLevelMap.put(10, 6);

            minerLevelMap.put(0, 1);

            minerLevelMap.put(1, 1);
            minerCostMap.put(1, 4200);

            minerLevelMap.put(2, 1);
            minerCostMap.put(2, 4800);

            minerLevelMap.put(3, 1);
            minerCostMap.put(3, 5200);

            minerLevelMap.put(4, 1);
            minerCostMap.put(4, 5600);

            minerLevelMap.put(5, 1);
            minerCostMap.put(5, 6000);

            minerLevelMap.put(6, 1);
            minerCostMap.put(6, 6400);

            minerLevelMap.put(7, 1);

            // Miner goes from 1 to 3 and then to 5 across laboratory levels 7 to 9.
            minerLevelMap.put(8, 3);

            minerLevelMap.put(9, 5);

            minerLevelMap.put(10, 6);

            // Electro Dragon stays at 1 for laboratory levels 0 through 8 and reaches only 3 at
            // level 10, matching its three cost entries.
            electroDragonLevelMap.put(0, 1);

            electroDragonLevelMap.put(1, 1);
            electroDragonCostMap.put(1, 36000);

            electroDragonLevelMap.put(2, 1);
            electroDragonCostMap.put(2, 40000);

            electroDragonLevelMap.put(3, 1);
            electroDragonCostMap.put(3, 44000);

            electroDragonLevelMap.put(4, 1);

            electroDragonLevelMap.put(5, 1);

            electroDragonLevelMap.put(6, 1);

            electroDragonLevelMap.put(7, 1);

            electroDragonLevelMap.put(8, 1);

            electroDragonLevelMap.put(9, 2);

            electroDragonLevelMap.put(10, 3);
        }

        /**
         * Same layout as the first troop group. The amounts here start much lower, at 6, and
         * getUnitCost returns them unchanged.
         */
        private static void initDarkElixirTroopsLevelCostMaps() {

            minionLevelMap.put(0, 1);

            minionLevelMap.put(1, 1);
            // Minion cost rises by exactly 1 per unit level, from 6 at level 1 to 13 at level 8.
            minionCostMap.put(1, 6);

            minionLevelMap.put(2, 1);
            minionCostMap.put(2, 7);

            minionLevelMap.put(3, 1);
            minionCostMap.put(3, 8);

            minionLevelMap.put(4, 1);
            minionCostMap.put(4, 9);

            minionLevelMap.put(5, 2);
            minionCostMap.put(5, 10);

            minionLevelMap.put(6, 4);
            minionCostMap.put(6, 11);

            minionLevelMap.put(7, 5);
            minionCostMap.put(7, 12);

            minionLevelMap.put(8, 6);
            minionCostMap.put(8, 13);

            minionLevelMap.put(9, 7);

            minionLevelMap.put(10, 8);

            hogRiderLevelMap.put(0, 1);

            hogRiderLevelMap.put(1, 1);
            hogRiderCostMap.put(1, 40);

            hogRiderLevelMap.put(2, 1);
            hogRiderCostMap.put(2, 45);

            hogRiderLevelMap.put(3, 1);
            hogRiderCostMap.put(3, 52);

            hogRiderLevelMap.put(4, 1);
            hogRiderCostMap.put(4, 58);

            hogRiderLevelMap.put(5, 2);
            hogRiderCostMap.put(5, 65);

            hogRiderLevelMap.put(6, 4);
            // Hog Rider's step grows from 7 to 25 here: 65 at level 5, then 90, 115 and 140.
            hogRiderCostMap.put(6, 90);

            hogRiderLevelMap.put(7, 5);
            hogRiderCostMap.put(7, 115);

            hogRiderLevelMap.put(8, 6);
            hogRiderCostMap.put(8, 140);

            hogRiderLevelMap.put(9, 7);

            hogRiderLevelMap.put(10, 8);

            valkyrieLevelMap.put(0, 1);

            valkyrieLevelMap.put(1, 1);
            valkyrieCostMap.put(1, 70);

            valkyrieLevelMap.put(2, 1);
            valkyrieCostMap.put(2, 100);

            valkyrieLevelMap.put(3, 1);
            valkyrieCostMap.put(3, 130);

            valkyrieLevelMap.put(4, 1);
            valkyrieCostMap.put(4, 160);

            valkyrieLevelMap.put(5, 1);
            valkyrieCostMap.put(5, 190);

            valkyrieLevelMap.put(6, 2);
            valkyrieCostMap.put(6, 220);

            valkyrieLevelMap.put(7, 4);
            valkyrieCostMap.put(7, 250);

            valkyrieLevelMap.put(8, 5);

            valkyrieLevelMap.put(9, 6);

            valkyrieLevelMap.put(10, 7);

            golemLevelMap.put(0, 1);

            golemLevelMap.put(1, 1);
            golemCostMap.put(1, 450);

            golemLevelMap.put(2, 1);
            golemCostMap.put(2, 525);

            golemLevelMap.put(3, 1);
            golemCostMap.put(3, 600);

            golemLevelMap.put(4, 1);
            golemCostMap.put(4, 675);

            golemLevelMap.put(5, 1);
            golemCostMap.put(5, 750);

            golemLevelMap.put(6, 2);
            golemCostMap.put(6, 825);

            golemLevelMap.put(7, 4);
            golemCostMap.put(7, 900);

            golemLevelMap.put(8, 5);
            golemCostMap.put(8, 975);

            golemLevelMap.put(9, 7);

            golemLevelMap.put(10, 8);

            // Witch reaches 4 only at laboratory level 10 and has four cost entries.
            witchLevelMap.put(0, 1);

            witchLevelMap.put(1, 1);
            witchCostMap.put(1, 250);

            witchLevelMap.put(2, 1);
            witchCostMap.put(2, 350);

            witchLevelMap.put(3, 1);
            witchCostMap.put(3, 450);

            witchLevelMap.put(4, 1);
            witchCostMap.put(4, 550);

            witchLevelMap.put(5, 1);

            witchLevelMap.put(6, 1);

            witchLevelMap.put(7, 2);

            witchLevelMap.put(8, 2);

            witchLevelMap.put(9, 3);

            witchLevelMap.put(10, 4);

            lavaHoundLevelMap.put(0, 1);

            lavaHoundLevelMap.put(1, 1);
            lavaHoundCostMap.put(1, 390);

            lavaHoundLevelMap.put(2, 1);
            lavaHoundCostMap.put(2, 450);

            lavaHoundLevelMap.put(3, 1);
            lavaHoundCostMap.put(3, 510);

            lavaHoundLevelMap.put(4, 1);
            lavaHoundCostMap.put(4, 570);

            lavaHoundLevelMap.put(5, 1);
            lavaHoundCostMap.put(5, 630);

            lavaHoundLevelMap.put(6, 1);

            // Lava Hound rises by one per laboratory level from 6 to 10, ending at 5.
            lavaHoundLevelMap.put(7, 2);

            lavaHoundLevelMap.put(8, 3);

            lavaHoundLevelMap.put(9, 4);

            lavaHoundLevelMap.put(10, 5);

            bowlerLevelMap.put(0, 1);

            bowlerLevelMap.put(1, 1);
            bowlerCostMap.put(1, 130);

            bowlerLevelMap.put(2, 1);
            bowlerCostMap.put(2, 150);

            bowlerLevelMap.put(3, 1);
            bowlerCostMap.put(3, 170);

            bowlerLevelMap.put(4, 1);
            bowlerCostMap.put(4, 190);

            bowlerLevelMap.put(5, 1);

            bowlerLevelMap.put(6, 1);

            bowlerLevelMap.put(7, 1);

            // Bowler first passes 1 at laboratory level 8 and ends at 4, its number of cost
            // entries.
            bowlerLevelMap.put(8, 2);

            bowlerLevelMap.put(9, 3);

            bowlerLevelMap.put(10, 4);
        }

        /**
         * Spell group laid out like the troop groups. Costs run from 12000 to 34000 and are read
         * only through getUnitCost.
         */
        private static void initElixirSpellsLevelCostMaps() {

            lightningLevelMap.put(0, 1);

            // Lightning is already at 2 by laboratory level 1, so with the starting laboratory
            // level of 1, getUnitActualMaxLevel(LightningSpell) returns 2.
            lightningLevelMap.put(1, 2);
            lightningCostMap.put(1, 15000);

            lightningLevelMap.put(2, 3);
            lightningCostMap.put(2, 16500);

            lightningLevelMap.put(3, 4);
            lightningCostMap.put(3, 18000);

            lightningLevelMap.put(4, 4);
            lightningCostMap.put(4, 20000);

            lightningLevelMap.put(5, 4);
            lightningCostMap.put(5, 22000);

            lightningLevelMap.put(6, 5);
            lightningCostMap.put(6, 24000);

            lightningLevelMap.put(7, 6);
            lightningCostMap.put(7, 26000);

            lightningLevelMap.put(8, 7);

            lightningLevelMap.put(9, 7);

            lightningLevelMap.put(10, 7);

            healingLevelMap.put(0, 1);

            healingLevelMap.put(1, 1);
            healingCostMap.put(1, 15000);

            healingLevelMap.put(2, 2);
            healingCostMap.put(2, 16500);

            healingLevelMap.put(3, 2);
            healingCostMap.put(3, 18000);

            healingLevelMap.put(4, 3);
            healingCostMap.put(4, 19000);

            healingLevelMap.put(5, 4);
            healingCostMap.put(5, 21000);

            healingLevelMap.put(6, 5);
            healingCostMap.put(6, 23000);

            healingLevelMap.put(7, 6);
            healingCostMap.put(7, 25000);

            healingLevelMap.put(8, 7);

            healingLevelMap.put(9, 7);

            healingLevelMap.put(10, 7);

            rageLevelMap.put(0, 1);

            rageLevelMap.put(1, 1);
            rageCostMap.put(1, 23000);

            rageLevelMap.put(2, 1);
            rageCostMap.put(2, 25000);

            rageLevelMap.put(3, 2);
            rageCostMap.put(3, 27000);

            rageLevelMap.put(4, 3);
            rageCostMap.put(4, 30000);

            rageLevelMap.put(5, 4);
            rageCostMap.put(5, 33000);

            // Rage holds at 5 from laboratory level 6 through 10.
            rageLevelMap.put(6, 5);

            rageLevelMap.put(7, 5);

            rageLevelMap.put(8, 5);

            rageLevelMap.put(9, 5);

            rageLevelMap.put(10, 5);

            jumpLevelMap.put(0, 1);

            jumpLevelMap.put(1, 1);
            jumpCostMap.put(1, 23000);

            jumpLevelMap.put(2, 1);
            jumpCostMap.put(2, 27000);

            jumpLevelMap.put(3, 1);
            jumpCostMap.put(3, 31000);

            // Jump has only three cost entries, keys 1 to 3, although its cap stays below 3 until
            // laboratory level 8.
            jumpLevelMap.put(4, 1);

            jumpLevelMap.put(5, 2);

            jumpLevelMap.put(6, 2);

            jumpLevelMap.put(7, 2);

            jumpLevelMap.put(8, 3);

            jumpLevelMap.put(9, 3);

            jumpLevelMap.put(10, 3);

            freezeLevelMap.put(0, 1);

            freezeLevelMap.put(1, 1);
            freezeCostMap.put(1, 12000);

            freezeLevelMap.put(2, 1);
            freezeCostMap.put(2, 13000);

            freezeLevelMap.put(3, 1);
            freezeCostMap.put(3, 14000);

            freezeLevelMap.put(4, 1);
            freezeCostMap.put(4, 15000);

            freezeLevelMap.put(5, 1);
            freezeCostMap.put(5, 16000);

            freezeLevelMap.put(6, 1);
            freezeCostMap.put(6, 17000);

            freezeLevelMap.put(7, 1);
            freezeCostMap.put(7, 18000);

            // Freeze jumps from 1 to 5 between laboratory levels 7 and 8.
            freezeLevelMap.put(8, 5);

            freezeLevelMap.put(9, 6);

            freezeLevelMap.put(10, 7);

            cloneLevelMap.put(0, 1);

            cloneLevelMap.put(1, 1);
            cloneCostMap.put(1, 28000);

            cloneLevelMap.put(2, 1);
            cloneCostMap.put(2, 29000);

            cloneLevelMap.put(3, 1);
            cloneCostMap.put(3, 31000);

            cloneLevelMap.put(4, 1);
            cloneCostMap.put(4, 32000);

            cloneLevelMap.put(5, 1);
            cloneCostMap.put(5, 34000);

            cloneLevelMap.put(6, 1);

            cloneLevelMap.put(7, 1);

            // Clone goes from 1 to 3 to 5 over laboratory levels 7 to 9 and stays at 5 at level
            // 10.
            cloneLevelMap.put(8, 3);

            cloneLevelMap.put(9, 5);

            cloneLevelMap.put(10, 5);
        }

        /**
         * Final spell group, with small amounts from 80 to 180. It follows the same key rules as
         * the other groups.
         */
        private static void initDarkElixirSpellsLevelCostMaps() {

            poisonLevelMap.put(0, 1);

            poisonLevelMap.put(1, 1);
            poisonCostMap.put(1, 95);

            poisonLevelMap.put(2, 1);
            poisonCostMap.put(2, 110);

            poisonLevelMap.put(3, 1);
            poisonCostMap.put(3, 125);

            poisonLevelMap.put(4, 1);
            poisonCostMap.put(4, 140);

            poisonLevelMap.put(5, 1);
            poisonCostMap.put(5, 155);

            // Poison rises from laboratory level 6 and reaches 5 at level 9, one level earlier
            // than most units reach their top.
            poisonLevelMap.put(6, 2);

            poisonLevelMap.put(7, 3);

            poisonLevelMap.put(8, 4);

            poisonLevelMap.put(9, 5);

            poisonLevelMap.put(10, 5);

            earthquakeLevelMap.put(0, 1);

            earthquakeLevelMap.put(1, 1);
            earthquakeCostMap.put(1, 125);

            earthquakeLevelMap.put(2, 1);
            earthquakeCostMap.put(2, 140);

            earthquakeLevelMap.put(3, 1);
            earthquakeCostMap.put(3, 160);

            earthquakeLevelMap.put(4, 1);
            earthquakeCostMap.put(4, 180);

            earthquakeLevelMap.put(5, 1);

            earthquakeLevelMap.put(6, 2);

            earthquakeLevelMap.put(7, 3);

            earthquakeLevelMap.put(8, 4);

            // Earthquake holds at 4 for laboratory levels 8 to 10.
            earthquakeLevelMap.put(9, 4);

            earthquakeLevelMap.put(10, 4);

            hasteLevelMap.put(0, 1);

            hasteLevelMap.put(1, 1);
            hasteCostMap.put(1, 80);

            hasteLevelMap.put(2, 1);
            hasteCostMap.put(2, 85);

            hasteLevelMap.put(3, 1);
            hasteCostMap.put(3, 90);

            hasteLevelMap.put(4, 1);
            hasteCostMap.put(4, 95);

            hasteLevelMap.put(5, 1);

            hasteLevelMap.put(6, 1);

            // Haste goes from 2 straight to 4 between laboratory levels 7 and 8.
            hasteLevelMap.put(7, 2);

            hasteLevelMap.put(8, 4);

            hasteLevelMap.put(9, 4);

            hasteLevelMap.put(10, 4);

            skeletonLevelMap.put(0, 1);

            skeletonLevelMap.put(1, 1);
            skeletonCostMap.put(1, 110);

            skeletonLevelMap.put(2, 1);
            skeletonCostMap.put(2, 120);

            skeletonLevelMap.put(3, 1);
            skeletonCostMap.put(3, 130);

            skeletonLevelMap.put(4, 1);
            skeletonCostMap.put(4, 140);

            skeletonLevelMap.put(5, 1);
            skeletonCostMap.put(5, 150);

            skeletonLevelMap.put(6, 1);

            skeletonLevelMap.put(7, 1);

            skeletonLevelMap.put(8, 3);

            skeletonLevelMap.put(9, 4);

            // Skeleton is the last table filled. Its cap of 5 matches its five cost entries.
            skeletonLevelMap.put(10, 5);
        }

        /**
         * Starts each Unit constant at training time 300 and housing space 2, and lets the switch
         * overwrite only what differs. A case that sets one value keeps the default for the other.
         */
        private static void initUnitTrainTimesHouseSpaceMaps() {

            for (Unit unitType : Unit.values()) {

                // Examples of kept defaults: WallBreaker ends with 60 and 2, Wizard with 300 and
                // 4, and Minion with 45 and 2.
                int trainTime = 300;
                int houseSpace = 2;

                switch(unitType) {

                    case Barbarian : {

                        // Barbarian, Archer and Goblin are the only troops set to housing space 1,
                        // each with its own training time.
                        trainTime = 20;
                        houseSpace = 1;
                    } break;

                    case Archer : {

                        trainTime = 24;
                        houseSpace = 1;
                    } break;

                    case Goblin : {

                        trainTime = 30;
                        houseSpace = 1;
                    } break;

                    case WallBreaker : {

                        trainTime = 60;
                    } break;

                    case Wizard : {

                        houseSpace = 4;
                    } break;

                    case Balloon : {

                        houseSpace = 5;
                    } break;

                    // Falls through so Miner and Bowler share housing space 6 and keep training
                    // time 300.
                    case Miner :
                    case Bowler : {

                        houseSpace = 6;
                    } break;

                    case Valkyrie : {

                        houseSpace = 8;
                    } break;

                    case Witch : {

                        // Witch, BabyDragon and Healer share training time 600 but differ in
                        // housing space: 12, 10 and 14.
                        trainTime = 600;
                        houseSpace = 12;
                    } break;

                    case BabyDragon : {

                        trainTime = 600;
                        houseSpace = 10;
                    } break;

                    case Healer : {

                        trainTime = 600;
                        houseSpace = 14;
                    } break;

                    case Dragon : {

                        trainTime = 900;
                        houseSpace = 20;
                    } break;

                    case PEKKA : {

                        trainTime = 900;
                        houseSpace = 25;
                    } break;

                    // Falls through so Giant and HogRider share training time 120 and housing
                    // space 5.
                    case Giant :
                    case HogRider : {

                        trainTime = 120;
                        houseSpace = 5;
                    } break;

                    case Golem :
                    case LavaHound : {

                        // Golem and LavaHound share 900 and 30. ElectroDragon below also takes 30,
                        // with a longer time.
                        trainTime = 900;
                        houseSpace = 30;
                    } break;

                    case ElectroDragon : {

                        // Written as a product, so getUnitTrainTime(ElectroDragon) returns 1440.
                        trainTime = 24 * 60;
                        houseSpace = 30;
                    } break;

                    // These five spells share training time 600 and keep housing space 2.
                    // CloneSpell has its own case below.
                    case LightningSpell :
                    case HealingSpell :
                    case RageSpell :
                    case JumpSpell :
                    case FreezeSpell : {

                        trainTime = 600;
                    } break;

                    // These four keep training time 300 and take housing space 1.
                    case PoisonSpell :
                    case EarthquakeSpell :
                    case HasteSpell :
                    case SkeletonSpell : {

                        houseSpace = 1;
                    } break;

                    case CloneSpell : {

                        houseSpace = 4;
                        // Evaluates to 1200, the largest spell training time here.
                        trainTime = 20 * 60;
                    } break;

                    case Minion : {

                        // Minion overrides only the time, so it keeps housing space 2.
                        trainTime = 45;
                    } break;

                    // Any Unit constant not named in a case gets 0 for both values, not the 300
                    // and 2 defaults. Each of the 30 constants registered in the level and cost
                    // maps has a case of its own.
                    default : {

                        trainTime = 0;
                        houseSpace = 0;
                    } break;
                }

                // put replaces any earlier value, so running the loop again leaves the same
                // contents.
                unitTypeTrainTimeMap.put(unitType, trainTime);
                unitTypeHouseSpaceMap.put(unitType, houseSpace);
            }
        }

        /**
         * Accepts any int with no range check. Values outside 0 to 10 have no level-map key, so
         * both max-level getters return 0 until a level in range is set.
         */
        public static void setLaboratoryLevel(int laboratoryLevel) {

            UnitCostManager.laboratoryLevel = laboratoryLevel;
        }

        /**
         * Reads the unit's level map at the current laboratory level. It returns 0 for an
         * unregistered or null unit, or for a laboratory level without a key. Example: after
         * setLaboratoryLevel(4), Giant gives 3 and Healer gives 1.
         */
        public static int getUnitActualMaxLevel(Unit unitType) {

            Map<Integer, Integer> levelMap = unitTypesLevelMap.get(unitType);

            // The containsKey test keeps get from returning null, which the ternary would unbox
            // into an int and throw on.
            return levelMap != null && levelMap.containsKey(UnitCostManager.laboratoryLevel)
                    ? levelMap.get(UnitCostManager.laboratoryLevel) : 0;
        }

        // Level reachable with the highest laboratory level (10)
        public static int getUnitMaxLevel(Unit unitType) {

            // Returns the level-map value at key 10 whenever the map has an entry for the current
            // laboratory level. Within 0 to 10 the result therefore does not change with the
            // laboratory level; outside that range it drops to 0. Example: Giant gives 9 at any
            // laboratory level in range.
            Map<Integer, Integer> levelMap = unitTypesLevelMap.get(unitType);

            return levelMap != null && levelMap.containsKey(UnitCostManager.laboratoryLevel)
                    ? levelMap.get(10) : 0;
        }

        /**
         * Reads the amount for unitLevel from the unit's cost map, regardless of the laboratory
         * level. It returns 0 for an unregistered unit, or for a level outside 1 to the unit's top
         * level. Example: Archer at 5 gives 300, and Archer at 9 gives 0.
         */
        public static int getUnitCost(Unit unitType, int unitLevel) {

            Map<Integer, Integer> costMap = unitTypesCostMap.get(unitType);

            return costMap != null && costMap.containsKey(unitLevel)
                    ? costMap.get(unitLevel) : 0;
        }

        public static int getUnitTrainTime(Unit unitType) {

            // Unboxes the stored Integer directly. Every Unit constant has an entry, so a null
            // unitType is the one input that finds none and throws NullPointerException.
            return unitTypeTrainTimeMap.get(unitType);
        }

        public static int getUnitHouseSpace(Unit unitType) {

            // Works like getUnitTrainTime, with the same null rule. Example: Dragon gives 20, and
            // PoisonSpell gives 1.
            return unitTypeHouseSpaceMap.get(unitType);
        }
    }
}
