/*
 * Wraps one of two search view model calls as a function with no arguments, chosen by the kind
 * fixed at construction.
 */
package app.ui.actions;

import app.search.SearchViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DeferredAction implements Function0<Object> {
	public final int kind;
	public final SearchViewModel owner;

	public DeferredAction(SearchViewModel owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	// kind selects which view model action this callback runs
	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				this.owner.update(null);
				return Unit.INSTANCE;
			default:
				// Any kind other than 0, not only 1, triggers reload.
				this.owner.reload();
				return Unit.INSTANCE;
		}
	}
}
