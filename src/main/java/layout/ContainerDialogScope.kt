package layout

/** The column scope in which a panel's content is laid out, below its header. */
typealias ContainerDialogScope = VerticalScope
