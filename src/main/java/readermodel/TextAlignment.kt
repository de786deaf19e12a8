/*
 * Gives the reading system's text alignment type a name in this package.
 */
package readermodel

typealias TextAlignment = com.telnetro.readingsystem.base.TextAlignment
