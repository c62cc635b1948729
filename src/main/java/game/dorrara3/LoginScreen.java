/*
 * Builds and runs the login form: a username field, a password field, a "remember account" row, a
 * status line and three buttons over the animated world scene. The constructor reads the saved
 * account record, and saveState writes it back in the same layout. hide, called repeatedly, moves
 * the focus through rows 0 to 2, advances the orbit that feeds GameScreen.frameCount and
 * GameScreen.countdownCount, and keeps activeMenu pointing at the focused field. login and
 * register check the typed values, then hand off to LoadScreenTask or to dialog buttons.
 * submitCredentials sends the lowercased username and the password through PacketSender2.
 */
package game.dorrara3;

import d.Static;
import d.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

// login
public final class LoginScreen extends BaseScreen {

	/**
	 * At most one of the two fields is active at a time, and the username field starts active; the
	 * constructor, login and hide always set both flags together.
	 */
	public TextInputField usernameField;
	public TextInputField passwordField;
	/**
	 * Focused row, kept in 0 to 2 by hide: 0 is the username field, 1 the password field and 2 the
	 * checkbox row drawn at Game3.bullets + 54.
	 */
	public int selectedIndex;
	private int rowX;
	/**
	 * Holds the field width rather than a y position; onEnter sets it to 110.
	 */
	private int rowY;
	/**
	 * Whether the credentials are saved; it controls both the saved record layout and the overlay
	 * sprite drawn by paint.
	 */
	private boolean rememberAccount;
	private UiElement registerButton;
	private UiElement loginButton;
	/**
	 * Shared by all instances; it defaults to stringTable[0] and is replaced by a saved config
	 * string when one exists.
	 */
	public static String statusText;
	private int orbitX;
	private int orbitY;
	/**
	 * The orbit centre evaluates to (160, 160) and the radius to 128, and the angle and counters
	 * start at 0.
	 */
	private int orbitOffsetX = 196 - 36;
	private int orbitOffsetY = 293 - 133;
	private int orbitRadius = 0x014a ^ 0x01ca;
	private int orbitAngle = 367 - 118 ^ 0x00f9;
	private int blinkCounter = 183 - 183;
	private int introTimer = 450 - 424 ^ 0x001a;
	private static String[] stringTable;

    static {
		// Runs before any instance exists, so stringTable is filled before the constructor and
		// paint index into it.
		d.Static.regClass(13);
		initStrings();
    }

	public static void initStrings() {
		// The table holds 254 - 226 = 28 entries.
		stringTable = new String[(0x039d ^ 0x0363) - (0x01f9 ^ 0x011b)];
		// The offset evaluates to 0, so decoded entries fill the table from index 0 upward.
		decryptStrings("", (0x02e6 ^ 0x331c) - (0x003c ^ 0x01e1) ^ (5 ^ 0x11d), stringTable, 0x0135 ^ 0x03ef ^ (796 - 34 ^ 0x0020));
		char[] keyChars = "".toCharArray();
		keyChars[0x03a5 ^ 0x03a4] ^= 18149 - 109;
		int keySeed = 15214 - 352 << (0x014d ^ 0x015d) | 566 - 290 ^ 0x000000b4;
		statusText = stringTable[0x037d ^ 0x01a3 ^ (0x0310 ^ 0x01ce)];
	}

	/**
	 * Lays the fields out around the point (Game3.enemies, Game3.bullets), so it must run again
	 * whenever those values change.
	 */
	public final void onEnter() {
		rowY = 475 - 212 ^ 0x0169;
		// rowY = 110 and the divisor is 2, so rowX = Game3.enemies - 55; a 110-wide field starting
		// there is centred on Game3.enemies.
		rowX = Game3.enemies - rowY / (356 - 293 ^ 0x003d);

		usernameField.width = rowY;
		// The username field sits 13 above Game3.bullets and the password field 23 below it, 36
		// apart.
		usernameField.posY = Game3.bullets - (184 - 80 ^ 0x65);
		passwordField.posY = Game3.bullets + (0x0266 ^ 0x0271);
		passwordField.width = rowY;
		usernameField.posX = rowX;
		passwordField.posX = rowX;
	}

