/*
 * Abstract listener that is both a SpecListener and a ClosableHandle; subclasses implement close
 * and onEvent, which receives a PageColorSpec.
 */
package observer;

import listener.ClosableHandle;
import listener.PageColorSpec;
import listener.SpecListener;

public abstract class ReaderEventListener implements SpecListener, ClosableHandle {
    @Override
    public abstract void close();

    public abstract void onEvent(PageColorSpec pageColorSpec);
}
