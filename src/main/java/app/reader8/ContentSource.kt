package app.reader8

/** The reading system engine a view and its publications belong to. */
typealias ContentSource = com.telnetro.readingsystem.base.ReadingSystemEngine
