package com.telnetro.core.io

import com.telnetro.readingsystem.exception.TelnetroException

/**
 * A result type representing the success or failure of an operation.
 *
 * Example usage:
 * ```
 * when (result) {
 *     is TelnetroResult.Success -> println("Loaded: ${result.data}")
 *     is TelnetroResult.Error -> println("Failed: ${result.exception.message}")
 * }
 * ```
 *
 * @param T The type of the success data.
 */
sealed class TelnetroResult<out T> {

    /**
     * Represents a successful operation.
     *
     * @property data The data returned from the successful operation.
     */
    data class Success<T>(val data: T) : TelnetroResult<T>()

    /**
     * Represents a failed operation.
     *
     * @property exception The exception describing why the operation failed.
     */
    data class Error(val exception: TelnetroException) : TelnetroResult<Nothing>()

    /**
     * Returns the data if this is a [Success], otherwise `null`.
     */
    fun getOrNull(): T? = when (this) {
        is Success -> data
        is Error -> null
    }

    /**
     * Executes the given function if this is an [Error].
     *
     * @param action The function to execute with the exception.
     * @return This result for chaining.
     */
    fun onError(action: (TelnetroException) -> Unit): TelnetroResult<T> {
        // Returns this same instance, so further calls can be chained; an Error is never replaced
        // or wrapped.
        if (this is Error) action(exception)
        return this
    }

    /**
     * Executes the given suspending function if this is an [Error].
     *
     * @param action The suspending function to execute with the exception.
     * @return This result for chaining.
     */
    suspend fun onErrorSuspend(action: suspend (TelnetroException) -> Unit): TelnetroResult<T> {
        // The action is awaited before returning, so chained calls run only after it finishes; an
        // exception it throws propagates instead.
        if (this is Error) action(exception)
        return this
    }

    /**
     * Executes the given function if this is a [Success].
     *
     * @param action The function to execute with the data.
     * @return This result for chaining.
     */
    fun onSuccess(action: (T) -> Unit): TelnetroResult<T> {
        // An Error passes through and the action is never run.
        if (this is Success) action(data)
        return this
    }

    /**
     * Executes the given suspending function if this is a [Success].
     *
     * @param action The suspending function to execute with the data.
     * @return This result for chaining.
     */
    suspend fun onSuccessSuspend(action: suspend (T) -> Unit): TelnetroResult<T> {
        // Suspends until the action completes; an Error skips it and returns immediately.
        if (this is Success) action(data)
        return this
    }
}
