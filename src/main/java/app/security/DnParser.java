/*
 * Parses an X.500 distinguished name in its RFC 2253 string form, walking chars with the shared
 * cursor pos. nextKeyword skips spaces, reads an attribute type up to '=' or a space, records its
 * span in keyStart and keyEnd, and leaves pos on the first non-space after '='. readChar decodes
 * one backslash escape, using readHexByte to turn two hex digits into a byte and joining UTF-8
 * continuation bytes into one char. The constructor sets only dn and length, so chars must hold
 * dn's characters before any method is called.
 */
package app.security;

import javax.security.auth.x500.X500Principal;

public final class DnParser {
    public char[] chars;
    public final String dn;
    public final int length;
    public int pos;
    public int keyStart;
    public int keyEnd;
    public int mark;

    public DnParser(X500Principal principal) {
        this.dn = principal.getName("RFC2253");
        this.length = this.dn.length();
    }

    /**
     * Returns the value 0-255 of the two hex digits at i and i+1; for example, "4f" gives 4*16 +
     * 15 = 79. It throws if i+1 is past the end or either character is not a hex digit.
     */
    public final int readHexByte(int i) {
        int i2 = i + 1;
        if (i2 >= this.length) {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        }
        char c = this.chars[i];
        if (c >= '0' && c <= '9') {
            i = c - '0';
        } else if (c >= 'a' && c <= 'f') {
            // 'W' is 'a' minus 10, so 'a' maps to 10 and 'f' to 15.
            i = c - 'W';
        } else if (c < 'A' || c > 'F') {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        } else {
            // '7' is 'A' minus 10, so 'A' maps to 10 and 'F' to 15.
            i = c - '7';
        }
        char c2 = this.chars[i2];
        if (c2 >= '0' && c2 <= '9') {
            i2 = c2 - '0';
        } else if (c2 >= 'a' && c2 <= 'f') {
            i2 = c2 - 'W';
        } else if (c2 < 'A' || c2 > 'F') {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        } else {
            i2 = c2 - '7';
        }
        return (i << 4) + i2;
    }

    /**
     * Expects pos on a backslash; moves past it and returns the escaped character, leaving pos on
     * the last character it consumed. The listed special characters are returned as they are, and
     * anything else is read as a hex pair.
     */
    public final char readChar() {
        this.pos++;
        if (this.pos == this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        char c = this.chars[this.pos];
        if (!(c == '\"' || c == '#' || c == ' ' || c == '%' || c == '*' || c == '+' || c == ',' || c == '_' || c == '\\')) {
            switch (c) {
                case ';':
                case '<':
                case '=':
                case '>':
                    break;
                default:
                    // Hex-escaped byte, possibly the start of a multi-byte UTF-8 sequence
                    int readHexByte = readHexByte(this.pos);
                    // pos now sits on the second hex digit.
                    this.pos++;
                    if (readHexByte < 128) {
                        return (char) readHexByte;
                    }
                    // Values 192-247 are lead bytes of 2-, 3- or 4-byte UTF-8 sequences; any other
                    // value of 128 or more yields '?'.
                    if (readHexByte >= 192 && readHexByte <= 247) {
                        int i;
                        int i2;
                        // The lead byte sets how many continuation bytes follow and masks its data
                        // bits; for example, 0xC3 means one continuation byte and keeps 0xC3 & 31
                        // = 3.
                        if (readHexByte <= 223) {
                            i = 1;
                            readHexByte &= 31;
                        } else if (readHexByte <= 239) {
                            i = 2;
                            readHexByte &= 15;
                        } else {
                            i = 3;
                            readHexByte &= 7;
                        }
                        // Each continuation byte must be another backslash-escaped hex pair with
                        // top bits 10, and its low 6 bits are appended. For example, \C3\A9 gives
                        // (3 << 6) + (0xA9 & 63) = 192 + 41 = 233, which is é.
                        for (i2 = 0; i2 < i; i2++) {
                            this.pos++;
                            if (this.pos == this.length || this.chars[this.pos] != '\\') {
                                return '?';
                            }
                            this.pos++;
                            int readHexByte2 = readHexByte(this.pos);
                            this.pos++;
                            if ((readHexByte2 & 192) != 128) {
                                return '?';
                            }
                            readHexByte = (readHexByte << 6) + (readHexByte2 & 63);
                        }
                        return (char) readHexByte;
                    }
                    return '?';
            }
        }
        return c;
    }

    /**
     * Returns null when only spaces remain; otherwise returns the attribute type, throwing if no
     * '=' follows it.
     */
    public final String nextKeyword() {
        while (this.pos < this.length && this.chars[this.pos] == ' ') {
            this.pos++;
        }
        if (this.pos == this.length) {
            return null;
        }
        this.keyStart = this.pos;
        this.pos++;
        while (this.pos < this.length) {
            char c = this.chars[this.pos];
            if (c == '=' || c == ' ') {
                break;
            }
            this.pos++;
        }
        // Reaching the end before '=' or a space means the keyword has no value.
        if (this.pos >= this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        this.keyEnd = this.pos;
        // Spaces between the type and '=' are skipped, and any other character after them makes
        // the DN malformed.
        if (this.chars[this.pos] == ' ') {
            while (this.pos < this.length) {
                char c2 = this.chars[this.pos];
                if (c2 == '=' || c2 != ' ') {
                    break;
                }
                this.pos++;
            }
            if (this.chars[this.pos] != '=' || this.pos == this.length) {
                throw new IllegalStateException("Unexpected end of DN: " + this.dn);
            }
        }
        // Steps over '=' and the spaces after it, leaving pos on the value's first character.
        this.pos++;
        while (this.pos < this.length && this.chars[this.pos] == ' ') {
            this.pos++;
        }
        // Strip an "OID." prefix from the keyword
        if (this.keyEnd - this.keyStart > 4 && this.chars[this.keyStart + 3] == '.' && ((this.chars[this.keyStart] == 'O' || this.chars[this.keyStart] == 'o') && ((this.chars[this.keyStart + 1] == 'I' || this.chars[this.keyStart + 1] == 'i') && (this.chars[this.keyStart + 2] == 'D' || this.chars[this.keyStart + 2] == 'd')))) {
            this.keyStart += 4;
        }
        return new String(this.chars, this.keyStart, this.keyEnd - this.keyStart);
    }
}
