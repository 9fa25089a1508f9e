/*
 * A plain holder for one list entry, set once by the constructor and only read afterwards.
 */
package com.pelnolor.amagama.recyclerviewer_adapter;

/**
 * One hymn of the list: its title, its text with "<br />" breaks, and its number. The five
 * columns between text and number are empty for this book and are not kept.
 */
public class Album {

    private String name;
    private String hymn;
    private String number;

    /**
     * The arguments are the title, the text, five ignored columns, then the number. For example,
     * new Album("BAYAJAJA", text, "", "", "", "", "", "4") has number "4".
     */
    public Album(String name, String hymn, String column3, String column4, String column5,
                 String column6, String column7, String number) {
        this.name = name;
        this.hymn = hymn;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getHymn() {
        return hymn;
    }

    public String getNumber() {
        return number;
    }
}
