/*
 * Checks BytedanceBannerAd on a TTNativeExpressAd wrapping a TextView. show must put that view
 * first in the host's banner container and hand the dislike dialog the host activity. Of two shows
 * the host hears one, while both clicks arrive, and a render failure arrives code first. A dislike
 * empties the container and is heard as onAdDismissed; destroy marks the SDK ad destroyed.
 */
package ad.bytedance;

import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import ad.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BytedanceBannerAdTest {
    /**
     * JUnit builds a new instance per test, so each test starts with its own Host and an empty
     * heard list.
     */
    private final Host host = new Host();
    private final TextView view = new TextView(host.activity);
    private final TTNativeExpressAd sdkAd = new TTNativeExpressAd(view, 4);
    private final BytedanceBannerAd banner = new BytedanceBannerAd(sdkAd, host.activity, host.config);

    @Test
    public void showRendersIntoTheContainerAndReportsTheFirstShowClicksAndRenderFailure() {
        banner.show(host.listener(MMBannerAd.AdBannerActionListener.class));
        assertSame(view, host.config.bannerContainer.getChildAt(0));
        sdkAd.interactionListener.onAdShow(view, 4);
        sdkAd.interactionListener.onAdShow(view, 4);
        sdkAd.interactionListener.onAdClicked(view, 4);
        sdkAd.interactionListener.onAdClicked(view, 4);
        sdkAd.interactionListener.onRenderFail(view, "render timeout", 107);
        assertEquals(Arrays.asList("onAdShow", "onAdClicked", "onAdClicked", "onAdRenderFail[107, render timeout]"), host.heard);
    }

    @Test
    public void dislikeEmptiesTheContainerAndDestroyDestroysTheSdkAd() {
        banner.show(host.listener(MMBannerAd.AdBannerActionListener.class));
        assertSame(host.activity, sdkAd.dislikeActivity);
        sdkAd.dislikeCallback.onSelected(0, "not interested", false);
        assertEquals(0, host.config.bannerContainer.getChildCount());
        assertEquals(Collections.singletonList("onAdDismissed"), host.heard);
        banner.destroy();
        assertTrue(sdkAd.destroyed);
    }
}
