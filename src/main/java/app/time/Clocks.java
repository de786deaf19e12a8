package app.time;

import app.compat.CompatHolder;
import app.compat.DocumentErrorCallback;
import app.platform.DeviceInfo;

public abstract class Clocks {
    /**
     * Chosen once when the class loads from the SDK level; DefaultClock reads it on every call.
     */
    public static final Clock clock;

    static {
        Integer num = DeviceInfo.sdkInt;
        // Unknown or API 26+ uses the first implementation, older API levels the second.
        clock = (num != null && num.intValue() < 26 ? 0 : 1) != 0 ? new CompatHolder(5) : new DocumentErrorCallback(5);
    }
}
