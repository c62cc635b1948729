/*
 * A singleton menu screen that shows up to nine square items. load reads the item count and labels
 * from a data stream. onShow puts every item at screen centre and gives it a home target from a
 * layout table. Each onHide call moves items halfway toward their targets, runs the grid-mode
 * timer and scrolls a caption. toggleGrid swaps all targets between the centre and home. update
 * handles step keys and taps. Four strings held in a static array are built from encoded text when
 * the class loads.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen {
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static MenuScreen instance;
    /**
     * Holds PointState entries. For each entry, accelX is its item id, offsetX/offsetY is the
     * drawn centre, speedX/speedY is the current target, accelY/lifetime is the home target, and
     * phase is a row of GameAssets.imgRows.
     */
    public Vector items = new Vector();
    /**
     * Step keys keep this at or below the last item index. A tap sets it to the tapped item's id.
     */
    private int selectedIndex;
    /**
     * While true, every target is the screen centre, and step keys and the highlight are switched
     * off.
     */
    private boolean gridMode;
    /**
     * The deadline ends grid mode only while this is set.
     */
    private boolean timerArmed;
    /**
     * Taps on items only fire the left key action once this is true.
     */
    private boolean selectable;
    public Element firstButton;
    private Element exitButton;
    private Element confirmButton;
    public Element defaultButton = new Element("", new NoOpCommand(this));
    /**
     * Compared with the current time in whole seconds, System.currentTimeMillis() / 1000.
     */
    public long deadline;
    public String[] labels;
    public String[] texts;
    public int textX;
    public int textY;
    /**
     * The caption is drawn only while textY differs from this, and it rises one pixel per onHide
     * call until the two match.
     */
    public int targetY;

    public static MenuScreen getInstance() {
        if (instance == null) return (instance = new MenuScreen());
        return instance;
    }

    /** Calls {@link BaseScreen#show()} plus the MenuScreen-specific onShow hook (re-layouts items). */
    public final void show() { super.show(); onShow(); }

    /**
     * Blanks the text and label arrays in place rather than dropping them. Setting textY and
     * targetY both to 0 also hides the caption.
     */
    public final void reset() {
        this.selectedIndex = 0;
        this.gridMode = false;
        this.selectable = false;
        this.timerArmed = false;
        this.leftKey = firstButton;
        this.rightKey = defaultButton;
        this.textX = 0;
        this.targetY = textY = 0;
        if (texts != null)
            for (byte i = 0; i < texts.length; i++) texts[i] = "";
        items.removeAllElements();
        if (labels != null)
            for (byte i = 0; i < labels.length; i++) labels[i] = "";
    }

    public final void showGroup(byte category, String text, String[] icons) {
        labels = icons;
        // Wraps the text with a width of 100 before looking for the item.
        String[] lines = BitmapFont.fontSymbols.wrapText(text, 100);
        // Only the first item whose id equals category is marked. If none matches, labels is still
        // replaced but the wrapped lines are dropped.
        for (int i = 0; i < items.size(); i++) {
            PointState p = (PointState) items.elementAt(i);
            if (p.accelX == category) {
                p.phase = 1;
                textX = p.offsetX;
                textY = p.offsetY;
                // Starts the caption at the item's centre and makes it rise 20 pixels, which takes
                // 20 onHide calls.
                targetY = textY - 20;
                texts = lines;
                return;
            }
        }
    }

    /**
     * The stream holds an item count byte, a label count byte, then that many UTF strings. Any
     * exception ends the load silently, so anything already read stays as it is.
     */
    public final void load(DataStreamHolder resources) {
        try {
            byte itemCount = resources.getDataInput().readByte();
            labels = new String[resources.getDataInput().readByte()];
            for (byte i = 0; i < labels.length; i++)
                labels[i] = resources.getDataInput().readUTF();
            items.removeAllElements();
            for (int i = 0; i < itemCount; i++) {
                PointState p = new PointState();
                // Item ids run from 0 to count - 1 in load order, and showGroup and taps use these
                // ids.
                p.accelX = i;
                items.addElement(p);
            }
            // The new items are laid out at once.
            onShow();
        } catch (Exception e) {}
    }

    public final void onShow() {
        if (items != null && items.size() > 0) {
            // Every item starts at screen centre and then eases out to its slot.
            int spawnX = Game3.screenWidth / 2;
            int spawnY = Game3.screenHeight / 2;
            int layout = 0;
            // Column x values are centre minus or plus a fifth of the width. With a 240 wide
            // screen that gives 72, 120 and 168, so layout 0 is a dice-five pattern, layout 1 has
            // three on top, one in the middle and three below, and layout 2 is a 3x3 grid in row
            // order.
            final int[][] spreadX = new int[][] {
                {
                    Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2 + Game3.screenWidth / 5, Game3.screenWidth / 2,
                    Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2 + Game3.screenWidth / 5
                }, {
                    Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5,
                    Game3.screenWidth / 2, Game3.screenWidth / 2 - Game3.screenWidth / 5,
                    Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5
                }, {
                    Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5,
                    Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5,
                    Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5
                }
            };
            // Row y values follow the same rule. With a 320 high screen the rows sit at 96, 160
            // and 224.
            final int[][] spreadY = new int[][] {
                {
                    Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2 - Game3.screenHeight / 5,
                    Game3.screenHeight / 2, Game3.screenHeight / 2 + Game3.screenHeight / 5,
                    Game3.screenHeight / 2 + Game3.screenHeight / 5
                }, {
                    Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2 - Game3.screenHeight / 5,
                    Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2,
                    Game3.screenHeight / 2 + Game3.screenHeight / 5, Game3.screenHeight / 2 + Game3.screenHeight / 5,
                    Game3.screenHeight / 2 + Game3.screenHeight / 5
                }, {
                    Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2 - Game3.screenHeight / 5,
                    Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2,
                    Game3.screenHeight / 2, Game3.screenHeight / 2,
                    Game3.screenHeight / 2 + Game3.screenHeight / 5, Game3.screenHeight / 2 + Game3.screenHeight / 5,
                    Game3.screenHeight / 2 + Game3.screenHeight / 5
                }
            };
            // layouts: 0 for five items, 1 for seven, 2 for nine
            if (items.size() == 7) layout = 1;
            // Any count other than 7 or 9 uses layout 0.
            if (items.size() == 9) layout = 2;
            for (int i = 0; i < items.size(); i++) {
                PointState p = (PointState) items.elementAt(i);
                p.offsetX = spawnX;
                p.offsetY = spawnY;
                p.speedX = spreadX[layout][i];
                p.speedY = spreadY[layout][i];
                // Copies the slot into accelY and lifetime, which toggleGrid uses to send items
                // home again.
                p.accelY = p.speedX;
                p.lifetime = p.speedY;
            }
        }
        super.onShow();
    }

    public MenuScreen() {
        // strings[0] to strings[2] label the three soft key elements, and the left key starts on
        // the first one.
        this.firstButton = new Element(strings[0], new TimerResetAction(this));
        this.exitButton = new Element(strings[1], new ConfirmDialogAction(this));
        this.leftKey = this.firstButton;
        this.confirmButton = new Element(strings[2], new DialogAction(this));
    }

    public final void paint(Graphics g) {
        Game3.display.paint(g);
        GameAssets.drawTiledHeader(g, 10, 20, Game3.screenWidth - 20, Game3.screenHeight - 60);
        BitmapFont.fontBold.drawText(g, strings[3], Game3.statusY, 25, 2);
        for (int i = 0; i < items.size(); i++) {
            PointState p = (PointState) items.elementAt(i);
            if (p != null) {
                g.setColor(0xF1E50A);
                // A 32x32 yellow square with a 28x28 inner fill.
                g.fillRect(p.offsetX - 16, p.offsetY - 16, 32, 32);
                g.setColor(0x8885);
                g.fillRect(p.offsetX - 14, p.offsetY - 14, 28, 28);
                // Anchor 3 is HCENTER | VCENTER, so the image is centred on the item.
                g.drawImage(GameAssets.imgRows[p.phase], p.offsetX, p.offsetY, 3);
                // The outline is drawn only on frames whose counter is a multiple of 4, so it
                // blinks, and only outside grid mode.
                if (Game3.frameCounter % 4 == 0 && selectedIndex == i && !gridMode) {
                    g.setColor(0xFFFFFF);
                    g.drawRect(p.offsetX - 17, p.offsetY - 17, 34, 34);
                }
            }
        }
        // Caption lines are spaced 14 pixels apart and are only drawn while the caption is still
        // rising.
        if (textY != targetY)
            for (byte i = 0; i < texts.length; i++)
                BitmapFont.fontsByKind[0].drawText(g, texts[i], textX, textY + i * 14, 2);
        super.paint(g);
    }

    public final void onHide() {
        for (int i = 0; i < items.size(); i++) {
            PointState p = (PointState) items.elementAt(i);
            if (p != null) {
                if (p.offsetX != p.speedX) {
                    // Each call moves half the remaining distance. From 120 toward 72 the steps go
                    // 96, 84, 78, 75, 73, 72. A gap of +1 halves to 0 and snaps, while -1 >> 1
                    // stays -1 and still moves.
                    if ((p.speedX - p.offsetX) >> 1 == 0) p.offsetX = p.speedX;
                    else p.offsetX += ((p.speedX - p.offsetX) >> 1);
                }
                if (p.offsetY != p.speedY) {
                    if ((p.speedY - p.offsetY) >> 1 == 0) p.offsetY = p.speedY;
                    else p.offsetY += ((p.speedY - p.offsetY) >> 1);
                }
            }
        }
        if (gridMode) {
            // When the deadline passes with the timer armed, the timer is disarmed once, items
            // head back home, the soft keys switch to exit and confirm, and taps become active.
            if ((this.deadline - System.currentTimeMillis() / 1000L) <= 0L && timerArmed) {
                this.timerArmed = false;
                toggleGrid();
                this.leftKey = this.exitButton;
                this.rightKey = confirmButton;
                this.selectable = true;
            }
        }
        if (textY != targetY) textY -= 1;
        else {
            // When the caption reaches its target, its lines are blanked.
            textY = targetY;
            if (texts != null)
                for (byte i = 0; i < texts.length; i++) texts[i] = "";
        }
        super.onHide();
    }

    public final void update() {
        if (Game3.keys[4]) {
            // Each key flag is cleared when read, so one press moves the selection one step. The
            // selection stops at the ends instead of wrapping.
            Game3.keys[4] = false;
            if (!gridMode) {
                selectedIndex--;
                if (selectedIndex < 0) selectedIndex = 0;
            }
        } else if (Game3.keys[6]) {
            Game3.keys[6] = false;
            if (!gridMode) {
                selectedIndex++;
                if (selectedIndex > items.size() - 1) selectedIndex = items.size() - 1;
            }
        }
        if (Game3.pointerPressed && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                PointState p = (PointState) items.elementAt(i);
                // The hit box is the same 32x32 square that paint draws.
                if (p != null && Game3.pointerX >= p.offsetX - 16 && Game3.pointerX <= p.offsetX + 16
                && Game3.pointerY >= p.offsetY - 16 && Game3.pointerY <= p.offsetY + 16) {
                    // A hit consumes the press even when items are not selectable yet.
                    Game3.pointerPressed = false;
                    if (selectable) {
                        selectedIndex = p.accelX;
                        // Runs whatever action the left key holds at that moment and ignores any
                        // later overlapping items.
                        leftKey.listener.run3();
                        break;
                    }
                }
            }
        }
        super.update();
    }

    /**
     * Only the targets change here. The items move over the following onHide calls.
     */
    public final void toggleGrid() {
        gridMode = !gridMode;
        for (int i = 0; i < items.size(); i++) {
            PointState p = (PointState) items.elementAt(i);
            if (gridMode) {
                p.speedX = Game3.screenWidth / 2;
                p.speedY = Game3.screenHeight / 2;
            } else {
                p.speedX = p.accelY;
                p.speedY = p.lifetime;
            }
        }
    }

    public static void setTimerArmed(MenuScreen screen, boolean armed) {
        screen.timerArmed = armed;
    }

    public static int getSelectedIndex(MenuScreen screen) {
        return screen.selectedIndex;
    }

    // The passed index is ignored; the selection always goes back to the first item.
    public static void resetSelectedIndex(MenuScreen screen, int index) {
        screen.selectedIndex = 0;
    }

    /**
     * The argument is ignored and grid mode is always cleared.
     */
    public static void clearGridMode(MenuScreen screen, boolean value) {
        screen.gridMode = false;
    }

    /**
     * The argument is ignored and selectable is always cleared.
     */
    public static void clearSelectable(MenuScreen screen, boolean value) {
        screen.selectable = false;
    }

    /**
     * Four entries: three soft key labels and the header title drawn in paint.
     */
    private static String[] strings;
    static {
        Static.regClass(20);
        cinitclone();
    }

    private static int mapIndex(int v) {
        switch (v) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
    /**
     * XORs each char with k combined with one of seven masks, chosen by position modulo 7. The
     * result is then read as records, each a length char followed by that many chars, and each
     * record is interned into dst starting at idx.
     */
    private static void decodeInto(String s, int k, String[] dst, int idx) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int m;
            switch (i % 7) {
                case 0: m = 26082; break;
                case 1: m = 12519; break;
                case 2: m = 45143; break;
                case 3: m = 5279; break;
                case 4: m = 2214; break;
                case 5: m = 62055; break;
                default:m = 12974; break;
            }
            c[i] ^= (k ^ m);
        }
        int p = 0;
        int d = idx;
        while (p < c.length) {
            int len = c[p++];
            dst[d++] = new String(c, p, len).intern();
            p += len;
        }
    }

    public static void cinitclone() {
        strings = new String[4];
        decodeInto("", 24566, strings, 0);
        "".toCharArray()[3] ^= 0x2B16;
        int mask = 0x54F41991;
    }

    public static void clears() {}
}
