/*
 * Boots the game as a MIDlet and sets up its canvas, networking and first scene. The constructor
 * runs an application property check, then creates the Game canvas, shows it and starts it. start4
 * must run after that, because it uses the canvas the constructor stored; it wires the network
 * client, packet handler and packet sender together, loads resources and map 0, then replaces the
 * version and config URL with values from bundled resources. The static helpers make HTTP
 * requests, open URLs through the running instance, and start background send tasks.
 */
package e.game;

import e.Static;
import game.dorrara4.Action;
import game.dorrara4.TileMapLoader;
import game.dorrara4.WorldScene;
import game.dorrara4.PacketSender2;
import game.dorrara4.PacketHandler;
import game.dorrara4.SmsSender;
import game.dorrara4.Game;
import game.dorrara4.GameResources;
import game.dorrara4.NetworkClient;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

import lib.Connector;
import lib.Display;
import lib.MIDlet;

public class GameMidlet extends MIDlet
{

    /**
     * Shared by the constructor, which assigns it, and start4, which dereferences it, so start4 is
     * only valid after construction succeeded.
     */
    private static Game gameCanvas;
    /**
     * Assigned only after the property check passes, so openUrl finds it null if the constructor
     * returned early.
     */
    public static GameMidlet instance;
    public static String buildTag;
    public static String channelId;
    public static String configUrl;
    public static String gameVersion;
    public static String lastMessage;
    public static boolean debugEnabled;
    public static int retryLimit;
    /**
     * String table filled by cinitclone: entry 0 is the build tag, 1 the channel, 2 the default
     * URL and version, 3 and 4 resource names, 5 to 8 log prefixes, 9 to 13 the HTTP method and
     * headers, 14 the charset and 15 the property key.
     */
    private static String[] $stateDescription;

    static
    {
        Static.regClass(0);
        cinitclone();
    }

    public static void cinitclone()
    {
        // Sixteen slots cover the highest index read, 15, in checkAppProperty.
        $stateDescription = new String[16];
        decodeStrings("", 38448, $stateDescription, 0);
        "".toCharArray()[5] ^= 16179;
        int packed = 15286 << 16 | 11874;
        buildTag = $stateDescription[0];
        channelId = $stateDescription[1];
        configUrl = $stateDescription[2];
        // gameVersion and configUrl start from the same entry; start4 overwrites each one whose
        // resource file exists.
        gameVersion = $stateDescription[2];
        lastMessage = "";
        debugEnabled = false;
        retryLimit = 72;
    }

    public GameMidlet()
    {
        // On failure the MIDlet is destroyed before instance or gameCanvas are set.
        if (!checkAppProperty(this))
        {
            notifyDestroyed();
            return;
        }
        instance = this;
        Game canvas = new Game();
        gameCanvas = canvas;
        GameMidlet midletRef = this;
        Display display = Display.getDisplay(midletRef);
        display.setCurrent(gameCanvas);
        gameCanvas.start();
        GameResources.stateHolder.enabled = true;
    }

