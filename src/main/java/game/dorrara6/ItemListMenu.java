/*
 * Shows item slots that fly from the screen centre into a 5-, 7- or 9-slot layout, lets the player
 * move a selection with keys or tap a slot, and floats a wrapped title above an item chosen by
 * showItem. readState rebuilds the items and descriptions from a packet and calls onShow to lay
 * them out. onHide is the animation step: it eases items toward their targets, ends the busy phase
 * once deadline passes and waiting is set, and lifts the floating text. toggleMode gathers items
 * at the centre or sends them home, and the soft keys switch from okCommand to backCommand and
 * menuCommand when the busy phase ends.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListMenu extends BaseScreen {

    public Vector items = new Vector();

    /**
     * Index of the highlighted slot; key moves clamp it to 0..items.size()-1, and a tap replaces
     * it with the tapped item's index.
     */
    private int selected = 0;

    /**
     * While true, keys don't move the selection, the outline is hidden and onHide watches the
     * deadline; toggleMode flips it.
     */
    private boolean busy;

    /**
     * Set from outside through setWaiting; the busy phase ends only when this is true and the
     * deadline has passed.
     */
    private boolean waiting;

    /**
     * Gates tap activation in update; reset clears it and onHide sets it when the busy phase ends.
     */
    private boolean canSelect;

    public BaseItem okCommand;

    private BaseItem backCommand;

    private BaseItem menuCommand;

    public BaseItem emptyCommand = new BaseItem("", new NoOpAction(this));

    private static ItemListMenu instance;

    /**
     * Compared with System.currentTimeMillis()/1000 in onHide, so it is read in whole seconds.
     */
    public long deadline;


    public String[] descriptions;

    /**
     * render draws these only while textY differs from targetTextY, and onHide blanks them once
     * the two meet.
     */
    public String[] lines;

    public int textX;

    public int textY;

    public int targetTextY;

    private static String[] strings;

    static {
        Static.regClass(20);
        cinitclone();
    }

    /**
     * Created on the first call; later calls return the same object, so its state lasts until
     * reset clears it.
     */
    public static ItemListMenu getInstance() {
        if (instance == null) {
            instance = new ItemListMenu();
        }
        return instance;
    }

    public final void onEnter() {
        super.onEnter();
        // Lays out whatever items are present before the base class's onShow runs.
        onShow();
    }

    public final void reset() {
        this.selected = 0;
        this.busy = false;
        this.canSelect = false;
        this.waiting = false;
        // Restores okCommand on the left soft key, which onHide replaces with backCommand when a
        // busy phase ends.
        this.leftCommand = this.okCommand;
        this.rightCommand = this.emptyCommand;

        this.textX = 0;
        // Equal values make render skip the floating text.
        this.textY = targetTextY = 0;

        if (lines != null) {
            for (byte i = 0; i < lines.length; i++)
                lines[i] = "";
        }
        this.items.removeAllElements();
        if (descriptions != null) {
            for (byte i = 0; i < descriptions.length; i++)
                descriptions[i] = "";
        }
    }

    /**
     * Matches on each item's stored index, not its position in items; the first match gets
     * imageIndex 1 and the text starts at its x,y with a target 20 above, e.g. an item at (120,96)
     * gives textY 96 and targetTextY 76. If no item matches, descriptions is still replaced while
     * lines and the text position stay as they were.
     */
    public final void showItem(byte index, String title, String[] description) {
        this.descriptions = description;
        String[] wrapped = BitmapFont.labelFont.wrapText(title, 100);
        for (int i = 0; i < items.size(); i++) {
            ParticleState item = (ParticleState) items.elementAt(i);
            if (item.index == index) {
                item.imageIndex = 1;
                final int posX = item.x;
                final int posY = item.y;
                this.lines = wrapped;
                this.textX = posX;
                this.textY = posY;
                this.targetTextY = posY - 20;
                return;
            }
        }
    }

    /**
     * Packet layout is one byte for the item count, one byte for the description count, then that
     * many UTF strings. Any exception ends the read silently, keeping whatever was assigned before
     * it, e.g. a failure inside the string loop leaves a partly filled new descriptions array and
     * the old items.
     */
    public final void readState(Packet packet) {
        byte size;
        try {
            final byte index = packet.input().readByte();
            size = packet.input().readByte();
            this.descriptions = new String[size];
            byte j = 0;

            while (j < descriptions.length) {
                this.descriptions[j] = packet.input().readUTF();
                j++;
            }
            // size now holds the item count read first.
            size = index;

            ItemListMenu instance = this;
            instance.items.removeAllElements();
            int i = 0;

            while (i < size) {
                ParticleState item = new ParticleState();
                // Items get indexes 0..count-1 in slot order; showItem and tap selection both
                // match on this value.
                item.index = i;
                instance.items.addElement(item);
                i++;
            }
            onShow();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Each item restarts at the screen centre with its target taken from the layout table for its
     * slot, and that target is also kept as home so toggleMode can send it back later.
     */
    public final void onShow() {
        if (items != null && items.size() > 0) {
            ItemListMenu instance = this;
            // batchY holds the horizontal centre and batchBaseY the vertical one.
            int batchY = Game3.screenWidth / 2;
            int batchBaseY = Game3.screenHeight / 2;
            int cacheIndex = 0;
            // slot positions for layouts of 5, 7 and 9 items
            int[][] positionsX = {
                    new int[]{
                            Game3.screenWidth / 2 - Game3.screenWidth / 5,
                            Game3.screenWidth / 2 + Game3.screenWidth / 5,
                            Game3.screenWidth / 2,
                            Game3.screenWidth / 2 - Game3.screenWidth / 5,
                            Game3.screenWidth / 2 + Game3.screenWidth / 5,
                    },
                    new int[]{
                            Game3.screenWidth / 2 - Game3.screenWidth / 5,
                            Game3.screenWidth / 2,
                            Game3.screenWidth / 2 + Game3.screenWidth / 5,
                            Game3.screenWidth / 2,
                            Game3.screenWidth / 2 - Game3.screenWidth / 5,
                            Game3.screenWidth / 2,
                            Game3.screenWidth / 2 + Game3.screenWidth / 5
                    },
                    new int[]{
                            Game3.screenWidth / 2 - Game3.screenWidth / 5,
                            Game3.screenWidth / 2,
                            Game3.screenWidth / 2 + Game3.screenWidth / 5,
                            Game3.screenWidth / 2 - Game3.screenWidth / 5,
                            Game3.screenWidth / 2,
                            Game3.screenWidth / 2 + Game3.screenWidth / 5,
                            Game3.screenWidth / 2 - Game3.screenWidth / 5,
                            Game3.screenWidth / 2,
                            Game3.screenWidth / 2 + Game3.screenWidth / 5
                    }
            };
            // Columns and rows sit a fifth of the screen from its centre: with a 240x320 screen
            // the x values are 72, 120 and 168 and the y values 96, 160 and 224.
            int[][] positionsY = {
                    new int[]{
                            Game3.screenHeight / 2 - Game3.screenHeight / 5,
                            Game3.screenHeight / 2 - Game3.screenHeight / 5,
                            Game3.screenHeight / 2,
                            Game3.screenHeight / 2 + Game3.screenHeight / 5,
                            Game3.screenHeight / 2 + Game3.screenHeight / 5,
                    }, new int[]{
                    Game3.screenHeight / 2 - Game3.screenHeight / 5,
                    Game3.screenHeight / 2 - Game3.screenHeight / 5,
                    Game3.screenHeight / 2 - Game3.screenHeight / 5,
                    Game3.screenHeight / 2,
                    Game3.screenHeight / 2 + Game3.screenHeight / 5,
                    Game3.screenHeight / 2 + Game3.screenHeight / 5,
                    Game3.screenHeight / 2 + Game3.screenHeight / 5
            },
                    new int[]{
                            Game3.screenHeight / 2 - Game3.screenHeight / 5,
                            Game3.screenHeight / 2 - Game3.screenHeight / 5,
                            Game3.screenHeight / 2 - Game3.screenHeight / 5,
                            Game3.screenHeight / 2,
                            Game3.screenHeight / 2,
                            Game3.screenHeight / 2,
                            Game3.screenHeight / 2 + Game3.screenHeight / 5,
                            Game3.screenHeight / 2 + Game3.screenHeight / 5,
                            Game3.screenHeight / 2 + Game3.screenHeight / 5
                    }
            };


            // pick the layout by item count
            if (instance.items.size() == 7) {
                cacheIndex = 1;
            }

            if (instance.items.size() == 9) {
                cacheIndex = 2;
            }

            // Slot i takes entry i of the chosen table, so a count other than 7 or 9 uses the
            // five-slot table and must not exceed five items.
            for (int i = 0; i < instance.items.size(); i++) {
                ParticleState item = (ParticleState) instance.items.elementAt(i);
                item.x = batchY;
                item.y = batchBaseY;
                // calculate target destination
                item.targetX = positionsX[cacheIndex][i];
                item.targetY = positionsY[cacheIndex][i];
                item.homeX = item.targetX;
                item.homeY = item.targetY;
            }
        }
        super.onShow();
    }

    /**
     * strings is filled by the static initialiser before any instance exists, so entries 0 to 2
     * are ready as command labels here.
     */
    public ItemListMenu() {
        this.okCommand = new BaseItem(strings[0],
                new CooldownAction(this)
        );
        this.backCommand = new BaseItem(strings[1],
                new LoadTask(this)
        );
        this.leftCommand = ItemListMenu.this.okCommand;
        this.menuCommand = new BaseItem(strings[2],
                new MenuScreen2(this)
        );
    }

    /**
     * Draw order is background, title bar, title text, each item's frame, image and outline, then
     * the floating text, then the base class's rendering on top.
     */
    public final void render(Graphics graphics) {
        Game3.display.draw(graphics);

        final int displayX = 10;
        // The bar is inset 10 pixels on each side and runs from y 20 down to 40 pixels above the
        // bottom.
        Resources.drawTitleBar(graphics, displayX, 20, Game3.screenWidth - displayX * 2, Game3.screenHeight - 60);

        final String string = strings[3];

        final int titleX = Game3.titleX;

        final int titleY = 25;
        final byte code = 2;
        BitmapFont.menuFont.drawString(graphics, string, titleX, titleY, code);
        int index = 0;
        while (index < items.size()) {
            final ParticleState particle = ((ParticleState) items.elementAt(index));
            if (particle != null) {
                // create frame
                final int color = 0x00F1E50A;
                final int gap = 16;
                final int height = 16;
                graphics.setColor(color);
                // The outer box is 32x32 centred on the item, and the 28x28 inner fill leaves a
                // 2-pixel border.
                graphics.fillRect(particle.x - gap, particle.y - height, gap << 1, height << 1);

                final int innerColor = 0x00008885;
                final int innerGap = 14;
                final int innerHeight = 14;
                graphics.setColor(innerColor);
                graphics.fillRect(particle.x - innerGap, particle.y - innerHeight, innerGap << 1, innerHeight << 1);

                // draw the item image
                graphics.drawImage(Resources.hpImages[particle.imageIndex],
                        particle.x,
                        particle.y,
                        3);

                // blinking selection outline
                final int group = 4;
                final int color2 = 0x00FFFFFF;
                final int startX = 17;
                final int startY = 17;
                final int width = 34;
                final int height2 = 34;
                // The outline shows on one frame in four, only for the selected slot and only
                // while not busy; at 34x34 from 17 out it sits one pixel outside the outer box.
                if (Game3.frameCount % group == 0) {
                    if (selected == index) {
                        if (!busy) {
                            graphics.setColor(color2);
                            graphics.drawRect(particle.x - startX, particle.y - startY, width, height2);
                        }
                    }
                }
            }
            index++;
        }
        // Lines are drawn 14 pixels apart starting at textY, only while the text is still rising.
        if (this.textY != targetTextY) {
            for (byte i = 0; i < lines.length; i = (byte) (i + 1)) {
                BitmapFont.glyphFonts[0].drawString(graphics, lines[i], textX, textY + i * 14, 2);
            }
        }
        super.render(graphics);
    }

    public final void onHide() {
        // move each item halfway toward its target every tick
        int index = 0;
        while (index < items.size()) {
            final ParticleState particle = ((ParticleState) items.elementAt(index));
            if (particle != null) {
                if (particle.x != particle.targetX) {
                    // The shift applies to the difference, since subtraction binds tighter, so
                    // each call halves the gap; the snap covers a positive gap of 1, whose half is
                    // 0. A negative gap halves toward negative infinity, so x moving from 120 to
                    // 72 goes 96, 84, 78, 75, 73, 72.
                    if (particle.targetX - particle.x >> 1 != 0) {
                        final ParticleState particle2 = particle;
                        final ParticleState particle3 = particle;
                        particle2.x += particle3.targetX - particle3.x >> 1;
                    } else {
                        particle.x = particle.targetX;
                    }
                }
                if (particle.y != particle.targetY) {
                    if (particle.targetY - particle.y >> 1 != 0) {
                        final ParticleState particle4 = particle;
                        final ParticleState particle5 = particle;
                        particle4.y += particle5.targetY - particle5.y >> 1;
                    } else {
                        particle.y = particle.targetY;
                    }
                }
            }
            index++;
        }

        if (this.busy) {
            final long deadline = this.deadline;
            final long timeMillis = System.currentTimeMillis();
            final int num = 1000;
            // Once the deadline is reached and waiting is set, toggleMode clears busy and sends
            // items home, the soft keys become backCommand and menuCommand, and taps are enabled;
            // without waiting the check simply repeats on later calls.
            if (deadline - timeMillis / num <= 0 && this.waiting) {
                this.waiting = false;
                toggleMode();
                this.leftCommand = backCommand;
                this.rightCommand = menuCommand;
                this.canSelect = true;
            }
        }
        ItemListMenu instance = this;
        // textY rises one pixel per call, so the text reaches its target 20 calls after showItem;
        // the lines are then blanked.
        if (instance.textY != targetTextY) {
            instance.textY = instance.textY - 1;
        } else {
            instance.textY = targetTextY;
            if (lines != null) {
                for (byte i = 0; i < lines.length; i++) lines[i] = "";
            }
        }
        super.onHide();
    }

    public final void update() {
        // Key 4 moves back and key 6 forward, each flag cleared so one press is one step and
        // ignored while busy; with an empty list key 6 sets selected to -1.
        if (Game3.keys[4]) {
            Game3.keys[4] = false;
            if (!busy) {
                selected--;
                if (selected < 0) {
                    selected = 0;
                }
            }
        } else {
            if (Game3.keys[6]) {
                Game3.keys[6] = false;
                if (!busy) {
                    selected++;
                    if (selected > items.size() - 1) {
                        selected = items.size() - 1;
                    }
                }
            }
        }
        ItemListMenu instance = this;
        // A tap hits a slot within 16 pixels of its centre on both axes, inclusive. Any hit
        // consumes the press, but only with canSelect set does it select that item's index and run
        // the left soft key's action.
        if (Game3.pointerPressed && instance.items.size() > 0) {
            for (int i = 0; i < instance.items.size(); ++i) {
                ParticleState item = (ParticleState) instance.items.elementAt(i);
                if (item != null) {
                    final int gap = 16;
                    final int gap2 = 16;
                    final int startX = 16;
                    final int startY = 16;
                    if (Game3.pointerX >= item.x - startX && Game3.pointerX <= item.x + gap
                            && Game3.pointerY >= item.y - startY && Game3.pointerY <= item.y + gap2) {
                        Game3.pointerPressed = false;
                        if (instance.canSelect) {
                            instance.selected = item.index;
                            instance.leftCommand.callback.run2();
                            break;
                        }
                    }
                }
            }
        }
        super.update();
    }

    /**
     * Only the targets change here; onHide produces the movement toward the centre or back to the
     * homes saved by onShow.
     */
    public final void toggleMode() {
        this.busy = !this.busy;
        for (int i = 0; i < items.size(); i++) {
            final ParticleState particle = ((ParticleState) items.elementAt(i));
            if (this.busy) {
                particle.targetX = Game3.screenWidth / 2;
                particle.targetY = Game3.screenHeight / 2;
            } else {
                particle.targetX = particle.homeX;
                particle.targetY = particle.homeY;
            }
        }
    }

    public static void setWaiting(ItemListMenu menu, boolean value) {
        menu.waiting = value;
    }

    public static int getSelected(ItemListMenu menu) {
        return menu.selected;
    }

    public static void setSelected(ItemListMenu menu, int value) {
        menu.selected = 0;
    }

    public static void setBusy(ItemListMenu menu, boolean value) {
        menu.busy = false;
    }

    public static void setCanSelect(ItemListMenu menu, boolean value) {
        menu.canSelect = false;
    }


    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int indexFor(int value) {
        switch (value) {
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

    // XOR-decodes length-prefixed strings into out, starting at offset
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        // Each char is XORed with key and a mask picked by position mod 7, so masks repeat every
        // seven chars: position 8 uses the same mask as position 1.
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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

            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int slot = offset;
        // Each run is a length char followed by that many chars, e.g. a length of 3 takes the next
        // three chars into out[slot] and the following run starts four positions on.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Four slots: the constructor uses entries 0 to 2 as command labels and render uses entry
        // 3 as the title.
        strings = new String[4];
        decodeStrings("", 24566, strings, 0);
        "".toCharArray()[3] ^= 0x2B16;
        int packedKey = 0x54F4 << 16 | 6545;
    }

    public static void clears() {}
}
