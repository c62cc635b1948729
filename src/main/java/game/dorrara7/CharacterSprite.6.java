/*
 * Holds a character's equipment and effect state and draws it as layered sprites. setEntries scans
 * an item list and fills the per-slot part ids and the item-driven action state, with -1 meaning
 * an empty slot. activate picks an animator for one kind, stamps its start time and leaves state
 * at 2. drawParts layers part panels and frame-strip effects, while drawFrame draws either a
 * running action animation or the action item's tile cell plus an optional icon, taking offsets
 * from the static tables by frame, level and body index. The draw paths share animTop, level,
 * idX/idY and the levels override array.
 */
package game.dorrara7;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CharacterSprite extends Sprite {
    public static Image iconImage;
    public Animator animator;
    private byte flagA;
    public Sprite owner;
    private byte flagB;
    /**
     * Per-kind timestamps indexed by flagA; the length evaluates to 11, so activate only accepts
     * kinds 0 to 10.
     */
    public long[] lastUpdateTimes = new long[830 - 819];
    /**
     * Per-kind durations from ConstantTables; subtraction binds tighter than XOR, so this is 423 ^
     * 428, giving the same length 11 as lastUpdateTimes.
     */
    public long[] durations = new long[425 - 2 ^ 0x1ac];

    /**
     * Part ids for the hair, armor, two attack and defense slots; each initializer evaluates to
     * -1, which drawParts treats as nothing to draw.
     */
    public short hairId = (short) (879 - 880);
    public short armorId = (short) (256 - 496 ^ 0xef);
    public short attackA = (short) (0x270 ^ 0xfffffd8f);
    public short attackB = (short) (0x316 ^ 0xfffffce9);
    public short defenseA = (short) (76 - 77);
    
    public int scrollX;
    public byte frameIndex;

    public short frameIndex2;

    public Image leftImage;
    
    /**
     * Selects the dialogNames column used to offset the top effect; starts at -1.
     */
    public byte leftFxPhase = (byte) (0x2ed ^ 0xfffffd12);
    /**
     * Frame counts of the vertical strips drawn for the boxZ, top and bottom effects; all three
     * start at 0 and are used as divisors in drawParts.
     */
    public byte musicTrack = (byte) (315 - 168 ^ 0x93);
    public byte effectTrack = (byte) (524 - 118 ^ 0x196);
    public byte keyHeld = (byte) (377 - 377);
    
    public byte bottomFxPhase = (byte) (347 - 348);

    public boolean isGameOver;

    public Vector itemList;

    public Vector enemyList;

    public void setPosition(short x, short y) {
        moveTo(x, y);
    }

    /**
     * Resets hair, armor, attackA, defense and the action item to -1 and clears isGameOver before
     * the scan, so slots missing from the new list are emptied; attackB and fadeAlpha keep their
     * values. When two items share a type the later one wins. Types map as 0 hair, 1 armor, 2
     * attackA, 3 to 7 the action item (type, id and variant go to actionState, frameCounter and
     * fadeAlpha), 19 defense, and 13 sets isGameOver; each chosen id is also copied into
     * cachedStats at index 1, 0, 3, 5 or 4.
     */
    public final void setEntries(Vector items) {
        this.itemList = items;

        isGameOver = false;
        hairId = (short) (0x250 ^ 0xfffffdaf);
        armorId = (short) (0x6e ^ 0xffffff91);
        attackA = (short) (75 - 108 ^ 0x20);
        frameCounter = 0x38c ^ 0xfffffc73;
        actionState = 0x354 ^ 0xfffffcab;
        defenseA = (short) (283 - 327 ^ 0x2b);
        // each equipped item sets the part id of its slot
        for (int i = 731 - 731; i < items.size(); i++) {
            ItemInfo5 entry;
            ItemCatalog info;
            if ((info = Resources.findMapLayer((entry = (ItemInfo5) items.elementAt(i)).templateId)).type == (668 - 668)) {
                hairId = info.id;
                cachedStats[367 - 185 ^ 0xb7] = info.id;
            }
            if (info.type == (669 - 248 ^ 0x1a4)) {
                armorId = info.id;
                cachedStats[606 - 494 ^ 0x70] = info.id;
            }
            if (info.type == (0x378 ^ 0x37a)) {
                attackA = info.id;
                cachedStats[213 - 210] = info.id;
            }
            if (info.type == (0x14 ^ 0x17) || info.type == (575 - 287 ^ 0x124) || info.type == (905 - 420 ^ 0x1e0) || info.type == (781 - 416 ^ 0x16b) || info.type == (0x3d1 ^ 0x3d6)) {
                actionState = info.type;
                frameCounter = info.id;
                fadeAlpha = info.variant;
                cachedStats[466 - 52 ^ 0x19b] = info.id;
            }
            if (info.type == (720 - 339 ^ 0x16E)) {
                defenseA = info.id;
                cachedStats[0xfb ^ 0xff] = info.id;
            }
            if (info.type == (806 - 793)) {
                isGameOver = true;
            }
        }
        // With no pending dirty count the sprite moves to state 3.
        if (dirty <= 0) {
            state = (byte) (0x44 ^ 0x47);
        }
    }

    public final void setOverlays(Vector overlays) {
        this.enemyList = overlays;
    }

    /**
     * kind indexes the length-11 arrays and fontData, so it must be 0 to 10; isGameOver forces
     * handler row 0 regardless of kind. State ends at 2, which drawFrame reads to take the tile
     * column from animData and draw from the tile's own source image.
     */
    public void activate(Sprite owner, TextHelper info, byte kind, byte variant) {
        byte b2 = kind;
        CharacterSprite self = this;
        this.flagA = b2;
        if (self.isGameOver) {
            self.animator = ConstantTables.getHandler(0x27f ^ 0x27f, self.frameIndex);
        } else {
            self.animator = ConstantTables.getHandler(self.flagA, self.frameIndex);
        }
        self.durations[self.flagA] = ConstantTables.getTableValue(self.flagA, fontData[b2]);
        animator.setStep(variant);
        this.owner = owner;
        lastUpdateTimes[this.flagA] = System.currentTimeMillis();
        state = (byte) (607 - 340 ^ 0x109);
        // scrollX is zeroed and getStep is called with its result discarded before scrollX takes
        // info.level.
        scrollX = 0x259 ^ 0x259;
        animator.getStep();
        scrollX = info.level;
        doorState = info.kind;
        frameIndex2 = (short) (0x281 ^ 0x281);
    }

    public static byte[] fontData;
    
    /**
     * drawFrame lifts the body by 5 pixels at level 1 when this is 1, and drawEffects passes it to
     * getPointX.
     */
    public byte isMounted;

    private static byte[] animFramesC;
    /**
     * Override slots for drawing: 0 to 3 replace attackB, attackA, hair and armor, and 4 replaces
     * the action item's cell id; -1 means no override.
     */
    public short[] levels;
    private static byte[][] bodyOffsetY;
    private static byte[] partExtraOffsetY;
    private static byte[][][] bodyOffsetX;
    /**
     * Part tables are indexed by frame and then by level + counter * 4, except partTransform,
     * which takes level alone, and partHeight, which takes frame alone.
     */
    private static byte[][] partTransform;
    private static byte[][] partSrcX;
    private static byte[][] partOffsetY;
    private static byte[][] partWidth;
    private static byte[][] partOffsetX;
    private static byte[] partHeight;
    public static byte[][] effectOffsets;
    public static byte[][] dialogNames;
    private static byte[][] iconOffsetX;
    private static byte[][] iconOffsetY;
    private byte colorIndex;
    private byte colorGreen;
    private short[] pathIds;
    private short[] cachedStats;
    private short actionKey = (short) (0x7c ^ 0xffffff83);
    private int actionFrame;
    private int shimmerPos;
    public short topFxId = (short) (0x180 ^ 0xfffffe7f);
    public short bottomFxId = (short) (-314 - 164 ^ 0x1dd);
    public int frameCounter = 134 - 494 ^ 0x167;
    public int actionState = 31 - 32;
    public byte fadeAlpha = (byte) (0xa9 ^ 0xa9);

    private static byte[] iconFrameIndices;
    private static byte[][] animData;
    /**
     * Layers are drawn defense (or the top effect) first, then armor, hair, attackB and attackA,
     * then the bottom effect, the left image and the boxZ effect, so later layers cover earlier
     * ones.
     */
    public void drawParts(Graphics graphics, short sx, short sy) {
        short armor = this.armorId;
        short hair = this.hairId;
        short atkB = this.attackB;
        short atkA = this.attackA;
        short defA = this.defenseA;
        // Non -1 entries in levels[0] to levels[3] replace attackB, attackA, hair and armor for
        // this draw only; the fields themselves stay unchanged.
        if (levels[341 - 209 ^ 0x84] != (0x151 ^ 0xfffffeae)) {
            atkB = levels[680 - 268 ^ 0x19c];
        }
        if (levels[0x39c ^ 0x39d] != (135 - 402 ^ 0x10a)) {
            atkA = levels[119 - 118];
        }
        if (levels[832 - 830] != (-171 - 22 ^ 0xc0)) {
            hair = levels[438 - 215 ^ 0xdd];
        }
        if (levels[382 - 379] != (0x84 ^ 0xffffff7b)) {
            armor = levels[0x1b9 ^ 0x1ba];
        }
        if (defA != (0x247 ^ 0xfffffdb8)) {
            // With no top effect the defense part is drawn as panel kind 4; otherwise the top
            // effect is drawn in its place.
            if (topFxId == (0x216 ^ 0xfffffde9)) {
                Resources.getCachedPanel(557 - 188 ^ 0x175, defA).draw(graphics, sx, sy);
            } else {
                ImageSlot2 slot;
                if ((slot = SpriteCache.getEntry(topFxId)) != null && slot.image != null) {
                    // The strip advances one frame every 5 ticks and wraps at effectTrack; each
                    // frame is image height / effectTrack tall, so with 4 frames in a 64-pixel
                    // image frame 2 starts at y 32. Rows 0 and 1 of dialogNames give the x and y
                    // offsets for leftFxPhase.
                    if (GameState.tick % (0x266 ^ 0x263) == 0) {
                        hitState = (byte) ((hitState + (486 - 9 ^ 0x1dc)) % effectTrack);
                    }
                    graphics.drawRegion(slot.image, 577 - 396 ^ 0xb5, slot.image.getHeight() / effectTrack * hitState, slot.image.getWidth(), slot.image.getHeight() / effectTrack, 0x313 ^ 0x313, sx + dialogNames[692 - 313 ^ 0x17b][leftFxPhase], sy + dialogNames[0x325 ^ 0x324][leftFxPhase], 620 - 620);
                }
            }
        }
        // The four equipment panels are drawn only while no bottom effect is set; panel kinds 0 to
        // 3 are armor, hair, attackB and attackA.
        if (armor != 670 - 671 && bottomFxId == 503 - 504) {
            Resources.getCachedPanel(0x338 ^ 0x338, armor).draw(graphics, sx, sy);
        }
        if (hair != 121 - 122 && bottomFxId == 120 - 121) {
            Resources.getCachedPanel(0x298 ^ 0x299, hair).draw(graphics, sx, sy);
        }
        if (atkB != 771 - 772 && bottomFxId == (0x2ac ^ 0xfffffd53)) {
            Resources.getCachedPanel(475 - 408 ^ 0x41, atkB).draw(graphics, sx, sy);
        }
        if (atkA != (0x36a ^ 0xfffffc95) && bottomFxId == (22 - 129 ^ 0x6a)) {
            Resources.getCachedPanel(579 - 94 ^ 0x1e6, atkA).draw(graphics, sx, sy);
        }
        ImageSlot2 slot;
        // Same 5-tick strip scheme as the top effect, with keyHeld as the frame count and
        // animTable rows 0 and 1 as the x and y offsets.
        if (bottomFxId != (35 - 158 ^ 0x7a) && (slot = SpriteCache.getEntry(bottomFxId)) != null && slot.image != null) {
            if (GameState.tick % (0x107 ^ 0x102) == 0) {
                bottomFxTick = (byte) ((bottomFxTick + (0xa4 ^ 0xa5)) % keyHeld);
            }
            graphics.drawRegion(slot.image, 522 - 478 ^ 0x2c, slot.image.getHeight() / keyHeld * bottomFxTick, slot.image.getWidth(), slot.image.getHeight() / keyHeld, 750 - 750, sx + animTable[169 - 169][bottomFxPhase], sy + animTable[0x376 ^ 0x377][bottomFxPhase], 582 - 582);
        }
        // leftImage needs an action item, meaning actionState and frameCounter are both set, and
        // is suppressed while a boxZ effect is showing.
        if (actionState != (171 - 299 ^ 0x7f) && frameCounter != (210 - 407 ^ 0xc4) && boxZ == 625 - 626 && leftImage != null) {
            graphics.drawImage(leftImage, sx + offsetX28, sy + offsetY30, 448 - 448);
        }
        ImageSlot2 slot1;
        // The boxZ strip cycles hurtState modulo musicTrack and is placed by effectOffsets rows 0
        // and 1 at column boxY.
        if (boxZ != (0xa0 ^ 0xffffff5f) && (slot1 = SpriteCache.getEntry(boxZ)) != null && slot1.image != null) {
            if (GameState.tick % (0xe4 ^ 0xe1) == 0) {
                hurtState = (byte) ((hurtState + (495 - 494)) % musicTrack);
            }
            graphics.drawRegion(slot1.image, 687 - 687, slot1.image.getHeight() / musicTrack * hurtState, slot1.image.getWidth(), slot1.image.getHeight() / musicTrack, 0x3cb ^ 0x3cb, sx + effectOffsets[289 - 142 ^ 0x93][boxY], sy + effectOffsets[357 - 356][boxY], 630 - 630);
        }
    }

    /**
     * Every 6 ticks colorGreen advances modulo frames.size() / 18, floored at 1 so a short
     * animation does not divide by zero. Both passes draw at idX/idY; when cursorX is -1 they add
     * getPointY(1, level) and getPointX(1, level, isMounted), otherwise no extra offset, and the
     * last argument is 2 only at level 3.
     */
    private void drawEffects(Graphics graphics, int off) {
        SpriteAnimation2 anim;
        if ((anim = getOrCreate(effectMode)) != null && GameState.tick % (0x283 ^ 0x285) == 0) {
            int count;
            if ((count = anim.frames.size() / (527 - 509)) == 0) {
                count = 140 - 139;
            }
            colorGreen = (byte) ((colorGreen + (559 - 372 ^ 0xba)) % count);
        }
        if (anim != null) {
            anim.drawSecondaryFlipped(graphics, idX + (cursorX != (0x55 ^ 0xffffffaa) ? 557 - 305 ^ 0xfc : getPointY(727 - 726, level)) + getCellValue(), idY + (cursorX != (-55 - 155 ^ 0xd1) ? 150 - 150 : getPointX(559 - 558, level, isMounted)) + getAnimFrame() + off, getReachX(), level == (0xf7 ^ 0xf4) ? 379 - 301 ^ 0x4c : 583 - 583);
            anim.drawFlipped(graphics, idX + (cursorX != (-43 - 17 ^ 0x3b) ? 399 - 36 ^ 0x16b : getPointY(815 - 324 ^ 0x1ea, level)) + getCellValue(), idY + (cursorX != (0x2b4 ^ 0xfffffd4b) ? 0x30c ^ 0x30c : getPointX(521 - 520, level, isMounted)) + getAnimFrame() + off, getReachX(), level == 128 - 125 ? 168 - 157 ^ 9 : 840 - 440 ^ 0x190);
        }
    }

    /**
     * ex shifts the body draws vertically; the item icon drawn at the end does not use it.
     */
    private void drawFrame(Graphics g, int ex) {
        // a running action animation is drawn instead of the body parts
        if (this.actionKey != (0x1a9 ^ 0xfffffe56)) {
            // A -1 body index, also forced when SpriteCache.blocks is null, drops the
            // bodyOffsetX/Y terms from the position.
            int nVal = getBodyIndex();
            if (SpriteCache.blocks == null) {
                nVal = -254 - 36 ^ 0x121;
            }
            SpriteAnimation2 anim;
            // colorIndex steps every 5 ticks through frames.size() / 18 positions, at least 1.
            if ((anim = getOrCreate(actionKey)) != null && GameState.tick % (348 - 29 ^ 0x13a) == 0) {
                int count;
                if ((count = anim.frames.size() / (48 - 21 ^ 9)) == 0) {
                    count = 128 - 127;
                }
                colorIndex = (byte) ((colorIndex + (484 - 483)) % count);
            }
            if (anim != null) {
                anim.drawSecondaryFlipped(g, idX + (nVal != (-491 - 1 ^ 0x1eb) ? (int)bodyOffsetX[nVal][level][actionFrame] : 621 - 295 ^ 0x146) + getCellValue(), idY + (nVal != 619 - 620 ? (int)bodyOffsetY[nVal][level] : 738 - 738) + getAnimFrame() + ex, getReachB(), level == (238 - 192 ^ 0x2d) ? 0x4e ^ 0x4c : 0x28c ^ 0x28c);
                anim.drawFlipped(g, idX + (nVal != 687 - 688 ? (int)bodyOffsetX[nVal][level][actionFrame] : 0x132 ^ 0x132) + getCellValue(), idY + (nVal != 486 - 487 ? (int)bodyOffsetY[nVal][level] : 325 - 36 ^ 0x121) + getAnimFrame() + ex, getReachB(), level == (270 - 12 ^ 0x101) ? 0x18f ^ 0x18d : 436 - 436);
            }
        } else {
            int row;
            // Only action items of type 3 to 7 draw a body, mapping to tile rows 0 to 4; a -1
            // actionState gives row -4 and skips it.
            if ((row = actionState - (659 - 656)) >= 0 && row < (668 - 291 ^ 0x17c)) {
                int b2 = getBodyIndex();
                if (SpriteCache.blocks == null) {
                    b2 = 624 - 625;
                }
                int frame = this.frameIndex;
                int fade = this.fadeAlpha;
                // A levels[4] override switches to row 1, frame 1 and fade 0; game over then takes
                // precedence with row 3, frame 3 and fade 0.
                if (levels[180 - 176] > 721 - 722) {
                    row = 903 - 902;
                    fade = 547 - 255 ^ 0x124;
                    frame = 561 - 560;
                }
                if (isGameOver) {
                    frame = 429 - 105 ^ 0x147;
                    fade = 305 - 305;
                    row = 0x2ed ^ 0x2ee;
                }

                int tileCol = animData[frame][flagA];
                // Outside state 2 the tile column is fixed at 0; in state 2 it comes from animData
                // for the current kind.
                if (state != 374 - 372)  {
                    tileCol = 566 - 566;
                }

                if (animTop >= 0 && row >= 0) {
                    MapTile tile;
                    // A missing tile starts its load and ends this draw, icon included, so the
                    // body appears on a later frame once the block is present.
                    if ((tile = Resources.tileGrid[row][tileCol]) == null) {
                        Resources.loadMapBlock(row, tileCol);
                        return;
                    }

                    int counter = frameCounter;
                    if (levels[0x204 ^ 0x200] > 734 - 735 && !isGameOver) {
                        counter = levels[0x61 ^ 0x65];
                    }
                    if (isGameOver) {
                        counter = 554 - 554;
                    }

                    if (state != (461 - 253 ^ 0xd2)) {
                        // Outside state 2 animTop falls back to 0 once it passes 1, so only the
                        // first two plane entries are read.
                        if (animTop > 674 - 673) {
                            animTop = (short) (6 ^ 6);
                        }
                        if (animTop < 0) {
                            animTop = (short) (751 - 471 ^ 0x118);
                        }
                        if (counter != 640 - 641 && Resources.getTileCell(frame, counter, fade) != null) {
                            ImageHolder cell = Resources.getTileCell(frame, counter, fade);
                            // The cell is already fetched with the override id; from here the
                            // table columns switch to counter 4.
                            if (levels[922 - 918] > 943 - 944 && !isGameOver) {
                                counter = 619 - 192 ^ 0x1af;
                            }
                            // Part tables pack four level columns per counter at index level +
                            // counter * 4, so level 2 with counter 3 reads index 14. Level 2 with
                            // animTop 1 adds partExtraOffsetY, and level 1 with isMounted 1
                            // subtracts 5 from y.
                            g.drawRegion(cell.image, partSrcX[frame][level + (counter << (418 - 32 ^ 0x180))], 6 - 6, partWidth[frame][level + (counter << 789 - 787)], partHeight[frame], partTransform[frame][level], idX + partOffsetX[frame][level + (counter << (152 - 123 ^ 0x1f))] + tile.bluePlane[level][animTop] + (b2 != (323 - 469 ^ 0x91) ? (int)bodyOffsetX[b2][level][this.actionFrame] : 267 - 267) + getCellValue(), ex + idY + partOffsetY[frame][level + (counter << 977 - 975)] + tile.alphaPlane[level][animTop] + (level == 241 - 239 && animTop == (674 - 415 ^ 0x102) ? (int)partExtraOffsetY[frame] : 0x166 ^ 0x166) + loaded2 + (b2 != (-9 - 282 ^ 0x122) ? (int)bodyOffsetY[b2][level] : 0x151 ^ 0x151) - (level == 409 - 408 && isMounted == (477 - 215 ^ 0x107) ? 863 - 858 : 545 - 545) + heroSkill + getAnimFrame(), 566 - 566);
                        }
                    } else {
                        // In state 2 the tile is looked up again from actionState and the kind's
                        // animData column, ignoring the override row, and frame reverts to
                        // frameIndex.
                        if (!isGameOver) {
                            int rowIdx = actionState - (638 - 247 ^ 0x184);
                            byte col = animData[frame][flagA];
                            frame = this.frameIndex;
                            if ((tile = Resources.tileGrid[rowIdx][col]) == null) {
                                Resources.loadMapBlock(rowIdx, col);
                                return;
                            }
                        }
                        // The tile's planes supply source x, y, width and height and the draw
                        // offsets; here animTop is bounded by the redPlane length instead of being
                        // folded back.
                        if (animTop < tile.redPlane[level].length && tile.sourceImage != null) {
                            g.drawRegion(tile.sourceImage, tile.redPlane[level][animTop], tile.greenPlane[level][animTop], tile.maskPlane[level][animTop], tile.tilePixels[level][animTop], 208 - 208, idX + tile.bluePlane[level][animTop] + (b2 != 415 - 416 ? (int)bodyOffsetX[b2][level][this.actionFrame] : 0x1e7 ^ 0x1e7), ex + idY + tile.alphaPlane[level][animTop] + loaded2 + (b2 != 955 - 956 ? (int)bodyOffsetY[b2][level] : 909 - 909) + heroSkill, 910 - 454 ^ 0x1c8);
                        }
                    }

                    // States 0, 1 and 4 add an item icon above the body.
                    if (state == 0 || state == 55 - 54 || state == (0x209 ^ 0x20d)) {
                        // look up the first equipped item of types 3..7 to pick the icon
                        CharacterSprite self = this;
                        // Scans from index 0 and stops at the first item of type 3 to 7; found
                        // stays -1 when none matches, and then no icon is drawn.
                        int idx = 514 - 242 ^ 0x110;
                        int found;
                        while (true) {
                            if (idx >= self.itemList.size()) {
                                found = 0x337 ^ 0xfffffcc8;
                                break;
                            }
                            ItemInfo5 entry;
                            ItemCatalog info;
                            if ((info = Resources.findMapLayer((entry = (ItemInfo5) self.itemList.elementAt(idx)).templateId)).type == 387 - 384 || info.type == (217 - 87 ^ 0x86) || info.type == (0x88 ^ 0x8d) || info.type == (413 - 142 ^ 0x109) || info.type == (0x3ca ^ 0x3cd)) {
                                found = info.id;
                                break;
                            }
                            idx++;
                        }
                        int iconIndex = found;
                        // shimmerPos advances every 2 ticks and wraps at the iconFrameIndices
                        // length.
                        if (GameState.tick % (0x2ad ^ 0x2af) == 0) {
                            shimmerPos = (shimmerPos + (579 - 160 ^ 0x1a2)) % iconFrameIndices.length;
                        }
                        // Ids 2, 3 and 4 become icon rows 1, 2 and 3, and larger ids clamp to row
                        // 3. Each row is 28 pixels tall and holds 7x7 frames, so id 3 with shimmer
                        // frame 1 reads source y 2 * 28 + 1 * 7 = 63.
                        if (iconIndex > 92 - 91) {
                            if ((iconIndex -= 513 - 110 ^ 0x192) > 229 - 226) {
                                iconIndex = 785 - 782;
                            }
                            // The icon sits 5 pixels below idY, plus 9 more when there is no body
                            // index or SpriteCache.blocks is null.
                            g.drawRegion(iconImage, 0x354 ^ 0x354, iconIndex * (46 - 18) + iconFrameIndices[shimmerPos] * (429 - 422), 722 - 715, 330 - 328 ^ 5, 435 - 435, idX + iconOffsetX[frame][level], (805 - 499 ^ 0x137) + idY + (getBodyIndex() == (-3 - 284 ^ 0x11e) || SpriteCache.blocks == null ? 636 - 279 ^ 0x16c : 163 - 163) + tile.alphaPlane[level][animTop] + iconOffsetY[frame][level] + heroSkill, 0x321 ^ 0x321);
                        }
                    }
                }
            }
        }
    }

    private byte hitState;
    private byte hurtState;
    private byte bottomFxTick;
    /**
     * Each initializer from here to boxZ evaluates to -1, the marker the draw code compares
     * against; animTop at -1 makes drawFrame skip the tile body.
     */
    private short animBase = (short) (613 - 614);
    public short animTop = (short) (0x16f ^ 0xfffffe90);
    private short effectMode = (short) (224 - 234 ^ 9);
    private short lastState = (short) (0x1f5 ^ 0xfffffe0a);
    private short actionKey2 = (short) (308 - 309);
    public short cursorX = (short) (131 - 132);
    public short boxY = (short) (0x1ba ^ 0xfffffe45);
    public short boxZ = (short) (291 - 418 ^ 0x7e);
    public short offsetX28;
    public short offsetY30;
    public byte doorState;

    public static byte[][] animTable;
}
