package android.support.v4.media.session;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import android.util.Log;
import app.dispatch2.StorageType;
import common.LogArea;
import common.LogSeverity;
import db.log.ConsoleLogSink;
import java.util.Collections;
import java.util.Map;
import logging.LogSinkRegistry;
import result.DataResult;

/**
 * Compose resource and scroll helpers under the obfuscated name the first commit calls them by; each hands on to
 * the library function with the caller's composer. It also holds the database's error messages and its warning log.
 */
public final class l_2 {
    /** The database's error messages by error code, installed by EbooksApp from res/raw/errors. */
    public static Map<String, String> c = Collections.emptyMap();

    /** The next id handed out to the reader's publications for their timelines and requests. */
    public static int b;

    private l_2() {
    }

    /**
     * Logs a database warning with its cause to the console sink, when the sink takes warnings of {@code domain};
     * before the sinks are set up it goes straight to the Android log.
     */
    public static void Z(LogArea domain, String message, Throwable error) {
        String text = message + System.lineSeparator() + Log.getStackTraceString(error);
        LogSinkRegistry registry = LogSinkRegistry.current.get();
        ConsoleLogSink sink = registry != null ? registry.consoleSink : null;
        if (sink == null) {
            Log.w("CouchbaseLite/" + domain, text);
        } else if (sink.domains.contains(domain) && LogSeverity.WARNING.compareTo(sink.level) >= 0) {
            sink.log(LogSeverity.WARNING, domain, text);
        }
    }

    /** Logs a database message at INFO in the area {@code domain}; {@code format} takes {@code args}. */
    public static void A(StorageType domain, String format, Object... args) {
        log(LogSeverity.INFO, domain, String.format(format, args));
    }

    /** Logs a database warning in the area {@code domain} with its cause; {@code format} takes {@code args}. */
    public static void a0(StorageType domain, String format, Throwable error, Object... args) {
        log(LogSeverity.WARNING, domain,
                String.format(format, args) + System.lineSeparator() + Log.getStackTraceString(error));
    }

    /** The database's error message for {@code key}, or the key itself when it has none. */
    public static String M(String key) {
        String message = key == null ? null : c.get(key);
        return message != null ? message : key;
    }

    /** The database's error message for {@code key}, with {@code args} formatted into it. */
    public static String F(String key, Object... args) {
        return String.format(M(key), args);
    }

    /** The nullable form of {@code serializer} (KSerializer.nullable). */
    public static kotlinx.serialization.KSerializer G(kotlinx.serialization.KSerializer serializer) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer);
    }

    /** String.serializer(). */
    public static kotlinx.serialization.KSerializer T(kotlin.jvm.internal.StringCompanionObject string) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(string);
    }

    /**
     * The value of a successful result (a {@code result.DataResult} or the toolkit's {@code mo.x_2}); a failed one
     * throws its error.
     */
    public static Object H(Object result) throws Throwable {
        if (result instanceof DataResult.Success) return ((DataResult.Success) result).getValue();
        if (result instanceof mo.w_2) return ((mo.w_2<?>) result).getValue();
        Object error = result instanceof DataResult.Failure ? ((DataResult.Failure) result).getError()
                : result instanceof mo.v_2 ? ((mo.v_2<?>) result).getValue() : null;
        if (error instanceof Throwable) throw (Throwable) error;
        throw new IllegalStateException("Failed result: " + (error != null ? error : result));
    }

    private static void log(LogSeverity level, StorageType domain, String text) {
        LogSinkRegistry registry = LogSinkRegistry.current.get();
        ConsoleLogSink sink = registry != null ? registry.consoleSink : null;
        if (sink == null) {
            if (level.compareTo(LogSeverity.WARNING) >= 0) {
                Log.w("CouchbaseLite/" + domain, text);
            } else {
                Log.i("CouchbaseLite/" + domain, text);
            }
            return;
        }
        for (LogArea area : sink.domains) {
            if (area.name().equals(domain.name()) && level.compareTo(sink.level) >= 0) {
                sink.log(level, area, text);
                return;
            }
        }
    }

    /** The reader's search sheet: query field, status and results (ReaderSearchSheet). */
    public static void l(kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onQueryChange, app.reader.state2.SearchStatus searchStatus, String query, kotlin.jvm.functions.Function1 onResultClick, kotlin.jvm.functions.Function0 onClearSearch, int firstVisibleIndex, int firstVisibleOffset, kotlin.jvm.functions.Function2 saveListPosition, Composer composer, int changed) {
        ReaderSearchSheet.show(onBack, onQueryChange, searchStatus, query, onResultClick, onClearSearch, firstVisibleIndex, firstVisibleOffset, saveListPosition, composer);
    }

    /** The about tab of the contents sheet: the book's details (AboutBook). */
    public static void a(Modifier modifier, app.reader6.BookInfo info, Composer composer, int changed) {
        AboutBook.show(modifier, info, composer);
    }

    /** The text of a result of the search in the book, its match in bold (SearchResultRow). */
    public static void h(app.search3.SearchItem item, Composer composer, int changed) {
        SearchResultRow.text(item, composer);
    }

    /** A result of the search in the book: its text and page; a tap hands it to onClick (SearchResultRow). */
    public static void k(app.search3.SearchItem item, app.ui.theme.Dimensions spacing, kotlin.jvm.functions.Function1 onClick, Composer composer, int changed) {
        SearchResultRow.row(item, spacing, onClick, composer);
    }

    /** painterResource. */
    public static Painter N(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }

    /** rememberScrollState(0). */
    public static ScrollState R(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** Modifier.verticalScroll(state, enabled). */
    public static Modifier S(Modifier modifier, ScrollState state, boolean enabled) {
        return ScrollKt.verticalScroll(modifier, state, enabled, null, false);
    }
}
