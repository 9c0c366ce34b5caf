package com.bytedance.ttgame.rocketapi.pay;

import androidx.annotation.Keep;

/**
 * Parameters of queryGoods. Callers only pass it through, so it declares no fields yet.
 */
@Keep
public class QueryGoodsParams {
}
