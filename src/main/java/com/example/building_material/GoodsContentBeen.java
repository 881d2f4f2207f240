/*
 * One row of description images, where imgUrl holds the src of one img tag from the item's
 * description.
 */
package com.example.building_material;

public class GoodsContentBeen {

    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
