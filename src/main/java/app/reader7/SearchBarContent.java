package app.reader7;

import com.evderio.reader.app.R;

import app.compose.lambda.ActionWrapper;
import app.reader2.IconRenderer;
import app.reader2.ThemeAccess;
import data.types.Unit;
import functions.ActionCallback;
import functions.Function2;
import ui.Modifier;
import ui.ModifierCompanion;

public final class SearchBarContent implements Function2 {
   
  public final String hint;
      
  public final ActionCallback onClose;

	/**
	 * This three-argument constructor selects kind 0, which draws ActionBanner; the two-argument
	 * one selects the close icon.
	 */
	public SearchBarContent( final String hint_,  final ActionCallback onClose_, int n) {
  	kind = 0;
  	super();
    hint = hint_;
    onClose = onClose_;
  }
  
  public final int kind;
  
	public SearchBarContent(final String hint_, final ActionCallback onClose_) {
  	kind = 1;
      super();
    hint = hint_;
    onClose = onClose_;
  }
  
	@Override
	public Object invoke(final Object obj, final Object obj2) {
    switch (kind)
    	{
      case 0: {
        androidx.compose.runtime.p composer = (androidx.compose.runtime.p)obj;
        final int intValue = ((Number)obj2).intValue();
        ReaderUiKt.ActionBanner(this.hint, this.onClose, composer, androidx.compose.runtime.b_2.I(1));
        return Unit.INSTANCE;
      }
      
      default: {
        final androidx.compose.runtime.p p2 = (androidx.compose.runtime.p)obj;
        final int changed = ((Number)obj2).intValue();
        final androidx.compose.runtime.w_2 composer = (androidx.compose.runtime.w_2)p2;
        if (!composer.S(changed & 0x1, (changed & 0x3) != 0x2)) {
          composer.V();
        }
        else {
          
          // The close icon appears only for a non-empty hint, and a null hint throws here. Each
          // branch passes its own key to b0, and both end with q(false).
          if (this.hint.length() > 0) {
            composer.b0(1660579331);
            final ModifierCompanion companion = Modifier.Companion;
            final ActionCallback onClose = this.onClose;
            // reuse the remembered click handler unless the callback changed
            final boolean onCloseChanged = composer.f(onClose);
            Object onClick = composer.P();
            if (onCloseChanged || onClick == androidx.compose.runtime.o_2.b) {
              onClick = new ActionWrapper(20, onClose);
              composer.m0(onClick);
            }
            // The clickable modifier wraps the remembered handler, so the icon and its tap target
            // share one callback.
            final Modifier closestable = androidx.compose.foundation.a_2.e(
              companion, 
              false, 
              null, 
              null, 
              (ActionCallback)onClick, 
              15
            );
            long n;
            
            ThemeAccess.INSTANCE.getClass();
            // The icon tint follows the theme's contentColor, so it changes with the theme; the
            // description text is fixed.
            n = ThemeAccess.colors(composer).contentColor;
            IconRenderer.render(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composer), "close search", closestable, n, composer, 48, 0);
          }
          else {
            composer.b0(1658752749);
          }
          composer.q(false);
        }
        return Unit.INSTANCE;
      }}
	}
}
