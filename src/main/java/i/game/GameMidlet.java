/*
 * MIDlet entry point. The constructor checks an application property, then installs and starts the
 * Game3 canvas. startGame later connects the socket client to the message dispatcher and packet
 * sender, and loads resources and the first map. It then reads two bundled resources into
 * appSettings and appConfig and prints the four app fields. Static helpers open a URL through the
 * platform, run an SmsSender on a new thread, and fetch text over HTTP. cinitclone sets all static
 * fields during class loading, so the defaults remain whenever a resource is missing.
 */
package i.game;

import i.Static;
import dorrara.game.MenuAction;
import dorrara.game.MapLoader;
import dorrara.game.ScrollMenu;
import dorrara.game.PacketSender;
import dorrara.game.MessageDispatcher;
import dorrara.game.SmsSender;
import dorrara.game.Game3;
import dorrara.game.SocketClient;
import dorrara.game.GameResources;

import java.io.ByteArrayOutputStream;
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
     * Created in the constructor and used by startGame, so startGame only works after a
     * construction that passed the install check.
     */
    private static Game3 canvas;
    /**
     * Assigned only when the install check passes; openUrl dereferences it.
     */
    public static GameMidlet instance;

    public static void runAsync(String url, String newUrl,
                                MenuAction r, MenuAction onCancel) {
        // Returns at once; the work runs on its own thread. The URLs reach SmsSender as newUrl
        // then url, the reverse of this method's parameter order.
        new Thread(new SmsSender(newUrl, url, r, onCancel)).start();
    }

    public static void openUrl(String url) {
        try {
            // If platformRequest throws, notifyDestroyed is skipped and the exception is
            // swallowed, so the app keeps running with no sign of failure.
            instance.platformRequest(url);
            instance.notifyDestroyed();
        } catch (Exception e) {
        }
    }

    public GameMidlet() {
        if (!isValidInstall(this)) {
            notifyDestroyed();
            return;
        }
        instance = this;
        // The canvas is stored and made current in one step, before start is called on it.
        Display.getDisplay(this).setCurrent(canvas = new Game3());
        canvas.start();
        GameResources.loaderState.enabled = true;
    }

    public final void startGame() {
        canvas.init();
        canvas.sizeChanged(0, 0);
        GameResources.load();
        SocketClient.getInstance()
                .setListener(MessageDispatcher.getInstance());
        PacketSender.getInstance().sender = SocketClient.getInstance();
        GameResources.clearSessions();
        MapLoader.loadMap(0, null);
        ScrollMenu.getInstance().reset();
        Game3.paused = false;
        java.io.InputStream settingsStream =
                getClass().getResourceAsStream(strings[322-276^0x46^(487-317^0xc1)]);
        // getResourceAsStream returns null for an absent resource; appSettings then keeps the
        // value from cinitclone.
        if (settingsStream != null) {
            StringBuffer sb = new StringBuffer();
            try {
                int ch;
                while ((ch = settingsStream.read()) != 226-227) {
                    // Each byte becomes one char, so multi-byte text is not decoded as a charset
                    // would decode it.
                    sb.append((char) ch);
                }
                // Assigned only after the whole stream is read, so a read exception leaves the
                // previous value in place.
                GameMidlet.appSettings = sb.toString();
                GameMidlet.appSettings = GameMidlet.appSettings.trim();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        java.io.InputStream configStream =
                getClass().getResourceAsStream(strings[1701-722-(1323-348)]);
        // Same pattern as the settings read: a missing resource or a read failure leaves appConfig
        // at its previous value.
        if (configStream != null) {
            StringBuffer sb = new StringBuffer();
            try {
                int ch;
                while ((ch = configStream.read()) != (114-473^0x166)) {
                    sb.append((char) ch);
                }
                appConfig = sb.toString();
                appConfig = appConfig.trim();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        System.out.println(new StringBuffer(strings[5]).append(GameMidlet.appSettings)
                .toString());
        System.out.println(new StringBuffer(strings[6]).append(appConfig).toString());
        System.out.println(new StringBuffer(strings[7]).append(appGroup)
                .toString());
        System.out.println(new StringBuffer(strings[8]).append(appVersion).toString());
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Sends a request with the method and two headers named in the string table. It returns the
     * body decoded with a charset also named there. It returns null on any non-200 response or
     * IOException, and an empty string when the length test fails.
     */
    public static String fetchText(String addr) {
        try {
            HttpConnection conn = (HttpConnection) Connector.open(addr);
            conn.setRequestMethod(strings[9]);
            conn.setRequestProperty(
                    strings[1179-731-(851-614)^0x33c^0x3e5],
                    strings[11]);
            conn.setRequestProperty(
                    strings[1055-929^0x286^0x2f4],
                    strings[13]);
            // 200 is the HTTP success code.
            if (conn.getResponseCode() == 715-515) {
                String result = "";
                java.io.InputStream is =
                        ((InputConnection) conn).openInputStream();
                int length = (int) ((ContentConnection) conn).getLength();
                if (length != (2-319^0x13c)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int received = 0;
                    // Reads in chunks of at most 1024 bytes and never asks for more than is left.
                    // A negative read ends the loop early, so a body shorter than its announced
                    // length yields only what arrived.
                    while (received < length) {
                        int n = is.read(buf, 0, Math.min(buf.length, length - received));
                        if (n < 0) {
                            break;
                        }
                        out.write(buf, 0, n);
                        received += n;
                    }
                    result = new String(out.toByteArray(),
                            strings[915-9^0x6f^(1359-470^0x92)]);
                }
                return result;
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        // The same check runs on every start, so an install that fails it ends here too.
        if (!isValidInstall(this)) {
            notifyDestroyed();
            return;
        }
    }

    // Compares the hash of an application property with the expected value.
    private static boolean isValidInstall(GameMidlet mIDlet) {
        // The property name comes from the decoded table; only the String hashCode of its value is
        // compared.
        return mIDlet.getAppProperty(strings[15]).hashCode() == (1585734687-385^0x1da);
    }

    private static int selectMask(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    // Unmasks the text and splits it into length-prefixed strings, stored from index first on.
    private static void decodeStrings(String text, int key, String[] out, int first) {
        char[] chars = text.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            int mask;
            switch (k % 7) {
                case 0:
                    mask = 59248;
                    break;
                case 1:
                    mask = 45029-175;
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
            // Same positional masking as the other decoders, with this class's constants; position
            // 7 uses the case 0 constant.
            chars[k] ^= key ^ mask;
        }
        int pos = 0;
        // Each length-prefixed record fills the next slot of out, starting at first.
        for (int idx = first; pos < chars.length; idx++) {
            char len = chars[pos++];
            out[idx] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        String s = "";
        // Sixteen slots, matching the highest index used elsewhere in this class, 15.
        strings = new String[16];
        decodeStrings(s, 38448, strings, 0);
        char[] chars = "".toCharArray();
        chars[5] ^= 16179;
        int i = (15286 << 16) | 11874;
        appVersion = strings[0];
        appGroup = strings[1];
        // appConfig and appSettings start from the same decoded entry. Only a successfully read
        // resource in startGame replaces them.
        appConfig = strings[2];
        appSettings = strings[2];
        pendingUrl = "";
        debugMode = false;
        loadStep = 72;
    }

    public static String appVersion;
    public static String appGroup;
    public static String appConfig;
    public static String appSettings;
    public static String pendingUrl;
    public static boolean debugMode;
    public static int loadStep;

    /**
     * Decoded table shared by all static and instance code; cinitclone fills it during class
     * loading.
     */
    private static String strings[];

    static {
        // Registration comes first, then cinitclone fills the table and the public fields before
        // any other member runs.
        Static.regClass(0);
        cinitclone();
    }
}
