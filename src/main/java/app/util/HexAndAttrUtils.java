/*
 * Holds static helpers that render bytes as readable escaped text or hex and parse hex back into
 * bytes, alongside fixed attribute-id arrays. The class is also a ViewAttachListener whose
 * callbacks do nothing and a ValueSupplier whose default value comes from FlagProvider. Two shared
 * instances are created, and the byte helpers are stateless and independent of one another.
 */
package app.util;

import android.view.View;

import com.karumi.dexter.R;

import config.FlagProvider;

import view.ViewAttachListener;

import bytes.ByteSequence;

import flags.Flag;
import flags.Flags;
import flags.ValueSupplier;

public class HexAndAttrUtils implements ViewAttachListener, ValueSupplier {

    /**
     * Indexed by a nibble from 0 to 15; toHexUpperCase reads this table and toHexLowerCase reads
     * the lowercase one.
     */
    public static final char[] HEX_DIGITS_UPPER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final char[] HEX_DIGITS_LOWER =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final int[] recyclerViewAttrs = {android.R.attr.orientation, 16842987, 16842993,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

    public static final int[] styleAttrs = new int[]{16842755, 16842960, 16842961};
    /**
     * Holds the first and third entries of styleAttrs, without the middle one.
     */
    public static final int[] styleAttrsAlt = new int[]{16842755, 16842961};

    /**
     * Escapes bytes to a visible string.
     *
     * @param input the input
     * @return the escaped string
     */
    public static String escapeBytes(ByteSequence input) {
        // The capacity fits the case where every byte is printable; each escape adds two to four
        // chars, and the builder grows as needed.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            int b = input.byteAt(i);
            switch (b) {
                // Java does not recognize \a or \v, apparently.
                case 0x07:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    // Printable ASCII from space to tilde is copied as is; any other byte becomes
                    // a backslash and three octal digits.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // The masks keep only the low eight bits, so even a negative value gives
                        // digits in the ranges 0-3, 0-7 and 0-7; for example, 0x80 gives \200 and
                        // 0x7f gives \177.
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Returns the lowercase hexadecimal representation of the given bytes, two digits per byte.
     */
    public static String toHexLowerCase(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        int index = 0;
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte into 0 to 255 so both table indexes stay
            // within 0 to 15; (byte) 0xAB becomes 171, giving 'a' (171 >>> 4 = 10) and 'b' (171 &
            // 0xF = 11).
            int bi = b & 0xFF;
            chars[index++] = HEX_DIGITS_LOWER[bi >>> 4];
            chars[index++] = HEX_DIGITS_LOWER[bi & 0xF];
        }
        return new String(chars);
    }

    /**
     * Returns the uppercase hexadecimal representation of the given bytes, two digits per byte.
     */
    public static String toHexUpperCase(byte[] bytes) {
        StringBuilder builder = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // Masking with 0xF0 before shifting drops the sign-extended bits of a negative byte,
            // keeping the index within 0 to 15.
            builder.append(HEX_DIGITS_UPPER[(b & 0xF0) >>> 4]);
            builder.append(HEX_DIGITS_UPPER[b & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * Reads two characters per output byte, in either letter case; an odd length is rejected
     * before any parsing, and a non-hex pair makes Integer.parseInt throw NumberFormatException.
     */
    public static byte[] fromHexString(String string) {
        int numCharacters = string.length();
        if ((numCharacters % 2) != 0) {
            throw new IllegalArgumentException("Hex string has odd number of characters");
        }

        byte[] bytes = new byte[numCharacters / 2];
        for (int i = 0; i < numCharacters; i += 2) {
            // Pairs above 7f wrap on the narrowing cast, so "ff" parses as 255 and is stored as
            // -1.
            bytes[i / 2] = (byte) Integer.parseInt(string.substring(i, i + 2), 16);
        }
        return bytes;
    }

    public static final HexAndAttrUtils defaultInstance = new HexAndAttrUtils();

    public static final HexAndAttrUtils fallbackInstance = new HexAndAttrUtils();

    /**
     * Both listener callbacks have empty bodies, so attaching this instance to a view changes
     * nothing.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public Object getDefaultValue() {
        Flag<Long> flag = Flags.longFlag;
        // The value is fetched from the provider's current instance on every call rather than
        // cached here.
        return FlagProvider.instance.get().getValue();
    }

}
