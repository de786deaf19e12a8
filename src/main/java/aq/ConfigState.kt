package aq

/** The stored licence state: the offline offer and the pending block, either of which may be absent. */
data class ConfigState(val offer: OfferInfo?, val block: BlockInfo?)
