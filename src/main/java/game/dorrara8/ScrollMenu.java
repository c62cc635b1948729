/*
 * Shows a two-level scrolling menu drawn over the game scene. At the top level each row is the
 * first entry of one string group, and picking a group with more than one entry switches into it
 * and lists its remaining entries. A single shared instance builds its label groups from a static
 * string table, which the class's static initializer decodes before any instance exists.
 * updateInput moves the cursor from keys or pointer drags and sets a scroll target, onHide eases
 * the drawn offset toward that target, and paintSoftKeys draws the visible rows in a clipped
 * panel. selectItem turns the cursor and open category into actions on other screens, requests
 * through PacketSender, GameScreen2 or Board, or a switch into a sub-list.
 */
package game.dorrara8;

import j.Static;
import j.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Extends BaseScreen, whose leftItem and rightItem soft keys are set in the constructor and whose
 * onEnter, updateInput and paintSoftKeys run at the end of the matching overrides here.
 */
public final class ScrollMenu extends BaseScreen {
    /**
     * Set on the first getInstance call and reused afterwards, so cursor, category and scroll
     * state carry over between uses.
     */
    public static ScrollMenu instance;
    /**
     * Nine groups; entry 0 of each group is its top-level title, and entries from 1 up are the
     * rows shown once that group is open. Group 7 is replaced by setupLabels, and entry [1][5] is
     * relabelled by onEnter.
     */
    private String[][] items;
    /**
     * At the top level this is a group index; inside a category it is a zero-based sub-item index,
     * so the row's label is items[category][cursor + 1].
     */
    public int cursor;
    /**
     * -1 means the top level is shown; any other value is the index of the open group.
     */
    public int category;
    /**
     * Number of rows drawn and the point where key navigation wraps: items.length at the top
     * level, group length minus one inside a category.
     */
    public int itemCount;
    /**
     * Pixel scroll position that input asks for; onHide moves scrollOffset toward it. During a
     * drag it may sit 10 px outside the 0..maxScroll range.
     */
    public int scrollTarget;
    /**
     * Pixel offset actually used when painting; rows are shifted up by this amount.
     */
    private int scrollOffset;
    /**
     * Kept in sixteenths of a pixel; the low four bits carry over between easing steps so slow
     * motion is not lost.
     */
    private int scrollVelocity;
    /**
     * Four times the remaining distance to scrollTarget, recomputed on each easing step.
     */
    private int scrollForce;
    /**
     * Largest resting scroll: content height (entries × itemWidth) minus the visible height
     * itemHeight. It can be negative at the top level; it is floored at 0 only when a category
     * opens.
     */
    public int maxScroll;
    /**
     * Left edge of the panel, chosen so a panel topMargin wide is centred on the canvas.
     */
    private int itemX;
    /**
     * Top edge of the panel, chosen so a panel itemHeight tall is centred on the canvas.
     */
    private int itemY;
    /**
     * Used as the vertical pitch of each row: 18 px, or 24 px on pointer devices.
     */
    private int itemWidth;
    /**
     * Used as the panel width: 128 px, or 170 px on pointer devices.
     */
    public int topMargin;
    /**
     * Used as the visible panel height: 83 px, or 130 px on pointer devices.
     */
    public int itemHeight;
    /**
     * True from the first pressed frame inside the panel until release, so dragStart and the
     * tapped row are captured once per press.
     */
    private boolean dragging;
    /**
     * scrollOffset at the moment the press began; while dragging, the target is this plus the
     * pointer's horizontal travel.
     */
    private int dragStart;
    /**
     * Label table of 57 slots, filled once by initStrings; every label lookup in the class indexes
     * into it.
     */
    private static String[] strings;

    static {
        // Registers the class with Static under the number 92 before the label table is built.
        Static.regClass(92);
        // Must run before any constructor call, because the constructor and setupLabels read
        // labels from strings; the static initializer ensures that on first use of the class.
        initStrings();
    }

    /**
     * First call runs the constructor, which also computes the layout through onShow; later calls
     * return the same object.
     */
    public static ScrollMenu getInstance() {
        if (instance == null) {
            instance = new ScrollMenu();
            return instance;
        }
        return instance;
    }

    /**
     * Rebuilds group 7 from the character: menuKind -1 gives a title plus two rows, menuLevel 0
     * gives ten entries, and any other level gives a different set of ten. Until this runs, group
     * 7 holds only the constructor's empty placeholder, so its top-level row has an empty title
     * and selecting it opens a category with no rows.
     */
    public final void setupLabels() {
        // 0xd5 ^ 0xffffff2a is -1, the same value selectItem tests menuKind against.
        if (GameCanvas.gameScene.character.menuKind == (0xd5 ^ 0xffffff2a)) {
            String[][] rows = this.items;
            String[] labels = new String[458 - 98 ^ 0x16b];
            labels[240 - 240] = strings[(322 - 313 ^ 0xc3) - (691 - 489)];
            labels[215 - 165 ^ 0x33] = strings[(0x75 ^ 0x26a) - (778 - 274 ^ 0x87) ^ (0x242 ^ 0x2e3)];
            labels[0x23f ^ 0x23d] = strings[973 - 169 ^ (592 - 51 ^ 0x13b)];
            // Replaces the whole group array, so labels from an earlier call are discarded rather
            // than merged.
            rows[413 - 377 ^ 0x23] = labels;
            return;
        }
        if (GameCanvas.gameScene.character.menuLevel == 0) {
            String[][] rows = this.items;
            String[] labels = new String[445 - 435];
            labels[353 - 147 ^ 0xce] = strings[(0x36b ^ 0xb) - (0x18 ^ 0x1ba) ^ 793 - 347];
            labels[0x118 ^ 0x119] = strings[1465 - 588 - (0x381 ^ 0xed)];
            labels[268 - 266] = strings[591 - 35 ^ 0x173 ^ (1163 - 261 ^ 0xda)];
            labels[0xb7 ^ 0xb4] = strings[949 - 705 - (805 - 565)];
            labels[307 - 84 ^ 0xdb] = strings[765 - 436 ^ 0x178 ^ (0x393 ^ 0x3a7)];
            labels[278 - 273] = strings[1085 - 301 - (1457 - 679)];
            labels[301 - 14 ^ 0x119] = strings[(0x299 ^ 0x367) - (114 - 13 ^ 0x153) ^ (0x116 ^ 0x1d9)];
            labels[676 - 669] = strings[0xb1 ^ 7 ^ (869 - 401 ^ 0x16a)];
            labels[145 - 137] = strings[402 - 264 ^ 0x154 ^ (0x2c8 ^ 0x31f)];
            labels[0x5c ^ 0x55] = strings[419 - 302 ^ 0x1d1 ^ 1232 - 802];
            rows[298 - 258 ^ 0x2f] = labels;
            // With SpriteActor.soundEnabled the last entry (sub-item 8) gets an alternate label;
            // that is the row whose selection shows a confirm whose text is also chosen by
            // soundEnabled.
            if (SpriteActor.soundEnabled) {
                this.items[699 - 315 ^ 0x187][0x63 ^ 0x6a] = strings[612 - 221 ^ 0x1ea ^ (158 - 136 ^ 0x70)];
                return;
            }
        } else {
            // Reached for any nonzero menuLevel when menuKind is not -1.
            String[][] rows = this.items;
            String[] labels = new String[719 - 709];
            labels[0x37 ^ 0x37] = strings[(1205 - 491 ^ 0xe6) - (614 - 318 ^ 5) ^ (570 - 437 ^ 0x7a)];
            labels[0x376 ^ 0x377] = strings[772 - 760 ^ (0x21e ^ 0x213)];
            labels[0x15b ^ 0x159] = strings[515 - 341 ^ 0x85 ^ (0x2b1 ^ 0x299)];
            labels[304 - 97 ^ 0xcc] = strings[527 - 407 ^ 622 - 498];
            labels[924 - 430 ^ 0x1ea] = strings[(0x18f ^ 0x314) - (1111 - 203 ^ 0x11a)];
            labels[0x2d9 ^ 0x2dc] = strings[626 - 254 ^ (0x10a ^ 0x78)];
            labels[0x2a1 ^ 0x2a7] = strings[1067 - 622 - (454 - 292 ^ 0x114)];
            labels[224 - 46 ^ 0xb5] = strings[(687 - 151 ^ 0x192) - (1078 - 180)];
            labels[407 - 399] = strings[1252 - 642 ^ (1339 - 450 ^ 0x112)];
            labels[0x151 ^ 0x158] = strings[1321 - 804 - (524 - 162 ^ 0x93)];
            rows[423 - 19 ^ 0x193] = labels;
        }
    }

