package keyboard

/** The holder a stream reads format changes into. */
interface KeyboardHost
