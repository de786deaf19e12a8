package fk;

/** The Android API level of the running platform, or null when it is not Android. */
public final class a_2 {
    public static final Integer a = readSdkInt();

    private a_2() {
    }

    private static Integer readSdkInt() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
