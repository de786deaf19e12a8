/*
 * Captures every argument of the LibraryContent composable, so that Compose can call it again
 * later through a function that takes a composer and an integer. invoke casts the composer,
 * forwards each captured value, passes on the adjusted flags and returns Unit.
 */
package app.ui.actions;

import app.deeplink.UiHelpers;

import app.insets.ContentPadding;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ComposableCallback implements Function2<Object, Object, Object> {
	public final ContentPadding insets;
	public final Modifier modifier;
	public final boolean expanded;
	public final Function1 onItemSelected;
	public final String title;
	public final Function0 onBack;
	public final Function1 onChange;
	public final Function1 onEdit;
	public final List items;
	public final Function1 onSubmit;
	public final Function0 onDelete;
	public final Function0 onRetry;

	public final boolean enabled;
	public final int flags;

	public ComposableCallback(Modifier modifier, ContentPadding insets, String title, boolean expanded, Function1 onItemSelected, Function0 onBack, List items, Function1 onChange, Function0 onRetry, Function1 onEdit, Function0 onDelete, Function1 onSubmit, boolean enabled, int flags) {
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
		androidx.compose.runtime.Composer p2 = (androidx.compose.runtime.Composer) composer;
		((Integer) valueOrIndex).getClass();
		// The low bit is always set before the flags go to b_2.I; for example, flags 6 becomes 7,
		// and 7 stays 7.
		int i5 = androidx.compose.runtime.b_2.I(this.flags | 1);
		// The arguments must follow LibraryContent's parameter order, which differs from the field
		// order here: onRetry comes between onChange and onEdit.
		UiHelpers.LibraryContent(this.modifier, this.insets, this.title, this.expanded, this.onItemSelected, this.onBack, this.items, this.onChange, this.onRetry, this.onEdit, this.onDelete, this.onSubmit, this.enabled, p2, i5);
		return Unit.INSTANCE;
	}
}
