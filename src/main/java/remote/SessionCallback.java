package remote;

import android.os.IInterface;

/** The binder interface through which a custom tabs browser calls back into the app. */
public interface SessionCallback extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
}
