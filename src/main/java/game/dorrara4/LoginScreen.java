/*
 * Runs a login form with two text boxes for name and password, a third selectable row, and menu
 * items that start login, registration and other actions through small action objects. The
 * constructor builds the fields, reloads a remembered name and password from the record store and
 * lays out positions through onShow, and activate repeats that layout. Each frame, onHide ticks
 * the fields, cycles the selection over three rows, keeps field focus and activeFont in step with
 * it, and swings the world camera around a circle. saveState writes the record the constructor
 * reads, in the same field order.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public final class LoginScreen extends GameScreen {
    public TextBox nameField;
    public TextBox passwordField;
    /**
     * Row under the cursor: 0 is the name field, 1 the password field, 2 the row whose menu item
     * is cancelButton; onHide wraps it within 0..2.
     */
    public int selection;
    private int centerX;
    private int rowY;
    /**
     * Whether name and password are kept between runs; saveState writes it first in the record and
     * the constructor reads it back first.
     */
    private boolean remembered;
    private MenuItem cancelButton;
    private MenuItem confirmButton;
    /**
     * Starts as a string table entry set in cinitclone and is replaced by a stored string when the
     * record store has one; paint appends it to a label.
     */
    public static String savedName;
    private int orbitX;
    private int orbitY;
    private int orbitCenterX;
    private int orbitCenterY;
    private int orbitRadius;
    private int orbitAngle;
    private int blinkTimer;
    private int introTimer;

    public static void clears() {
    }

//=================ham chinh va khoi tao===================================

    // khoi tao cac gia tri
    // load nguoi dung
    public LoginScreen() {
        // The orbit is centred at (160,160) with radius 128 and starts at angle 0; updateOrbit
        // moves the world camera around that point.
        orbitCenterX = 196 - 36;
        orbitCenterY = 293 - 133;
        orbitRadius = 0x1ca ^ 0x14a;
        orbitAngle = 367 - 118 ^ 0xf9;
        blinkTimer = 183 - 183;
        introTimer = 450 - 424 ^ 0x1a;
        nameField = new TextBox();
        // Both fields are two pixels wider than the shared panel width; the name field starts
        // focused and the password field does not, which matches the default selection of 0.
        nameField.width = GameScreen.panelWidth + (0x19 ^ 0x1b);
        nameField.active = 278 - 277 != 0;
        nameField.setInputMode(0x2e ^ 0x2d);
        nameField.setText("");
        // trinh tu nhu tren
        passwordField = new TextBox();
        passwordField.width = GameScreen.panelWidth + (587 - 396 ^ 0xbd);
        passwordField.active = 942 - 942 != 0;
        passwordField.setInputMode(0xca ^ 0xc8);
        passwordField.setText("");

        // load nguoi dung
        byte[] data;
        // Record slot 1 holds a boolean and, only when it is true, two UTF strings for name and
        // password; saveState writes the same slot in the same order. Any read error is printed
        // and the fields keep their empty text.
        if ((data = RecordStoreUtil.readRecord(stringTable[1149 - 995 - (1096 - 943)])) != null) {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            DataInputStream dataInput = new DataInputStream(input);
            try {
                this.remembered = dataInput.readBoolean();
                if (this.remembered) {
                    this.nameField.setText(dataInput.readUTF());
                    this.nameField.updateScroll();
                    this.passwordField.setText(dataInput.readUTF());
                    this.passwordField.updateScroll();
                }
                dataInput.close();
            } catch (Exception e) {
                Exception exception = e;
                e.printStackTrace();
            }
        }
        // kich hoat vi tri
        onShow();
        // Screens wider than 200 pixels get a different label on the confirm item; backItem uses
        // the same test.
        confirmButton = new MenuItem(Game.width > (0x2d0 ^ 0x218) ? stringTable[(0x39d ^ 0x279) - (0x21a ^ 0x3f8)]
                : stringTable[(259 - 192 ^ 0xd8) - (887 - 427 ^ 0x154)], new RefreshAction7(this));
        currentItem = confirmButton;
        cancelButton = new MenuItem(stringTable[1428 - 824 ^ (828 - 202 ^ 0x2a)], new Toggler(this));
        MenuItem backItem = new MenuItem(Game.width > 1023 - 823
                ? stringTable[(750 - 340 ^ 0x13b) - (575 - 242 ^ 0x1d1)]
                : stringTable[(970 - 254 ^ 0xfa) - (319 - 144 ^ 0x12a) ^ (0x221 ^ 0x296)], new FlushAction4(this));
        // In online mode, a stored byte equal to 1 sets the game's login flag, and the extra item
        // opens the shop action; offline it opens a list action. Both are given backItem to return
        // to.
        if (Game.onlineMode) {
            int nguoiDungNhom = RecordStoreUtil.readByte(stringTable[1360 - 816 - (0x41 ^ 0x258)]);
            if (nguoiDungNhom == (0x1e ^ 0x1f)) {
                Game.loginFlag = (0x125 ^ 0x124) != 0; // set la co dang nhap true
            }
            extraItem = new MenuItem(stringTable[1039 - 514 - (760 - 580) ^ (0x55 ^ 0x104)], new ShopMenu(this, backItem));
        } else {
            extraItem = new MenuItem(stringTable[1177 - 586 - (0x2e7 ^ 0x329) ^ (480 - 24 ^ 0x141)],
                    new OpenListAction(this, backItem));
        }
        activeFont = nameField.font;
        // A null read keeps the default name set in cinitclone.
        String ten = RecordStoreUtil.readString(stringTable[(652 - 236 ^ 0xa7) - (956 - 925) ^ (0x10f ^ 0x1ee)]);
        LoginScreen.savedName = ten == null ? LoginScreen.savedName : ten;
    }