	public LoginScreen() {
		usernameField = new TextInputField();
		// Both fields are 2 pixels taller than the base font.
		usernameField.fieldHeight = BaseScreen.fontHeight + (0x0019 ^ 0x001b);
		usernameField.active = 278 - 277 != 0;
		usernameField.setInputMode(0x002e ^ 0x002d);
		usernameField.setText("");

		passwordField = new TextInputField();
		passwordField.fieldHeight = BaseScreen.fontHeight + (587 - 396 ^ 0x00bd);
		passwordField.active = 942 - 942 != 0;
		passwordField.setInputMode(0x00c8 ^ 0x00ca);
		passwordField.setText("");

		LoginScreen screen = this;
		byte[] bytes;
		// Record layout: a boolean, then the username and password as UTF strings only when that
		// boolean is true. saveState uses the same key, stringTable[1], and the same order, so the
		// two methods must change together.
		if ((bytes =
				SaveStore.readRecord(screen.stringTable[1149 - 995 - (1096 - 943)])) != null) {
			ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
			DataInputStream in = new DataInputStream(buffer);

			try {
				// A corrupt or short record is only printed; any value already set before the
				// failure stays in place.
				screen.rememberAccount = in.readBoolean();
				if (screen.rememberAccount) {
					screen.usernameField.setText(in.readUTF());
					screen.usernameField.updateScroll();

					screen.passwordField.setText(in.readUTF());
					screen.passwordField.updateScroll();
				}

				in.close();
			} catch (Exception ex) {
				Exception error = ex;
				ex.printStackTrace();
			}
		}

		onEnter();
		// Screens wider than 200 pixels get a different label for this button and for the menu
		// button.
		loginButton = new UiElement(Game3.clipWidth > (0x02d0 ^ 0x0218)
				? screen.stringTable[(0x039d ^ 0x0279) - (0x021a ^ 0x03f8)]
				: screen.stringTable[(259 - 192 ^ 0x00d8) - (887 - 427 ^ 0x0154)],
				new UpdateAction2(screen));
		screen.focusedButton = screen.loginButton;
		screen.registerButton = new UiElement(screen.stringTable[1428 - 824 ^ (828 - 202 ^ 0x2a)],
				new ToggleCommand(screen));

		UiElement menuButton = new UiElement(
				Game3.clipWidth > 1023 - 823 ? screen.stringTable[(750 - 340 ^ 0x13b) - (575 - 242 ^ 0x01d1)]
						: screen.stringTable[(970 - 254 ^ 0x00fa) - (319 - 144 ^ 0x012a) ^ (0x0221 ^ 0x0296)],
				new TickAction2(screen));
		// In online mode, a saved config int equal to 1 sets Game3.firstLaunch to true; it is
		// never reset here.
		if (Game3.onlineMode) {
			int savedFlag;
			if ((savedFlag = SaveStore.loadConfigInt(
					screen.stringTable[1360 - 816 - (0x0041 ^ 0x0258)])) == (0x1e ^ 0x1f))
				Game3.firstLaunch = (0x0125 ^ 0x0124) != 0;

			screen.primaryButton = new UiElement(
					screen.stringTable[1039 - 514 - (760 - 580) ^ (0x0055 ^ 0x0104)],
					new OpenMenuTask(screen, menuButton));
		} else
			screen.primaryButton = new UiElement(screen.stringTable[1177 - 586 - (0x02e7 ^ 0x0329) ^ (480 - 24 ^ 0x0141)],
					new MenuOpenAction(screen, menuButton));

		// Matches the starting focus, since the username field is the active one.
		screen.activeMenu = usernameField.menu;

		String savedStatus;
		statusText =
				(savedStatus = SaveStore.loadConfigString(screen.stringTable[(652 - 236 ^ 0x00a7) - (956 - 925) ^ (0x010f ^ 0x01ee)])) == null
						? statusText : savedStatus;
	}

