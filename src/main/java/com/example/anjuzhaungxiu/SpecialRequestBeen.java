/*
 * Write-only request model: the setters fill the fields that become the body's order_by, page_size
 * and page_index keys, and there are no getters.
 */
package com.example.anjuzhaungxiu;

/**
 * The JSON body of the specials list request.
 */
public class SpecialRequestBeen {

    private String order_by;
    private int page_size;
    private int page_index;

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }
}
