/*
 * Holds one pay result code, equal to PayInnerTools.LOCAL_SHARK_BLOCK_CODE.
 */
package com.bytedance.ttgame.channel.pay;

public class PayResultConstant {

    public static final int SHARK_LOCAL_BLOCKING = -40001;

}