	/**
	 * The username is lowercased and trimmed, while the password is used exactly as typed.
	 */
	public final void login() {
		String username = usernameField.getText().toLowerCase().trim();
		String password = passwordField.getText();
		String userCopy = username;

		// The ternary yields 1 only when the username equals that table entry; the method then
		// shows an info message built from the GameMidlet fields and stops without logging in.
		if ((username.equals(stringTable[557 - 308 ^ 0x0142 ^ (891 - 385 ^ 0x004b)]) ? 715
				- 370 ^ 0x158 : 0x02de ^ 0x02de) != 0) {
			Game3.showError(new StringBuffer(stringTable[1649 - 915 - (1377 - 654)]).append(GameMidlet.appId)
					.append(stringTable[332 - 59 ^ 0x00d0 ^ (0x03c6 ^ 0x020b)]).append(GameMidlet.infoUrl)
					.append(stringTable[0x011a ^ 0x004e ^ (593 - 231 ^ 0x0033)])
					.append(GameMidlet.vendor)
					.append(stringTable[(0x00ff ^ 0x01f8) - (278 - 67 ^ 0x002a)])
					.append(GameMidlet.level).toString());
			return;
		}
		// An empty username does nothing and gives no message.
		if (username.equals(""))
			return;

		// Instead of failing, this moves the focus to the password field in the same way hide does
		// for row 1.
		if (password.equals("")) {
			selectedIndex = 0x0345 ^ 0x0344;
			usernameField.active = 276 - 276 != 0;
			passwordField.active = (0x01d1 ^ 0x01d0) != 0;
			activeMenu = passwordField.menu;
			return;
		}

		// The login work runs on its own thread, so this method returns at once after setting the
		// status with a true flag.
		new Thread(new LoadScreenTask(this, username, password)).start();
		Game3.setStatus(stringTable[(460 - 204 ^ 0x00ba) - (822 - 491 ^ 0x00e0)],
				379 - 378 != 0);
	}

	/**
	 * Uses the same normalisation as login, but shows an error for an empty username instead of
	 * ignoring it.
	 */
	public final void register() {
		String username = usernameField.getText().toLowerCase().trim();
		String password = passwordField.getText();

		if (username.equals("")) {
			Game3.showError(
					stringTable[(0x0277 ^ 0x02eb) - (119 - 85 ^ 0x00ae)]);
			return;
		}
		if (password.equals("")) {
			// The single button goes in the second slot of setText; the confirm dialog below fills
			// the first and third slots and leaves the second null.
			Game3.dialog.setText(
					stringTable[(0x002c ^ 0x033d) - (0x020f ^ 0x0321) ^ (515 - 237 ^ 0x00e4)], null,
					new UiElement(stringTable[(923 - 121 ^ 0x017b) - (0x0327 ^ 0x03bb) ^ 452 - 21],
							new EmptyPasswordAction(this)),
					null);
			Game3.activeDialog = Game3.dialog;
			return;
		}

		Game3.dialog.scrollable = (0x00e1 ^ 0x00e1) != 0;
		Game3.dialog.setText(new StringBuffer(stringTable[1684 - 996
				- (0x0099 ^ 0x0060) ^ (0x0184 ^ 0x0020)]).append(username)
						.append(stringTable[(638 - 29
								^ 0x0017) - (0x02d3 ^ 0x03cf) ^ 501 - 167])
						.toString(),
				new UiElement(stringTable[(742 - 241 ^ 0x0127) - (0x000a ^ 0x00b7)],
						new RefreshTask3(this)),
				null,
				new UiElement(stringTable[(991 - 408 ^ 0x00a6) - (0x0227 ^ 0x00ec)],
						new UpdateTask(this)));
		Game3.activeDialog = Game3.dialog;
	}

