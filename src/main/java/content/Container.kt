package content

/**
 * The entries of a publication package that the format sniffers look into.
 */
interface Container<out E> : org.readium.r2.shared.util.data.Container<E>
