/*
 * Starts an embedded SFTP server on a free local port, serving a temporary folder, and points the
 * host's evat.ftp settings at it with password login. FtpService is then checked against the files
 * that appear on disk. The server is started inside the DynamicPropertySource method because that
 * method runs before the context is built, so its port can be registered as a property. The tests
 * cover uploads from a stream and from a multipart file into folders that do not yet exist, a
 * download back to a local folder, and four uploads running at once.
 */
package com.calnelor.evat.common.modules;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.evat.common.TestHost;
import com.calnelor.evat.common.modules.ftp.FtpService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * SFTP upload and download against an embedded SFTP server.
 */
@SpringBootTest(classes = TestHost.class)
class FtpServiceTest {

    /**
     * Temporary folder served as the SFTP root. Assertions resolve uploaded paths against it
     * without the leading slash.
     */
    private static Path root;

    private static SshServer server;

    @DynamicPropertySource
    static void sftpServer(DynamicPropertyRegistry registry) throws IOException {
        root = Files.createTempDirectory("sftp-root");
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port, read back through getPort once the server has
        // started.
        server.setPort(0);
        // The generated host key file sits beside the root folder, not inside it, so it is not
        // part of the served tree.
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(root.resolveSibling(root.getFileName() + ".key")));
        // Only this single user and password pair is accepted; it matches the credentials
        // registered below with the pwd auth method.
        server.setPasswordAuthenticator((user, password, session) -> "evat".equals(user) && "secret".equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        server.start();
        registry.add("evat.ftp.host", () -> "127.0.0.1");
        // A supplier, so the port is read from the started server when the property is resolved.
        registry.add("evat.ftp.port", () -> server.getPort());
        registry.add("evat.ftp.username", () -> "evat");
        registry.add("evat.ftp.password", () -> "secret");
        registry.add("evat.ftp.auth-method", () -> "pwd");
    }

    @AfterAll
    static void stop() throws IOException {
        // Stops the server after all tests; the temporary folders are left on disk.
        server.stop();
    }

    @Autowired
    private FtpService ftpService;

    @Test
    void uploadsIntoNewFoldersAndDownloadsBack() throws Exception {
        byte[] content = "发票文件 one".getBytes(StandardCharsets.UTF_8);
        // The target folders do not exist beforehand, so the upload succeeds only if uploadFile
        // creates the missing folders along the path.
        ftpService.uploadFile("/cost/2026/12", "one.txt", new ByteArrayInputStream(content));
        // The multipart overload stores the file under the given name two.txt, not the part's
        // original filename.
        ftpService.uploadFile("/cost/2026/12/multipart", "two.txt",
                new MockMultipartFile("file", "original-two.txt", "text/plain", "two".getBytes(StandardCharsets.UTF_8)));
        assertThat(root.resolve("cost/2026/12/one.txt")).hasBinaryContent(content);
        assertThat(root.resolve("cost/2026/12/multipart/two.txt")).hasContent("two");

        Path saveDir = Files.createTempDirectory("download");
        // The local save folder is passed with a trailing slash, and the file lands there under
        // its remote name. downloadFile reports success as true.
        assertThat(ftpService.downloadFile("/cost/2026/12", "one.txt", saveDir + "/")).isTrue();
        assertThat(saveDir.resolve("one.txt")).hasBinaryContent(content);
    }

    @Test
    void uploadsAtTheSameTimeAllArrive() throws Exception {
        // Four threads each upload a differently named file to the same remote folder at the same
        // time.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Object>> uploads = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            String name = "f" + i + ".txt";
            uploads.add(pool.submit(() -> {
                ftpService.uploadFile("/parallel", name, new ByteArrayInputStream(name.getBytes(StandardCharsets.UTF_8)));
                return null;
            }));
        }
        for (Future<Object> upload : uploads) {
            // get rethrows any upload failure wrapped in an ExecutionException, and throws a
            // TimeoutException if an upload takes longer than 60 seconds.
            upload.get(60, TimeUnit.SECONDS);
        }
        pool.shutdown();
        // Only the last file's content is checked; the get calls above already fail the test if
        // any upload threw.
        assertThat(root.resolve("parallel/f3.txt")).hasContent("f3.txt");
    }
}