//=============================================

    // dat vi tri cac o nhap
    //=============================================
    public final void onShow() {
        // rowY works out to 110 and centerX to Game.posX minus 55, so each field box, rowY wide,
        // is centred on the screen; the name box sits 13 pixels above posY and the password box 23
        // pixels below it.
        this.rowY = 475 - 212 ^ 0x169;
        this.centerX = Game.posX - this.rowY / (356 - 293 ^ 0x3d);
        this.nameField.rowY = this.rowY;
        this.nameField.posY = Game.posY - (184 - 80 ^ 0x65);
        this.passwordField.posY = Game.posY + (0x266 ^ 0x271);
        this.passwordField.rowY = this.rowY;
        this.nameField.posX = this.centerX;
        this.passwordField.posX = this.centerX;
    }
//=============================================

    // dang nhap
    //=============================================
    public final void login() {
        // The name is lowercased and trimmed, but the password is used exactly as typed.
        String ten = this.nameField.getText().toLowerCase().trim();
        String matKhau = this.passwordField.getText();
        String clone = ten;
        // A name equal to one table entry does not log in; instead it shows a message built from
        // the game version, config URL, channel id and retry limit.
        if ((ten.equals(stringTable[557 - 308 ^ 0x142 ^ (891 - 385 ^ 0x4b)]) ? 715 - 370 ^ 0x158 : 0x2de ^ 0x2de) != 0) {
            StringBuffer sb = new StringBuffer(stringTable[1649 - 915 - (1377 - 654)]).append(GameMidlet.gameVersion);
            sb.append(stringTable[332 - 59 ^ 0xd0 ^ (0x3c6 ^ 0x20b)]).append(GameMidlet.configUrl);
            sb.append(stringTable[0x11a ^ 0x4e ^ (593 - 231 ^ 0x33)]).append(GameMidlet.channelId);
            sb.append(stringTable[(0xff ^ 0x1f8) - (278 - 67 ^ 0x2a)]).append(GameMidlet.retryLimit);
            Game.showMessage(sb.toString());
            return;
        }
        if (ten.equals("")) {
            return;
        }
        // neu mat khau la rong
        if (matKhau.equals("")) {
            this.selection = 0x345 ^ 0x344;
            this.nameField.active = 276 - 276 != 0;
            this.passwordField.active = (0x1d1 ^ 0x1d0) != 0;
            this.activeFont = this.passwordField.font;
            return;
        }
        // dang nhap
        new Thread(new DelayedLoadTask(this, ten, matKhau)).start();
        Game.openScreen(stringTable[(460 - 204 ^ 0xba) - (822 - 491 ^ 0xe0)], 379 - 378 != 0);
    }
