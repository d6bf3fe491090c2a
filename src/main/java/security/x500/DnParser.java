package security.x500;

import javax.security.auth.x500.X500Principal;

public final class DnParser {

  /**
   * The methods move pos through chars, which must hold the characters of dn.
   */
  public final String dn;        /* The DN being parsed */
  public final int length;       /* Length of DN being parsed */
  public char[] chars;           /* DN as a character array */
  public int pos;                /* Current position in DN being parsed */
  public int keyStart;           /* Starting index of the key in a key/name pair */
  public int keyEnd;             /* Ending index of the key in a key/name pair */
  public int savedPos;

  public DnParser(X500Principal principal) {
    dn = principal.getName(X500Principal.RFC2253);
    length = dn.length();
  }

  /* Parses the attribute type in an attribute type/value pair */
  public final String readAttributeType() {

    // Returns null if only spaces remain and throws if no '=' follows the type. On return, pos is
    // at the first non-space of the value.
    while (pos < length && chars[pos] == ' ') {
      pos++;
    }
    if (pos == length) {
      return null;                // empty attribute type
    }

    keyStart = pos;           // mark starting position of attribute type

    do {
      pos++;
    } while ((pos < length) && (chars[pos] != '=') && chars[pos] != ' ');
    if (pos >= length) {
      // unexpected end of DN
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }

    keyEnd = pos;
    if (chars[pos] == ' ') {
      while ((pos < length) && (chars[pos] != '=') && (chars[pos] == ' ')) {
        pos++;
      }
      if (chars[pos] != '=' || pos == length) {
        // unexpected end of DN
        throw new IllegalStateException("Unexpected end of DN: " + dn);
      }
    }

    pos++; // skip '=' char

    // skip chars between '=' and the attribute value
    while ((pos < length) && (chars[pos] == ' ')) {
      pos++;
    }

    // in case of oid attribute type (usually '.'-separated),
    // we skip leading "oid." prefix
    if ((keyEnd - keyStart > 4) && (chars[keyStart + 3] == '.') && (chars[keyStart] == 'O' || chars[keyStart] == 'o')
        && (chars[keyStart + 1] == 'I' || chars[keyStart + 1] == 'i') && (chars[keyStart + 2] == 'D'
            || chars[keyStart + 2] == 'd')) {
      // Strips the prefix case-insensitively, so "oid.1.2" becomes "1.2". It needs more than four
      // characters.
      keyStart += 4;
    }
    return new String(chars, keyStart, keyEnd - keyStart);
  }

  /* Returns the next escaped character, decoding multi-byte UTF-8 sequences */
  public final char nextChar() {
    // Expects pos on the backslash. It returns a special character as is, or decodes hex, giving
    // '?' for malformed UTF-8.
    pos++;

    // We should have at least one character left
    if (pos == length) {
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }

    switch (chars[pos]) {
      case '_':
      case '%':
      case '*':
      case '\\':
      case '"':
      case '#':
      case '=':
      case '+':
      case ',':
      case ';':
      case '<':
      case '>':
      case ' ':
        return chars[pos];
    }

    int res = readHexByte(pos);

    // Leaves pos on the second hex digit, so the next increment passes it.
    pos += 1;

    /* We have a multi byte UTF-8 character */
    if (res >= 128) {
      int count;
      // Bytes 128–191 are continuation bytes, and those above 247 never start a sequence.
      if ((res < 192) || (res > 247)) {
        return '?';
      } else if (res <= 223) {
        // For "\C3\A9": 0xC3 & 31 = 3, then (3 << 6) + (0xA9 & 0x3F) = 192 + 41 = 233.
        count = 1;
        res &= 31;
      } else if (res <= 239) {
        count = 2;
        res &= 15;
      } else {
        count = 3;
        res &= 7;
      }

      for (int i = 0; i < count; i++) {
        pos++;
        // Each continuation byte must be its own "\XX" escape.
        if (pos == length || chars[pos] != '\\') {
          return '?';
        }

        pos++;
        int b = readHexByte(pos);
        pos += 1;

        if ((b & 0xC0) != 0x80) {
          return '?';
        }

        res = (res << 6) + (b & 0x3F);
      }
    }
    return (char)res;
  }

  /* Read a two-digit hex string at a given index in the DN */
  public final int readHexByte(int index) {
    // Two hex digits are needed, at index and index + 1.
    if ((index + 1) >= length) {
      throw new IllegalStateException("Malformed DN: " + dn);
    }

    int result;
    char b = chars[index];
    if ((b >= '0') && (b <= '9')) {
      result = b - '0';
    } else if ((b >= 'a') && (b <= 'f')) {
      result = b - 'a' + 10;
    } else if ((b >= 'A') && (b <= 'F')) {
      result = b - 'A' + 10;
    } else {
      throw new IllegalStateException("Malformed DN: " + dn);
    }
    b = chars[index + 1];
    // The high nibble comes first, so "4A" gives 74.
    result = result << 4;
    if ((b >= '0') && (b <= '9')) {
      result += b - '0';
    } else if ((b >= 'a') && (b <= 'f')) {
      result += b - 'a' + 10;
    } else if ((b >= 'A') && (b <= 'F')) {
      result += b - 'A' + 10;
    } else {
      throw new IllegalStateException("Malformed DN: " + dn);
    }
    return result;
  }
}
