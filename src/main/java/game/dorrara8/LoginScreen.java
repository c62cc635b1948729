/*
 * Runs a login screen with a name editor, a password editor and a "remember" checkbox, navigated
 * as three focus positions. The constructor restores saved credentials from a record (a boolean,
 * then two UTF strings only when it is true), and saveState writes the same layout back. onHide
 * acts as the per-frame tick: it updates the editors, moves focus with keys 2 and 8, and swings
 * the background camera around a circle. Login hands the credentials to a SessionStarter thread,
 * while submitCredentials sends them over the network. All visible text comes from the strings
 * table, which the static initializer fills before any instance exists.
 */
package game.dorrara8;

import j.Static;
import j.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public final class LoginScreen extends BaseScreen {
    public TextEditor nameField;
    public TextEditor passwordField;
    /**
     * Focus position: 0 is the name field, 1 the password field and 2 the remember checkbox; key
     * navigation wraps from 2 to 0 and from 0 to 2.
     */
    public int focusIndex;
    
    private int baseX;
    private int screenWidth;
    /**
     * Decides both whether saveState writes the credentials and whether the checkbox is drawn
     * ticked.
     */
    private boolean rememberLogin;
    private LabeledItem toggleItem;
    private LabeledItem mainItem;
    public static String hostName;
    /**
     * orbitX, orbitY and the centre, radius and angle fields below drive the circular camera path
     * computed in updateOrbit.
     */
    private int orbitX;
    private int orbitY;
    private int centerX;
    private int centerY;
    private int radius;
    private int angle;
    private int cursorTimer;
    /**
     * Counts frames up to 20 and then stops, so the progress bar move in onHide happens once.
     */
    private int introTimer;
    private static String[] strings;

    /**
     * Centres a 110-pixel column: with screenCenterX at 120, baseX is 120 - 55 = 65. The name
     * field sits 13 pixels above centre and the password field 23 below it, 36 pixels apart.
     */
    public final void layout() {
        this.screenWidth = 110;
        this.baseX = Game3.screenCenterX - this.screenWidth / 2;
        this.nameField.width = this.screenWidth;
        this.nameField.y = Game3.screenCenterY - 13;
        this.passwordField.y = Game3.screenCenterY + 23;
        this.passwordField.width = this.screenWidth;
        this.nameField.x = this.baseX;
        this.passwordField.x = this.baseX;
    }

    public LoginScreen() {
        centerX = 160;
        centerY = 160;
        radius = 128;
        angle = 0;
        cursorTimer = 0;
        introTimer = 0;
        
        this.nameField = new TextEditor();
        this.nameField.height = BaseScreen.lineHeight + 2;
        this.nameField.focused = true;
        this.nameField.setInputMode(3);
        this.nameField.setText("");

        this.passwordField = new TextEditor();
        this.passwordField.height = BaseScreen.lineHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);
        this.passwordField.setText("");

        // The record holds a boolean and, only when it is true, the saved name and password as UTF
        // strings.
        byte[] loginData = SaveManager.readRecord(strings[1]);
        if (loginData != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(loginData);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.rememberLogin = dis.readBoolean();
                if (this.rememberLogin) {
                    this.nameField.setText(dis.readUTF());
                    this.nameField.refresh();
                    this.passwordField.setText(dis.readUTF());
                    this.passwordField.refresh();
                }
                dis.close();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        // Runs after both editors exist, because it writes their positions and widths.
        this.layout();

        // Wide canvases (over 200 pixels) get one label and narrow ones get a shorter alternative;
        // the same rule picks the right item's label.
        this.mainItem = new LabeledItem(Game3.canvasWidth > 200 ? strings[2] : strings[3], new CallbackCommand(this));
        this.middleItem = this.mainItem;
        
        this.toggleItem = new LabeledItem(strings[4], new ToggleSettingAction(this));
        LabeledItem rightItem = new LabeledItem(Game3.canvasWidth > 200 ? strings[5] : strings[6], new ForwardAction(this));
        
        if (Game3.onlineEnabled) {
            // A stored value of 1 forces offline mode before the left menu is built.
            int lastSessionMode = SaveManager.readByte(strings[7]);
            if (lastSessionMode == 1) {
                Game3.offlineMode = true;
            }
            this.leftItem = new LabeledItem(strings[8], new MenuBuildAction(this, rightItem));
        } else {
            this.leftItem = new LabeledItem(strings[8], new OpenMenuAction3(this, rightItem));
        }
        
        // Key input goes to the name editor first, matching its initial focus.
        this.selectedItem = this.nameField.keyHandler;
        String savedHost = SaveManager.readString(strings[9]);
        // A saved host replaces the default from the string table only when one was stored.
        hostName = savedHost == null ? hostName : savedHost;
    }

    /**
     * The id is lowercased and trimmed, but the password is used as typed. One special id shows
     * version details instead of logging in. An empty id does nothing, and an empty password only
     * moves focus to the password field.
     */
    public final void attemptLogin() {
        String id = this.nameField.getText().toLowerCase().trim();
        String password = this.passwordField.getText();
        boolean showVersion = id.equals(strings[10]);

        if (showVersion) {
            Game3.showMessage(strings[11] + GameMidlet.appVersion + strings[12] + GameMidlet.appName + strings[13] + GameMidlet.vendor + strings[14] + GameMidlet.mode);
        } else if (!id.equals("")) {
            if (password.equals("")) {
                this.focusIndex = 1;
                this.nameField.focused = false;
                this.passwordField.focused = true;
                this.selectedItem = this.passwordField.keyHandler;
            } else {
                // The session runs on its own thread so the UI keeps painting while the status
                // message is shown.
                Thread worker = new Thread(new SessionStarter(this, id, password));
                worker.start();
                Game3.showStatus(strings[15], true);
            }
        }
    }

    /**
     * With an empty id it shows a message. With an empty password it opens a one-button dialog.
     * Otherwise it opens a two-button dialog whose text includes the id.
     */
    public final void attemptRegister() {
        String id = this.nameField.getText().toLowerCase().trim();
        String password = this.passwordField.getText();
        if (id.equals("")) {
            Game3.showMessage(strings[16]);
        } else if (password.equals("")) {
            Game3.dialogScreen.initWithText(strings[17], null, new LabeledItem(strings[18], new SceneSetup(this)), null);
            Game3.activeScreen = Game3.dialogScreen;
        } else {
            Game3.dialogScreen.showArrow = false;
            Game3.dialogScreen.initWithText(strings[19] + id + strings[20], new LabeledItem(strings[21], new StepAction(this)), null, new LabeledItem(strings[22], new ResetAction12(this)));
            Game3.activeScreen = Game3.dialogScreen;
        }
    }

    public final void submitCredentials() {
        // When not connected, Game3.reset runs before the credentials are sent. When connected,
        // only a different status text is shown.
        if (!NetworkClient.getInstance().connected) {
            Game3.showStatus(strings[15], true);
            Game3.reset();
        } else {
            Game3.showStatus(strings[23], true);
        }
        PacketSender pkt = PacketSender.getInstance();
        // The name is lowercased here but not trimmed.
        pkt.sendClientInfoPair(this.nameField.getText().toLowerCase(), this.passwordField.getText());
    }

    /**
     * Whichever editor has focus sees the key first, and a consumed key stops there. At focus
     * position 2 neither editor is focused, so every key falls through to the base screen.
     */
    public final boolean canSkip(int key) {
        boolean consumed = false;
        if (this.nameField.focused) {
            consumed = this.nameField.keyPressed(key);
            if (consumed) {
                return true;
            }
        } else if (this.passwordField.focused && (consumed = this.passwordField.keyPressed(key))) {
            return true;
        }
        return super.canSkip(key);
    }

    /**
     * Paints back to front: the world, the game overlay, the banner, the backdrop and panel, the
     * labels, then the fields.
     */
    public final void paintSoftKeys(Graphics target) {
        ScrollMenuScene.getInstance();
        ScrollMenuScene.renderWorld(target);
        Game3.paint(target);
        PixelBanner.drawBanner(target);
        target.drawImage(Game3.backdrop, Game3.screenCenterX, Game3.screenCenterY - 70, 3);
        GameAssets.drawPanel(target, (Game3.screenCenterX - 70), (Game3.screenCenterY - 50 + 15), 140, 100);
        BitmapFont.glyphFonts[0].drawString(target, strings[24], (this.baseX + 5), (Game3.screenCenterY - 26), 0);
        BitmapFont.glyphFonts[0].drawString(target, strings[25], (this.baseX + 5), (Game3.screenCenterY + 10), 0);
        this.nameField.paint(target);
        // Restores the full-canvas clip after each field, so later drawing is not limited by any
        // clip the field left behind.
        target.setClip(0, 0, Game3.canvasWidth, Game3.canvasHeight);
        this.passwordField.paint(target);
        target.setClip(0, 0, Game3.canvasWidth, Game3.canvasHeight);
        // Checkbox frame 1 shows when the checkbox has focus and frame 0 otherwise; frame 2 is
        // drawn over it when remember is on.
        GameAssets.greenHealthBar.drawBar(this.focusIndex == 2 ? 1 : 0 , (this.baseX + 12), Game3.screenCenterY + 54, 0, 3, target);
        if (this.rememberLogin) {
            GameAssets.greenHealthBar.drawBar(2, (this.baseX + 12), Game3.screenCenterY + 54, 0, 3, target);
        }
        BitmapFont.glyphFonts[0].drawString(target, strings[26], (this.baseX + 23), (Game3.screenCenterY + 47), 0);
        BitmapFont.fontMedium.drawString(target, strings[27] + hostName, (this.baseX + 5), (Game3.screenCenterY + 70), 0);
        super.paintSoftKeys(target);
    }

    public final void onEnter() {
        super.onEnter();
        this.layout();
    }

    /**
     * Per-frame update that keeps the editors, focus, soft keys and camera in step.
     */
    public final void onHide() {
        this.nameField.update();
        this.passwordField.update();      

        if (this.introTimer < 20) {
            ++this.introTimer;
            // On the twentieth frame only, the progress bar moves to x = 2 and 40 pixels above the
            // bottom edge.
            if (this.introTimer == 20) {
                Game3.display.progressBar.barX = 2;
                Game3.display.progressBar.barY = Game3.canvasHeight - 40;
            }
        }

        if (Game3.keys[2]) {
            // While key 2 is held this counts 0 to 51 and then wraps to 0.
            ++this.cursorTimer;
            if (this.cursorTimer >= 52) {
                this.cursorTimer = 0;
            }
        }

        boolean isKeyConsumed = false;
        // Key 2 moves focus up and key 8 moves it down, wrapping at both ends; for example, going
        // up from 0 gives 2.
        if (Game3.keyDown(2)) {
            --this.focusIndex;
            if (this.focusIndex < 0) {
                this.focusIndex = 2;
            }
            isKeyConsumed = true;
        } else if (Game3.keyDown(8)) {
            ++this.focusIndex;
            if (this.focusIndex > 2) {
                this.focusIndex = 0;
            }
            isKeyConsumed = true;
        }

        // Only a focus change rewrites the focus flags and the centre soft key. The checkbox
        // position swaps the centre item to the toggle and clears the key target.
        if (isKeyConsumed) {
            if (this.focusIndex == 1) {
                this.nameField.focused = false;
                this.passwordField.focused = true;
                this.middleItem = this.mainItem;
            } else if (this.focusIndex == 0) {
                this.nameField.focused = true;
                this.passwordField.focused = false;
                this.middleItem = this.mainItem;
            } else {
                this.nameField.focused = false;
                this.passwordField.focused = false;
                this.selectedItem = null;
                this.middleItem = this.toggleItem;
            }
        }

        // Re-selects the focused editor's key handler every frame, so the key target follows focus
        // even when focus was set elsewhere, as in attemptLogin.
        if (this.nameField.focused) {
            this.selectedItem = this.nameField.keyHandler;
        } else if (this.passwordField.focused) {
            this.selectedItem = this.passwordField.keyHandler;
        }

        this.updateOrbit();
        super.onHide();
    }

    public final void updateOrbit() {
        // The angle runs from 0 to 360 one step per frame; it reaches 361 only for the moment
        // before it resets to 0.
        ++this.angle;
        if (this.angle > 360) {
            this.angle = 0;
        }
        // The shift by 10 divides by 1024, so a trig value of 1024 with radius 128 gives an offset
        // of 128. The camera therefore circles (160, 160).
        this.orbitX = MathUtils.cos(this.angle) * this.radius >> 10;
        this.orbitY = MathUtils.sin(this.angle) * this.radius >> 10;
        GameScreen2.cameraX = this.orbitX + this.centerX;
        GameScreen2.cameraY2 = this.orbitY + this.centerY;
        Game3.display.refresh();
    }

    /**
     * Writes the same layout the constructor reads. When remember is off, only the boolean is
     * stored, which erases any saved name and password.
     */
    public final void saveState() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeBoolean(this.rememberLogin);
            if (this.rememberLogin) {
                dos.writeUTF(this.nameField.getText());
                dos.writeUTF(this.passwordField.getText());
            }
            SaveManager.writeRecord(strings[1] , baos.toByteArray());
            dos.close();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Static accessors for rememberLogin that take the screen explicitly.
     */
    public static boolean isRemembered(LoginScreen instance) {
        return instance.rememberLogin;
    }

    public static void setRemembered(LoginScreen instance, boolean value) {
        instance.rememberLogin = value;
    }

    // Decodes a table of length-prefixed strings into table, starting at offset.
    private static void decodeStrings(String input, int seed, String[] table, int offset) {
        char[] charArray = input.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int mask;
            // The mask cycles with period 7 over character positions, and each mask is combined
            // with the seed.
            switch (i % 7) {
                case 0: {
                    mask = 0x8D8F ^ (0x2D4);
                    break;
                }
                case 1: {
                    mask = ((20127 - 341) ^ (0x154));
                    break;
                }
                case 2: {
                    mask = ((981 - 166) ^ (0x17F));
                    break;
                }
                case 3: {
                    mask = (56401 - 703);
                    break;
                }
                case 4: {
                    mask = (27104 - 88);
                    break;
                }
                case 5: {
                    mask = ((0x105) ^ (0xCCE2));
                    break;
                }
                default: {
                    mask = (37324 - 211);
                    break;
                }
            }
            // XOR with the same value at the same position undoes itself, so encoding and decoding
            // are the same step.
            charArray[i] ^= seed ^ mask;
        }
        int idx = 0;
        int currentLength = offset;
        while (idx < charArray.length) {
            // After unmasking, each entry is one length character followed by that many
            // characters; a length running past the end makes the String constructor throw.
            char len = charArray[idx];
            ++idx;
            String fieldIndex = new String(charArray, idx, len).intern();
            table[currentLength] = fieldIndex;
            idx += len;
            // Entries fill consecutive table slots starting at offset.
            ++currentLength;
        }
    }

    

    static {
        Static.regClass(13);
        // Must run before any constructor, because the constructor reads entries 1 to 9 of the
        // table.
        cinitclone();
    }

    public static void cinitclone() {
        // Holds 28 entries, indexed directly throughout the class.
        strings = new String[28];
        decodeStrings("", 12549, strings, 0);
        "".toCharArray()[1] ^= 18040;
        // The default host comes from entry 0; the constructor may later replace it with a saved
        // value.
        LoginScreen.hostName = strings[0];
    }
    public static void clears() {}
}
