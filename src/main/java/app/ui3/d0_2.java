package app.ui3;

/** Result check under the name some coroutine bodies use; see ResultChecks. */
public final class d0_2 {
    private d0_2() {
    }

    public static void e0(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
