/*
 * Contract for computing a value from a DimensionContext; the result type is left as Object.
 */
package dimension;

import sizing.DimensionContext;

public interface DimensionResolver {
   Object resolve(DimensionContext context);
}
