/*
 * Runs the login screen: two text dialogs for name and password, plus a third cursor stop for a
 * remember-me checkbox. The constructor restores saved credentials from the record store and
 * builds the buttons. onHide acts as the per-frame update: it ticks the fields, moves the cursor,
 * swaps focus and menu, and circles the world camera. paint draws that world behind the form.
 * onLogin and onRegister check the typed name and password, then move focus, open the shared
 * message box, or start a LoadingTask thread. saveState writes the same record layout the
 * constructor reads.
 */
package game.dorrara2;

import c.Static;
import c.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

final public class LoginScreen extends BaseScreen {
    public Dialog nameField;
    public Dialog passwordField;
    /**
     * Position in the form: 0 is the name field, 1 the password field, 2 the checkbox; onHide
     * wraps it within 0..2.
     */
    public int cursor;
    private int fieldX;
    /**
     * Set to 110 in onShow and used as the width of both fields, not as a height.
     */
    private int fieldHeight;
    /**
     * Decides whether saveState stores the name and password, and is drawn as the checkbox tick.
     */
    private boolean rememberMe;
    private Element secondaryButton;
    private Element primaryButton;
    /**
     * Drawn after a prefix at the bottom of the form; the constructor replaces it with a stored
     * string when one exists.
     */
    public static String lastName;
    private int orbitX;
    private int orbitY;
    private int centerX;
    private int centerY;
    private int orbitRadius;
    /**
     * Degrees, advanced by one per updateOrbit call and reset after passing 360.
     */
    private int orbitAngle;
    /**
     * Counts 0..51 while key index 2 is held, wrapping back to 0 at 52.
     */
    private int animTick;
    /**
     * Counts frames up to 20; the chat panel is moved only on the frame it reaches 20.
     */
    private int introTimer;
    private static String[] strings20;

    static {
        Static.regClass(13);
        cinitclone();
    }

    public static void cinitclone() {
        strings20 = new String[28];
        decodeStrings("", 12549, strings20, 0);
        "".toCharArray()[1] ^= 18040;
        int i = 15214 - 352 << (0x14d ^ 0x15d) | 566 - 290 ^ 0xb4;
        LoginScreen.lastName = strings20[0];
    }

    /**
     * Centres both 110-wide fields horizontally. For example, with centerX 120, fieldX = 120 - 55
     * = 65. The name field sits 13 above centre and the password field 23 below, matching the
     * label rows in paint. It is rerun from onEnter so the layout follows the current screen
     * centre.
     */
    public final void onShow() {
        this.fieldHeight = 110;
        this.fieldX = Game3.centerX - this.fieldHeight / 2;
        this.nameField.width = this.fieldHeight;
        this.nameField.posY = Game3.centerY - 13;
        this.passwordField.posY = Game3.centerY + 23;
        this.passwordField.width = this.fieldHeight;
        this.nameField.posX = this.fieldX;
        this.passwordField.posX = this.fieldX;
    }

