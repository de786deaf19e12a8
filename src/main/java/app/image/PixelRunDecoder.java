/*
 * Decodes variable-length run codes from a ClassifierAccess reader into an int pixel array for a
 * rectangle. Each code yields a 2-bit color index and a run length, and every run is filled with
 * the matching entry of the four-slot colors array. Rows advance by two, so one call fills either
 * the even or the odd rows. getClamped and withAlpha are standalone static helpers.
 */
package app.image;

import bits.ClassifierAccess;

import android.graphics.Rect;

import java.util.Arrays;

public final class PixelRunDecoder {

    public Rect clipRect;
    public final int[] colors = new int[4];
    public boolean hasAlpha;
    public int[] palette;
    public int runLength;
    public int runOffset;
    public int lastIndex = -1;
    public int lastRow = -1;
    public boolean verticalFlip;

    /**
     * An out-of-range index falls back to entry 0, so an empty palette throws.
     */
    public static int getClamped(int[] palette, int index) {
        return (index < 0 || index >= palette.length) ? palette[0] : palette[index];
    }

    /**
     * Scales a 0-15 alpha nibble to 0-255 by multiplying by 17 (15 * 17 = 255), places it in the
     * top byte, and keeps only the low 24 RGB bits of rgb.
     */
    public static int withAlpha(int rgb, int alphaNibble) {
        return ((alphaNibble * 17) << 24) | (rgb & 0x00FFFFFF);
    }

    public final void decodeRuns(ClassifierAccess reader, boolean verticalFlip, Rect rect, int[] pixels) {
        int width = rect.width();
        int height = rect.height();
        // Without verticalFlip decoding starts at row 1, otherwise at row 0. stride is the array
        // offset where that row begins.
        int startRow = !verticalFlip ? 1 : 0;
        int stride = startRow * width;

        while (true) {
            int column = 0;
            while (true) {
                int threshold = 1;
                int runValue = 0;
                int colorIndex;
                int runLen;

                // variable-length code: read nibbles until the value reaches the threshold
                while (true) {
                    // Reading stops once the value reaches the threshold (1, 4, 16, then 64 after
                    // zero to three nibbles), or after a fourth nibble. The low two bits pick the
                    // color and the rest give the run length; a value under 4 means run to the row
                    // end. For example, a first nibble of 0xD stops at once with value 13, giving
                    // color 1 and a run of 3.
                    if (runValue >= threshold || threshold > 64) {
                        colorIndex = runValue & 3;
                        runLen = runValue < 4 ? width : runValue >> 2;
                        break;
                    }
                    // When reader.b() is under 4 the method returns, even mid-row, and later
                    // pixels are left as they were.
                    if (reader.b() < 4) {
                        colorIndex = -1;
                        runLen = 0;
                        return;
                    }
                    runValue = (runValue << 4) | reader.i(4);
                    threshold <<= 2;
                }

                // A run is cut at the row end, so it never spills into the next row's offset.
                int count = Math.min(runLen, width - column);
                if (count > 0) {
                    int end = stride + count;
                    Arrays.fill(pixels, stride, end, colors[colorIndex]);
                    column += count;
                    stride = end;
                }

                if (column >= width) {
                    // Rows go 1, 3, 5... or 0, 2, 4...; reader.c() is called before the codes for
                    // the next row start.
                    startRow += 2; // interlaced: advance to the next line of this field
                    if (startRow >= height) return;
                    stride = startRow * width;
                    reader.c();
                    break;
                }
            }
        }
    }
}
