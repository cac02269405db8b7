package com.syrivel.uicontrols;

import android.app.Activity;
import android.os.Bundle;

import com.syrivel.uicontrols.UI.UnitsTabs;

/**
 * The README's example: a host app's Activity that shows UnitsTabs, loads it when it starts and
 * saves it when it pauses.
 */
public class ExampleActivity extends Activity {

    private UnitsTabs unitsTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitsTabs = new UnitsTabs(this);
        setContentView(unitsTabs);
        unitsTabs.load();
    }

    @Override
    protected void onPause() {
        unitsTabs.save();
        super.onPause();
    }
}
