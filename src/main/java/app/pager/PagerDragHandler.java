/*
 * Takes a new float for a three-part color value kept in one of two states, and the current scroll
 * mode picks either the page state or the scroll state. The float replaces the first of the three
 * parts. The state is updated at once, and an ActionLambda carrying the packed triple goes to
 * ConfigParser.launchUpdate with the matching callback. Both branches share one coroutine scope
 * and one job state.
 */
package app.pager;

import app.reader.ConfigParser;

public final class PagerDragHandler implements kk.l_2 {
    public final androidx.compose.runtime.MutableState scrollModeState;
    public final kk.l_2 onScrollSettingsChange;
    public final androidx.compose.runtime.MutableState updateJobState;
    public final androidx.compose.runtime.MutableState scrollSettingsState;
    public final kk.l_2 onPageSettingsChange;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState pageSettingsState;

    public PagerDragHandler(androidx.compose.runtime.MutableState scrollModeState, androidx.compose.runtime.MutableState pageSettingsState, kk.l_2 onPageSettingsChange, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState updateJobState, androidx.compose.runtime.MutableState scrollSettingsState, kk.l_2 onScrollSettingsChange) {
        this.scrollModeState = scrollModeState;
        this.pageSettingsState = pageSettingsState;
        this.onPageSettingsChange = onPageSettingsChange;
        this.scope = scope;
        this.updateJobState = updateJobState;
        this.scrollSettingsState = scrollSettingsState;
        this.onScrollSettingsChange = onScrollSettingsChange;
    }

    @Override
    public final Object invoke(Object value) {
        float newValue = (Float)value;
        // A null scroll mode, or any mode other than PAGE, takes the scroll branch.
        PageColorSpec scrollMode = (PageColorSpec)this.scrollModeState.getValue();
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        androidx.compose.runtime.MutableState updateJobState = this.updateJobState;
        // Updates the settings of the active scroll mode and reports them.
        if (scrollMode == PageColorSpec.PAGE) {
            androidx.compose.runtime.MutableState pageSettingsState = this.pageSettingsState;
            // Saturation and brightness are read from the current value and kept, so only the
            // first part changes; the packed long and the copy both carry the new float.
            long packed = ConfigParser.packValues(newValue, ((ButtonColorState)pageSettingsState.getValue()).saturation, ((ButtonColorState)pageSettingsState.getValue()).brightness);
            // The state is written before the update is launched, so readers of the state see the
            // new value without waiting for the callback.
            pageSettingsState.setValue(ButtonColorState.copy((ButtonColorState)pageSettingsState.getValue(), packed, newValue, 0.0f, 0.0f, 12));
            ConfigParser.launchUpdate(scope, updateJobState, new ActionLambda(2, packed, this.onPageSettingsChange));
        } else {
            androidx.compose.runtime.MutableState scrollSettingsState = this.scrollSettingsState;
            long packed = ConfigParser.packValues(newValue, ((ButtonColorState)scrollSettingsState.getValue()).saturation, ((ButtonColorState)scrollSettingsState.getValue()).brightness);
            scrollSettingsState.setValue(ButtonColorState.copy((ButtonColorState)scrollSettingsState.getValue(), packed, newValue, 0.0f, 0.0f, 12));
            ConfigParser.launchUpdate(scope, updateJobState, new ActionLambda(3, packed, this.onScrollSettingsChange));
        }
        return vj.j0_2.INSTANCE;
    }
}
