package nodes

/** The layout node's constructor and setters, under the name the sheet layouts use. */
typealias NodeSetters = app.node.NodeSetters
