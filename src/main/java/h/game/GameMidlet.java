/*
 * Serves as the MIDlet entry point. The constructor and startApp end the app unless the hash of an
 * application property matches a fixed value. Otherwise the constructor creates the GameState
 * canvas, makes it current and starts it. initialize then sets up the canvas, loads assets and
 * data, connects one socket client to both the packet dispatcher and the server sender, shows the
 * overworld scene, and lets two optional bundled resources replace serverUrl and versionInfo.
 * Static helpers run a blocking HTTP GET, open a URL through the platform and exit, or start an
 * SmsSender thread. The string table is filled first in the static initializer, because the static
 * fields are assigned from it.
 */
package h.game;

import h.Static;
import game.dorrara7.Command2;
import game.dorrara7.GameAssets;
import game.dorrara7.GameState;
import game.dorrara7.MapData;
import game.dorrara7.OverworldScene;
import game.dorrara7.PacketDispatcher;
import game.dorrara7.ServerSender;
import game.dorrara7.SmsSender;
import game.dorrara7.SocketClient;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

import lib.Connector;
import lib.Display;
import lib.MIDlet;

public class GameMidlet extends MIDlet {
    
    /**
     * This is set only by the constructor, after the license check passes. initialize dereferences
     * it, so it needs a constructor that got past the check.
     */
    private static GameState gameCanvas;
    
    /**
     * Stays null if the license check failed. openUrl calls through it.
     */
    public static GameMidlet instance;
    public static String buildId;
    public static String authorName;
    public static String versionInfo;
    /**
     * Starts with the same table entry as versionInfo, and initialize may replace it with the
     * contents of a bundled resource.
     */
    public static String serverUrl;
    public static String pendingMessage;
    public static boolean paused;
    public static int frameLimit;
    private static String[] strings;

    static {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[16];
        decodeStrings("", 38448, strings, 0);
        "".toCharArray()[5] ^= 16179;
        // These four fields read entries 0 to 2, so the table has to be decoded first.
        buildId = strings[0];
        authorName = strings[1];
        versionInfo = strings[2];
        serverUrl = strings[2];
        pendingMessage = "";
        paused = false;
        frameLimit = 72;
    }
    
    /**
     * Compares the hash of the property named by strings[15] with a fixed constant. If the
     * property is absent, getAppProperty returns null and the hashCode call throws.
     */
    private static boolean checkLicense(GameMidlet instance) {
        return instance.getAppProperty(strings[15]).hashCode() == 1585734468;
    }
    
    public GameMidlet() {
        if(!checkLicense(this)) {
            // Asks the platform to end the MIDlet. The return skips all setup, so no canvas is
            // created.
            notifyDestroyed();
            return;
        } 
        GameMidlet.instance = this;
        GameMidlet instance = GameMidlet.instance;
        GameMidlet.gameCanvas = new GameState();
        Display.getDisplay(instance).setCurrent(gameCanvas);
        // The canvas is started only after it has been made current. The config flag is set only
        // once the canvas has started.
        GameMidlet.gameCanvas.start();
        GameAssets.config.active = true;
    }
    
