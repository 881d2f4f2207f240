/*
 * Model of the product list answer. code sits at the top and the product rows two levels down, so
 * callers reach the rows through getData().getData(); BuildingHomeListAdapter shows each row's
 * name and the first address in picts.
 */
package com.example.building_material;

import java.util.List;

/**
 * Answer of queryProductList: a code and, under data.data, one page of products.
 */
public class BuildingHomeBeen {

    private String code;
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String productId;
            /**
             * The price stays as text, exactly as received; no number parsing happens here.
             */
            private String cPrice;
            private String name;
            /**
             * One image address, or several separated by "|".
             */
            private String picts;

            public String getProductId() {
                return productId;
            }

            public String getCPrice() {
                return cPrice;
            }

            public String getName() {
                return name;
            }

            public String getPicts() {
                return picts;
            }
        }
    }
}
