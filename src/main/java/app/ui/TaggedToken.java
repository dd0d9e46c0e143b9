/*
 * Carries a token's immutable text, with Keyword and Identifier as final subclasses that differ
 * only by their type.
 */
package app.ui;

public abstract class TaggedToken {

    public static final class Keyword extends TaggedToken {
        public Keyword(String text) {
            super(text);
        }
    }

    public static final class Identifier extends TaggedToken {
        public Identifier(String text) {
            super(text);
        }
    }

    public final String text;

    public TaggedToken(String text) {
        this.text = text;
    }

}
