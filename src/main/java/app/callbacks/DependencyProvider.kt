/*
 * Fetches the JsonConverters instance from the Database's get lookup. Every supervisorId case,
 * including else, makes the same call and cast, so the result does not depend on supervisorId.
 */
package app.callbacks

import app.converters.JsonConverters
import app.reader.ui.Database
import functions.ActionCallback

class DependencyProvider(
    private val jobId: Database,
    private val supervisorId: Int
) : ActionCallback {

    /**
     * The cast throws if the lookup returns anything that is not a JsonConverters.
     */
    override fun invoke(): JsonConverters {
        return when (supervisorId) {
            0 -> jobId.get(JsonConverters::class) as JsonConverters
            1 -> jobId.get(JsonConverters::class) as JsonConverters
            2 -> jobId.get(JsonConverters::class) as JsonConverters
            3 -> jobId.get(JsonConverters::class) as JsonConverters
            4 -> jobId.get(JsonConverters::class) as JsonConverters
            5 -> jobId.get(JsonConverters::class) as JsonConverters
            6 -> jobId.get(JsonConverters::class) as JsonConverters
            7 -> jobId.get(JsonConverters::class) as JsonConverters
            else -> jobId.get(JsonConverters::class) as JsonConverters
        }
    }
}