    /**
     * Recomputes the layout. Without pointer support the panel is 128×83 with 18 px rows; with it,
     * 170×130 with 24 px rows. The panel is centred: on a 240×320 canvas without pointer, itemX =
     * (240−128)/2 = 56 and itemY = (320−83)/2 = 118.
     */
    public final void onShow() {
        topMargin = 443 - 315;
        itemHeight = 192 - 109;
        itemWidth = 0x21a ^ 0x208;
        if (GameCanvas.instance.hasPointerEvents()) {
            topMargin = 833 - 663;
            itemHeight = 568 - 367 ^ 0x4b;
            itemWidth = 0x14b ^ 0x153;
        }
        itemX = (GameCanvas.canvasWidth - topMargin) / (0x3dd ^ 0x3df);
        itemY = (GameCanvas.canvasHeight - itemHeight) / (198 - 198 ^ 2);
        // Only the drawn offset is reset; scrollTarget is left as is, so onHide eases back toward
        // whatever target remains.
        scrollOffset = 357 - 300 ^ 0x39;
        // Based on all nine groups, i.e. the top-level list: 9×18−83 = 79 without pointer,
        // 9×24−130 = 86 with it. Not floored at 0 here.
        maxScroll = items.length * itemWidth - itemHeight;
    }

    /**
     * Builds the nine label groups with 1, 9, 10, 1, 1, 1, 10, 1 and 1 entries, starts at the top
     * level with no drag, computes the layout, and installs soft keys whose handlers hold this
     * menu. itemCount stays 0 until onEnter, so nothing is listed before then.
     */
    private ScrollMenu() {
        String[][] groups = new String[597 - 588][];
        String[] row1 = new String[109 - 33 ^ 0x4d];
        row1[504 - 52 ^ 0x1c4] = strings[657 - 531 - (344 - 225 ^ 6)];
        groups[5 - 5] = row1;
        String[] row2 = new String[432 - 423];
        row2[631 - 192 ^ 0x1b7] = strings[(341 - 37 ^ 0xc9) - (886 - 395)];
        row2[768 - 452 ^ 0x13d] = strings[(904 - 180 ^ 0xe5) - (1015 - 258 ^ 0xd7)];
        row2[0x375 ^ 0x377] = strings[1485 - 687 - (324 - 138 ^ 0x155) ^ (363 - 45 ^ 1)];
        row2[0x308 ^ 0x30b] = strings[1573 - 686 ^ (1318 - 352 ^ 0xa0)];
        row2[0x357 ^ 0x353] = strings[0x67 ^ 0x2b7 ^ (0x2a5 ^ 0x67)];
        row2[0x228 ^ 0x22d] = strings[1319 - 841 ^ 859 - 398];
        row2[0x119 ^ 0x11f] = strings[406 - 224 - (524 - 244 ^ 0x179) ^ 102 - 37];
        row2[697 - 690] = strings[(1311 - 500 ^ 0xd) - (519 - 431 ^ 0x125) ^ (338 - 190 ^ 0x128)];
        row2[472 - 50 ^ 0x1ae] = strings[(0x2be ^ 0x2a1) - (196 - 192 ^ 0xd)];
        groups[461 - 219 ^ 0xf3] = row2;
        String[] row3 = new String[0x25e ^ 0x254];
        row3[445 - 404 ^ 0x29] = strings[(0xb3 ^ 0x220) - (603 - 387) ^ (0x6e ^ 0x1c2)];
        row3[598 - 409 ^ 0xbc] = strings[(0x228 ^ 0x60) - (0x23f ^ 0x35a) ^ (0x156 ^ 0x1ad)];
        row3[0x315 ^ 0x317] = strings[1677 - 934 - (0x58 ^ 0x2b8)];
        row3[767 - 271 ^ 0x1f3] = strings[(0x39f ^ 0x372) - (1078 - 866)];
        row3[0x3c4 ^ 0x3c0] = strings[0x3de ^ 0x17a ^ (1096 - 230 ^ 0x1dc)];
        row3[798 - 334 ^ 0x1d5] = strings[1551 - 926 ^ 1336 - 718];
        row3[432 - 98 ^ 0x148] = strings[255 - 204 ^ 0x3b ^ (0x14e ^ 0x15a)];
        row3[626 - 619] = strings[1404 - 997 - (573 - 187 ^ 0x183) ^ (335 - 3 ^ 0xc7)];
        row3[0x1d ^ 0x15] = strings[(1060 - 69 ^ 0x28) - (974 - 295 ^ 0x17e)];
        row3[821 - 812] = strings[915 - 585 - (546 - 142 ^ 0xb2) ^ (372 - 228 ^ 0xab)];
        groups[795 - 329 ^ 0x1d0] = row3;
        String[] row4 = new String[0x2f ^ 0x2e];
        row4[0x141 ^ 0x141] = strings[(750 - 182 ^ 0x1da) - (652 - 112 ^ 0x1de)];
        groups[0x18c ^ 0x18f] = row4;
        String[] row5 = new String[461 - 145 ^ 0x13d];
        row5[257 - 168 ^ 0x59] = strings[0x35b ^ 0xcd ^ (968 - 64 ^ 0x1d)];
        groups[307 - 303] = row5;
        String[] row6 = new String[0x218 ^ 0x219];
        row6[0x229 ^ 0x229] = strings[(0x271 ^ 0x3d3) - (1264 - 931) ^ (240 - 35 ^ 0xb9)];
        groups[261 - 83 ^ 0xb7] = row6;
        String[] row7 = new String[672 - 662];
        row7[495 - 495] = strings[(0x32e ^ 0xcd) - (0x213 ^ 0x1d7)];
        row7[517 - 516] = strings[719 - 216 - (0x40 ^ 0x195)];
        row7[883 - 418 ^ 0x1d3] = strings[(286 - 281 ^ 0x196) - (658 - 290)];
        row7[766 - 763] = strings[(298 - 92 ^ 0x1b) - (718 - 327 ^ 0x1ae) ^ (0x2de ^ 0x256)];
        row7[0x285 ^ 0x281] = strings[(242 - 25 ^ 0x1c5) - (445 - 236) ^ 122 - 12];
        row7[184 - 2 ^ 0xb3] = strings[(0x2a2 ^ 0x307) - (0x3dc ^ 0x3fb) ^ (0x1f9 ^ 0xa1)];
        row7[0x201 ^ 0x207] = strings[(409 - 97 ^ 0x5f) - (33 - 30 ^ 0x136) ^ (581 - 237 ^ 0x14d)];
        row7[526 - 139 ^ 0x184] = strings[(0x19d ^ 0x305) - (0x2c5 ^ 0xb5)];
        row7[637 - 629] = strings[(1299 - 457 ^ 0x1dd) - (0x299 ^ 0x3b8) ^ (688 - 346 ^ 9)];
        row7[0x6f ^ 0x66] = strings[828 - 95 - (0x1a2 ^ 0x373)];
        groups[0x324 ^ 0x322] = row7;
        String[] row8 = new String[430 - 429];
        // Placeholder for group 7 until setupLabels replaces it.
        row8[905 - 905] = "";
        groups[775 - 495 ^ 0x11f] = row8;
        String[] row9 = new String[750 - 497 ^ 0xfc];
        row9[368 - 296 ^ 0x48] = strings[802 - 492 ^ 0x30 ^ 1246 - 946];
        groups[0x391 ^ 0x399] = row9;
        items = groups;
        cursor = 944 - 944;
        // 0xc5 ^ 0xffffff3a is -1, the top-level marker.
        category = 0xc5 ^ 0xffffff3a;
        dragging = (601 - 250 ^ 0x15f) != 0;
        dragStart = 223 - 92 ^ 0x83;
        // Runs after items is assigned because maxScroll is derived from items.length.
        onShow();
        leftItem = new LabeledItem(strings[1168 - 179 ^ (1255 - 367 ^ 0x8e)], new ActionHandler(this));
        rightItem = new LabeledItem(strings[1404 - 444 ^ 0x95 ^ 1197 - 308], new StateAdvanceAction(this));
    }

