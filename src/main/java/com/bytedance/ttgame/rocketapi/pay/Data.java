package com.bytedance.ttgame.rocketapi.pay;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Goods data: the "data" object of the goods response, parsed by Gson: the goods on sale, each
 * with the product id a pay names (RocketPayInfo.productId), its name, its price in fen and its
 * currency.
 */
@Keep
public class Data {
    @SerializedName("goods")
    public List<Goods> goods;

    @Override
    public String toString() {
        return "Data(goods=" + goods + ")";
    }

    /** One product on sale. */
    @Keep
    public static class Goods {
        @SerializedName("product_id")
        public String productId;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public long price;
        @SerializedName("currency")
        public String currency;

        @Override
        public String toString() {
            return "Goods(productId=" + productId + ", name=" + name + ", price=" + price + ", currency=" + currency + ")";
        }
    }
}
