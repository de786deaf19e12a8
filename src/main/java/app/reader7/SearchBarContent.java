/*
 * Supplies one of two search-bar pieces as a Function2 over a Composer and a changed value, chosen
 * by which constructor built it. The three-argument constructor sets kind 0, which draws
 * ReaderUiKt.ActionBanner with the hint and close callback. The two-argument constructor sets kind
 * 1, which draws a close icon inside a replace group and honours Compose skipping.
 */
package app.reader7;

import com.evderio.reader.app.R;

import app.compose.lambda.ActionWrapper;
import app.reader2.IconRenderer;
import app.reader2.ThemeAccess;
import data.types.Unit;
import functions.ActionCallback;
import functions.Function2;
import androidx.compose.ui.Modifier;

public final class SearchBarContent implements Function2 {
   
  public final String hint;
      
  public final ActionCallback onClose;

	public SearchBarContent( final String hint_,  final ActionCallback onClose_, int n) {
  	super();
  	// kind is declared further down, but Java allows a blank final to be assigned in each
  	// constructor before its declaration.
  	kind = 0;
    hint = hint_;
    onClose = onClose_;
  }
  
  public final int kind;
  
	public SearchBarContent(final String hint_, final ActionCallback onClose_) {
      super();
  	kind = 1;
    hint = hint_;
    onClose = onClose_;
  }
  
	@Override
	public Object invoke(final Object obj, final Object obj2) {
    switch (kind)
    	{
      case 0: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
        // intValue is read, but ActionBanner receives b_2.I(1) rather than it.
        final int intValue = ((Number)obj2).intValue();
        ReaderUiKt.ActionBanner(this.hint, this.onClose, composer, androidx.compose.runtime.b_2.I(1));
        return Unit.INSTANCE;
      }
      
      default: {
        final androidx.compose.runtime.Composer p2 = (androidx.compose.runtime.Composer)obj;
        final int changed = ((Number)obj2).intValue();
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p2;
        // Skipping happens only when the low two bits of changed equal 2 and the composer reports
        // getSkipping. For example, changed 2 with skipping true jumps to the group end, while
        // changed 0 or 3 always redraws.
        if (!((changed & 0x3) != 0x2 || !composer.getSkipping())) {
          composer.skipToGroupEnd();
        }
        else {
          
          // The close icon appears only for a non-empty hint, and a null hint throws here. Each
          // branch passes its own key to startReplaceGroup, and both end with endReplaceGroup.
          if (this.hint.length() > 0) {
            composer.startReplaceGroup(1660579331);
            final Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            final ActionCallback onClose = this.onClose;
            // reuse the remembered click handler unless the callback changed
            final boolean onCloseChanged = composer.changed(onClose);
            Object onClick = composer.rememberedValue();
            if (onCloseChanged || onClick == androidx.compose.runtime.o_2.b) {
              onClick = new ActionWrapper(20, onClose);
              composer.updateRememberedValue(onClick);
            }
            // a_2.e receives the remembered onClick, and its result is the only modifier the icon
            // gets.
            final androidx.compose.ui.Modifier closestable = androidx.compose.foundation.a_2.e(
              companion, 
              false, 
              null, 
              null, 
              (ActionCallback)onClick, 
              15
            );
            long n;
            
            ThemeAccess.INSTANCE.getClass();
            // The tint is read from the theme's contentColor on every composition, so a theme
            // change recolours the icon.
            n = ThemeAccess.colors(composer).contentColor;
            IconRenderer.render(android.support.v4.media.session.l_2.N(R.drawable.ic_close_24, composer), "close search", closestable, n, composer, 48, 0);
          }
          else {
            composer.startReplaceGroup(1658752749);
          }
          composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
      }}
	}
}
