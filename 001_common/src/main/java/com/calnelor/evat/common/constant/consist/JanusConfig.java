/*
 * Holds the Janus connection settings as one Spring bean bound from configuration, with Lombok
 * generating the accessors. The three nested groups are created when the bean is built, so callers
 * can read their defaults even when no matching keys are present.
 */
package com.calnelor.evat.common.constant.consist;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Bound from evat.calnelor.janus; the http, tcp and sso groups map to the sub-keys of the same
 * names.
 */
@Component
@EnableConfigurationProperties(JanusConfig.class)
@ConfigurationProperties(prefix = "evat.calnelor.janus")
@Data
public class JanusConfig {
    /**
     * 允许读取已启用消息的磐石群组标识
     */
    private String groupFlag;
    /**
     * 二方库时的app-key
     */
    private String appKey;
    /**
     * 可访问的磐石租户ID
     */
    private String tenantId;
    /**
     * 可访问的磐石租户编码
     */
    private String tenantCode;
    /**
     * 磐石Api版本号
     */
    private String version;
    /**
     * 磐石自定义身份认证 Header 中使用
     */
    private String userName;
    /**
     * 发票识别项目的租户ID
     */
    private String recognitionTenantId;
    /**
     * 磐石的WebAPI 客户端ID
     */
    private String clientId;
    /**
     *
     * 磐石的WebAPI 客户端密钥
     */
    private String clientSecret;
    /**
     * http 模式配置
     */
    private JanusHttpConfig http = new JanusHttpConfig();
    /**
     * tcp模式配置
     */
    private JanusTcpConfig tcp = new JanusTcpConfig();
    /**
     * SSO身份认证配置
     */
    private JanusSsoConfig sso = new JanusSsoConfig();

    @Data
    public class JanusHttpConfig {
        private String baseHost;

        private String authentication;

        private String uiaSign;

        /**
         * The default of 900 stays in effect when no value is bound; nothing here fixes its unit.
         */
        private int gzipEnableThreshold = 900;

        /**
         * This is created eagerly like the outer groups, so the action sub-group is not null
         * before binding.
         */
        private JanusActionConfig action = new JanusActionConfig();
    }

    @Data
    public class JanusTcpConfig {
        /**
         * This defaults to true, so TCP mode counts as open unless configuration sets it to false.
         */
        private boolean open = true;

        private String host;

        /**
         * As a primitive int, the port reads 0 rather than null when it is unset.
         */
        private int port;

        private String customerNo;
    }

    /**
     * SSO 配置内容
     */
    @Data
    public class JanusSsoConfig {
        /**
         * The field names keep their underscores, so Lombok generates accessors such as
         * getWeb_site.
         */
        private String web_site;
        private String client_id;
        private String secret;
    }

}
