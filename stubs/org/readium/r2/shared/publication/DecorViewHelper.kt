// Replacement for Readium written for this project: the other name of the w0_2 holder.
package org.readium.r2.shared.publication

/** The name under which the synced media player names its media controller holder. */
public typealias DecorViewHelper = w0_2
