/*
 * Draws one row of a lazy list of annotations. classId decides whether the items are bookmarks
 * (0), highlights (1) or notes (any other value). Each branch unpacks the item scope, the index,
 * the composer and the change flags. It then fills in change bits for the scope and index that the
 * caller left unset, and asks S whether the row must be drawn. When it must, the item at index is
 * read from selected, a group with a fixed key is opened, and a shared item composable receives it
 * with enabled, colors and both callbacks.
 */
package app.bookmark;

import androidx.compose.runtime.Composer;

import app.reader.annotations.AnnotationUiUtils;
import app.bookmark2.BookmarkItem;
import app.ui.compose3.AppUtils;
import app.reader6.HighlightItem;
import app.notes.NoteItem;
import style.ItemColors;

import data.types.Unit;

import functions.Function2;
import functions.Function4;
import functions.ResultCallback;

import lazylayout.LazyItemScope;

import java.util.List;

public final class SearchResultItemContent implements Function4 {
   // Selects which kind of list item this lambda renders
   public final int classId;
   public final ItemColors colors;
   public final ResultCallback onItemAction;
   public final Function2 onItemClick;
   /**
    * Items read by position; their type must match the branch chosen by classId, or the cast
    * fails.
    */
   public final List selected;
   public final boolean enabled;

   public SearchResultItemContent(List selected, boolean enabled, ItemColors colors, ResultCallback onItemAction, Function2 onItemClick, int classId) {
      this.classId = classId;
      this.selected = selected;
      this.enabled = enabled;
      this.colors = colors;
      this.onItemAction = onItemAction;
      this.onItemClick = onItemClick;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      // 0 means bookmark rows, 1 means highlight rows, and any other value means note rows.
      int kind = this.classId;
      if (kind != 0) {
         if (kind != 1) {
            LazyItemScope scope = (LazyItemScope)scopeArg;
            int index = ((Number)indexArg).intValue();
            Composer composer = (Composer)composerArg;
            int flags = ((Number)changedArg).intValue();
            // Bits under mask 6 carry the scope's change state; when the caller left them clear,
            // f(scope) sets 4 or 2.
            if ((flags & 6) == 0) {
               byte scopeFlag;
               if (((androidx.compose.runtime.Composer)composer).f(scope)) {
                  scopeFlag = 4;
               } else {
                  scopeFlag = 2;
               }

               flags |= scopeFlag;
            }

            // Bits under mask 48 do the same for the index, set to 32 or 16 from d(index).
            if ((flags & 48) == 0) {
               byte indexFlag;
               if (((androidx.compose.runtime.Composer)composer).d(index)) {
                  indexFlag = 32;
               } else {
                  indexFlag = 16;
               }

               flags |= indexFlag;
            }

            // Mask 147 keeps bits 1, 2, 16 and 128, so changed is false only for exactly 146.
            // Example: flags 0 with f and d both false gives 2 | 16 = 18, and 18 & 147 = 18, so
            // changed is true.
            boolean changed = (flags & 147) != 146;
            androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer)composer;
            // The note is looked up and drawn only when S returns true; otherwise V runs and
            // selected is not read at all.
            if (impl.S(flags & 1, changed)) {
               // index must be inside selected, or List.get throws IndexOutOfBoundsException.
               NoteItem note = (NoteItem)this.selected.get(index);
               impl.b0(-1877613761);
               // A null text would throw at length(); only an empty string triggers the title
               // fallback.
               String text = note.text;
               // Fall back to the title when the note has no text
               NoteItem shown = NoteItem.copy(note, text.length() == 0 ? note.title : text, null, 247);
               AnnotationUiUtils.AnnotationItem(null, shown, this.enabled, this.colors, this.onItemAction, this.onItemClick, impl, 0);
               impl.q(false);
            } else {
               impl.V();
            }
         } else {
            LazyItemScope scope = (LazyItemScope)scopeArg;
            int index = ((Number)indexArg).intValue();
            Composer composer = (Composer)composerArg;
            int flags = ((Number)changedArg).intValue();
            if ((flags & 6) == 0) {
               byte scopeFlag;
               if (((androidx.compose.runtime.Composer)composer).f(scope)) {
                  scopeFlag = 4;
               } else {
                  scopeFlag = 2;
               }

               flags |= scopeFlag;
            }

            if ((flags & 48) == 0) {
               byte indexFlag;
               if (((androidx.compose.runtime.Composer)composer).d(index)) {
                  indexFlag = 32;
               } else {
                  indexFlag = 16;
               }

               flags |= indexFlag;
            }

            boolean changed = (flags & 147) != 146;
            androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer)composer;
            if (impl.S(flags & 1, changed)) {
               // Highlights are passed on as stored, without the text fallback used for notes.
               HighlightItem highlight = (HighlightItem)this.selected.get(index);
               impl.b0(525912838);
               AnnotationUiUtils.AnnotationItem(null, highlight, this.enabled, this.colors, this.onItemAction, this.onItemClick, impl, 0);
               impl.q(false);
            } else {
               impl.V();
            }
         }
      } else {
         LazyItemScope scope = (LazyItemScope)scopeArg;
         int index = ((Number)indexArg).intValue();
         Composer composer = (Composer)composerArg;
         int flags = ((Number)changedArg).intValue();
         if ((flags & 6) == 0) {
            byte scopeFlag;
            if (((androidx.compose.runtime.Composer)composer).f(scope)) {
               scopeFlag = 4;
            } else {
               scopeFlag = 2;
            }

            flags |= scopeFlag;
         }

         if ((flags & 48) == 0) {
            byte indexFlag;
            if (((androidx.compose.runtime.Composer)composer).d(index)) {
               indexFlag = 32;
            } else {
               indexFlag = 16;
            }

            flags |= indexFlag;
         }

         boolean changed = (flags & 147) != 146;
         androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer)composer;
         if (impl.S(flags & 1, changed)) {
            // Bookmarks go to AppUtils.ProfileSection instead of AnnotationItem, with the same
            // enabled flag, colors and callbacks.
            BookmarkItem bookmark = (BookmarkItem)this.selected.get(index);
            impl.b0(762814206);
            AppUtils.ProfileSection(bookmark, this.enabled, this.colors, this.onItemAction, this.onItemClick, impl, 0);
            impl.q(false);
         } else {
            impl.V();
         }
      }

      return Unit.INSTANCE;
   }
}
