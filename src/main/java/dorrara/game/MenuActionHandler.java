/*
 * Builds and shows the game's nested option menus, choosing what to do from the mode given at
 * construction. Mode -1 lists the top level, whose two submenu entries create handlers for modes 1
 * and 2. Mode 2 in turn offers a mode 0 entry that pauses the player's session, and mode 3
 * switches the display to the shared options form. Each list is a Vector of titled entries handed
 * to the shared menu. Fixed labels come from a static string table that is filled once when the
 * class loads.
 */
package dorrara.game;

import i.Static;
import i.game.GameMidlet;

import java.util.Vector;

import lib.Display;

public final class MenuActionHandler implements MenuAction {
	/**
	 * Selects the branch in perform: -1 is the top menu, 0 pauses, 1 and 2 are submenus and 3 is
	 * the options form; any other value does nothing.
	 */
	private int mode;

	/**
	 * Fifty entries, each set to true when the class loads.
	 */
	public static boolean[] flags;

	public static int defaultSetting;

	/**
	 * A single instance shared by all handlers and created when the class loads; mode 3 shows its
	 * main form.
	 */
	private static OptionsScreen optionsScreen;

	private static String[] strings;

	static {
		Static.regClass(143);
		cinitclone();
	}

	public MenuActionHandler(int mode) {
		this.mode = mode;
	}

	public MenuActionHandler() {
		this(-1); // top-level menu
	}

	public final void perform() {
		if (mode == -1) {
			Vector v = new Vector();
			v.addElement(new SceneElement(
					strings[0],
					new ItemListAction(Game3.display)));
			v.addElement(new SceneElement(MenuToggleAction.currentLabel(),
					new MenuToggleAction()));
			v.addElement(new SceneElement(SaveRotator.currentName(),
					new SaveRotator()));
			v.addElement(new SceneElement(strings[1],
					new MenuActionHandler(1)));
			v.addElement(new SceneElement(strings[2],
					new MenuActionHandler(2)));
			Game3.menu.showList(v, 3);
			return;
		}
		switch (mode) {
		case 0:
			// Does nothing unless both the display and its player exist. Otherwise it records the
			// current time, marks the player paused with session state 4, makes two PacketSender
			// calls, sets the spark trail source to GameScreen2.channel at 0, 0 and clears both
			// auto flags.
			if (Game3.display != null && Game3.display.player != null) {
				Game3.display.player.lastTick = System.currentTimeMillis();
				Game3.display.player.paused = true;
				Game3.display.player.sessionState = (byte) 4;
				PacketSender.getInstance().sendByteFlushAlt(19);
				PacketSender.getInstance().sendEmptyNoFlush();
				SparkTrail.getInstance().setSource(
						GameScreen2.channel,
						0,
						0);
				GameScreen2.autoRequested = false;
				GameScreen2.autoEnabled = false;
				return;
			}
			return;
		case 1:
			Vector v = new Vector();
			// Joins the entries from five other classes, in this order, into one list.
			ScrollMenuScreen.addAllTo(v, WalkThread.buildStartMenu());
			ScrollMenuScreen.addAllTo(v, GameThread.currentEntry());
			ScrollMenuScreen.addAllTo(v, StatusTicker.createItems());
			ScrollMenuScreen.addAllTo(v, OptionsScreen.createMenuEntries());
			ScrollMenuScreen.addAllTo(v, TaskThread.buildSingleMenu());
			Game3.menu.showList(v, 3);
			return;
		case 2:
			Vector v2 = new Vector();
			v2.addElement(new SceneElement(
					strings[3],
					new MenuActionHandler(0)));
			v2.addElement(new SceneElement(strings[4],
					new GameLoopThread()));
			v2.addElement(new SceneElement(
					strings[5],
					new ConfirmCommand2()));
			v2.addElement(new SceneElement(
					strings[6],
					new BackgroundScanner()));
			v2.addElement(new SceneElement(
					strings[7],
					new OptionFlags()));
			v2.addElement(new SceneElement(MessageThread.currentLabel(),
					new MessageThread()));
			v2.addElement(new SceneElement(
					strings[8],
					new ExitTask(Game3.exitState)));
			Game3.menu.showList(v2, 3);
			return;
		case 3:
			OptionsScreen screen = MenuActionHandler.optionsScreen;
			Display.getDisplay(GameMidlet.instance).setCurrent(
					screen.mainForm);
			return;
		default:
			return;
		}
		
	}

	public static void cinitclone() {
		strings = new String[9];
		decodeStrings("", 1631, strings, 0);
		"".toCharArray()[1] ^= 2149;
		int seed = 0x38F32FD3;
		flags = new boolean[50];
		optionsScreen = new OptionsScreen();
		for (int i = 0; i < flags.length; i++) {
			flags[i] = true;
		}
		defaultSetting = 26;
	}

	/**
	 * Returns 1 to 5 unchanged and anything else as 0.
	 */
	private static int indexOrZero(int value) {
		switch (value) {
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

	// XOR-decodes the data and splits it into length-prefixed strings stored from index start
	private static void decodeStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			// The mask repeats every seven positions and is mixed with the key before the XOR.
			switch (pos % 7) {
			case 0:
				mask = 12191;
				break;
			case 1:
				mask = 44259;
				break;
			case 2:
				mask = 10474;
				break;
			case 3:
				mask = 25951;
				break;
			case 4:
				mask = 32373;
				break;
			case 5:
				mask = 43172;
				break;
			default:
				mask = 2319;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}

}
