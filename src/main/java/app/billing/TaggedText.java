/*
 * Text value tagged with a fixed kind; the kind changes only how toString renders it.
 */
package app.billing;

public final class TaggedText {
    public final int kind;
    public String text;

    /**
     * text stays null until it is assigned.
     */
    public TaggedText(int kind) {
        this.kind = kind;
    }

    public final String getText() {
        switch (this.kind) {
            case 1:
                return this.text;
            default:
                return this.text;
        }
    }

    @Override
    public final String toString() {
        // Kind 4, which the String constructor sets, renders as the text in angle brackets, so new
        // TaggedText("x") prints <x>. Other kinds fall back to Object.toString.
        switch (this.kind) {
            case 4:
                return '<' + this.text + '>';
            default:
                return super.toString();
        }
    }

    public TaggedText(String text) {
        this.kind = 4;
        this.text = text;
    }
}
