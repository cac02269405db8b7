/*
 * Robolectric tests that build single controls from attribute sets made in code and check the
 * text, drawables, visibility and state each control derives from them. One more test drives a
 * lone UnitButton through its modes, and the last checks a WindowPanel title from XML, its 14sp
 * fallback and its animated change.
 */
package com.syrivel.uicontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivel.uicontrols.UI.Buttons.TextButton;
import com.syrivel.uicontrols.UI.Buttons.UnitButton;
import com.syrivel.uicontrols.UI.CostCounter;
import com.syrivel.uicontrols.UI.Panels.UnitsPanel;
import com.syrivel.uicontrols.UI.Panels.WindowPanel;
import com.syrivel.uicontrols.UI.UnitLimitCounters;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ControlsFromXmlTest extends UnitsTabsTestCase {

    /**
     * One set-up Activity serves as the Context for every control these tests build.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds an AttributeSet with two attributes, standing in for a layout XML tag.
     */
    private static AttributeSet xml(int attr, String value, int attr2, String value2) {
        return Robolectric.buildAttributeSet().addAttribute(attr, value).addAttribute(attr2, value2).build();
    }

    private static AttributeSet xml(int attr, String value) {
        return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
    }

    /**
     * Reads which drawable resource a child's background was created from, through Robolectric's
     * shadow, so tests compare resource ids.
     */
    private static int resId(View view, int id) {
        return shadowOf(view.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void controlsTakeTheirSettingsFromXml() {
        TextButton button = new TextButton(activity, xml(R.attr.textString, "Train", R.attr.colorType, "Green"));
        TextButton erase = new TextButton(activity, xml(R.attr.textButton_icon, "erase", R.attr.textSize, "20px"));
        final View[] clicked = new View[1];
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = v;
            }
        });
        click(button);
        assertEquals("Train", text(button, R.id.tvText));
        assertEquals(R.drawable.button_gren, resId(button, R.id.pContent));
        // The listener receives the inner pContent view, not the TextButton itself.
        assertSame(button.findViewById(R.id.pContent), clicked[0]);
        assertEquals(R.drawable.erase_icon, resId(erase, R.id.ivIcon));
        // An icon button hides its light shadow, and 20px sets the text size to exactly 20 pixels.
        assertEquals(View.GONE, erase.findViewById(R.id.ivLightShadow).getVisibility());
        assertEquals(20f, ((TextView) erase.findViewById(R.id.tvText)).getTextSize(), 0);
        // An icon name with no matching drawable leaves the icon view GONE.
        TextButton unknownIcon = new TextButton(activity, xml(R.attr.textButton_icon, "star"));
        assertEquals(View.GONE, unknownIcon.findViewById(R.id.ivIcon).getVisibility());

        // The cost string is shown as given, and Dark picks the dark elixir icon.
        CostCounter cost = new CostCounter(activity, xml(R.attr.costCounter_cost, "150", R.attr.costCounter_elixir, "Dark"));
        assertEquals("150", text(cost, R.id.tvElixir));
        assertEquals(R.drawable.dark_elixir, resId(cost, R.id.ivElixir));

        UnitLimitCounters limits = new UnitLimitCounters(activity, xml(R.attr.unitsLimitsUnitIcon, "Spells"));
        assertEquals(R.drawable.spells_limit_icon, resId(limits, R.id.ivIconUnitsLimits));

        // The unit type alone decides both the elixir kind and the picture.
        UnitButton golem = new UnitButton(activity, xml(R.attr.unitType, "Golem"));
        assertEquals(UnitButton.Elixir.Dark, golem.getElixir());
        assertEquals(R.drawable.unit_golem, resId(golem, R.id.ivUnit));

        // SpellsDark fills the panel with the four dark spells in order, SkeletonSpell last.
        UnitsPanel spellsDark = new UnitsPanel(activity, xml(R.attr.unitsPanelUnitType, "SpellsDark"));
        assertEquals(4, spellsDark.getUnitButtons().size());
        assertEquals(UnitButton.Unit.SkeletonSpell, spellsDark.getUnitButtons().get(3).getUnitType());
    }

    @Test
    public void unitButtonAloneKeepsItsCounterAndPanelsAcrossModes() {
        UnitButton barbarian = new UnitButton(activity);
        activity.setContentView(barbarian);
        // Two taps in the default mode count two trainings, which Train mode then shows as 2x.
        tap(barbarian.findViewById(R.id.pContent));
        tap(barbarian.findViewById(R.id.pContent));
        barbarian.setMode(UnitButton.Mode.Train);
        assertEquals("2x", text(barbarian, R.id.tvCounter));
        // Three down taps from 2 leave the counter at 0, so it stops at zero.
        for (int i = 0; i < 3; i++)
            tap(barbarian.findViewById(R.id.bDownTrainCounter));
        assertEquals(0, barbarian.getTrainCounter());

        // Cost mode shows the cost panel and sets the level panel's top margin to 0.
        barbarian.setMode(UnitButton.Mode.Cost);
        assertEquals(View.VISIBLE, barbarian.findViewById(R.id.pCostPanel).getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) barbarian.findViewById(R.id.pLevel).getLayoutParams()).topMargin);
        barbarian.setMode(UnitButton.Mode.Train);
        // With a zero counter, Train mode makes the counter INVISIBLE rather than GONE, so it
        // keeps its layout space.
        assertEquals(View.INVISIBLE, barbarian.findViewById(R.id.tvCounter).getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void windowPanelTitleComesFromXmlAndAnimatesOnChange() {
        WindowPanel panel = new WindowPanel(activity, xml(R.attr.textString, "Army", R.attr.textSize, "20px"));
        TextView title = panel.findViewById(R.id.tvTitle);
        assertEquals("Army", title.getText().toString());
        assertEquals(20f, title.getTextSize(), 0.01);
        TextView plainTitle = new WindowPanel(activity).findViewById(R.id.tvTitle);
        // Without a textSize attribute the title falls back to 14sp, converted with the screen's
        // display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, activity.getResources().getDisplayMetrics()),
                plainTitle.getTextSize(), 0.01);

        panel.setText("Spells");
        assertEquals("Spells", title.getText().toString());
        // setText replaces the text and also starts an animation on the title.
        assertNotNull(title.getAnimation());
    }
}
