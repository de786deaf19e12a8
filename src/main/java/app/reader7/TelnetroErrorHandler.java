package app.reader7;

import com.telnetro.core.io.TelnetroResult;
import com.telnetro.readingsystem.exception.TelnetroException;

/**
 * Both kinds behave identically: the exception is wrapped in TelnetroResult.Error and passed to
 * reportError. A value that is not a TelnetroException throws ClassCastException, while null
 * passes the cast.
 */
public final class TelnetroErrorHandler implements kk.l_2 {
    public final int kind;
    public final SliderNavigation owner;

    public TelnetroErrorHandler(SliderNavigation owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        TelnetroException exception = (TelnetroException) value;
        switch (kind) {
            case 0: {
                TelnetroResult.Error error = new TelnetroResult.Error(exception);
                owner.reportError(error);
                return data.types.Unit.INSTANCE;
            }
            default: {
                TelnetroResult.Error error = new TelnetroResult.Error(exception);
                owner.reportError(error);
                return data.types.Unit.INSTANCE;
            }
        }
    }
}
