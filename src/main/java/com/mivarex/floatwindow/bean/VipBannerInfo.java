/*
 * Wraps one Banner of display texts (title, content, price text and discount price text) as the
 * payload of RespVipBanner. Prices are kept as ready-made strings, so no numeric formatting
 * happens here.
 */
package com.mivarex.floatwindow.bean;

public class VipBannerInfo {
    /**
     * The field has the same name as its type. Where a name could mean either, Java picks the
     * variable, which is why Banner = banner assigns the field.
     */
    private Banner Banner;

    public VipBannerInfo(Banner banner) {
        Banner = banner;
    }

    public Banner getBanner() {
        return Banner;
    }

    public void setBanner(Banner banner) {
        Banner = banner;
    }

    /**
     * Banner is a non-static inner class, so creating one in code needs an enclosing VipBannerInfo
     * instance, even though that instance's constructor then takes the Banner as an argument.
     */
    public class Banner {
        private String Title;
        private String Content;
        private String PriceText;
        private String DiscountPriceText;

        public Banner(String title, String content, String priceText, String discountPriceText) {
            Title = title;
            Content = content;
            PriceText = priceText;
            DiscountPriceText = discountPriceText;
        }

        public String getContent() {
            return Content;
        }

        public String getDiscountPriceText() {
            return DiscountPriceText;
        }

        public String getPriceText() {
            return PriceText;
        }

        public String getTitle() {
            return Title;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setDiscountPriceText(String discountPriceText) {
            DiscountPriceText = discountPriceText;
        }

        public void setPriceText(String priceText) {
            PriceText = priceText;
        }

        public void setTitle(String title) {
            Title = title;
        }

        @Override
        public String toString() {
            return "Banner{" +
                    "Title='" + Title + '\'' +
                    ", Content='" + Content + '\'' +
                    ", PriceText='" + PriceText + '\'' +
                    ", DiscountPriceText='" + DiscountPriceText + '\'' +
                    '}';
        }
    }
}
