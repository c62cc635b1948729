/*
 * Runs a settings screen with two modes, chosen by the public playing flag. In the normal mode,
 * three pages, held in phase, are drawn in one panel. phaseTimer is the selected row, and row 0 is
 * the page header. Page 0 holds two numeric text fields and two check marks, page 1 an item strip
 * with a blinking cursor and eased scrolling, and page 2 four check marks. In the playing mode, a
 * paged description picker is shown instead; it cycles GameWorld.actionType and rebuilds its menu
 * items through buildMenu. Menu actions call back into the static helpers populateOptions,
 * toggleOption and selectItem, which read the screen's fields, and into applyMode, which copies
 * the field values and mode flags into GameWorld.
 */
package h.dorrara;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Each of the overridden hooks show, update, handleInput, keyPressed and paint ends by handing
 * control to the BaseScreen version.
 */
public final class Session2 extends BaseScreen {

    /**
     * Value shown in the left text field. It starts at 80, is written by saveValues and applyMode,
     * and seeds the field when the screen is built.
     */
    public static int reset;
    /**
     * Value shown in the right text field, with the same life cycle as reset.
     */
    public static int scoreB;
    /**
     * Set by applyMode to the current time in 100 ms units plus 10, which is one second ahead.
     */
    public static int tickTime;
    /**
     * Selected row on the current page. 0 is the header row, and the upper bound is 4 on pages 0
     * and 2 and 1 on page 1.
     */
    private int phaseTimer = 0;
    /**
     * Current page, 0 to 2. The left and right keys only change it while phaseTimer is 0.
     */
    private int phase;
    /**
     * Index into the item strip on page 1. handleInput sets it back to 0 whenever that page's row
     * 1 is not selected.
     */
    private int cursor;
    /**
     * True while the header row is selected; paint then fills the title bar with the lighter
     * colour.
     */
    private boolean flashed;
    /**
     * Frames left for the arrow nudges. A key press sets them to 5 and paint counts each down by
     * one per frame.
     */
    private int shakeX;
    private int shakeY;

    private static String title;
    private TextInput fieldLeft;
    private TextInput fieldRight;

    /**
     * Check mark drawn on the first toggle row of page 0; toggleOption flips it.
     */
    public boolean paused;
    private boolean hasUp;
    private boolean hasDown;
    private boolean hasLeft;
    /**
     * Kept equal to hasUp && hasDown && hasLeft after every toggle on page 2.
     */
    private boolean allOptionsSet;
    public boolean playing;
    public boolean leftActive;
    public boolean rightActive;
    public boolean flagH;
    private Element setupMenuItem;
    private Element equipMenuItem1;
    private Element equipMenuItem2;
    private Element confirmMenuItem;
    /**
     * Scroll state for the item strip, shared by all instances because the fields are static.
     * scrollVel keeps only the sixteenths left over between frames.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVel;
    private static int scrollDelta;
    private static int scrollMax;
    public static boolean infoShown;
    private String[] pageNames;
    private String[] pageLabels;
    private String[] lines;
    public byte pageIndex;
    /**
     * Three slots each. -1 marks an empty slot, which paint skips. slotB fills the top row of
     * boxes and slotA the bottom row.
     */
    public int[] slotA;
    public int[] slotB;

    /**
     * Fills the shared string table and restores the static defaults. The constructor reads
     * strings45 entries 1 to 11, so this must run before any instance is built; the static
     * initializer makes sure of that.
     */
    public static void initStatics() {
        strings45 = new String[39];
        decodeStrings145("",
                (49193 - 447 ^ 0x42) - (789 - 288 ^ 0x7c),
                strings45,
                0);

        "".toCharArray()[12] ^= 17630 - 420 ^ 0x11f;
        int w0 = (0x296 ^ 0x7bd8) << 16
                | 30265 - 89 ^ 0xf9;

        reset = 80;
        scoreB = 80;
        tickTime = 1;
        title = "";
    }

    private static String[] strings45;

    /**
     * Returns id unchanged for 1 through 5, and 0 for every other value, negatives included.
     */
    private static int lookupValue(int id) {
        switch (id) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    /**
     * Unmasks input character by character, then splits it into length-prefixed strings that are
     * stored in cache from offset onward. Each character is XORed with secret ^ mask, where mask
     * is picked by the character's position modulo 7, so positions 0, 7, 14 and so on share a
     * mask.
     */
    private static void decodeStrings145(String input, int secret, String[] cache, int offset) {
        char[] chars = input.toCharArray();

        // --- DECODE LAYER ---
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:  mask = 51647 - 110 ^ 0x46; break;
                case 1:  mask = 44698 - 169; break;
                case 2:  mask = 31215 - 334; break;
                case 3:  mask = 0x39b ^ 0x4c79; break;
                case 4:  mask = 0x3a1 ^ 0x61d9; break;
                case 5:  mask = 0x2b0 ^ 0xf319; break;
                default: mask = 4935 - 762; break;
            }
            // XOR is its own inverse, so running the same pass over the output with the same
            // secret would give back the input.
            chars[i] ^= secret ^ mask;
        }

