/*
 * A login screen that edits a name and a password, loads a remembered name and password from
 * record storage when built, and writes them back in saveState. onExit acts as the update step: it
 * moves the selection among three rows (name, password, remember-me), keeps field focus, the
 * active menu and the center command in step with it, and moves a circling camera through
 * updateOrbit. The three login actions read the name lowercased and the password as typed, then
 * show dialogs, start a LoginThread, or send a login through NetworkSender. Labels, record keys
 * and messages come from a static table that fillStrings fills when the class loads.
 */
package game.dorrara;

import b.Static;
import b.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public final class Context extends BaseScreen {
   public TextEditor nameField;
   public TextEditor passwordField;
   /**
    * Row 0 is the name field, 1 the password field and 2 the remember-me row; onExit wraps it
    * within 0..2, and paint changes the checkbox frame when it is 2.
    */
   public int selected;
   private int originX;
   private int screenWidth;
   /**
    * Decides whether saveState writes the credentials and whether paint draws the marker frame
    * over the checkbox.
    */
   private boolean rememberMe;
   private MenuItem loginMenu;
   private MenuItem registerMenu;
   /**
    * Shared by all instances; it starts as table entry 0, is replaced by a stored value in the
    * constructor when one exists, and is drawn after a prefix on the status line.
    */
   public static String statusText;
   private int centerX;
   private int centerY;
   /**
    * The camera circle's center is 160 on both axes; updateOrbit adds the circle point to these.
    */
   private int orbitOffsetX = 196 - 36;
   private int orbitOffsetY = 293 - 133;
   /**
    * Radius 128, multiplied into the cosine and sine before the shift by 10.
    */
   private int orbitRadius = 0x1ca ^ 0x14a;
   /**
    * Runs 0..360 inclusive before wrapping to 0.
    */
   private int orbitAngle = 367 - 118 ^ 0xf9;
   private int orbitTimer = 183 - 183;
   /**
    * Counts onExit calls up to 20, then stops.
    */
   private int introTimer = 450 - 424 ^ 0x1a;
   private static String[] strings;

   static {
      Static.regClass(13);
      cinitclone();
   }

   public static void cinitclone() {
      // The size works out to 254 - 226, so the table has 28 slots.
      strings = new String[(0x39d ^ 0x363) - (0x1f9 ^ 0x11b)];
      // The last argument evaluates to 0, so entries are stored from slot 0 upward.
      fillStrings("", (0x2e6 ^ 0x331c) - (0x3c ^ 0x1e1) ^ (5 ^ 0x11d), strings, 0x135 ^ 0x3ef ^ (796 - 34 ^ 0x20));
      "".toCharArray()[0x3a5 ^ 0x3a4] ^= 18149 - 109;
      int mask = 15214 - 352 << (0x14d ^ 0x15d) | 566 - 290 ^ 0xb4;
      statusText = strings[0x37d ^ 0x1a3 ^ (0x310 ^ 0x1ce)];
   }

   /**
    * Gives both fields a width of 110 centered on the screen: originX is screenCenterX minus 110 /
    * 2, so with screenCenterX 120 the fields start at x 65. The name field sits 13 above the
    * center and the password field 23 below it. paint places labels and the checkbox from originX,
    * so this must run before painting.
    */
   public final void layoutButtons() {
      this.screenWidth = 475 - 212 ^ 0x169;
      this.originX = Game3.screenCenterX - this.screenWidth / (356 - 293 ^ 0x3d);
      this.nameField.width = this.screenWidth;
      this.nameField.y = Game3.screenCenterY - (184 - 80 ^ 0x65);
      this.passwordField.y = Game3.screenCenterY + (0x266 ^ 0x271);
      this.passwordField.width = this.screenWidth;
      this.nameField.x = this.originX;
      this.passwordField.x = this.originX;
   }

   /**
    * Creates the name editor focused with input mode 3 and the password editor unfocused with mode
    * 2, both two pixels taller than the line height.
    */
   public Context() {
      this.nameField = new TextEditor();
      this.nameField.height = BaseScreen.lineHeight + (0x19 ^ 0x1b);
      this.nameField.focused = 278 - 277 != 0;
      this.nameField.setInputMode(0x2e ^ 0x2d);
      this.nameField.setText("");
      this.passwordField = new TextEditor();
      this.passwordField.height = BaseScreen.lineHeight + (587 - 396 ^ 0xbd);
      this.passwordField.focused = 942 - 942 != 0;
      this.passwordField.setInputMode(0xca ^ 0xc8);
      this.passwordField.setText("");
      byte[] saved;
      // The record holds a boolean and, only when it is true, the name and then the password as
      // UTF strings. saveState writes the same key in the same order, so the two must change
      // together. A read failure is printed, keeps whatever was read before it, and construction
      // continues.
      if ((saved = RecordStorage.load(strings[1149 - 995 - (1096 - 943)])) != null) {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(saved);
         DataInputStream input = new DataInputStream(byteStream);

         try {
            this.rememberMe = input.readBoolean();
            if (this.rememberMe) {
               this.nameField.setText(input.readUTF());
               this.nameField.refresh();
               this.passwordField.setText(input.readUTF());
               this.passwordField.refresh();
            }

            input.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      this.layoutButtons();
      // The register and options labels each depend on whether the screen is wider than 200
      // pixels.
      this.registerMenu = new MenuItem(
         Game3.screenWidth > (0x2d0 ^ 0x218) ? strings[(0x39d ^ 0x279) - (0x21a ^ 0x3f8)] : strings[(259 - 192 ^ 0xd8) - (887 - 427 ^ 0x154)], new MainMenuListener(this)
      );
      // The register item starts active because the selection starts on the name row; onExit swaps
      // in loginMenu only for row 2.
      this.currentMenu = this.registerMenu;
      this.loginMenu = new MenuItem(strings[1428 - 824 ^ (828 - 202 ^ 0x2a)], new ExitListener(this));
      MenuItem optionsMenu = new MenuItem(
         Game3.screenWidth > 1023 - 823 ? strings[(750 - 340 ^ 0x13b) - (575 - 242 ^ 0x1d1)] : strings[(970 - 254 ^ 0xfa) - (319 - 144 ^ 0x12a) ^ (0x221 ^ 0x296)],
         new OptionsListener(this)
      );
      // In online mode a stored int equal to 1 turns Game3.optionEnabled on, and it is never
      // turned off here. The left menu gets the online or the offline login listener, and both are
      // handed the options item.
      if (Game3.onlineMode) {
         if (RecordStorage.loadInt(strings[1360 - 816 - (0x41 ^ 0x258)]) == (0x1e ^ 0x1f)) {
            Game3.optionEnabled = (0x125 ^ 0x124) != 0;
         }

         this.leftMenu = new MenuItem(strings[1039 - 514 - (760 - 580) ^ (0x55 ^ 0x104)], new OnlineLoginListener(this, optionsMenu));
      } else {
         this.leftMenu = new MenuItem(strings[1177 - 586 - (0x2e7 ^ 0x329) ^ (480 - 24 ^ 0x141)], new OfflineLoginListener(this, optionsMenu));
      }

      // Matches the initial focus on the name field.
      this.centerCommand = this.nameField.command;
      String savedStatus;
      if ((savedStatus = RecordStorage.loadString(strings[(652 - 236 ^ 0xa7) - (956 - 925) ^ (0x10f ^ 0x1ee)])) != null) {
         statusText = savedStatus;
      }
   }

   public final void onOnlineLogin() {
      String name = this.nameField.getText().toLowerCase().trim();
      String password = this.passwordField.getText();
      // One reserved name shows a message with the version, build number, platform and device info
      // instead of logging in.
      if ((name.equals(strings[557 - 308 ^ 0x142 ^ (891 - 385 ^ 0x4b)]) ? 715 - 370 ^ 0x158 : 0x2de ^ 0x2de) != 0) {
         Game3.showMessage(
            new StringBuffer(strings[1649 - 915 - (1377 - 654)])
               .append(GameMidlet.versionName)
               .append(strings[332 - 59 ^ 0xd0 ^ (0x3c6 ^ 0x20b)])
               .append(GameMidlet.buildNumber)
               .append(strings[0x11a ^ 0x4e ^ (593 - 231 ^ 0x33)])
               .append(GameMidlet.platformName)
               .append(strings[(0xff ^ 0x1f8) - (278 - 67 ^ 0x2a)])
               .append(GameMidlet.deviceInfo)
               .toString()
         );
      } else if (!name.equals("")) {
         // An empty name does nothing. With a name but no password, the selection moves to row 1
         // and the password command becomes the center command, so no login is tried.
         if (password.equals("")) {
            this.selected = 0x345 ^ 0x344;
            this.nameField.focused = 276 - 276 != 0;
            this.passwordField.focused = (0x1d1 ^ 0x1d0) != 0;
            this.centerCommand = this.passwordField.command;
         } else {
            (new Thread(new LoginThread(this, name, password))).start();
            // The LoginThread started just above does the login on its own thread, so this method
            // returns while the waiting indicator shows.
            Game3.showWaiting(strings[(460 - 204 ^ 0xba) - (822 - 491 ^ 0xe0)], 379 - 378 != 0);
         }
      }
   }

   /**
    * Checks in order: an empty trimmed name gives a message. An empty password opens a dialog
    * whose single item uses EmptyNameListener. Otherwise a confirmation dialog naming the user
    * offers SubmitListener and FailureListener items.
    */
   public final void onRegister() {
      String name = this.nameField.getText().toLowerCase().trim();
      String password = this.passwordField.getText();
      if (name.equals("")) {
         Game3.showMessage(strings[(0x277 ^ 0x2eb) - (119 - 85 ^ 0xae)]);
      } else if (password.equals("")) {
         Game3.dialog
            .show(
               strings[(0x2c ^ 0x33d) - (0x20f ^ 0x321) ^ (515 - 237 ^ 0xe4)],
               null,
               new MenuItem(
                  strings[(923 - 121 ^ 0x17b) - (0x327 ^ 0x3bb) ^ 452 - 21], new EmptyNameListener(this)
               ),
               null
            );
         Game3.activeDialog = Game3.dialog;
      } else {
         // The dialog is made non-modal only on this path; the empty-password path leaves modal as
         // it was.
         Game3.dialog.modal = (0xe1 ^ 0xe1) != 0;
         Game3.dialog
            .show(
               new StringBuffer(strings[1684 - 996 - (0x99 ^ 0x60) ^ (0x184 ^ 0x20)])
                  .append(name)
                  .append(strings[(638 - 29 ^ 0x17) - (0x2d3 ^ 0x3cf) ^ 501 - 167])
                  .toString(),
               new MenuItem(strings[(742 - 241 ^ 0x127) - (0xa ^ 0xb7)], new SubmitListener(this)),
               null,
               new MenuItem(strings[(991 - 408 ^ 0xa6) - (0x227 ^ 0xec)], new FailureListener(this))
            );
         Game3.activeDialog = Game3.dialog;
      }
   }

   /**
    * Starts a connection through Game3.connect only when Connection2 reports none, and sends the
    * login immediately in both cases. The name is lowercased but not trimmed here.
    */
   public final void onOfflineLogin() {
      if (!Connection2.getInstance().connected) {
         Game3.showWaiting(strings[(1227 - 492 ^ 0x1a9) - (1068 - 570) ^ 822 - 427], (361 - 118 ^ 0xf2) != 0);
         Game3.connect();
      } else {
         Game3.showWaiting(strings[750 - 29 ^ 0xd0 ^ 970 - 436], (0x180 ^ 0x181) != 0);
      }

      NetworkSender.getInstance().sendLogin(this.nameField.getText().toLowerCase(), this.passwordField.getText());
   }

   /**
    * Only the focused field sees the key, and a key it handles returns true. Any other key falls
    * through to the base screen, as does every key on row 2, where neither field is focused.
    */
   public final boolean isKeyHandled(int key) {
      if (this.nameField.focused) {
         boolean handled;
         if (handled = this.nameField.handleKey(key)) {
            return (125 - 10 ^ 0x72) != 0;
         }
      } else {
         boolean handled;
         if (this.passwordField.focused && (handled = this.passwordField.handleKey(key))) {
            return 173 - 172 != 0;
         }
      }

      return super.isKeyHandled(key);
   }

   /**
    * Draws back to front. The logo is centered 70 above the screen center, since anchor 3 is
    * HCENTER | VCENTER. Then comes a 140 by 100 panel whose top-left corner is 70 left of and 35
    * above the center.
    */
   public final void paint(Graphics graphics) {
      GameScene2.prepare();
      GameScene2.paint(graphics);
      Game3.paintBackground(graphics);
      Overlay.paint(graphics);
      graphics.drawImage(Game3.logoImage, Game3.screenCenterX, Game3.screenCenterY - (180 - 123 ^ 0x7f), 780 - 290 ^ 0x1e9);
      Resources.drawPanel(graphics, Game3.screenCenterX - (0x13 ^ 0x55), Game3.screenCenterY - (0xd8 ^ 0xea) + (0x6f ^ 0x60), 0x370 ^ 0x3fc, 0x3e4 ^ 0x380);
      // Labels in bitmap font 0 sit at originX + 5, at 26 above the center and 10 below it, just
      // over their fields at -13 and +23.
      TextRenderer.bitmapFonts[0xe7 ^ 0xe7]
         .drawString(graphics, strings[1098 - 365 ^ (0x1ef ^ 0x32a)], this.originX + (0x308 ^ 0x30d), Game3.screenCenterY - (0x2ce ^ 0x2d4), 334 - 334);
      TextRenderer.bitmapFonts[0x22c ^ 0x22c]
         .drawString(graphics, strings[(910 - 257 ^ 0xb7) - (1545 - 1000)], this.originX + (0x354 ^ 0x351), Game3.screenCenterY + (830 - 820), 560 - 362 ^ 0xc6);
      this.nameField.paint(graphics);
      // The clip is reset to the whole screen after each editor paints, so nothing drawn later is
      // limited by a clip left behind.
      graphics.setClip(0x340 ^ 0x340, 0x1b1 ^ 0x1b1, Game3.screenWidth, Game3.screenHeight);
      this.passwordField.paint(graphics);
      graphics.setClip(0x141 ^ 0x141, 0x2e9 ^ 0x2e9, Game3.screenWidth, Game3.screenHeight);
      // Frame 1 is drawn when row 2 is selected and frame 0 otherwise, at originX + 12 and 54
      // below the center.
      Resources.icons
         .drawFrame(
            this.selected == (0x339 ^ 0x33b) ? 664 - 272 ^ 0x189 : 713 - 713,
            this.originX + (314 - 104 ^ 0xde),
            Game3.screenCenterY + (0x20c ^ 0x23a),
            0xc8 ^ 0xc8,
            0x271 ^ 0x272,
            graphics
         );
      // Frame 2 is drawn over the same spot when rememberMe is on.
      if (this.rememberMe) {
         Resources.icons.drawFrame(0x3d2 ^ 0x3d0, this.originX + (190 - 178), Game3.screenCenterY + (0x196 ^ 0x1a0), 84 - 84, 735 - 325 ^ 0x199, graphics);
      }

      TextRenderer.bitmapFonts[492 - 490 ^ 2]
         .drawString(
            graphics,
            strings[381 - 290 ^ 0x1ad ^ (719 - 475 ^ 0x118)],
            this.originX + (0x24b ^ 0x25c),
            Game3.screenCenterY + (316 - 311 ^ 0x2a),
            474 - 131 ^ 0x157
         );
      // The status line uses the medium font: a prefix plus statusText, 70 below the center.
      TextRenderer.mediumFont
         .drawString(
            graphics,
            new StringBuffer(strings[(674 - 50 ^ 0x6a) - (398 - 241 ^ 0x74) ^ (466 - 390 ^ 0x166)]).append(statusText).toString(),
            this.originX + (0x3af ^ 0x3aa),
            Game3.screenCenterY + (634 - 461 ^ 0xeb),
            496 - 49 ^ 0x1bf
         );
      // Base-screen drawing comes last, so it sits above everything drawn here.
      this.superPaint(graphics);
   }

   public final void onShow() {
      super.onShow();
      // Recomputes originX and the field positions from the current Game3.screenCenterX/Y each
      // time the screen is shown.
      this.layoutButtons();
   }

   public final void onExit() {
      this.nameField.update();
      this.passwordField.update();
      // On the call that brings the timer to 20, the player is placed once at x 2, 40 pixels above
      // the bottom edge.
      if (this.introTimer < (774 - 493 ^ 0x10d)) {
         this.introTimer++;
         if (this.introTimer == (572 - 500 ^ 0x5c)) {
            Game3.scene.player.x = 979 - 977;
            Game3.scene.player.y = Game3.screenHeight - (649 - 176 ^ 0x1f1);
         }
      }

      // While key slot 2 is held, orbitTimer counts 0..51 and wraps to 0 at 52.
      if (Game3.keyHeld[490 - 488]) {
         this.orbitTimer++;
         if (this.orbitTimer >= (0x34 ^ 0)) {
            this.orbitTimer = 0x12b ^ 0x12b;
         }
      }

      int changed = 789 - 318 ^ 0x1d7;
      // Key 2 moves the selection back and key 8 moves it forward, with wrapping: going back from
      // 0 gives 2 and going forward from 2 gives 0. Key 2 wins if both are pressed.
      if (Game3.isKeyPressed(598 - 596)) {
         this.selected -= 1 ^ 0;
         if (this.selected < 0) {
            this.selected = 0x312 ^ 0x310;
         }
         changed = 198 - 197;
      } else if (Game3.isKeyPressed(606 - 339 ^ 0x103)) {
         this.selected += 444 - 4 ^ 0x1b9;
         if (this.selected > 272 - 270) {
            this.selected = 492 - 492;
         }
         changed = 102 - 101;
      }

      // Focus, menu and center command change only on a call where the selection moved. Row 2
      // clears both focuses and the center command and shows loginMenu.
      if (changed != 0) {
         if (this.selected == (0x90 ^ 0x91)) {
            this.nameField.focused = 301 - 301 != 0;
            this.passwordField.focused = 48 - 47 != 0;
            this.currentMenu = this.registerMenu;
         } else if (this.selected == 0) {
            this.nameField.focused = (0x2b3 ^ 0x2b2) != 0;
            this.passwordField.focused = (508 - 459 ^ 0x31) != 0;
            this.currentMenu = this.registerMenu;
         } else {
            this.nameField.focused = 501 - 501 != 0;
            this.passwordField.focused = 158 - 158 != 0;
            this.centerCommand = null;
            this.currentMenu = this.loginMenu;
         }
      }

      // Runs on every call, so the center command follows focus even when something else changed
      // it, such as onOnlineLogin.
      if (this.nameField.focused) {
         this.centerCommand = this.nameField.command;
      } else if (this.passwordField.focused) {
         this.centerCommand = this.passwordField.command;
      }

      this.updateOrbit();
      super.onExit();
   }

   /**
    * The product is shifted right by 10, which divides it by 1024. The sum with the 160,160 center
    * becomes the scene offset. For a MathUtil cosine of 1024, the x term is 1024 * 128 >> 10 =
    * 128, so offsetX is 288.
    */
   public final void updateOrbit() {
      this.orbitAngle += 0xa6 ^ 0xa7;
      if (this.orbitAngle > (0xa0 ^ 0x1c8)) {
         this.orbitAngle = 806 - 426 ^ 0x17c;
      }

      this.centerX = MathUtil.cos(this.orbitAngle) * this.orbitRadius >> (610 - 222 ^ 0x18e);
      this.centerY = MathUtil.sin(this.orbitAngle) * this.orbitRadius >> (410 - 83 ^ 0x14d);
      BaseGame.offsetX = this.centerX + this.orbitOffsetX;
      BaseGame.offsetY = this.centerY + this.orbitOffsetY;
      Game3.scene.updateView();
   }

   /**
    * With rememberMe off only the boolean is stored, so the next load leaves both fields empty. An
    * exception is printed and the record is not saved.
    */
   public final void saveState() {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(byteStream);

      try {
         output.writeBoolean(this.rememberMe);
         if (this.rememberMe) {
            output.writeUTF(this.nameField.getText());
            output.writeUTF(this.passwordField.getText());
         }

         RecordStorage.save(strings[(0x87 ^ 0x2d7) - (1050 - 459)], byteStream.toByteArray());
         output.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Changing this flag affects the next saveState and the next paint.
    */
   public static boolean isRememberMe(Context screen) {
      return screen.rememberMe;
   }

   public static void setRememberMe(Context screen, boolean rememberMe) {
      screen.rememberMe = rememberMe;
   }

   /**
    * Maps 1..5 to themselves and every other value to 0; for example, 4 gives 4 and 6 or -1 gives
    * 0.
    */
   private static int normalizeIndex(int index) {
      int result;
      switch (index) {
         case 1:
            result = 0x1b5 ^ 0x1b4;
            break;
         case 2:
            result = 0x3a6 ^ 0x3a4;
            break;
         case 3:
            result = 713 - 710;
            break;
         case 4:
            result = 513 - 282 ^ 0xe3;
            break;
         case 5:
            result = 147 - 29 ^ 0x73;
            break;
         default:
            result = 0x12f ^ 0x12f;
      }

      return result;
   }

   // Decodes the XOR-packed table and splits it into length-prefixed strings.
   private static void fillStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      for(int index = 673 - 673; index < chars.length; index++) {
         int mask;
         // Each char is XORed with the key combined with one of seven masks chosen by position
         // modulo 7, so position 9 uses the mask for case 2.
         switch(index % (0xbb ^ 0xbc)) {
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
               mask = 56401 - 703;
               break;
            case 4:
               mask = 27104 - 88;
               break;
            case 5:
               mask = 0x105 ^ 0xcce2;
               break;
            default:
               mask = 37324 - 211;
         }

         chars[index] ^= key ^ mask;
      }

      // The decoded chars are read as records: one char giving a length, then that many chars,
      // each record stored as one interned string in the next slot. Decoded {3,'a','b','c',1,'x'}
      // with offset 0 stores "abc" in slot 0 and "x" in slot 1.
      int slot = offset;
      for(int position = 659 - 659; position < chars.length;) {
         char length = chars[position];
         position++;
         target[slot] = new String(chars, position, length).intern();
         position += length;
         slot++;
      }
   }

   public static void clears() {
   }

   private void superPaint(Graphics graphics) {
      super.paint(graphics);
   }
}
