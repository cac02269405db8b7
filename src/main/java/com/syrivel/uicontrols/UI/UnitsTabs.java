/*
 * Builds a five-tab control on its inflated layout: a building-levels tab and four unit tabs, each
 * tying a tab button to a content frame and a panel. Setup finds the views, forwards every
 * unit-counter change from each UnitsPanel to the shared UnitTrainPanel, and hooks listeners so
 * town hall, laboratory and army-building levels update limit counters, unit levels and which unit
 * buttons are enabled. bActiveTab is the single selection state; it drives icons, visible content,
 * slide direction and the saved tab index. save and load keep the tab, building levels and each
 * unit's level and train count in SharedPreferences.
 */
package com.syrivel.uicontrols.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syrivel.uicontrols.Implementation.ConfigArmyAvailableManager;
import com.syrivel.uicontrols.Implementation.ConfigTownHallLevelsManager;
import com.syrivel.uicontrols.Implementation.Log;
import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.Buttons.ArmyBuildingButton;
import com.syrivel.uicontrols.UI.Buttons.TextButton;
import com.syrivel.uicontrols.UI.Buttons.UnitButton;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.onChangeIntListener;
import com.syrivel.uicontrols.UI.Panels.BuildingsLevelsPanel;
import com.syrivel.uicontrols.UI.Panels.UnitPanel;
import com.syrivel.uicontrols.UI.Panels.UnitTrainPanel;
import com.syrivel.uicontrols.UI.Panels.UnitsPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field initializers run after the ViewControl constructor has inflated the layout and before
 * init() is called, so rootView is already set and the lists and maps below already exist when
 * init() fills them.
 */
public class UnitsTabs extends ViewControl{

    /**
     * tabs, tabContents and unitPanels are parallel lists filled in the same order by initTabs, so
     * index i names one tab, its frame and its panel; that index is what getSelectedTab saves and
     * what onShowTab compares to pick a slide direction.
     */
    private List<Button> tabs = new ArrayList<>();
    private List<FrameLayout> tabContents = new ArrayList<>();
    private List<UnitPanel> unitPanels =  new ArrayList<>();

    /**
     * Both maps are keyed by the tab button object and give showContentTab and onShowTab the frame
     * and panel for a clicked tab.
     */
    private Map<Button, FrameLayout> tabsContentMap = new HashMap<>();
    private Map<Button, UnitPanel> unitPanelsMap = new HashMap<>();

    /**
     * Lets a building-level change find the one UnitsPanel whose buttons it enables or disables;
     * the config-levels panel has no entry.
     */
    private Map<ArmyBuildingButton.Build, UnitsPanel> buildUnitPanelMap = new HashMap<>();

    private BuildingsLevelsPanel configLevelsPanel;
    private UnitsPanel troopUnitPanel;
    private UnitsPanel troopDarkUnitPanel;
    private UnitsPanel spellsUnitPanel;
    private UnitsPanel spellsDarkUnitPanel;

    private CostCounter costCounterElixir;
    private CostCounter costCounterDarkElixir;

    private ImageView ivElixirArrow, ivDarkElixirArrow;
    private UnitLimitCounters troopsUnitLimitCounters, spellsUnitLimitCounters;
    private TextButton bEraseAll;

    // SharedPreferences keys
    private String selectedTabKey = "SelectedTab";
    /**
     * armyBuildingLevelKey, unitLevelKey and unitTrainKey are prefixes: save and load append the
     * enum's toString(), so each building and each unit gets its own key, and changing that text
     * leaves earlier stored values unread.
     */
    private String townHallKey = "TownHallLevel";
    private String armyBuildingLevelKey = "ArmyBuildingLevel";
    private String unitLevelKey = "UnitLevel";
    private String unitTrainKey = "UnitTrain";

    private UnitTrainPanel unitTrainPanel;

    /**
     * Starts at the troops tab without any icon or content change being applied; onShowTab reads
     * it as the previous tab, and it is replaced only at the end of showContentTab.
     */
    private Button bActiveTab;
    /**
     * Optional external listener, called from onShowTab with the newly shown tab button; while
     * null no callback is made.
     */
    private View.OnClickListener onClickTabListener;

    public UnitsTabs(Context context) {
        super(context);
        init();
    }

    public UnitsTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnitsTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public int getRootViewId() {
        return R.layout.unit_tabs;
    }

