package loading

/** A loaded value that is ready to show; MappingCollector kind 23 passes on only these. */
interface ReadyValue
