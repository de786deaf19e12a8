/*
 * A mutable holder for one ActionCallback, which stays null until some code assigns the public
 * action field.
 */
package app.reader7;

import functions.ActionCallback;

public final class ActionHolder {
      
	public ActionCallback action;
    
	public ActionHolder() {
  }

}
