/*
 * Contract for a size-based trim check and a file descriptor budget check.
 */
package app.resources;

import dimension.DimensionPair;

public interface ResourcePolicy {
  boolean shouldTrim(DimensionPair dimensionPair);

  boolean hasFileDescriptorBudget();
}
