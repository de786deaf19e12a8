/*
 * Mutable holder for one pointer's id and its x and y position.
 */
package app.webview;

public final class ScrollState {
  public int pointerId;
  public float posX;
  public float posY;
}
