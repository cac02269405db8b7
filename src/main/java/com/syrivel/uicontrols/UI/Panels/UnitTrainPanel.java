/*
 * Shows a strip of training copies of unit buttons and keeps running totals of their cost and
 * housing space. addUnitButton creates one copy per original button, places it in unit type order,
 * scrolls it into view and links the pair in two maps; later calls for the same original only
 * resync its counter and level. Listeners on both buttons keep each pair in step and remove the
 * copy when its train counter or the original's level reaches 0, or when the original reports
 * false. After each change CalcElixir rebuilds the totals and sends them to the optional
 * listeners, and clear removes every copy at once.
 */
package com.syrivel.uicontrols.UI.Panels;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrivel.uicontrols.Implementation.ConfigUnitLevelCostManager;
import com.syrivel.uicontrols.R;
import com.syrivel.uicontrols.UI.Buttons.UnitButton;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.onChangeBooleanListener;
import com.syrivel.uicontrols.UI.Interfaces.Listeners.onChangeIntListener;

import java.util.HashMap;
import java.util.Map;

public class UnitTrainPanel extends UnitPanel {

    private TextView tvHint;

    private RelativeLayout unitTrainPanelContent;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout troopsTrainPanel;
    private LinearLayout spellsTrainPanel;
    /**
     * Maps each original button to its training copy; each original has at most one copy, and
     * every add and removal below updates this map and the reverse one together.
     */
    private Map<UnitButton,UnitButton> referenceUnitButtonsMap = new HashMap<>();
    /**
     * Maps each training copy to its original; CalcElixir walks the values, so only originals that
     * currently have a copy count.
     */
    private Map<UnitButton,UnitButton> unitButtonsReferenceMap = new HashMap<>();


    /**
     * Rebuilt from scratch on each CalcElixir pass; values given through the setters last only
     * until the next pass.
     */
    private int totalElixir = 0;
    private int totalDarkElixir = 0;
    private int totalTroops = 0;
    private int totalSpells = 0;


    /**
     * Each listener receives its total after every CalcElixir pass; null means that total is not
     * reported.
     */
    protected onChangeIntListener onChangeCostElixirListener;
    protected onChangeIntListener onChangeCostDarkElixirListener;
    protected onChangeIntListener onChangeTroopsTrainListener;
    protected onChangeIntListener onChangeSpellsTrainListener;

    public UnitTrainPanel(Context context) {
        super(context);
        init();
    }

