/*
 * Builds a new list on each call, holding six Templates for the drawables gb1 to gb6 in that
 * order. Callers may change it without affecting later calls.
 */
package com.ralsanix.girl.quotes;

import com.ralsanix.girl.quotes.Models.Template;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in editor backgrounds.
 */
public class UtilBackgrounds {

    public static List<Template> backgrounds() {
        List<Template> list = new ArrayList<>();
        list.add(new Template(R.drawable.gb1));
        list.add(new Template(R.drawable.gb2));
        list.add(new Template(R.drawable.gb3));
        list.add(new Template(R.drawable.gb4));
        list.add(new Template(R.drawable.gb5));
        list.add(new Template(R.drawable.gb6));
        return list;
    }
}
