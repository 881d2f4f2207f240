/*
 * Holds the parsed reply of the goods-detail request: a flag, a message and a result with one
 * item's fields. GooddetailActivity fills it with Gson, checks msg, then reads the result's image
 * list, title and description. Gson sets these private fields directly by their JSON names, so
 * renaming a field changes which key it reads.
 */
package com.example.building_material;

class GoodDetailBeen {

    private int flag;
    /**
     * GooddetailActivity shows the result only when msg equals its expected text. A reply without
     * msg leaves this null.
     */
    private String msg;
    private ResultBean result;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int mgooPriceY;
        private int mgooPrice;
        /**
         * mgooSubtitle and mcgoId are typed Object, so Gson stores whatever JSON arrives: a
         * string, a number as a Double, a map for an object, or null.
         */
        private Object mgooSubtitle;
        private int freeAmount;
        private Object mcgoId;
        private String proTel;
        private String isColl;
        private String mgooTitle;
        /**
         * Comma-separated image names. GooddetailActivity splits them on ',' and turns each one
         * into a banner download URL, so "a.jpg,b.jpg" gives two banner images.
         */
        private String mgooManyImg;
        /**
         * HTML with img tags. GooddetailActivity takes each tag's src as one image name.
         */
        private String mgooDesc;
        /**
         * The item's id in the reply, under the same key, mgooId, that the detail request uses to
         * name the item.
         */
        private int mgooId;
        private int mgooDeliveryType;
        private String mgooImg;

        public int getMgooPriceY() {
            return mgooPriceY;
        }

        public void setMgooPriceY(int mgooPriceY) {
            this.mgooPriceY = mgooPriceY;
        }

        public int getMgooPrice() {
            return mgooPrice;
        }

        public void setMgooPrice(int mgooPrice) {
            this.mgooPrice = mgooPrice;
        }

        public Object getMgooSubtitle() {
            return mgooSubtitle;
        }

        public void setMgooSubtitle(Object mgooSubtitle) {
            this.mgooSubtitle = mgooSubtitle;
        }

        public int getFreeAmount() {
            return freeAmount;
        }

        public void setFreeAmount(int freeAmount) {
            this.freeAmount = freeAmount;
        }

        public Object getMcgoId() {
            return mcgoId;
        }

        public void setMcgoId(Object mcgoId) {
            this.mcgoId = mcgoId;
        }

        public String getProTel() {
            return proTel;
        }

        public void setProTel(String proTel) {
            this.proTel = proTel;
        }

        public String getIsColl() {
            return isColl;
        }

        public void setIsColl(String isColl) {
            this.isColl = isColl;
        }

        public String getMgooTitle() {
            return mgooTitle;
        }

        public void setMgooTitle(String mgooTitle) {
            this.mgooTitle = mgooTitle;
        }

        public String getMgooManyImg() {
            return mgooManyImg;
        }

        public void setMgooManyImg(String mgooManyImg) {
            this.mgooManyImg = mgooManyImg;
        }

        public String getMgooDesc() {
            return mgooDesc;
        }

        public void setMgooDesc(String mgooDesc) {
            this.mgooDesc = mgooDesc;
        }

        public int getMgooId() {
            return mgooId;
        }

        public void setMgooId(int mgooId) {
            this.mgooId = mgooId;
        }

        public int getMgooDeliveryType() {
            return mgooDeliveryType;
        }

        public void setMgooDeliveryType(int mgooDeliveryType) {
            this.mgooDeliveryType = mgooDeliveryType;
        }

        public String getMgooImg() {
            return mgooImg;
        }

        public void setMgooImg(String mgooImg) {
            this.mgooImg = mgooImg;
        }
    }
}
