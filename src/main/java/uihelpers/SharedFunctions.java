package uihelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Helpers the reader's composables and serializer lookups share, called with an explicit composer
 * where they compose.
 */
public final class SharedFunctions {
    private SharedFunctions() {
    }

    /**
     * The serializer of type in module. With failOnMissing a missing serializer throws
     * SerializationException; without it the result is null.
     */
    public static KSerializer<Object> serializerOrNull(SerializersModule module, KType type, boolean failOnMissing) {
        if (failOnMissing) {
            return SerializersKt.serializer(module, type);
        }
        return SerializersKt.serializerOrNull(module, type);
    }

    /** The painter of the drawable resource id. */
    public static Painter vectorPainter(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
