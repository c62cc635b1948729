/*
 * Runs a three-page setup screen: page 0 edits a width and height through two numeric text editors
 * and shows two checkboxes, page 1 shows a horizontally scrolling strip of item slots above two
 * rows of three picks, and page 2 holds four checkboxes where the fourth tracks the other three.
 * handleInput moves a row cursor and swaps the soft-key commands for each page, update eases the
 * slot strip towards a target offset, and paint draws the page chosen by `state`. While `editing`
 * is set, input and paint switch to a mode picker instead. Static helpers, invoked through action
 * objects bound to the screen, validate the size fields before offering a start menu, flip
 * checkboxes and open a count menu for a chosen slot. start applies the chosen option to
 * GameScene's mode flags, stores the size and timing values, and restarts the stage.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Session2 extends BaseScreen
{
    /**
     * Shared size values, defaulting to 80 in cinitclone; the constructor seeds the editors from
     * them, and saveSize and start write the parsed editor text back.
     */
    public static int width;
    public static int height;
    /**
     * Set by start to the current time in tenths of a second plus 10, which is one second ahead.
     */
    public static int deadline;
    /**
     * Page heading chosen by handleInput for each state and drawn by paint in the title bar.
     */
    private static String title;

    /**
     * Row on the current page; 0 is the title row, where left and right switch pages. The range is
     * 0..4 on pages 0 and 2, and 0..1 on page 1.
     */
    private int cursor = 0;
    private int state;
    /**
     * Index of the selected slot on page 1, kept within 0..slotCount-1; it is reset to 0 whenever
     * the slot row is not selected.
     */
    private int scroll;
    /**
     * True while the cursor is on the title row; paint uses it to pick the title bar fill colour.
     */
    private boolean highlight;
    /**
     * Arrow nudge in pixels, set to 5 on each page or mode change; paint decrements it once per
     * frame, so the arrow returns over five frames.
     */
    private int shakeLeft;
    private int shakeRight;
    private TextEditor widthEditor;
    private TextEditor heightEditor;
    /**
     * Mark on the first page-0 checkbox, flipped by toggleOption.
     */
    public boolean toggled;
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;
    private boolean flagD;
    /**
     * When true, handleInput and paint serve the mode picker, and update skips the strip easing
     * and caret updates.
     */
    public boolean editing;
    /**
     * Set by start: option 0, 1 or 2 turns on exactly one of these three, and any other option
     * leaves all three off.
     */
    public boolean menuAOn;
    public boolean menuBOn;
    public boolean menuCOn;
    private UiElement menuOneItem;
    private UiElement menuTwoItem;
    private UiElement baseItem;
    private UiElement clearItem;
    /**
     * Strip scroll state shared by update (easing) and handleInput (target selection); paint reads
     * scrollOffset to shift the strip.
     */
    private static int targetOffset;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollAccel;
    private static int maxOffset;
    /**
     * When set, paint draws a mark on the second page-0 checkbox.
     */
    public static boolean infoShown;

    /**
     * Both arrays hold five entries indexed by GameScene.modeIndex, one holding the mode title and
     * the other its description text.
     */
    private String[] modeNames;
    private String[] difficultyNames;
    /**
     * Built by showModeInfo; paint reads it in editing mode, so it has to be set before the picker
     * is drawn.
     */
    private String[] wrappedLines;
    public byte selectedMode;
    /**
     * Three picks each, with -1 meaning empty; paint draws the icons of slotValuesB on the upper
     * row and slotValuesA on the lower row.
     */
    public int[] slotValuesA;
    public int[] slotValuesB;
    /**
     * Text table of 39 entries filled by cinitclone; the constructor and every page read it by
     * index.
     */
    private static String[] strings;

    static {
        // cinitclone runs here, before any instance exists, because the constructor already reads
        // strings and the static width and height.
        Static.regClass(277);
        cinitclone();
    }

    /**
     * Returns the screen to the first row of page 0 with baseItem as the left command and the mode
     * picker off, then lets BaseScreen open it.
     */
    public final void open()
    {
        resetForm();
        leftCommand.label = strings[0];
        leftCommand = baseItem;
        editing = false;
        super.open();
    }

    /**
     * Centres both editors horizontally and places them 25 px apart, matching the spacing of their
     * labels in paint (centerY-45 and -20). It also puts the cursor on the title row of page 0
     * with neither editor focused.
     */
    public final void resetForm()
    {
        heightEditor.x = widthEditor.x = Game.centerX;
        widthEditor.y = Game.centerY - 50;
        heightEditor.y = Game.centerY - 25;
        cursor = 0;
        state = 0;
        widthEditor.focused = false;
        heightEditor.focused = false;
        highlight = true;
    }

    /**
     * Builds the name tables and two empty pick rows (all -1), and creates both editors in input
     * mode 1 showing the current static size, so a new screen shows the last values used. The left
     * command starts as baseItem and there is no right command until an editor gains focus.
     */
    public Session2()
    {
        String[] names = new String[5];
        names[0] = strings[1];
        names[1] = strings[2];
        names[2] = strings[3];
        names[3] = strings[4];
        names[4] = strings[5];
        modeNames = names;
        String[] names1 = new String[5];
        names1[0] = strings[6];
        names1[1] = strings[7];
        names1[2] = strings[8];
        names1[3] = strings[9];
        names1[4] = strings[10];
        difficultyNames = names1;
        int[] values = new int[3];
        values[0] = -1;
        values[1] = -1;
        values[2] = -1;
        slotValuesA = values;
        int[] values1 = new int[3];
        values1[0] = -1;
        values1[1] = -1;
        values1[2] = -1;
        slotValuesB = values1;
        widthEditor = new TextEditor();
        widthEditor.boxWidth = 30;
        widthEditor.boxHeight = 20;
        widthEditor.focused = false;
        widthEditor.setInputMode(1);
        widthEditor.setText(String.valueOf(width));
        heightEditor = new TextEditor();
        heightEditor.boxWidth = 30;
        heightEditor.boxHeight = 20;
        heightEditor.focused = false;
        heightEditor.setInputMode(1);
        heightEditor.setText(String.valueOf(height));
        leftCommand = baseItem = new UiElement("", new ActionHandler(this));
        menuOneItem = new UiElement("", new ButtonAction(this));
        menuTwoItem = new UiElement("", new InvertAction(this));
        clearItem = new UiElement("", new CloseAction2(this));
        middleCommand = new UiElement(strings[11], new CommandHandler(this));
        rightCommand = null;
    }

    /**
     * Parses both editors; when parsing fails, the exception is swallowed and values parsed so far
     * stay. For example, a valid width with a bad height updates width only.
     */
    public final void saveSize()
    {
        try
        {
            width = Integer.parseInt(widthEditor.getText());
            height = Integer.parseInt(heightEditor.getText());
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Maps the option to GameScene flags: 0 sets spawn only, 1 extra only, 2 both, and anything
     * else neither.
     */
    public final void start(int option)
    {
        menuAOn = false;
        menuCOn = false;
        menuBOn = false;
        if (option == 0)
        {
            char menu = 1;
            menuAOn = menu != 0;
            GameScene.spawnMode = true;
            GameScene.extraMode = false;
        }
        else
        if (option == 1)
        {
            char menu = 1;
            menuBOn = menu != 0;
            GameScene.spawnMode = false;
            GameScene.extraMode = true;
        }
        else
        if (option == 2)
        {
            char menu = 1;
            menuCOn = menu != 0;
            GameScene.spawnMode = true;
            GameScene.extraMode = true;
        }
        else
        {
            GameScene.spawnMode = false;
            GameScene.extraMode = false;
        }
        // Parsing here is not guarded, so non-numeric text throws NumberFormatException, unlike
        // saveSize.
        GameScene.savedSpawnMode = GameScene.spawnMode;
        width = Integer.parseInt(widthEditor.getText());
        height = Integer.parseInt(heightEditor.getText());
        // currentTimeMillis/100 gives tenths of a second; for example, 1234567 ms gives 12345, and
        // adding 10 yields 12355. startSeconds is likewise the current second plus one.
        deadline = (int)(System.currentTimeMillis() / 100L) + 10;
        GameScene.startSeconds = (int)(System.currentTimeMillis() / 1000L) + 1;
        Game.stage.restart();
        // This must follow restart, so the player start point is taken from the restarted player's
        // idX and idY when spawn mode is on.
        if (GameScene.spawnMode)
        {
            Game.stage.player.startX = Game.stage.player.idX;
            Game.stage.player.startY = Game.stage.player.idY;
        }
    }

    public final void update()
    {
        // The stage keeps ticking every frame, even while the mode picker is open.
        Game.stage.tick();
        if (!editing)
        {
            // Eases the slot strip towards the target offset
            if (scrollOffset != targetOffset)
            {
                // Acceleration is four times the remaining distance; velocity accumulates it, the
                // offset moves by velocity/16, and only the low 4 bits of velocity are carried
                // over. For example, target 46 from 0 gives velocity 184, offset 11, carry 8; the
                // next frame gives 148, offset 20, carry 4.
                scrollAccel = targetOffset - scrollOffset << 2;
                scrollOffset += (scrollVelocity += scrollAccel) >> 4;
                scrollVelocity &= 15;
            }
            // Once the strip has settled within 15 px while below 0, or within 10 px while past
            // maxOffset, the target snaps back to that bound.
            if (Math.abs(targetOffset - scrollOffset) < 15 && scrollOffset < 0)
                targetOffset = 0;
            if (Math.abs(targetOffset - scrollOffset) < 10 && scrollOffset > maxOffset)
                targetOffset = maxOffset;
            widthEditor.updateCaret();
            heightEditor.updateCaret();
        }
        super.update();
    }

    public final void handleInput()
    {
        if (editing)
        {
            // In the picker, two 75x30 touch areas above the centre, left and right, are turned
            // into presses of keys 4 and 6, and the pointer press is consumed.
            int upHit = 0;
            int downHit = 0;
            if (Game.isPointerIn(Game.screenWidth / 2 - 75, Game.screenHeight / 2 - 80, 75, 30))
                upHit = 1;
            else
            if (Game.isPointerIn(Game.screenWidth / 2, Game.screenHeight / 2 - 80, 75, 30))
                downHit = 1;
            if (Game.pointerPressed)
                if (upHit != 0)
                {
                    char key = 4;
                    char value = 1;
                    Game.keys[key] = value != 0;
                    Game.pointerPressed = false;
                }
                else
                if (downHit != 0)
                {
                    char key = 6;
                    char value = 1;
                    Game.keys[key] = value != 0;
                    Game.pointerPressed = false;
                }
            if (Game.keys[4])
            {
                Game.keys[4] = false;
                // Key 4 steps modeIndex back and key 6 forward, both wrapping. For example, 0
                // minus one becomes -1, which wraps to 4; 4 plus one wraps to 0. Each step
                // rebuilds the description and commands through showModeInfo.
                if ((GameScene.modeIndex = (byte)(GameScene.modeIndex - 1)) < 0)
                    GameScene.modeIndex = (byte)(modeNames.length - 1);
                showModeInfo();
                shakeLeft = 5;
            }
            else
            if (Game.keys[6])
            {
                Game.keys[6] = false;
                if ((GameScene.modeIndex = (byte)(GameScene.modeIndex + 1)) > modeNames.length - 1)
                    GameScene.modeIndex = 0;
                showModeInfo();
                shakeRight = 5;
            }
        }
        else
        {
            // Key 2 decrements the cursor and key 8 increments it; each page then rebinds the soft
            // keys for the row reached.
            switch (state)
            {
            case 0:
                title = strings[12];
                if (Game.keys[2])
                {
                    // Returning to the title row drops editor focus, restores baseItem and removes
                    // the right command.
                    if (--cursor == 0)
                    {
                        highlight = true;
                        widthEditor.focused = false;
                        heightEditor.focused = false;
                        leftCommand.label = strings[0];
                        leftCommand = baseItem;
                        rightCommand = null;
                    }
                    if (cursor < 0)
                        cursor = 0;
                } else
                if (Game.keys[8])
                {
                    highlight = false;
                    if (++cursor > 4)
                        cursor = 4;
                }
                // Rows 1 and 2 focus one editor and expose its clear command as the right soft
                // key; rows 3 and 4 are the checkbox rows, using menuOneItem and menuTwoItem as
                // the left command.
                if (cursor == 1)
                {
                    widthEditor.focused = true;
                    heightEditor.focused = false;
                    rightCommand = widthEditor.clearCommand;
                } else
                if (cursor == 2)
                {
                    widthEditor.focused = false;
                    heightEditor.focused = true;
                    rightCommand = heightEditor.clearCommand;
                    leftCommand.label = strings[0];
                    leftCommand = baseItem;
                } else
                if (cursor == 3)
                {
                    widthEditor.focused = false;
                    heightEditor.focused = false;
                    leftCommand.label = strings[0];
                    leftCommand = menuOneItem;
                } else
                if (cursor == 4)
                {
                    widthEditor.focused = false;
                    heightEditor.focused = false;
                    leftCommand.label = strings[0];
                    leftCommand = menuTwoItem;
                }
                break;
            case 1:
                title = strings[13];
                // Slots are 23 px apart. For example, 8 slots give 184-114 = 70, while 4 slots
                // give -22, which clamps to 0 so the strip cannot scroll.
                maxOffset = Game.stage.player.getSlotCount() * 23 - 114;
                if (maxOffset < 0)
                    maxOffset = 0;
                if (Game.keys[2])
                {
                    if (--cursor < 0)
                        cursor = 0;
                    if (cursor == 0)
                    {
                        highlight = true;
                        leftCommand = baseItem;
                        leftCommand.label = strings[0];
                        leftCommand = baseItem;
                    }
                } else
                if (Game.keys[8])
                {
                    cursor++;
                    highlight = false;
                    if (cursor > 1)
                        cursor = 1;
                    // Moving down onto the slot row makes clearItem the left command; key 5 below
                    // fires whatever left command is current.
                    if (cursor == 1)
                    {
                        leftCommand = clearItem;
                        leftCommand.label = "";
                    }
                }
                if (cursor == 1)
                {
                    if (Game.keys[4])
                    {
                        if (--scroll < 0)
                            scroll = 0;
                    } else
                    if (Game.keys[6])
                    {
                        if (++scroll > Game.stage.player.getSlotCount() - 1)
                            scroll = Game.stage.player.getSlotCount() - 1;
                    } else
                    if (Game.keys[5])
                        leftCommand.action.perform();
                }
                break;
            case 2:
                title = strings[14];
                if (Game.keys[2])
                {
                    if (--cursor == 0)
                    {
                        highlight = true;
                        // On return to the title row, the left label depends on whether either
                        // GameScene mode flag is set.
                        leftCommand.label = ((GameScene.spawnMode) || (GameScene.extraMode) ? strings[15] : strings[16]);
                        leftCommand = baseItem;
                    }
                    if (cursor < 0)
                        cursor = 0;
                } else
                if (Game.keys[8])
                {
                    highlight = false;
                    cursor++;
                    if (cursor == 1)
                    {
                        leftCommand = menuOneItem;
                        leftCommand.label = strings[0];
                    }
                    if (cursor > 4)
                        cursor = 4;
                }
                break;
            }
            // Left and right switch pages while no row is selected
            if (cursor == 0)
            {
                if (Game.keys[4])
                {
                    if (--state < 0)
                        state = 1;
                    shakeLeft = 5;
                } else
                if (Game.keys[6])
                {
                    if (++state > 1)
                        state = 0;
                    shakeRight = 5;
                }
            }
            if (state == 1 && cursor == 1)
            {
                // Aims to put the selected slot near the middle of the strip. For example, scroll
                // 5 gives 5*23-57 = 58, which is then clamped to 0..maxOffset. Leaving the slot
                // row zeroes the target, the offset and the selection, so the strip jumps back to
                // the start.
                targetOffset = scroll % Game.stage.player.getSlotCount() * 23 - 57;
                if (targetOffset < 0)
                    targetOffset = 0;
                if (targetOffset > maxOffset)
                    targetOffset = maxOffset;
            } else
            {
                targetOffset = 0;
                scrollOffset = 0;
                scroll = 0;
            }
        }
        // Runs after the page logic, so BaseScreen sees the commands as rebound in this frame.
        super.handleInput();
    }

    /**
     * A focused width editor gets the key first; otherwise a focused height editor does. The key
     * reaches BaseScreen only when the focused editor does not consume it, or when neither editor
     * is focused.
     */
    public final boolean handleKey(int key)
    {
        boolean handledByWidth;
        boolean handledByHeight;
        if (widthEditor.focused ? (handledByWidth = widthEditor.onKey(key)) : heightEditor.focused && (handledByHeight = heightEditor.onKey(key)))
            return true;
        return super.handleKey(key);
    }

    public final void showModeInfo()
    {
        // Wraps the description for the current modeIndex to 135 px with font 0, and replaces all
        // three soft commands with new elements bound to this screen.
        wrappedLines = BitmapFont.bitmapFonts[0].wrap(difficultyNames[GameScene.modeIndex], 135);
        leftCommand = new UiElement(strings[0], new ActionInvoker(this));
        rightCommand = new UiElement(strings[11], new SyncAction(this));
        middleCommand = new UiElement("", new NoOpAction3(this));
    }

    public final void paint(Graphics graphics)
    {
        // The stage is drawn first as a backdrop; the shake counters decay here, so their timing
        // follows the paint rate.
        Game.stage.draw(graphics);
        if (shakeLeft > 0)
            shakeLeft--;
        if (shakeRight > 0)
            shakeRight--;
        if (editing)
        {
            AssetCache.drawPanel(graphics, Game.screenWidth / 2 - 80, Game.screenHeight / 2 - 80, 160, 160);
            // Anchor 3 is HCENTER|VCENTER. The right arrow is the same image drawn with transform
            // 2 (Sprite.TRANS_MIRROR), and the shake values push each arrow outward.
            graphics.drawImage(AssetCache.arrowImage, Game.screenWidth / 2 - 65 - shakeLeft, Game.screenHeight / 2 - 66, 3);
            graphics.drawRegion(AssetCache.arrowImage, 0, 0, 11, 7, 2, Game.screenWidth / 2 + 65 + shakeRight, Game.screenHeight / 2 - 66, 3);
            BitmapFont.bitmapFonts[0].drawString(graphics, modeNames[GameScene.modeIndex], Game.screenWidth / 2, Game.screenHeight / 2 - 73, 2);
            for (int index = 0; index < wrappedLines.length; index++)
                BitmapFont.bitmapFonts[0].drawString(graphics, wrappedLines[index], Game.screenWidth / 2 - 72, Game.screenHeight / 2 - 50 + index * BaseScreen.lineHeight, 0);
            super.paint(graphics);
            // Returning early keeps the form pages from being drawn beneath the picker.
            return;
        }
        // Panel, arrows and title bar are drawn relative to the panel's top-left corner; the page
        // content after resetGraphics is positioned from Game.centerX and centerY.
        graphics.translate(Game.centerX - 70, Game.centerY - 80);
        AssetCache.drawPanel(graphics, 2, 2, 140, 145);
        graphics.drawImage(AssetCache.arrowImage, 13 - shakeLeft, 16, 3);
        graphics.drawRegion(AssetCache.arrowImage, 0, 0, 11, 7, 2, 127 + shakeRight, 17, 3);
        graphics.setColor(7961465);
        graphics.fillRect(27, 8, 88, 16);
        graphics.fillRect(26, 9, 90, 14);
        graphics.setColor(highlight ? 30611 : 2368548);
        graphics.fillRect(27, 9, 88, 14);
        BitmapFont.bitmapFonts[0].drawString(graphics, title, 72, 9, 2);
        Game.resetGraphics(graphics);
        switch (state)
        {
        case 0:
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[17], Game.centerX - 60, Game.centerY - 45, 0);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[18], Game.centerX - 60, Game.centerY - 20, 0);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[19], Game.centerX + 45, Game.centerY - 45, 1);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[19], Game.centerX + 45, Game.centerY - 20, 1);
            graphics.setColor(16777215);
            graphics.fillRect(Game.centerX - 65, Game.centerY + 5, 135, 1);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[20], Game.centerX - 60, Game.centerY + 15, 0);
            // Checkbox frame 1 marks the row under the cursor and frame 0 the others; frame 2 is
            // drawn on top when the option is set.
            AssetCache.checkbox.drawFrame(cursor == 3 ? 1 : 0, Game.centerX + 30, Game.centerY + 23, 0, 3, graphics);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[21], Game.centerX - 60, Game.centerY + 35, 0);
            AssetCache.checkbox.drawFrame(cursor == 4 ? 1 : 0, Game.centerX + 30, Game.centerY + 43, 0, 3, graphics);
            if (toggled)
                AssetCache.checkbox.drawFrame(2, Game.centerX + 30, Game.centerY + 23, 0, 3, graphics);
            if (infoShown)
                AssetCache.checkbox.drawFrame(2, Game.centerX + 30, Game.centerY + 43, 0, 3, graphics);
            widthEditor.render(graphics);
            Game.resetGraphics(graphics);
            heightEditor.render(graphics);
            break;
        case 1:
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[22], Game.centerX - 15, Game.centerY - 50, 0);
            graphics.setColor(16777215);
            graphics.drawRect(Game.centerX - 50, Game.centerY - 35, 17, 17);
            graphics.drawRect(Game.centerX - 8, Game.centerY - 35, 17, 17);
            graphics.drawRect(Game.centerX + 35, Game.centerY - 35, 17, 17);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[23], Game.centerX - 15, Game.centerY - 8, 0);
            graphics.setColor(16777215);
            graphics.drawRect(Game.centerX - 50, Game.centerY + 7, 17, 17);
            graphics.drawRect(Game.centerX - 8, Game.centerY + 7, 17, 17);
            graphics.drawRect(Game.centerX + 35, Game.centerY + 7, 17, 17);
            graphics.fillRect(Game.centerX - 65, Game.centerY + 33, 135, 1);
            // The strip is clipped to a 125x26 window and shifted left by scrollOffset, so slot i
            // is centred at i*23+11 from the window's left edge. For example, slot 2 is at 57.
            graphics.setClip(Game.centerX - 60, Game.centerY + 35, 125, 26);
            graphics.translate(-scrollOffset, 0);
            for (int index = 0; index < Game.stage.player.getSlotCount(); index++)
            {
                SpriteManager.itemIcons.drawFrame(index, index * 23 + 11 + Game.centerX - 60, Game.centerY + 48, 0, 3, graphics);
                graphics.drawImage(AssetCache.slotImage, index * 23 + 11 + Game.centerX - 60, Game.centerY + 48, 3);
                BitmapFont.numberFonts[1].drawString(graphics, String.valueOf(CharacterSprite.saveBuffer[index]), index * 23 + 23 - 4 + Game.centerX - 60, Game.centerY + 48 + 5, 1);
            }

            // Blinking frame around the selected slot
            if (cursor == 1 && Game.frameCount % 10 > 3)
            {
                graphics.setColor(16388369);
                graphics.drawRect(scroll * 23 + Game.centerX - 60, Game.centerY + 38, 21, 21);
            }
            Game.resetGraphics(graphics);

            // Each x is one pixel left of its box, and icons are drawn top-left anchored (0), one
            // pixel above the box.
            int[] xs = new int[3];
            xs[0] = Game.centerX - 51;
            xs[1] = Game.centerX - 9;
            xs[2] = Game.centerX + 34;

            if (slotValuesB != null)
            {
                for (int i = 0; i < slotValuesB.length; i++)
                {
                    if (slotValuesB[i] != -1)
                    {
                        SpriteManager.itemIcons.drawFrame(slotValuesB[i], xs[i], Game.centerY - 36, 0, 0, graphics);
                    }
                }
            }
            // A null lower row ends the page here, after the upper row has been drawn.
            if (slotValuesA == null)
            {
                break;
            }
            for (int i = 0; i < slotValuesA.length; i++)
            {
                if (slotValuesA[i] != -1)
                {
                    SpriteManager.itemIcons.drawFrame(slotValuesA[i], xs[i], Game.centerY + 6, 0, 0, graphics);
                }
            }

            break;
        case 2:
            // The same checkbox pattern as page 0, with rows 20 px apart for cursor rows 1 to 4.
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[24], Game.centerX - 60, Game.centerY - 45, 0);
            AssetCache.checkbox.drawFrame(cursor == 1 ? 1 : 0, Game.centerX + 30, Game.centerY - 38, 0, 3, graphics);
            if (flagA)
                AssetCache.checkbox.drawFrame(2, Game.centerX + 30, Game.centerY - 38, 0, 3, graphics);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[25], Game.centerX - 60, Game.centerY - 25, 0);
            AssetCache.checkbox.drawFrame(cursor == 2 ? 1 : 0, Game.centerX + 30, Game.centerY - 18, 0, 3, graphics);
            if (flagB)
                AssetCache.checkbox.drawFrame(2, Game.centerX + 30, Game.centerY - 18, 0, 3, graphics);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[26], Game.centerX - 60, Game.centerY - 5, 0);
            AssetCache.checkbox.drawFrame(cursor == 3 ? 1 : 0, Game.centerX + 30, Game.centerY + 2, 0, 3, graphics);
            if (flagC)
                AssetCache.checkbox.drawFrame(2, Game.centerX + 30, Game.centerY + 2, 0, 3, graphics);
            BitmapFont.bitmapFonts[0].drawString(graphics, strings[27], Game.centerX - 60, Game.centerY + 15, 0);
            AssetCache.checkbox.drawFrame(cursor == 4 ? 1 : 0, Game.centerX + 30, Game.centerY + 22, 0, 3, graphics);
            if (!flagD)
                break;
            AssetCache.checkbox.drawFrame(2, Game.centerX + 30, Game.centerY + 22, 0, 3, graphics);
            break;
        }
        super.paint(graphics);
    }

    /**
     * Slot numbers listed for each map index: map 2 lists 4..7 and the others list 4 and 5. The
     * result is true when the selected slot appears in the row for the player's mapIndex, which
     * must be 0..4.
     */
    private boolean isSpecialSlot()
    {
        // Special slot numbers for each map
        byte[][] tiles = new byte[5][];
        byte[] row1 = new byte[2];
        row1[0] = 4;
        row1[1] = 5;
        tiles[0] = row1;
        byte[] row2 = new byte[2];
        row2[0] = 4;
        row2[1] = 5;
        tiles[1] = row2;
        byte[] row3 = new byte[4];
        row3[0] = 4;
        row3[1] = 5;
        row3[2] = 6;
        row3[3] = 7;
        tiles[2] = row3;
        byte[] row4 = new byte[2];
        row4[0] = 4;
        row4[1] = 5;
        tiles[3] = row4;
        byte[] row5 = new byte[2];
        row5[0] = 4;
        row5[1] = 5;
        tiles[4] = row5;
        byte[][] tableRef = tiles;
        for (int index = 0; index < tableRef[Game.stage.player.mapIndex].length; index++)
        {
            if (scroll == tableRef[Game.stage.player.mapIndex][index])
                return true;
        }
        return false;
    }

    /**
     * Offers three entries labelled strings[28] followed by 1, 3 and 5 (1 + 2*cell); each task
     * carries the flag, its cell and the slot index.
     */
    private void showCountMenu(int index, boolean flag)
    {
        Vector items = new Vector();
        for (int cell = 0; cell < 3; cell++)
            items.addElement(new UiElement(strings[28] + (1 + (cell << 1)), new CellWriteTask(this, flag, cell, index)));
        Game.menu.showItems(items, 2);
    }

    /**
     * Checks the size fields before offering the start choices: empty text shows message 29, and a
     * value over 100 shows message 30. For example, "120" stops here.
     */
    public static void confirmStart(Session2 session)
    {
        try
        {
            if (session.widthEditor.getText().equals("") || session.heightEditor.getText().equals(""))
            {
                Game.showMessage(strings[29]);
                return;
            }
            // Non-numeric text makes parseInt throw, which is caught below and shown as message
            // 35.
            if (Integer.parseInt(session.widthEditor.getText()) > 100 || Integer.parseInt(session.heightEditor.getText()) > 100)
            {
                Game.showMessage(strings[30]);
                return;
            }
            Vector items = new Vector();
            String[] names = new String[3];
            names[0] = strings[31];
            names[1] = strings[32];
            names[2] = strings[33];

            String[] names1 = names;
            // A fourth choice is added when either GameScene mode flag is already set; each
            // IndexTask receives its own position in the list.
            if ((GameScene.spawnMode || GameScene.extraMode))
                names1 = new String[] { strings[31], strings[32], strings[33], strings[34] };
            for (int index = 0; index < names1.length; index++)
                items.addElement(new UiElement(names1[index], new IndexTask(session, index)));
            Game.menu.showItems(items, 2);
        }
        catch (Exception ex)
        {
            Game.showMessage(strings[35]);
        }
    }

    /**
     * Only pages 0 and 2 react; page 1 leaves every flag unchanged.
     */
    public static void toggleOption(Session2 session)
    {
        if (session.state == 0)
        {
            session.toggled = !session.toggled ? true : false;
            return;
        }
        if (session.state == 2)
        {
            switch (session.cursor)
            {
            case 1:
                session.flagA = !session.flagA ? true : false;
                break;

            case 2:
                session.flagB = !session.flagB ? true : false;
                break;

            case 3:
                session.flagC = !session.flagC ? true : false;
                break;

            case 4:
                // The fourth row sets all three flags to its own new value.
                if (!(session.flagD = !session.flagD ? true : false))
                {
                    session.flagA = false;
                    session.flagB = false;
                    session.flagC = false;
                } else
                {
                    session.flagA = true;
                    session.flagB = true;
                    session.flagC = true;
                }
                break;
            }
            // flagD is then recomputed as "all three set". For example, with A and B set, turning
            // on C also turns on D.
            if (session.flagA && session.flagB && session.flagC)
                session.flagD = true;
            else
                session.flagD = false;
        }
    }

    public static void selectSlot(Session2 session)
    {
        // An empty slot (-1) shows message 36.
        if (CharacterSprite.saveBuffer[session.scroll] == -1)
        {
            Game.showMessage(strings[36]);
            return;
        }
        new Vector();
        int selected = 0;
        boolean inSafe = session.isSpecialSlot();
        if (inSafe)
            selected = DataTables.slotLocks[Game.stage.player.mapIndex][session.scroll - 4] == -1 ? 1 : 0;
        if (selected == 0)
        {
            // A positive count opens the count menu, except slot 6 on map 2, which shows message
            // 37; a count of zero or less shows message 38.
            if (CharacterSprite.saveBuffer[session.scroll] > 0)
            {
                if (Game.stage.player.mapIndex != 2)
                {
                    session.showCountMenu(session.scroll, inSafe);
                    return;
                }
                if (session.scroll == 6)
                {
                    Game.showMessage(strings[37]);
                    return;
                }
                session.showCountMenu(session.scroll, inSafe);
                return;
            }
            Game.showMessage(strings[38]);
            return;
        }
    }

    public static void cinitclone()
    {
        // Allocates the 39-entry table before filling it, and resets the static defaults that the
        // constructor reads.
        strings = new String[39];
        fillStrings("", 48287, strings, 0);
        "".toCharArray()[12] ^= 16933;
        int seed = 2035184921;
        width = 80;
        height = 80;
        deadline = 1;
        title = "";
    }

    /**
     * Returns the code unchanged for 1..5 and 0 for anything else. For example, 7 gives 0.
     */
    private static int lookupCode(int code) {
        switch (code) {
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

    // Decodes the packed string table; each entry is a length char followed by its chars
    private static void fillStrings(String source, int key, String[] out, int outStart) {
        char[] chars = source.toCharArray();
        // Each char is XORed with the key and with one of seven masks chosen by position mod 7.
        // For example, position 9 uses the mask for case 2.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 51479;
                    break;
                case 1:
                    mask = 44529;
                    break;
                case 2:
                    mask = 30881;
                    break;
                case 3:
                    mask = 20450;
                    break;
                case 4:
                    mask = 25208;
                    break;
                case 5:
                    mask = 61865;
                    break;
                default:
                    mask = 4173;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int offset = 0;
        int idx = outStart;
        // Entries are stored from outStart onward, one per length-prefixed run, so out needs room
        // for all of them. Interning makes equal entries share a single String.
        while (offset < chars.length) {
            char length = chars[offset];
            offset++;
            out[idx] = new String(chars, offset, length).intern();
            offset += length;
            idx++;
        }
    }

    public static void clears()
    {
    }
}
