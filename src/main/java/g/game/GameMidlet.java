/*
 * Boots the game and holds the app-wide settings. The static initializer registers the class and
 * fills a 16-entry string table. The table supplies the defaults for the name, vendor, server
 * address and config text, and the keys the other methods use. The constructor ends the app unless
 * the descriptor property check passes; otherwise it creates, shows and starts the Game canvas.
 * initialize() then wires the server connection, loads menu data and the first map, and replaces
 * configText and serverUrl with the contents of two bundled resources when they exist. Static
 * helpers fetch text over HTTP, hand a URL to the platform, and send an SMS on a background
 * thread.
 */
package g.game;

import g.Static;
import game.dorrara6.Action;
import game.dorrara6.TileMap;
import game.dorrara6.MenuScene;
import game.dorrara6.PacketSender;
import game.dorrara6.PacketHandler;
import game.dorrara6.SmsSender;
import game.dorrara6.Game;
import game.dorrara6.ServerConnection;
import game.dorrara6.Resources;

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
	 * Created only once the property check passes, so initialize() depends on the constructor
	 * having got past that check.
	 */
	private static Game canvas;
	/**
	 * Stays null when the check fails; openUrl then hits a NullPointerException, which its catch
	 * swallows, and nothing happens.
	 */
	public static GameMidlet instance;
	public static String gameName;
	public static String vendor;
	public static String serverUrl;
	/**
	 * Starts from the same table entry as serverUrl; each field is overwritten independently in
	 * initialize().
	 */
	public static String configText;
	public static String token;
	public static boolean ready;
	public static int state;
	private static String[] const_pool_init;

	static {
		// The table has to be filled here, before anything reads the static fields that cinitclone
		// sets from it.
		Static.regClass(0);
		cinitclone();
	}

	public GameMidlet() {
		// Runs before any field is set; on failure the app asks to be destroyed and returns,
		// leaving instance and canvas null.
		if (!checkProperty(this)) {
			notifyDestroyed();
			return;
		}
		instance = this;
		final GameMidlet midlet = this;
		canvas = new Game();
		Display.getDisplay(midlet).setCurrent(canvas);
		canvas.start();
		// Resource loading is switched on only after the canvas is current and started.
		Resources.loader.enabled = true;
	}

	public final void initialize() {
		canvas.init();
		canvas.sizeChanged(0, 0);
		Resources.loadMenuImages();
		// The handler is attached before the sender gets the connection, so replies to anything
		// sent already have a listener.
		ServerConnection.getInstance().setListener(PacketHandler.getInstance());
		PacketSender packetSender = PacketSender.getInstance();
		ServerConnection connection = ServerConnection.getInstance();
		PacketSender packetSender1 = packetSender;
		packetSender.connection = connection;
		Resources.clearSlots();
		TileMap.loadMap(0, null);
		MenuScene.getInstance().onEnter();
		Game.items = false;
		InputStream resourceAsStream = null;
		// Reads the resource one byte at a time and casts each byte to a char, so only single-byte
		// text comes through as written; the result is trimmed. A missing resource or a read error
		// leaves the previous value in place.
		if ((resourceAsStream = getClass()
				.getResourceAsStream(const_pool_init[3]))
				!= null) {
			StringBuffer buffer = new StringBuffer();
			try {
				int read;
				while ((read = resourceAsStream.read()) != -1) {
					buffer.append((char) read);
				}
				String text;
				configText = (text = buffer.toString()).trim();
			} catch (Exception e) {
				Exception e1 = e;
				e.printStackTrace();
			}
		}
		InputStream resourceAsStream1 = null;
		if ((resourceAsStream1 =
		     getClass().getResourceAsStream(const_pool_init[4]))
		    != null) {
			StringBuffer buffer = new StringBuffer();
			try {
				int read;
				while ((read = resourceAsStream1.read()) != -1) {
					buffer.append((char) read);
				}
				String text;
				serverUrl = (text = buffer.toString()).trim();
			} catch (Exception e) {
				Exception e1 = e;
				e.printStackTrace();
			}
		}
		// Prints the four settings in their final form after both resources have been applied.
		System.out.println(new StringBuffer(const_pool_init[5]).append(configText).toString());
		System.out.println(new StringBuffer(const_pool_init[6]).append(serverUrl).toString());
		System.out.println(new StringBuffer(const_pool_init[7]).append(vendor).toString());
		System.out.println(new StringBuffer(const_pool_init[8]).append(gameName).toString());
	}

	/**
	 * Returns null on a non-200 status or an IOException. Returns an empty string when the server
	 * sends no length (-1). Otherwise it allocates exactly that many bytes and decodes them with
	 * the charset from the table; for example, a length of 5 gives a 5-byte buffer.
	 */
	public static String fetchUrl(String url) {
		try {
			HttpConnection connection;
			(connection = (HttpConnection) Connector.open(url)).setRequestMethod(const_pool_init[9]);
			connection.setRequestProperty(const_pool_init[10],
					const_pool_init[11]);
			connection.setRequestProperty(const_pool_init[12], const_pool_init[13]);
			if (connection.getResponseCode() != 200) {
				return null;
			}
			String result = "";
			InputStream inputStream = ((InputConnection) connection).openInputStream();
			int length;
			if ((length = (int) ((ContentConnection) connection).getLength()) != -1) {
				byte[] bytes = new byte[length];
				inputStream.read(bytes);
				result = new String(bytes, const_pool_init[14]);
			}
			return result;
		} catch (IOException e) {
			return null;
		}
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
	}

	/**
	 * The property check is repeated on every start, not only at construction.
	 */
	protected void startApp() {
		if (!checkProperty(this)) {
			notifyDestroyed();
			return;
		}
	}

	/**
	 * Passes the URL to the platform and then ends the app; any exception is dropped and the app
	 * keeps running.
	 */
	public static void openUrl(String url) {
		try {
			instance.platformRequest(url);
			instance.notifyDestroyed();
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Returns at once. Note that SmsSender receives body before phone, the reverse of this
	 * method's parameter order; the outcome is reported through the two actions.
	 */
	public static void runAsync(String phone, String body, Action onSuccess, Action onFailure) {
		new Thread(new SmsSender(body, phone, onSuccess, onFailure)).start();
	}

	// The app only runs when this descriptor property has the expected hash.
	private static boolean checkProperty(GameMidlet midlet1) {
		return midlet1.getAppProperty(const_pool_init[15]).hashCode()
				== 1585734468;
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value; for example, 7 gives 0.
	 */
	private static int calcDecodeMask(int m) {
		switch (m) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unscrambles enc with a position-dependent XOR key, then splits it into
	// length-prefixed strings stored in pool from startIdx on.
	private static void decodeStrings(String enc, int base, String[] pool, int startIdx) {
		char[] buf = enc.toCharArray();
		for (int q = 0; q < buf.length; q++) {
			int mask;
			switch (q % 7) {
				case 0: mask = 59248; break;
				case 1: mask = 44854; break;
				case 2: mask = 55299; break;
				case 3: mask = 7952; break;
				case 4: mask = 41476; break;
				case 5: mask = 54974; break;
				default: mask = 45559; break;
			}
			// The key depends on the position modulo 7, so positions 1 and 8 share the same mask.
			buf[q] ^= base ^ mask;
		}
		int skip = 0;
		int idx = startIdx;

		// Each entry begins with one char giving its length. Entries fill pool slots one after
		// another, and the pool must have room for all of them.
		while (skip < buf.length) {
			char s = buf[skip];
			skip++;
			pool[idx] = new String(buf, skip, s).intern();
			skip += s;
			idx++;
		}
	}

	// Builds the string table and sets the static defaults.
	public static void cinitclone() {
		// Sixteen slots, matching the highest index (15) that this class reads.
		const_pool_init = new String[16];
		decodeStrings("", 38448, const_pool_init, 0);
		"".toCharArray()[5] ^= 16179;
		int marker = 15286 << 16 | 11874;
		gameName = const_pool_init[0];
		vendor = const_pool_init[1];
		serverUrl = const_pool_init[2];
		configText = const_pool_init[2];
		token = "";
		ready = false;
		state = 72;
	}

	public static void clears() {}
}
