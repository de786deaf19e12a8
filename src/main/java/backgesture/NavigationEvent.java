/*
 * Immutable value holding one back-gesture sample: swipe edge, progress, touch coordinates and
 * frame time. equals, hashCode and toString all cover the same five fields.
 */
package backgesture;

import hashing.HashCombiner;

public final class NavigationEvent {
    public static final NavigationEventCompanion Companion = new NavigationEventCompanion();
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    /**
     * Parameters come in the order edge, progress, x, y, frame time, which differs from the order
     * toString prints.
     */
    public NavigationEvent(int i, float f, float f2, float f3, long j) {
        this.swipeEdge = i;
        this.progress = f;
        this.touchX = f2;
        this.touchY = f3;
        this.frameTimeMillis = j;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class aClass = object.getClass();
            Class aClass2 = NavigationEvent.class;
            // Equality needs the exact NavigationEvent class and then compares all five fields;
            // floats use ==, so two events holding NaN in the same field are not equal.
            if (aClass2.equals(aClass)) {
                NavigationEvent other = (NavigationEvent) object;
                return (touchX) == (other.touchX) && (touchY) == (other.touchY) && (progress) == (other.progress) && (swipeEdge == other.swipeEdge && (frameTimeMillis) == (other.frameTimeMillis));
            }
        }
        return false;
    }

    public int hashCode() {
        // The hash starts from touchX times 31, folds in touchY, progress and swipeEdge through
        // HashCombiner with 31 each, then adds the frame time hash.
        int hash = Float.hashCode(this.touchX) * 31;
        int withTouchY = HashCombiner.mixFloat(this.touchY, hash, 31);
        int withProgress = HashCombiner.mixFloat(this.progress, withTouchY, 31);
        int withSwipeEdge = HashCombiner.mixInt(this.swipeEdge, withProgress, 31);
        return Long.hashCode(this.frameTimeMillis) + withSwipeEdge;
    }

    public String toString() {
        return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
    }
}
