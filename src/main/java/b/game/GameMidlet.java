/*
 * Boots the game as a MIDlet: the constructor and startApp both compare an application property
 * against a fixed hash and end the MIDlet if it differs, otherwise the constructor puts a Game
 * canvas on the display and starts it. initGame then runs the setup in order: canvas init, panels,
 * wiring NetworkClient to PacketHandler and PacketSender, resetting entries, loading level 0 and
 * showing GameScene2. It finally overrides appId and appTitle from bundled resources when present.
 * Every resource path, HTTP setting and property name used here is read by index from stringTable,
 * which the static initializer fills first.
 */
package b.game;

import b.Static;
import game.dorrara.Action;
import game.dorrara.Game;
import game.dorrara.GameScene2;
import game.dorrara.LevelLoader;
import game.dorrara.NetworkClient;
import game.dorrara.PacketHandler;
import game.dorrara.PacketSender;
import game.dorrara.Resources;
import game.dorrara.SmsSender;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

import lib.Connector;
import lib.Display;
import lib.MIDlet;

public class GameMidlet extends MIDlet {

    /**
     * Created only by a constructor that passed the license check, and dereferenced by initGame,
     * so initGame must not run before such a constructor.
     */
    private static Game canvas;
    /**
     * Assigned only after the license check passes; openUrl dereferences it.
     */
    public static GameMidlet instance;

    public static String appVersion;
    public static String appVendor;
    public static String appTitle;
    public static String appId;

    public static String statusText;
    public static boolean debugEnabled;
    public static int frameFlags;

    private static String[] stringTable;

    static {
        // Runs before cinitclone, and both run before any constructor or static method of this
        // class indexes into stringTable.
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone() {
        // Sixteen slots, and indices 0 through 15 are each read somewhere in this class.
        stringTable = new String[16];
        decodeStrings("", 38448, stringTable, 0);
        "".toCharArray()[5] ^= 16179;
        int packed = 15286 << 16 | 11874;
        appVersion = stringTable[0];
        appVendor = stringTable[1];
        appTitle = stringTable[2];
        // appId starts as the same entry as appTitle; initGame can later replace each one
        // separately from its own resource.
        appId = stringTable[2];
        statusText = "";
        debugEnabled = false;
        frameFlags = 72;
    }

    public GameMidlet() {
        // On failure the constructor returns before assigning instance or canvas.
        if (!isValidLicense(this)) {
            notifyDestroyed();
            return;
        }

        instance = this;
        canvas = new Game();
        Display.getDisplay(this).setCurrent(canvas);
        canvas.start();
        Resources.settings.enabled = true;
    }

    public final void initGame() {
        // canvas.init runs before sizeChanged(0, 0), and the network client gets its listener and
        // is handed to PacketSender before the level loads and the scene is shown.
        canvas.init();
        canvas.sizeChanged(0, 0);
        Resources.loadPanels();
        NetworkClient.getInstance().setListener(PacketHandler.getInstance());

        PacketSender.getInstance().connection = NetworkClient.getInstance();

        Resources.resetEntries();
        LevelLoader.loadLevel(0, null);
        GameScene2.getInstance().onShow();
        Game.items = false;

        // Each byte is cast straight to a char, so only single-byte text comes through unchanged,
        // and trim drops surrounding whitespace and newlines. A missing resource, or an exception
        // during the read, keeps the earlier value because the assignment follows the loop.
        InputStream isAppId = getClass().getResourceAsStream(stringTable[3]);
        if (isAppId != null) {

            StringBuffer sb = new StringBuffer();
            try {
                int c;
                while ((c = isAppId.read()) != -1) {
                    sb.append((char) c);
                }
                appId = sb.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        InputStream isAppTitle = getClass().getResourceAsStream(stringTable[4]);
        if (isAppTitle != null) {

            StringBuffer sb = new StringBuffer();
            try {
                int c;
                while ((c = isAppTitle.read()) != -1) {
                    sb.append((char) c);
                }
                appTitle = sb.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Logs the four values finally in effect, each after a prefix from the table.
        System.out.println(stringTable[5] + appId);
        System.out.println(stringTable[6] + appTitle);
        System.out.println(stringTable[7] + appVendor);
        System.out.println(stringTable[8] + appVersion);
    }

    /**
     * Returns null for any status other than 200 or on IOException, an empty string when getLength
     * reports -1, and otherwise a body read into an array sized to the reported length (512 gives
     * 512 bytes), decoded with the charset named in stringTable[14].
     */
    public static String fetchUrl(String urlString) {
        try {
            final HttpConnection httpc = (HttpConnection) Connector.open(urlString);
            httpc.setRequestMethod(stringTable[9]);
            httpc.setRequestProperty(stringTable[10], stringTable[11]);
            httpc.setRequestProperty(stringTable[12], stringTable[13]);
            if (httpc.getResponseCode() != 200) {
                return null;
            }
            String buffer = "";
            final InputStream is = httpc.openInputStream();
            int contentLength = (int) httpc.getLength();
            if (contentLength != -1) {
                final byte[] raw = new byte[contentLength];
                is.read(raw);
                buffer = new String(raw, stringTable[14]);
            }
            return buffer;
        } catch (final IOException e) {
            return null;
        }
    }

    protected void destroyApp(boolean unconditional) {

    }

    protected void pauseApp() {

    }

    protected void startApp() {
        // Repeats the constructor's license check each time the platform starts the MIDlet.
        if (!isValidLicense(this)) {
            notifyDestroyed();
            return;
        }
    }

    /**
     * Passes the URL to the platform and then ends the MIDlet; any exception is swallowed and the
     * app keeps running.
     */
    public static void openUrl(String host) {
        try {
            instance.platformRequest(host);
            instance.notifyDestroyed();
        } catch (Exception e) {
        }
    }

    public static void sendSms(String content, String phone, Action success, Action fail) {
        // Runs SmsSender on a new thread so the caller does not block; note that SmsSender takes
        // the phone before the content, the reverse of this method.
        new Thread(new SmsSender(phone, content, success, fail)).start();
    }

    private static boolean isValidLicense(GameMidlet midlet) {
        // Only String.hashCode of the property value is compared, not the value itself.
        return midlet.getAppProperty(stringTable[15]).hashCode() == 1585734468;
    }

    private static int mapIndex(int i) {
        // Returns 1 to 5 unchanged and maps every other input, including 0 and negatives, to 0;
        // for example 3 gives 3 and 7 gives 0.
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

    // XORs each char with a position-dependent key, then splits the result into length-prefixed strings
    private static void decodeStrings(String encodedData, int seed, String[] destination, int startIndex) {
        char[] data = encodedData.toCharArray();
        for (int pos = 0; pos < data.length; pos++) {
            int key;
            switch (pos % 7) {
                case 0:
                    key = 59248;
                    break;
                case 1:
                    key = 44854;
                    break;
                case 2:
                    key = 55299;
                    break;
                case 3:
                    key = 7952;
                    break;
                case 4:
                    key = 41476;
                    break;
                case 5:
                    key = 54974;
                    break;
                default:
                    key = 45559;
                    break;
            }
            // The key cycles with period 7, so position 9 uses the key for 9 % 7 = 2, combined
            // with the seed.
            data[pos] ^= seed ^ key;
        }
        int pos = 0;
        int index = startIndex;
        // Decoded chars form records of one length char followed by that many chars; each record
        // fills the next destination slot from startIndex, so the array needs a slot per record.
        while (pos < data.length) {
            char length = data[pos];
            pos++;
            destination[index] = new String(data, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {
    }
}
