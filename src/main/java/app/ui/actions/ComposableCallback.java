package app.ui.actions;

import app.deeplink.UiHelpers;

import app.insets.ContentPadding;

import java.util.List;

import kk.a_2;
import kk.l_2;
import kk.p;

import u1.r_2;

import data.types.j0_2;

/**
 * Captures every argument of UiHelpers.LibraryContent so the same call can be replayed with
 * identical inputs.
 */
public final class ComposableCallback implements p {
	public final ContentPadding insets;
	public final r_2 modifier;
	public final boolean expanded;
	public final l_2 onItemSelected;
	public final String title;
	public final a_2 onBack;
	public final l_2 onChange;
	public final l_2 onEdit;
	public final List items;
	public final l_2 onSubmit;
	public final a_2 onDelete;
	public final a_2 onRetry;

	public final boolean enabled;
	public final int flags;

	/**
	 * Parameter order matches LibraryContent's argument order, not the field declaration order.
	 */
	public ComposableCallback(r_2 modifier, ContentPadding insets, String title, boolean expanded, l_2 onItemSelected, a_2 onBack, List items, l_2 onChange, a_2 onRetry, l_2 onEdit, a_2 onDelete, l_2 onSubmit, boolean enabled, int flags) {
		this.modifier = modifier;
		this.insets = insets;
		this.title = title;
		this.expanded = expanded;
		this.onItemSelected = onItemSelected;
		this.onBack = onBack;
		this.items = items;
		this.onChange = onChange;
		this.onRetry = onRetry;
		this.onEdit = onEdit;
		this.onDelete = onDelete;
		this.onSubmit = onSubmit;
		this.enabled = enabled;
		this.flags = flags;
	}

	// re-invokes the composable with the captured arguments on recomposition
	@Override
	public final Object invoke(Object composer, Object valueOrIndex) {
		// Wrong argument types throw ClassCastException; the Integer's value is never used.
		androidx.compose.runtime.p p2 = (androidx.compose.runtime.p) composer;
		((Integer) valueOrIndex).getClass();
		// The low bit is forced on only for this call; the stored flags value stays unchanged.
		int i5 = androidx.compose.runtime.b_2.I(this.flags | 1);
		UiHelpers.LibraryContent(this.modifier, this.insets, this.title, this.expanded, this.onItemSelected, this.onBack, this.items, this.onChange, this.onRetry, this.onEdit, this.onDelete, this.onSubmit, this.enabled, p2, i5);
		return j0_2.INSTANCE;
	}
}
