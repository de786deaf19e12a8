package ph

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape

// kotlin.collections and Compose helpers under the obfuscated names the first commit calls them by.

/** Collection and range builders. */
object u_2 {
    /** listOf(vararg). */
    @JvmStatic
    fun <T> D(elements: Array<out T>): List<T> = listOf(*elements)

    /** listOf(first, second). */
    @JvmStatic
    fun D(first: Any?, second: Any?): List<Any?> = listOf(first, second)

    /** listOf(first, second, third). */
    @JvmStatic
    fun D(first: Any?, second: Any?, third: Any?): List<Any?> = listOf(first, second, third)

    /** listOf(element). */
    @JvmStatic
    fun <T> C(element: T): List<T> = listOf(element)

    /** arrayListOf(vararg). */
    @JvmStatic
    fun f(vararg elements: Any?): ArrayList<Any?> = arrayListOf(*elements)

    /** from until to. */
    @JvmStatic
    fun P(from: Int, to: Int): IntRange = from until to

    /** coerceIn. */
    @JvmStatic
    fun o(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

/** Modifier clipping. */
object q {
    /** Modifier.clip(shape). */
    @JvmStatic
    fun l(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** Modifier shadows. */
object t_2 {
    /** Modifier.shadow(elevation, shape), the elevation in dp. */
    @JvmStatic
    fun C(modifier: Modifier, elevation: Float, shape: Shape): Modifier =
        modifier.shadow(androidx.compose.ui.unit.Dp(elevation), shape)
}

/** Modifier alpha and serial descriptor builders. */
object p {
    /** Modifier.alpha(alpha). */
    @JvmStatic
    fun t(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    /** buildSerialDescriptor(serialName, kind, typeParameters, builder). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun y(
        serialName: String,
        kind: kotlinx.serialization.descriptors.SerialKind,
        typeParameters: Array<kotlinx.serialization.descriptors.SerialDescriptor>,
        builder: Function1<*, *>,
    ): kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.buildSerialDescriptor(
            serialName,
            kind,
            *typeParameters,
            builder = builder as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.() -> Unit,
        )
}