    /**
     * Paints the scene's soft keys and body first, then the menu panel over them. The panel is
     * drawn 5 px left and 10 px above the list area with 10 px and 20 px added to its size; the
     * clip is 2 px taller above and 4 px taller overall so row edges are not cut. Each label is
     * centred in its row at GameCanvas.screenX: for row 3 with itemY 118 and 18 px rows, y is 172
     * and the text top is 172 + 9 − fontHeight/2.
     */
    public final void paintSoftKeys(Graphics graphics) {
        GameCanvas.gameScene.paintSoftKeys(graphics);
        GameCanvas.gameScene.paintBody(graphics);
        GameAssets.drawPanel(graphics, itemX - (0x13 ^ 0x16), this.itemY - (876 - 866), topMargin + (642 - 247 ^ 0x181),
                itemHeight + (0x2cf ^ 0x2db));
        graphics.setClip(itemX, this.itemY - (0x1bb ^ 0x1b9), topMargin + (0x272 ^ 0x270), itemHeight + (0x111 ^ 0x115));
        int y = this.itemY;
        // Shifts drawing up by scrollOffset, so each row keeps its content position itemY + i ×
        // itemWidth and scrolling changes only this translation.
        graphics.translate(0x160 ^ 0x160, -scrollOffset);
        for (int i = 986 - 986; i < itemCount; i++) {
            if (i == cursor) {
                GameAssets.drawSelection(graphics, itemX, y, topMargin, itemWidth);
                // The selected row gets a selection bar and glyphFonts[0]; others use fontSymbol.
                // The label is entry 0 of group i at the top level and entry i+1 of the open group
                // otherwise.
                BitmapFont.glyphFonts[168 - 168]
                        .drawString(graphics,
                        category == (0x182 ^ 0xfffffe7d) ? this.items[i][482 - 259 ^ 0xdf] : this.items[category][i + (0x257 ^ 0x256)],
                        GameCanvas.screenX,
                        y + itemWidth / (0x183 ^ 0x181) - BitmapFont.glyphFonts[604 - 604].getHeight() / (589 - 385 ^ 0xce), 605 - 603);
            } else {
                BitmapFont.fontSymbol.drawString(graphics,
                        category == (0x6e ^ 0xffffff91) ? this.items[i][196 - 196] : this.items[category][i + (0x13d ^ 0x13c)], GameCanvas.screenX,
                        y + itemWidth / (776 - 331 ^ 0x1bf) - BitmapFont.glyphFonts[393 - 393].getHeight() / (484 - 482),
                        254 - 69 ^ 0xbb);
            }
            y += itemWidth;
        }
        // Base soft key labels are drawn last so they sit above the menu panel.
        super.paintSoftKeys(graphics);
    }

