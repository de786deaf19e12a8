package androidx.compose.runtime

/**
 * DisposableEffectResult under the obfuscated name the decompiled effects implement: [a] is the
 * effect's dispose step.
 */
interface n0_2 : DisposableEffectResult {
    fun a()

    override fun dispose() = a()
}
