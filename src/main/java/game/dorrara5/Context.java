/*
 * Runs the login screen of the game: a name field, a password field and a "remember" checkbox, all
 * drawn over a slowly orbiting game scene. The constructor restores any remembered name and
 * password from a record, builds the soft-key menu items, and lays the fields out through onEnter.
 * Each frame, onExit cycles focus among the three slots, switches which field takes keys, and
 * picks the soft keys to match. login checks the input, saves the remember state, and starts the
 * sign-in on its own thread. register and confirm show dialogs or send the credentials through the
 * shared message sender.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public final class Context extends BaseScreen {
    public TextInputField nameField;
    public TextInputField passwordField;
    /**
     * Focus slot: 0 is the name field, 1 the password field, 2 the remember checkbox, which paint
     * highlights when this is 2.
     */
    public int focusIndex;
    private int fieldX;
    /**
     * Holds 110, used as the width given to each field's right, while fieldX centres that width,
     * e.g. centerX 120 gives fieldX 65.
     */
    private int fieldY;
    /**
     * Stored as the first value of the credentials record; when false, no name or password follows
     * it.
     */
    private boolean rememberPassword;
    private MenuItem aboutMenuItem;
    private MenuItem mainMenuItem;
    /**
     * Starts as table entry 0 and is replaced by a stored string when one exists; paint draws it
     * behind a prefix.
     */
    public static String infoText;
    private int orbitX;
    private int orbitY;
    private int orbitCenterX = 160;
    private int orbitCenterY = 160;
    private int orbitRadius = 128;
    private int orbitAngle = 0;
    /**
     * Counts frames while key slot 2 is held and wraps back to 0 at 52.
     */
    private int blinkTimer = 0;
    /**
     * Counts up to 20 frames, and on reaching 20 moves the display dialog near the bottom left
     * just once.
     */
    private int introTimer = 0;
    private static String[] stringTable5;

    static {
        // Registers class id 13 before the string table is built.
        Static.regClass(13);
        cinitclone();
    }

    /**
     * Fills the string table and the default info text; the constructor reads table entries, so
     * this must run first, as the static block ensures.
     */
    public static void cinitclone() {
        stringTable5 = new String[28];
        decodeStrings("", 12549, stringTable5, 0);
        int i = 14862 << 16 | 416;
        infoText = stringTable5[0];
    }

    /**
     * Lays both fields out from the current screen centre, the password field 36 pixels below the
     * name field; show calls it again so the layout follows later centre changes.
     */
    public final void onEnter() {
        this.fieldY = 110;
        this.fieldX = Game.centerX - this.fieldY / 2;
        this.nameField.right = this.fieldY;
        this.nameField.top = Game.centerY - 13;
        this.passwordField.top = Game.centerY + 23;
        this.passwordField.right = this.fieldY;
        this.nameField.left = this.fieldX;
        this.passwordField.left = this.fieldX;
    }

    public Context() {
        this.nameField = new TextInputField();
        this.nameField.bottom = BaseScreen.frameCount + 2;
        this.nameField.active = true;
        this.nameField.setInputMode(3);
        this.nameField.setText("");
        this.passwordField = new TextInputField();
        this.passwordField.bottom = BaseScreen.frameCount + 2;
        this.passwordField.active = false;
        this.passwordField.setInputMode(2);
        this.passwordField.setText("");
        // restore the remembered credentials, if any
        byte[] record;
        // Record layout matches saveState: a boolean, then, only if true, the name and the
        // password as UTF strings; if a read fails, the trace is printed and any text already set
        // stays.
        if ((record = RecordIO.readRecord(stringTable5[1])) != null) {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            try {
                this.rememberPassword = dataInputStream.readBoolean();
                if (this.rememberPassword) {
                    this.nameField.setText(dataInputStream.readUTF());
                    this.nameField.updateScroll();
                    this.passwordField.setText(dataInputStream.readUTF());
                    this.passwordField.updateScroll();
                }
                dataInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Positions the fields only after both exist, since onEnter writes to each.
        onEnter();
        // Screens wider than 200 pixels get a different label for the same action.
        this.mainMenuItem = new MenuItem(Game.screenWidth > 200 ? stringTable5[2] : stringTable5[3], new ExecuteAction(this));
        this.centerItem = this.mainMenuItem;
        this.aboutMenuItem = new MenuItem(stringTable5[4], new ToggleStateTask(this));
        MenuItem optionsMenuItem = new MenuItem(Game.screenWidth > 200 ? stringTable5[5] : stringTable5[6], new ScreenRefreshTask(this));
        if (Game.online) {
            int autoLogin;
            // Only a stored byte of 1 turns on auto-login; any other value leaves the game flag as
            // it was.
            if ((autoLogin = RecordIO.readByte(stringTable5[7])) == 1) {
                Game.autoLogin = true;
            }
            this.leftItem = new MenuItem(stringTable5[8], new MenuOpenTask(this, optionsMenuItem));
        } else {
            this.leftItem = new MenuItem(stringTable5[8], new ShowMenuCommand2(this, optionsMenuItem));
        }
        // The name field starts active, so its label is the first right soft key.
        this.rightItem = this.nameField.label;
        String saved;
        infoText = (saved = RecordIO.readString(stringTable5[9])) == null ? infoText : saved;
    }

    /**
     * Trims and lowercases the name; a reserved name shows the midlet's home URL, version, vendor
     * and level instead of logging in, an empty name does nothing, and an empty password only
     * moves focus to the password field.
     */
    public final void login() {
        String username = this.nameField.getText().toLowerCase().trim();
        String password = this.passwordField.getText();
        if (username.equals(stringTable5[10])) {
            Game.showMessage(new StringBuffer(stringTable5[11]).append(GameMidlet.homeUrl)
                    .append(stringTable5[12]).append(GameMidlet.version)
                    .append(stringTable5[13]).append(GameMidlet.vendor)
                    .append(stringTable5[14]).append(GameMidlet.level).toString());
            return;
        }
        if (username.equals("")) {
            return;
        }
        if (password.equals("")) {
            this.focusIndex = 1;
            this.nameField.active = false;
            this.passwordField.active = true;
            this.rightItem = this.passwordField.label;
            return;
        }
        // Saves the remember state with the current text before the game is reset and the sign-in
        // begins.
        this.saveState();
        Game.reset();
        // Runs DelayedStartTask on a new thread so this call returns at once and the waiting
        // message can show.
        new Thread(new DelayedStartTask(this, username, password)).start();
        Game.showMessage(stringTable5[15], true);
    }

    /**
     * An empty name gives a message; an empty password opens the shared dialog with one option;
     * otherwise it opens a dialog naming the user with a confirm and a cancel option, and marks
     * that dialog as loaded.
     */
    public final void register() {
        String lowerCaseUsername = this.nameField.getText().toLowerCase().trim();
        String password = this.passwordField.getText();
        if (lowerCaseUsername.equals("")) {
            Game.showMessage(stringTable5[16]);
            return;
        }
        if (password.equals("")) {
            Game.x.load(stringTable5[17], null, new MenuItem(stringTable5[18], new SceneInitializer(this)), null);
            ScrollText activeDialog;
            Game.loaded = activeDialog = Game.x;
            return;
        }
        Game.x.showIcon = false;
        Game.x.load(new StringBuffer(String.valueOf(stringTable5[19])).append(lowerCaseUsername).append(stringTable5[20]).toString(),
                new MenuItem(stringTable5[21], new ScreenRefreshTask3(this)), null,
                new MenuItem(stringTable5[22], new FailureListener(this)));
        Game.loaded = Game.x;
    }

    /**
     * Shows one message and resets the game when the socket is not connected, another when it is;
     * in both cases it then sends the lowercased name and the password.
     */
    public final void confirm() {
        if (!SocketClient.getInstance().connected) {
            Game.showMessage(stringTable5[15], true);
            Game.reset();
        } else {
            Game.showMessage(stringTable5[23], true);
        }
        MessageSender.getInstance().sendLoginInfo(this.nameField.getText().toLowerCase(), this.passwordField.getText());
    }

    /**
     * Only the active field sees the key; if the name field is active but does not use the key,
     * the password field is not tried and the base screen handles it.
     */
    public final boolean handleKey(int keyCode) {
        if (this.nameField.active) {
            if (this.nameField.onKey(keyCode)) {
                return true;
            }
        } else if (this.passwordField.active && this.passwordField.onKey(keyCode)) {
            return true;
        }
        return super.handleKey(keyCode);
    }

    /**
     * Draws back to front: the scene, the banner, the background image, a 140 by 100 tiled panel,
     * the labels, the fields, the checkbox, the info line, and last the base screen on top.
     */
    public final void paint(Graphics graphics) {
        ListMenuScreen.getInstance();
        ListMenuScreen.drawScene(graphics);
        Game.resetClip(graphics);
        TextBanner.paintBanner(graphics);
        graphics.drawImage(Game.backgroundImage, Game.centerX, Game.centerY - 70, Graphics.HCENTER | Graphics.VCENTER);
        Resources.drawTiledBackground(graphics, Game.centerX - 70, Game.centerY - 50 + 15, 140, 100);
        BitmapFont.fontVariants[0].drawString(graphics, stringTable5[24], this.fieldX + 5, Game.centerY - 26, 0);
        BitmapFont.fontVariants[0].drawString(graphics, stringTable5[25], this.fieldX + 5, Game.centerY + 10, 0);
        this.nameField.paint(graphics);
        // Resets the clip to the full screen after each field before the next drawing.
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        this.passwordField.paint(graphics);
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        // checkbox frame, highlighted when focused
        Resources.buttonSprite.drawFrame(this.focusIndex == 2 ? 1 : 0, this.fieldX + 12, Game.centerY + 54, 0, 3, graphics);
        // Draws the tick frame over the box when remember is on.
        if (this.rememberPassword) {
            Resources.buttonSprite.drawFrame(2, this.fieldX + 12, Game.centerY + 54, 0, 3, graphics);
        }
        BitmapFont.fontVariants[0].drawString(graphics, stringTable5[26], this.fieldX + 23, Game.centerY + 47, 0);
        BitmapFont.fontCaps.drawString(graphics, new StringBuffer(String.valueOf(stringTable5[27])).append(infoText).toString(), this.fieldX + 5, Game.centerY + 70, 0);
        superPaint(graphics);
    }

    public final void show() {
        super.show();
        onEnter();
    }

    /**
     * Per-frame update: ticks both fields, runs the intro timer, handles focus keys, syncs the
     * active field and soft keys, then moves the orbit.
     */
    public final void onExit() {
        this.nameField.tick();
        this.passwordField.tick();
        if (this.introTimer < 20) {
            this.introTimer += 1;
            if (this.introTimer == 20) {
                Game.display.dialog.left = 2;
                Game.display.dialog.top = Game.screenHeight - 40;
            }
        }
        if (Game.keys[2]) {
            this.blinkTimer += 1;
            if (this.blinkTimer >= 52) {
                this.blinkTimer = 0;
            }
        }
        int changed = 0;
        // Key 2 steps focus back and key 8 steps it forward, wrapping within 0 to 2, e.g. 0
        // stepped back becomes -1 and then 2.
        if (Game.isKeyPressed(2)) {
            this.focusIndex -= 1;
            if (this.focusIndex < 0) {
                this.focusIndex = 2;
            }
            changed = 1;
        } else if (Game.isKeyPressed(8)) {
            this.focusIndex += 1;
            if (this.focusIndex > 2) {
                this.focusIndex = 0;
            }
            changed = 1;
        }
        if (changed != 0) {
            if (this.focusIndex == 1) {
                this.nameField.active = false;
                this.passwordField.active = true;
                this.centerItem = this.mainMenuItem;
            } else if (this.focusIndex == 0) {
                this.nameField.active = true;
                this.passwordField.active = false;
                this.centerItem = this.mainMenuItem;
            } else {
                this.nameField.active = false;
                this.passwordField.active = false;
                this.rightItem = null;
                this.centerItem = this.aboutMenuItem;
            }
        }
        // Refreshed every frame so the right soft key always belongs to the field that has focus.
        if (this.nameField.active) {
            this.rightItem = this.nameField.label;
        } else if (this.passwordField.active) {
            this.rightItem = this.passwordField.label;
        }
        updateOrbit();
        super.onExit();
    }

    // moves the camera target along a circle around the orbit center
    public final void updateOrbit() {
        // The angle counts whole steps and resets only after passing 360, so both 0 and 360 occur.
        this.orbitAngle += 1;
        if (this.orbitAngle > 360) {
            this.orbitAngle = 0;
        }
        // The product is shifted right by 10, dividing it by 1024; if cos returns 1024, x is the
        // full radius 128 and the target x becomes 288.
        this.orbitX = GeometryMath.cos(this.orbitAngle) * this.orbitRadius >> 10;
        this.orbitY = GeometryMath.sin(this.orbitAngle) * this.orbitRadius >> 10;
        // Writes the target point into the world's shared values before the camera ticks toward
        // it.
        GameWorld.frameCount2 = this.orbitX + this.orbitCenterX;
        GameWorld.frameCount3 = this.orbitY + this.orbitCenterY;
        Game.display.tickCamera();
    }

    /**
     * Always writes the record, so turning remember off replaces stored credentials with a single
     * false value.
     */
    public final void saveState() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeBoolean(this.rememberPassword);
            if (this.rememberPassword) {
                dataOutputStream.writeUTF(this.nameField.getText());
                dataOutputStream.writeUTF(this.passwordField.getText());
            }
            RecordIO.writeRecord(stringTable5[1], byteArrayOutputStream.toByteArray());
            dataOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors letting other classes read and set the private remember flag; paint and
     * saveState pick up the change.
     */
    public static boolean isRemember(Context context) {
        return context.rememberPassword;
    }

    public static void setRemember(Context context, boolean z) {
        context.rememberPassword = z;
    }

    private static int lookupValue(int i) {
        switch (i) {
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

    // XOR-decodes the packed data into length-prefixed strings stored from index start on
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        // Each char is XORed with the key and one of seven masks chosen by its position modulo 7.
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
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Each entry is a length char followed by that many chars, so a length of 3 fills one slot
        // and moves the position on by 4.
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

    /**
     * Lets paint reach the base screen's paint after this class's own drawing.
     */
    private void superPaint(Graphics graphics) {
        super.paint(graphics);
    }
}
