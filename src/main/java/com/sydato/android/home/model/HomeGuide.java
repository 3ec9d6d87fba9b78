/*
 * Holds a home-feed guide's id, name, product identifier and HTML description. It has only
 * getters, so the values set at construction never change.
 */
package com.sydato.android.home.model;

/**
 * A guide as the home feed lists it.
 */
public class HomeGuide {

    private int id;
    private String name;
    private String productIdentifier;
    private String descriptionHtml;

    public HomeGuide(int id, String name, String productIdentifier, String descriptionHtml) {
        this.id = id;
        this.name = name;
        this.productIdentifier = productIdentifier;
        this.descriptionHtml = descriptionHtml;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    /**
     * This is HTML text; GuideView renders it with Html.fromHtml in its long-press dialog.
     */
    public String getDescriptionHtml() {
        return descriptionHtml;
    }

}