    /**
     * This needs the gameCanvas from the constructor. sizeChanged(0, 0) runs right after init and
     * before images are loaded.
     */
    public final void initialize() {
        GameMidlet.gameCanvas.init();
        GameMidlet.gameCanvas.sizeChanged(0, 0);
        GameAssets.loadImages();
        SocketClient instance = SocketClient.getInstance();
        // The same SocketClient instance receives the dispatcher as its listener and becomes the
        // sender's connection, so both directions share one client.
        instance.setListener(PacketDispatcher.getInstance());
        ServerSender instance2 = ServerSender.getInstance();
        instance2.connection = SocketClient.getInstance();
        GameAssets.loadData();
        // GameState.loading is cleared only after the data and map are loaded and the overworld
        // scene is shown.
        MapData.load(0, null);
        OverworldScene.getInstance().show();
        GameState.loading = false;
        // If the resource exists, its bytes are read one at a time and each is cast straight to a
        // char, so multi-byte text is not decoded. The trimmed result replaces serverUrl. If the
        // read fails, the earlier value is kept.
        final InputStream resourceAsStream = this.getClass().getResourceAsStream(strings[3]);
        if (resourceAsStream != null) {
            final StringBuffer sb = new StringBuffer();
            try {
                int n;
                while ((n = resourceAsStream.read()) != -1) {
                    sb.append((char)n);
                }
                GameMidlet.serverUrl = sb.toString().trim();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The same pattern for a second resource, which replaces versionInfo.
        final InputStream resourceAsStream2 = this.getClass().getResourceAsStream(strings[4]);
        if (resourceAsStream2 != null) {
            final StringBuffer sb2 = new StringBuffer();
            try {
                int n2;
                while ((n2 = resourceAsStream2.read()) != -1) {
                    sb2.append((char)n2);
                }
                GameMidlet.versionInfo = sb2.toString().trim();
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        // Logs the four values after any replacement from resources.
        System.out.println(new StringBuffer(strings[5]).append(GameMidlet.serverUrl).toString());
        System.out.println(new StringBuffer(strings[6]).append(GameMidlet.versionInfo).toString());
        System.out.println(new StringBuffer(strings[7]).append(GameMidlet.authorName).toString());
        System.out.println(new StringBuffer(strings[8]).append(GameMidlet.buildId).toString());
    }
    
    /**
     * Returns null on a non-200 status or an IOException. It returns an empty string when the
     * content length is unknown (-1). Otherwise it returns the body decoded with the charset named
     * by strings[14]. For example, a 404 gives null, while a 200 with length 5 allocates 5 bytes
     * and makes one read call.
     */
    public static String httpGet(final String s) {
        try {
            final HttpConnection httpConnection = (HttpConnection)Connector.open(s);
            httpConnection.setRequestMethod(strings[9]);
            httpConnection.setRequestProperty(strings[10], strings[11]);
            httpConnection.setRequestProperty(strings[12], strings[13]);
            if (httpConnection.getResponseCode() != 200) {
                return null;
            } else {
                String str = "";
                final InputStream openInputStream = ((InputConnection)httpConnection).openInputStream();
                // The long length is cast to int, so a length above the int range wraps.
                final int n = (int) ((ContentConnection)httpConnection).getLength();
                if (n != -1) {
                    final byte[] array = new byte[n];
                    openInputStream.read(array);
                    str = new String(array, strings[14]);
                }

                return str;
            }
        }
        catch (IOException ex) {
            return null;
        }
    }
    
    protected void destroyApp(final boolean b) {
    }
    
    protected void pauseApp() {
    }
    
    /**
     * The license check runs again each time the platform starts or resumes the MIDlet. If it
     * passes, nothing else happens here.
     */
    protected void startApp() {
        if (!checkLicense(this)){
            notifyDestroyed();
            return;
        }
    }
    
    /**
     * Hands the URL to the platform and then ends the MIDlet. Any exception, including one from a
     * null instance, is swallowed and the app keeps running.
     */
    public static void openUrl(final String s) {
        try {
            instance.platformRequest(s);
            instance.notifyDestroyed();
        }
        catch (Exception ex) {}
    }
    
    /**
     * s2 is passed to SmsSender first and s second, and the two commands are passed along
     * unchanged. This returns at once while the thread runs.
     */
    public static void runAsync(final String s, final String s2, final Command2 command2, final Command2 command3) {
        new Thread(new SmsSender(s2, s, command2, command3)).start();
    }

    /**
     * Each char is XORed with key and the mask for its position modulo 7, and the result is split
     * into length-prefixed entries stored from index start. This is the same scheme as the other
     * classes, with this class's own masks.
     */
    private static void decodeStrings(String s, int key, String[] table, int start) {
        char[] cs = s.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 59248;
                    break;
                case 1:
                    mask = 44854;
                    break;
                case 2:
                    mask = 55299;
                    break;
                case 3:
                    mask = 7952;
                    break;
                case 4:
                    mask = 41476;
                    break;
                case 5:
                    mask = 54974;
                    break;
                default:
                    mask = 45559;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int index = start;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            table[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}

}
