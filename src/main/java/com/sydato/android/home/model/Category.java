package com.sydato.android.home.model;

/**
 * A category of guides; cardType names the guide view its list uses (card, row or featured).
 */
public class Category {
    public int id;
    public String name;
    public String cardType;
}
