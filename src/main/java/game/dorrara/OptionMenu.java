/*
 * Single options screen. It draws a titled panel with icon entries, a highlighted selection whose
 * label and state form a tooltip, and a clipped, scrollable text box that setText fills. Key
 * presses or taps on eight fixed hit boxes from initLayout move or set the selection. Activation
 * and selection changes go out through PacketSender.sendMenuAction with codes 1, 2 and 3. inDetail
 * switches between the entry view and the text view, which changes the keys handled and whether
 * the box is drawn. Touch mode uses a 300-wide panel with the box on its right half; otherwise the
 * panel is 180 wide and setText sizes the box from the text.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class OptionMenu extends BaseScreen {

    /**
     * Position in items. Wrap-around keeps it in 0..size-1 while items is non-empty; a tap sets it
     * to the hit-box slot number.
     */
    private int selectedIndex;
    public String title;
    /**
     * Screen positions of the eight tappable slots, each tested as a 15 by 30 box from its
     * top-left corner.
     */
    public int[] itemX;
    public int[] itemY;
    /**
     * Text box geometry. In touch mode the constructor sets it; otherwise setText sets it from the
     * wrapped line count.
     */
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    /**
     * Outer panel size and top-left corner, centred on the screen in the constructor.
     */
    private int panelWidth;
    private int panelHeight;
    private int panelX;
    private int panelY;
    /**
     * Left shift of the slot hit boxes and the touch-mode x of the panel icon. It starts at 76,
     * and initLayout sets it to 0 when not in touch mode.
     */
    private int xOffset;
    public ListScroller scroller;
    public Vector items;
    private static String[] strTable;
    /**
     * Wrapped text lines shown in the box. It holds one empty string until setText replaces it.
     */
    private String[] lines;
    public MenuItem leftKey;
    public MenuItem rightKey;
    public MenuItem okKey;
    private MenuItem backKey;
    public MenuItem menuKey;
    /**
     * True while the wrapped text is shown. setText sets it; selection moves in touch mode and
     * slot taps clear it.
     */
    private boolean inDetail;
    private MenuItem extraKey;
    /**
     * Label and state of the selected entry. paint rebuilds it every frame and drawFrame reads it
     * when showing it inside the box.
     */
    private String tooltip;
    /**
     * Screen painted underneath this menu and given onExit calls first; onSwitch sets it.
     */
    public BaseScreen child;
    private static OptionMenu instance;
    static {
     Static.regClass(187);
    }
    /**
     * Creates the menu on the first call and returns that same object afterwards.
     */
    public static OptionMenu getInstance() {
     if(instance == null)
      return instance = new OptionMenu();
     return instance;
    }
    /**
     * Builds the soft keys from strTable, so the static block that fills strTable must run before
     * any instance is made. Example in touch mode on a 320x240 screen: the panel is 300x180 at
     * (10,30) and the box is 144x144 at (160,55).
     */
    public OptionMenu() {
        title = "";
        xOffset = 214 - 60 ^ 0xd6;
        scroller = new ListScroller();
        items = new Vector();
        lines = new String[528 - 279 ^ 0xf8];
        lines[957 - 477 ^ 0x1e0] = "";
        tooltip = null;
        initLayout();
        backKey = new MenuItem(strTable[(962 - 27 ^ 0x179) - (1645 - 911)], new ResumeAction4(this));
        okKey = new MenuItem(strTable[(1262 - 431 ^ 0xbe) - (1006 - 80 ^ 0x1e)], new FlushAction2(this));
        rightKey = new MenuItem(strTable[547 - 34 ^ 1043 - 528], new TaskRunAction(this));
        leftKey = new MenuItem(Game.touchMode ? "" : strTable[(0x3c2 ^ 0x179) - (0x315 ^ 0x246) ^ (552 - 453 ^ 0x108)], new FlushAction3(this));
        menuKey = new MenuItem(strTable[0x321 ^ 0x3bf ^ (0x296 ^ 0x20c)], new MenuAction(this));
        extraKey = new MenuItem("", new NoOpAction5(this));
        // Left soft key is backKey, centre is leftKey and right is menuKey; setText later swaps
        // the centre and right keys outside touch mode.
        softKeyLeft = backKey;
        softKeyCenter = leftKey;
        softKeyRight = menuKey;
        panelWidth = 0x187 ^ 0xab;
        panelHeight = 482 - 102 ^ 0x1c8;
        if(!Game.touchMode) {
            panelWidth = 0xa1 ^ 0x15;
        }
        panelX = Game.screenWidth / (866 - 864) - panelWidth / (435 - 433);
        panelY = Game.screenHeight / (330 - 328) - panelHeight / (501 - 499);
        boxWidth = 791 - 468 ^ 0x1cf;
        // panelWidth is always 300 here in touch mode, so this branch puts the box in the panel's
        // right half: 25 px below its top, 144 wide and 36 px shorter than the panel.
        if(Game.touchMode && panelWidth == (0x307 ^ 0x22b)) {
            boxX = panelX + panelWidth / (576 - 219 ^ 0x167);
            boxY = panelY + (119 - 92 ^ 2);
            boxWidth = panelWidth / (412 - 410) - (0x191 ^ 0x197);
            boxHeight = panelHeight - (0x316 ^ 0x332);
        }
    }

    /**
     * Does nothing if the selection is outside items, which covers an empty list. Otherwise it
     * reports the index with action code 1.
     */
    public final void activateSelected() {
        if(selectedIndex < 0 || selectedIndex > items.size() - (0xa4 ^ 0xa5)) {
            return;
        }
        PacketSender.getInstance().sendMenuAction(selectedIndex, 377 - 376);
        items.elementAt(selectedIndex);
    }

    /**
     * Wraps the text in two passes with font 0. The first pass counts the wrapped lines so the
     * second can fill an array of exactly that size. Paragraphs are split on a separator from
     * strTable first. Wrap width is boxWidth minus 16 in touch mode, otherwise 120.
     */
    public final void setText(String text) {
        final int wrapWidth = Game.touchMode ? boxWidth - (0x87 ^ 0x97) : 744 - 498 ^ 0x8e;
        String[] paragraphs = GeometryUtils.split(text, strTable[908 - 341 - (780 - 155 ^ 0x43)]);
        int total = 489 - 489;
        int outIndex = 74 - 74;
        for(int line = 516 - 156 ^ 0x168; line < paragraphs.length; line++) {
            total += BitmapFont.bitmapFonts[495 - 495].wrapText(paragraphs[line], wrapWidth).length;
        }
        final String[] wrapped = new String[total];
        for(int line = 401 - 21 ^ 0x17c; line < paragraphs.length; line++) {
            final String[] parts = BitmapFont.bitmapFonts[0x2cd ^ 0x2cd].wrapText(paragraphs[line], wrapWidth);
            for(int sub = 653 - 653; sub < parts.length; sub++) {
                wrapped[outIndex] = parts[sub];
                final int current = outIndex;
                outIndex = current + 1;
            }
        }
        lines = wrapped;
        // Outside touch mode the box grows with the text at screenFlags minus 3 pixels per line
        // plus 5 and is centred vertically. Example: 4 lines with screenFlags 15 gives height 53
        // and boxY of half the screen height minus 24. One line uses height 35 instead. boxY is
        // kept at least 5, height at most 150, and the box's left edge sits 75 px left of screen
        // centre.
        if(!Game.touchMode) {
            if(lines.length == (670 - 203 ^ 0x1d2)) {
                boxHeight = 0x35a ^ 0x379;
                boxY = Game.screenHeight / (0x3b8 ^ 0x3ba) - BitmapFont.bitmapFonts[0x349 ^ 0x349].getCharHeight() / (577 - 388 ^ 0xbf);
            } else {
                boxHeight = lines.length * (BaseScreen.screenFlags - (906 - 903)) + (448 - 392 ^ 0x3d);
                boxY = Game.screenHeight / (198 - 157 ^ 0x2b) - lines.length * (BaseScreen.screenFlags - (701 - 698)) / (749 - 747);
            }
            if(boxY < 801 - 796) {
                boxY = 560 - 340 ^ 0xd9;
            }
            if(boxHeight > (0x11e ^ 0x188)) {
                boxHeight = 0x232 ^ 0x2a4;
            }
            boxX = Game.screenWidth / (0x10c ^ 0x10e) - (416 - 341);
        }
        // Switches to the text view. Outside touch mode the centre and right soft keys become
        // extraKey, which has an empty label.
        inDetail = (331 - 123 ^ 0xd1) != 0;
        if(!Game.touchMode) {
            softKeyCenter = extraKey;
            softKeyRight = extraKey;
        }
    }

    /**
     * Only sends the current selection with action code 2.
     */
    public final void playNavigateSound() {
        PacketSender.getInstance().sendMenuAction(selectedIndex, 957 - 955);
    }

    /**
     * Only sends the current selection with action code 3.
     */
    public final void playSelectSound() {
        PacketSender.getInstance().sendMenuAction(selectedIndex, 710 - 707);
    }

    /**
     * Lays out eight slot boxes as fixed offsets from a base point 75 px left of screen centre and
     * 63 px above the middle row (75 up, then 12 back down). Example in touch mode on 320x240: the
     * base is (9,57) after the 76 px shift, so slot 0 at offset (10,72) lands at (19,129). It also
     * clears items, the selection, the scroller and the text.
     */
    public final void initLayout() {
        itemX = new int[0x1a8 ^ 0x1a0];
        itemY = new int[0x11e ^ 0x116];
        int baseX = Game.screenWidth / (283 - 181 ^ 0x64) - (591 - 134 ^ 0x182);
        int baseY = Game.screenHeight / (0x1aa ^ 0x1a8) - (515 - 440);
        itemX[823 - 823] = 109 - 99;
        itemY[439 - 168 ^ 0x10f] = 570 - 191 ^ 0x133;
        itemX[0x1ff ^ 0x1fe] = 0x76 ^ 0x5d;
        itemY[901 - 900] = 1044 - 982;
        itemX[231 - 229] = 487 - 54 ^ 0x1a5;
        itemY[0x2df ^ 0x2dd] = 0x3b9 ^ 0x3a5;
        itemX[510 - 65 ^ 0x1be] = 363 - 147 ^ 0xec;
        itemY[939 - 462 ^ 0x1de] = 138 - 63 ^ 0x5a;
        itemX[0x171 ^ 0x175] = 419 - 349;
        itemY[186 - 63 ^ 0x7f] = 0x110 ^ 0x128;
        itemX[293 - 288] = 0x28a ^ 0x2d8;
        itemY[784 - 494 ^ 0x127] = 0x1aa ^ 0x1ad;
        itemX[985 - 979] = 526 - 420;
        itemY[495 - 383 ^ 0x76] = 0x342 ^ 0x354;
        itemX[938 - 931] = 316 - 204;
        itemY[910 - 903] = 266 - 202;
        baseY += 12;
        // Must come before the offset loop; outside touch mode the boxes are not shifted left.
        if(!Game.touchMode) {
            xOffset = 0x2d2 ^ 0x2d2;
        }
        for(int i = 452 - 363 ^ 0x59; i < itemX.length; i++) {
            itemX[i] += baseX - xOffset;
            itemY[i] += baseY;
        }
        scroller.reset();
        items = new Vector();
        selectedIndex = 825 - 825;
        lines = new String[729 - 728];
        lines[767 - 767] = "";
    }

    /**
     * Draws the box filled and outlined, 5 px left of and 10 px below boxX/boxY and 10 px shorter
     * than boxHeight. In touch mode in the entry view it prints the selected entry's tooltip parts
     * inside the box, 14 px apart.
     */
    private void drawFrame(Graphics g) {
        g.setColor(26439 - 455 ^ 0x1df);
        g.fillRect(boxX - (724 - 719), boxY + (0x282 ^ 0x288), boxWidth, boxHeight - (0x12f ^ 0x125));
        g.setColor(0x393 ^ 0xfff5d3);
        g.drawRect(boxX - (0x307 ^ 0x302), boxY + (737 - 309 ^ 0x1a6), boxWidth, boxHeight - (300 - 8 ^ 0x12e));
        if(!inDetail && tooltip != null && Game.touchMode) {
            String[] parts = GeometryUtils.split(tooltip, strTable[769 - 582 - (0x1c6 ^ 0x142) ^ 1002 - 952]);
            for(int i = 940 - 940; i < parts.length; i++) {
                BitmapFont.bitmapFonts[0x16e ^ 0x16e].drawString(g, parts[i], boxX, boxY + i * (0x26 ^ 0x28) + (713 - 699), 463 - 38 ^ 0x1a9);
            }
            return;
        }
    }

    /**
     * Renders the game frame first. With a panel at least 300 wide the box frame is always drawn,
     * otherwise only in the text view. The text lines are drawn only in the text view.
     */
    private void drawItems(Graphics g) {
        Game.renderFrame(g);
        boolean showLines;
        if(panelWidth >= (538 - 107 ^ 0x83)) {
            drawFrame(g);
            showLines = (inDetail ? 1 : 0) != 0;
        } else {
            boolean detail;
            if(detail = (inDetail ? 1 : 0) != 0) {
                drawFrame(g);
            }
            showLines = detail;
        }
        if(showLines) {
            // Sizes the scroller from the line count and clips to the box. Lines are spaced
            // screenFlags minus 3 apart, the same pitch setText used for the box height.
            scroller.configure(lines.length, BaseScreen.screenFlags, boxX, boxY, boxWidth - (0x3c5 ^ 0x3c7), boxHeight - (0x76 ^ 0x7c), (647 - 203 ^ 0x1bd) != 0, 645 - 208 ^ 0x1b5);
            scroller.applyClip(g, boxX - (157 - 24 ^ 0x86), boxY + (318 - 308), boxWidth - (137 - 135), boxHeight - (535 - 333 ^ 0xc5));
            for(int i = 98 - 98; i < lines.length; i++) {
                BitmapFont.bitmapFonts[0x1fc ^ 0x1fc].drawString(g, lines[i], boxX, boxY + i * (BaseScreen.screenFlags - (371 - 233 ^ 0x89)) + (0x268 ^ 0x266), 237 - 82 ^ 0x9b);
            }
        }
    }

    /**
     * Draw order: child first, then panel, icon, entries and box, then the non-touch tooltip
     * popup, and super.paint last so it lands on top.
     */
    public final void paint(Graphics g) {
        if(child != null) {
            child.paint(g);
        }
        AssetCache.drawLabelPanel(g, panelX, panelY, panelWidth, panelHeight, 246 - 246, title, (899 - 461 ^ 0x1b6) != 0, 298 - 117 ^ 0xb5);
        int iconOffset = Game.touchMode ? xOffset : panelWidth / (0x20d ^ 0x20f);
        SpriteManager.drawImageAt(g, (short)(0x368 ^ 0x237e), panelX + iconOffset, Game.screenHeight / (0x58 ^ 0x5a) + (652 - 640), 0x399 ^ 0x39a);
        // Reset each frame so only an entry selected during this frame can set a tooltip.
        tooltip = null;
        int entryX = 0x298 ^ 0x298;
        int entryY = 0x36d ^ 0x36d;
        for(int i = 291 - 291; i < items.size(); i++) {
            OptionEntry entry;
            if((entry = (OptionEntry)items.elementAt(i)) != null) {
                // The selected entry gets a 16x30 highlight. Its position anchors the popup below.
                if(selectedIndex == i) {
                    g.setColor(25857 - 162);
                    g.fillRect(entry.x, entry.y, 0x12b ^ 0x13b, 956 - 926);
                    g.setColor(16775050 - 330);
                    g.drawRect(entry.x, entry.y, 213 - 201 ^ 0x1c, 796 - 766);
                    entryX = entry.x;
                    entryY = entry.y;
                    String stateText = "";
                    // States 1, 0 and 2 each pick a strTable word; any other state leaves the
                    // state text empty.
                    if(entry.state == (361 - 211 ^ 0x97)) {
                        stateText = strTable[0xae ^ 0x33e ^ (0xf ^ 0x399)];
                    }
                    if(entry.state == 0) {
                        stateText = strTable[0x4d ^ 0x267 ^ 1324 - 767];
                    }
                    if(entry.state == (381 - 97 ^ 0x11e)) {
                        stateText = strTable[(1335 - 357 ^ 0xfb) - (1296 - 495)];
                    }
                    tooltip = new StringBuffer(String.valueOf(entry.label)).append(strTable[1429 - 913 - (578 - 303) ^ (106 - 39 ^ 0xbb)]).append(stateText).toString();
                }
                OptionEntry drawn;
                // Each entry's sprite id is its iconId plus 8200. Null entries are skipped
                // entirely.
                SpriteManager.drawImageAt(g, (short)((drawn = entry).iconId + (8504 - 304)), drawn.x, drawn.y, 159 - 68 ^ 0x5b);
            }
        }
        drawItems(g);
        // The popup splits the tooltip and reads parts 0 and 1, so the separator must yield at
        // least two parts. It is 30 high, 5 wider than the wider line, centred on entry x plus 16,
        // and starts 16 px above the entry. Example: widths 40 and 60 at entry x 100 give a box
        // from x 83 that is 65 wide.
        if(tooltip != null && !Game.touchMode && !inDetail) {
            final String text = tooltip;
            final int anchorY = entryY;
            final int anchorX = entryX;
            final String tooltipText = text;
            final Graphics graphics = g;
            final String[] tooltipLines = GeometryUtils.split(tooltipText, strTable[1145 - 374 - (0xf4 ^ 0x151) ^ (321 - 94 ^ 0x1b8)]);
            final int measureWidth = BitmapFont.bitmapFonts[724 - 724].measureWidth(tooltipLines[0x3e4 ^ 0x3e4]);
            final int measureWidth2 = BitmapFont.bitmapFonts[280 - 12 ^ 0x10c].measureWidth(tooltipLines[380 - 379]);
            final int maxWidth = (measureWidth < measureWidth2) ? measureWidth2 : measureWidth;
            graphics.setColor(1594142 - 122 ^ 0x9c);
            graphics.fillRect(anchorX + (401 - 363 ^ 0x36) - maxWidth / (211 - 209) - (0x19d ^ 0x19e), anchorY - (387 - 371), maxWidth + (847 - 376 ^ 0x1d2), 0x10d ^ 0x113);
            graphics.setColor(16773227 - 619);
            graphics.drawRect(anchorX + (0x49 ^ 0x59) - maxWidth / (0x2b5 ^ 0x2b7) - (343 - 226 ^ 0x76), anchorY - (746 - 730), maxWidth + (360 - 79 ^ 0x11c), 0x291 ^ 0x28f);
            BitmapFont.bitmapFonts[980 - 980].drawString(graphics, tooltipLines[0x160 ^ 0x160], anchorX + (843 - 494 ^ 0x14d), anchorY - (583 - 568), 457 - 455);
            BitmapFont.bitmapFonts[373 - 291 ^ 0x52].drawString(graphics, tooltipLines[0x50 ^ 0x51], anchorX + (0xd6 ^ 0xc6), anchorY, 349 - 238 ^ 0x6d);
        }
        super.paint(g);
    }

    /**
     * Passes the call to the child first. The scroller is advanced only while Game.loaded is null.
     */
    public final void onExit() {
        if(child != null) {
            child.onExit();
        }
        if(Game.loaded == null) {
            scroller.updateAndPoll();
            scroller.step();
        }
        super.onExit();
    }

    /**
     * Keys 2 and 8 move the scroll target by 50 px, clamped to 0..maxX. Each key flag is cleared
     * so one press moves once. Example: targetX 30 minus 50 clamps to 0.
     */
    private void handleScrollKeys() {
        if(Game.keyStates[427 - 42 ^ 0x183]) {
            Game.keyStates[166 - 164] = (513 - 90 ^ 0x1a7) != 0;
            scroller.targetX -= 944 - 894;
            if(scroller.targetX < 0) {
                scroller.targetX = 176 - 128 ^ 0x30;
            }
        } else if(Game.keyStates[797 - 315 ^ 0x1ea]) {
            Game.keyStates[970 - 962] = 888 - 888 != 0;
            scroller.targetX += 539 - 489;
            if(scroller.targetX > scroller.maxX) {
                scroller.targetX = scroller.maxX;
            }
        }
    }

    /**
     * Outside touch mode the text view only scrolls. Otherwise keys 4 and 6 step the selection
     * with wrap-around. Example: with 3 items, 0 goes back to 2 and 2 goes forward to 0. In touch
     * mode a step also leaves the text view and resets the scroller. Taps are handled after the
     * keys, and super.handleInput runs last.
     */
    public final void handleInput() {
        if(inDetail && !Game.touchMode) {
            handleScrollKeys();
        } else {
            if(Game.keyStates[0x392 ^ 0x396]) {
                Game.keyStates[817 - 813] = 515 - 515 != 0;
                selectedIndex -= 762 - 447 ^ 0x13a;
                if(selectedIndex < 0) {
                    selectedIndex = items.size() - (0x2b6 ^ 0x2b7);
                }
                if(Game.touchMode) {
                    inDetail = (129 - 76 ^ 0x35) != 0;
                    scroller.reset();
                }
            }
            if(Game.keyStates[0x362 ^ 0x364]) {
                Game.keyStates[211 - 205] = (0x35e ^ 0x35e) != 0;
                selectedIndex += 214 - 213;
                if(selectedIndex > items.size() - (0x300 ^ 0x301)) {
                    selectedIndex = 699 - 474 ^ 0xe1;
                }
                if(Game.touchMode) {
                    inDetail = 988 - 988 != 0;
                    scroller.reset();
                }
            }
            if(Game.touchMode) {
                handleScrollKeys();
            }
        }
         OptionMenu self = this;
         if(Game.touchMode || !self.inDetail)
         {
          // Only the first hit box that contains the tap is used. The press flag is cleared so it
          // is handled once. inDetail is cleared just before the test, so the centre soft key's
          // action runs whenever that key exists.
          if(Game.pointerPressed)
              for(int i = 333 - 333; i < (self = this).itemX.length; i++) {
                  if(Game.pointerX >= self.itemX[i] && Game.pointerX <= self.itemX[i] + (0x21e ^ 0x211) && Game.pointerY >= self.itemY[i] && Game.pointerY <= self.itemY[i] + (0xd ^ 0x13)) {
                      Game.pointerPressed = (650 - 473 ^ 0xb1) != 0;
                      (self = this).inDetail = (0x361 ^ 0x361) != 0;
                      self.scroller.reset();
                      self.selectedIndex = i;
                      if(!self.inDetail && self.softKeyCenter != null) {
                          self.softKeyCenter.handler.perform();
                      }
                      break;
                  }
              }
         }
        super.handleInput();
    }

    public final void onShow() {
        super.onShow();
    }

    /**
     * Keeps the new screen as child so paint and onExit pass calls to it, then continues with the
     * base behaviour.
     */
    public final void onSwitch(final BaseScreen child) {
        this.child = child;
        super.onSwitch(child);
    }

    public static boolean isInDetail(OptionMenu menu) {
        return menu.inDetail;
    }

    // Always clears the flag; the argument is not used.
    public static void setInDetail(OptionMenu menu, boolean value) {
        menu.inDetail = 831 - 831 != 0;
    }

    public static int getSelectedIndex(OptionMenu menu) {
        return menu.selectedIndex;
    }

    private static int levelFor(int n) {
        switch(n) {
            case 1: {
                return 343 - 342;
            }
            case 2: {
                return 0x249 ^ 0x24b;
            }
            case 3: {
                return 301 - 298;
            }
            case 4: {
                return 918 - 914;
            }
            case 5: {
                return 742 - 737;
            }
            default: {
                return 0x3d5 ^ 0x3d5;
            }
        }
    }

    // Unmasks the packed data, then reads entries stored as a length char followed by that many chars.
    private static void decodeStrings27(final String encoded, final int key, final String[] table, final int offset) {
        final char[] array = encoded.toCharArray();
        int i;
        for(i = 0x2c6 ^ 0x2c6; i < array.length; i++) {
            int mask;
            // The mask cycles with period 7 over character positions, and each char is XORed with
            // key XOR mask. The read loop steps by length plus 1, so table must have a slot from
            // offset for every entry.
            switch(i % (0xdd ^ 0xda)) {
                case 0: {
                    mask = 0x317 ^ 0x53c2;
                    break;
                }
                case 1: {
                    mask = 0x260 ^ 0x8bce;
                    break;
                }
                case 2: {
                    mask = 19912 - 13 ^ 0x1e1;
                    break;
                }
                case 3: {
                    mask = 25831 - 51 ^ 0x18;
                    break;
                }
                case 4: {
                    mask = 41063 - 232 ^ 0x1d;
                    break;
                }
                case 5: {
                    mask = 41825 - 246;
                    break;
                }
                default: {
                    mask = 0x334 ^ 0x8735;
                    break;
                }
            }
            array[i] ^= (char)(key ^ mask);
        }
        i = 612 - 612;
        for(int slot = offset; i < array.length; i = i + array[i] + 1, slot++) {
            table[slot] = new String(array, i + 1, array[i]).intern();
        }
    }

    public static void initStringTable() {
        decodeStrings27("", (24407 - 377 ^ 0x13f) - (0x2ea ^ 0x371), strTable = new String[724 - 84 ^ 1523 - 873], (0x340 ^ 0x3cd) - (275 - 272) ^ 218 - 80);
        "".toCharArray()[0x1e8 ^ 0x1ed] ^= 11263 - 903;
        final int n14 = (25451 - 393 ^ 0x1c8) << (0x1aa ^ 0x1ba) | 0x11e ^ 0x7e99;
    }
    static {
        // Runs at class load after the registration block. It must finish before any constructor
        // call, because the constructor indexes strTable.
        OptionMenu.initStringTable();
    }

    public static void clears() {
    }
}
