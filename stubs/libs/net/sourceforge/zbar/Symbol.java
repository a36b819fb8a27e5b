package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's Java Symbol: one code found in an image, with its decoded text.
 */
public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    /**
     * Only the decoded text is kept here; ZBar's Symbol also gives the symbology type, quality and
     * location.
     */
    public String getData() {
        return data;
    }
}
