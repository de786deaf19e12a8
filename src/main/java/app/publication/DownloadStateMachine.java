/*
 * Holds the state of LibrarySyncDelegate.reconcileDownloadedFiles across suspension: the source
 * file, an iterator over entries, the current title, FileStateEntity and timestamp are kept here
 * between steps.
 */
package app.publication;

import app.database.FileStateEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;
import java.time.Instant;
import java.util.Iterator;

public final class DownloadStateMachine extends ContinuationImpl {
    public File source;
    public Iterator entries;
    public String title;
    public FileStateEntity file;
    public Instant timestamp;
    public Object result;
    public int label;
    public final LibrarySyncDelegate owner;
    public DownloadStateMachine(LibrarySyncDelegate librarySyncDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = librarySyncDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The owner method takes only the continuation, so resuming passes nothing but this
        // object.
        return owner.reconcileDownloadedFiles(this);
    }
}
