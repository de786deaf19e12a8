package pooling

/** An instance that an object pool may hold for reuse. */
interface Poolable
