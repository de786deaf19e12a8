package app.ui.actions;

import app.search.SearchViewModel;

import kk.a_2;

import data.types.j0_2;

public final class DeferredAction implements a_2 {
	public final int kind;
	public final SearchViewModel owner;

	public DeferredAction(SearchViewModel owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	// kind selects which view model action this callback runs
	@Override
	public final Object invoke() {
		// Any kind other than 0, not just 1, runs reload, so unknown values never throw.
		switch (this.kind) {
			case 0:
				this.owner.update(null);
				return j0_2.INSTANCE;
			default:
				this.owner.reload();
				return j0_2.INSTANCE;
		}
	}
}
