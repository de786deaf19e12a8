package app.ui;

import com.evderio.reader.library_presentation.search.navigation.SearchScreen;
import com.evderio.reader.settings_presentation.navigation.AccessibilityScreen;
import com.evderio.reader.settings_presentation.navigation.SettingsScreen;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Returns a default value chosen by kind on each invoke. This copy keeps the kinds of the routes'
 * serializers (Search, Accessibility, Settings); the first commit's app/ui/DefaultProvider.java, with
 * every kind, is skipped by the build (split-out.txt).
 */
public final class DefaultProvider implements Function0 {
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 15:
                // The first argument is the serial name. Values already encoded under it need it
                // unchanged, even if the class moves.
                return new ObjectSerializer("com.evderio.reader.library_presentation.search.navigation.SearchScreen", SearchScreen.INSTANCE, new Annotation[0]);
            case 16:
                return new ObjectSerializer("com.evderio.reader.settings_presentation.navigation.AccessibilityScreen", AccessibilityScreen.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("com.evderio.reader.settings_presentation.navigation.SettingsScreen", SettingsScreen.INSTANCE, new Annotation[0]);
            default:
                throw new IllegalArgumentException("DefaultProvider kind " + kind + " is not in this build");
        }
    }
}
