package app.reader.state2;

/**
 * Immutable slider value with a position and an upper bound rangeTo. The default is position 0 and
 * rangeTo -1.
 */
public final class SliderState {
    public final float position;
    public final float rangeTo;

    public SliderState(float position, float rangeTo) {
        this.position = position;
        this.rangeTo = rangeTo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderState)) {
            return false;
        }
        SliderState sliderState = (SliderState) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.position, sliderState.position) == 0 && Float.compare(this.rangeTo, sliderState.rangeTo) == 0;
    }

    public final int hashCode() {
        // The position hash times 31 plus the rangeTo hash; the added 0 leaves the value
        // unchanged.
        return Float.hashCode(this.rangeTo) + ((Float.hashCode(this.position) + 0) * 31);
    }

    public final String toString() {
        return "SliderState(position=" + this.position + ", rangeTo=" + this.rangeTo + ")";
    }

    public SliderState() {
        // A rangeTo of -1 is the default range.
        this(0.0f, -1.0f);
    }
}
