/*
 * A custom view that shows one troop or spell as a tappable tile with a level badge, a cost panel
 * and a train counter, laid out for one of three modes: Cost, Level or Train. Construction reads
 * the unit type from XML, binds the child views once, and applies fonts. It then paints the unit
 * and cost-panel backgrounds, looks up the per-level cost and maximum level in
 * ConfigUnitLevelCostManager, and attaches one shared repeat-touch handler. After that, taps
 * change the train counter or the level depending on mode, and each level change reads the cost
 * again. The enable flag, the current mode and a flag for a running cost-panel animation are
 * shared state that decide which setters and taps take effect, and registered listeners hear
 * counter, level and enable changes.
 */
package com.syrivel.uicontrols.UI.Buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.uicontrols.Implementation.ConfigUnitLevelCostManager;
import com.syrivel.uicontrols.Implementation.Log;
import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.RepeatListener;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.onChangeBooleanListener;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.onChangeIntListener;
import com.syrivel.uicontrols.UI.ViewControl;

public class UnitButton extends ViewControl {

    /**
     * Built from code, so no XML attributes are read and the unit stays Barbarian until
     * setUnitType is called.
     */
    public UnitButton(Context context) {
        super(context);
        init();
    }

    public UnitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before init and already calls setUnitType, which binds the controls and works out
        // the cost and enable state; init then repeats those steps for the same unit.
        initStyleProperties(attrs);
        init();
    }

    public UnitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyleProperties(attrs);
        init();
    }

    @Override
    public int getRootViewId() {
        return R.layout.unit_button;
    }


    /**
     * Guards initControls so the views are looked up once, even though both setUnitType and init
     * call it.
     */
    private boolean controlsInitialized = false;
    /**
     * When false, taps are ignored, mode changes are refused and the disabled artwork is shown.
     */
    private boolean enable = true;
    private RelativeLayout pContent;
    private FrameLayout pLevel;
    private FrameLayout pCostPanel;
    private Button bDownTrainCounter;
    private RelativeLayout bDownTrainCounterArea;
    private ImageView ivUnit;
    private TextView tvCounter, tvLevel, tvCost;

    /**
     * Defaults used until an XML attribute or a setter changes them; maxLevel stays 0 until init
     * reads it from the cost manager.
     */
    private UnitButton.Unit unitType = Unit.Barbarian;
    private UnitButton.Elixir elixir = Elixir.Normal;
    private int trainCounter = 0;
    private int cost = 0;
    private int level = 1;
    private int maxLevel = 0;
    private UnitButton.Mode mode = Mode.Cost;

    protected onChangeIntListener onChangeTrainCounterListener;
    protected onChangeIntListener onChangeLevelListener;
    protected onChangeBooleanListener onChangeEnableListener;

    /**
     * Lets callers change the counter without notifying onChangeTrainCounterListener.
     */
    private boolean disableChangeCounterListener = false;


    /**
     * Order matters here. The views must be bound before fonts, backgrounds and the touch handler
     * are set, and the cost must be known before setEnable decides whether the unit is usable. A
     * cost of 0 from the manager leaves the button disabled.
     */
    private void init(){

        initControls();
        initTextViews();

        initBackgroundUnits();

        setMode(mode);

        initClickAnim();

        setCost(ConfigUnitLevelCostManager.UnitCostManager.getUnitCost(unitType, level));
        setEnable(getCost() != 0);

        // Read last so the cap applies to the level already set; a level above it is lowered to
        // the cap.
        setMaxLevel(ConfigUnitLevelCostManager.UnitCostManager.getUnitActualMaxLevel(unitType));
    }

    private void initStyleProperties(AttributeSet attrs) {
        attrsTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UnitButton);

        // A missing attribute gives Barbarian. Otherwise the string must match a Unit constant
        // exactly, since valueOf throws IllegalArgumentException for anything else.
        setUnitType( attrsTypedArray.getString(R.styleable.UnitButton_unitType) == null ? Unit.Barbarian :
                UnitButton.Unit.valueOf(attrsTypedArray.getString(R.styleable.UnitButton_unitType)));

        // The TypedArray is handed back to the framework once its one value has been read.
        attrsTypedArray.recycle();
    }

    private void initControls() {

        if(controlsInitialized) return;
        controlsInitialized = true;

        bDownTrainCounter = rootView.findViewById(R.id.bDownTrainCounter);
        bDownTrainCounterArea = rootView.findViewById(R.id.bDownTrainCounterArea);
        ivUnit = rootView.findViewById(R.id.ivUnit);
        tvCounter = rootView.findViewById(R.id.tvCounter);
        tvLevel = rootView.findViewById(R.id.tvLevel);
        pLevel = rootView.findViewById(R.id.pLevel);
        tvCost = rootView.findViewById(R.id.tvCost);
        pContent = rootView.findViewById(R.id.pContent);
        pCostPanel = rootView.findViewById(R.id.pCostPanel);

    }

    private void initTextViews(){

        // In the layout editor preview the font asset is not loaded, so the text keeps its default
        // look.
        if(isInEditMode()) return;

        Typeface typeFaceSuperCellMagic = Typeface.createFromAsset(context.getAssets(),"fonts/supercell_magic_webfont.ttf");

        bDownTrainCounter.setTypeface(typeFaceSuperCellMagic);

        // setTextAppearance(Context, int) is used below API 23 and the single-argument form from
        // API 23 on. The typeface is set after the style so that it wins over any typeface the
        // style carries.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tvCounter.setTextAppearance(context, R.style.UnitLevelText);
            tvLevel.setTextAppearance(context, R.style.UnitLevelText);
            tvCost.setTextAppearance(context, R.style.UnitLevelText);
        }else {
            tvCounter.setTextAppearance(R.style.UnitLevelText);
            tvLevel.setTextAppearance(R.style.UnitLevelText);
            tvCost.setTextAppearance(R.style.UnitLevelText);
        }

        tvCounter.setTypeface(typeFaceSuperCellMagic);
        tvLevel.setTypeface(typeFaceSuperCellMagic);
        tvCost.setTypeface(typeFaceSuperCellMagic);
    }

    private void initClickAnim(){

        // One RepeatListener instance serves all six touch targets, so a held finger repeats the
        // same click logic; the view passed in decides which part animates.
        RepeatListener repeatListener = new RepeatListener(400, 50, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A disabled button ignores taps entirely, repeats included.
                if(!enable) return;
                // In Train mode only the decrement button and its wider touch area react; taps on
                // the tile, cost panel or level badge do nothing there.
                if(getMode() == Mode.Train  &&  view.getId() != R.id.bDownTrainCounter && view.getId() != R.id.bDownTrainCounterArea) return;

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.unit_button_pressed);

                // The decrement control bounces on its own; any other target bounces the whole
                // content panel.
                if(view.getId() == R.id.bDownTrainCounter || view.getId() == R.id.bDownTrainCounterArea){
                    bDownTrainCounter.startAnimation(animation);
                }else {
                    pContent.startAnimation(animation);
                }

                // Cost mode adds one to the counter, Level mode steps the level, and Train mode
                // takes one away, down to 0.
                switch (mode) {

                    case Cost:

                        setTrainCounter(trainCounter + 1);

                        break;
                    case Level:

                        // setLevel wraps past maxLevel back to 1: with maxLevel 7, a tap at level
                        // 7 gives level 1.
                        setLevel(level + 1);

                        break;
                    case Train:

                        // Taps never take the counter below 0.
                        if(trainCounter > 0)
                            setTrainCounter(trainCounter - 1);

                        break;
                }
            }
        });


        pContent.setOnTouchListener(repeatListener);
        bDownTrainCounter.setOnTouchListener(repeatListener);
        bDownTrainCounterArea.setOnTouchListener(repeatListener);
        tvCost.setOnTouchListener(repeatListener);
        pLevel.setOnTouchListener(repeatListener);
        pCostPanel.setOnTouchListener(repeatListener);

    }

    /**
     * Each Unit constant appears in exactly one of the four switches, so only one helper sets the
     * artwork and the matching Elixir; the others leave resDrawable at -1 and do nothing. The
     * enable flag picks between the normal and the disabled drawable, so this must run again
     * whenever enable changes.
     */
    private void initBackgroundUnits(){
        initBackgroundTroop();
        initBackgroundTroopDark();
        initBackgroundSpells();
        initBackgroundSpellsDark();
    }

    private void initBackgroundTroop(){

        int resDrawable = -1;

        switch (getUnitType()){

            case Barbarian:     resDrawable = enable ? R.drawable.unit_barbarian     : R.drawable.disabled_unit_barbarian; break;
            case Archer:        resDrawable = enable ? R.drawable.unit_archer        : R.drawable.disabled_unit_archer; break;
            case Giant:         resDrawable = enable ? R.drawable.unit_giant         : R.drawable.disabled_unit_giant; break;
            case Goblin:        resDrawable = enable ? R.drawable.unit_goblin        : R.drawable.disabled_unit_goblin; break;
            case WallBreaker:   resDrawable = enable ? R.drawable.unit_wall_breaker  : R.drawable.disabled_unit_wall_breaker; break;
            case Balloon:       resDrawable = enable ? R.drawable.unit_balloon       : R.drawable.disabled_unit_balloon; break;
            case Wizard:        resDrawable = enable ? R.drawable.unit_wizard        : R.drawable.disabled_unit_wizard; break;
            case Healer:        resDrawable = enable ? R.drawable.unit_healer        : R.drawable.disabled_unit_healer; break;
            case Dragon:        resDrawable = enable ? R.drawable.unit_dragon        : R.drawable.disabled_unit_dragon; break;
            case PEKKA:         resDrawable = enable ? R.drawable.unit_pekka         : R.drawable.disabled_unit_pekka; break;
            case BabyDragon:    resDrawable = enable ? R.drawable.unit_baby_dragon   : R.drawable.disabled_unit_baby_dragon; break;
            case Miner:         resDrawable = enable ? R.drawable.unit_miner         : R.drawable.disabled_unit_miner; break;
            case ElectroDragon: resDrawable = enable ? R.drawable.unit_electro_dragon: R.drawable.disabled_unit_electro_dragon; break;
        }

        if(resDrawable != -1) {
            ivUnit.setBackground(context.getResources().getDrawable(resDrawable));
            // Regular troops get the Normal cost panel; the spell helper below pairs its group the
            // same way.
            setElixir(Elixir.Normal);
        }
    }

    private void initBackgroundTroopDark(){

        int resDrawable = -1;

        switch (getUnitType()){

            case Minion:        resDrawable = enable ? R.drawable.unit_minion        : R.drawable.disabled_unit_minion; break;
            case HogRider:      resDrawable = enable ? R.drawable.unit_hog_rider     : R.drawable.disabled_unit_hog_rider; break;
            case Valkyrie:      resDrawable = enable ? R.drawable.unit_valkyrie      : R.drawable.disabled_unit_valkyrie; break;
            case Golem:         resDrawable = enable ? R.drawable.unit_golem         : R.drawable.disabled_unit_golem; break;
            case Witch:         resDrawable = enable ? R.drawable.unit_witch         : R.drawable.disabled_unit_witch; break;
            case LavaHound:     resDrawable = enable ? R.drawable.unit_lava_hound    : R.drawable.disabled_unit_lava_hound; break;
            case Bowler:        resDrawable = enable ? R.drawable.unit_bowler        : R.drawable.disabled_unit_bowler; break;

        }

        if(resDrawable != -1) {
            ivUnit.setBackground(context.getResources().getDrawable(resDrawable));
            // Units in this group get the Dark cost panel, as do the spells in
            // initBackgroundSpellsDark.
            setElixir(Elixir.Dark);
        }


    }

    private void initBackgroundSpells(){

        int resDrawable = -1;

        switch (getUnitType()){

            case LightningSpell:    resDrawable = enable ? R.drawable.spell_lightning    : R.drawable.disabled_spell_lightning; break;
            case HealingSpell:      resDrawable = enable ? R.drawable.spell_healing      : R.drawable.disabled_spell_healing; break;
            case RageSpell:         resDrawable = enable ? R.drawable.spell_rage         : R.drawable.disabled_spell_rage; break;
            case JumpSpell:         resDrawable = enable ? R.drawable.spell_jump         : R.drawable.disabled_spell_jump; break;
            case FreezeSpell:       resDrawable = enable ? R.drawable.spell_freeze       : R.drawable.disabled_spell_freeze; break;
            case CloneSpell:        resDrawable = enable ? R.drawable.spell_clone        : R.drawable.disabled_spell_clone; break;

        }

        if(resDrawable != -1) {
            ivUnit.setBackground(context.getResources().getDrawable(resDrawable));
            setElixir(Elixir.Normal);
        }
    }

    private void initBackgroundSpellsDark(){

        int resDrawable = -1;

        switch (getUnitType()){

            case PoisonSpell:       resDrawable = enable ? R.drawable.spell_poison       : R.drawable.disabled_spell_poison; break;
            case EarthquakeSpell:   resDrawable = enable ? R.drawable.spell_earthquake   : R.drawable.disabled_spell_earthquake; break;
            case HasteSpell:        resDrawable = enable ? R.drawable.spell_haste        : R.drawable.disabled_spell_haste; break;
            case SkeletonSpell:     resDrawable = enable ? R.drawable.spell_skeleton     : R.drawable.disabled_spell_skeleton; break;

        }

        if(resDrawable != -1) {
            ivUnit.setBackground(context.getResources().getDrawable(resDrawable));
            setElixir(Elixir.Dark);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Hides the cost panel, level badge and counter with GONE when disabled, and redraws the
     * artwork. It also lifts a level of 0 to 1 and reads the maximum level again, which can lower
     * the current level. The enable listener is called on every call, even when the value is
     * unchanged.
     */
    public void setEnable(boolean enable){
        this.enable = enable;

        pCostPanel.setVisibility(enable ? View.VISIBLE : View.GONE);
        pLevel.setVisibility(enable ? View.VISIBLE : View.GONE);
        tvCounter.setVisibility(enable ? View.VISIBLE : View.GONE);

        initBackgroundUnits();

        if(level == 0)
            setLevel(1);

        setMaxLevel(ConfigUnitLevelCostManager.UnitCostManager.getUnitActualMaxLevel(unitType));

        if(onChangeEnableListener != null)
            onChangeEnableListener.onChangeValue(this, enable);
    }

    public Elixir getElixir() {
        return elixir;
    }

    /**
     * Only the cost panel background depends on the elixir; otherwise the value is just stored for
     * callers.
     */
    public void setElixir(Elixir elixir){

        this.elixir = elixir;

        int resDrawable = -1;

        switch (this.elixir){

            case Normal:    resDrawable = R.drawable.unit_cost_panel; break;
            case Dark:      resDrawable = R.drawable.unit_cost_dark_panel; break;
        }

        if(resDrawable != -1){
            pCostPanel.setBackground(context.getResources().getDrawable(resDrawable));
        }
    }

    /**
     * The value is stored as given, with no lower bound. The counter text is refreshed only in
     * Train mode, and setTrainMode redraws it on entry. A count of 0 or less makes the text
     * INVISIBLE, so it keeps its space.
     */
    public void setTrainCounter(int trainCounter) {

        this.trainCounter = trainCounter;

        if(getMode() == Mode.Train) {
            tvCounter.setVisibility(trainCounter <= 0 ? View.INVISIBLE : View.VISIBLE);
            // Posting queues the text change to run on the UI thread after the current work.
            tvCounter.post(new Runnable() {
                public void run() {
                    tvCounter.setText(String.valueOf(trainCounter) + "x");
                }
            });
        }

        // Skipped while disableChangeCounterListener is set.
        if(onChangeTrainCounterListener != null && !disableChangeCounterListener)
            onChangeTrainCounterListener.onChangeValue(this, this.trainCounter);

    }

    public int getTrainCounter() {
        return trainCounter;
    }

    /**
     * Does nothing when the cost is unchanged, so a first call with 0 leaves the text untouched.
     * Before the views are bound, only the field is stored.
     */
    private void setCost(final int cost) {
        if(this.cost == cost) return;
        this.cost = cost;

        if(controlsInitialized){
            tvCost.post(new Runnable() {
                public void run() {
                    tvCost.setText(String.valueOf(cost));
                }
            });
        }

        Log.d(UnitButton.class.getName() + " - " + unitType, "setCost: " + this.cost);
    }

    public int getCost() {
        return cost;
    }

    /**
     * Counter times unit cost: 5 queued at a cost of 25 gives 125.
     */
    public int getTotalCost(){
        return trainCounter * getCost();
    }

    /**
     * Any level above maxLevel wraps to 1, so maxLevel 5 and level 6 give 1; levels of 0 or below
     * are stored unchanged. Every call reposts the text, picks the badge background, reads the
     * cost for the new level and notifies onChangeLevelListener.
     */
    public void setLevel(int level) {

        if(level > maxLevel) level = 1;

        this.level = level;

        // A copy is needed because level is reassigned above, so the Runnable cannot capture it.
        final int finalLevel = level;

        tvLevel.post(new Runnable() {
            public void run() {
                tvLevel.setText(String.valueOf(finalLevel));
            }
        });

        // The max-level badge appears only when the level equals getUnitMaxLevel, which is a
        // separate lookup from the getUnitActualMaxLevel value held in maxLevel.
        int levelMax = ConfigUnitLevelCostManager.UnitCostManager.getUnitMaxLevel(getUnitType());

        pLevel.setBackground(context.getResources().getDrawable(this.level == levelMax ? R.drawable.unit_max_level_panel : R.drawable.unit_level_panel));

        setCost(ConfigUnitLevelCostManager.UnitCostManager.getUnitCost(unitType, this.level));

        if(onChangeLevelListener != null)
            onChangeLevelListener.onChangeValue(this, this.level);

    }

    public int getLevel() {
        return level;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * A current level above the new cap is set to the cap, not wrapped: with level 8 and a new cap
     * of 6, setLevel(6) passes its check and stores 6.
     */
    public void setMaxLevel(int maxLevel) {

        this.maxLevel = maxLevel;

        if(level > maxLevel)
            setLevel(this.maxLevel);

        Log.d(UnitButton.class.getName() + " - " + unitType, "setMaxLevel: " + this.maxLevel);
    }

    public Unit getUnitType() {
        return unitType;
    }

    /**
     * Called from initStyleProperties before init, so it binds the controls itself. The cost is
     * read for the current level, and a cost of 0 disables the button.
     */
    public void setUnitType(Unit unitType) {
        this.unitType = unitType;

        initControls();
        initBackgroundUnits();

        setCost(ConfigUnitLevelCostManager.UnitCostManager.getUnitCost(this.unitType, level));
        setEnable(getCost() != 0);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        setMode(mode, true);
    }

    private boolean costVisibilityAnimationStarted = false;

    /**
     * Refused while disabled and when the mode is unchanged. The new mode is stored before the
     * animation check, so a change made while a cost-panel animation runs is recorded but its
     * layout is not applied. Only Cost mode uses animated.
     */
    public void setMode(Mode mode, boolean animated){

        if(!enable) return;

        if(this.mode == mode) return;
        this.mode = mode;

        if(costVisibilityAnimationStarted) return;

        switch (this.mode){
            case Cost: setCostMode(animated); break;
            case Level: setLevelMode(); break;
            case Train: setTrainMode(); break;
        }

        Log.d(UnitButton.class.getName() + " - " + unitType, "setMode: " + this.mode + " - animated: " + animated);

    }


    /**
     * Hides the train controls, animates the cost panel out and the level badge in. tvCost is
     * hidden only when that animation ends, and until then costVisibilityAnimationStarted stops
     * setMode from applying another layout.
     */
    public void setLevelMode(){

        bDownTrainCounter.setVisibility(View.GONE);
        bDownTrainCounterArea.setVisibility(View.GONE);
        tvCounter.setVisibility(View.GONE);
        // Puts pLevel back where the layout has it, in case Train mode moved it.
        ((RelativeLayout.LayoutParams) pLevel.getLayoutParams()).setMargins(0, 0, 0, 0);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.unit_button_cost_disable);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                costVisibilityAnimationStarted = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                costVisibilityAnimationStarted = false;
                tvCost.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pCostPanel.startAnimation(animation);


        animation = AnimationUtils.loadAnimation(context, R.anim.unit_button_level_enable);
        pLevel.startAnimation(animation);

    }

    public void setCostMode(){
        setCostMode(true);
    }

    /**
     * animated selects which animation resources are loaded for the cost panel and for the level
     * badge.
     */
    public void setCostMode(boolean animated){

        bDownTrainCounter.setVisibility(View.GONE);
        bDownTrainCounterArea.setVisibility(View.GONE);
        tvCounter.setVisibility(View.GONE);
        // tvCost is shown before the animation starts so it fades in with the panel. The panel
        // and pLevel's place come back from Train mode, which hides the one and moves the other.
        tvCost.setVisibility(View.VISIBLE);
        pCostPanel.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) pLevel.getLayoutParams()).setMargins(0, 0, 0, 0);


        Animation animation = AnimationUtils.loadAnimation(context, animated ? R.anim.unit_button_cost_enable : R.anim.unit_button_cost_enable_no_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                costVisibilityAnimationStarted = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                costVisibilityAnimationStarted = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pCostPanel.startAnimation(animation);


        animation = AnimationUtils.loadAnimation(context, animated ? R.anim.unit_button_level_disable : R.anim.unit_button_level_disable_no_anim);
        pLevel.startAnimation(animation);

    }


    /**
     * No animation runs here: the counter text is set directly, the decrement button and its touch
     * area appear, the cost panel is removed and the level badge is moved by margins. The dp
     * margins are scaled by display density: at 2.0 they give left 8 px and top 60 px, and at 1.5
     * the top uses 25 dp, giving 37 px after truncation.
     */
    public void setTrainMode() {

        tvCounter.setVisibility(trainCounter <= 0 ? View.INVISIBLE : View.VISIBLE);
        tvCounter.setText(String.valueOf(trainCounter) + "x");
        bDownTrainCounter.setVisibility(View.VISIBLE);
        bDownTrainCounterArea.setVisibility(View.VISIBLE);
        pCostPanel.setVisibility(View.GONE);

        float density = getResources().getDisplayMetrics().density;

        int left = (int)(density * 4);
        int top = density <= 1.5 ? (int)(25 * density) : (int)(30 * density);
        int right = (int)(density * 0);
        int bottom = right;

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) pLevel.getLayoutParams();
        llp.setMargins(left, top, right, bottom);
    }

    public boolean isDisableChangeCounterListener() {
        return disableChangeCounterListener;
    }

    /**
     * While true, setTrainCounter still updates the value and the text but skips the listener.
     */
    public void setDisableChangeCounterListener(boolean disableChangeCounterListener) {
        this.disableChangeCounterListener = disableChangeCounterListener;
    }

    /**
     * The argument is taken as dp and converted to pixels, so 48 at density 2.0 gives 96; only
     * pContent is resized.
     */
    public void setWidth(int px){

        int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, this.getResources().getDisplayMetrics());

        pContent.getLayoutParams().width = widthPx;
        pContent.requestLayout();
    }

    /**
     * Same dp-to-pixel conversion as setWidth, applied to the height.
     */
    public void setHeight(int px){

        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, this.getResources().getDisplayMetrics());

        pContent.getLayoutParams().height = heightPx;
        pContent.requestLayout();
    }

    public int getTrainTime() {
        return ConfigUnitLevelCostManager.UnitCostManager.getUnitTrainTime(getUnitType());
    }

    /**
     * Dark troops count as troops and dark spells as spells. Every constant is listed above, and
     * the trailing return only satisfies the compiler.
     */
    public UnitButton.Category getCategory() {

        switch (unitType){

            case Barbarian: case Archer: case Giant: case Goblin: case WallBreaker: case Balloon: case Wizard: case Healer: case Dragon: case PEKKA: case BabyDragon: case Miner: case ElectroDragon:
            case Minion: case HogRider: case Valkyrie: case Golem: case Witch: case LavaHound: case Bowler:
                return Category.Troop;
            case LightningSpell: case HealingSpell: case RageSpell: case JumpSpell: case FreezeSpell: case CloneSpell:
            case PoisonSpell: case EarthquakeSpell: case HasteSpell: case SkeletonSpell:
                return Category.Spell;

        }

        return Category.Troop;
    }

    public void setOnChangeTrainCounterListener(onChangeIntListener onChangeTrainCounterListener) {
        this.onChangeTrainCounterListener = onChangeTrainCounterListener;
    }

    public void setOnChangeLevelListener(onChangeIntListener onChangeLevelListener) {
        this.onChangeLevelListener = onChangeLevelListener;
    }

    /**
     * Registers the listener that setEnable calls.
     */
    public void setOnChangeBooleanListener(onChangeBooleanListener onChangeEnableListener) {
        this.onChangeEnableListener = onChangeEnableListener;
    }

    public enum Category {
        Troop, Spell
    }

    /**
     * Chosen through setMode, which lays out the panels for each value.
     */
    public enum Mode {
        Cost, Level, Train
    }

    /**
     * Set from the unit type by the background helpers and used only to pick the cost panel
     * drawable.
     */
    public enum Elixir {
        Normal, Dark
    }


    /**
     * The four declaration lines match the four background helpers: regular troops, dark troops,
     * spells and dark spells.
     */
    public enum Unit {

        Barbarian, Archer, Giant, Goblin, WallBreaker, Balloon, Wizard, Healer, Dragon, PEKKA, BabyDragon, Miner, ElectroDragon,
        Minion, HogRider, Valkyrie, Golem, Witch, LavaHound, Bowler,
        LightningSpell, HealingSpell, RageSpell, JumpSpell, FreezeSpell, CloneSpell,
        PoisonSpell, EarthquakeSpell, HasteSpell, SkeletonSpell
    }
}
