/*
 * Declares a WeChat share entry activity with no behavior of its own.
 */
package com.elderex.nvwa.wxapi;

import com.bytedance.ttgame.module.share.TTWXBaseEntryActivity;

public class WXEntryActivity extends TTWXBaseEntryActivity {
}
