/*
 * The MIDlet entry point. The constructor checks an application property against a fixed hash and
 * quits if it does not match. Otherwise it records itself as the shared instance and shows and
 * starts a new GameCanvas. initGame then sets up the canvas, assets and network wiring, enters the
 * scroll menu scene, and reads version and name text from two resources before logging them.
 * Static helpers fetch an HTTP body, open a platform URL and exit, or send an SMS on a new thread.
 */
package j.game;

import j.Static;
import game.dorrara8.Action;
import game.dorrara8.GameAssets;
import game.dorrara8.GameCanvas;
import game.dorrara8.NetworkClient;
import game.dorrara8.PacketHandler;
import game.dorrara8.PacketSender;
import game.dorrara8.ScrollMenuScene;
import game.dorrara8.SmsSender;
import game.dorrara8.TileMap;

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
	 * Set only by the constructor, after the property check passes. openUrl calls through it.
	 */
	public static GameMidlet instance;
	private static GameCanvas canvas;
	public static String appUrl;
	public static String vendor;
	public static String appName;
	public static String appVersion;
	public static String extra;
	public static boolean enabled;
	public static int mode;

	static {
		Static.regClass(0);
		cinitclone();
	}

	public final void initGame()
	{
		canvas.init();
		canvas.sizeChanged(0, 0);
		GameAssets.init();
		// PacketHandler listens on the same NetworkClient singleton that PacketSender is given
		// next, so outgoing and incoming packets share one client.
		NetworkClient.getInstance().setListener(PacketHandler.getInstance());

		PacketSender.getInstance().client = NetworkClient.getInstance();
		GameAssets.load();

		TileMap.load(0, null);

		ScrollMenuScene.getInstance().onEnter();

		GameCanvas.items = false;
		InputStream appv;
		// Each byte read becomes one char, so only single-byte text reads correctly. If the
		// resource is missing or a read fails, the default from cinitclone stays.
		if ((appv = getClass().getResourceAsStream(strings[3])) != null) {
			StringBuffer buf = new StringBuffer();
			try {
				int j;
				while ((j = appv.read()) != -1) {
					buf.append((char)j);
				}
				this.appVersion = buf.toString().trim();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		InputStream appn;
		if ((appn = getClass().getResourceAsStream(strings[4])) != null) {
			StringBuffer buf = new StringBuffer();
			try {
				int j;
				while ((j = appn.read()) != -1) {
					buf.append((char)j);
				}
				this.appName = buf.toString().trim();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}


		// Logs the final values, whether they came from the resources or from the defaults.
		System.out.println(new StringBuffer(strings[5]).append(appVersion).toString());
		System.out.println(new StringBuffer(strings[6]).append(appName).toString());
		System.out.println(new StringBuffer(strings[7]).append(vendor).toString());
		System.out.println(new StringBuffer(strings[8]).append(appUrl).toString());
	}
	/**
	 * Returns null on a non-200 status or an IOException. Returns an empty string when the server
	 * reports no length. Otherwise it reads one buffer of the reported length and decodes it with
	 * the charset held in strings[14].
	 */
	public static String fetchUrl(String url) {
		try {
			HttpConnection hc;
			(hc = (HttpConnection)Connector.open(url)).setRequestMethod(strings[9]);
			hc.setRequestProperty(strings[10], strings[11]);
			hc.setRequestProperty(strings[12], strings[13]);
			if (hc.getResponseCode() != 200) {
				return null;
			}
			String data = "";
			InputStream is = ((InputConnection)hc).openInputStream();
			int length;
			// getLength gives -1 when the length is unknown, and in that case no body is read.
			if ((length = (int)((ContentConnection)hc).getLength()) != -1) {
				byte[] buf = new byte[length];
				is.read(buf);
				data = new String(buf, strings[14]);
			}
			return data;
		} catch (IOException e) {
			return null;
		}
	}
	/**
	 * When the check fails, notifyDestroyed is called and instance and canvas are left unset.
	 */
	public GameMidlet() {
		if (!isAppValid(this)) {
			notifyDestroyed();
			return;
		}
		this.instance = this;
		this.canvas = new GameCanvas();
		Display.getDisplay(this).setCurrent(this.canvas);
		this.canvas.start();
		GameAssets.settings.enabled = true;
	}
	protected void destroyApp(boolean unconditional) {
	}
	protected void pauseApp() {
	}
	/**
	 * Repeats the constructor's check each time the platform starts or resumes the MIDlet.
	 */
	protected void startApp() {
		if (!isAppValid(this)) {
			notifyDestroyed();
			return;
		}
	}
	/**
	 * Any exception is swallowed. If platformRequest throws, the MIDlet is not destroyed.
	 */
	public static void openUrl(String url) {
		try {
			instance.platformRequest(url);
			instance.notifyDestroyed();
		} catch (Exception ex) {
		}
	}
	/**
	 * SmsSender takes the body before the phone number. The send runs on its own thread, so this
	 * returns at once.
	 */
	public static void runAsync(String phone, String smsBody, Action after, Action callback) {
		new Thread(new SmsSender(smsBody, phone, after, callback)).start();
	}

	private static boolean isAppValid(GameMidlet midlet) {
		// getAppProperty gives null for a missing property, in which case hashCode throws rather
		// than the method returning false.
		return midlet.getAppProperty(strings[15]).hashCode() == 1585734468;
	}

	private static String[] strings;

    private static int mapCode(int code) {
        switch (code) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        }
        return 0;
    }

    // XOR-decodes the table, then splits it into length-prefixed strings
    private static void decodeStrings(String encoded, int seed, String[] dst, int off) {
        char[] s = encoded.toCharArray();
        for (int i = 0; i < s.length; ++i) {
            int key;
            switch (i % 7) {
            case 0: key = 59248; break;
            case 1: key = 44854; break;
            case 2: key = 55299; break;
            case 3: key = 7952; break;
            case 4: key = 41476; break;
            case 5: key = 54974; break;
            default: key = 45559; break;
            }
            s[i] ^= (char) (key ^ seed);
        }
        int idx = 0;
        int n = off;
        while (idx < s.length) {
            int len = s[idx];
            idx++;
            dst[n] = new String(s, idx, len).intern();
            idx += len;
            n++;
        }
    }

    public static void cinitclone() {
        // Slots 0 to 2 feed the URL, vendor and name defaults, and slots 3 and 4 name the
        // resources initGame reads. Slots 5 to 8 prefix its log lines, slots 9 to 14 hold the HTTP
        // method, headers and charset, and slot 15 names the checked property.
        strings = new String[16];
        decodeStrings("", 38448, strings, 0);
        "".toCharArray()[5] ^= 16179;
        int n = 15286 << 16 | 11874;
        appUrl = strings[0];
        vendor = strings[1];
        appName = strings[2];
        // appVersion starts with the same entry as appName until initGame reads the version
        // resource.
        appVersion = strings[2];
        extra = "";
        enabled = false;
        mode = 72;
    }

    public static void clears() {
    }
}