//=============================================

    // dang ky
    //=============================================
    public final void register() {
        String ten = this.nameField.getText().toLowerCase().trim();
        String password = this.passwordField.getText();
        if (ten.equals("")) {
            // A missing name only shows a message; a missing password opens a one-button dialog;
            // otherwise a confirmation dialog that includes the name offers two actions.
            Game.showMessage(stringTable[(0x277 ^ 0x2eb) - (119 - 85 ^ 0xae)]);
            return;
        }
        if (password.equals("")) {
            Game.dialog.init(stringTable[(0x2c ^ 0x33d) - (0x20f ^ 0x321) ^ (515 - 237 ^ 0xe4)], null,
                    new MenuItem(stringTable[(923 - 121 ^ 0x17b) - (0x327 ^ 0x3bb) ^ 452 - 21],
                            new ResetAction6(this)),
                    null);
            Game.activeDialog = Game.dialog;
            return;
        }
        Game.dialog.hasHeader = (0xe1 ^ 0xe1) != 0;
        Game.dialog
                .init(new StringBuffer(stringTable[1684 - 996 - (0x99 ^ 0x60) ^ (0x184 ^ 0x20)]).append(ten)
                        .append(stringTable[(638 - 29 ^ 0x17) - (0x2d3 ^ 0x3cf) ^ 501 - 167]).toString(),
                        new MenuItem(stringTable[(742 - 241 ^ 0x127) - (0xa ^ 0xb7)], new WrapperTask(this)), null,
                        new MenuItem(stringTable[(991 - 408 ^ 0xa6) - (0x227 ^ 0xec)], new FlushTask2(this)));
        Game.activeDialog = Game.dialog;
    }
//=============================================

    // bat dau game
    //=============================================
    public final void startGame() {
        // The screen opened depends on the connection state, and a disconnected client also resets
        // the game; in both cases the credentials are sent afterwards.
        if (!NetworkClient.getInstance().connected) {
            Game.openScreen(stringTable[(1227 - 492 ^ 0x1a9) - (1068 - 570) ^ 822 - 427],
                    (361 - 118 ^ 0xf2) != 0);
            Game.resetGame();
        } else {
            Game.openScreen(stringTable[(750 - 29 ^ 0xd0) ^ 970 - 436], (0x180 ^ 0x181) != 0);
        }
        // The name is lowercased here but not trimmed, unlike in login and register.
        PacketSender2.getInstance().sendTwoStringsWithInfo(this.nameField.getText().toLowerCase(),
                this.passwordField.getText());
    }
//=============================================

    // xu ly phim cho o nhap dang chon
    //=============================================
    public final boolean handleKey(int code) {
        // Only the focused field gets the key; if it does not consume it, or no field is focused
        // (selection 2), the key goes to the base screen.
        if (this.nameField.active) {
            boolean flag;
            if (flag = this.nameField.keyPressed(code)) {
                return (125 - 10 ^ 0x72) != 0;
            }
        } else {
            if (this.passwordField.active) {
                boolean flag;
                if (flag = this.passwordField.keyPressed(code)) {
                    return 173 - 172 != 0;
                }
            }
        }
        return super.handleKey(code);
    }
