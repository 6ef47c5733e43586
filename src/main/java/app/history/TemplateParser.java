/*
 * Splits a template string into literal and expression parts using a three-state scan for open and
 * close delimiters. Text outside delimiters becomes a LiteralPart, and text between them becomes
 * an ExpressionPart. Null or empty input gives an empty list, and so does an expression left
 * unclosed.
 */
package app.history;

import java.util.ArrayList;

public final class TemplateParser {
    public static final Delimiters defaultDelimiters = new Delimiters("{{", "}}");

    public static ArrayList parse(String str, Delimiters delimiters) {
        ParseState parseState;
        ArrayList arrayList = new ArrayList();
        if (str != null) {
            if (!str.isEmpty()) {
                int length = str.length();
                parseState = ParseState.START;
                int i = 0;
                int i2 = 0;
                while (i < length) {
                    switch (parseState.ordinal()) {
                        case 0:
                            if (!str.substring(i).startsWith(delimiters.openTag)) {
                                parseState = ParseState.TEXT;
                                i2 = i;
                                break;
                            }
                            parseState = ParseState.TAG;
                            String str2 = delimiters.openTag;
                            i2 = i;
                            // indexOf returns i here, so i becomes i + 1 and the loop's i++ steps
                            // past a two-character open tag; with "{{" at index 3, scanning
                            // resumes at 5.
                            i = str.indexOf(str2, i) + 1;
                            break;
                        case 1:
                            if (!str.substring(i).startsWith(delimiters.openTag)) {
                                break;
                            }
                            if (i2 != i) {
                                arrayList.add(new LiteralPart(str.substring(i2, i)));
                            }
                            parseState = ParseState.TAG;
                            String str3 = delimiters.openTag;
                            i2 = i;
                            i = str.indexOf(str3, i) + 1;
                            break;
                        case 2:
                            if (!str.substring(i).startsWith(delimiters.closeTag)) {
                                break;
                            }
                            // Expression text starts right after the open tag whose start is saved
                            // in i2. For "Hi {{name}}!", i2 is 3, so the text runs from 5 up to
                            // the close tag at 9, giving "name".
                            int length2 = (delimiters.openTag.length() + i2);
                            arrayList.add(new ExpressionPart(str.substring(length2, i)));
                            String str4 = delimiters.closeTag;
                            parseState = ParseState.START;
                            i = str.indexOf(str4, i) + 1;
                            break;
                    }
                    i++;
                }
                // A trailing literal is flushed here. If scanning ended still waiting for a close
                // tag (case 2), every part is dropped.
                int ordinal = parseState.ordinal();
                if (ordinal == 1) {
                    arrayList.add(new LiteralPart(str.substring(i2, i)));
                } else if (ordinal == 2) {
                    return new ArrayList();
                }
            }
        }
        return arrayList;
    }
}
