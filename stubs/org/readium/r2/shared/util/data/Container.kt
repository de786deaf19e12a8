// Replacement for Readium written for this project: the container of a publication's resources.
package org.readium.r2.shared.util.data

import org.readium.r2.shared.util.Url

/**
 * Gives access to the entries of a publication package by their URL.
 */
public interface Container<out E> {

    /** The entry at [url], or null when the container has none. */
    public fun x(url: Url): E?
}
