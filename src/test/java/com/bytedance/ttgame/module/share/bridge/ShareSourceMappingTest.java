/*
 * Checks ShareModule.getShareItemType index by index, where each position in the expected array is
 * a shareSource number. So 0 gives null, 6 gives DOUYIN and 16 gives DOUYIN_IM.
 */
package com.bytedance.ttgame.module.share.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareSourceMappingTest {
    @Test
    public void eachShareSourceOfTheBridgeNamesItsChannelAndZeroOrUnknownNamesNone() {
        TTShareItemType[] expected = {
                null, TTShareItemType.QZONE, TTShareItemType.QQ, TTShareItemType.WX, TTShareItemType.WX_TIMELINE,
                TTShareItemType.WEIBO, TTShareItemType.DOUYIN, TTShareItemType.FACEBOOK, TTShareItemType.MESSENGER,
                TTShareItemType.INSTAGRAM, TTShareItemType.WHATSAPP, TTShareItemType.LINE, TTShareItemType.KAKAO,
                TTShareItemType.TIKTOK, TTShareItemType.TWITTER, TTShareItemType.SYSTEM, TTShareItemType.DOUYIN_IM,
                TTShareItemType.VK, TTShareItemType.IMAGE_SHARE};
        // expected has 19 entries, so sources 0 to 18 are all covered.
        for (int source = 0; source < expected.length; source++) {
            assertEquals("shareSource " + source, expected[source], ShareModule.getShareItemType(source));
        }
        // 19 is the first number past the table and -1 is below it; both must give null.
        assertNull(ShareModule.getShareItemType(19));
        assertNull(ShareModule.getShareItemType(-1));
    }
}
