package app.common

/** A callback that is handed one result, such as the error a load ended with. */
interface ResultCallback<T> : (T) -> Unit
