// Stand-in for svg-android (com.larvalabs.svgandroid), not the real library:
// parsePath turns SVG path data (the "d" attribute) into an android.graphics.Path. Supported: the commands
// M L H V C S Q T Z in absolute (upper case) and relative (lower case) form, implicit repeats of the last
// command (after M/m the repeats are L/l), numbers with signs, decimals and exponents, separated by spaces,
// commas or nothing ("10-5", "1.5.5"). Elliptical arcs (A/a) are not supported and raise
// IllegalArgumentException.
package com.larvalabs.svgandroid;

import android.graphics.Path;

public final class SVGParser {
    private SVGParser() {
    }

    public static Path parsePath(String pathData) {
        Path path = new Path();
        PathTokenizer in = new PathTokenizer(pathData);
        float x = 0f, y = 0f;              // current point
        float startX = 0f, startY = 0f;    // start of the current subpath
        float ctrlX = 0f, ctrlY = 0f;      // last control point of a curve, for S and T
        char cmd = 0;                      // command to run (repeated while numbers follow)
        char last = 0;                     // upper-case command run last
        while (in.skipSeparators()) {
            char c = in.peek();
            if (isCommand(c)) {
                cmd = c;
                in.pos++;
            } else if (cmd == 0 || cmd == 'Z' || cmd == 'z') {
                throw new IllegalArgumentException("Unexpected '" + c + "' at " + in.pos + " in path: " + pathData);
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0f;
            float oy = rel ? y : 0f;
            char upper = Character.toUpperCase(cmd);
            switch (upper) {
                case 'M': {
                    x = ox + in.nextFloat();
                    y = oy + in.nextFloat();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    cmd = rel ? 'l' : 'L';
                    break;
                }
                case 'L': {
                    x = ox + in.nextFloat();
                    y = oy + in.nextFloat();
                    path.lineTo(x, y);
                    break;
                }
                case 'H': {
                    x = ox + in.nextFloat();
                    path.lineTo(x, y);
                    break;
                }
                case 'V': {
                    y = oy + in.nextFloat();
                    path.lineTo(x, y);
                    break;
                }
                case 'C': {
                    float x1 = ox + in.nextFloat(), y1 = oy + in.nextFloat();
                    float x2 = ox + in.nextFloat(), y2 = oy + in.nextFloat();
                    x = ox + in.nextFloat();
                    y = oy + in.nextFloat();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    ctrlX = x2;
                    ctrlY = y2;
                    break;
                }
                case 'S': {
                    float x1 = (last == 'C' || last == 'S') ? 2 * x - ctrlX : x;
                    float y1 = (last == 'C' || last == 'S') ? 2 * y - ctrlY : y;
                    float x2 = ox + in.nextFloat(), y2 = oy + in.nextFloat();
                    x = ox + in.nextFloat();
                    y = oy + in.nextFloat();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    ctrlX = x2;
                    ctrlY = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + in.nextFloat(), y1 = oy + in.nextFloat();
                    x = ox + in.nextFloat();
                    y = oy + in.nextFloat();
                    path.quadTo(x1, y1, x, y);
                    ctrlX = x1;
                    ctrlY = y1;
                    break;
                }
                case 'T': {
                    float x1 = (last == 'Q' || last == 'T') ? 2 * x - ctrlX : x;
                    float y1 = (last == 'Q' || last == 'T') ? 2 * y - ctrlY : y;
                    x = ox + in.nextFloat();
                    y = oy + in.nextFloat();
                    path.quadTo(x1, y1, x, y);
                    ctrlX = x1;
                    ctrlY = y1;
                    break;
                }
                case 'Z': {
                    path.close();
                    x = startX;
                    y = startY;
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unsupported path command '" + cmd + "' in path: " + pathData);
            }
            last = upper;
        }
        return path;
    }

    private static boolean isCommand(char c) {
        return "MmLlHhVvCcSsQqTtZzAa".indexOf(c) >= 0;
    }

    /** Reads numbers and command letters out of path data. */
    private static final class PathTokenizer {
        private final String s;
        int pos;

        PathTokenizer(String s) {
            this.s = s == null ? "" : s;
        }

        char peek() {
            return s.charAt(pos);
        }

        /** Skips spaces and commas; false when the end is reached. */
        boolean skipSeparators() {
            while (pos < s.length() && (Character.isWhitespace(s.charAt(pos)) || s.charAt(pos) == ',')) {
                pos++;
            }
            return pos < s.length();
        }

        float nextFloat() {
            if (!skipSeparators()) {
                throw new IllegalArgumentException("Missing number at end of path: " + s);
            }
            int begin = pos;
            if (s.charAt(pos) == '+' || s.charAt(pos) == '-') {
                pos++;
            }
            boolean digits = false;
            while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
                pos++;
                digits = true;
            }
            if (pos < s.length() && s.charAt(pos) == '.') {
                pos++;
                while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
                    pos++;
                    digits = true;
                }
            }
            if (!digits) {
                throw new IllegalArgumentException("Expected a number at " + begin + " in path: " + s);
            }
            if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
                int e = pos + 1;
                if (e < s.length() && (s.charAt(e) == '+' || s.charAt(e) == '-')) {
                    e++;
                }
                if (e < s.length() && Character.isDigit(s.charAt(e))) {
                    pos = e;
                    while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
                        pos++;
                    }
                }
            }
            return Float.parseFloat(s.substring(begin, pos));
        }
    }
}