    public LoginScreen() {
        super();
        this.centerX = 160;
        this.centerY = 160;
        this.orbitRadius = 128;
        this.orbitAngle = 0;
        this.animTick = 0;
        this.introTimer = 0;
        this.nameField = new Dialog();
        this.nameField.height = BaseScreen.menuHeight + 2;
        this.nameField.active = true;
        this.nameField.setInputMode(3);
        this.nameField.setText("");
        this.passwordField = new Dialog();
        this.passwordField.height = BaseScreen.menuHeight + 2;
        // Only the name field starts active, which matches cursor 0.
        this.passwordField.active = false;
        this.passwordField.setInputMode(2);
        this.passwordField.setText("");
        byte[] bs;
        // The record holds a boolean, then two UTF strings only when that boolean is true; the
        // read order must match saveState.
        if ((bs = RecordStoreUtil.loadRecord(strings20[1])) != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bs);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                this.rememberMe = dataInputStream.readBoolean();
                if (this.rememberMe) {
                    this.nameField.setText(dataInputStream.readUTF());
                    this.nameField.refreshText();
                    this.passwordField.setText(dataInputStream.readUTF());
                    this.passwordField.refreshText();
                }
                dataInputStream.close();
            } catch (Exception exception) {
                // A failed read is only logged, so the fields keep any text set before the
                // failure.
                exception.printStackTrace();
            }
        }
        // Layout runs after the text is restored.
        this.onShow();
        // Screens wider than 200 pixels get a different label. This button is the menu for cursors
        // 0 and 1; secondaryButton is used for cursor 2.
        this.primaryButton = new Element(Game3.screenWidth > 200 ? strings20[2] : strings20[3], new RefreshTask2(this));
        this.currentMenu = this.primaryButton;
        this.secondaryButton = new Element(strings20[4], new ToggleAction(this));
        Element element = new Element(Game3.screenWidth > 200 ? strings20[5] : strings20[6], new FrameFlushAction(this));
        // A saved login selects ShowMenuAction instead of ShowMenuAction2; a stored byte of
        // exactly 1 also turns on auto-login.
        if (Game3.hasSavedLogin) {
            int n;
            if ((n = RecordStoreUtil.loadByte(strings20[7])) == 1) {
                Game3.autoLogin = true;
            }
            this.tertiaryButton = new Element(strings20[8], new ShowMenuAction(this, element));
        } else {
            this.tertiaryButton = new Element(strings20[8], new ShowMenuAction2(this, element));
        }
        this.focusedElement = this.nameField.label;
        String string;
        // The static name changes only when the record store returns a value.
        LoginScreen.lastName = (string = RecordStoreUtil.loadString(strings20[9])) == null ? LoginScreen.lastName : string;
    }

    /**
     * The name is lowercased and trimmed, but the password is used as typed. One reserved name
     * shows build information and stops there. An empty name does nothing. An empty password moves
     * focus to the password field, as cursor 1 would. Otherwise LoadingTask runs on a new thread
     * so the UI keeps painting, and the menu label is set right away.
     */
    public final void onLogin() {
        String string = this.nameField.getText().toLowerCase().trim();
        String string2 = this.passwordField.getText();
        if (string.equals(strings20[10])) {
            Game3.showMessage(new StringBuffer(strings20[11]).append(GameMidlet.version).append(strings20[12]).append(GameMidlet.build).append(strings20[13]).append(GameMidlet.platform).append(strings20[14]).append(GameMidlet.device).toString());
            return;
        }
        if (string.equals("")) {
            return;
        }
        if (string2.equals("")) {
            this.cursor = 1;
            this.nameField.active = false;
            this.passwordField.active = true;
            this.focusedElement = this.passwordField.label;
            return;
        }
        new Thread(new LoadingTask(this, string, string2)).start();
        Game3.setMenu(strings20[15], true);
    }

    /**
     * An empty name shows a message. An empty password opens the message box with a single button.
     * Otherwise the box asks for confirmation, quoting the name, with two choices.
     */
    public final void onRegister() {
        String string = this.nameField.getText().toLowerCase().trim();
        String string2 = this.passwordField.getText();
        if (string.equals("")) {
            Game3.showMessage(strings20[16]);
            return;
        }
        if (string2.equals("")) {
            // The panel is initialised before it becomes the current panel, so it never shows
            // stale text.
            Game3.messageBox.initFromText(strings20[17], null, new Element(strings20[18], new GameSetup(this)), null);
            PanelBase panelBase = Game3.messageBox;
            Game3.currentPanel = panelBase;
            return;
        }
        Game3.messageBox.showArrow = false;
        Game3.messageBox.initFromText(new StringBuffer(strings20[19]).append(string).append(strings20[20]).toString(), new Element(strings20[21], new ScreenStepTask(this)), null, new Element(strings20[22], new IdleTask2(this)));
        Game3.currentPanel = Game3.messageBox;
    }

    /**
     * When the socket is not connected, the session is reset before the credentials are sent. The
     * name is lowercased here as well.
     */
    public final void connect() {
        if (!SocketClient.getInstance().connected) {
            Game3.setMenu(strings20[15], true);
            Game3.resetSession();
        } else {
            Game3.setMenu(strings20[23], true);
        }
        PacketSender.getInstance().sendTwoStringsPrint(this.nameField.getText().toLowerCase(), this.passwordField.getText());
    }

    /**
     * Keys go first to whichever field is active, and the method returns true if that field
     * consumes them. At cursor 2 neither field is active, so every key goes to the base class.
     */
    @Override
    public final boolean handleKey(int n) {
        boolean bl;
        if (this.nameField.active) {
            if ((bl = this.nameField.handleKey(n))) {
                return true;
            }
        } else if (this.passwordField.active && (bl = this.passwordField.handleKey(n))) {
            return true;
        }
        return super.handleKey(n);
    }

    @Override
    public final void paint(Graphics graphics) {
        ScrollableListScreen.getInstance();
        ScrollableListScreen.renderWorld(graphics);
        Game3.paint(graphics);
        GlyphRenderer.render(graphics);
        // Drawing order matters: world, game overlay, glyphs, logo, then the 140x100 tile panel,
        // so each layer covers the one before.
        graphics.drawImage(Game3.backgroundImage, Game3.centerX, Game3.centerY - 70, 3);
        Resources.drawClippedTiles(graphics, Game3.centerX - 70, Game3.centerY - 50 + 15, 140, 100);
        BitmapFont.fontTable[0].drawString(graphics, strings20[24], this.fieldX + 5, Game3.centerY - 26, 0);
        BitmapFont.fontTable[0].drawString(graphics, strings20[25], this.fieldX + 5, Game3.centerY + 10, 0);
        this.nameField.draw(graphics);
        // Restores a full-screen clip after each field draws, so later drawing is not cut to a
        // field's area.
        graphics.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        this.passwordField.draw(graphics);
        graphics.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        // The checkbox uses frame 1 when the cursor is on it and frame 0 otherwise. Frame 2, the
        // tick, is drawn over it only when rememberMe is set.
        Resources.highlightRegion.draw(this.cursor == 2 ? 1 : 0, this.fieldX + 12, Game3.centerY + 54, 0, 3, graphics);
        if (this.rememberMe) {
            Resources.highlightRegion.draw(2, this.fieldX + 12, Game3.centerY + 54, 0, 3, graphics);
        }
        BitmapFont.fontTable[0].drawString(graphics, strings20[26], this.fieldX + 23, Game3.centerY + 47, 0);
        BitmapFont.fontSmall.drawString(graphics, new StringBuffer(strings20[27]).append(LoginScreen.lastName).toString(), this.fieldX + 5, Game3.centerY + 70, 0);
        // The base screen paints last, on top of the form.
        this.paintSuper(graphics);
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        this.onShow();
    }

    /**
     * Called once per frame despite its name. Example of wrapping: moving up from 0 gives 2, and
     * moving down from 2 gives 0. The flag n makes the focus and menu swap happen only on the
     * frame the cursor moves.
     */
    @Override
    public final void onHide() {
        this.nameField.tick();
        this.passwordField.tick();
        if (this.introTimer < 20) {
            this.introTimer += 1;
            if (this.introTimer == 20) {
                Game3.display.chatPanel.posX = 2;
                Game3.display.chatPanel.posY = Game3.screenHeight - 40;
            }
        }
        if (Game3.keysPressed[2]) {
            this.animTick += 1;
            if (this.animTick >= 52) {
                this.animTick = 0;
            }
        }
        int n = 0;
        if (Game3.isKeyDown(2)) {
            --this.cursor;
            if (this.cursor < 0) {
                this.cursor = 2;
            }
            n = 1;
        } else if (Game3.isKeyDown(8)) {
            ++this.cursor;
            if (this.cursor > 2) {
                this.cursor = 0;
            }
            n = 1;
        }
        if (n != 0) {
            if (this.cursor == 1) {
                this.nameField.active = false;
                this.passwordField.active = true;
                this.currentMenu = this.primaryButton;
            } else if (this.cursor == 0) {
                this.nameField.active = true;
                this.passwordField.active = false;
                this.currentMenu = this.primaryButton;
            } else {
                this.nameField.active = false;
                this.passwordField.active = false;
                // At the checkbox no field label keeps focus.
                this.focusedElement = null;
                this.currentMenu = this.secondaryButton;
            }
        }
        // Focus is set again every frame for cursors 0 and 1, so it follows whichever field is
        // active even if something else changed it.
        if (this.nameField.active) {
            this.focusedElement = this.nameField.label;
        } else if (this.passwordField.active) {
            this.focusedElement = this.passwordField.label;
        }
        // The orbit update comes before the base update.
        this.updateOrbit();
        super.onHide();
    }

    /**
     * Circles the camera around (160,160) with radius 128. Multiplication binds tighter than the
     * shift, so the full product is scaled down. If cos(0) is 1024 on the 2^10 scale, orbitX =
     * 1024*128 >> 10 = 128, giving cameraX2 = 288. The angle visits 0 through 360, then 361 resets
     * to 0.
     */
    public final void updateOrbit() {
        this.orbitAngle += 1;
        if (this.orbitAngle > 360) {
            this.orbitAngle = 0;
        }
        // fixed-point trigonometry, scaled down by 2^10
        this.orbitX = MathUtil.cos(this.orbitAngle) * this.orbitRadius >> 10;
        this.orbitY = MathUtil.sin(this.orbitAngle) * this.orbitRadius >> 10;
        GameScreen2.cameraX2 = this.orbitX + this.centerX;
        GameScreen2.cameraY2 = this.orbitY + this.centerY;
        Game3.display.refresh();
    }

    /**
     * Uses the same key and layout as the constructor. With rememberMe off, only the boolean is
     * written, which replaces any credentials saved earlier.
     */
    public final void saveState() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeBoolean(this.rememberMe);
            if (this.rememberMe) {
                dataOutputStream.writeUTF(this.nameField.getText());
                dataOutputStream.writeUTF(this.passwordField.getText());
            }
            RecordStoreUtil.saveRecord(strings20[1], byteArrayOutputStream.toByteArray());
            dataOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Static accessors that take the screen instance and read or set its rememberMe flag.
     */
    public static boolean isRememberMe(LoginScreen loginScreen) {
        return loginScreen.rememberMe;
    }

    public static void setRememberMe(LoginScreen loginScreen, boolean bl) {
        loginScreen.rememberMe = bl;
    }

    /**
     * Returns 1..5 unchanged and maps every other value to 0.
     */
    private static int indexFor(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // XOR-decodes the packed table: each entry is a length char followed by its characters
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 36699;
                    break;
                case 1:
                    mask = 19486;
                    break;
                case 2:
                    mask = 592;
                    break;
                case 3:
                    mask = 55698;
                    break;
                case 4:
                    mask = 27016;
                    break;
                case 5:
                    mask = 52711;
                    break;
                default:
                    mask = 37113;
                    break;
            }
            // Each char is XORed with the key and with a mask chosen by position mod 7, so the
            // masks repeat every seven chars. For example, position 9 uses the case 2 mask. All
            // chars are unmasked before parsing because the length chars are masked too.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Interning makes equal entries share one String instance.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {
    }

    /**
     * Gives paint a way to call the base paint after drawing its own layers.
     */
    private void paintSuper(Graphics graphics) {
        super.paint(graphics);
    }
}
