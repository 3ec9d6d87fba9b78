package com.sydato.android.admin.util;

/**
 * A guide's publish state, as the builder API's guide JSON gives it.
 */
public class PublishStatus {
    public boolean published;
    public String lastPublished;
}
