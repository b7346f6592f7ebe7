package com.ralsanix.girl.quotes.Modelss;

/**
 * One row of the quotes table. liked is "1" for a favourite and "0" otherwise. Two objects with
 * the same id are equal, so a favourite loaded on its own can be removed through the category's
 * copy of the quote.
 */
public class Quotes {
    private String id;
    private String category_id;
    private String quote;
    private String liked;
    private String utp;

    public Quotes(String id, String category_id, String quote, String liked, String utp) {
        this.id = id;
        this.category_id = category_id;
        this.quote = quote;
        this.liked = liked;
        this.utp = utp;
    }

    public String getId() {
        return this.id;
    }

    public String getCategory_id() {
        return this.category_id;
    }

    public String getQuote() {
        return this.quote;
    }

    public String getLiked() {
        return this.liked;
    }

    /**
     * Only liked can change. Equality and the hash depend on id alone, so changing liked never
     * moves a quote in a set or map.
     */
    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getUtp() {
        return this.utp;
    }

    @Override
    public boolean equals(Object o) {
        // Only id is compared, so copies with different liked values still match. id must not be
        // null, or equals and hashCode throw.
        return o instanceof Quotes && id.equals(((Quotes) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, so hash-based collections find a quote by its id.
        return id.hashCode();
    }
}
