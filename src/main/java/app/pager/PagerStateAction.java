/*
 * Runs one of many small reads or writes on a single Compose state, chosen by a mode number fixed
 * at construction. Writing modes store TRUE, FALSE or null, or flip a Boolean, and return the same
 * constant. Reading modes return the value, a size or a wrapper, so callers must match the mode to
 * what the state holds.
 */
package app.pager;

import app.lazylist.LazyItemsContent;

import java.util.List;

public final class PagerStateAction implements kk.a_2 {
    public final androidx.compose.runtime.MutableState state;
    public final int mode;

    /**
     * The mode decides both the type the state's value must have and the result type of invoke, so
     * a mismatch shows up as a ClassCastException when invoke runs, not here.
     */
    public PagerStateAction(androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each mode reads or updates the held state in its own way.
        switch (this.mode) {
            // Any mode outside 0 to 27, like modes 25 and 26, returns the stored LayoutCoordinates
            // and refuses null: the message goes to g0.b_2.d and a3.e_2 is thrown, so callers
            // never receive null.
            default: {
                androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates)this.state.getValue();
                if (value == null) {
                    g0.b_2.d("Required value was null.");
                    throw new a3.e_2(0);
                }
                return value;
            }
            case 27: {
                // Modes 8, 9, 13, 14, 15, 17, 18 and 27 all clear the state to null.
                this.state.setValue(null);
                return vj.j0_2.INSTANCE;
            }
            case 26: {
                androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates)this.state.getValue();
                if (value == null) {
                    g0.b_2.d("Required value was null.");
                    throw new a3.e_2(0);
                }
                return value;
            }
            case 25: {
                androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates)this.state.getValue();
                if (value == null) {
                    g0.b_2.d("Required value was null.");
                    throw new a3.e_2(0);
                }
                return value;
            }
            case 24: {
                // A null list throws NullPointerException here. Mode 16 behaves the same for a
                // null ih.LoginState.
                List list = (List)this.state.getValue();
                return list.size();
            }
            case 23: {
                // The current value is unboxed, so a state holding null throws
                // NullPointerException; TRUE becomes FALSE and FALSE becomes TRUE.
                this.state.setValue((Object)(!((Boolean)this.state.getValue()).booleanValue()));
                return vj.j0_2.INSTANCE;
            }
            case 22: {
                this.state.setValue((Object)Boolean.TRUE);
                return vj.j0_2.INSTANCE;
            }
            case 21: {
                this.state.setValue((Object)Boolean.FALSE);
                return vj.j0_2.INSTANCE;
            }
            case 20: {
                this.state.setValue((Object)Boolean.FALSE);
                return vj.j0_2.INSTANCE;
            }
            case 19: {
                this.state.setValue((Object)Boolean.FALSE);
                return vj.j0_2.INSTANCE;
            }
            case 18: {
                this.state.setValue((Object)null);
                return vj.j0_2.INSTANCE;
            }
            case 17: {
                this.state.setValue((Object)null);
                return vj.j0_2.INSTANCE;
            }
            case 16: {
                ih.LoginState loadState = (ih.LoginState)this.state.getValue();
                // items is read straight from the stored ih.LoginState, and its size is returned
                // boxed.
                return loadState.items.size();
            }
            case 15: {
                this.state.setValue((Object)null);
                return vj.j0_2.INSTANCE;
            }
            case 14: {
                this.state.setValue((Object)null);
                return vj.j0_2.INSTANCE;
            }
            case 13: {
                this.state.setValue((Object)null);
                return vj.j0_2.INSTANCE;
            }
            case 12: {
                this.state.setValue((Object)Boolean.TRUE);
                return vj.j0_2.INSTANCE;
            }
            case 11: {
                this.state.setValue((Object)Boolean.TRUE);
                return vj.j0_2.INSTANCE;
            }
            case 10: {
                this.state.setValue((Object)Boolean.FALSE);
                return vj.j0_2.INSTANCE;
            }
            case 9: {
                this.state.setValue((Object)null);
                return vj.j0_2.INSTANCE;
            }
            case 8: {
                this.state.setValue((Object)null);
                return vj.j0_2.INSTANCE;
            }
            case 7: {
                this.state.setValue((Object)Boolean.FALSE);
                return vj.j0_2.INSTANCE;
            }
            case 6: {
                // The Boolean is returned as stored, null included.
                return (Boolean)this.state.getValue();
            }
            case 5: {
                androidx.compose.runtime.State listState = this.state;
                // Only this mode checks the state reference itself for null and returns null
                // instead of throwing; the other modes dereference it directly.
                if (listState != null) {
                    return (List)listState.getValue();
                }
                return null;
            }
            case 4: {
                // A new LazyItemsContent wraps the stored kk.l_2 on every call, so two calls yield
                // two different objects.
                return new LazyItemsContent((kk.l_2)this.state.getValue());
            }
            case 3: {
                this.state.setValue((Object)Boolean.FALSE);
                return vj.j0_2.INSTANCE;
            }
            case 2: {
                this.state.setValue((Object)Boolean.FALSE);
                return vj.j0_2.INSTANCE;
            }
            case 1: {
                this.state.setValue((Object)Boolean.FALSE);
                return vj.j0_2.INSTANCE;
            }
            // Mode 0 has an empty case, leaves the switch and reaches the final write of FALSE
            // below, the same result as modes 1, 2, 3, 7, 10, 19, 20 and 21.
            case 0: 
        }
        this.state.setValue((Object)Boolean.FALSE);
        return vj.j0_2.INSTANCE;
    }
}