	/**
	 * Both branches pass true to setStatus, and the send below runs even when the connection is
	 * down, right after resetSession.
	 */
	public final void submitCredentials() {
		if (!NetworkConnection.getInstance().connected) {
			Game3.setStatus(stringTable[(1227 - 492 ^ 0x01a9) - (1068 - 570) ^ 822 - 427],
					(361 - 118 ^ 0x00f2) != 0);
			Game3.resetSession();
		} else
			Game3.setStatus(stringTable[750 - 29 ^ 0x00d0 ^ 970 - 436], (0x180 ^ 0x181) != 0);

		// The username is lowercased here but not trimmed, unlike in login and register.
		PacketSender2.getInstance()
				.sendTwoStringsLog(usernameField.getText().toLowerCase(), passwordField.getText());
	}

	/**
	 * Only the active field gets the key, checked username first; keys the field does not consume
	 * fall through to BaseScreen.
	 */
	public final boolean handleKey(int key) {
		boolean handled;
		if (usernameField.active) {
			if (handled = usernameField.keyPressed(key))
				return (125 - 10 ^ 0x72) != 0;
		} else if (passwordField.active && (handled = passwordField.keyPressed(key)))
			return 173 - 172 != 0;

		return super.handleKey(key);
	}

	/**
	 * Draw order matters: the world, the game layer and the banner come first, then the form, and
	 * super.paint runs last so base-screen elements sit on top.
	 */
	public final void paint(Graphics graphics) {
		WorldScene.getInstance().drawWorld(graphics);
		Game3.paint(graphics);
		PixelBanner.drawBanner(graphics);

		// An anchor of 3 is HCENTER | VCENTER in MIDP, so the image is centred at (Game3.enemies,
		// Game3.bullets - 70).
		graphics.drawImage(Game3.backgroundImage,
				Game3.enemies,
				Game3.bullets - (180 - 123 ^ 0x7f),
				780 - 290 ^ 0x01e9);
		Graphics gfx = graphics;
		LoginScreen screen = this;
		// The panel is 140 by 100, starting at (Game3.enemies - 70, Game3.bullets - 35), so it is
		// centred horizontally.
		GameAssets.drawTiledPanel(gfx,
				Game3.enemies - (0x13 ^ 0x55),
				Game3.bullets - (0xd8 ^ 0xea) + (0x6f ^ 0x60),
				0x0370 ^ 0x03fc,
				0x03e4 ^ 0x0380);
		// Each label is drawn 13 pixels above its field: -26 against -13, and +10 against +23.
		BitmapFont.mainFonts[0x00e7 ^ 0x00e7].drawText(
				gfx,
				screen.stringTable[1098 - 365 ^ (0x01ef ^ 0x032a)],
				screen.rowX + (0x0308 ^ 0x030d),
				Game3.bullets - (0x02ce ^ 0x02d4),
				334 - 334);
		BitmapFont.mainFonts[0x022c ^ 0x022c].drawText(
				gfx,
				screen.stringTable[(910 - 257 ^ 0x00b7) - (1545 - 1000)],
				screen.rowX + (0x0354 ^ 0x0351),
				Game3.bullets + (830 - 820),
				560 - 362 ^ 0x00c6);

		screen.usernameField.paint(gfx);

		// The full-screen clip is restored after each field paints, so later drawing is not cut to
		// whatever clip the field left set.
		gfx.setClip(0x0340 ^ 0x0340,
				0x01b1 ^ 0x01b1,
				Game3.clipWidth,
				Game3.clipHeight);

		screen.passwordField.paint(gfx);

		gfx.setClip(0x0141 ^ 0x0141,
				0x02e9 ^ 0x02e9,
				Game3.clipWidth,
				Game3.clipHeight);
		// Frame 1 is drawn when row 2 is focused and frame 0 otherwise, at (rowX + 12,
		// Game3.bullets + 54).
		GameAssets.sliderC.drawSlider(screen.selectedIndex == (0x0339 ^ 0x033b)
				? 664 - 272 ^ 0x0189 : 713 - 713,
				screen.rowX + (314 - 104 ^ 0xde),
				Game3.bullets + (0x020c ^ 0x023a),
				0x00c8 ^ 0x00c8,
				0x0271 ^ 0x0272,
				gfx);
		// When the account is remembered, frame 2 is overlaid at the same spot.
		if (screen.rememberAccount) {
			GameAssets.sliderC.drawSlider(0x03d2 ^ 0x03d0,
					screen.rowX + (190 - 178),
					Game3.bullets + (0x0196 ^ 0x01a0),
					84 - 84,
					735 - 325 ^ 0x0199,
					gfx);
		}

		// The font index evaluates to 0, and the text starts at rowX + 23, just to the right of
		// the checkbox sprite.
		BitmapFont.mainFonts[492 - 490 ^ 2].drawText(
				gfx,
				screen.stringTable[381 - 290 ^ 0x01ad ^ (719 - 475 ^ 0x0118)],
				screen.rowX + (0x024b ^ 0x025c),
				Game3.bullets + (316 - 311 ^ 0x2a),
				474 - 131 ^ 0x0157);

		// A table prefix is joined to the shared statusText and drawn 70 below Game3.bullets.
		BitmapFont.fontLarge.drawText(
				gfx,
				new StringBuffer(screen.stringTable[(674 - 50 ^ 0x6a) - (398 - 241 ^ 0x74) ^ (466 - 390 ^ 0x166)]).append(statusText).toString(),
				screen.rowX + (0x03af ^ 0x03aa),
				Game3.bullets + (634 - 461 ^ 0xeb),
				496 - 49 ^ 0x01bf);
		super.paint(gfx);
	}