    /**
     * Order matters: initControls fills unitPanels and finds the train panel and counters, which
     * initUnitsPanels and initSyncBuildingLevelsUnits then attach listeners to; run earlier, they
     * would loop over an empty list or call methods on null views.
     */
    private void  init(){
        initControls();
        initUnitsPanels();
        initSyncBuildingLevelsUnits();
    }

    private void initTabs(){
        final FrameLayout flTabConfigLevels = rootView.findViewById(R.id.configLevels);
        final FrameLayout flTabTroops = rootView.findViewById(R.id.troops);
        final FrameLayout flTabTroopsDark = rootView.findViewById(R.id.troopsDark);
        final FrameLayout flTabSpells = rootView.findViewById(R.id.spells);
        final FrameLayout flTabSpellsDark = rootView.findViewById(R.id.spellsDark);
        tabContents.add(flTabConfigLevels);
        tabContents.add(flTabTroops);
        tabContents.add(flTabTroopsDark);
        tabContents.add(flTabSpells);
        tabContents.add(flTabSpellsDark);

        final Button bTabConfigLevels = rootView.findViewById(R.id.bTabConfigLevels);
        final Button bTabTroops = rootView.findViewById(R.id.bTabTroops);
        final Button bTabTroopsDark = rootView.findViewById(R.id.bTabTroopsDark);
        final Button bTabSpells = rootView.findViewById(R.id.bTabSpells);
        final Button bTabSpellsDark = rootView.findViewById(R.id.bTabSpellsDark);
        tabs.add(bTabConfigLevels);
        tabs.add(bTabTroops);
        tabs.add(bTabTroopsDark);
        tabs.add(bTabSpells);
        tabs.add(bTabSpellsDark);

        // Only the field is set here; icons and visible frame keep whatever the layout declares
        // until selectTab runs, and because this is index 1 a later selectTab(1) returns early.
        bActiveTab = bTabTroops;

        // UnitsPanels
        configLevelsPanel = rootView.findViewById(R.id.configLevelsPanel);
        troopUnitPanel = rootView.findViewById(R.id.troopsUnitPanel);
        troopDarkUnitPanel = rootView.findViewById(R.id.troopsDarkUnitPanel);
        spellsUnitPanel = rootView.findViewById(R.id.spellsUnitPanel);
        spellsDarkUnitPanel = rootView.findViewById(R.id.spellsDarkUnitPanel);

        // Added through the getters in the same order as tabs so the list indexes line up.
        unitPanels.add(getConfigLevelsPanel());
        unitPanels.add(getTroopUnitPanel());
        unitPanels.add(getTroopDarkUnitPanel());
        unitPanels.add(getSpellsUnitPanel());
        unitPanels.add(getSpellsDarkUnitPanel());

        buildUnitPanelMap.put(ArmyBuildingButton.Build.Barracks, troopUnitPanel);
        buildUnitPanelMap.put(ArmyBuildingButton.Build.BarracksDark, troopDarkUnitPanel);
        buildUnitPanelMap.put(ArmyBuildingButton.Build.SpellFactory, spellsUnitPanel);
        buildUnitPanelMap.put(ArmyBuildingButton.Build.SpellFactoryDark, spellsDarkUnitPanel);

        // Set UnitPanels, to TabContent
        tabsContentMap.put(bTabConfigLevels, flTabConfigLevels); unitPanelsMap.put(bTabConfigLevels, getConfigLevelsPanel());
        tabsContentMap.put(bTabTroops, flTabTroops); unitPanelsMap.put(bTabTroops, getTroopUnitPanel());
        tabsContentMap.put(bTabTroopsDark, flTabTroopsDark); unitPanelsMap.put(bTabTroopsDark, getTroopDarkUnitPanel());
        tabsContentMap.put(bTabSpells, flTabSpells); unitPanelsMap.put(bTabSpells, getSpellsUnitPanel());
        tabsContentMap.put(bTabSpellsDark, flTabSpellsDark); unitPanelsMap.put(bTabSpellsDark, getSpellsDarkUnitPanel());

        // One shared listener for all five tab buttons; the clicked view is cast back to Button
        // and handed to selectTab.
        final View.OnClickListener selectTabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab((Button) v);
            }
        };

        for (Button bTab : tabs)
            bTab.setOnClickListener(selectTabListener);
    }

    private void initControls(){
        initTabs();

        setUnitTrainPanel(rootView.findViewById(R.id.unitTrainPanel));
        costCounterElixir = rootView.findViewById(R.id.costCounterElixir);
        costCounterDarkElixir = rootView.findViewById(R.id.costCounterDarkElixir);
        ivElixirArrow = rootView.findViewById(R.id.ivElixirArrow);
        ivDarkElixirArrow = rootView.findViewById(R.id.ivDarkElixirArrow);
        troopsUnitLimitCounters = rootView.findViewById(R.id.troopsUnitsLimits);
        spellsUnitLimitCounters = rootView.findViewById(R.id.spellsUnitsLimits);
        bEraseAll = rootView.findViewById(R.id.bEraseAll);

    }

    private void initSyncBuildingLevelsUnits(){
        getUnitTrainPanel().setOnChangeCostElixirListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newValue) {
                // The arrow shows only for a positive cost; 0 or a negative value hides it with
                // GONE, so it takes no layout space.
                ivElixirArrow.setVisibility(newValue>0?View.VISIBLE:View.GONE);
                costCounterElixir.setCost(newValue);
            }
        });
        getUnitTrainPanel().setOnChangeCostDarkElixirListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newValue) {
                ivDarkElixirArrow.setVisibility(newValue>0?View.VISIBLE:View.GONE);
                costCounterDarkElixir.setCost(newValue);
            }
        });
        getUnitTrainPanel().setOnChangeTroopsTrainListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newUnitValue) {
                troopsUnitLimitCounters.setUnitCounter(newUnitValue);
            }
        });
        getUnitTrainPanel().setOnChangeSpellsTrainListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newUnitValue) {
                spellsUnitLimitCounters.setUnitCounter(newUnitValue);
            }
        });
        // The new level itself is not used; both maximums are whatever ConfigTownHallLevelsManager
        // reports at the moment this listener runs.
        getConfigLevelsPanel().getTownHallButton().setOnChangeLevelListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newLevelValue) {
                troopsUnitLimitCounters.setUnitMaxCounter(ConfigTownHallLevelsManager.LevelManager.getUnitTrainLimit(UnitLimitCounters.Unit.Troops));
                spellsUnitLimitCounters.setUnitMaxCounter(ConfigTownHallLevelsManager.LevelManager.getUnitTrainLimit(UnitLimitCounters.Unit.Spells));
            }
        });

        // Resyncs unit levels on each panel that is a UnitsPanel; other entries of unitPanels are
        // skipped by the instanceof check.
        getConfigLevelsPanel().setOnChangeLaboratoryLevelListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newLevelValue) {
                for (UnitPanel unitPanel : unitPanels)
                    if (unitPanel instanceof UnitsPanel)
                        ((UnitsPanel)unitPanel).syncUnitsLevel();
            }
        });

        // Onchange Army Buildings panel - disabled - enable units
        getConfigLevelsPanel().getBarracksButton().setOnChangeLevelListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newBuildLevel) {
                setAvailableUnits_By_BuildLevel(ArmyBuildingButton.Build.Barracks, newBuildLevel);
            }
        });
        getConfigLevelsPanel().getBarracksDarkButton().setOnChangeLevelListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newBuildLevel) {
                setAvailableUnits_By_BuildLevel(ArmyBuildingButton.Build.BarracksDark, newBuildLevel);
            }
        });
        getConfigLevelsPanel().getSpellFactoryButton().setOnChangeLevelListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newBuildLevel) {
                setAvailableUnits_By_BuildLevel(ArmyBuildingButton.Build.SpellFactory, newBuildLevel);
            }
        });
        getConfigLevelsPanel().getSpellFactoryDarkButton().setOnChangeLevelListener(new onChangeIntListener() {
            @Override
            public void onChangeValue(Object sender, int newBuildLevel) {
                setAvailableUnits_By_BuildLevel(ArmyBuildingButton.Build.SpellFactoryDark, newBuildLevel);
            }
        });

        // Erase all only empties the train panel; the cost and limit counters change only through
        // the train panel listeners set above.
        bEraseAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                unitTrainPanel.clear();
            }
        });

    }

    /**
     * Records the new level in ConfigArmyAvailableManager first, then asks the same manager which
     * units that building enables, so the query sees the new level. Each button on the building's
     * UnitsPanel is enabled only when its type appears in that list, and a null list disables all
     * of them. Example: for the list {Barbarian, Archer}, those two buttons are enabled and Giant
     * is disabled.
     */
    private void setAvailableUnits_By_BuildLevel(ArmyBuildingButton.Build build, int buildLevel){
        // The four level listeners pass only the builds put in buildUnitPanelMap by initTabs, so
        // this lookup finds a panel.
        UnitsPanel unitsPanel = buildUnitPanelMap.get(build);

        ConfigArmyAvailableManager.Manager.setBuildLevel(build, buildLevel);
        UnitButton.Unit[] unitsAvailables = ConfigArmyAvailableManager.Manager.getArmyBuildEnableUnits(build);

        // Joins the enabled unit names with " - " only for the debug log line below.
        String des = "";
        if (unitsAvailables != null)
            for(UnitButton.Unit unit : unitsAvailables )
                des += " - " + unit.toString();

        Log.d(UnitButton.class.getName() + " - " + build, "setAvailableUnits_By_BuildLevel: "+des);

        List<UnitButton> unitButtons = unitsPanel.getUnitButtons();
        for(UnitButton bUnit : unitButtons){
            boolean enable = false;
            if (unitsAvailables != null)
                for(UnitButton.Unit unit : unitsAvailables )
                    if (bUnit.getUnitType() == unit){
                        enable = true;
                        break;
                    }
            bUnit.setEnable(enable);
        }
    }

    /**
     * Each unit-counter change on a UnitsPanel forwards the UnitButton that raised it to the train
     * panel; the new counter value is not passed on, and the sender must be a UnitButton for the
     * cast to succeed.
     */
    private void initUnitsPanels(){
        for (UnitPanel unitPanel : unitPanels) {
            if (unitPanel instanceof UnitsPanel){
                ((UnitsPanel)unitPanel).setOnChangeUnitButtonCounterListener(new onChangeIntListener() {
                    @Override
                    public void onChangeValue(Object sender, int newUnitCounterValue) {
                        getUnitTrainPanel().addUnitButton((UnitButton) sender);
                    }
                });
            }
        }
    }

    /**
     * Sets the active or inactive icon for a tab by its view id; both troop tabs share the sword
     * icons and both spell tabs share the spell icons. Only a call with selected true goes on to
     * showContentTab.
     */
    private void selectUnSelectTab(Button bTab, boolean selected){
        int idIconResource = -1;
        if (bTab.getId() == R.id.bTabConfigLevels) idIconResource = selected?R.drawable.tab_levels : R.drawable.tab_levels_inactive;
        if (bTab.getId() == R.id.bTabTroops || bTab.getId()== R.id.bTabTroopsDark) idIconResource = selected?R.drawable.tab_sword:R.drawable.tab_sword_inactive;
        if (bTab.getId() == R.id.bTabSpells || bTab.getId()== R.id.bTabSpellsDark ) idIconResource = selected?R.drawable.tab_spells:R.drawable.tab_spells_inactive;

        bTab.setBackground(context.getResources().getDrawable(idIconResource));
        if (selected) showContentTab(bTab);
    }

    /**
     * Shows only the frame whose id equals the mapped frame's id and hides the rest with
     * INVISIBLE, which keeps their layout space. getVisibility() returns the value just set, so
     * onShowTab runs once, while bActiveTab still holds the previous tab. Every UnitsPanel except
     * this tab's is then put in Cost mode with false, and only after that is bActiveTab updated.
     */
    private void showContentTab(Button bTab){
        // cambiar contenido
        FrameLayout activeTabContent = tabsContentMap.get(bTab);
        for(FrameLayout tabContent : tabContents) {
            tabContent.setVisibility(tabContent.getId() == activeTabContent.getId() ? View.VISIBLE : View.INVISIBLE);
            if (tabContent.getVisibility() == View.VISIBLE)
                onShowTab(bTab, bActiveTab);
        }

        UnitPanel activeUnitPanel = unitPanelsMap.get(bTab);
        for(UnitPanel unitPanel : unitPanels) {
            if (unitPanel != activeUnitPanel)
                if (unitPanel instanceof UnitsPanel)
                    ((UnitsPanel)unitPanel).setMode(UnitButton.Mode.Cost, false);
        }

        bActiveTab = bTab;
    }

    /**
     * Ignores a click on the already active tab, compared by view id. Otherwise the chosen tab is
     * marked selected first, which shows its content and updates bActiveTab, and then every other
     * tab gets its inactive icon.
     */
    private void selectTab(Button bTabSelected){

        if ( bTabSelected.getId() == bActiveTab.getId())
            return;

        selectUnSelectTab(bTabSelected, true);

        for(Button bTab : tabs)
            if (bTab.getId() != bTabSelected.getId())
                selectUnSelectTab(bTab, false);
    }

    /**
     * Leaving the config-levels tab plays one show animation on the train panel, both cost
     * counters, both arrows, both limit counters and the erase button. The panel slides by tab
     * order: going from troops (index 1) to spells (index 3) gives 3 > 1 and calls showLeft, while
     * going back calls showRight.
     */
    private void onShowTab(Button newTab, Button oldTab){
        UnitPanel activeUnitPanel = unitPanelsMap.get(newTab);

        if (oldTab.getId() == R.id.bTabConfigLevels){
            Animation bAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.unit_train_panel_show);
            unitTrainPanel.startAnimation(bAnimation);
            costCounterElixir.startAnimation(bAnimation);
            costCounterDarkElixir.startAnimation(bAnimation);
            ivElixirArrow.startAnimation(bAnimation);
            ivDarkElixirArrow.startAnimation(bAnimation);
            troopsUnitLimitCounters.startAnimation(bAnimation);
            spellsUnitLimitCounters.startAnimation(bAnimation);
            bEraseAll.startAnimation(bAnimation);
        }

        if (tabs.indexOf(newTab) > tabs.indexOf(oldTab) )
            activeUnitPanel.showLeft();
        else
            activeUnitPanel.showRight();

        // Fires after the animations and slide have started, with the new tab as the view
        // argument.
        if (onClickTabListener!=null)
            onClickTabListener.onClick(newTab);
    }

    public BuildingsLevelsPanel getConfigLevelsPanel() {
        return configLevelsPanel;
    }

    public void setConfigLevelsPanel(BuildingsLevelsPanel configLevelsPanel) {
        this.configLevelsPanel = configLevelsPanel;
    }

    /**
     * Maps each unit to the panel holding its button; a unit missing from the switch gets null.
     * save and load call getUnitButton on the result for every Unit value, so each Unit constant
     * needs a case here.
     */
    public UnitsPanel getUnitPanel(UnitButton.Unit unit){

        switch (unit){
            case Barbarian:case Archer:case Giant:case Goblin:case WallBreaker:case Balloon:case Wizard:case Healer:
            case Dragon:case PEKKA:case BabyDragon:case Miner:case ElectroDragon:
                return getTroopUnitPanel();
            case Minion:case HogRider:case Valkyrie:case Golem:case Witch:case LavaHound:case Bowler:
                return getTroopDarkUnitPanel();
            case LightningSpell:case HealingSpell:case RageSpell:case JumpSpell:case FreezeSpell:case CloneSpell:
                return getSpellsUnitPanel();
            case PoisonSpell:case EarthquakeSpell:case HasteSpell:case SkeletonSpell:
                return getSpellsDarkUnitPanel();
        }
        return null;
    }

    public UnitsPanel getTroopUnitPanel() {
        return troopUnitPanel;
    }

    public void setTroopUnitPanel(UnitsPanel troopUnitPanel) {
        this.troopUnitPanel = troopUnitPanel;
    }

    public UnitsPanel getTroopDarkUnitPanel() {
        return troopDarkUnitPanel;
    }

    public void setTroopDarkUnitPanel(UnitsPanel troopDarkUnitPanel) {
        this.troopDarkUnitPanel = troopDarkUnitPanel;
    }

    public UnitsPanel getSpellsUnitPanel() {
        return spellsUnitPanel;
    }

    public void setSpellsUnitPanel(UnitsPanel spellsUnitPanel) {
        this.spellsUnitPanel = spellsUnitPanel;
    }

    public UnitsPanel getSpellsDarkUnitPanel() {
        return spellsDarkUnitPanel;
    }

    public void setSpellsDarkUnitPanel(UnitsPanel spellsDarkUnitPanel) {
        this.spellsDarkUnitPanel = spellsDarkUnitPanel;
    }

    public UnitTrainPanel getUnitTrainPanel() {
        return unitTrainPanel;
    }

    public void setUnitTrainPanel(UnitTrainPanel unitTrainPanel) {
        this.unitTrainPanel = unitTrainPanel;
    }

    /**
     * Selects by position in tabs; an index outside 0..4 does nothing, and the index already
     * active also does nothing because selectTab(Button) returns early.
     */
    public void selectTab(int tabIndex){
        for (int i = 0; i < tabs.size(); i++) {
            if (tabIndex == i){
                selectTab(tabs.get(i));
            }
        }
    }

    /**
     * Finds bActiveTab by reference in tabs and returns its index; if it is not found the result
     * is 0 rather than -1.
     */
    public int getSelectedTab(){
        int selectedTab = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if ( bActiveTab == (tabs.get(i)))
                selectedTab = i;
        }
        return selectedTab >= 0?selectedTab:0;
    }

    public Button getActiveTab() {
        return bActiveTab;
    }

    public CostCounter getCostCounterElixir() {
        return costCounterElixir;
    }

    public void setCostCounterElixir(CostCounter costCounterElixir) {
        this.costCounterElixir = costCounterElixir;
    }

    public CostCounter getCostCounterDarkElixir() {
        return costCounterDarkElixir;
    }

    public void setCostCounterDarkElixir(CostCounter costCounterDarkElixir) {
        this.costCounterDarkElixir = costCounterDarkElixir;
    }

    /**
     * Writes into a private preferences file named after UnitButton's class name, the same file
     * load reads. Each build gets one key and each unit two, holding level and train count.
     * apply() updates the in-memory values at once and writes to disk in the background.
     */
    public void save(){
        SharedPreferences prefs = context.getSharedPreferences(UnitButton.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int selectedTab = getSelectedTab();
            editor.putInt(selectedTabKey, selectedTab);


        int thLevel = getConfigLevelsPanel().getTownHallButton().getLevel();
        editor.putInt(townHallKey, thLevel);

        for (ArmyBuildingButton.Build build : ArmyBuildingButton.Build.values()){
            int buildLevel = getConfigLevelsPanel().getArmyBuildingButton(build).getLevel();
            editor.putInt(armyBuildingLevelKey + build.toString(), buildLevel);
        }

        for (UnitButton.Unit unit : UnitButton.Unit.values()){
            UnitButton uButton = getUnitPanel(unit).getUnitButton(unit);
            int level = uButton.getLevel();
            int unitTrain = uButton.getTrainCounter();
            editor.putInt(unitLevelKey + unit.toString(), level);
            editor.putInt(unitTrainKey + unit.toString(), unitTrain);
        }

        editor.apply();
    }

    /**
     * Restores in the order saved: tab, town hall, buildings, then units. Missing keys fall back
     * to tab 0 (config levels), town hall level 1, and level 0 for buildings and units.
     */
    public void load(){
        SharedPreferences prefs = context.getSharedPreferences(UnitButton.class.getName(), Context.MODE_PRIVATE);
        int selectedTab = prefs.getInt(selectedTabKey, 0);
        // If the stored index equals the active tab, initially 1, nothing visible changes because
        // selectTab(Button) returns early.
        selectTab(selectedTab);

        int thLevel = prefs.getInt(townHallKey, 1);
        getConfigLevelsPanel().getTownHallButton().setLevel( thLevel );

        for (ArmyBuildingButton.Build build : ArmyBuildingButton.Build.values()) {
            int buildLevel = prefs.getInt(armyBuildingLevelKey + build.toString(), 0);
            getConfigLevelsPanel().getArmyBuildingButton(build).setLevel(buildLevel);
        }

        for (UnitButton.Unit unit : UnitButton.Unit.values()){
            int level = prefs.getInt(unitLevelKey + unit.toString(), 0);
            int trainCounter = prefs.getInt(unitTrainKey + unit.toString(), 0);
            UnitButton uButton = getUnitPanel(unit).getUnitButton(unit);
            uButton.setLevel(level);
            // A stored train count of 0, which is also the result for a missing key, leaves the
            // button's counter as it is instead of setting it to 0.
            if (trainCounter > 0)
                uButton.setTrainCounter(trainCounter);
        }
    }

    public void setOnClickTabListener(View.OnClickListener onClickTabListener) {
        this.onClickTabListener = onClickTabListener;
    }
}
