package com.telnetro.readingsystem.base

/** An attribute of the element a content block comes from. */
typealias ContentBlockAttribute = app.document.AttributeData

/** An inline mark inside a content block. */
typealias ContentBlockMark = ContentBlockMarkData