    /**
     * Runs the scene's onHide, then advances the scroll easing by one step and retargets after an
     * overshoot past either end.
     */
    public final void onHide() {
        GameCanvas.gameScene.onHide();
        ScrollMenu self = this;
        // ease the scroll offset towards the target, keeping the fractional remainder
        if (self.scrollOffset != self.scrollTarget) {
            // Example from offset 0 to target 100: force 400, velocity 400, offset +25 to 25,
            // velocity becomes 0; next step force 300, offset +18 to 43, velocity 12. Each step
            // covers about a quarter of the remaining gap. With a negative velocity, >> 4 floors
            // and & 15 keeps a positive remainder, and together they still sum to the original
            // value.
            self.scrollForce = self.scrollTarget - self.scrollOffset << 215 - 213;
            self.scrollVelocity += self.scrollForce;
            self.scrollOffset += self.scrollVelocity >> (94 - 3 ^ 0x5f);
            self.scrollVelocity &= 0x11b ^ 0x114;
        }
        // When the offset is settling within 15 px of a target above the top (negative), the
        // target moves to 0 so a drag past the top springs back.
        if (Math.abs(scrollTarget - scrollOffset) < (0xd7 ^ 0xd8) && scrollOffset < 0) {
            scrollTarget = 0x2d9 ^ 0x2d9;
        }
        // Same spring-back at the bottom, once within 10 px of a target while the offset is beyond
        // maxScroll.
        if (Math.abs(scrollTarget - scrollOffset) < 242 - 232 && scrollOffset > maxScroll) {
            scrollTarget = maxScroll;
        }
    }

