// Replacement for Readium written for this project: the interface of what can be closed.
package org.readium.r2.shared.publication;

/** Something holding resources until {@link #close()} is called. */
public interface v0_2 {
    void close();
}
