/*
 * Clears the MutableState holder to null, then passes a note action and the stored NoteItem to
 * onInvoke. Kind 0 sends an EditNote and any other kind a DeleteNote, both built from
 * ColorValue.DEFAULT and the same fixed arguments. Clearing comes first, so the holder is already
 * null when onInvoke runs.
 */
package app.reader7;

import app.notes.DeleteNote;
import app.notes.EditNote;
import app.notes.NoteItem;
import data.types.Unit;
import functions.ActionCallback;
import functions.Function2;
import graphics.ColorValue;

public final class TextInputAction implements ActionCallback {

	public final Function2 onInvoke;
     
    public final NoteItem state;
      
    public final androidx.compose.runtime.MutableState holder;
        
    public final int kind;

	public TextInputAction(Function2 onInvoke_, NoteItem state_, androidx.compose.runtime.MutableState holder_, int type) {
      	kind = type;
		onInvoke = onInvoke_;
      state = state_;
      holder = holder_;
    }

  	@Override
	public Object invoke() {
  
      switch (kind) {
        case 0:
        {
        	holder.setValue(null);
            
            final EditNote action = new EditNote(ColorValue.DEFAULT, 0, "");
            onInvoke.invoke(action, state);
        	break;
        }
        
        default: {
        	holder.setValue(null);
            final DeleteNote action = new DeleteNote(ColorValue.DEFAULT, 0, "");
            onInvoke.invoke(action, state);
        }
      }
      
      return Unit.INSTANCE;
    }
}