	public final void show() {
		super.show();
		// Recomputes the layout after the base show, using the current Game3 coordinates.
		onEnter();
	}

	/**
	 * Called repeatedly; it steps the fields, runs the intro timer, moves the focus, refreshes the
	 * orbit, and then runs BaseScreen.hide.
	 */
	public final void hide() {
		usernameField.update();
		passwordField.update();

		// Counts from 0 up to 20 and stops there, so the slider is placed exactly once, at (2,
		// Game3.clipHeight - 40).
		if (introTimer < (774 - 493 ^ 0x010d)) {
			introTimer += 0xf1 ^ 0xf0;
			if (introTimer == (572 - 500 ^ 0x5c)) {
				Game3.display.sliderC.sliderX = 979 - 977;
				Game3.display.sliderC.sliderY = Game3.clipHeight - (649 - 176 ^ 0x01f1);
			}
		}

		// While key state 2 is set, the counter runs from 0 to 51 and then wraps back to 0.
		if (Game3.keys[490 - 488]) {
			blinkCounter += 0x017b ^ 0x017a;
			if (blinkCounter >= (0x34 ^ 0x00))
				blinkCounter = 0x012b ^ 0x012b;
		}

		// Starts at 0 and becomes 1 only when a key moves the focus, so the field flags are
		// rewritten only on a move.
		int direction = 789 - 318 ^ 0x01d7;
		// Key 2 steps the index down and key 8 steps it up, each wrapping within 0 to 2; for
		// example, 0 moves to 2 and 2 moves to 0.
		if (Game3.isKeyHeld(598 - 596)) {
			selectedIndex -= 1 ^ 0x00;
			if (selectedIndex < 0)
				selectedIndex = 0x0312 ^ 0x0310;
			direction = 198 - 197;
		} else if (Game3.isKeyHeld(606 - 339 ^ 0x0103)) {
			selectedIndex += 444 - 4 ^ 0x01b9;
			if (selectedIndex > 272 - 270)
				selectedIndex = 492 - 492;
			direction = 102 - 101;
		}

		if (direction != 0) {
			if (selectedIndex == (0x0090 ^ 0x0091)) {
				usernameField.active = 301 - 301 != 0;
				passwordField.active = 48 - 47 != 0;
				focusedButton = loginButton;
			} else if (selectedIndex == 0) {
				usernameField.active = (0x02b3 ^ 0x02b2) != 0;
				passwordField.active = (508 - 459 ^ 0x0031) != 0;
				focusedButton = loginButton;
			} else {
				usernameField.active = 501 - 501 != 0;
				passwordField.active = 158 - 158 != 0;
				activeMenu = null;
				focusedButton = registerButton;
			}
		}

		// Runs every call, so activeMenu follows the active field even when the focus was changed
		// elsewhere, such as by login.
		if (usernameField.active)
			activeMenu = usernameField.menu;
		else if (passwordField.active)
			activeMenu = passwordField.menu;

		updateOrbit();
		super.hide();
	}