//=============================================

    // ham ve
    //=============================================
    public final void paint(Graphics g) {
        // ve background
        WorldScene.getInstance();
        // The world scene, game layer and banner are drawn first so the form is painted over them.
        WorldScene.paintScene(g);
        Game.paint(g);
        BannerRenderer.draw(g);
        g.drawImage(Game.backgroundImage, Game.posX, Game.posY - (180 - 123 ^ 0x7f), 780 - 290 ^ 0x1e9);
        GameResources.drawTiledArea(g, Game.posX - (0x13 ^ 0x55), Game.posY - (0xd8 ^ 0xea) + (0x6f ^ 0x60),
                0x370 ^ 0x3fc, 0x3e4 ^ 0x380);
        BitmapFont.fonts[0xe7 ^ 0xe7].drawString(g, stringTable[1098 - 365 ^ (0x1ef ^ 0x32a)],
                this.centerX + (0x308 ^ 0x30d), Game.posY - (0x2ce ^ 0x2d4), 334 - 334);
        BitmapFont.fonts[0x22c ^ 0x22c].drawString(g, stringTable[(910 - 257 ^ 0xb7) - (1545 - 1000)],
                this.centerX + (0x354 ^ 0x351), Game.posY + (830 - 820), 560 - 362 ^ 0xc6);
        this.nameField.paint(g);
        // The full-screen clip is restored after each field is painted, so drawing that follows is
        // not limited by any clip left set.
        g.setClip(0x340 ^ 0x340, 0x1b1 ^ 0x1b1, Game.width, Game.height);
        this.passwordField.paint(g);
        g.setClip(0x141 ^ 0x141, 0x2e9 ^ 0x2e9, Game.width, Game.height);
        // ve cursor
        GameResources.cursorSprite.drawFrame(
                this.selection == (0x339 ^ 0x33b) ? 664 - 272 ^ 0x189 : 713 - 713, this.centerX + (314 - 104 ^ 0xde),
                Game.posY + (0x20c ^ 0x23a), 0xc8 ^ 0xc8, 0x271 ^ 0x272, g);
        // A second cursor frame (frame 2) is drawn on the third row only while remembered is true.
        if (this.remembered) {
            GameResources.cursorSprite.drawFrame(0x3d2 ^ 0x3d0, this.centerX + (190 - 178), Game.posY + (0x196 ^ 0x1a0), 84 - 84,
                    735 - 325 ^ 0x199, g);
        }
        BitmapFont.fonts[492 - 490 ^ 2].drawString(g, stringTable[381 - 290 ^ 0x1ad ^ (719 - 475 ^ 0x118)],
                this.centerX + (0x24b ^ 0x25c), Game.posY + (316 - 311 ^ 0x2a), 474 - 131 ^ 0x157);
        StringBuffer sb = new StringBuffer(stringTable[(674 - 50 ^ 0x6a) - (398 - 241 ^ 0x74) ^ (466 - 390 ^ 0x166)])
                .append(LoginScreen.savedName);
        BitmapFont.secondaryFont.drawString(g, sb.toString(), this.centerX + (0x3af ^ 0x3aa), Game.posY + (634 - 461 ^ 0xeb),
                496 - 49 ^ 0x1bf);
        super.paint(g);
    }

    /**
     * Layout depends on Game.posX and Game.posY, so it is worked out again each time the screen
     * becomes active.
     */
    public final void activate() {
        super.activate();
        onShow();
    }

    // cap nhat moi khung hinh
    public final void onHide() {
        this.nameField.tick();
        this.passwordField.tick();
        // introTimer counts from 0 to 20 and then stops; the camera anchors are set once, on the
        // frame it reaches 20.
        if (this.introTimer < (774 - 493 ^ 0x10d)) {
            this.introTimer += 0xf1 ^ 0xf0;
            if (this.introTimer == (572 - 500 ^ 0x5c)) {
                Game.world.camera.anchorX = 979 - 977;
                Game.world.camera.anchorY = Game.height - (649 - 176 ^ 0x1f1);
            }
        }
        // While key index 2 is down, blinkTimer counts up and wraps to 0 at 52.
        if (Game.keys[490 - 488]) {
            this.blinkTimer += 0x17a ^ 0x17b;
            if (this.blinkTimer >= (0x34 ^ 0)) {
                this.blinkTimer = 0x12b ^ 0x12b;
            }
        }

        // dir stays 0 unless a selection key is held this frame, so focus and currentItem are only
        // changed when the selection moves.
        int dir = 789 - 318 ^ 0x1d7;

        // chuyen lua chon len/xuong, vong lai o hai dau
        if (Game.isKeyHeld(598 - 596)) {
            // Example: from 0, the decrementing key gives -1, which wraps to 2; from 2, the
            // incrementing key gives 3, which wraps to 0.
            this.selection = this.selection - (1 ^ 0);
            if (this.selection < 0) {
                this.selection = 0x312 ^ 0x310;
            }
            dir = 198 - 197;
        } else if (Game.isKeyHeld(606 - 339 ^ 0x103)) {
            this.selection = this.selection + (444 - 4 ^ 0x1b9);
            if (this.selection > 272 - 270) {
                this.selection = 492 - 492;
            }
            dir = 102 - 101;
        }

        if (dir != 0) {
            if (this.selection == (0x90 ^ 0x91)) {
                this.nameField.active = 301 - 301 != 0;
                this.passwordField.active = 48 - 47 != 0;
                this.currentItem = this.confirmButton;
            } else if (this.selection == 0) {
                this.nameField.active = (0x2b3 ^ 0x2b2) != 0;
                this.passwordField.active = (508 - 459 ^ 0x31) != 0;
                this.currentItem = this.confirmButton;
            } else {
                // On the third row neither field takes keys, activeFont is cleared and
                // cancelButton becomes the current item.
                this.nameField.active = 501 - 501 != 0;
                this.passwordField.active = 158 - 158 != 0;
                this.activeFont = null;
                this.currentItem = this.cancelButton;
            }
        }

        // activeFont follows whichever field is focused, including focus set outside this method,
        // such as by login.
        if (this.nameField.active) {
            this.activeFont = this.nameField.font;
        } else if (this.passwordField.active) {
            this.activeFont = this.passwordField.font;
        }
        updateOrbit();
        super.onHide();
    }
