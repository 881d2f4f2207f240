/*
 * Model of one product's detail answer. Everything sits under data, and each getter hands its raw
 * text over unchanged, including the HTML in detail and the "|"-joined addresses in picts.
 * BuildingMaterialTest expects categoryName to appear after the label 材料类别.
 */
package com.example.building_material;

/**
 * Answer of product/get.do: one product's fields under data.
 */
public class GoodsDetailBeen {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String categoryName;
        private String brandName;
        private String model;
        private String sku;
        private String birthArea;
        /**
         * An HTML fragment.
         */
        private String detail;
        /**
         * Image addresses separated by "|".
         */
        private String picts;

        public String getName() {
            return name;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getModel() {
            return model;
        }

        public String getSku() {
            return sku;
        }

        public String getBirthArea() {
            return birthArea;
        }

        public String getDetail() {
            return detail;
        }

        public String getPicts() {
            return picts;
        }
    }
}
