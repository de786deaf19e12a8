/*
 * Reads SDK_INT from android.os.Build.VERSION by reflection once, at class load, so this also
 * loads on a plain JVM.
 */
package platform;

public final class AndroidSdk {
    public static final AndroidSdk INSTANCE = new AndroidSdk();
    public static final Integer sdkVersion;

    static {
        Integer num;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
        } catch (Throwable e) {
            num = null;
        }
        Integer num2 = num;
        // A failure, a non-Integer or a value of zero or less leaves sdkVersion null.
        sdkVersion = (num2 == null || num2.intValue() > 0) ? num2 : null;
    }
}
