/*
 * Checks the request that fetches the UPID config. The server address comes from a system
 * property, and a load stores the parsed reply in the config manager singleton. The stored JSON is
 * checked to hold the sent form fields, and a reply that is not a JSON object gives no config.
 */
package ad.upid.config;

import com.xiaomi.ad.common.network.f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ad.Host;
import configserver.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpidToAppidRequestTest {
    private final Host host = new Host();

    /**
     * Runs before and after each test, because the manager singleton and the system property
     * outlive a single test.
     */
    @Before
    @After
    public void forgetTheConfig() {
        UpidConfigManager.getInstance().setConfig(null);
        System.clearProperty(f.SERVER_PROPERTY);
    }

    @Test
    public void loadPostsTheFormAndTheNextLoadSendsTheHeldMd5() throws Exception {
        ConfigServer server = new ConfigServer();
        try {
            // Points the request at the local server for this test only; the finally block stops
            // the server.
            System.setProperty(f.SERVER_PROPERTY, server.baseUrl());
            new UpidToAppidRequest().loadWithAppId(host.activity, "2882303761517");
            UpidConfig first = UpidConfigManager.getInstance().getConfig();
            for (String key : Arrays.asList("b", "m", "av", "asv", "pn", "oaid", "imd5")) {
                assertTrue(key, first.json.has(key));
            }
            assertEquals("2882303761517", first.json.getString("ai"));
            assertEquals("1.0.0", first.json.getString("apv"));
            // No config is held before the first load, so comd5 is sent empty.
            assertEquals("", first.json.getString("comd5"));
            assertTrue(first.md5.matches("[0-9a-f]{32}"));

            new UpidToAppidRequest().loadWithAppId(host.activity, "2882303761517");
            // The second load sends the md5 of the config held from the first load as comd5.
            assertEquals(first.md5, UpidConfigManager.getInstance().getConfig().json.getString("comd5"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutAServerSettingThereIsNoRequestAndNoConfig() throws Exception {
        UpidToAppidRequest request = new UpidToAppidRequest();
        // With the server property cleared, a() returns null.
        assertNull(request.a());
        // A config held beforehand is cleared by a load that has no request to send.
        UpidConfigManager.getInstance().setConfig(UpidConfig.parse("{}"));
        request.loadWithAppId(host.activity, "2882303761517");
        assertNull(UpidConfigManager.getInstance().getConfig());
    }

    @Test
    public void aReplyThatIsNotAJsonObjectGivesNoConfig() throws Exception {
        UpidToAppidRequest request = new UpidToAppidRequest();
        // Plain text and a JSON array both give null, while {} gives a config with an md5.
        assertNull(request.a("<html>busy</html>"));
        assertNull(request.a("[1, 2]"));
        assertEquals("99914b932bd37a50b983c5e7c90ae93b", request.a("{}").md5);
    }
}
