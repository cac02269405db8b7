/*
 * Callback through which a control reports a new int value along with its sender.
 */
package com.syrivel.uicontrols.UI.Interfaces.Listeners;

public interface onChangeIntListener {
    void onChangeValue(Object sender, int value);
}
