package com.sydato.android.rest.model;

import java.util.List;

/**
 * One page of a list: its results and the url of the next page, null on the last page.
 */
public class PaginatedResponse<T> {
    public String next;
    public List<T> results;
}
