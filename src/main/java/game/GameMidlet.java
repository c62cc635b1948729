/*
 * Boots the game and holds its shared settings and helpers. The constructor checks a descriptor
 * property against a fixed hash; if the check passes, it stores the instance, then creates, shows
 * and starts the Game canvas. startGame must run only after a constructor has passed, since it
 * uses that canvas. It prepares the canvas and resources, links the network client, packet sender
 * and message dispatcher, loads map 0 and enters the scroll menu. It then lets two bundled
 * resource files override hostName and serverUrl. The static helpers cover HTTP GET, opening a URL
 * and sending a text on a background thread.
 */
package game;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

import lib.Connector;
import lib.Display;
import lib.MIDlet;

import dorrara.Action;
import dorrara.TileMap;
import dorrara.ScrollMenuScreen;
import dorrara.PacketSender;
import dorrara.MessageDispatcher;
import dorrara.SmsSender;
import dorrara.Game;
import dorrara.NetworkClient;
import dorrara.GameResources;

import unnamed.Static;

public class GameMidlet extends MIDlet {
	/**
	 * Shared by the constructor and startGame; it is set only when the license check passes.
	 */
	private static Game canvas;
	public static GameMidlet instance;
	/**
	 * cinitclone gives hostName and serverUrl the same table entry, and startGame may then replace
	 * each one separately from a resource file.
	 */
	public static String appName, authorName, serverUrl, hostName, token;
	public static boolean enabled;
	public static int retryCount;

	public GameMidlet() {
		// startApp repeats this check; on failure, returning early leaves instance and canvas
		// unset.
		if (!isLicensed(this)) {
			notifyDestroyed();
			return;
		}
		instance = this;
		canvas = new Game();
		Display display = Display.getDisplay(this);
		display.setCurrent(canvas);
		canvas.start();
		GameResources.cacheCounters.active = true;
	}

	public final void startGame() {
		canvas.initialize();
		canvas.sizeChanged(0, 0);
		GameResources.load();
		// Both the dispatcher link and the sender's connection come from
		// NetworkClient.getInstance(), so incoming and outgoing traffic go through what that call
		// returns.
		NetworkClient.getInstance().setListener(MessageDispatcher.getInstance());
		PacketSender packetSender = PacketSender.getInstance();
		NetworkClient connection = NetworkClient.getInstance();
		packetSender.connection = connection;
		GameResources.resetSlots();
		TileMap.loadMap(0, null);
		ScrollMenuScreen.getInstance().onEnter();
		Game.paused = false;

		// The resource is read byte by byte, with each byte cast to a char, so only single-byte
		// text comes through unchanged. A missing resource keeps the default. Since the assignment
		// follows the loop, a read error also leaves hostName unchanged.
		InputStream inputStream = getClass().getResourceAsStream(strings[3]);
		if (inputStream != null) {
			StringBuffer buffer = new StringBuffer();
			try {
				int ch;
				while ((ch = inputStream.read()) != -1) {
					buffer.append((char)ch);
				}
				String text = buffer.toString();
				hostName = text.trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This works the same way for serverUrl, with the same fallbacks.
		InputStream resourceAsStream2 = this.getClass().getResourceAsStream(strings[4]);
		if (resourceAsStream2 != null) {
			StringBuffer buffer2 = new StringBuffer();
			try {
				int ch;
				while ((ch = resourceAsStream2.read()) != -1) {
					buffer2.append((char)ch);
				}
				String text2 = buffer2.toString();
				serverUrl = text2.trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Prints the four settings in effect, each after its own prefix from the table.
		System.out.println(new StringBuffer(strings[5]).append(hostName).toString());
		System.out.println(new StringBuffer(strings[6]).append(serverUrl).toString());
		System.out.println(new StringBuffer(strings[7]).append(authorName).toString());
		System.out.println(new StringBuffer(strings[8]).append(appName).toString());
	}

	/**
	 * Returns null for any status other than 200 or on an IOException. It returns an empty string
	 * when the server gives no length (-1). Otherwise the buffer is sized from the reported
	 * length, and its bytes are decoded with the charset named in the table.
	 */
	public static String httpGet(String url) {
		HttpConnection connection = null;
		try {
			connection = (HttpConnection)Connector.open(url);
			connection.setRequestMethod(strings[9]);
			connection.setRequestProperty(strings[10], strings[11]);
			connection.setRequestProperty(strings[12], strings[13]);
			if (connection.getResponseCode() != 200) {
				return null;
			}
			String text = "";
			InputStream inputStream = connection.openInputStream();
			int length;
			// For example, a reported length of 12 gives a 12-byte buffer that one read call
			// fills.
			if ((length = (int)connection.getLength()) != -1) {
				byte[] data;
				inputStream.read(data = new byte[length]);
				text = new String(data, strings[14]);
			}
			return text;
		} catch (IOException e) {
			return null;
		}
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		if (!isLicensed(this)) {
			notifyDestroyed();
			return;
		}
	}

	/**
	 * If platformRequest throws, the exception is swallowed and notifyDestroyed is skipped, so the
	 * MIDlet keeps running.
	 */
	public static void openUrl(String url) {
		try {
			instance.platformRequest(url);
			instance.notifyDestroyed();
		} catch (Exception e) {}
	}

	/**
	 * The caller returns at once. SmsSender takes the number before the text, the reverse of this
	 * method's parameter order, and it also receives both actions.
	 */
	public static void runAsync(String text, String number, Action onSuccess, Action onFailure) {
		new Thread(new SmsSender(number, text, onSuccess, onFailure)).start();
	}

	// Accepts the MIDlet only when the hash of a descriptor property matches the expected value.
	private static boolean isLicensed(GameMidlet midletObj) {
		if (midletObj.getAppProperty(strings[15]).hashCode() == 1585734468) {
			return true;
		}
		return false;
	}

	private static String[] strings;

	static {
		Static.regClass(0);
		cinitclone();
	}

	/**
	 * Fills the 16-entry table first, because the default settings assigned next are read from it.
	 */
	public static void cinitclone() {
		strings = new String[16];
		decodeStrings("", 38448, strings, 0);
		"".toCharArray()[5] ^= 16179;
		int i = 15286 << 16 | 11874;
		appName = strings[0];
		authorName = strings[1];
		serverUrl = strings[2];
		hostName = strings[2];
		token = "";
		enabled = false;
		retryCount = 72;
	}

	private static int keyFor(int i) {
		switch (i) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unscrambles a table of length-prefixed strings into dst, beginning at index start.
	private static void decodeStrings(String s, int key, String[] dst, int start) {
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int k;
			// Each char is XORed with key and with one of seven constants picked by position mod
			// 7; for example, position 9 uses the case 2 constant.
			switch (i % 7) {
				case 0: k = 59248; break;
				case 1: k = 44854; break;
				case 2: k = 55299; break;
				case 3: k = 7952; break;
				case 4: k = 41476; break;
				case 5: k = 54974; break;
				default: k = 45559; break;
			}
			c[i] ^= key ^ k;
		}
		int i = 0, si = start;
		// Each entry is one length char followed by that many chars, so a length of 3 makes i skip
		// 4 chars in total.
		while (i < c.length) {
			int len2 = c[i++];
			dst[si++] = new String(c, i, len2).intern();
			i += len2;
		}
	}

	public static void clears() {}
}