    /**
     * Connects the NetworkClient singleton to PacketHandler as its listener and gives the same
     * client to PacketSender2 as its connection, so incoming and outgoing packets share one
     * client.
     */
    public final void start4()
    {
        gameCanvas.init();
        Game canvas = gameCanvas;
        canvas.sizeChanged(0, 0);
        GameResources.load();
        NetworkClient client = NetworkClient.getInstance();
        NetworkClient client2 = client;
        PacketHandler handler2 = PacketHandler.getInstance();
        PacketHandler handler = handler2;
        client2.setListener(handler);
        PacketSender2 sender = PacketSender2.getInstance();
        NetworkClient client3 = NetworkClient.getInstance();
        PacketSender2 sender2 = sender;
        NetworkClient c = client3;
        sender.connection = c;
        GameResources.resetChannels();
        TileMapLoader.loadMap(0, null);
        WorldScene scene = WorldScene.getInstance();
        WorldScene item = scene;
        item.activate();
        Game.items = false;
        InputStream stream;
        StringBuffer buffer;
        String text;
        // Reads the resource one byte at a time, each byte becoming one char, so only single-byte
        // text survives unchanged; the trimmed text replaces gameVersion, and a missing resource
        // keeps the default.
        if ((stream = getClass().getResourceAsStream($stateDescription[3])) != null)
        {
            buffer= new StringBuffer();
            try
            {
                int rawChar;
                while ((rawChar = stream.read()) != -1)
                {
                    buffer.append((char) rawChar);
                }
                text = buffer.toString();
                gameVersion = text.trim();
            }
            catch (Exception exception)
            {
                // A read failure keeps the value that was already set.
                exception.printStackTrace();
            }
        }
        // Same byte-per-char read, this time for the config URL resource.
        if ((stream = getClass().getResourceAsStream($stateDescription[4])) != null)
        {
            buffer = new StringBuffer();
            try
            {
                int rawChar;
                while ((rawChar = stream.read()) != -1)
                {
                    buffer.append((char) rawChar);
                }
                text = buffer.toString();
                configUrl = text.trim();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        // Logs the four final values, each after its prefix from the table.
        System.out.println(new StringBuffer($stateDescription[5]).append(gameVersion).toString());
        System.out.println(new StringBuffer($stateDescription[6]).append(configUrl).toString());
        System.out.println(new StringBuffer($stateDescription[7]).append(channelId).toString());
        System.out.println(new StringBuffer($stateDescription[8]).append(buildTag).toString());
    }

    /**
     * Returns null for any status other than 200 or on IOException, an empty string when the
     * server sends no length (-1), and otherwise the body decoded with the table charset; for
     * example, a length of 512 allocates a 512-byte buffer filled by one read call.
     */
    public static String httpGet(String url)
    {
        try
        {
            HttpConnection connection = (HttpConnection) Connector.open(url);
            connection.setRequestMethod($stateDescription[9]);
            connection.setRequestProperty($stateDescription[10], $stateDescription[11]);
            connection.setRequestProperty($stateDescription[12], $stateDescription[13]);
            int status = connection.getResponseCode();
            if (status != 200)
            {
                return null;
            }
            String response = "";
            InputStream stream = ((InputConnection) connection).openInputStream();
            int length = (int) ((ContentConnection) connection).getLength();
            if (length != -1)
            {
                byte[] buffer = new byte[length];
                stream.read(buffer);
                String raw = new String(buffer, $stateDescription[14]);
                response = raw;
            }
            return response;
        }
        catch (IOException exception)
        {
            return null;
        }
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    protected void pauseApp()
    {
    }

    /**
     * The platform calls startApp on first start and on each resume, so the property check is
     * repeated every time.
     */
    protected void startApp()
    {
        if (!checkAppProperty(this))
        {
            notifyDestroyed();
            return;
        }
    }

    /**
     * Any exception, including one from a null instance, is swallowed; if platformRequest throws,
     * the MIDlet is not destroyed.
     */
    public static void openUrl(String url)
    {
        try
        {
            instance.platformRequest(url);
            instance.notifyDestroyed();
        }
        catch (Exception exception)
        {
        }
    }

    /**
     * SmsSender receives url before body, the reverse of this method's parameter order; it runs on
     * a new thread so the caller returns at once.
     */
    public static void runAsync(String body, String url, Action onSuccess, Action onError)
    {
        Thread worker = new Thread(new SmsSender(url, body, onSuccess, onError));
        worker.start();
    }

    // The app only runs when the hash of this application property matches the expected value.
    private static boolean checkAppProperty(GameMidlet midlet)
    {
        // Only the hash code is compared, so any value whose String.hashCode equals the constant
        // passes.
        String value = midlet.getAppProperty($stateDescription[15]);
        if (value.hashCode() == 1585734468)
        {
            return true;
        }
        return false;
    }

    /**
     * Maps 1 to 5 to themselves and every other index to 0.
     */
    private static int xorKeyPart(int idx)
    {
        return switch (idx)
        {
            case 1 ->
                    1;
            case 2 ->
                    2;
            case 3 ->
                    3;
            case 4 ->
                    4;
            case 5 ->
                    5;
            default ->
                    0;
        };
    }

    // Unpacks the length-prefixed string table after XOR-ing each char with a position-dependent key.
    private static void decodeStrings(String in, int k, String[] out, int next)
    {
        char[] buffer = in.toCharArray();
        for (int i = 0; i < buffer.length; i++)
        {
            // The key cycles through seven constants by position and is combined with k, so equal
            // chars at different positions decode differently.
            int xorKey = switch (i % 7)
            {
                case 0 ->
                        59248;
                case 1 ->
                        44854;
                case 2 ->
                        55299;
                case 3 ->
                        7952;
                case 4 ->
                        41476;
                case 5 ->
                        54974;
                default ->
                        45559;
            };
            buffer[i] ^= k ^ xorKey;
        }
        // Each decoded char gives the length of the segment after it; segments go into out
        // starting at next, so out needs a slot for every segment.
        for (int i = 0, idx = next; i < buffer.length; )
        {
            int segLen = buffer[i++];
            String segment = (new String(buffer, i, segLen)).intern();
            out[idx++] = segment;
            i += segLen;
        }

    }

    public static void clears()
    {
    }
}