        // --- PARSE STRINGS ---
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;

        while (pos < chars.length) {
            // The length is the raw char value. An entry whose length runs past the end of the
            // array makes the String constructor throw, and more entries than cache can hold from
            // offset make the store throw.
            int len = chars[pos++];
            // Interning lets equal entries share one String instance.
            String s = new String(chars, pos, len).intern();

            cache[index++] = s;
            pos += len;
        }
    }

    /**
     * Builds the five page titles and labels from the string table, marks all six slots empty, and
     * creates the two text fields preloaded with the static reset and scoreB values. The four
     * page-menu Elements are made once here and swapped into currentItem later by handleInput.
     */
    public Session2(){
        final String[] pageNames = new String[5];
        pageNames[0] = strings45[1];
        pageNames[1] = strings45[2];
        pageNames[2] = strings45[3];
        pageNames[3] = strings45[4];
        pageNames[4] = strings45[5];
        this.pageNames = pageNames;
        final String[] pageLabels = new String[5];
        pageLabels[0] = strings45[6];
        pageLabels[1] = strings45[7];
        pageLabels[2] = strings45[8];
        pageLabels[3] = strings45[9];
        pageLabels[4] = strings45[10];
        this.pageLabels = pageLabels;
        (this.slotA = new int[3])[0] = -1;
        this.slotA[1] = -1;
        this.slotA[2] = -1;
        (this.slotB = new int[3])[0] = -1;
        this.slotB[1] = -1;
        this.slotB[2] = -1;
        this.fieldLeft = new TextInput();
        this.fieldLeft.fieldHeight = 30;
        this.fieldLeft.fieldWidth = 20;
        this.fieldLeft.active = false;
        // Both fields get the same size and input mode 1; they differ only in their starting text
        // and, later, their y position.
        this.fieldLeft.setInputMode(1);
        this.fieldLeft.setText(String.valueOf(reset));
        this.fieldRight = new TextInput();
        this.fieldRight.fieldHeight = 30;
        this.fieldRight.fieldWidth = 20;
        this.fieldRight.active = false;
        this.fieldRight.setInputMode(1);
        this.fieldRight.setText(String.valueOf(scoreB));
        // The setup item starts as the current item, and pendingItem starts empty until a text
        // field is selected.
        this.currentItem = this.setupMenuItem = new Element("", new ActionTask2(this));
        this.equipMenuItem1 = new Element("", new CloseCommand(this));
        this.equipMenuItem2 = new Element("", new FlagToggleAction(this));
        this.confirmMenuItem = new Element("", new CloseAction3(this));
        this.rightItem = new Element(strings45[11], new CommandHandler(this));
        this.pendingItem = null;
    }

    @Override
    public final void show() {
        // layoutFields sets the page and row back to 0. The current item is renamed before
        // setupMenuItem replaces it, so the Element that was showing keeps string 0 as its name.
        this.layoutFields();
        this.currentItem.name = strings45[0];
        this.currentItem = this.setupMenuItem;
        this.playing = false;
        super.show();
    }

    /**
     * Places both fields at the panel origin, 25 px apart, and returns the screen to page 0, row 0
     * with no field taking keys.
     */
    public final void layoutFields() {
        this.fieldRight.posX = (this.fieldLeft.posX = Game3.originX);
        this.fieldLeft.posY = Game3.originY - 50;
        this.fieldRight.posY = Game3.originY - 25;
        this.phaseTimer = 0;
        this.phase = 0;
        this.fieldLeft.active = false;
        this.fieldRight.active = false;
        this.flashed = true;
    }

    /**
     * Any parse failure is swallowed. Because the statements run in order, bad left text also
     * leaves scoreB unchanged, while bad right text still updates reset.
     */
    public final void saveValues() {
        try {
            reset = Integer.parseInt(this.fieldLeft.getText());
            scoreB = Integer.parseInt(this.fieldRight.getText());
        }
        catch (Exception ex) {}
    }

    /**
     * Sets exactly one of leftActive, rightActive and flagH, or none of them, and picks the
     * GameWorld flags from n: 0 gives inCombat only, 1 combatMode only, 2 both, and anything else
     * neither.
     */
    public final void applyMode(final int n) {
        this.leftActive = false;
        this.flagH = false;
        this.rightActive = false;
        if (n == 0) {
            this.leftActive = true;
            GameWorld.inCombat = true;
            GameWorld.combatMode = false;
        }else if (n == 1) {
            this.rightActive = true;
            GameWorld.inCombat = false;
            GameWorld.combatMode = true;
        }else if (n == 2) {
            this.flagH = true;
            GameWorld.inCombat = true;
            GameWorld.combatMode = true;
        }else {
            GameWorld.inCombat = false;
            GameWorld.combatMode = false;
        }
        // The auto request follows inCombat, so it is on for modes 0 and 2.
        GameWorld.autoRequested = GameWorld.inCombat;
        // These parses are not caught, so non-numeric field text throws out of this method before
        // the timers and display change.
        reset = Integer.parseInt(this.fieldLeft.getText());
        scoreB = Integer.parseInt(this.fieldRight.getText());
        // The current time in tenths of a second plus 10. With the same clock, nextHint gets whole
        // seconds plus 1, so both land about one second ahead.
        tickTime = (int)(System.currentTimeMillis() / 100L) + 10;
        GameWorld.nextHint = (int)(System.currentTimeMillis() / 1000L) + 1;
        Game3.display.show();
        // In the modes that set inCombat, the player's current id position is stored as its last
        // position.
        if (GameWorld.inCombat) {
            Game3.display.player.lastX = Game3.display.player.idX;
            Game3.display.player.lastY = Game3.display.player.idY;
        }
    }

    @Override
    public final void update() {
        Game3.display.onHide();
        if (!this.playing) {
            // eased scrolling of the item strip toward its target
            if (Session2.scrollPos != Session2.scrollTarget) {
                // Shift binds more loosely than minus, so this is (target - pos) * 4. The velocity
                // is kept in sixteenths of a pixel, so each frame moves about a quarter of the
                // remaining distance.
                Session2.scrollDelta = Session2.scrollTarget - Session2.scrollPos << 2;
                Session2.scrollVel += Session2.scrollDelta;
                // Worked example from pos 0 toward target 46: delta 184, velocity 184, pos
                // advances 184 >> 4 = 11 and 8 is carried. The next frame gives delta 140,
                // velocity 148 and pos 20. For negative velocities, >> rounds down and & 15 still
                // leaves 0 to 15, so -5 moves pos by -1 and carries 11.
                Session2.scrollPos += Session2.scrollVel >> 4;
                // Only the sub-pixel remainder is carried into the next frame, so the motion slows
                // as the target nears.
                Session2.scrollVel &= 15;
            }
            // Once the strip has nearly settled outside its range, the target is pulled back to
            // the nearest bound: 0 on the low side, scrollMax on the high side.
            if (Math.abs(Session2.scrollTarget - Session2.scrollPos) < 15 && Session2.scrollPos < 0) {
                Session2.scrollTarget = 0;
            }
            if (Math.abs(Session2.scrollTarget - Session2.scrollPos) < 10 && Session2.scrollPos > Session2.scrollMax) {
                Session2.scrollTarget = Session2.scrollMax;
            }
            // Only the normal mode ticks the text fields; the playing mode leaves them still.
            this.fieldLeft.tick();
            this.fieldRight.tick();
        }
        super.update();
    }

    @Override
    public final void handleInput() {
        if (this.playing) {
            boolean touchScreen2 = false;
            boolean touchScreen3 = false;
            // Two 75 x 30 touch zones side by side, 80 px above the screen centre, act as the
            // previous and next keys. They count only while a key event is pending, and using one
            // clears the pending flag.
            if (Game3.isTouched(Game3.screenWidth / 2 - 75, Game3.screenHeight / 2 - 80, 75, 30)) {
                touchScreen2 = true;
            }else if (Game3.isTouched(Game3.screenWidth / 2, Game3.screenHeight / 2 - 80, 75, 30)) {
                touchScreen3 = true;
            }
            if (Game3.keyPending) {
                if (touchScreen2) {
                    Game3.keyStates[4] = true;
                    Game3.keyPending = false;
                }else if (touchScreen3) {
                    Game3.keyStates[6] = true;
                    Game3.keyPending = false;
                }
            }
            if (Game3.keyStates[4]) {
                Game3.keyStates[4] = false;
                // Wraps from the first page to the last; with five page names, the index goes from
                // 0 back to 4.
                GameWorld.actionType -= 1;
                if (GameWorld.actionType < 0) {
                    GameWorld.actionType = (byte)(this.pageNames.length - 1);
                }
                // Each page change rebuilds the wrapped label lines and the three menu items, then
                // nudges the arrow on the side that was pressed.
                this.buildMenu();
                this.shakeY = 5;
            }else if (Game3.keyStates[6]) {
                Game3.keyStates[6] = false;
                GameWorld.actionType += 1;
                if (GameWorld.actionType > this.pageNames.length - 1) {
                    GameWorld.actionType = 0;
                }
                this.buildMenu();
                this.shakeX = 5;
            }
        }else {
            switch (this.phase) {
                case 0: {
                    Session2.title = strings45[12];
                    if (Game3.keyStates[2]) {
                        // Row order matters: the reset to the header state runs only when the row
                        // goes from 1 to 0. At row 0, the decrement to -1 is then clamped back to
                        // 0 without running the reset.
                        --this.phaseTimer;
                        if (this.phaseTimer == 0) {
                            this.flashed = true;
                            this.fieldLeft.active = false;
                            this.fieldRight.active = false;
                            this.currentItem.name = strings45[0];
                            this.currentItem = this.setupMenuItem;
                            this.pendingItem = null;
                        }
                        if (this.phaseTimer < 0) {
                            this.phaseTimer = 0;
                        }
                    }else if (Game3.keyStates[8]) {
                        this.flashed = false;
                        this.phaseTimer += 1;
                        if (this.phaseTimer > 4) {
                            this.phaseTimer = 4;
                        }
                    }
                    // Row 1 gives keys to the left field and row 2 to the right field, each
                    // exposing its blinker as the pending item. Rows 3 and 4 turn both fields off
                    // and select one of the two page items.
                    if (this.phaseTimer == 1) {
                        this.fieldLeft.active = true;
                        this.fieldRight.active = false;
                        this.pendingItem = this.fieldLeft.blinker;
                        break;
                    }
                    if (this.phaseTimer == 2) {
                        this.fieldLeft.active = false;
                        this.fieldRight.active = true;
                        this.pendingItem = this.fieldRight.blinker;
                        this.currentItem.name = strings45[0];
                        this.currentItem = this.setupMenuItem;
                        break;
                    }
                    if (this.phaseTimer == 3) {
                        this.fieldLeft.active = false;
                        this.fieldRight.active = false;
                        this.currentItem.name = strings45[0];
                        this.currentItem = this.equipMenuItem1;
                        break;
                    }
                    if (this.phaseTimer == 4) {
                        this.fieldLeft.active = false;
                        this.fieldRight.active = false;
                        this.currentItem.name = strings45[0];
                        this.currentItem = this.equipMenuItem2;
                        break;
                    }
                    break;
                }
                case 1: {
                    Session2.title = strings45[13];
                    // The strip holds one 23 px cell per item, so the scroll range is the total
                    // width less 114. For example, 8 items give 184 - 114 = 70, and up to 4 items
                    // give 0 after the clamp.
                    Session2.scrollMax = Game3.display.player.size() * 23 - 114;
                    if (Session2.scrollMax < 0) {
                        Session2.scrollMax = 0;
                    }
                    if (Game3.keyStates[2]) {
                        --this.phaseTimer;
                        if (this.phaseTimer < 0) {
                            this.phaseTimer = 0;
                        }
                        if (this.phaseTimer == 0) {
                            this.flashed = true;
                            this.currentItem = this.setupMenuItem;
                            this.currentItem.name = strings45[0];
                            this.currentItem = this.setupMenuItem;
                        }
                    }else if (Game3.keyStates[8]) {
                        ++this.phaseTimer;
                        this.flashed = false;
                        if (this.phaseTimer > 1) {
                            this.phaseTimer = 1;
                        }
                        if (this.phaseTimer == 1) {
                            // This page has one row below the header; entering it selects the
                            // confirm item with an empty name.
                            this.currentItem = this.confirmMenuItem;
                            this.currentItem.name = "";
                        }
                    }
                    if (this.phaseTimer != 1) {
                        break;
                    }
                    // While the strip row is selected, keys 4 and 6 move the cursor within 0 to
                    // size - 1, and key 5 runs the current item's listener.
                    if (Game3.keyStates[4]) {
                        --this.cursor;
                        if (this.cursor >= 0) {
                            break;
                        }
                        this.cursor = 0;
                        break;
                    }
                    else if (Game3.keyStates[6]) {
                        ++this.cursor;
                        if (this.cursor <= Game3.display.player.size() - 1) {
                            break;
                        }
                        this.cursor = Game3.display.player.size() - 1;
                        break;
                    }
                    else {
                        if (!Game3.keyStates[5]) {
                            break;
                        }
                        this.currentItem.listener.run3();
                        break;
                    }
                }
                case 2: {
                    Session2.title = strings45[14];
                    if (Game3.keyStates[2]) {
                        --this.phaseTimer;
                        if (this.phaseTimer == 0) {
                            this.flashed = true;
                            // On leaving page 2 for its header, the item is renamed by mode.
                            // String 16 is used when neither GameWorld flag is set, and string 15
                            // when either one is set.
                            this.currentItem.name = (!GameWorld.inCombat && !GameWorld.combatMode) ? strings45[16] : strings45[15];
                            this.currentItem = this.setupMenuItem;
                        }
                        if (this.phaseTimer >= 0) {
                            break;
                        }
                        this.phaseTimer = 0;
                        break;
                    }
                    else {
                        if (!Game3.keyStates[8]) {
                            break;
                        }
                        this.flashed = false;
                        ++this.phaseTimer;
                        if (this.phaseTimer == 1) {
                            this.currentItem = this.equipMenuItem1;
                            this.currentItem.name = strings45[0];
                        }
                        if (this.phaseTimer <= 4) {
                            break;
                        }
                        this.phaseTimer = 4;
                        break;
                    }
                }
                default:
                    break;
            }
            // Pages change only from the header row. The wrap limits send 1 to 0 and -1 to 1, so
            // these keys alternate between pages 0 and 1.
            if (this.phaseTimer == 0) {
                if (Game3.keyStates[4]) {
                    --this.phase;
                    this.shakeY = 5;
                    if (this.phase < 0) {
                        this.phase = 1;
                    }
                }else if (Game3.keyStates[6]) {
                    ++this.phase;
                    this.shakeX = 5;
                    if (this.phase > 1) {
                        this.phase = 0;
                    }
                }
            }
            if (this.phase == 1 && this.phaseTimer == 1) {
                // Keeps the cursor cell about 57 px in from the strip's left edge, clamped to the
                // scroll range. With 8 items and the cursor at 5: 115 - 57 = 58, which is within
                // the limit of 70.
                Session2.scrollTarget = this.cursor % Game3.display.player.size() * 23 - 57;
                if (Session2.scrollTarget < 0) {
                    Session2.scrollTarget = 0;
                }
                if (Session2.scrollTarget > Session2.scrollMax) {
                    Session2.scrollTarget = Session2.scrollMax;
                }
            }
            else {
                // Any other state snaps the strip back to the start and moves the cursor to the
                // first item, every frame.
                Session2.scrollTarget = 0;
                Session2.scrollPos = 0;
                this.cursor = 0;
            }
        }
        super.handleInput();
    }

    @Override
    public final boolean keyPressed(final int n) {
        // The left field is consulted first whenever it is active. The right field is tried only
        // when the left one is not active, and unconsumed keys go to the base screen.
        if (this.fieldLeft.active) {
            if (this.fieldLeft.keyPressed(n)) {
                return true;
            }
        }
        else if (this.fieldRight.active && this.fieldRight.keyPressed(n)) {
            return true;
        }
        return super.keyPressed(n);
    }

    /**
     * Rewraps the label of the current page to 135 px and replaces all three menu items. lines
     * stays null until this runs, so the playing branch of paint depends on it having run.
     */
    public final void buildMenu() {
        this.lines = BitmapFont.fontsByKind[0].wrapText(this.pageLabels[GameWorld.actionType], 135);
        this.currentItem = new Element(strings45[0], new RefreshCommand2(this));
        this.pendingItem = new Element(strings45[11], new ApplySettingsAction(this));
        this.rightItem = new Element("", new NoopAction(this));
    }

    @Override
    public final void paint(final Graphics graphics) {
        Game3.display.paint(graphics);
        // The nudge counters fall by one per painted frame, so an arrow is drawn up to 5 px
        // outward and slides back over 5 frames.
        if (this.shakeY > 0) {
            --this.shakeY;
        }
        if (this.shakeX > 0) {
            --this.shakeX;
        }
        if (this.playing) {
            // The playing mode draws a 160 x 160 panel centred on the screen, with the page name
            // on top and the wrapped label lines below at the font's line height, then returns
            // early.
            Resources.drawTiledHeader(graphics, Game3.screenWidth / 2 - 80, Game3.screenHeight / 2 - 80, 160, 160);
            graphics.drawImage(Resources.imgSlider, Game3.screenWidth / 2 - 65 - this.shakeY, Game3.screenHeight / 2 - 66, 3);
            graphics.drawRegion(Resources.imgSlider, 0, 0, 11, 7, 2, Game3.screenWidth / 2 + 65 + this.shakeX, Game3.screenHeight / 2 - 66, 3);
            BitmapFont.fontsByKind[0].drawText(graphics, this.pageNames[GameWorld.actionType], Game3.screenWidth / 2, Game3.screenHeight / 2 - 73, 2);
            for (int i = 0; i < this.lines.length; ++i) {
                BitmapFont.fontsByKind[0].drawText(graphics, this.lines[i], Game3.screenWidth / 2 - 72, Game3.screenHeight / 2 - 50 + i * BaseScreen.lineHeight, 0);
            }
            super.paint(graphics);
            return;
        }
        // The normal panel is drawn in coordinates relative to a point 70 px left of and 80 px
        // above the origin.
        graphics.translate(Game3.originX - 70, Game3.originY - 80);
        Resources.drawTiledHeader(graphics, 2, 2, 140, 145);
        graphics.drawImage(Resources.imgSlider, 13 - this.shakeY, 16, 3);
        graphics.drawRegion(Resources.imgSlider, 0, 0, 11, 7, 2, 127 + this.shakeX, 17, 3);
        graphics.setColor(0x797B79);
        graphics.fillRect(27, 8, 88, 16);
        graphics.fillRect(26, 9, 90, 14);
        // The title bar's fill colour shows whether the header row is selected.
        graphics.setColor(this.flashed ? 0x7793 : 0x242424);
        graphics.fillRect(27, 9, 88, 14);
        BitmapFont.fontsByKind[0].drawText(graphics, Session2.title, 72, 9, 2);
        Game3.drawOverlay(graphics);
        switch (this.phase) {
            case 0: {
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[17], Game3.originX - 60, Game3.originY - 45, 0);
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[18], Game3.originX - 60, Game3.originY - 20, 0);
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[19], Game3.originX + 45, Game3.originY - 45, 1);
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[19], Game3.originX + 45, Game3.originY - 20, 1);
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(Game3.originX - 65, Game3.originY + 5, 135, 1);
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[20], Game3.originX - 60, Game3.originY + 15, 0);
                // Check boxes use frame 1 when their row is selected and frame 0 otherwise. Frame
                // 2 is drawn over them when the matching flag is set.
                Resources.fontLarge.drawFrame(this.phaseTimer == 3 ? 1 : 0, Game3.originX + 30, Game3.originY + 23, 0, 3, graphics);
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[21], Game3.originX - 60, Game3.originY + 35, 0);
                Resources.fontLarge.drawFrame(this.phaseTimer == 4 ? 1 : 0, Game3.originX + 30, Game3.originY + 43, 0, 3, graphics);
                if (this.paused) {
                    Resources.fontLarge.drawFrame(2, Game3.originX + 30, Game3.originY + 23, 0, 3, graphics);
                }
                if (Session2.infoShown) {
                    Resources.fontLarge.drawFrame(2, Game3.originX + 30, Game3.originY + 43, 0, 3, graphics);
                }
                this.fieldLeft.paint(graphics);
                Game3.drawOverlay(graphics);
                this.fieldRight.paint(graphics);
                break;
            }
            case 1: {
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[22], Game3.originX - 15, Game3.originY - 50, 0);
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(Game3.originX - 50, Game3.originY - 35, 17, 17);
                graphics.drawRect(Game3.originX - 8, Game3.originY - 35, 17, 17);
                graphics.drawRect(Game3.originX + 35, Game3.originY - 35, 17, 17);
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[23], Game3.originX - 15, Game3.originY - 8, 0);
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(Game3.originX - 50, Game3.originY + 7, 17, 17);
                graphics.drawRect(Game3.originX - 8, Game3.originY + 7, 17, 17);
                graphics.drawRect(Game3.originX + 35, Game3.originY + 7, 17, 17);
                graphics.fillRect(Game3.originX - 65, Game3.originY + 33, 135, 1);
                // Clips to a 125 x 26 window and shifts by the scroll position, so only the
                // visible part of the item strip is drawn.
                graphics.setClip(Game3.originX - 60, Game3.originY + 35, 125, 26);
                graphics.translate(-Session2.scrollPos, 0);
                for (int j = 0; j < Game3.display.player.size(); ++j) {
                    // Item j sits at a 23 px pitch. Its icon and frame come first, and the count
                    // from CharacterSprite.fontData[j] is drawn right-aligned at the cell's lower
                    // right.
                    IconRenderer.animation.drawFrame(j, j * 23 + 11 + Game3.originX - 60, Game3.originY + 48, 0, 3, graphics);
                    graphics.drawImage(Resources.imgScroll, j * 23 + 11 + Game3.originX - 60, Game3.originY + 48, 3);
                    BitmapFont.fontsByIndex[1].drawText(graphics, String.valueOf(CharacterSprite.fontData[j]), j * 23 + 23 - 4 + Game3.originX - 60, Game3.originY + 48 + 5, 1);
                }
                // The cursor box is drawn only when the tick count modulo 10 is 4 to 9, so it
                // shows for 6 of every 10 ticks.
                if (this.phaseTimer == 1 && Game3.tickCount % 10 > 3) {
                    graphics.setColor(0xFA1111);
                    graphics.drawRect(this.cursor * 23 + Game3.originX - 60, Game3.originY + 38, 21, 21);
                }
                Game3.drawOverlay(graphics);
                // The x positions of the three slot boxes, each one pixel left of the outlines
                // drawn above.
                final int[] array = new int[3];
                array[0] = Game3.originX - 51;
                array[1] = Game3.originX - 9;
                array[2] = Game3.originX + 34;
                if (this.slotB != null) {
                    for (int k = 0; k < this.slotB.length; ++k) {
                        if (this.slotB[k] != -1) {
                            IconRenderer.animation.drawFrame(this.slotB[k], array[k], Game3.originY - 36, 0, 0, graphics);
                        }
                    }
                }
                if (this.slotA == null) {
                    break;
                }
                for (int l = 0; l < this.slotA.length; ++l) {
                    if (this.slotA[l] != -1) {
                        IconRenderer.animation.drawFrame(this.slotA[l], array[l], Game3.originY + 6, 0, 0, graphics);
                    }
                }
                break;
            }
            case 2: {
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[24], Game3.originX - 60, Game3.originY - 45, 0);
                Resources.fontLarge.drawFrame(this.phaseTimer == 1 ? 1 : 0, Game3.originX + 30, Game3.originY - 38, 0, 3, graphics);
                if (this.hasUp) {
                    Resources.fontLarge.drawFrame(2, Game3.originX + 30, Game3.originY - 38, 0, 3, graphics);
                }
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[25], Game3.originX - 60, Game3.originY - 25, 0);
                Resources.fontLarge.drawFrame(this.phaseTimer == 2 ? 1 : 0, Game3.originX + 30, Game3.originY - 18, 0, 3, graphics);
                if (this.hasDown) {
                    Resources.fontLarge.drawFrame(2, Game3.originX + 30, Game3.originY - 18, 0, 3, graphics);
                }
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[26], Game3.originX - 60, Game3.originY - 5, 0);
                Resources.fontLarge.drawFrame(this.phaseTimer == 3 ? 1 : 0, Game3.originX + 30, Game3.originY + 2, 0, 3, graphics);
                if (this.hasLeft) {
                    Resources.fontLarge.drawFrame(2, Game3.originX + 30, Game3.originY + 2, 0, 3, graphics);
                }
                // The fourth row shows the combined check mark, which toggleOption keeps as the
                // AND of the three rows above it.
                BitmapFont.fontsByKind[0].drawText(graphics, strings45[27], Game3.originX - 60, Game3.originY + 15, 0);
                Resources.fontLarge.drawFrame(this.phaseTimer == 4 ? 1 : 0, Game3.originX + 30, Game3.originY + 22, 0, 3, graphics);
                if (this.allOptionsSet) {
                    Resources.fontLarge.drawFrame(2, Game3.originX + 30, Game3.originY + 22, 0, 3, graphics);
                    break;
                }
                break;
            }
            default:
                break;
        }
        super.paint(graphics);
    }

    /**
     * Tells whether the cursor is one of the special cells for the player's level. Levels 0, 1, 3
     * and 4 use cells 4 and 5, and level 2 uses 4 to 7. levelIndex must be 0 to 4 to index the
     * table.
     */
    private boolean hasMatchingTile() {
        final byte[][] array = {{4, 5}, {4, 5}, {4, 5, 6, 7}, {4, 5}, {4, 5}};
        for (int i = 0; i < array[Game3.display.player.levelIndex].length; ++i) {
            if (this.cursor == array[Game3.display.player.levelIndex][i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers three slot choices whose labels end in 1, 3 and 5 (1 + 2i). Each choice carries the
     * slot number i, the cell index n and the special-cell flag b.
     */
    private void buildPageList(final int n, final boolean b) {
        final Vector vector = new Vector<>();
        for (int i = 0; i < 3; ++i) {
            vector.addElement(new Element(strings45[28] + (1 + (i << 1)), new ArrayAssignTask(this, b, i, n)));
        }
        Game3.hud.showMenu(vector, 2);
    }

    /**
     * Validates the two fields before offering the mode menu. Empty text gives message 29, a value
     * above 100 gives message 30, and non-numeric text lands in the catch with message 35.
     * Negative numbers pass both checks.
     */
    public static void populateOptions(final Session2 field) {
        try {
            if (field.fieldLeft.getText().equals("") || field.fieldRight.getText().equals("")) {
                Game3.showMessage(strings45[29]);
                return;
            }
            if (Integer.parseInt(field.fieldLeft.getText()) > 100 || Integer.parseInt(field.fieldRight.getText()) > 100) {
                Game3.showMessage(strings45[30]);
                return;
            }
            final Vector vector = new Vector<>();
            String[] list = {strings45[31], strings45[32], strings45[33]};
            // The fourth choice appears only when either GameWorld mode flag is already set. Each
            // choice's action receives its list index.
            if (GameWorld.inCombat || GameWorld.combatMode) {
                list = new String[]{strings45[31], strings45[32], strings45[33], strings45[34]};
            }
            for (int i = 0; i < list.length; ++i) {
                vector.addElement(new Element(list[i], new IndexAction(field, i)));
            }
            Game3.hud.showMenu(vector, 2);
        }
        catch (Exception ex) {
            Game3.showMessage(strings45[35]);
        }
    }

    /**
     * On page 0 this flips paused. On page 2 the selected row flips its own flag, and row 4 sets
     * all three flags to its new value. allOptionsSet is then recomputed, so turning the third
     * flag on when the other two are set also sets it.
     */
    public static void toggleOption(final Session2 field) {
        if (field.phase == 0) {
            field.paused = !field.paused;
        }else if (field.phase == 2) {
            switch (field.phaseTimer) {
                case 1: {
                    field.hasUp = !field.hasUp;
                    break;
                }
                case 2: {
                    field.hasDown = !field.hasDown;
                    break;
                }
                case 3: {
                    field.hasLeft = !field.hasLeft;
                    break;
                }
                case 4: {
                    field.allOptionsSet = !field.allOptionsSet;
                    if (field.allOptionsSet) {
                        field.hasUp = true;
                        field.hasDown = true;
                        field.hasLeft = true;
                        break;
                    }
                    field.hasUp = false;
                    field.hasDown = false;
                    field.hasLeft = false;
                    break;
                }
                default:
                    break;
            }
            if (field.hasUp && field.hasDown && field.hasLeft) {
                field.allOptionsSet = true;
            }else {
                field.allOptionsSet = false;
            }
        }
    }

    /**
     * An empty cell (-1) gives message 36. A special cell is silently blocked when its entry in
     * the level's table, indexed from cell 4 (cells 4 to 7 map to 0 to 3), is -1.
     */
    public static void selectItem(final Session2 field) {
        if (CharacterSprite.fontData[field.cursor] == -1) {
            Game3.showMessage(strings45[36]);
            return;
        }
        new Vector<>();
        boolean blocked = false;
        final boolean hasMatchingTile = field.hasMatchingTile();
        if (hasMatchingTile) {
            blocked = (ConstantTables.byteTableD[Game3.display.player.levelIndex][field.cursor - 4] == -1);
        }
        if (!blocked) {
            // Only cells with a positive count open the slot menu; a count of 0 gives message 38.
            // On level 2, cell 6 shows message 37 instead of the menu.
            if (CharacterSprite.fontData[field.cursor] > 0) {
                if (Game3.display.player.levelIndex != 2) {
                    field.buildPageList(field.cursor, hasMatchingTile);
                    return;
                }
                if (field.cursor == 6) {
                    Game3.showMessage(strings45[37]);
                }else {
                    field.buildPageList(field.cursor, hasMatchingTile);
                }
            }else {
                Game3.showMessage(strings45[38]);
            }
        }
    }

    /**
     * Does nothing.
     */
    public static void clearAll() {
    }

    static {
        // Registration runs before initStatics, and both happen once, when the class is loaded.
        Static.regClass(277);
        initStatics();
    }
}
