/*
 * Open and close markers that TemplateParser looks for around expressions.
 */
package app.history;

public final class Delimiters {
    public final String closeTag;
    public final String openTag;

    public Delimiters(String str, String str2) {
        this.openTag = str;
        this.closeTag = str2;
    }
}
