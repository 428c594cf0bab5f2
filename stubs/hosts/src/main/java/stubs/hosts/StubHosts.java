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
        Http.serve(port("stubs.gateway.port", 18080), gateway::handle);
        Http.serve(port("stubs.commonapi.port", 18081), commonApi::handle);
        Http.serve(port("stubs.ariba.port", 18082), ariba::handle);
        Http.serve(port("stubs.webhook.port", 18083), webhook::handle);
        new MessageCenterStub().start(port("stubs.mc.port", 18090));
        SftpStub.start(port("stubs.sftp.port", 18022), System.getProperty("stubs.sftp.user", "evat"),
                System.getProperty("stubs.sftp.password", "evat-secret"), new File(work, "sftp-root"), new File(work, "hostkey.ser"));
        System.out.println("stand-in hosts started: gateway " + port("stubs.gateway.port", 18080) + ", common API " + port("stubs.commonapi.port", 18081)
                + ", Ariba " + port("stubs.ariba.port", 18082) + ", webhook " + port("stubs.webhook.port", 18083) + ", message center " + port("stubs.mc.port", 18090)
                + ", SFTP " + port("stubs.sftp.port", 18022) + " (root " + new File(work, "sftp-root").getAbsolutePath() + ")");
    }

    private static int port(String property, int defaultPort) {
        return Integer.getInteger(property, defaultPort);
    }
}
