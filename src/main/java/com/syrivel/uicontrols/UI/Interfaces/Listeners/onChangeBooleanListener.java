/*
 * Callback through which a control reports a new boolean value along with its sender.
 */
package com.syrivel.uicontrols.UI.Interfaces.Listeners;

public interface onChangeBooleanListener {
    void onChangeValue(Object sender, boolean value);
}
