package com.calnelor.evat.common.constant.consist;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * SFTP settings bound from evat.ftp.*. authMethod is "pwd" (password) or "private" (key file
 * privateKey with optional passphrase); timeout is in milliseconds.
 */
@Configuration
@ConfigurationProperties(prefix = "evat.ftp")
@Data
public class FtpConfigProperties {

    private String host;

    private int port = 22;

    private String username;

    private String password;

    private String authMethod = "pwd";

    private String privateKey;

    private String passphrase;

    private String timeout = "30000";
}
