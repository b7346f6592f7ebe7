package com.ralsanix.girl.quotes.Modelss;

/**
 * One row of the categories table: its id (the key of the quote lists) and its name.
 */
public class Category {
    /**
     * The key used by getQuotes and quote_map, read from the database as a String.
     */
    private String id;
    private String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
