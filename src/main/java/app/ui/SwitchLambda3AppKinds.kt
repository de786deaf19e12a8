package app.ui

/**
 * caseIndex picks the branch. Each cast throws ClassCastException on a wrong argument type, even
 * where the cast value is not used afterwards. This copy keeps the kinds the app builds; the first
 * commit's SwitchLambda3.kt, with every kind, is skipped by the build (split-out.txt).
 */
class SwitchLambda3(
    @JvmField val caseIndex: Int,
    @JvmField val callback: Function0<*>,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            1 -> {
                value as a2.e_2
                callback.invoke()
                return Unit
            }
            5 -> {
                value as a2.e_2
                callback.invoke()
                return Unit
            }
            else -> throw IllegalArgumentException("SwitchLambda3 kind $caseIndex is not in this build")
        }
    }
}
