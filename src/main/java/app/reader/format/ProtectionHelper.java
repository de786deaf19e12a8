/*
 * Static helpers that cast the given helper to ReaderStateCallback and dispatch a command.Wrapper
 * around a new ItemLookup, ItemCounter or ItemPager built from ZeroValue.ZERO.
 */
package app.reader.format;

public interface ProtectionHelper extends EngineState {
    /**
     * The cast throws ClassCastException if the helper does not also implement
     * ReaderStateCallback.
     */
    public static void applyItemLookup(ProtectionHelper helper) {
        ((ReaderStateCallback) helper).dispatch(new command.Wrapper(new ItemLookup(ZeroValue.ZERO)));
    }

    public static void applyItemCounter(ProtectionHelper helper) {
        ((ReaderStateCallback) helper).dispatch(new command.Wrapper(new ItemCounter(ZeroValue.ZERO)));
    }

    public static void applyItemPager(ProtectionHelper helper) {
        ((ReaderStateCallback) helper).dispatch(new command.Wrapper(new ItemPager(ZeroValue.ZERO)));
    }
}
