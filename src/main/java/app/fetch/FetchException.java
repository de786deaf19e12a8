/*
 * Base of the fetch failure types here. It keeps a message and an optional cause, both fixed at
 * construction, and returns them unchanged through the ChunkLocation getters. Note that span
 * stores the message and description stores the cause.
 */
package app.fetch;

import errors.ReaderCoroutineBlock;

import outcome.ChunkLocation;

public abstract class FetchException implements ChunkLocation {
    public final ReaderCoroutineBlock description;
    public final String span;

    public FetchException(String message, ReaderCoroutineBlock cause) {
        this.span = message;
        this.description = cause;
    }

    @Override
    public final ReaderCoroutineBlock getCause() {
        return this.description;
    }

    @Override
    public final String getMessage() {
        return this.span;
    }
}