//=============================================

    // cap nhat vi tri quay quanh tam
    //=============================================
    public final void updateOrbit() {
        // The angle goes up by 1 each frame and wraps to 0 once it passes 360.
        this.orbitAngle += 0xa6 ^ 0xa7;
        if (this.orbitAngle > (0xa0 ^ 0x1c8)) {
            this.orbitAngle = 806 - 426 ^ 0x17c;
        }
        // The cosine and sine results are multiplied by the radius 128 and shifted right by 10
        // bits, then offset by the centre to give the camera target.
        this.orbitX = TrigMath.cosine(this.orbitAngle) * this.orbitRadius >> (610 - 222 ^ 0x18e);
        this.orbitY = TrigMath.sine(this.orbitAngle) * this.orbitRadius >> (410 - 83 ^ 0x14d);
        GameWorld.c_cameraFlag = this.orbitX + this.orbitCenterX;
        GameWorld.c_unusedFlag2 = this.orbitY + this.orbitCenterY;
        Game.world.updateScroll();
    }
//=============================================

    // luu trang thai ghi nho
    //=============================================
    public final void saveState() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(output);
        try {
            // The remember flag is always written; the name and password follow only when it is
            // true, matching the read order in the constructor. The password text is stored as
            // typed.
            dataOutput.writeBoolean(this.remembered);
            // neu ghi nho
            if (this.remembered) {
                dataOutput.writeUTF(this.nameField.getText());
                dataOutput.writeUTF(this.passwordField.getText());
            }
            // Writes the same record slot (index 1) that the constructor reads.
            RecordStoreUtil.writeRecord(stringTable[(0x87 ^ 0x2d7) - (1050 - 459)], output.toByteArray());
            dataOutput.close();
        } catch (Exception e) {
            Exception exception = e;
            e.printStackTrace();
        }
    }
//=============================================

    // check xem ghi nho khong
    public static boolean isRemembered(LoginScreen screen) {
        return screen.remembered;
    }

    public static void setRemembered(LoginScreen screen, boolean value) {
        screen.remembered = value;
    }

//=================================mang chuoi====================================================================================================
    private static String[] stringTable;

    static {
        Static.regClass(13);
        cinitclone();
    }

    /**
     * Returns the index itself for 1 through 5 and 0 for any other value, for example 7 gives 0.
     */
    private static int lookupValue(int index) {
        switch (index) {
            case 1:
                return 0x1b5 ^ 0x1b4;// 1
            case 2:
                return 0x3a6 ^ 0x3a4; // 2
            case 3:
                return 713 - 710; // 3
            case 4:
                return 513 - 282 ^ 0xe3; // 4
            case 5:
                return 147 - 29 ^ 0x73; // 5
            default:
                return 0x12f ^ 0x12f; // 0
        }
    }

    /**
     * Each char is XORed with key XOR a mask picked by its position in a seven-step cycle. The
     * result is then read as length-prefixed strings: each char gives the length of the string
     * that follows, for example chars 3,a,b,c,1,d give "abc" and then "d". Each string is interned
     * into dest, starting at the slot given by start.
     */
    private static void decodeStrings61(String source, int key, String[] dest, int start) {
        char[] chars = source.toCharArray();
        int mask;
        for (int i = 673 - 673; i < chars.length; i++) {
            switch (i % (0xbb ^ 0xbc)) {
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
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        int pos = 659 - 659;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos++];
            dest[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    // khoi tao chuoi
    public static void cinitclone() {
        // stringTable is created before it is filled, because the constructor and every method
        // read labels and record keys from it by index.
        stringTable = new String[(0x39d ^ 0x363) - (0x1f9 ^ 0x11b)];
        decodeStrings61("", (0x2e6 ^ 0x331c) - (0x3c ^ 0x1e1) ^ (5 ^ 0x11d), stringTable,
                0x135 ^ 0x3ef ^ (796 - 34 ^ 0x20));
        "".toCharArray()[0x3a5 ^ 0x3a4] ^= 18149 - 109;
        int packedValue = 15214 - 352 << (0x14d ^ 0x15d) | 566 - 290 ^ 0xb4;
        // Sets the default saved name, which the constructor replaces when the record store holds
        // one.
        savedName = stringTable[0x37d ^ 0x1a3 ^ (0x310 ^ 0x1ce)];
    }
//=======================================================================================================================
}
