/*
 * Marker constants: named DataSourceId instances for registration, completion, cancellation, no
 * result and a clause parameter, plus the shared no-op three-argument function.
 */
package select;

import app.compat.DataSourceId;

public abstract class SelectConstants {
    public static final NoOpFunction3 NO_OP_FUNCTION = NoOpFunction3.INSTANCE;
    public static final DataSourceId STATE_REG = new DataSourceId("STATE_REG", 2, false);
    public static final DataSourceId STATE_COMPLETED = new DataSourceId("STATE_COMPLETED", 2, false);
    public static final DataSourceId STATE_CANCELLED = new DataSourceId("STATE_CANCELLED", 2, false);
    public static final DataSourceId NO_RESULT = new DataSourceId("NO_RESULT", 2, false);
    public static final DataSourceId PARAM_CLAUSE_0 = new DataSourceId("PARAM_CLAUSE_0", 2, false);
}
