/*
 * Menu action whose id chooses what run does: -1 builds and shows the top menu, 1 and 2 show
 * submenus, 0 resumes the player and sends one byte through PacketSender2, and 3 switches to a
 * shared options screen. The class's static block fills the label table and creates that screen
 * before any run.
 */
package game.dorrara3;

import d.Static;
import d.game.GameMidlet;

import java.util.Vector;

import lib.Display;

public final class MenuCommand implements MenuAction {

	// -1 opens the main menu; 0..3 are the actions reachable from it
	private int actionId;

	/**
	 * The default id of -1 makes run build the top menu.
	 */
	public MenuCommand() {
		actionId = -1;
	}

	public MenuCommand(int id) {
		actionId = id;
	}

	public final void run() {
		// The GameThread and SaveSlotCycler entries get their labels from calls made on every
		// opening, not from the static table.
		if (actionId == -1) {
			Vector items = new Vector();
			items.addElement(new UiElement(labels[0], new MenuPopulateTask(Game3.display)));
			items.addElement(new UiElement(GameThread.currentLabel(), new GameThread()));
			items.addElement(new UiElement(SaveSlotCycler.currentSlotName(), new SaveSlotCycler()));
			items.addElement(new UiElement(labels[1], new MenuCommand(1)));
			items.addElement(new UiElement(labels[2], new MenuCommand(2)));
			Game3.menu.show(items, 3);
			return;
		}
		// Ids outside 0 to 3 match no case and do nothing.
		switch (actionId) {
			case 0:
				// When display or player is null nothing happens. Otherwise the tick time is reset
				// to now before enabling, the level is forced to 4, and one byte is written and
				// then sent.
				if (Game3.display != null && Game3.display.player != null) {
					Game3.display.player.lastTickTime = System.currentTimeMillis();
					Game3.display.player.enabled = true;
					Game3.display.player.level = (byte) 4;
					PacketSender2.getInstance().writeByte(19);
					PacketSender2.getInstance().sendNoCatch();
					SpinTrail.getInstance().setTarget(GameScreen.focusTarget, 0, 0);
					GameScreen.alarmOn = false;
					GameScreen.autoFire = false;
				}
				break;
			case 1:
				// The option lists of five builders are merged, in this order, into one menu.
				Vector options = new Vector();
				ScrollMenu.appendAll(options, AutoWalker.createStateOptions());
				ScrollMenu.appendAll(options, WatchdogThread.buildMenu());
				ScrollMenu.appendAll(options, AutoPlayThread.buildMenu());
				ScrollMenu.appendAll(options, OptionsScreen.buildMenu());
				ScrollMenu.appendAll(options, CommandWorker.buildSingleEntry());
				Game3.menu.show(options, 3);
				break;
			case 2:
				// The first entry leads back here with id 0, and the last resets the game for
				// Game3.startMode.
				Vector entries = new Vector();
				entries.addElement(new UiElement(labels[3], new MenuCommand(0)));
				entries.addElement(new UiElement(labels[4], new BackgroundUpdater()));
				entries.addElement(new UiElement(labels[5], new ReturnToMenuAction()));
				entries.addElement(new UiElement(labels[6], new KeywordFilter()));
				entries.addElement(new UiElement(labels[7], new OptionStore()));
				entries.addElement(new UiElement(MessageThread.currentMessage(), new MessageThread()));
				entries.addElement(new UiElement(labels[8], new ResetGameAction2(Game3.startMode)));
				Game3.menu.show(entries, 3);
				break;
			case 3:
				// mainMenu is the single OptionsScreen made in initStatics, so each id-3 command
				// shows the same one.
				Display.getDisplay(GameMidlet.instance).setCurrent(mainMenu.displayable);
		}
	}

	/**
	 * Fifty flags, all set to true by initStatics.
	 */
	public static boolean[] flags;
	public static int pauseTicks;
	private static OptionsScreen mainMenu;
	/**
	 * run reads indices 0 to 8, so all nine must be filled.
	 */
	private static String[] labels;

	static {
		Static.regClass(143);
		initStatics();
	}

	public static void initStatics() {
		labels = new String[9];
		decodeStrings("", 1631, labels, 0);
		"".toCharArray()[1] ^= 2149;
		int seed = 0x38F32FD3;
		flags = new boolean[50];
		mainMenu = new OptionsScreen();

		for (int i = 0; i < flags.length; i++) {
			flags[i] = true;
		}

		pauseTicks = 26;
	}

	private static int lookupConstant(int value) {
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

	// XOR-decodes a length-prefixed string table into target, starting at index start
	private static void decodeStrings(String encoded, int key, String[] target, int start) {
		char[] chars = encoded.toCharArray();

		int pos = 0;
		while (pos < chars.length) {
			int mask;
			// The mask cycles with position mod 7 and is XORed with key, so positions 0, 7 and 14
			// share one mask.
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
			}
			chars[pos] ^= key ^ mask;
			pos++;
		}

		int offset = 0;
		int index = start;
		// Each entry is a length char followed by that many chars; a length past the end throws.
		while (offset < chars.length) {
			char length = chars[offset++];
			target[index++] = new String(chars, offset, length).intern();
			offset += length;
		}
	}

	public static void clears() {
	}
}
