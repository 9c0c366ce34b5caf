package com.bytedance.ttgame.rocketapi.pay;

import androidx.annotation.Keep;

/**
 * Goods data: the "data" object of the goods response, parsed by Gson. No caller reads a member of
 * it yet, so it declares no fields.
 */
@Keep
public class Data {
}
