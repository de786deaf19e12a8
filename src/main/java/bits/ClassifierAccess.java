package bits;

import androidx.media3.common.util.ParsableBitArray;

/** A bit reader over subtitle bitmap data, handing on to media3's {@link ParsableBitArray}. */
public final class ClassifierAccess {
    public final ParsableBitArray bits;

    public ClassifierAccess(byte[] data) {
        this.bits = new ParsableBitArray(data);
    }

    /** The number of bits left to read. */
    public int b() {
        return bits.bitsLeft();
    }

    /** Moves on to the next byte boundary. */
    public void c() {
        bits.byteAlign();
    }

    /** Reads the next numBits bits as an int. */
    public int i(int numBits) {
        return bits.readBits(numBits);
    }
}
