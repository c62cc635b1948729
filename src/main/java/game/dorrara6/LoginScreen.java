/*
 * Runs a login screen with user name and password editors and a remember-me row, all driven by a
 * focus cursor. The constructor reads the saved credential record and the saved status text.
 * onHide, called once per frame, ticks the editors, moves the cursor and circles a point that
 * feeds MapScreen and the camera, while render draws the panel over the menu scene. onLogin,
 * onRegister and onConnect read both editors and start a login thread, open a dialog or send the
 * details. saveCredentials writes the same record layout back.
 */
package game.dorrara6;

import g.Static;
import g.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public final class LoginScreen extends BaseScreen
{
    public TextEditor username;
    public TextEditor password;
    /**
     * Focus row from 0 to 2: 0 is the user name editor, 1 the password editor and 2 the
     * remember-me row.
     */
    public int cursor;
    private int panelX;
    private int panelY;
    private boolean rememberMe;
    private BaseItem optionsMenu;
    private BaseItem loginMenu;
    /**
     * Shared by all instances and drawn after a prefix at the bottom of the panel; a saved value
     * read in the constructor replaces the default from initStrings.
     */
    public static String statusText;
    private int orbitX;
    private int orbitY;
    private int baseX = 160;
    private int baseY = 160;
    /**
     * The orbit traces a circle of this radius around (baseX, baseY).
     */
    private int orbitRadius = 128;
    private int orbitAngle = 0;
    private int blinkTick = 0;
    private int introTimer = 0;
    private static String[] strings;

    static
    {
        Static.regClass(13);
        // Runs while the class is first loaded, so strings is filled before the constructor reads
        // its entries.
        initStrings();
    }

    public static void initStrings()
    {
        strings = new String[28];
        decodeStrings("", 0x3105, strings, 0);
        "".toCharArray()[1] ^= 18040;
        int marker = 14862 << 16 | 416;
        statusText = strings[0];
    }

    public final void onShow()
    {
        panelY = 110;
        // Centres a panel as wide as panelY: with panelY 110 and centerX 120, panelX is 120 - 55 =
        // 65.
        panelX = Game.centerX - panelY / 2;
        this.username.posY = panelY;
        this.username.fieldY = Game.centerY - 13;
        this.password.fieldY = Game.centerY + 23;
        this.password.posY = panelY;
        this.username.posX = panelX;
        this.password.posX = panelX;
    }

    public LoginScreen()
    {
        this.username = new TextEditor();
        this.username.height = BaseScreen.lineHeight + 2;
        this.username.active = true;
        this.username.setInputMode(3);
        this.username.setText("");
        this.password = new TextEditor();
        this.password.height = BaseScreen.lineHeight + 2;
        this.password.active = false;
        this.password.setInputMode(2);
        this.password.setText("");
        byte[] userData;
        // The record holds a boolean, then two UTF strings only when that boolean is true;
        // saveCredentials writes the same layout.
        if ((userData = SaveManager.loadBytes(strings[1])) != null)
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(userData);
            DataInputStream dis = new DataInputStream(bais);

            try
            {
                this.rememberMe = dis.readBoolean();

                if (this.rememberMe)
                {
                    this.username.setText(dis.readUTF());
                    this.username.updateScroll();
                    this.password.setText(dis.readUTF());
                    this.password.updateScroll();
                }

                dis.close();
            }
            catch (Exception ex)
            {
                // A short or damaged record stops reading here, leaving any fields already read in
                // place.
                ex.printStackTrace();
            }
        }

        // Runs after loading so the editors hold their saved text before they are placed.
        this.onShow();
        this.loginMenu = new BaseItem(Game.screenWidth > 200 ? strings[2] : strings[3], new CloseMenuCommand(this));
        this.activeMenu = this.loginMenu;
        this.optionsMenu = new BaseItem(strings[4], new ToggleScreenCommand(this));
        BaseItem mainMenu = new BaseItem(Game.screenWidth > 200 ? strings[5] : strings[6], new FlushAction2(this));

        if (Game.onlineMode)
        {
            int gameState;
            // A stored byte of 1 sets Game.firstRun; any other value leaves it as it is.
            if ((gameState = SaveManager.loadByte(strings[7])) == 1)
            {
                Game.firstRun = true;
            }

            this.mainButton = new BaseItem(strings[8], new ShowMenuAction(this, mainMenu));
        }
        else
        {
            this.mainButton = new BaseItem(strings[8], new MenuOpenAction(this, mainMenu));
        }

        this.activeTicker = this.username.ticker;

        String savedStatus;
        // A saved status string replaces the default, and a null result keeps it.
        LoginScreen.statusText = (savedStatus = SaveManager.loadString(strings[9])) == null ? LoginScreen.statusText : savedStatus;
    }

    public final void onLogin()
    {
        // The name is lowercased and trimmed, so whitespace alone counts as empty and the method
        // does nothing.
        final String userName = this.username.getText().toLowerCase().trim();
        final String passWord = this.password.getText();

        // A reserved user name shows the GameMidlet details instead of logging in.
        if (userName.equals(strings[10]))
        {
            Game.showMessage(new StringBuffer(strings[11]).append(GameMidlet.configText)
                    .append(strings[12]).append(GameMidlet.serverUrl)
                    .append(strings[13]).append(GameMidlet.vendor)
                    .append(strings[14]).append(GameMidlet.state).toString());
        }
        else if (!userName.equals(""))
        {
            if (passWord.equals(""))
            {
                // A name with no password moves focus to the password row instead of logging in.
                this.cursor = 1;
                this.username.active = false;
                this.password.active = true;
                this.activeTicker = this.password.ticker;
            }
            else
            {
                (new Thread(new LoginThread(this, userName, passWord))).start();
                Game.setStatus(strings[15], true);
            }
        }
    }

    public final void onRegister()
    {
        final String userName = this.username.getText().toLowerCase().trim();
        final String passWord = this.password.getText();

        // Three cases: no name shows a message, no password opens a dialog with one button, and
        // otherwise a confirm dialog quotes the name.
        if (userName.equals(""))
        {
            Game.showMessage(strings[16]);
        }
        else if (passWord.equals(""))
        {
            Game.dialogMenu.initFromText(strings[17], null, new BaseItem(strings[18], new StateInitializer(this)), null);
            Game.dialog = Game.dialogMenu;
        }
        else
        {
            Game.dialogMenu.showArrow = false;
            Game.dialogMenu.initFromText((new StringBuffer(strings[19])).append(userName).append(strings[20]).toString(), new BaseItem(strings[21], new GameTask(this)), null, new BaseItem(strings[22], new RefreshTask8(this)));
            Game.dialog = Game.dialogMenu;
        }
    }

    public final void onConnect()
    {
        // The details are sent in both branches; only the status text differs, and the game pauses
        // only when there is no connection yet.
        if (!ServerConnection.getInstance().connected)
        {
            Game.setStatus(strings[15], true);
            Game.pause();
        }
        else
        {
            Game.setStatus(strings[23], true);
        }

        PacketSender.getInstance().sendLoginDetails(this.username.getText().toLowerCase(), this.password.getText());
    }

    public final boolean onKeyPressed(int key)
    {
        // At most one editor is active, and it gets the key first; keys it doesn't handle fall
        // through to the base screen.
        if (this.username.active)
        {
            boolean handle = this.username.handleKey(key);
            if (handle)
            {
                return true;
            }
        }
        else if (this.password.active && this.password.handleKey(key))
        {
            return true;
        }

        return super.onKeyPressed(key);
    }

    public final void render(Graphics g)
    {
        MenuScene.getInstance();
        // The scene, game layer and bitmap text are drawn first so the logo and panel sit on top.
        MenuScene.drawAll(g);
        Game.render(g);
        BitmapText.paint(g);
        g.drawImage(Game.logo, Game.centerX, Game.centerY - 70, 3);
        GameAssets.drawPanel(g, Game.centerX - 70, Game.centerY - 50 + 15, 140, 100);
        BitmapFont.glyphFonts[0].drawString(g, strings[24], this.panelX + 5, Game.centerY - 26, 0);
        BitmapFont.glyphFonts[0].drawString(g, strings[25], this.panelX + 5, Game.centerY + 10, 0);
        this.username.drawEditor(g);
        // Sets the clip back to the whole screen after each editor, so later drawing uses the full
        // screen whatever clip drawEditor leaves.
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        this.password.drawEditor(g);
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        // Frame 1 marks the remember-me box when it has focus (cursor 2), else frame 0; frame 2 is
        // drawn over it when rememberMe is set.
        GameAssets.scrollSprite.draw(this.cursor == 2 ? 1 : 0, this.panelX + 12, Game.centerY + 54, 0, 3, g);

        if (this.rememberMe)
        {
            GameAssets.scrollSprite.draw(2, this.panelX + 12, Game.centerY + 54, 0, 3, g);
        }

        BitmapFont.glyphFonts[0].drawString(g, strings[26], this.panelX + 23, Game.centerY + 47, 0);
        BitmapFont.menuFont.drawString(g, new StringBuffer(strings[27]).append(statusText).toString(), this.panelX + 5, Game.centerY + 70, 0);
        super.render(g);
    }

    public final void onEnter()
    {
        super.onEnter();
        this.onShow();
    }

    public final void onHide()
    {
        this.username.tick();
        this.password.tick();

        // Counts to 20 frames, then places the camera once; later frames skip this block.
        if (this.introTimer < 20)
        {
            ++this.introTimer;

            if (this.introTimer == 20)
            {
                Game.display.camera.viewX = 2;
                Game.display.camera.viewY = Game.screenHeight - 40;
            }
        }

        if (Game.keys[2])
        {
            ++this.blinkTick;

            // Keeps blinkTick in 0 to 51 while key 2 is held.
            if (this.blinkTick >= 52)
            {
                this.blinkTick = 0;
            }
        }

        boolean changed = false;

        // Key 2 moves focus up and key 8 down, wrapping: up from 0 gives 2, down from 2 gives 0.
        if (Game.isKeyDown(2))
        {
            --this.cursor;

            if (this.cursor < 0)
            {
                this.cursor = 2;
            }

            changed = true;
        }
        else if (Game.isKeyDown(8))
        {
            ++this.cursor;

            if (this.cursor > 2)
            {
                this.cursor = 0;
            }

            changed = true;
        }

        if (changed)
        {
            if (this.cursor == 1)
            {
                this.username.active = false;
                this.password.active = true;
                this.activeMenu = this.loginMenu;
            }
            else
            {
                if (this.cursor == 0)
                {
                    this.username.active = true;
                    this.password.active = false;
                    this.activeMenu = this.loginMenu;
                }
                else
                {
                    this.username.active = false;
                    this.password.active = false;
                    this.activeTicker = null;
                    // The remember-me row has no text editor, so it clears the ticker and swaps in
                    // the options menu.
                    this.activeMenu = this.optionsMenu;
                }
            }
        }

        // Runs every frame, so the ticker follows whichever editor was activated by this method,
        // onLogin or a key handler.
        if (this.username.active)
        {
            this.activeTicker = this.username.ticker;
        }
        else if (this.password.active)
        {
            this.activeTicker = this.password.ticker;
        }

        this.updateOrbit();
        super.onHide();
    }

    public final void updateOrbit()
    {
        ++this.orbitAngle;

        // The angle climbs by one each frame and returns to 0 after 360.
        if (this.orbitAngle > 360)
        {
            this.orbitAngle = 0;
        }

        // The product is shifted right by 10, which divides by 1024: a value of 512 gives 512 *
        // 128 >> 10 = 64.
        this.orbitX = GeometryUtil.cos(this.orbitAngle) * this.orbitRadius >> 10;
        this.orbitY = GeometryUtil.sin(this.orbitAngle) * this.orbitRadius >> 10;
        // The orbit point, offset from (160, 160), is written into MapScreen before the camera
        // steps.
        MapScreen.frameCount = this.orbitX + this.baseX;
        MapScreen.fieldIndex = this.orbitY + this.baseY;
        Game.display.stepCamera();
    }

    public final void saveCredentials()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try
        {
            // The flag is always written; the two strings follow only when it is set, matching
            // what the constructor reads.
            dos.writeBoolean(this.rememberMe);

            if (this.rememberMe)
            {
                dos.writeUTF(this.username.getText());
                dos.writeUTF(this.password.getText());
            }

            // The bytes are taken before close; DataOutputStream writes straight into the byte
            // array stream, so they are all there.
            SaveManager.saveBytes(strings[1], baos.toByteArray());
            dos.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static boolean isRemembered(LoginScreen screen)
    {
        return screen.rememberMe;
    }

    public static void setRemembered(LoginScreen screen, boolean remember)
    {
        screen.rememberMe = remember;
    }

    private static int rangeIndex(int value)
    {
        // Returns 1 to 5 unchanged and 0 for any other value.
        switch (value)
        {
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

    // Unmasks the packed text, then splits it into length-prefixed entries.
    private static void decodeStrings(String packed, int key, String[] out, int offset)
    {
        // Each char is XORed with the key and one of seven masks chosen by its position modulo 7,
        // so position 9 uses the mask for case 2.
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch (pos % 7)
            {
                case 0:
                    mask = 0x8F5B;
                    break;
                case 1:
                    mask = 0x4C1E;
                    break;
                case 2:
                    mask = 0x250;
                    break;
                case 3:
                    mask = 0xD992;
                    break;
                case 4:
                    mask = 0x6988;
                    break;
                case 5:
                    mask = 0xCDE7;
                    break;
                default:
                    mask = 0x90F9;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // The unmasked chars form entries, each a length char followed by that many chars; a
        // length char of 3 takes the next three chars and moves pos four places on.
        int pos = 0;
        int index = offset;
        while (pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            // Entries go into out from offset upward, one per entry, so out must have room for
            // every entry past offset.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears()
    {
    }
}
