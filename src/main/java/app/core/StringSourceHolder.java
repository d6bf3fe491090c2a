/*
 * Keeps a mutable reference to one string source for callers to read.
 */
package app.core;

public final class StringSourceHolder implements i8.a_2.b_2 {
    public yc.e_2<String> source;

    public StringSourceHolder(yc.e_2<String> source) {
        this.source = source;
    }
}
