/*
 * Decides from an image request's mode ordinal whether the request is cacheable. Ordinal 0 is
 * never cacheable and 1 always is. Ordinal 2 is cacheable only with a null state value and an Auto
 * size, and any other ordinal throws IllegalStateError.
 */
package app.resources;

import request.ImageRequest;
import request.Sentinel;

import dimension.Auto;

import errors.IllegalStateError;

public abstract class CachePolicies {
  public static final Sentinel SENTINEL = new Sentinel();

  public static final boolean isCacheable(ImageRequest imageRequest) {
    int ordinal = imageRequest.mode.ordinal();
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal != 2) {
          throw new IllegalStateError(0);
        }
      } else {
        return true;
      }
    } else {
      return false;
    }
    return imageRequest.state.value == null && (imageRequest.size instanceof Auto);
  }
}
