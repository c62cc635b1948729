/*
 * Runs a game login screen with username and password editors, a login button, a back button and a
 * menu action button. The constructor restores remembered credentials from a record store and lays
 * out the fields through onLoad, which onEnter runs again. Each onPause call ticks both editors,
 * moves the selection among username, password and back, keeps focus and the active widget in
 * step, and moves the camera around a circle. login, register and playAsGuest act on the typed
 * text, and saveAccount writes the record the constructor reads.
 */
package dorrara;

import game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class LoginScreen extends BaseScreen {

	public TextEditor usernameField;

	/**
	 * Current choice: 0 focuses the username field, 1 the password field, and 2 the back button.
	 */
	public int selection;

	private int baseX;

	private int baseY;

	/**
	 * Persisted as the leading boolean of the saved record; when false no credentials follow it.
	 */
	private boolean rememberAccount;

	private Widget backButton;

	private Widget loginButton;

	public static String lastUsername;

	private int orbitX;

	private int orbitY;

	/**
	 * Center of the circle that updateOrbit moves the camera around; orbitX and orbitY hold the
	 * latest offset from it.
	 */
	private int centerX = 196 - 36;

	private int centerY = 293 - 133;

	private int orbitRadius = 0x1ca ^ 0x14a;

	private int orbitAngle = 367 - 118 ^ 0xf9;

	private int blinkTimer = 183 - 183;

	private int fadeStep = 450 - 424 ^ 0x1a;

	public TextEditor passwordField;

	public static void clears() {
	}
	
	static {
		Static.regClass(13);
	}

	public final void onLoad() {
		// baseY becomes both fields' originY, and baseX is derived from it so the fields sit left
		// of the screen center by a fraction of that value.
		baseY = 475 - 212 ^ 0x169;
		baseX = Game.centerX - baseY / (356 - 293 ^ 0x3d);

		usernameField.originY = baseY;
		usernameField.posY = Game.centerY - (184 - 80 ^ 0x65);

		passwordField.posY = Game.centerY + (0x266 ^ 0x271);
		passwordField.originY = baseY;
		usernameField.posX = baseX;

		passwordField.posX = baseX;
	}

	public LoginScreen() {
		usernameField = new TextEditor();
		usernameField.height = BaseScreen.lineHeight + (0x19 ^ 0x1b);
		usernameField.focused = 278 - 277 != 0; // true
		usernameField.setInputMode(0x2e ^ 0x2d);
		usernameField.setText("");

		passwordField = new TextEditor();
		passwordField.height = BaseScreen.lineHeight + (587 - 396 ^ 0xbd);
		passwordField.focused = 942 - 942 != 0; // false
		passwordField.setInputMode(0xca ^ 0xc8);
		passwordField.setText("");

		LoginScreen screen = this;

		byte[] data;

		// Load existing records.
		if ((data = RecordStoreUtil
				.readRecord(strings[1149 - 995 - (1096 - 943)])) != null) {
			// Record layout matches saveAccount: a boolean, then the username and password strings
			// only when it is true. A missing record leaves both fields empty.
			ByteArrayInputStream bytes = new ByteArrayInputStream(data);

			DataInputStream input = new DataInputStream(bytes);

			try {
				screen.rememberAccount = input.readBoolean();

				if (screen.rememberAccount) {
					screen.usernameField.setText(input.readUTF());
					screen.usernameField.updateScroll();

					screen.passwordField.setText(input.readUTF());
					screen.passwordField.updateScroll();
				}

				input.close();
			} catch (Exception ex) {
				Exception error = ex;

				ex.printStackTrace();
			}
		}

		// Layout runs only now because it writes to both editors, which must already exist.
		onLoad();

		loginButton = new Widget(
				Game.clipWidth > (0x2d0 ^ 0x218) ? strings[(0x39d ^ 0x279)
						- (0x21a ^ 0x3f8)
				]
						: strings[(259 - 192 ^ 0xd8)
						- (887 - 427 ^ 0x154)
				],
				new UpdateCommand2(this));
		// The login button is the default active widget; onPause switches to the back button only
		// when selection reaches 2.
		activeWidget = loginButton;

		backButton = new Widget(strings[1428 - 824 ^ (828 - 202 ^ 0x2a)
		], new FlipTask(this));

		Widget frameButton = new Widget(Game.clipWidth > 1023 - 823
		? strings[(750 - 340 ^ 0x13b)
				- (575 - 242 ^ 0x1d1)
		]
				: strings[(970 - 254 ^ 0xfa)
						- (319 - 144 ^ 0x12a) ^ (0x221 ^ 0x296)
				],
				new FrameUpdater(this));

		// With the alternate menu enabled, a stored flag byte of 1 also marks the alternate menu
		// as stored, and the action button gets a different label and command.
		if (Game.altMenuEnabled) {
			int flag;

			if ((flag = RecordStoreUtil
					.readByte(strings[1360 - 816 - (0x41 ^ 0x258)
					])) == (0x1e ^ 0x1f)) {
				Game.altMenuStored = (0x125 ^ 0x124) != 0; // true
			}

			actionButton = new Widget(strings[1039 - 514 - (760 - 580) ^ (0x55 ^ 0x104)
					], new ItemMenuAction2(this, frameButton));
		} else {
			actionButton = new Widget(strings[1177 - 586 - (0x2e7 ^ 0x329) ^ (480 - 24 ^ 0x141)
					], new MenuOpenCommand(this, frameButton));
		}

		focusTarget = usernameField.ticker;

		String stored;

		// A stored name replaces the default set in cinitclone; when none is stored the previous
		// value stays.
		lastUsername = (stored = RecordStoreUtil
				.readString(strings[(652 - 236 ^ 0xa7) - (956 - 925) ^ (0x10f ^ 0x1ee)])) == null ? lastUsername
				: stored;
	}

	public final void login() {
		// The username is lowercased and trimmed before checks and sending, while the password is
		// used exactly as typed.
		String user = usernameField.getText().toLowerCase().trim();

		String pass = passwordField.getText();

		String username = user;

		// The ternary gives a nonzero value only when the username equals that one table string,
		// and then shows an error built from the midlet's fields and does not log in.
		if ((user.equals(strings[557 - 308 ^ 0x142 ^ (891 - 385 ^ 0x4b)]) ? 715 - 370 ^ 0x158
				: 0x2de ^ 0x2de
		) != 0) {
			Game.showError(new StringBuffer(strings[1649 - 915 - (1377 - 654)])
					.append(GameMidlet.hostName)
					.append(strings[332 - 59 ^ 0xd0 ^ (0x3c6 ^ 0x20b)])
					.append(GameMidlet.serverUrl)
					.append(strings[0x11a ^ 0x4e ^ (593 - 231 ^ 0x33)])
					.append(GameMidlet.authorName)
					.append(strings[(0xff ^ 0x1f8) - (278 - 67 ^ 0x2a)])
					.append(GameMidlet.retryCount).toString());

			return;
		} else if (user.equals("")) {
			// An empty username is ignored with no message.
			return;
		} else if (pass.equals("")) {
			// An empty password moves selection and focus to the password field instead of sending
			// anything.
			selection = 0x345 ^ 0x344;
			usernameField.focused = 276 - 276 != 0; // false
			passwordField.focused = (0x1d1 ^ 0x1d0) != 0; // true

			focusTarget = passwordField.ticker;

			return;
		}

		// The network work runs on its own thread with the checked credentials, and the menu is
		// switched straight after without waiting for it.
		new Thread(new StartupTask2(this, user, pass)).start();

		Game.setMenu(strings[(460 - 204 ^ 0xba) - (822 - 491 ^ 0xe0)
		], 379 - 378 != 0); // true
	}

	public final void register() {
		String user = usernameField.getText().toLowerCase().trim();
		
		String pass = passwordField.getText();

		// Unlike login, an empty username shows an error here rather than returning silently.
		if (user.equals("")) {
			Game.showError(strings[(0x277 ^ 0x2eb) - (119 - 85 ^ 0xae)]);
		} else if (pass.equals("")) {
			Game.popup.setup(strings[(0x2c ^ 0x33d) - (0x20f ^ 0x321) ^ (515 - 237 ^ 0xe4)]
					, null,
					new Widget(strings[(923 - 121 ^ 0x17b) - (0x327 ^ 0x3bb) ^ 452 - 21]
							, new ScreenAction(this)), null);

			Game.activePopup = Game.popup;
		} else {
			// The icon is turned off before setup, and only for the confirmation popup, which
			// quotes the username and offers two buttons.
			Game.popup.showIcon = (0xe1 ^ 0xe1) != 0; // false

			Game.popup.setup(new StringBuffer(strings[1684 - 996 - (0x99 ^ 0x60) ^ (0x184 ^ 0x20)
							]).append(user)
							.append(strings[(638 - 29 ^ 0x17) - (0x2d3 ^ 0x3cf) ^ 501 - 167
							]).toString(), 
							new Widget(strings[(742 - 241 ^ 0x127) - (0xa ^ 0xb7)
							], new GameLoopStep(this)), null,
							new Widget(strings[(991 - 408 ^ 0xa6) - (0x227 ^ 0xec)
							], new RefreshAction5(this)));

			Game.activePopup = Game.popup;
		}
	}

	public final void playAsGuest() {
		// When not connected, the menu is switched and disconnect is called before sending. Either
		// way the credentials go out, with the username lowercased but not trimmed.
		if (!NetworkClient.getInstance().connected) {
			Game.setMenu(strings[(1227 - 492 ^ 0x1a9) - (1068 - 570) ^ 822 - 427
			], (361 - 118 ^ 0xf2) != 0); // true
			
			Game.disconnect();
		} else {
			Game.setMenu(strings[750 - 29 ^ 0xd0 ^ 970 - 436
			], (0x180 ^ 0x181) != 0); // true
		}

		PacketSender.getInstance().sendTwoStringsWithInfo(
				usernameField.getText().toLowerCase(),
				passwordField.getText());
	}

	public final boolean handleKey(int key) {
		boolean handled;

		// Only one editor is consulted: the password field gets the key only when the username
		// field is not focused, and the base screen sees it only when the editor does not consume
		// it.
		if (this.usernameField.focused) {
			handled = this.usernameField.handleKey(key);

			if (handled) {
				return (125 - 10 ^ 0x72) != 0; // true
			}
		} else {
			if (passwordField.focused
					&& (handled = passwordField.handleKey(key))) {
				return 173 - 172 != 0; // true
			}
		}

		return super.handleKey(key);
	}

	public final void render(Graphics graphics) {
		ScrollMenuScreen.getInstance();
		// Layers go back to front: world, game, banner, background image, panel, labels, editors,
		// then the selection and checkbox sprites and widgets from the base screen.
		ScrollMenuScreen.paintWorld(graphics);

		Game.render(graphics);
		
		BannerRenderer.drawBanner(graphics);

		graphics.drawImage(Game.backgroundImage,
				Game.centerX,
				Game.centerY - (180 - 123 ^ 0x7f), 
				780 - 290 ^ 0x1e9
				);

		Graphics drawing = graphics;

		LoginScreen screen = this;

		GameResources.drawTiledPanel(drawing, Game.centerX - (0x13 ^ 0x55),
				Game.centerY - (0xd8 ^ 0xea) + (0x6f ^ 0x60), 0x370 ^ 0x3fc, 0x3e4 ^ 0x380);

		BitmapFont.fontTable[0xe7 ^ 0xe7] // 0
				.drawString(drawing, strings[
						1098 - 365 ^ (0x1ef ^ 0x32a)
						], screen.baseX + (0x308 ^ 0x30d),
						Game.centerY - (0x2ce ^ 0x2d4), 334 - 334);

		BitmapFont.fontTable[0x22c ^ 0x22c].drawString(drawing, strings[
		(910 - 257 ^ 0xb7) - (1545 - 1000)
				], screen.baseX + (0x354 ^ 0x351), 
				Game.centerY + (830  - 820), 
		560 - 362 ^ 0xc6
						);

		screen.usernameField.paint(drawing);
		
		// The clip is reset to the whole screen after each editor paints, so later elements are
		// drawn against the full screen whatever clip the editor left.
		drawing.setClip(0x340 ^ 0x340, 0x1b1 ^ 0x1b1, 
				Game.clipWidth, 
				Game.clipHeight);

		screen.passwordField.paint(drawing);

		drawing.setClip(0x141 ^ 0x141, 0x2e9 ^ 0x2e9, 
				Game.clipWidth, 
				Game.clipHeight);

		// The sprite frame depends on selection: frame 1 when selection is 2, otherwise frame 0.
		GameResources.spriteSheetJ
				.drawSprite(
						screen.selection == (0x339 ^ 0x33b) ? 664 - 272 ^ 0x189 : 713 - 713,
						screen.baseX + (314 - 104 ^ 0xde),
						Game.centerY + (0x20c ^ 0x23a), 0xc8 ^ 0xc8, 
						0x271 ^ 0x272, drawing);

		// The checkbox mark is drawn only while the account is remembered.
		if (screen.rememberAccount) {
			GameResources.spriteSheetJ.drawSprite(
					0x3d2 ^ 0x3d0,
					screen.baseX + (190 - 178),
					Game.centerY + (0x196 ^ 0x1a0), 84 - 84, 735 - 325 ^ 0x199,
					drawing);
		}

		BitmapFont.fontTable[492 - 490 ^ 2].drawString(drawing, strings[
		 381 - 290 ^ 0x1ad ^ (719 - 475 ^ 0x118)], screen.baseX + (0x24b ^ 0x25c),
				Game.centerY + (316 - 311 ^ 0x2a), 
				474 - 131 ^ 0x157
						);

		BitmapFont.boldFont.drawString(drawing, new StringBuffer(strings[
		(674 - 50 ^ 0x6a) - (398 - 241 ^ 0x74) ^ (466 - 390 ^ 0x166)
		]).append(lastUsername).toString(), 
		screen.baseX + (0x3af ^ 0x3aa),
				Game.centerY + (634 - 461 ^ 0xeb), 
				496 - 49 ^ 0x1bf
						);

		super.render(drawing);
	}

	public final void onEnter() {
		super.onEnter();
		onLoad();
	}

	public final void onPause() {
		usernameField.tick();
		passwordField.tick();

		// fadeStep starts at 0 and counts up to 20, one step per call, then stops. The animator is
		// placed only on the call where it reaches 20, so that happens once.
		if (fadeStep < (774 - 493 ^ 0x10d))
		{
			fadeStep += 0xf1 ^ 0xf0;

			if (fadeStep == (572 - 500 ^ 0x5c))
			{
				Game.display.animator.posX = 979 - 977;
				Game.display.animator.posY = Game.clipHeight
						- (649 - 176 ^ 0x1f1);
			}
		}

		// While key state 2 is held, blinkTimer counts up and wraps to 0 on reaching 52.
		if (Game.keyStates[490 - 488]) {
			blinkTimer += 0x17a ^ 0x17b;

			if (blinkTimer >= (0x34 ^ 0)) {
				blinkTimer = 0x12b ^ 0x12b;
			}
		}

		// dir stays 0 unless a key moved the selection, so focus and active widget are left alone
		// on other calls.
		int dir = 789 - 318 ^ 0x1d7;

		if (Game.isKeyDown(598 - 596)) {
			// Selection wraps in 0..2: decrementing from 0 gives 2, and incrementing from 2 gives
			// 0.
			selection -= 1 ^ 0;

			if (selection < 0) {
				selection = 0x312 ^ 0x310;
			}

			dir = 198 - 197;
		} else if (Game.isKeyDown(606 - 339 ^ 0x103)) {
			selection += 444 - 4 ^ 0x1b9;

			if (selection > 272 - 270) {
				selection = 492 - 492;
			}

			dir = 102 - 101;
		}

		if (dir != 0) {
			if (selection == (0x90 ^ 0x91)) {
				usernameField.focused = 301 - 301 != 0; // false
				passwordField.focused = 48 - 47 != 0; // true
				activeWidget = this.loginButton;

			} else if (selection == 0) {
				usernameField.focused = (0x2b3 ^ 0x2b2) != 0; // true
				passwordField.focused = (508 - 459 ^ 0x31) != 0; // false
				activeWidget = this.loginButton;

			} else {
				// Selection 2 drops focus from both editors and clears focusTarget, so the block
				// below leaves it null.
				usernameField.focused = 501 - 501 != 0; // false
				passwordField.focused = 158 - 158 != 0; // false
				focusTarget = null;
				activeWidget = backButton;

			}
		}

		// focusTarget is set again on each call so it follows whichever editor holds focus, even
		// when focus changed in login.
		if (usernameField.focused) {
			focusTarget = usernameField.ticker;
		} else {
			if (passwordField.focused) {
				focusTarget = passwordField.ticker;
			}
		}

		updateOrbit();

		super.onPause();
	}

	public final void updateOrbit() {
		// The angle goes up by one each call and wraps from past 360 back to 0. Sine and cosine
		// are scaled by the radius and shifted right by ten bits to form the offset.
		orbitAngle += 0xa6 ^ 0xa7;

		if (orbitAngle > (0xa0 ^ 0x1c8)) {
			orbitAngle = 806 - 426 ^ 0x17c;
		}

		orbitX = GeometryUtils.cos(orbitAngle) * orbitRadius >> (610 - 222 ^ 0x18e);
		orbitY = GeometryUtils.sin(orbitAngle) * orbitRadius >> (410 - 83 ^ 0x14d);

		// The orbit point is written into GameScreen's shared fields before the display applies
		// camera motion from them.
		GameScreen.frameCounter = orbitX + centerX;
		GameScreen.cameraY = orbitY + centerY;

		Game.display.applyCameraMotion();
	}

	public final void saveAccount() {
		// Writes the format the constructor reads: the remember flag, and both strings only when
		// it is set.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(buffer);

		try {
			output.writeBoolean(rememberAccount);

			if (rememberAccount) {
				output.writeUTF(usernameField.getText());
				output.writeUTF(passwordField.getText());
			}

			// The record is written before the stream is closed; if a write throws, the error is
			// printed and no record is written.
			RecordStoreUtil.writeRecord(strings[(0x87 ^ 0x2d7) - (1050 - 459)],
					buffer.toByteArray());

			output.close();
		} catch (Exception ex) {
			Exception error = ex;

			ex.printStackTrace();
		}
	}

	/**
	 * Static accessors let other classes read and toggle the remember flag without direct field
	 * access.
	 */
	public static boolean isRemembered(LoginScreen screen) {
		return screen.rememberAccount;
	}

	public static void setRemembered(LoginScreen screen, boolean remember) {
		screen.rememberAccount = remember;
	}

	/**
	 * Indexes 1 to 5 come back unchanged; any other value, including negative ones, gives 0.
	 */
	private static int mapIndex(int index) {
		switch (index) {
		case 1: // 0001
			return 0x1b5 ^ 0x1b4; // 1 -> 0000 0001

		case 2:
			return 0x3a6 ^ 0x3a4; // 2 -> 0000 0010

		case 3:
			return 713 - 710; // 3 -> 0000 0011

		case 4:
			return 513 - 282 ^ 0xe3;// 4-> 0000 0100

		case 5:
			return 147 - 29 ^ 0x73; // 5 -> 0000 0101

		default:
			return 0x12f ^ 0x12f;// 0 -> 0000 0000
		}
	}

	private static String[] strings;

	static {
		cinitclone();
	}

	/**
	 * Runs from the static initializer, so the table is filled before any constructor or render
	 * uses it. lastUsername gets its default from the table here.
	 */
	public static void cinitclone() {
		strings = new String[(0x39d ^ 0x363) - (0x1f9 ^ 0x11b)];

		decodeStrings("", 
				(0x2e6 ^ 0x331c) - (0x3c ^ 0x1e1) ^ (5 ^ 0x11d), 
				strings,
				0x135 ^ 0x3ef ^ (796 - 34 ^ 0x20));
		
		"".toCharArray()[0x3a5 ^ 0x3a4] ^= 18149 - 109;
		int shift = 15214 - 352 << (0x14d ^ 0x15d) | 566 - 290 ^ 0xb4;

		lastUsername = strings[0x37d ^ 0x1a3 ^ (0x310 ^ 0x1ce)
		];
	}

	private static void decodeStrings(String encoded, int key,
			String[] target, int offset) {
		// Each character is XORed with the key combined with one of seven masks, chosen by its
		// position modulo 7.
		char[] chars = encoded.toCharArray();

		for (int index = 673 - 673; index < chars.length; index++) {
			int mask;

			switch (index % (0xbb ^ 0xbc)) {
			case 0:
				mask = 0x2d4 ^ 0x8d8f;
				break;

			case 1:
				mask = 20127 - 341 ^ 0x154;
				break;

			case 2:
				mask = 981 - 166 ^ 0x17f;
				break;

			case 3:
				mask = 56401 - 703; // 55698
				break;

			case 4:
				mask = 27104 - 88;
				break;

			case 5:
				mask = 0x105 ^ 0xcce2;
				break;

			default:
				mask = 37324 - 211; // 37113
			}

			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}

		int index = 659 - 659;
		// Decoded entries fill target starting at offset. The input must have well-formed lengths
		// and enough slots, or new String or the array store throws.
		int slot = offset;

		// Each entry is a length character followed by that many characters.
		while (index < chars.length) {
			char len = chars[index++];

			target[slot++] = new String(chars, index, len).intern();

			index += len;
		}
	}
}
