/*
 * A two-argument callable that captures a screen's arguments when constructed. When invoked, it
 * casts its first argument to a Composer and passes every stored value, plus that composer, to
 * ScreenKt.applyAppTheme.
 */
package app.ui.semantics;

import app.library.LibraryState;
import app.reading.DialogsState;
import app.ui3.ScreenKt;
import kk.a_2;
import kk.l_2;
import kk.p;
import data.types.j0_2;

public final class ScreenContent
implements p {
 public final LibraryState navigator;
 public final boolean enabled;
 public final androidx.compose.material3.windowsizeclass.WindowSizeClass modifier;
 public final a_2 onBack;
 public final l_2 onOpen;
 public final l_2 onClose;
 public final a_2 onForward;
 public final androidx.compose.ui.Modifier host;
 public final DialogsState bookmarks;
 public final l_2 onSelect;
 public final p content;
 /**
  * The stored values are passed on in the same order as these parameters, so both lists must
  * change together. The flags value is not stored.
  */
 public ScreenContent(androidx.compose.ui.Modifier host, LibraryState navigator, DialogsState bookmarks, l_2 onSelect, boolean enabled, a_2 onBack, l_2 onOpen, p content, l_2 onClose, a_2 onForward, androidx.compose.material3.windowsizeclass.WindowSizeClass modifier, int flags) {
  this.host = host;
  this.navigator = navigator;
  this.bookmarks = bookmarks;
  this.onSelect = onSelect;
  this.enabled = enabled;
  this.onBack = onBack;
  this.onOpen = onOpen;
  this.content = content;
  this.onClose = onClose;
  this.onForward = onForward;
  this.modifier = modifier;
 }

 @Override
 public Object invoke(Object object, Object object2) {
  androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
  // This changed value comes from a fixed constant and does not depend on the arguments, so it is
  // the same on every call.
  int changed = androidx.compose.runtime.b_2.I(1769473);
  // The order here matches the constructor: host, navigator, bookmarks, onSelect, enabled, onBack,
  // onOpen, content, onClose, onForward, modifier.
  ScreenKt.applyAppTheme(this.host, this.navigator, this.bookmarks, this.onSelect, this.enabled, this.onBack, this.onOpen, this.content, this.onClose, this.onForward, this.modifier, composer, changed);
  // The result is always j0_2.INSTANCE, whatever applyAppTheme did.
  return j0_2.INSTANCE;
 }
}
