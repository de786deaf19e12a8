package wo

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.sqlite.SQLiteStatement
import androidx.compose.runtime.names.m0

/**
 * Writes one entity type into its table: [t] gives the INSERT statement and [m] binds an entity's
 * fields to it. The companion holds the static helpers the generated code calls.
 */
abstract class a_2 {
    abstract fun t(): String

    abstract fun m(statement: t8.c_2, entity: Any)

    /** Inserts [entity]; a null entity writes nothing. */
    fun insert(connection: t8.a_2, entity: Any?) {
        if (entity == null) {
            return
        }
        connection.m0(t()).use { statement ->
            m(statement, entity)
            statement.g0()
        }
    }

    /** Same as [insert], under the name some callers use. */
    fun J(connection: t8.a_2, entity: Any?) = insert(connection, entity)

    companion object {
        /** Fails with a NullPointerException when a provided dependency is null; returns it otherwise. */
        @JvmStatic
        fun <T> n(value: T?): T {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            return value
        }

        /**
         * Index of the column called [name] in the statement's result; a name quoted in backticks
         * also matches. Throws when the result has no such column.
         */
        @JvmStatic
        fun A(statement: SQLiteStatement, name: String): Int {
            val count = statement.getColumnCount()
            for (i in 0 until count) {
                if (name == statement.getColumnName(i)) {
                    return i
                }
            }
            val quoted = "`$name`"
            for (i in 0 until count) {
                if (quoted == statement.getColumnName(i)) {
                    return i
                }
            }
            val columns = (0 until count).joinToString { statement.getColumnName(it) }
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$columns]")
        }

        /** The LCP licence of [publication], or null when it has none. */
        @JvmStatic
        fun B(publication: org.readium.r2.shared.publication.Publication): cursor.PublicationLicense? = cursor.CursorUtil.findLicense(publication)

        /** Draws [painter] with the Image composable. */
        @JvmStatic
        fun c(
            painter: Painter,
            contentDescription: String?,
            modifier: Modifier?,
            alignment: Alignment?,
            contentScale: ContentScale?,
            alpha: Float,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            ImageCall.image(painter, contentDescription, modifier, alignment, contentScale, alpha, composer, changed, defaults)
        }
    }
}
