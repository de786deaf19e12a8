/*
 * create ignores its argument and returns a new StateConfigurer built on StateBudget(22).
 */
package lcp.state;

import app.compat.StateBudget;
import app.license.StateConfigurer;

public final class StateFactory {

  public static StateConfigurer create(StateFactory constructor) {
    return new StateConfigurer(new StateBudget(22));
  }
}
