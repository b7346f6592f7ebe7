package com.ralsanix.girl.quotes;

import com.ralsanix.girl.quotes.Modelss.Category;
import com.ralsanix.girl.quotes.Modelss.Quotes;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide holder of the loaded categories, the favourite quotes and each category's quotes,
 * keyed by category id. MainActivity fills it; the list screens read and update it.
 */
public class AppData {
    private static AppData instance;

    public ArrayList<Category> categoryArrayList = new ArrayList<>();
    public ArrayList<Quotes> favouriteArrayList = new ArrayList<>();
    /**
     * QuoteActivity shows these lists directly, so changes here appear there.
     */
    public HashMap<String, ArrayList<Quotes>> quote_map = new HashMap<>();

    /**
     * Synchronized so two threads cannot create two instances. Only creation is guarded; the lists
     * themselves are not synchronized.
     */
    public static synchronized AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }
}
