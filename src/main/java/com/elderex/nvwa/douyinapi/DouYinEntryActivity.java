/*
 * Declares a DouYin share entry activity with no behavior of its own.
 */
package com.elderex.nvwa.douyinapi;

import com.bytedance.ttgame.module.share.TTBdBaseEntryActivity;

public class DouYinEntryActivity extends TTBdBaseEntryActivity {
}
