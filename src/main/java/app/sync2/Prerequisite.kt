/*
 * Holds two ids, of which only workId may be null.
 */
package app.sync2

class Prerequisite(@JvmField val workId: String?, @JvmField val prerequisiteId: String)
