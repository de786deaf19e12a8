package androidx.compose.runtime

// The obfuscated names under which the first commit's decompiled code uses the Compose runtime. Each one is the
// runtime's own type or hands on to the runtime member of the same behaviour.

/** Composer. */
typealias p = Composer

/** The composer implementation; the code reaches it only through Composer. */
typealias w_2 = Composer

/** MutableState. */
typealias j1_2 = MutableState<Any?>

/** The state object behind mutableStateOf. */
typealias l3_2 = MutableState<Any?>

/** State. */
typealias s3_2 = State<Any?>

/** MutableFloatState. */
typealias g3_2 = MutableFloatState

/** ProvidableCompositionLocal. */
typealias g0_2 = ProvidableCompositionLocal<Any?>

/** CompositionLocalMap. */
typealias b2_2 = CompositionLocalMap

/** The type of Composer.Empty. */
typealias e1_2 = Any

/** Composer.Companion: [b] is Composer.Empty, the value of a slot that holds nothing yet. */
object o_2 {
    @JvmField
    val b: Any = Composer.Empty
}

/** The scope that endRestartGroup hands back: setting [d] gives the block that restarts the group. */
class h2_2(private val scope: ScopeUpdateScope) {
    var d: Function2<*, *, *>? = null
        set(value) {
            field = value
            @Suppress("UNCHECKED_CAST")
            if (value != null) scope.updateScope(value as (Composer, Int) -> Unit)
        }
}

/** updateChangedFlags: the changed bits a restarted group hands to itself. */
fun updateChangedFlags(flags: Int): Int = b_2.I(flags)

/** The composer implementation, which the code reaches only through Composer. */
typealias ComposerImpl = Composer

/** MutableFloatState.floatValue. */
fun MutableFloatState.l(): Float = floatValue
