/*
 * Holds one content block for a multi-type list. getItemType hands the adapter the block's type,
 * which picks the row layout, while text or url carry the content; width and height can be set but
 * have no getters here.
 */
package com.example.anjuzhaungxiu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One block of an article or note; its type (1 text, 2 image) is also its row type.
 */
public class RenovationTypeBeen implements MultiItemEntity {

    private int type;
    private String text;
    private String url;
    private int width;
    private int height;

    @Override
    public int getItemType() {
        // Returns type unchanged, so the adapter sees 0 when setType was never called.
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
