/*
 * A selection screen that sets out a set of items in a grid, animates them toward their slots and
 * lets the player pick one by key or pointer. readState builds the items and option strings from a
 * packet. layout then starts every item at the screen centre and gives it a target slot from
 * tables for 5, 7 or 9 items, keeping that slot in life and frame. Using those saved slots,
 * toggleExpanded can gather the items at the centre and later send them back. update eases items
 * toward their targets and scrolls a wrapped label upward. Once the deadline passes while the
 * items are gathered and the timer is armed, update also switches the soft commands to cancel and
 * menu and enables pointer selection.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SelectMenu extends BaseScreen {
    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    private static SelectMenu instance;
    public Vector items = new Vector();
    private int selectedIndex;
    /**
     * While true, the items sit at the centre, arrow keys are ignored and no selection frame is
     * drawn.
     */
    private boolean expanded;
    /**
     * Makes the deadline transition in update happen only once per arming.
     */
    private boolean timerArmed;
    /**
     * Controls pointer selection. The deadline transition sets it and reset clears it.
     */
    private boolean selectEnabled;
    public SceneElement firstCommand;
    private SceneElement cancelCommand;
    private SceneElement menuCommand;
    public SceneElement secondCommand = new SceneElement("", new NoOpAction(this));
    /**
     * Compared against System.currentTimeMillis() / 1000, so it holds whole seconds since the
     * epoch.
     */
    public long deadlineSeconds;
    public String[] options;
    /**
     * Wrapped label lines, painted only while labelY differs from labelTargetY.
     */
    public String[] labels;
    public int labelX;
    public int labelY;
    public int labelTargetY;
    private static String[] strings;

    static {
        // cinitclone has to fill strings before any SelectMenu is built, because the constructor
        // reads strings[0] to strings[2].
        Static.regClass(20);
        cinitclone();
    }

    public static SelectMenu getInstance() {
        if (instance == null) {
            return instance = new SelectMenu();
        }
        return instance;
    }

    /**
     * Runs layout after the base init so that any items already loaded get their start and target
     * positions.
     */
    public final void init() {
        super.init();
        layout();
    }

    /**
     * Restores the first and second soft commands and blanks the label and option strings in
     * place, so both arrays keep their length. Items are then emptied.
     */
    public final void reset() {
        this.selectedIndex = 0;
        this.expanded = false;
        this.selectEnabled = false;
        this.timerArmed = false;
        this.leftCommand = this.firstCommand;
        this.rightCommand = this.secondCommand;
        this.labelX = 0;
        // Setting both values equal stops paint from drawing labels.
        this.labelY = this.labelTargetY = 0;
        byte i;
        if (this.labels != null) {
            i = 0;

            while (i < this.labels.length) {
                this.labels[i] = "";
                ++i;
            }
        }

        this.items.removeAllElements();
        if (this.options != null) {
            i = 0;

            while (i < this.options.length) {
                this.options[i] = "";
                ++i;
            }
        }

    }

    /**
     * Finds the item whose ax equals id and sets its score to 1, which makes paint draw
     * charImages[1] for it. If no item matches, only options is replaced and no label appears. The
     * text is wrapped by fontHud at width 100.
     */
    public final void showLabels(byte id, String text, String[] options) {
        this.options = options;
        String[] lines = Fonts.fontHud.wrapText(text, 100);

        for (int i = 0; i < this.items.size(); ++i) {
            MotionState item;
            if ((item = (MotionState) this.items.elementAt(i)).ax == id) {
                item.score = 1;
                this.labels = lines;
                this.labelX = item.x;
                this.labelY = item.y;
                // labels scroll up by 20 pixels before they are cleared
                this.labelTargetY = item.y - 20;
                return;
            }
        }

    }

    /**
     * Packet layout: an item-count byte, an option-count byte, then that many UTF strings. Any
     * exception returns quietly. A failure while reading strings leaves options partly filled and
     * items unchanged. A negative item count produces an empty item list.
     */
    public final void readState(PacketBuffer packet) {
        try {
            byte itemCount = packet.input().readByte();
            this.options = new String[packet.input().readByte()];

            for (byte i = 0; i < this.options.length; ++i) {
                this.options[i] = packet.input().readUTF();
            }

            byte count = itemCount;
            this.items.removeAllElements();

            for (int i = 0; i < count; ++i) {
                MotionState item;
                (item = new MotionState()).ax = i;
                this.items.addElement(item);
            }

            this.layout();
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Each item starts at the screen centre, and update then eases it out to its slot. Seven items
     * use the second row of the tables, nine use the third, and any other size uses the first,
     * five-entry row.
     */
    public final void layout() {
        if (this.items != null && this.items.size() > 0) {
            int startX = Game.screenWidth / 2;
            int startY = Game.screenHeight / 2;
            int layoutIndex = 0;
            // target positions for 5, 7 and 9 items
            int[][] xTable = new int[][]{
                    {
                            Game.screenWidth / 2 - Game.screenWidth / 5,
                            Game.screenWidth / 2 + Game.screenWidth / 5,
                            Game.screenWidth / 2,
                            Game.screenWidth / 2 - Game.screenWidth / 5,
                            Game.screenWidth / 2 + Game.screenWidth / 5},
                    {
                            Game.screenWidth / 2 - Game.screenWidth / 5,
                            Game.screenWidth / 2,
                            Game.screenWidth / 2 + Game.screenWidth / 5,
                            Game.screenWidth / 2,
                            Game.screenWidth / 2 - Game.screenWidth / 5,
                            Game.screenWidth / 2,
                            Game.screenWidth / 2 + Game.screenWidth / 5},
                    {
                            Game.screenWidth / 2 - Game.screenWidth / 5,
                            Game.screenWidth / 2,
                            Game.screenWidth / 2 + Game.screenWidth / 5,
                            Game.screenWidth / 2 - Game.screenWidth / 5,
                            Game.screenWidth / 2,
                            Game.screenWidth / 2 + Game.screenWidth / 5,
                            Game.screenWidth / 2 - Game.screenWidth / 5,
                            Game.screenWidth / 2,
                            Game.screenWidth / 2 + Game.screenWidth / 5}
            };
            // With a height of 320, the step is 64, giving rows at 96, 160 and 224 to match the
            // columns above.
            int[][] yTable = new int[][]{
                    {
                            Game.screenHeight / 2 - Game.screenHeight / 5,
                            Game.screenHeight / 2 - Game.screenHeight / 5,
                            Game.screenHeight / 2,
                            Game.screenHeight / 2 + Game.screenHeight / 5,
                            Game.screenHeight / 2 + Game.screenHeight / 5},
                    {
                            Game.screenHeight / 2 - Game.screenHeight / 5,
                            Game.screenHeight / 2 - Game.screenHeight / 5,
                            Game.screenHeight / 2 - Game.screenHeight / 5,
                            Game.screenHeight / 2,
                            Game.screenHeight / 2 + Game.screenHeight / 5,
                            Game.screenHeight / 2 + Game.screenHeight / 5,
                            Game.screenHeight / 2 + Game.screenHeight / 5},
                    {
                            Game.screenHeight / 2 - Game.screenHeight / 5,
                            Game.screenHeight / 2 - Game.screenHeight / 5,
                            Game.screenHeight / 2 - Game.screenHeight / 5,
                            Game.screenHeight / 2,
                            Game.screenHeight / 2,
                            Game.screenHeight / 2,
                            Game.screenHeight / 2 + Game.screenHeight / 5,
                            Game.screenHeight / 2 + Game.screenHeight / 5,
                            Game.screenHeight / 2 + Game.screenHeight / 5
                    }
            };
            if (this.items.size() == 7) {
                layoutIndex = 1;
            }

            if (this.items.size() == 9) {
                layoutIndex = 2;
            }

            for (int i = 0; i < this.items.size(); ++i) {
                MotionState item;
                (item = (MotionState) this.items.elementAt(i)).x = startX;
                item.y = startY;
                item.dx = xTable[layoutIndex][i];
                item.dy = yTable[layoutIndex][i];
                // life and frame keep the home slot so toggleExpanded can send the item back there
                // after gathering.
                item.life = item.dx;
                item.frame = item.dy;
            }
        }

        super.layout();
    }

    /**
     * strings[0] to strings[2] label the first, cancel and menu commands. secondCommand already
     * gets an empty label and a NoOpAction from its field initializer.
     */
    public SelectMenu() {
        this.firstCommand = new SceneElement(strings[0], new ClearTimerAction(this));
        this.cancelCommand = new SceneElement(strings[1], new LoginAction(this));
        this.leftCommand = this.firstCommand;
        this.menuCommand = new SceneElement(strings[2], new MenuOpener(this));
    }

    /**
     * Paints the underlying Game.display first, then the backdrop and the title from strings[3].
     * Each item is drawn as a 32 by 32 square with a 28 by 28 inner square, and the character
     * image for its score is centred on it (anchor 3).
     */
    public final void paint(Graphics graphics) {
        Game.display.paint(graphics);
        GameResources.drawBackdrop(graphics, 10, 20, Game.screenWidth - 20, Game.screenHeight - 60);
        Fonts.fontMedium.drawString(graphics, strings[3], Game.centerX, 25, 2);

        for (int i = 0; i < this.items.size(); ++i) {
            MotionState item;
            if ((item = (MotionState) this.items.elementAt(i)) != null) {
                graphics.setColor(15852810);
                graphics.fillRect(item.x - 16, item.y - 16, 32, 32);
                graphics.setColor(34949);
                graphics.fillRect(item.x - 14, item.y - 14, 28, 28);
                graphics.drawImage(GameResources.charImages[item.score], item.x, item.y, 3);
                // blinking frame around the selected item
                if (Game.frameCounter % 4 == 0) {
                    if (this.selectedIndex == i && !this.expanded) {
                        graphics.setColor(16777215);
                        graphics.drawRect(item.x - 17, item.y - 17, 34, 34);
                    }
                }
            }
        }

        // Lines are 14 pixels apart, starting at labelY.
        if (this.labelY != this.labelTargetY) {
            for (byte i = 0; i < this.labels.length; ++i) {
                Fonts.extraFonts[0].drawString(graphics, this.labels[i], this.labelX, this.labelY + i * 14, 2);
            }
        }

        super.paint(graphics);
    }

    public final void update() {
        for (int i = 0; i < this.items.size(); ++i) {
            MotionState item;
            if ((item = (MotionState) this.items.elementAt(i)) != null) {
                // move halfway toward the target each tick
                if (item.x != item.dx) {
                    // Each tick closes half the remaining distance, using an arithmetic shift. For
                    // x = 120 and dx = 72 the steps are -24, -12, -6 and so on. A gap of 1 shifts
                    // to 0 and snaps to the target. A gap of -1 shifts to -1 and reaches it
                    // directly.
                    if (item.dx - item.x >> 1 == 0) {
                        item.x = item.dx;
                    } else {
                        item.x += item.dx - item.x >> 1;
                    }
                }

                if (item.y != item.dy) {
                    if (item.dy - item.y >> 1 == 0) {
                        item.y = item.dy;
                    } else {
                        item.y += item.dy - item.y >> 1;
                    }
                }
            }
        }

        // Clearing timerArmed first makes this fire once. toggleExpanded flips expanded back to
        // false, which sends the items to their home slots. After that, pointer picks run the
        // cancel command.
        if (this.expanded && this.deadlineSeconds - System.currentTimeMillis() / 1000L <= 0L && this.timerArmed) {
            this.timerArmed = false;
            this.toggleExpanded();
            this.leftCommand = this.cancelCommand;
            this.rightCommand = this.menuCommand;
            this.selectEnabled = true;
        }

        // labelY counts down by one per tick until it reaches the target. At that point the label
        // lines are blanked.
        if (this.labelY != this.labelTargetY) {
            this.labelY -= 1;
        } else {
            this.labelY = this.labelTargetY;
            if (this.labels != null) {
                for (byte i = 0; i < this.labels.length; ++i) {
                    this.labels[i] = "";
                }
            }
        }

        super.update();
    }

    public final void handleInput() {
        // Keys 4 and 6 move the selection back and forward. Each press is cleared so it acts once,
        // and key 6 is checked only when key 4 is not pressed. The index is clamped to the item
        // range; with no items, key 6 leaves it at -1.
        if (Game.keys[4]) {
            Game.keys[4] = false;
            if (!this.expanded) {
                this.selectedIndex -= 1;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
            }
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            if (!this.expanded) {
                this.selectedIndex += 1;
                if (this.selectedIndex > this.items.size() - 1) {
                    this.selectedIndex = this.items.size() - 1;
                }
            }
        }

        // Hits are tested against a box reaching 16 pixels each side of the item centre,
        // inclusive. Any hit clears the press, even while selection is disabled. When selection is
        // enabled, the first hit sets the index from ax and runs the current left command.
        if (Game.pointerPressed && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); ++i) {
                MotionState item;
                if ((item = (MotionState) this.items.elementAt(i)) != null && Game.pointerX >= item.x - 16 && Game.pointerX <= item.x + 16 && Game.pointerY >= item.y - 16 && Game.pointerY <= item.y + 16) {
                    Game.pointerPressed = false;
                    if (this.selectEnabled) {
                        this.selectedIndex = item.ax;
                        this.leftCommand.listener.execute();
                        break;
                    }
                }
            }
        }

        super.handleInput();
    }

    /**
     * Only the targets change here; update then moves the items toward the centre or back to the
     * home slots saved by layout.
     */
    public final void toggleExpanded() {
        this.expanded = !this.expanded;

        for (int i = 0; i < this.items.size(); ++i) {
            MotionState item = (MotionState) this.items.elementAt(i);
            if (this.expanded) {
                item.dx = Game.screenWidth / 2;
                item.dy = Game.screenHeight / 2;
            } else {
                item.dx = item.life;
                item.dy = item.frame;
            }
        }

    }

    /**
     * Arms or disarms the one-time deadline check in update.
     */
    public static void setTimerArmed(SelectMenu menu, boolean armed) {
        menu.timerArmed = armed;
    }

    public static int getSelectedIndex(SelectMenu menu) {
        return menu.selectedIndex;
    }

    public static void setSelectedIndex(SelectMenu menu, int index) {
        menu.selectedIndex = 0;
    }

    public static void setExpanded(SelectMenu menu, boolean value) {
        menu.expanded = false;
    }

    public static void setSelectEnabled(SelectMenu menu, boolean value) {
        menu.selectEnabled = false;
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int mapCode(int i) {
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

    // each entry is a length char followed by that many chars
    private static void decodeStrings149(String s, int key, String[] out, int start) {
        // Each char is XORed with key and one of seven masks, picked by its position modulo 7. The
        // second loop then cuts the result into interned strings, which it writes into out
        // starting at index start.
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 26082;
                    break;
                case 1:
                    mask = 12519;
                    break;
                case 2:
                    mask = 45143;
                    break;
                case 3:
                    mask = 5279;
                    break;
                case 4:
                    mask = 2214;
                    break;
                case 5:
                    mask = 62055;
                    break;
                default:
                    mask = 12974;
                    break;
            }
            data[i] ^= key ^ mask;
        }
        for (int i = 0, n = start; i < data.length; n++) {
            final char l = data[i++];
            out[n] = new String(data, i, l).intern();
            i += l;
        }
    }

    /**
     * Allocates the four-entry table read by the constructor and paint.
     */
    public static void cinitclone() {
        strings = new String[4];
        decodeStrings149("", 24566, strings, 0);
        "".toCharArray()[3] ^= 11030;
        int seed = 21748 << 16 | 6545;
    }

    public static void clears() {
    }

}
