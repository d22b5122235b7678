public class Tokenizer {
    public String token;
    public String text;
    public String rest;
    public char separator;
    private final MenuManager owner;

    Tokenizer(MenuManager owner, String text, char separator) {
        this.owner = owner;
        this.text = text;
        this.separator = separator;
    }

    public final void reset(String text, char separator) {
        this.text = text;
        this.separator = separator;
    }

    /**
     * Splits off text up to the first separator, so "a,b" with ',' returns "a" then "b" then null;
     * adjacent separators yield empty tokens.
     */
    public final String nextToken() {
        token = null;
        if (text != null) {
            int index = text.indexOf(separator);
            if (index != -1) {
                token = text.substring(0, index);
                // Keeps everything after the separator as the new text, so a trailing separator
                // leaves an empty final token.
                rest = text.substring(index + 1, text.length());
                text = rest;
            } else {
                token = text;
                // The last token consumes the remaining text, which makes every later call return
                // null.
                text = null;
            }
        }
        return token;
    }
}
