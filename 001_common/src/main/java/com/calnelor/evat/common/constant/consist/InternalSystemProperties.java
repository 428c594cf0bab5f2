/*
 * Binds settings under the evat.internal prefix into one nested object per internal system, so
 * beans can inject this class and read each system's settings.
 */
package com.calnelor.evat.common.constant.consist;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@ConfigurationProperties(prefix = "evat.internal")
public class InternalSystemProperties {

    /**
     * Created eagerly so a group absent from configuration still yields an object with null
     * fields, not a null group.
     */
    private EnhanceSystem enhance = new EnhanceSystem();

    private WebSystem web = new WebSystem();
    private HostSystem host = new HostSystem();
    private ChcSystem chc = new ChcSystem();

    /**
     * Supplies the host field to all four groups, bound from keys such as evat.internal.web.host.
     */
    @Data
    public static class BaseSystemConfig{
        private String host;
    }

    @Data
    public static class EnhanceSystem  extends BaseSystemConfig{
        /**
         * Relaxed binding also fills this from token-aes-key.
         */
        private String tokenAesKey;

        private String entryAccountUrl;
        private String redLetterApplyFeedBackUrl;
        private String redLetterOperateFeedBackUrl;
    }

    @Data
    public static class WebSystem extends BaseSystemConfig{
        private String tokenAesKey;
    }
    @Data
    public static class HostSystem extends BaseSystemConfig{
        private String syncBpmsFileUrl;
        private String writeScreenUrl;
    }

    @Data
    public static class ChcSystem extends BaseSystemConfig{
        private String tokenAesKey;
    }
}
