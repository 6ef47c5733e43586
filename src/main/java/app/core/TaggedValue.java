/*
 * Outcome carrying a value and an int code, both fixed at construction.
 */
package app.core;

public final class TaggedValue<T> extends Outcome<T> {
    public final T value;
    public final int code;

    /**
     * Arguments come code first, then value, the reverse of the field order.
     */
    public TaggedValue(int code, T value) {
        this.value = value;
        this.code = code;
    }
}
