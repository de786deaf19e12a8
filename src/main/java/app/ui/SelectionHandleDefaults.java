package app.ui;

public abstract class SelectionHandleDefaults {
    public static final float handleSize = 25;
    public static final float handleTouchSize = handleSize;
    public static final androidx.compose.ui.semantics.SemanticsPropertyKey TAG = new androidx.compose.ui.semantics.SemanticsPropertyKey("SelectionHandleInfo", (parent, child) -> parent);

    // The packed offset holds x in the high 32 bits and y in the low 32 bits
    public static final long subtractOneFromY(long packedOffset) {
        float x = Float.intBitsToFloat((int) (packedOffset >> 32));
        float y = Float.intBitsToFloat((int) (packedOffset & 0xffffffffL)) - 1.0F;
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }
}