    public UnitTrainPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnitTrainPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initControls();
    }

    private void initControls() {
        unitTrainPanelContent = rootView.findViewById(R.id.unitTrainPanelContent);
        horizontalScrollView = rootView.findViewById(R.id.horizontalScrollView);
        troopsTrainPanel = rootView.findViewById(R.id.troopsTrainPanel);
        spellsTrainPanel = rootView.findViewById(R.id.spellsTrainPanel);
        tvHint = rootView.findViewById(R.id.tvHint);
    }

    /**
     * Starts all totals at 0 and walks the originals that have a copy. A button with total cost 0
     * is skipped, so its housing space is not counted either. Example: one Normal troop costing
     * 300, with house space 5 and counter 3, gives totalElixir 300 and totalTroops 15.
     */
    private void CalcElixir(){
        totalElixir = 0;
        totalDarkElixir = 0;
        totalTroops = 0;
        totalSpells = 0;

        boolean emitElixir = false;
        boolean emitDark = false;
        boolean emitTroops = false;
        boolean emitSpells = false;
        for (UnitButton unitButton: unitButtonsReferenceMap.values()) {
            int count = unitButton.getTotalCost();

            if (count == 0)
                continue;

            switch (unitButton.getElixir()) {
                case Normal:
                    totalElixir += count;
                    emitElixir = true;
                    break;
                case Dark:
                    totalDarkElixir += count;
                    emitDark = true;
                    break;
            }

            switch (unitButton.getCategory()){
                case Troop:
                    totalTroops += ConfigUnitLevelCostManager.UnitCostManager.getUnitHouseSpace(unitButton.getUnitType()) * unitButton.getTrainCounter();
                    emitTroops = true;
                    break;
                case Spell:
                    totalSpells += ConfigUnitLevelCostManager.UnitCostManager.getUnitHouseSpace(unitButton.getUnitType()) * unitButton.getTrainCounter();
                    emitSpells = true;
                    break;
            }
        }

        // The hint is shown only while both elixir totals are 0.
        tvHint.setVisibility(totalElixir!=0||totalDarkElixir!=0?GONE:VISIBLE);

        // A total becomes nonzero only in a branch that also sets its flag, so each condition
        // holds whenever its listener is set: every non-null listener is called on every pass,
        // including with 0 after the last copy is removed.
        if ((emitElixir || totalElixir==0) && onChangeCostElixirListener !=null)
            onChangeCostElixirListener.onChangeValue(this, totalElixir);
        if ((emitDark ||totalDarkElixir==0) && onChangeCostDarkElixirListener!=null)
            onChangeCostDarkElixirListener.onChangeValue(this, totalDarkElixir);
        if ((emitTroops ||totalTroops==0) && onChangeTroopsTrainListener!=null)
            onChangeTroopsTrainListener.onChangeValue(this, totalTroops);
        if ((emitSpells ||totalSpells==0) && onChangeSpellsTrainListener!=null)
            onChangeSpellsTrainListener.onChangeValue(this, totalSpells);
    }

    /**
     * Troop, Spell and any other category all give troopsTrainPanel, so every copy goes into the
     * same strip.
     */
    private LinearLayout getTrainPanelByUnitButtonType(UnitButton button) {
        LinearLayout trainPanel = troopsTrainPanel;

        switch (button.getCategory()) {
            case Troop:
                trainPanel =  troopsTrainPanel;
                break;
            case Spell:
                trainPanel =  troopsTrainPanel;
                break;
        }

        return trainPanel;
    }

    /**
     * Gives the position that keeps the strip sorted by ascending unit ordinal. The reversed index
     * turns a larger ordinal into a smaller number, and the method returns the first child whose
     * reversed index is smaller. Example: with 10 unit types, a new ordinal 2 gives 7, and
     * children with ordinals 1 and 4 give 8 and 5, so the copy lands at position 1. Equal ordinals
     * go after existing ones, and every child must be a UnitButton.
     */
    private int getViewIndexByUnitButtonType(UnitButton button) {
        int maxViews =  troopsTrainPanel.getChildCount();
        int buttonIndex = UnitButton.Unit.values().length - (button.getUnitType().ordinal()+1);
        for(int x=0;x<troopsTrainPanel.getChildCount();x++){
            UnitButton ub = (UnitButton) troopsTrainPanel.getChildAt(x);
            int ci = UnitButton.Unit.values().length - (ub.getUnitType().ordinal()+1);
            if (buttonIndex>ci){
                return x;
            }
        }
        return maxViews;
    }

    /**
     * Scrolls the strip so the button is fully visible, 100 ms after the call, using positions
     * read at that moment.
     */
    private void setUnitButtonScroll(final UnitButton unitButton) {
        final LinearLayout trainPanel = getTrainPanelByUnitButtonType(unitButton);

        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int scrollPos;
                Rect r = new Rect();
                // r first gets the scroll view's hit rect; getLocalVisibleRect then overwrites it
                // with the visible part of the button and returns false when no part is visible.
                horizontalScrollView.getHitRect(r);
                if (!unitButton.getLocalVisibleRect(r) ||
                        r.width() < unitButton.getWidth()){
                    // The button's left edge in the scroll content: the strip's offset plus the
                    // button's offset within it.
                    int left = trainPanel.getLeft()+unitButton.getLeft();
                    // In these cases the button's left edge goes to the view's left edge;
                    // otherwise its right edge goes to the view's right edge. Example: left 400,
                    // button width 50 and view width 300 give 150, so the button ends at 450 = 150
                    // + 300.
                    if (r.left<0||(r.right==unitButton.getWidth()&&r.bottom==unitButton.getWidth())){
                        scrollPos = left;
                    } else {

                        scrollPos = left+unitButton.getWidth()-horizontalScrollView.getWidth();
                    }
                    horizontalScrollView.smoothScrollTo(scrollPos, 0);
                }
            }
        }, 100);
    }

    @Override
    public int getRootViewId() {
        return R.layout.unit_train_panel;
    }

    public int getTotalElixir() {
        return totalElixir;
    }

    public void setTotalElixir(int totalElixir) {
        this.totalElixir = totalElixir;
    }

    public int getTotalDarkElixir() {
        return totalDarkElixir;
    }

    public void setTotalDarkElixir(int totalDarkElixir) {
        this.totalDarkElixir = totalDarkElixir;
    }

    /**
     * Creates a copy the first time an original is seen and otherwise reuses the existing one.
     * Either way the copy's counter and level are then set from the original and the totals are
     * recomputed.
     */
    public void addUnitButton(UnitButton unitButton) {
        UnitButton buttonUnitTraining = null;

        if (!referenceUnitButtonsMap.containsKey(unitButton)) {
            buttonUnitTraining = new UnitButton(context);
            // Size depends only on screen density: 50 above 1.5, else 40.
            buttonUnitTraining.setWidth(getResources().getDisplayMetrics().density>1.5?50:40);
            buttonUnitTraining.setHeight(getResources().getDisplayMetrics().density>1.5?50:40);
            buttonUnitTraining.setGravity(15);
            buttonUnitTraining.setUnitType(unitButton.getUnitType());
            // The copy takes the original's unit type and is put in Train mode.
            buttonUnitTraining.setMode(UnitButton.Mode.Train);

            final UnitButton unitButtonTraining = buttonUnitTraining;

            // Handles changes made on the copy. A sender no longer in the map is ignored, since
            // its pair was already removed. The value is written back to the original; at 0 the
            // copy is detached and the pair dropped from both maps before the totals are rebuilt.
            buttonUnitTraining.setOnChangeTrainCounterListener(new onChangeIntListener() {
                @Override
                public void onChangeValue(Object sender, int value) {
                    UnitButton ub = (UnitButton) sender;
                    if (!unitButtonsReferenceMap.containsKey(ub)) return;
                    UnitButton originalUnitButton = unitButtonsReferenceMap.get(ub);
                    originalUnitButton.setTrainCounter(value);
                    if (value == 0) {
                        ViewGroup viewGroup = (ViewGroup)ub.getParent();
                        viewGroup.removeView(ub);
                        referenceUnitButtonsMap.remove(originalUnitButton);
                        unitButtonsReferenceMap.remove(ub);
                    }
                    CalcElixir();
                }
            });

            // Mirrors the original's level changes to the copy. CalcElixir runs before a level-0
            // removal, so that pass still sees the pair; a copy without a parent is taken as
            // already removed, and nothing more happens.
            unitButton.setOnChangeLevelListener(new onChangeIntListener() {
                @Override
                public void onChangeValue(Object sender, int value) {
                    UnitButton originalUnitButton=(UnitButton) sender;
                    unitButtonTraining.setLevel(value);
                    CalcElixir();
                    if (value == 0) {
                        ViewGroup viewGroup = (ViewGroup)unitButtonTraining.getParent();
                        if (viewGroup==null) return;
                        viewGroup.removeView(unitButtonTraining);
                        originalUnitButton.setTrainCounter(0);
                        referenceUnitButtonsMap.remove(originalUnitButton);
                        unitButtonsReferenceMap.remove(unitButtonTraining);
                    }
                }
            });

            // A false value removes the copy the same way as level 0, then recalculates the
            // totals.
            unitButton.setOnChangeBooleanListener(new onChangeBooleanListener() {
                @Override
                public void onChangeValue(Object sender, boolean value) {
                    UnitButton originalUnitButton = (UnitButton)sender;
                    if (value == false){
                        ViewGroup viewGroup = (ViewGroup)unitButtonTraining.getParent();
                        // Without a parent the copy counts as already removed, and the maps and
                        // totals are left as they are.
                        if (viewGroup==null) return;
                        viewGroup.removeView(unitButtonTraining);
                        originalUnitButton.setTrainCounter(0);
                        referenceUnitButtonsMap.remove(originalUnitButton);
                        unitButtonsReferenceMap.remove(unitButtonTraining);
                        CalcElixir();
                    }
                }
            });

            // The new copy is placed at its sorted position and scrolled to; the pair enters both
            // maps only after that.
            getTrainPanelByUnitButtonType(buttonUnitTraining).addView(buttonUnitTraining, getViewIndexByUnitButtonType(buttonUnitTraining));
            setUnitButtonScroll(buttonUnitTraining);

            referenceUnitButtonsMap.put(unitButton, buttonUnitTraining);
            unitButtonsReferenceMap.put(buttonUnitTraining,unitButton);
        } else {
            buttonUnitTraining = referenceUnitButtonsMap.get(unitButton);
        }
        // The counter and level are copied while setDisableChangeCounterListener is true, and the
        // flag is set back to false afterwards; the final CalcElixir then brings the totals up to
        // date.
        buttonUnitTraining.setDisableChangeCounterListener(true);
        buttonUnitTraining.setTrainCounter(unitButton.getTrainCounter());
        buttonUnitTraining.setLevel(unitButton.getLevel());
        setUnitButtonScroll(buttonUnitTraining);
        buttonUnitTraining.setDisableChangeCounterListener(false);

        CalcElixir();
    }

    public void clear() {
        // The originals are copied to an array first, because the loop removes entries from both
        // maps while going through them.
        UnitButton[] origButtons = unitButtonsReferenceMap.values().toArray(new UnitButton[unitButtonsReferenceMap.values().size()]);

        for (int x=0; x<origButtons.length;x++) {
            UnitButton originalUnitButton =  origButtons[x];
            UnitButton unitButtonTraining = referenceUnitButtonsMap.get(originalUnitButton);
            ViewGroup viewGroup = (ViewGroup) unitButtonTraining.getParent();
            if (viewGroup!=null)
                viewGroup.removeView(unitButtonTraining);
            unitButtonsReferenceMap.remove(unitButtonTraining);
            // Each original's counter goes back to 0. The single CalcElixir after the loop sees
            // empty maps, so every total is 0 and the hint is shown.
            originalUnitButton.setTrainCounter(0);
            referenceUnitButtonsMap.remove(originalUnitButton);
        }

        CalcElixir();
    }

    /**
     * value is in dp and is converted to pixels for the content area, truncated toward zero; for
     * example, 100 at density 2 gives 200.
     */
    public void setWidth(int value) {
        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, display);
        ViewGroup.LayoutParams params = unitTrainPanelContent.getLayoutParams();
        params.width = width;
        unitTrainPanelContent.setLayoutParams(params);
    }

    /**
     * Uses the same conversion as setWidth, applied to the content area's height.
     */
    public void setHeight(int value) {
        DisplayMetrics display = getResources().getDisplayMetrics();
        int height= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, display);
        ViewGroup.LayoutParams params = unitTrainPanelContent.getLayoutParams();
        params.height = height;
        unitTrainPanelContent.setLayoutParams(params);
    }

    /**
     * Each of these setters replaces the previous listener; null stops that notification.
     */
    public void setOnChangeCostElixirListener(onChangeIntListener onIntListener) {
        onChangeCostElixirListener = onIntListener;
    }

    public void setOnChangeCostDarkElixirListener(onChangeIntListener onIntListener) {
        onChangeCostDarkElixirListener = onIntListener;
    }

    public void setOnChangeTroopsTrainListener(onChangeIntListener onIntListener) {
        onChangeTroopsTrainListener = onIntListener;
    }

    public void setOnChangeSpellsTrainListener(onChangeIntListener onIntListener) {
        onChangeSpellsTrainListener = onIntListener;
    }
}
