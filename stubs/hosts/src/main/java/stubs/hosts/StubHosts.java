/*
 * The stand-in hosts program: starts on localhost the stand-ins for the servers the library talks
 * to, on the ports example/src/main/resources/application.yml names. None of them is the real
 * service. Settings (system properties, defaults in brackets): stubs.data [stubs/hosts/data],
 * stubs.work [target/stub-work], ports stubs.gateway.port [18080], stubs.commonapi.port [18081],
 * stubs.ariba.port [18082], stubs.webhook.port [18083], stubs.mc.port [18090],
 * stubs.sftp.port [18022]; stubs.ariba.user/password [ariba/ariba-secret],
 * stubs.sftp.user/password [evat/evat-secret].
 */
package stubs.hosts;

import java.io.File;

public class StubHosts {

    public static void main(String[] args) throws Exception {
        File data = new File(System.getProperty("stubs.data", "stubs/hosts/data"));
        File work = new File(System.getProperty("stubs.work", "target/stub-work"));
        GatewayStub gateway = new GatewayStub(new File(data, "taxno.csv").toPath());
        CommonApiStub commonApi = new CommonApiStub(new File(data, "files"), new File(data, "switches.properties"));
        AribaStub ariba = new AribaStub(System.getProperty("stubs.ariba.user", "ariba"), System.getProperty("stubs.ariba.password", "ariba-secret"));
        WebhookStub webhook = new WebhookStub();
        int gatewayPort = port("stubs.gateway.port", 18080);
        int commonApiPort = port("stubs.commonapi.port", 18081);
        int aribaPort = port("stubs.ariba.port", 18082);
        int webhookPort = port("stubs.webhook.port", 18083);
        int messageCenterPort = port("stubs.mc.port", 18090);
        int sftpPort = port("stubs.sftp.port", 18022);
        File sftpRoot = new File(work, "sftp-root");
        Http.serve(gatewayPort, gateway::handle);
        Http.serve(commonApiPort, commonApi::handle);
        Http.serve(aribaPort, ariba::handle);
        Http.serve(webhookPort, webhook::handle);
        new MessageCenterStub().start(messageCenterPort);
        SftpStub.start(sftpPort, System.getProperty("stubs.sftp.user", "evat"),
                System.getProperty("stubs.sftp.password", "evat-secret"), sftpRoot, new File(work, "hostkey.ser"));
        System.out.println("stand-in hosts started: gateway " + gatewayPort + ", common API " + commonApiPort + ", Ariba " + aribaPort
                + ", webhook " + webhookPort + ", message center " + messageCenterPort + ", SFTP " + sftpPort
                + " (root " + sftpRoot.getAbsolutePath() + ")");
    }

    private static int port(String property, int defaultPort) {
        return Integer.getInteger(property, defaultPort);
    }
}
