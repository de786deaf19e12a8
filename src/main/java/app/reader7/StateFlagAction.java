/*
 * Reads or clears a Boolean MutableState depending on kin, and enabled overrides both. Kind 0
 * returns false when enabled and otherwise the state's value, which must be a non-null Boolean.
 * Other kinds set the state to false only when not enabled and return Unit.
 */
package app.reader7;

import data.types.Unit;
import functions.ActionCallback;

public final class StateFlagAction implements ActionCallback {
  public final androidx.compose.runtime.MutableState state;
      
	public final boolean enabled;
    public final int kin;

	public StateFlagAction(final boolean enabled_, final androidx.compose.runtime.MutableState state_, final int type) {
      kin = type;
      state = state_;
      enabled = enabled_;
      
    }

		
	@Override
	public Object invoke() {
        switch (kin) {
            case 0:
            {
            	return enabled ? false : ((Boolean)state.getValue()).booleanValue();
        	}
          	
            default: {
            	if (!enabled) {
                	state.setValue(Boolean.FALSE);
                }

                return Unit.INSTANCE;
          	}
        }

    }
}
