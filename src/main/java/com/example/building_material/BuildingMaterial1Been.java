package com.example.building_material;

import java.util.List;

/**
 * Answer of searchMallGoods: one page of mall goods under result.source.
 */
public class BuildingMaterial1Been {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<SourceBean> source;

        public List<SourceBean> getSource() {
            return source;
        }

        public static class SourceBean {
            private int mgooId;
            private String mgooTitle;
            /**
             * A stored file name, fetched through the download address.
             */
            private String mgooImg;

            public int getMgooId() {
                return mgooId;
            }

            public String getMgooTitle() {
                return mgooTitle;
            }

            public String getMgooImg() {
                return mgooImg;
            }
        }
    }
}
