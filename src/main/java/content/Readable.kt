package content

/**
 * A source of bytes that the format sniffers read a publication's format from.
 */
interface Readable