    /**
     * Pointer input counts only while the pointer is inside the panel; keys are handled anywhere.
     */
    public final void updateInput() {
        if (GameCanvas.isPointerIn(itemX, itemY, topMargin, itemHeight)) {
            // Horizontal travel since the press; at release, under 5 px counts as a tap instead of
            // a drag.
            int delta = GameCanvas.pointerX - GameCanvas.pointerDownX;
            if (GameCanvas.pointerPressed) {
                if (!dragging) {
                    dragStart = scrollOffset;
                    dragging = (610 - 425 ^ 0xb8) != 0;
                    // Row under the press, taken from pointerDownX, the current target and itemY
                    // divided by the row pitch: target 0, itemY 118, pointerDownX 190 and 24 px
                    // rows give (0+190−118)/24 = 3. Pressing the already selected row activates it
                    // at once.
                    int row = (scrollTarget + GameCanvas.pointerDownX - itemY) / itemWidth;
                    if (row == cursor) {
                        selectItem();
                    }
                    cursor = row;
                    if (cursor < 0) {
                        cursor = 807 - 476 ^ 0x14b;
                    }
                    // Bounded by the number of groups, not by itemCount, so inside a category the
                    // row can exceed the sub-item count.
                    if (cursor >= this.items.length) {
                        cursor = this.items.length - (581 - 580);
                    }
                    // Centres the chosen row: cursor × pitch minus half the panel height, floored
                    // at 0.
                    scrollTarget = cursor * itemWidth - itemHeight / (0x250 ^ 0x252);
                    if (scrollTarget < 0) {
                        scrollTarget = 750 - 453 ^ 0x129;
                    }
                }
                // On every pressed frame this replaces the centring target with dragStart plus
                // travel, limited to −10..maxScroll+10; the 10 px overshoot is pulled back by
                // onHide. With maxScroll 79 the target stays within −10..89.
                scrollTarget = dragStart + (GameCanvas.pointerX - GameCanvas.pointerDownX);
                if (scrollTarget < (223 - 404 ^ 0xbd)) {
                    scrollTarget = 0x31d ^ 0xfffffceb;
                }
                if (scrollTarget > maxScroll + (919 - 909)) {
                    scrollTarget = maxScroll + (490 - 480);
                }
            }
            if (GameCanvas.pointerReleased) {
                // Cleared here so a single release is handled only once.
                GameCanvas.pointerReleased = 22 - 22 != 0;
                dragging = (0xb3 ^ 0xb3) != 0;
                int row;
                // A tap (under 5 px of travel) activates the row only if the row at (scrollTarget
                // + itemY)/pitch is still the cursor.
                if (Math.abs(delta) < 737 - 732 && (row = (scrollTarget + itemY) / itemWidth) == cursor) {
                    selectItem();
                }
            }
        }
        // Key code 8 moves down one row, wrapping from the last row to 0, then centres it within
        // 0..maxScroll. Without pointer and cursor 6: 6×18−83/2 = 108−41 = 67.
        if (GameCanvas.isKeyDown(0x217 ^ 0x21f)) {
            cursor += 379 - 57 ^ 0x143;
            if (cursor >= itemCount) {
                cursor = 0x95 ^ 0x95;
            }
            scrollTarget = cursor * itemWidth - itemHeight / (0x2a8 ^ 0x2aa);
            if (scrollTarget < 0) {
                scrollTarget = 269 - 269;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        // Key code 2 moves up one row, wrapping from row 0 to itemCount−1, with the same centring
        // and clamping.
        if (GameCanvas.isKeyDown(0x8e ^ 0x8c)) {
            cursor -= 0x2bd ^ 0x2bc;
            if (cursor < 0) {
                cursor = itemCount - (372 - 371);
            }
            scrollTarget = cursor * itemWidth - itemHeight / (89 - 87);
            if (scrollTarget < 0) {
                scrollTarget = 385 - 170 ^ 0xd7;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        // The base screen handles the rest of the input after the menu's own handling.
        super.updateInput();
    }

    private void selectItem() {
        // top level: either run a direct action or open the chosen category
        if (category == (0x2ac ^ 0xfffffd53)) {
            // Only single-entry groups can act directly; groups with more entries, and
            // single-entry groups with no case here, fall through and open as a category.
            if (this.items[cursor].length == 964 - 963) {
                switch (cursor) {
                    case 0:
                        new MenuScreen2().run4();
                        return;
                    // After resetting the scene and running the right soft key's action, this
                    // breaks rather than returning, so control continues below and opens group 3
                    // as a category with no rows.
                    case 3:
                        GameCanvas.gameScene.reset();
                        rightItem.action.run4();
                        break;
                    case 4:
                        // Opens Board screen 6 through openScreen.
                        openScreen(0x34e ^ 0x348);
                        return;
                    case 5:
                        GameCanvas.gameScene.onEnter();
                        // Closes this menu by re-entering the scene, then lets the main menu
                        // process input.
                        GameCanvas.gameScene.mainMenu.updateInput();
                        return;
                    case 8:
                        {
                            // The payload has one byte per slot up to the largest kindA in
                            // GameAssets.itemList, each set to 20; kindA values 2 and 5 give 6
                            // bytes, and an empty list gives none. It goes to Board as request 0
                            // with flag true, then Board is shown.
                            int max = 931 - 931;
                            for (int k = 0x261 ^ 0x261; k < GameAssets.itemList.size(); k++) {
                                ObjectData item = (ObjectData) GameAssets.itemList.elementAt(k);
                                if (item.kindA + (305 - 158 ^ 0x92) > max) {
                                    max = item.kindA + (0x3ca ^ 0x3cb);
                                }
                            }
                            byte[] payload = new byte[max];
                            for (int k = 249 - 249; k < payload.length; k++) {
                                payload[k] = (byte) (0x14b ^ 0x15f);
                            }
                            Board.getInstance().sendRequest(858 - 398 ^ 0x1cc, (235 - 122 ^ 0x70) != 0, payload);
                            Board.getInstance().onEnter();
                            return;
                        }
                    default:
                        break;
                }
            }
            // Entering a group: the title entry is skipped, so a 10-entry group gets itemCount 9
            // and, without pointer, maxScroll 10×18−83 = 97; cursor and both scroll values restart
            // at the top.
            category = cursor;
            itemCount = this.items[cursor].length - (634 - 633);
            maxScroll = this.items[cursor].length * itemWidth - itemHeight;
            if (maxScroll < 0) {
                maxScroll = 662 - 662;
            }
            cursor = 469 - 72 ^ 0x18d;
            this.scrollTarget = 246 - 246;
            scrollOffset = 0xba ^ 0xba;
            return;
        }
        // Inside a category the action is picked by sub-item index and open group; combinations
        // not matched below return with no effect. Categories 1, 2, 6 and 7 are the ones tested.
        switch (cursor) {
            case 0:
                if (category == 432 - 431) {
                    GameCanvas.gameScene.refreshDisplay();
                    GameCanvas.gameScene.onEnter();
                    return;
                }
                // Category 2, sub-item 0 opens Board screen 0.
                if (category == 716 - 714) {
                    openScreen(849 - 849);
                    return;
                }
                if (category == (0x3a0 ^ 0x3a6)) {
                    GameCanvas.gameScene.onEnter();
                    ListPanel.getInstance().onEnter();
                    return;
                }
                if (category != (440 - 315 ^ 0x7a)) {
                    return;
                }
                // Only category 7 reaches here: returns to the scene and sends
                // sendBytePairReset(5, 0).
                GameCanvas.gameScene.onEnter();
                PacketSender.getInstance().sendBytePairReset(541 - 315 ^ 0xe7, 303 - 303);
                return;
            case 1:
                {
                    // Category 1, sub-item 1 builds 17 pairs of shorts and a 17-entry lookup; the
                    // index of the current map id in the lookup selects both the message text and
                    // the TileLayer's start index.
                    if (category == (696 - 430 ^ 0x10b)) {
                        GameCanvas.gameScene.onEnter();
                        short[][] cells = new short[0x196 ^ 0x187][];
                        short[] cell1 = new short[0x147 ^ 0x145];
                        cell1[509 - 313 ^ 0xc4] = (short) (318 - 18 ^ 0x130);
                        cell1[922 - 921] = (short) (490 - 386 ^ 1);
                        cells[0x347 ^ 0x347] = cell1;
                        short[] cell2 = new short[0x7b ^ 0x79];
                        cell2[0x2c8 ^ 0x2c8] = (short) (851 - 796);
                        cell2[532 - 172 ^ 0x169] = (short) (410 - 62 ^ 0x138);
                        cells[0x242 ^ 0x243] = cell2;
                        short[] cell3 = new short[542 - 540];
                        cell3[0x2cb ^ 0x2cb] = (short) (701 - 677);
                        cell3[564 - 563] = (short) (0x217 ^ 0x29d);
                        cells[0x33e ^ 0x33c] = cell3;
                        short[] cell4 = new short[597 - 595];
                        cell4[0x394 ^ 0x394] = (short) (481 - 420);
                        cell4[443 - 93 ^ 0x15f] = (short) (1000 - 852);
                        cells[672 - 669] = cell4;
                        short[] cell5 = new short[0x361 ^ 0x363];
                        cell5[907 - 907] = (short) (0x19c ^ 0x1f5);
                        cell5[0xf2 ^ 0xf3] = (short) (0x123 ^ 0x16f);
                        cells[0x60 ^ 0x64] = cell5;
                        short[] cell6 = new short[257 - 255];
                        cell6[597 - 224 ^ 0x175] = (short) (0x378 ^ 0x328);
                        cell6[0x6b ^ 0x6a] = (short) (314 - 186);
                        cells[812 - 431 ^ 0x178] = cell6;
                        short[] cell7 = new short[0x239 ^ 0x23b];
                        cell7[679 - 330 ^ 0x15d] = (short) (0x3c ^ 0x4c);
                        cell7[712 - 215 ^ 0x1f0] = (short) (0x13f ^ 0x1bb);
                        cells[534 - 92 ^ 0x1bc] = cell7;
                        short[] cell8 = new short[0x220 ^ 0x222];
                        cell8[0x281 ^ 0x281] = (short) (0x33 ^ 0xbb);
                        cell8[276 - 275] = (short) (0x156 ^ 0x139);
                        cells[325 - 9 ^ 0x13b] = cell8;
                        short[] cell9 = new short[840 - 838];
                        cell9[137 - 87 ^ 0x32] = (short) (0x1e ^ 0x52);
                        cell9[409 - 49 ^ 0x169] = (short) (0x2bf ^ 0x283);
                        cells[0x10d ^ 0x105] = cell9;
                        short[] cell10 = new short[518 - 516];
                        cell10[98 - 55 ^ 0x2b] = (short) (0x1c6 ^ 0x147);
                        cell10[0x2fe ^ 0x2ff] = (short) (364 - 206);
                        cells[749 - 280 ^ 0x1dc] = cell10;
                        short[] cell11 = new short[556 - 344 ^ 0xd6];
                        cell11[0x121 ^ 0x121] = (short) (356 - 236 ^ 0xd5);
                        cell11[0x2ea ^ 0x2eb] = (short) (993 - 838);
                        cells[720 - 239 ^ 0x1eb] = cell11;
                        short[] cell12 = new short[639 - 414 ^ 0xe3];
                        cell12[121 - 121] = (short) (392 - 239);
                        cell12[0x211 ^ 0x210] = (short) (980 - 820);
                        cells[0x26e ^ 0x265] = cell12;
                        short[] cell13 = new short[0x1de ^ 0x1dc];
                        cell13[0xcf ^ 0xcf] = (short) (0x18a ^ 0x11b);
                        cell13[818 - 477 ^ 0x154] = (short) (850 - 790);
                        cells[0x80 ^ 0x8c] = cell13;
                        short[] cell14 = new short[0xa9 ^ 0xab];
                        cell14[314 - 212 ^ 0x66] = (short) (0x42 ^ 0x3d);
                        cell14[663 - 662] = (short) (657 - 570);
                        cells[0x26d ^ 0x260] = cell14;
                        short[] cell15 = new short[397 - 395];
                        cell15[517 - 517] = (short) (0x23a ^ 0x244);
                        cell15[650 - 310 ^ 0x155] = (short) (316 - 254);
                        cells[714 - 700] = cell15;
                        short[] cell16 = new short[483 - 333 ^ 0x94];
                        cell16[0x14c ^ 0x14c] = (short) (820 - 785);
                        cell16[0x22 ^ 0x23] = (short) (336 - 106 ^ 0xda);
                        cells[264 - 218 ^ 0x21] = cell16;
                        short[] cell17 = new short[0x29e ^ 0x29c];
                        cell17[397 - 126 ^ 0x10f] = (short) (0x24c ^ 0x26f);
                        cell17[996 - 995] = (short) (739 - 459 ^ 0x124);
                        cells[0x104 ^ 0x114] = cell17;
                        short[][] cellsCopy = cells;
                        short[] values = new short[65 - 48];
                        values[551 - 338 ^ 0xd4] = (short) (0x8a ^ 0x8b);
                        values[0x28e ^ 0x28c] = (short) (918 - 495 ^ 0x1a5);
                        values[116 - 113] = (short) (857 - 854);
                        values[668 - 483 ^ 0xbd] = (short) (908 - 904);
                        values[570 - 273 ^ 0x12c] = (short) (0x88 ^ 0x8d);
                        values[1000 - 994] = (short) (870 - 864);
                        values[0xfa ^ 0xfd] = (short) (0x310 ^ 0x317);
                        values[0x393 ^ 0x39b] = (short) (236 - 169 ^ 0x4b);
                        values[953 - 944] = (short) (356 - 347);
                        values[102 - 42 ^ 0x36] = (short) (0x382 ^ 0x388);
                        values[0x12b ^ 0x120] = (short) (217 - 57 ^ 0xab);
                        values[0x26 ^ 0x2a] = (short) (681 - 571);
                        values[309 - 177 ^ 0x89] = (short) (488 - 389 ^ 0xc);
                        values[575 - 561] = (short) (0x52 ^ 0x22);
                        values[388 - 149 ^ 0xe0] = (short) (0x34d ^ 0x387);
                        values[0x312 ^ 0x302] = (short) (154 - 50);
                        short[] target = values;
                        int found = 962 - 962;
                        // Takes the first match; with no match the index stays 0, and slot 0 of
                        // values is never assigned, so a map id of 0 also gives 0.
                        for (int j = 476 - 476; j < target.length; j++) {
                            if (GameCanvas.gameScene.currentMapId == target[j]) {
                                found = j;
                                break;
                            }
                        }
                        int pick = found;
                        // Opens a 197×168 GameScreen offset up and left of the screen position,
                        // then sets mode 1, a left soft key driving Ticker2 and the TileLayer
                        // overlay; onEnter comes last so the screen appears fully configured.
                        GameScreen.getInstance()
                                .openAt(GameCanvas.screenX - (633 - 379 ^ 0xa0),
                                GameCanvas.screenY - (0x20a ^ 0x25e) - BaseScreen.fontSize, 770 - 573, 782 - 614,
                                GameAssets.messageList[pick], null);
                        GameScreen.getInstance().mode = 565 - 564;
                        GameScreen.getInstance().leftItem = new LabeledItem(strings[(0x309 ^ 0x291) - (501 - 166 ^ 0x134)
                                ^ 795 - 491], new Ticker2(this));
                        GameScreen.getInstance().overlay = new TileLayer(this, cellsCopy, pick);
                        GameScreen.getInstance().onEnter();
                        return;
                    }
                    if (category == (965 - 497 ^ 0x1d6)) {
                        // Category 2 opens Board screen 3; category 6 below opens screen 5.
                        openScreen(368 - 265 ^ 0x64);
                        return;
                    }
                    if (category == 444 - 438) {
                        openScreen(515 - 410 ^ 0x6c);
                        return;
                    }
                    if (category != (356 - 259 ^ 0x66)) {
                        return;
                    }
                    GameCanvas.gameScene.onEnter();
                    GameCanvas.clearInput();
                    // menuKind -1 only flushes; otherwise sendByteQuiet2(0) is followed by a
                    // one-byte request holding 27 through GameScreen2 with flag false, and input
                    // is cleared again afterwards.
                    if (GameCanvas.gameScene.character.menuKind == 767 - 768) {
                        PacketSender.getInstance().flushNoChecked();
                        return;
                    }
                    PacketSender.getInstance().sendByteQuiet2(752 - 376 ^ 0x178);
                    byte[] payload = new byte[0x3bb ^ 0x3ba];
                    payload[934 - 934] = (byte) (616 - 589);
                    GameScreen2.sendRequest(508 - 508, 488 - 488 != 0, payload);
                    GameCanvas.clearInput();
                    return;
                }
            case 2:
                if (category == (0xbd ^ 0xbc)) {
                    GameCanvas.gameScene.onEnter();
                    // Cycles pathLength through 0, 1, 2: from 2 the increment gives 3, which wraps
                    // to 0.
                    GameCanvas.gameScene.pathLength += 0x96 ^ 0x97;
                    if (GameCanvas.gameScene.pathLength <= 703 - 701) {
                        return;
                    }
                    GameCanvas.gameScene.pathLength = 568 - 568;
                    return;
                }
                if (category == (794 - 480 ^ 0x138)) {
                    openScreen(0xe7 ^ 0xe5);
                    return;
                }
                if (category == (0x145 ^ 0x143)) {
                    GameCanvas.gameScene.onEnter();
                    // Copies the pending entries into a new Vector, casting each to SpriteActor,
                    // and opens ItemList on it at index 0; a null or empty pending list shows a
                    // message instead.
                    if (ItemList.getInstance().pending != null && ItemList.getInstance().pending.size() != 0) {
                        Vector vector = new Vector<>();
                        for (int i = 0xe9 ^ 0xe9; i < ItemList.getInstance().pending.size(); i++) {
                            vector.addElement((SpriteActor) ItemList.getInstance().pending.elementAt(i));
                        }
                        ItemList.getInstance().open(vector, 949 - 949, strings[0x386 ^ 0x3b7 ^ 151 - 121]);
                        ItemList.getInstance().onEnter();
                        return;
                    }
                    GameCanvas.showMessage(strings[493 - 160 - (0x7b ^ 0x16a) ^ (274 - 170 ^ 0x7a)]);
                    return;
                }
                if (category != (0x259 ^ 0x25e)) {
                    return;
                }
                GameCanvas.clearInput();
                // Category 7 sends the character's menuKind with byte 0.
                PacketSender.getInstance().sendShortByteOrder((int) GameCanvas.gameScene.character.menuKind, (byte) (1 - 1));
                return;
            case 3:
                if (category == 155 - 154) {
                    GameCanvas.gameScene.onEnter();
                    TextScroller.getInstance().onEnter();
                    return;
                }
                if (category == (683 - 222 ^ 0x1cf)) {
                    openScreen(0x5d ^ 0x5c);
                    return;
                }
                if (category == 202 - 196) {
                    // Category 6 sends sendBytePairReset(4, 0); category 7 below sends menuKind
                    // through sendShortAfterReset.
                    PacketSender.getInstance().sendBytePairReset(0x1e3 ^ 0x1e7, 181 - 29 ^ 0x98);
                    return;
                }
                if (category != (364 - 153 ^ 0xd4)) {
                    return;
                }
                GameCanvas.clearInput();
                PacketSender.getInstance().sendShortAfterReset(GameCanvas.gameScene.character.menuKind);
                return;
            case 4:
                if (category == (0x1ce ^ 0x1cf)) {
                    // Toggles Settings.instance.value between 0 and 1, with any nonzero value
                    // going to 0; with no Settings instance nothing happens. onEnter relabels
                    // entry [1][5] from this value, and that entry is sub-item 4 of category 1.
                    if (Settings.instance == null) {
                        return;
                    }
                    if (Settings.instance.value != 0) {
                        Settings.instance.value = 594 - 594;
                        GameCanvas.gameScene.onEnter();
                        return;
                    }
                    Settings.instance.value = 449 - 62 ^ 0x182;
                    GameCanvas.gameScene.onEnter();
                    return;
                }
                if (category == 169 - 167) {
                    openScreen(794 - 790);
                    return;
                }
                if (category == (0x152 ^ 0x154)) {
                    GameCanvas.gameScene.onEnter();
                    PacketSender.getInstance().sendBytePairReset(0x381 ^ 0x382, 243 - 243);
                    return;
                }
                if (category != (0x268 ^ 0x26f)) {
                    return;
                }
                GameCanvas.gameScene.onEnter();
                PacketSender.getInstance().sendTypedString(null, (byte) (785 - 784), 642 - 642);
                return;
            case 5:
                if (category == (0x2ed ^ 0x2ea)) {
                    // Category 7 sends the two bytes 29 and 30 through GameScreen2 as request 0
                    // with flag true.
                    byte[] payload = new byte[544 - 542];
                    payload[400 - 400] = (byte) (412 - 383);
                    payload[542 - 541] = (byte) (681 - 453 ^ 0xfa);
                    GameScreen2.sendRequest(0x232 ^ 0x232, (388 - 340 ^ 0x31) != 0, payload);
                    return;
                }
                if (category == (277 - 267 ^ 8)) {
                    openScreen(851 - 844);
                    return;
                }
                if (category == (351 - 60 ^ 0x125)) {
                    PacketSender.getInstance().sendBytePairReset(0x368 ^ 0x36f, 733 - 492 ^ 0xf1);
                    return;
                }
                if (category != 283 - 282) {
                    return;
                }
                // Flips soundOn, then sends 5 when it is now on and 4 when off; the message shown
                // also follows the new state.
                GameCanvas.gameScene.soundOn = !GameCanvas.gameScene.soundOn ? 756 - 755 != 0 : (850 - 424 ^ 0x1aa) != 0;
                PacketSender.getInstance().sendInt(!GameCanvas.gameScene.soundOn ? 600 - 286 ^ 0x13e : 794 - 494 ^ 0x129);
                GameCanvas.gameScene.onEnter();
                GameCanvas.showMessage(!GameCanvas.gameScene.soundOn ? strings[1596 - 669 ^ 1735 - 792]
                        : strings[942 - 273 - (1264 - 644)]);
                return;
            case 6:
                if (category == (0x38d ^ 0x38a)) {
                    GameCanvas.gameScene.onEnter();
                    // Category 7 adds a blank-keyed entry to ListPanel, selects a labelled entry
                    // and shows the panel.
                    ListPanel.getInstance().addItem("", strings[945 - 934 - (484 - 473)]);
                    ListPanel.getInstance().selectItem(strings[561 - 430 - (0x64 ^ 0x73) ^ (0x30d ^ 0x361)]);
                    ListPanel.getInstance().onEnter();
                    return;
                }
                if (category == (0x193 ^ 0x192)) {
                    GameCanvas.infoPanel.onEnter();
                    return;
                }
                if (category == (0x337 ^ 0x331)) {
                    (ItemListScreen2.instance == null ? (ItemListScreen2.instance = new ItemListScreen2()) : ItemListScreen2.instance).onEnter();
                    return;
                }
                if (category != (0x1af ^ 0x1ad)) {
                    return;
                }
                MenuScreen3.getInstance().onSwitch(GameCanvas.gameScene);
                return;
            case 7:
                if (category == 296 - 289) {
                    // Category 7 shows a popup whose listener is ResumeListener on this menu, and
                    // makes it the active popup.
                    GameCanvas.popup.showPopup(strings[840 - 410 - (0x19f ^ 0xe3)], new ResumeListener(this),
                            562 - 339 ^ 0xde, 0x173 ^ 0x117, (279 - 137 ^ 0x8e) != 0);
                    GameCanvas.activePopup = GameCanvas.popup;
                    return;
                }
                if (category == (340 - 10 ^ 0x14c)) {
                    // Category 6 passes GameMidlet.extra to platformRequest; any exception is
                    // printed and the menu stays as it is.
                    try {
                        if (GameMidlet.extra == "") {
                            return;
                        }
                        GameMidlet.instance.platformRequest(GameMidlet.extra);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (category == (558 - 399 ^ 0x9d)) {
                    ItemMenu.getInstance().onSwitch(GameCanvas.gameScene);
                    return;
                }
                if (category != 104 - 103) {
                    return;
                }
                // Category 1 opens the info panel expanded, in GameScreen2.mode2, and refreshes
                // it.
                GameCanvas.infoPanel.onEnter();
                GameCanvas.infoPanel.expanded = 60 - 59 != 0;
                GameCanvas.infoPanel.mode = GameScreen2.mode2;
                GameCanvas.infoPanel.refresh();
                return;
            case 8:
                // Category 2 sends an empty flush. Every other category that reaches sub-item 8
                // falls to the character checks below: menuKind -1 shows a message, menuLevel 0
                // asks to confirm ToggleAndRestartAction, and any other level asks to confirm
                // SessionResetAction.
                if (category == (342 - 28 ^ 0x138)) {
                    PacketSender.getInstance().sendFlushEmpty();
                    return;
                }
                if (GameCanvas.gameScene.character.menuKind == 207 - 208) {
                    GameCanvas.showMessage(strings[997 - 534 ^ (662 - 309 ^ 0x9d)]);
                    return;
                }
                if (GameCanvas.gameScene.character.menuLevel == 0) {
                    GameCanvas.showConfirm(SpriteActor.soundEnabled ? strings[(0x133 ^ 0x239) - (1010 - 247 ^ 0x2d)]
                            : strings[662 - 30 - (1049 - 470)], new ToggleAndRestartAction(this));
                    return;
                }
                GameCanvas.showConfirm(strings[(0x44 ^ 0x38b) - (608 - 41 ^ 0x1ae)], new SessionResetAction(this));
                break;
            default:
                break;
        }
    }

    /**
     * Shows Board, then sends screenId with Board's current flag. When the flag is set, Board's
     * own body is reused; otherwise a default 8-byte body is built. The character is attached
     * before the final flush. Callers here pass ids 0 to 7.
     */
    public static void openScreen(int screenId) {
        Board.getInstance().onEnter();
        Board board = Board.getInstance();
        boolean flag = Board.getInstance().flag;
        byte[] body;
        if (Board.getInstance().flag) {
            body = Board.getInstance().body;
        } else {
            // Slot 0 is never assigned, so it stays 0.
            byte[] payload = new byte[0x54 ^ 0x5c];
            payload[537 - 441 ^ 0x61] = (byte) (6 - 5);
            payload[462 - 68 ^ 0x188] = (byte) (33 - 31);
            payload[415 - 250 ^ 0xa6] = (byte) (236 - 233);
            payload[532 - 208 ^ 0x140] = (byte) (0xa4 ^ 0xa0);
            payload[98 - 93] = (byte) (0x2e8 ^ 0x2ed);
            payload[665 - 300 ^ 0x16b] = (byte) (308 - 302);
            body = payload;
            payload[0x337 ^ 0x330] = (byte) (415 - 392 ^ 8);
        }
        board.sendRequest(screenId, flag, body);
        Board.character = GameCanvas.gameScene.character;
        Board.getInstance().flush();
    }

    /**
     * Returns to the top level on every entry: all nine groups listed, cursor 0, scroll at 0.
     * maxScroll is first computed with a fixed 18 px pitch and then recomputed by onShow with the
     * device's pitch.
     */
    public final void onEnter() {
        itemCount = items.length;
        cursor = 234 - 234;
        category = -242 - 87 ^ 0x148;
        maxScroll = itemCount * (675 - 383 ^ 0x136) - itemHeight;
        scrollOffset = 0x295 ^ 0x295;
        scrollTarget = 0xdd ^ 0xdd;
        if (Settings.instance != null) {
            // Relabels group 1, entry 5 by whether Settings.instance.value is 1, matching the
            // toggle in selectItem for category 1, sub-item 4.
            items[0x1d4 ^ 0x1d5][673 - 330 ^ 0x152] = Settings.instance.value == (352 - 260 ^ 0x5d)
                    ? strings[(0xe3 ^ 0x270) - (1008 - 629) ^ (0x29c ^ 0x3b3)]
                    : strings[0x27c ^ 0x1c9 ^ (885 - 155 ^ 0x157)];
        }
        // Base onEnter runs before onShow recomputes the layout.
        super.onEnter();
        onShow();
    }

    /**
     * Static entry point so code outside the class can run the private selectItem on a given menu.
     */
    public static void activate(ScrollMenu menu) {
        menu.selectItem();
    }

    /**
     * Returns the field itself, so changes made by callers show up in the menu.
     */
    public static String[][] getItems(ScrollMenu menu) {
        return menu.items;
    }

    /**
     * Appends each element of vector1 to vector in order; a null or empty source changes nothing.
     * Each element is cast to LabeledItem, so a different type throws ClassCastException after the
     * earlier elements are already appended.
     */
    public static void appendAll(Vector vector, Vector vector1) {
        if (vector1 != null && vector1.size() > 0) {
            for (int i = 180 - 7 ^ 0xad; i < vector1.size(); i++) {
                vector.addElement((LabeledItem) vector1.elementAt(i));
            }
        }
    }

    /**
     * Returns 1 to 5 for codes 1 to 5 and 0 for any other code.
     */
    private static int codeToValue(int code) {
        switch (code) {
            case 1:
                return 728 - 466 ^ 0x107;
            case 2:
                return 534 - 104 ^ 0x1ac;
            case 3:
                return 0x44 ^ 0x47;
            case 4:
                return 494 - 398 ^ 0x64;
            case 5:
                return 525 - 520;
            default:
                return 46 - 46;
        }
    }

    // decodes length-prefixed strings from text into target, starting at index
    private static void fillStrings(String text, int key, String[] target, int index) {
        // First pass: each char is XORed with key ^ one of seven masks picked by i % 7. Second
        // pass: reads records where one char gives a length and the next that many chars form a
        // string.
        char[] chars = text.toCharArray();
        for (int i = 0xcb ^ 0xcb; i < chars.length; i++) {
            int mask;
            switch (i % (509 - 442 ^ 0x44)) {
                case 0:
                    mask = 58407 - 987;
                    break;
                case 1:
                    mask = 0x3c4 ^ 0x9e7a;
                    break;
                case 2:
                    mask = 23157 - 94;
                    break;
                case 3:
                    mask = 0x1b0 ^ 0xa9de;
                    break;
                case 4:
                    mask = 1410 - 835;
                    break;
                case 5:
                    mask = 11518 - 254;
                    break;
                default:
                    mask = 0x3a9 ^ 0x257a;
                    break;
            }
            // The compound XOR narrows the int result back to char, so only the low 16 bits of key
            // ^ mask take effect.
            chars[i] ^= key ^ mask;
        }
        int pos = 0x2e7 ^ 0x2e7;
        int slot = index;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            // A length running past the end throws IndexOutOfBoundsException, and more records
            // than free slots throws ArrayIndexOutOfBoundsException. Interning makes equal labels
            // share one instance.
            target[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    /**
     * Allocates 57 slots and fills them through fillStrings with a fixed key starting at slot 0. A
     * second call would replace the array that every label lookup reads.
     */
    public static void initStrings() {
        strings = new String[1335 - 791 - (550 - 273 ^ 0xf2)];
        fillStrings("",
                (0x334 ^ 0xf689) - (0xde ^ 0x274), strings, (1195 - 315 ^ 0x194) - (1095 - 250 ^ 0x1a9));
        ""
                .toCharArray()[0x39 ^ 0x39] ^= 3200 - 426;
        int mask = (13894 - 15 ^ 0x90) << (371 - 313 ^ 0x2a) | 12156 - 221 ^ 0x1a7;
    }

    /**
     * Does nothing.
     */
    public static void clears() {}
}
