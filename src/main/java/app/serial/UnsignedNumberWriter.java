/*
 * Overrides each integer write of CookieJarAdapter so the value's bits are read as unsigned before
 * they become decimal digits. The unsigned flag only picks the output call: true sends the text
 * through writeEscapedString and false through writeString. The digits are the same either way.
 */
package app.serial;

import app.dispatch2.CookieJarAdapter;

// Prints integral values as unsigned decimal text.
public final class UnsignedNumberWriter extends CookieJarAdapter {
  public final boolean unsigned;

  public UnsignedNumberWriter(androidx.appcompat.app.g_2 output, boolean unsigned) {
    super(output);
    this.unsigned = unsigned;
  }

  @Override
  public final void writeByte(final byte value2) {
    String element;
    final int value = value2;
    if (this.unsigned) {
      // Masking with 255 maps the sign-extended byte into 0..255, so byte -1 prints as 255.
      element = String.valueOf(value & 255);
      this.writeEscapedString(element);
      return;
    }
    element = String.valueOf(value & 255);
    this.writeString(element);
  }

  @Override
  public final void writeInt(final int value2) {
    String element;
    final int value = value2;
    if (this.unsigned) {
      // Masking in long arithmetic keeps the low 32 bits, so int -1 prints as 4294967295.
      element = Long.toString(value & 4294967295L, 10);
      this.writeEscapedString(element);
      return;
    }
    element = Long.toString(value & 4294967295L, 10);
    this.writeString(element);
  }

  @Override
  public final void writeLong(final long value) {
    int i = 63;
    String str = "0";
    if (this.unsigned) {
      // Zero is handled first because the digit loop below only covers non-zero values.
      if (value == 0) {
        this.writeEscapedString(str);
        return;
      }
      // A positive long means the same value signed or unsigned, so normal formatting is enough.
      if (value > 0) {
        str = Long.toString(value, 10);
      } else {
        char[] digits = new char[64];
        long radix = (long) 10;
        // With the top bit set, shifting right by one without sign and then dividing by 5 gives
        // the unsigned value divided by 10. For -1, read as 18446744073709551615, the quotient is
        // 1844674407370955161.
        long quotient = (value >>> 1) / 5;
        // Use unsigned right shift and truncate
        digits[63] = Character.forDigit((int) (value - (radix * quotient)), (int) 10);
        // The quotient is now a positive signed long, so ordinary division fills the remaining
        // digits from right to left. The 64-slot array is far more than the 20 digits needed.
        while (quotient > 0) {
          i--;
          digits[i] = Character.forDigit((int) (quotient % radix), (int) 10);
          quotient /= radix;
        }
        // i marks the leftmost digit written, so the text runs from i to the end of the array.
        str = new String(digits, i, 64 - i);
      }
      this.writeEscapedString(str);
      return;
    }
    if (value == 0) {
      this.writeString(str);
      return;
    }
    if (value > 0) {
      str = Long.toString(value, 10);
    } else {
      char[] digits2 = new char[64];
      long radix2 = (long) 10;
      long quotient2 = (value >>> 1) / 5;
      // Use unsigned right shift and truncate
      digits2[63] = Character.forDigit((int) (value - (radix2 * quotient2)), (int) 10);
      while (quotient2 > 0) {
        i--;
        digits2[i] = Character.forDigit((int) (quotient2 % radix2), (int) 10);
        quotient2 /= radix2;
      }
      str = new String(digits2, i, 64 - i);
    }
    this.writeString(str);
  }

  @Override
  public final void writeShort(final short value2) {
    String element;
    final int value = value2;
    if (this.unsigned) {
      // Masking with 65535 maps the short into 0..65535, so -2 prints as 65534.
      element = String.valueOf(value & 65535);
      this.writeEscapedString(element);
      return;
    }
    element = String.valueOf(value & 65535);
    this.writeString(element);
  }
}
