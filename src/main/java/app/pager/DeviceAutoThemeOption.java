/*
 * The theme entry that follows the device setting, offered as one shared instance with a label and
 * icon.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class DeviceAutoThemeOption extends ThemeOption {
    public static final DeviceAutoThemeOption INSTANCE = new DeviceAutoThemeOption("Device auto", new MenuIcon(0, R.drawable.ic_device_auto_16, 1));

    public DeviceAutoThemeOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Instances compare equal whenever the other object is a DeviceAutoThemeOption. hashCode
     * returns one constant to match.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DeviceAutoThemeOption);
    }

    public int hashCode() {
        return -137923570;
    }

    public String toString() {
        return "DeviceAuto";
    }
}
