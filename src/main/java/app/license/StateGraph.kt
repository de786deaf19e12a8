/*
 * Holds a state machine's initial state, its state definitions and its transition listeners as a
 * value with structural equality, so two graphs built from equal parts compare and hash alike.
 */
package app.license

public class StateGraph(
  @JvmField public val initialState: Any,
  @JvmField public val stateDefinitions: Map<*, *>,
  public val onTransitionListeners: List<*>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StateGraph) return false
    if (initialState != other.initialState) return false
    if (stateDefinitions != other.stateDefinitions) return false
    if (onTransitionListeners != other.onTransitionListeners) return false
    return true
  }

  /**
   * Combines the three field hashes with the multiplier 31, in the same order that equals compares
   * them.
   */
  override fun hashCode(): Int {
    var result = initialState.hashCode()
    result = 31 * result + stateDefinitions.hashCode()
    result = 31 * result + onTransitionListeners.hashCode()
    return result
  }

  override fun toString(): String {
    return StringBuilder().apply {
      append("Graph(")
      append("initialState=").append(initialState).append(", ")
      append("stateDefinitions=").append(stateDefinitions).append(", ")
      append("onTransitionListeners=").append(onTransitionListeners).append(')')
    }.toString()
  }
}
