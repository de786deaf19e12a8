/*
 * Packs several composable bodies into one two-argument lambda, and classId selects which body
 * runs. The four Object fields are untyped slots that each branch casts to the parameter types it
 * needs. Branches 0, 1, 2 and the default forward those slots to another composable, passing
 * number with its lowest bit set through I. Branch 4 calls a stored ComposableLambda with three of
 * the slots. Branch 3 draws a weighted, clickable text label showing a count built from number and
 * the size of a results list.
 */
package app.bookmark;

import androidx.compose.runtime.Composer;

import app.bookmark2.BookmarkItem;
import composition.ComposableLambda;
import app.reader.format.FormatBlock;
import layout.ColumnScope;
import layout.RowScope;
import app.ui3.ComposeUtils;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;
import androidx.compose.material3.TooltipState;
import reader.ReaderCallbacks;
import reader.ReaderPanel;
import reader.ReaderScreen;
import reader.ReaderSettings;
import reader.ReaderTheme;
import reader.TextComposables;
import text.TextDefaults;
import textinput.SyncController;

import semantics.Role;
import semantics.SemanticsModifiers;

import com.evderio.reader.app.R;

import functions.ActionCallback;
import functions.Function2;
import functions.ResultCallback;

import data.types.Unit;

import java.util.List;

import source.ObservableSource;


import utils.UriUtils;

public final class SearchResultsContent implements Function2 {
   // Selects which composable body this lambda runs
   public final int classId;
   /**
    * Untyped slots; each branch casts them to its own types, so the values given to the
    * constructor must match the classId.
    */
   public final Object query;
   public final Object scrollState;
   public final Object count;
   public final Object onBack;
   /**
    * Forwarded with its lowest bit set in most branches; in branch 3 it is instead the first value
    * in the count text.
    */
   public final int number;

   public SearchResultsContent(Object scrollState, Object query, Object onBack, Object count, int number, int classId) {
      this.classId = classId;
      this.scrollState = scrollState;
      this.query = query;
      this.onBack = onBack;
      this.count = count;
      this.number = number;
   }

   /**
    * Builds branch 3: query holds the scope, onBack holds the label, scrollState holds the click
    * callback and count holds the results list.
    */
   public SearchResultsContent(ColumnScope rowScope, String label, ActionCallback onClick, int number, List results) {
      this.classId = 3;
      this.query = rowScope;
      this.onBack = label;
      this.scrollState = onClick;
      this.number = number;
      this.count = results;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.classId) {
      case 0: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         UriUtils.BookmarkItemRow((ActionCallback)this.scrollState, (WindowSizeClass)this.query, (BookmarkItem)this.onBack, (ResultCallback)this.count, composer, androidx.compose.runtime.b_2.I(this.number | 1));
         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         ReaderPanel.render((androidx.compose.material3.ColorScheme)this.scrollState, (ReaderScreen)this.query, (ReaderSettings)this.onBack, (ReaderCallbacks)this.count, composer, androidx.compose.runtime.b_2.I(this.number | 1));
         return Unit.INSTANCE;
      }
      case 2: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         SyncController.ControlRow((TooltipState)this.scrollState, (androidx.compose.runtime.MutableState)this.query, (androidx.compose.ui.Modifier)this.onBack, (ComposableLambda)this.count, composer, androidx.compose.runtime.b_2.I(this.number | 1));
         return Unit.INSTANCE;
      }
      case 3: {
         Composer composer = (Composer)composerArg;
         int flags = (Integer)changedArg;
         // Only the two low bits matter here: changed is false only when they equal 2, for example
         // when flags is 2 or 6.
         boolean changed = (flags & 3) != 2;
         androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer)composer;
         if (impl.S(flags & 1, changed)) {
            // The label takes weight 1 in whichever scope was stored; a value that is neither a
            // RowScope nor a ColumnScope fails the cast.
            androidx.compose.ui.Modifier modifier = this.query instanceof RowScope
               ? ((RowScope)this.query).weight(androidx.compose.ui.Modifier.Companion, 1.0F)
               : ((ColumnScope)this.query).weight(androidx.compose.ui.Modifier.Companion, 1.0F);
            Role.Companion.getClass();
            // The label string, a Role built from 0 and the click callback from scrollState are
            // passed to e along with the weighted modifier.
            modifier = androidx.compose.foundation.a_2.e(modifier, false, (String)this.onBack, new Role(0), (ActionCallback)this.scrollState, 9);
            Object semantics = impl.P();
            Composer.Companion.getClass();
            // A FormatBlock is built only when P returns the o_2.b marker, and that new value is
            // handed to m0 before it is used.
            if (semantics == androidx.compose.runtime.o_2.b) {
               semantics = new FormatBlock(17);
               impl.m0(semantics);
            }

            modifier = SemanticsModifiers.setSemantics(modifier, false, (ResultCallback)semantics);
            // The format arguments are number and then the results size, so number 3 with 12
            // results passes 3 and 12 in that order.
            String text = androidx.media3.session.legacy.b_2.d0(R.string.search_results_count, new Object[]{this.number, ((List)this.count).size()}, impl);
            ReaderTheme theme = ReaderTheme.INSTANCE;
            theme.getClass();
            // The text color comes from the reader theme's colors for this composer.
            long color = ReaderTheme.colors(impl).value;
            TextDefaults.Companion.getClass();
            TextComposables.Text(text, modifier, color, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, impl, 0, 24960, 241656);
         } else {
            impl.V();
         }

         return Unit.INSTANCE;
      }
      case 4: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         ((ComposableLambda)this.scrollState).invoke(this.query, this.onBack, this.count, composer, androidx.compose.runtime.b_2.I(this.number) | 1);
         return Unit.INSTANCE;
      }
      // Covers classId 5 and any other value not matched above.
      default: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).getClass();
         // scrollState must hold a Boolean here, or the cast fails.
         ComposeUtils.ObservedContent((Boolean)this.scrollState, this.query, (ObservableSource)this.onBack, (ResultCallback)this.count, composer, androidx.compose.runtime.b_2.I(this.number | 1));
         return Unit.INSTANCE;
      }
      }
   }
}
