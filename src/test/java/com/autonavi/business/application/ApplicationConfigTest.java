/*
 * Checks how MapApplication picks its ApplicationConfig and sets LocalRes.isSDK, and how
 * ApplicationConfig answers keys that were never set or were set empty. Missing keys come back as
 * an empty string or a placeholder, with warnings under the ApplicationConfig tag. An empty value
 * keeps or replaces itself depending on the key. Log counts are read from ShadowLog, so they hold
 * only what these tests wrote.
 */
package com.autonavi.business.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.autonavi.foundation.utils.LocalRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationConfigTest {

    /**
     * An SDK application that supplies its own config, built directly instead of by Robolectric.
     */
    static class SdkApplication extends MapApplication {
        final ApplicationConfig config = new ApplicationConfig();

        @Override
        protected boolean isSdk() {
            return true;
        }

        @Override
        protected ApplicationConfig getConfig() {
            return config;
        }
    }

    @Test
    public void runningApplicationGivesItsConfiguredKeys() {
        // Set to true first, so the check below shows that getApplicationConfig writes false for a
        // non-SDK application.
        LocalRes.isSDK = true;
        // The cast requires Robolectric's running application to be a MapApplication.
        ApplicationConfig config = ((MapApplication) RuntimeEnvironment.getApplication()).getApplicationConfig();

        assertFalse(LocalRes.isSDK);
        assertEquals("YOUR_DINGTALK_APP_ID", config.getDingTalkAppId());
        assertEquals("YOUR_WECHAT_APP_ID", config.getWechatAppId());
        assertEquals("1", config.getOppoPushKey());
        // Configured keys produce no warning at all.
        assertTrue(ShadowLog.getLogsForTag("ApplicationConfig").isEmpty());
    }

    @Test
    public void sdkSubclassGivesItsOwnConfig() {
        // Built with new, so no onCreate runs; getApplicationConfig still answers from getConfig.
        SdkApplication application = new SdkApplication();
        assertSame(application.config, application.getApplicationConfig());
        // The SDK flag comes from isSdk, here true.
        assertTrue(LocalRes.isSDK);
    }

    @Test
    public void missingValuesAreReplacedAndLoggedOnce() {
        // A config with no key set.
        ApplicationConfig config = new ApplicationConfig();
        assertEquals("", config.getDingTalkAppId());
        assertEquals("", config.getDingTalkAppId());
        assertEquals("YOUR_EM_APP_KEY", config.getEmAppKey());
        // Three reads have left two lines under the tag, the first of them about the DingTalk id.
        assertEquals(2, ShadowLog.getLogsForTag("ApplicationConfig").size());
        assertEquals("DingTalkAppId must not null!", ShadowLog.getLogsForTag("ApplicationConfig").get(0).msg);

        // An empty key stays empty without a log, but the open SDK key replaces it silently.
        config.setWechatAppId("");
        config.setAmapOpenSdkKey("");
        assertEquals("", config.getWechatAppId());
        assertEquals("YOUR_AMAP_OPEN_SDK_KEY", config.getAmapOpenSdkKey());
        assertEquals(2, ShadowLog.getLogsForTag("ApplicationConfig").size());
    }
}
