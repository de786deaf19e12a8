/*
 * Keeps the locals of the savePublications coroutine between suspensions, so that its loop over
 * publications can resume where it stopped.
 */
package app.callbacks;

import app.database.PublicationEntity;

import java.util.Iterator;

public final class StatusScanContinuation extends bk.c_2 {
	public PublicationDao owner;
	public Iterator iterator;
	public PublicationEntity entity;
	public int index;
	public int size;

	public Object result;
	public int label;
	public final PublicationDao owner2;

	public StatusScanContinuation(PublicationDao owner, bk.c_2 continuation) {
		super(continuation);
		this.owner2 = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// flags the continuation as resumed
		this.label |= Integer.MIN_VALUE;
		// Re-enters savePublications with this object, whose label and saved fields tell it where
		// to carry on.
		return this.owner2.savePublications(null, this);
	}
}
