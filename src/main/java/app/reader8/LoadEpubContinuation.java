/*
 * Holds the suspended state of ReadingSystemEngineImpl.loadEpub. It includes a load config field
 * the method can keep across suspension points. invokeSuspend records the result, sets label's
 * sign bit, and calls loadEpub again with this frame and a null typed as the config class.
 */
package app.reader8;

import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadEpubContinuation extends ContinuationImpl {
    public EpubRandomAccessDataSourceLoadConfig config;
    public final ReadingSystemEngineImpl loader;
    public Object result;
    public int label;

    public LoadEpubContinuation(ReadingSystemEngineImpl loader, Continuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return loader.loadEpub((EpubRandomAccessDataSourceLoadConfig) null, this);
    }
}
