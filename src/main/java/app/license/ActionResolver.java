package app.license;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/** State machine that picks handlers by matching the current state and the incoming event. */
public final class ActionResolver {
  /**
   * Starts at graph.initialState; dispatch reads and writes nothing here, so the current state
   * stays the same in every branch.
   */
  public final AtomicReference current;

  public ActionResolver(StateGraph graph) {
    this.graph = graph;
    this.current = new AtomicReference(graph.initialState);
  }

  public final StateGraph graph;

  public static final SyncState Companion = new SyncState();

  /** Returns the first handler bucket whose selector matches the given state. */
  public final HandlerBucket findBestMatch(Object state) {
    // Start with all registered state handlers
    Map applicable = this.graph.stateDefinitions;
    // LinkedHashMap keeps the stateDefinitions iteration order, so the bucket picked depends on
    // the order selectors were registered in.
    Map matching = new LinkedHashMap();
    Set entries = applicable.entrySet();
    Iterator iterator = entries.iterator();

    // Filter handlers to find those matching the current state
    Map.Entry entry;
    while (iterator.hasNext()) {
      entry = (Map.Entry) iterator.next();
      StateSelector expectedType = (StateSelector) entry.getKey();
      if (expectedType.matches(state)) {
        matching.put(entry.getKey(), entry.getValue());
      }
    }

    // Take the first matching bucket, or fail if none matches
    List matchingBuckets = new ArrayList(matching.size());
    Set matchedEntries = matching.entrySet();
    Iterator iterator1 = matchedEntries.iterator();
    while (iterator1.hasNext()) {
      entry = (Map.Entry) iterator1.next();
      matchingBuckets.add(entry.getValue());
    }
    // A null here throws IllegalStateException, so callers never receive null.
    HandlerBucket result = (HandlerBucket) wj.r_2.n0(matchingBuckets);
    if (result == null) {
      throw new IllegalStateException("Required value was null.");
    }
    return result;
  }

  /** Dispatches a result to the appropriate handler and returns the transition result. */
  public final RenderResult dispatch(Object state, LicenseResult result) {
    // Throws IllegalStateException when no bucket can be found for the state.
    HandlerBucket bucket = this.findBestMatch(state);
    Map entries = bucket.handlersByKey;
    Iterator iterator = entries.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
          StateSelector condition = (StateSelector) entry.getKey();
          kk.p handler = (kk.p) entry.getValue();
      // Handlers are tried in insertion order; the first selector that matches the result wins and
      // later ones are skipped.
      if (condition.matches(result)) {
        // The handler must return a TransitionTo, or the cast throws ClassCastException.
        TransitionTo transitionResult = (TransitionTo) handler.invoke(state, result);
        return new TransitionResult(state, result, transitionResult.toState);
      }
    }
    // Reached when no selector matches the result, including an empty bucket.
    return new FallbackResult(state, result);
  }
}
