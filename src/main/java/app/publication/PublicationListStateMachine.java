/*
 * Saves the locals of LibrarySyncDelegate.syncPublications across suspension points: page
 * iterator, pending and collected lists, several id sets, the current PublicationResponse, an
 * index and the items list, along with result and label.
 */
package app.publication;

import com.evderio.reader.publication_network.PublicationResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PublicationListStateMachine extends ContinuationImpl {
    public Set selected;
    public Iterator pageIterator;
    public List pending;
    public Object result;
    public int label;
    public ArrayList collected;
    public Set filtered;
    public PublicationResponse response;
    public Set ids;
    public int index;
    public Set seenIds;
    public List items;
    public final LibrarySyncDelegate owner;

    public PublicationListStateMachine(LibrarySyncDelegate librarySyncDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = librarySyncDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters syncPublications with null as its first argument and this object as
        // the continuation.
        return owner.syncPublications(null, this);
    }
}
