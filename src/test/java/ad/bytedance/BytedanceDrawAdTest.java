/*
 * Checks that BytedanceDrawAd, registered as both the draw video listener and the interaction
 * listener of one TTDrawFeedAd, renames each SDK callback for the host. onClick becomes
 * onAdSelfViewClick and onClickRetry becomes onAdClickRetry. onAdClicked and onAdCreativeClick
 * become the register-view click calls, and onAdShow is unchanged.
 */
package ad.bytedance;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xiaomi.ad.mediation.drawad.MMDrawAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ad.Host;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BytedanceDrawAdTest {
    @Test
    public void drawVideoAndInteractionCallbacksReachTheHost() {
        Host host = new Host();
        TTDrawFeedAd sdkAd = new TTDrawFeedAd();
        BytedanceDrawAd drawAd = new BytedanceDrawAd(host.activity, host.config);
        drawAd.setInteractionListener(host.listener(MMDrawAd.DrawAdInteractionListener.class));
        View cover = new View(host.activity);
        // Both registrations pass the adapter itself, so every callback below lands on it.
        sdkAd.setDrawVideoListener(drawAd);
        sdkAd.registerViewForInteraction(new FrameLayout(host.activity), Arrays.asList(cover), Arrays.asList(cover), drawAd);
        sdkAd.drawVideoListener.onClick();
        sdkAd.drawVideoListener.onClickRetry();
        sdkAd.interactionListener.onAdClicked(cover, sdkAd);
        sdkAd.interactionListener.onAdCreativeClick(cover, sdkAd);
        sdkAd.interactionListener.onAdShow(sdkAd);
        assertEquals(Arrays.asList("onAdSelfViewClick", "onAdClickRetry", "onAdRegisterViewClicked",
                "onAdRegisterCreativeViewClicked", "onAdShow"), host.heard);
    }
}
