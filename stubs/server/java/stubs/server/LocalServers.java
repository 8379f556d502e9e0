// Stand-in (stubs/): starts the servers the app talks to on this machine (backend stand-in, Moquette MQTT broker, Apache FtpServer).
package stubs.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;
import java.util.UUID;

/**
 * Starts on this machine the three servers the app talks to, and points the app's settings at them:
 * the backend stand-in (BackendServer: REST API and error server), the MQTT broker (served Moquette)
 * and the FTP server for ErrorUploadDbLog's uploads (served Apache FtpServer).
 * The settings are the system properties the app reads where it reads each address:
 * notepad.serverUrl (utils/HttpUrl), notepad.mqttUrl (utils/mqtt/MqttManager),
 * notepad.errorServerIp / notepad.errorServerPort (E_UserData, HttpUrl), notepad.ftpServerIp (E_UserData),
 * notepad.ftpPort / notepad.ftpUser / notepad.ftpPassword (utils/FtpHelper).
 * Run: main [apiPort errorPort mqttPort ftpPort]; tests: start() / stop().
 */
public final class LocalServers {
    public static final String HOST = "127.0.0.1";
    public static BackendServer backend;
    public static File ftpRoot;
    private static Server broker;
    private static FtpServer ftp;

    private LocalServers() {
    }

    /** On the ports the settings already name (the test run sets them), else on the default ones. */
    public static synchronized void start() throws Exception {
        start(URI.create(System.getProperty("notepad.serverUrl", "http://" + HOST + ":18080")).getPort(),
                Integer.getInteger("notepad.errorServerPort", 18086),
                URI.create(System.getProperty("notepad.mqttUrl", "tcp://" + HOST + ":11883")).getPort(),
                Integer.getInteger("notepad.ftpPort", 12121));
    }

    public static synchronized void start(int apiPort, int errorPort, int mqttPort, int ftpPort) throws Exception {
        if (backend != null) return;
        System.setProperty("notepad.ftpUser", System.getProperty("notepad.ftpUser", "admin"));
        System.setProperty("notepad.ftpPassword", System.getProperty("notepad.ftpPassword", UUID.randomUUID().toString()));

        backend = new BackendServer(HOST);
        backend.start(apiPort, errorPort);

        Properties mqtt = new Properties();
        mqtt.setProperty("host", HOST);
        mqtt.setProperty("port", String.valueOf(mqttPort));
        mqtt.setProperty("allow_anonymous", "false");
        mqtt.setProperty("persistence_enabled", "false");
        mqtt.setProperty("telemetry_enabled", "false");
        broker = new Server();
        // the app's MQTT password is its login token: the broker lets in the devices the backend bound
        broker.startServer(new MemoryConfig(mqtt), Collections.emptyList(), null,
                (clientId, userName, password) -> password != null && backend.hasToken(new String(password)), null);

        ftpRoot = Files.createTempDirectory("ftp").toFile();
        BaseUser user = new BaseUser();
        user.setName(System.getProperty("notepad.ftpUser"));
        user.setPassword(System.getProperty("notepad.ftpPassword"));
        user.setHomeDirectory(ftpRoot.getAbsolutePath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        FtpServerFactory factory = new FtpServerFactory();
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(HOST);
        listener.setPort(ftpPort);
        factory.addListener("default", listener.createListener());
        ftp = factory.createServer();
        ftp.start();

        System.setProperty("notepad.serverUrl", "http://" + HOST + ":" + backend.apiPort());
        System.setProperty("notepad.errorServerIp", HOST);
        System.setProperty("notepad.errorServerPort", String.valueOf(backend.errorPort()));
        System.setProperty("notepad.mqttUrl", "tcp://" + HOST + ":" + mqttPort);
        System.setProperty("notepad.ftpServerIp", HOST);
        System.setProperty("notepad.ftpPort", String.valueOf(ftpPort));
    }

    public static synchronized void stop() {
        if (backend == null) return;
        ftp.stop();
        broker.stopServer();
        backend.stop();
        backend = null;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 4) {
            start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        } else {
            start();
        }
        Runtime.getRuntime().addShutdownHook(new Thread(LocalServers::stop));
        System.out.println("Servers on " + HOST + ". Start the app with:");
        for (String k : new String[]{"serverUrl", "mqttUrl", "errorServerIp", "errorServerPort", "ftpServerIp", "ftpPort", "ftpUser", "ftpPassword"})
            System.out.println("  -Dnotepad." + k + "=" + System.getProperty("notepad." + k));
        Thread.currentThread().join();
    }
}
