/*
 * Moves files between this process and an SFTP server with JSch, using connection settings from
 * the injected FtpConfigProperties. Each public transfer opens a fresh session and sftp channel
 * through initFtpClient, works in whatever remote directory it changes into, and closes the
 * connection again in a finally block. The three connection fields are shared state that
 * initFtpClient fills and closeChannel tears down, so every transfer follows the order open,
 * change directory, transfer, close.
 */
package com.calnelor.evat.common.modules.ftp;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.calnelor.evat.common.constant.consist.FtpConfigProperties;
import com.calnelor.evat.common.utils.TraceUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;
import java.util.Properties;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FtpService {
    private static final Logger log = LoggerFactory.getLogger(FtpService.class);

    // One session and channel serve the whole bean, so transfers take turns (the public methods
    // are synchronized): a second transfer would close or replace the first one's connection.
    private ChannelSftp sftp = null;
    private Session session = null;
    /**
     * Holds the same object as sftp once initFtpClient finishes; sftp is only the typed view used
     * for cd, put and get.
     */
    private Channel channel = null;

    @Autowired
    private FtpConfigProperties ftpConfigProperties;

    /**
     * 关闭资源
     **/
    public synchronized void closeChannel() {
        // Disconnects the channel before the session, each only if set; the fields keep their
        // objects afterwards, so later checks rely on isConnected rather than on null.
        if (null != channel) {
            channel.disconnect();
        }
        if (null != session) {
            session.disconnect();
        }
        if (null != sftp) {
            sftp.disconnect();
        }
    }

    /**
     * 初始化sftp。
     *
     * @throws JSchException
     */
    private void initFtpClient() throws JSchException {
        // Drops any connection left from an earlier call; a new JSch and Session are built on
        // every call rather than reusing the old ones.
        if ((null != this.session && this.session.isConnected()) ||
                (null != this.channel && this.channel.isConnected()) ||
                (null != this.sftp && this.sftp.isConnected())) {
            closeChannel();
        }

        // A negative port is replaced by 22 in the shared config bean itself, so later calls see
        // 22; a port of 0 is kept as it is.
        if (0 > ftpConfigProperties.getPort()) {
            ftpConfigProperties.setPort(22);
        }

        JSch jsch = new JSch();
        // Key authentication applies only when authMethod is exactly "private" and the key path is
        // non-empty, and the passphrase is passed only when it is non-empty too; any other
        // authMethod adds no identity.
        if (Objects.equals(ftpConfigProperties.getAuthMethod(), "private")) {
            if (ftpConfigProperties.getPrivateKey() != null && !"".equals(ftpConfigProperties.getPrivateKey())) {
                if (ftpConfigProperties.getPassphrase() != null && !"".equals(ftpConfigProperties.getPassphrase())) {
                    jsch.addIdentity(ftpConfigProperties.getPrivateKey(), ftpConfigProperties.getPassphrase());
                } else {
                    jsch.addIdentity(ftpConfigProperties.getPrivateKey());
                }
            }
        }

        this.session = jsch.getSession(ftpConfigProperties.getUsername(), ftpConfigProperties.getHost(), ftpConfigProperties.getPort());

        // With "pwd" the password is set whenever it is not null, even if empty; other auth
        // methods leave the session without a password.
        if (Objects.equals(ftpConfigProperties.getAuthMethod(), "pwd")) {
            if (ftpConfigProperties.getPassword() != null) {
                this.session.setPassword(ftpConfigProperties.getPassword());
            }
        }

        Properties config = new Properties();
        config.put("StrictHostKeyChecking", "no");
        config.put("PreferredAuthentications", "publickey,keyboard-interactive,password");
        this.session.setConfig(config);
        // The timeout is stored as a string, so a null or non-numeric value makes parseInt throw
        // NumberFormatException before connecting; the caller's finally block still runs
        // closeChannel.
        this.session.setTimeout(Integer.parseInt(ftpConfigProperties.getTimeout()));
        // The session must be connected before an sftp channel can be opened on it.
        this.session.connect();

        this.channel = this.session.openChannel("sftp");
        this.channel.connect();
        this.sftp = (ChannelSftp) this.channel;
    }

    /**
     * 上传单个文件。
     *
     * @param pathname    FTP保存路径
     * @param fileName    上传到FTP的文件名
     * @param inputStream 输入文件流
     * @throws Exception
     */
    public synchronized void uploadFile(String pathname, String fileName,
                                        InputStream inputStream) throws Exception {
        TraceUtils.setTraceId(null);
        log.info("开始上传文件,pathName={},fileName={}", pathname, fileName);
        try {
            initFtpClient();

            try {
                // A failed cd is taken to mean the directory is missing, and the fallback walks
                // the path one segment at a time.
                sftp.cd(pathname);
            } catch (SftpException e) {
                // Empty segments from leading, trailing or doubled slashes are skipped, and every
                // prefix is built as an absolute path: "a/b//c" gives /a, /a/b and /a/b/c, each
                // created only if cd into it fails.
                String[] dirs = pathname.split("/");
                String tempPath = "";
                for (String dir : dirs) {
                    if (null == dir || "".equals(dir)) {
                        continue;
                    }
                    tempPath += "/" + dir;
                    try {
                        sftp.cd(tempPath);
                    } catch (SftpException ex) {
                        sftp.mkdir(tempPath);
                        sftp.cd(tempPath);
                    }
                }
            }
            // The file is stored under fileName in the directory the last cd reached.
            sftp.put(inputStream, fileName);
            // The caller's stream is closed here only after put returns; if put or an earlier step
            // throws, it is left open.
            inputStream.close();
            log.info("上传文件成功。");
        } finally {
            // Closes the connection whether or not the upload failed; exceptions still reach the
            // caller.
            this.closeChannel();
        }
    }


    /**
     * 上传单个文件。
     *
     * @param pathname      FTP保存路径
     * @param fileName      上传到FTP的文件名
     * @param multipartFile 输入文件流
     * @throws Exception
     */
    public synchronized void uploadFile(String pathname, String fileName,
                                        MultipartFile multipartFile) throws Exception {
        TraceUtils.setTraceId(null);
        // Logs the multipart file's original name, not the fileName it is stored under.
        log.info("开始上传文件,pathName={},fileName={}", pathname, multipartFile.getOriginalFilename());
        try {
            initFtpClient();
            try {
                sftp.cd(pathname);
            } catch (SftpException e) {
                String[] dirs = pathname.split("/");
                String tempPath = "";
                for (String dir : dirs) {
                    if (null == dir || "".equals(dir)) {
                        continue;
                    }
                    tempPath += "/" + dir;
                    try {
                        sftp.cd(tempPath);
                    } catch (SftpException ex) {
                        sftp.mkdir(tempPath);
                        sftp.cd(tempPath);
                    }
                }
            }
            // try-with-resources closes the multipart stream even when put throws.
            try (InputStream inputStream = multipartFile.getInputStream()) {
                sftp.put(inputStream, fileName);
            }
            log.info("上传文件成功。");
        } finally {
            this.closeChannel();
        }
    }

    /***
     * 下载文件 ps.下载的文件FTP不会删除
     *
     * @param directory    下载目录
     * @param downloadFile 下载的文件名
     * @param saveFile     存在本地的路径
     * @return
     */
    public synchronized boolean downloadFile(String directory, String downloadFile,
                                             String saveFile) throws Exception {
        TraceUtils.setTraceId(null);
        boolean succ = false;
        try {
            log.info("开始下载文件，directory={},downloadFile={},saveFile={}",
                    directory, downloadFile, saveFile);
            // saveFile is treated as a local directory and created together with any missing
            // parents.
            File filePath = new File(saveFile);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            initFtpClient();
            // A null or empty directory leaves the session in its login directory.
            if (directory != null && !"".equals(directory)) {
                sftp.cd(directory);
            }
            // The local path is plain concatenation, so saveFile needs a trailing separator:
            // "/tmp/out/" with "a.pdf" gives /tmp/out/a.pdf, but "/tmp/out" gives /tmp/outa.pdf.
            String file = saveFile + downloadFile;
            File fileLocal = new File(file);
            if (fileLocal.exists()) {//已经存在 则删除,重建文件
                fileLocal.delete();
            }
            fileLocal.createNewFile();
            sftp.get(downloadFile, file);
            // succ becomes true only once get returns; any failure throws out of the method
            // instead of returning false.
            succ = true;
            log.debug("下载文件成功!");
        } finally {
            this.closeChannel();
        }
        return succ;
    }

    //关闭连接
    @PreDestroy
    public void destroy() {
        // Called by the container at shutdown to drop any connection still open.
        this.closeChannel();
    }

}
