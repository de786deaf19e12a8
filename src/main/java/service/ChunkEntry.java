package service;

import android.os.IInterface;

/** The binder interface of a browser's custom tabs service, as ServiceProxy calls it. */
public interface ChunkEntry extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
}