	/**
	 * The angle runs through 0 to 360: 361 wraps to 0, and the first call yields 1.
	 */
	public final void updateOrbit() {
		orbitAngle += 0x00a6 ^ 0x00a7;
		if (orbitAngle > (0x00a0 ^ 0x01c8))
			orbitAngle = 806 - 426 ^ 0x17c;

		// Each product is shifted right by 10 bits, dividing it by 1024 before the centre offset
		// of 160 is added.
		orbitX = GameMath.cos(orbitAngle) * orbitRadius
				>> (610 - 222 ^ 0x018e);
		orbitY = GameMath.sin(orbitAngle) * orbitRadius
				>> (410 - 83 ^ 0x014d);

		GameScreen.frameCount = orbitX + orbitOffsetX;
		GameScreen.countdownCount = orbitY + orbitOffsetY;
		Game3.display.refreshView();
	}

	/**
	 * Writes the layout the constructor reads: the flag, then both texts only when it is set.
	 * Errors are printed and nothing is stored.
	 */
	public final void saveState() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buffer);

		try {
			out.writeBoolean(rememberAccount);
			if (rememberAccount) {
				out.writeUTF(usernameField.getText());
				out.writeUTF(passwordField.getText());
			}

			// Writes before closing the stream; the record is taken from the byte buffer, which
			// holds every value written so far.
			SaveStore.writeRecord(
					stringTable[(0x87 ^ 0x2d7) - (1050 - 459)],
					buffer.toByteArray());
			out.close();
		} catch (Exception ex) {
			Exception error = ex;
			ex.printStackTrace();
		}
	}

	/**
	 * Static accessors take the screen explicitly, so code outside the class can read or change
	 * the flag that paint and saveState use.
	 */
	public static boolean getRememberAccount(LoginScreen screen) {
		return screen.rememberAccount;
	}

	public static void setRememberAccount(LoginScreen screen, boolean flag) {
		screen.rememberAccount = flag;
	}

	public static void clears() {
	}

	/**
	 * Returns the index itself for 1 to 5 and 0 for any other value.
	 */
	private static int indexToOffset(int index) {
		switch (index) {
			case 1 :
				return 0x01b5 ^ 0x01b4;
			case 2 :
				return 0x03a6 ^ 0x03a4;
			case 3 :
				return 713 - 710;
			case 4 :
				return 513 - 282 ^ 0x00e3;
			case 5 :
				return 147 - 29 ^ 0x0073;
			default :
				return 0x012f ^ 0x012f;
		}
	}

	// Unmasks the packed data, then splits it into entries of a length char followed by that many chars
	private static void decryptStrings(String data, int key,
			String[] dest, int offset) {
		char[] chars = data.toCharArray();

		int length = chars.length;
		for (int j = 673 - 673; j < length; j++) {
			int position = j;
			int mask;
			// Masks repeat every 7 chars, and each char is XORed with both the key and the mask
			// for its position.
			switch (position % (0x00bb ^ 0x00bc)) {
				case 0 :
					mask = 0x02d4 ^ 0x8d8f;
					break;
				case 1 :
					mask = 20127 - 341 ^ 0x0154;
					break;
				case 2 :
					mask = 981 - 166 ^ 0x017f;
					break;
				case 3 :
					mask = 56401 - 703;
					break;
				case 4 :
					mask = 27104 - 88;
					break;
				case 5 :
					mask = 0x0105 ^ 0xcce2;
					break;
				default :
					mask = 37324 - 211;
			}
			chars[position] = (char) (chars[position] ^ key ^ mask);
		}

		int start = 659 - 659;
		int index = offset;
		// The data sets how many entries are written, so dest must have room for all of them from
		// the offset onward; entries are interned.
		while (start < chars.length) {
			int len = chars[start++];
			dest[index++] = new String(chars, start, len).intern();
			start += len;
		}
	}
}
