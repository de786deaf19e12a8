package remote;

import android.os.IInterface;

/** The callback binder that identifies a custom tabs session. */
public interface SessionService extends IInterface {
}
