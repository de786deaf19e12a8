package events

/** The pointer entered the component: the start of a hover. */
class ItemAdded : ListChange

/** The pointer left the component again: the end of the hover [enter] started. */
class ItemRemoved(val enter: ItemAdded) : ListChange
