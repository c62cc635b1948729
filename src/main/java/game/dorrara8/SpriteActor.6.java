/*
 * Draws a layered character sprite and the name and status overlay above it. drawSprite stacks up
 * to four sprite sequences (0 to 3), each picked by a base frame field or its frameOverrides slot,
 * around a body drawn by drawBody. When a layer is available, each part is shifted by static
 * offset tables indexed by layer, level and animFrame; items, an aura and a bar are drawn on top.
 * drawOverlay adds the name, a selection ring, a check mark, a badge and a blinking yellow bar.
 * Both methods end by calling the superclass. The ring phase animTick is static and so shared by
 * every instance, while blinkTimer belongs to each actor. The anchor getters turn level,
 * difficulty and a per-axis scale into a pixel offset.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteActor extends Actor {

    public static short sharedState;
    public static Image highlightImage;
    public static Image badgeImage;
    /**
     * Defaults to 3, which is outside the 0..2 range drawOverlay checks, so no selection ring is
     * drawn until it is set.
     */
    public byte frameIndex2 = (byte) 3;
    /**
     * While null, drawOverlay skips everything down to the superclass call.
     */
    public String displayName2;
    private byte kind;
    public short nameWidth;
    /**
     * Base frame for sprite sequence 1, overridden by frameOverrides[2]; -1 skips that part.
     * attackBonus feeds sequence 0 (override slot 3), bottomFrame sequence 2 (slot 0) and eastId
     * sequence 3 (slot 1).
     */
    public short minDamage = (short) -1;
    public short attackBonus = (short) -1;
    public short eastId = (short) -1;
    public short bottomFrame = (short) -1;
    public short baseFrame = (short) -1;
    private short attackCooldown = (short) -1;
    private short spareLayer = (short) -1;
    private short spareLayer2 = (short) -1;
    public long lastUpdateTime;
    public boolean failed;
    public EffectSprite primaryItem;
    public EffectSprite auraSprite;
    public boolean animating;
    public Animation animation2;
    /**
     * Read on every visible draw, so it must hold at least four entries; -1 in a slot means use
     * the matching base frame field.
     */
    public short[] frameOverrides;
    public boolean active;
    private int animFrame;  // frame index in current clip
    /**
     * Like the other static offset tables below, indexed by the layer from getLayer(), then level,
     * then animFrame where there is a third level; level and animFrame must be in range whenever a
     * layer is available.
     */
    private static short[][][] frameOffsetX;
    private static byte[][] frameBytesA;
    private static byte[][] frameBytesB;
    private static byte[][] baseOffsetY;
    private static byte[][][] animBytes;
    private static byte[][][] animTable;
    private static byte[][] blockRows;
    private static byte[][][] blockGrid;
    private static byte[] blockData;
    public byte imageIndex2;
    public byte facing;
    public EffectSprite attackEffect;
    /**
     * Static ring phase shared by all actors: it moves 3 steps per ring drawn (0, 3, ..., 45, then
     * back to 0 once it passes 46), so two visible rings advance it twice per frame.
     */
    private static int animTick;
    /**
     * Counts 0 to 9 per overlay draw; blinkTimer / 5 gives the bar state 0 for five draws, then 1
     * for five.
     */
    private byte blinkTimer;
    public byte nameOffsetY;
    /**
     * Fill width in pixels of the status bar, drawn over a 32-pixel frame, so 32 fills it
     * completely.
     */
    private int barWidth2;
    /**
     * Indexed [row][level]; drawOverlay reads row 0 when baseFrame is set.
     */
    public static byte[][] frameTable;
    private byte anchorScaleW;
    private byte anchorScaleX;
    private byte anchorScaleY;
    private byte anchorScaleZ;
    private byte anchorScaleH;

    /**
     * Does nothing of its own while stunned, but superclass painting still runs. It draws, in
     * order: the item, the body or the layered sequences, the aura and the bar, then the effects.
     * In render mode 3 it returns early, skipping super.paint and attackEffect.
     */
    final public void drawSprite(Graphics g) {
        if (!stunned) {
            int layer = getLayer();
            // Without cached images the layered path can't draw its region, so every layer-based
            // offset is turned off by forcing the plain layout.
            if (SpriteCache.entries == null) {
                layer = -1;
            }
            if (primaryItem != null) {
                primaryItem.x = idX;
                primaryItem.y = idY;
                if (!isHidden() && layer != -1) {
                    primaryItem.x += (blockRows[layer][level]);
                    // Items are raised 3 pixels when facing is 0 and lowered 6 pixels for any
                    // other facing.
                    primaryItem.y -= facing == 0 ? 3 : -6;
                }
                primaryItem.draw(g);
            }
            if (renderMode == 3) {
                g.drawImage(GameAssets.softKeyImage, idX - 10,
                        idY - 27 + heroSkill, 0);
                // Skipping frames 13 and 17 of every 20 makes the scroll image flicker twice per
                // cycle.
                if (GameCanvas.frameCount % 20 != 17
                        && GameCanvas.frameCount % 20 != 13) {
                    g.drawImage(GameAssets.scrollImage, idX - 4,
                            idY - 19 + heroSkill, 0);
                }
                return;
            }
            // Level 0, 2 or 3 with difficulty below 4 gives i = 1. Any other level, or difficulty
            // of 4 or more, gives 0; the comment below then decides whether the body goes first or
            // last.
            int i = (level != 0 && level != 2 && level != 3)
                    || difficulty >= 4 ? 0 : 1;
            int j = 0;
            int k = 0;
            if (!isHidden() && (layer != -1)) {
                // Writes the field, so on the layered path the vertical speed offset added below
                // is always zero.
                this.speedX = 0;
                if (facing == 1) {
                    byte[] bodyOffsets = new byte[4];
                    bodyOffsets[0] = -1;
                    bodyOffsets[1] = -1;
                    bodyOffsets[2] = -5;
                    bodyOffsets[3] = -1;
                    // animFrame must stay within 0..3 here, or these four-entry tables throw.
                    j = bodyOffsets[this.animFrame];
                    byte[] frameShifts = new byte[4];
                    frameShifts[0] = -1;
                    frameShifts[1] = -2;
                    frameShifts[2] = -3;
                    frameShifts[3] = -2;
                    k = frameShifts[this.animFrame];
                }
            }
            // the body goes under the other layers unless i is 0
            if (!isHidden() && (i != 0)) {
                drawBody(g, k);
            }
            // Sequence 0 is drawn only without a layer; the layered path has no slot for it.
            if (!isHidden() && (attackBonus != -1) && (layer == -1)) {
                short frame = attackBonus;
                if (frameOverrides[3] != -1) {
                    frame = frameOverrides[3];
                }
                GameAssets.getSpriteSequence(0, frame).drawFrame(g, idX,
                        idY + speedX + heroSkill, level, difficulty);
            }
            if (!isHidden() && (minDamage != -1)) {
                short frame = minDamage;
                if (frameOverrides[2] != -1) {
                    frame = frameOverrides[2];
                }
                if (layer != -1) {
                    // On the layered path, facing 0 draws sequence 1 before the cached region when
                    // level is below 2, and after it (with the frame image) when level is above 1.
                    if ((level < 2) && (facing == 0)) {
                        GameAssets.getSpriteSequence(1, frame).drawFrame(g, idX,
                                j + idY + speedX
                                + (baseOffsetY[layer][level]
                                + animBytes[layer][level][this.animFrame])
                                + heroSkill, level, difficulty);
                    }
                    g.drawImage(GameAssets.fontImage, idX
                            + blockRows[layer][level],
                            idY - (facing == 0 ? 3 : -6),
                            3);
                    if (SpriteCache.entries.size() > 0) {
                        // The source rectangle is x = frameOffsetX, width from blockGrid and
                        // height blockData[layer]. Anchor 33 is HCENTER|BOTTOM, so the region
                        // hangs from its bottom centre.
                        g.drawRegion((Image) SpriteCache.entries
                                .elementAt(imageIndex2),
                                frameOffsetX[layer][level][this.animFrame], 0,
                                blockGrid[layer][level][this.animFrame],
                                blockData[layer],
                                0, idX
                                + frameBytesA[layer][level], idY
                                + frameBytesB[layer][level] + heroSkill, 33);
                    }
                    if ((level > 1) && (facing == 0)) {
                        // frameImages is indexed from level 2, so level 2 uses entry 0; its x is
                        // shifted 2 pixels right at level 2 and 1 pixel left above it.
                        g.drawImage(GameAssets.frameImages[level - 2],
                                idX
                                - (level == 2 ? -2 : 1)
                                + animTable[layer][level][this.animFrame], idY
                                - 10
                                + animBytes[layer][level][this.animFrame]
                                + heroSkill, 3);
                    }
                    if ((level > 1) && (facing == 0)) {
                        GameAssets
                                .getSpriteSequence(
                                1,
                                frame)
                                .drawFrame(
                                g,
                                idX
                                + animTable[layer][level][this.animFrame],
                                j
                                + idY
                                + speedX
                                + (baseOffsetY[layer][level] + animBytes[layer][level][this.animFrame])
                                + heroSkill, level,
                                difficulty);
                    } else if (facing == 1) {
                        // Facing 1 at level 1 lifts the sequence 5 extra pixels; at level 0 there
                        // is no lift, and at level 2 or above the animTable x shift is used
                        // instead. Facings other than 0 and 1 draw nothing more here.
                        if (level < 2) {
                            GameAssets
                                    .getSpriteSequence(
                                    1, frame)
                                    .drawFrame(
                                    g,
                                    idX,
                                    j
                                    + idY
                                    + speedX
                                    + (baseOffsetY[layer][level]
                                    - ((level == 1) && (facing == 1) ? 5
                                    : 0) + animBytes[layer][level][this.animFrame])
                                    + heroSkill, level,
                                    difficulty);
                        } else {
                            GameAssets
                                    .getSpriteSequence(
                                    1,
                                    frame)
                                    .drawFrame(
                                    g,
                                    idX
                                    + animTable[layer][level][this.animFrame],
                                    j
                                    + idY
                                    + speedX
                                    + (baseOffsetY[layer][level] + animBytes[layer][level][this.animFrame])
                                    + heroSkill, level,
                                    difficulty);
                        }
                    }
                } else if (!isHidden()) {
                    GameAssets
                            .getSpriteSequence(
                            1, frame)
                            .drawFrame(g, idX,
                            j + idY + speedX + heroSkill, level,
                            difficulty);
                }
            }
            // Sequence 2 uses the same layered offsets as sequence 1, including the 5-pixel lift
            // for level 1 facing 1, and falls back to zero offsets without a layer.
            if (!isHidden() && (bottomFrame != -1)) {
                short frame = bottomFrame;
                if (frameOverrides[0] != -1) {
                    frame = frameOverrides[0];
                }
                GameAssets
                        .getSpriteSequence(
                        2, frame)
                        .drawFrame(
                        g,
                        idX + (layer != -1 ? (int) animTable[layer][level][this.animFrame]
                        : 0),
                        j
                        + idY
                        + speedX
                        + ((layer != -1) ? baseOffsetY[layer][level]
                        - (level == 1 && facing == 1 ? 5
                        : 0) + animBytes[layer][level][this.animFrame]
                        : 0) + heroSkill, level,
                        difficulty);
            }
            if (!isHidden()) {
                short shownFrame = eastId;
                if (frameOverrides[1] != -1) {
                    // The override is copied into a local, so eastId keeps its base frame once
                    // frameOverrides[1] goes back to -1.
                    shownFrame = frameOverrides[1];
                }
                if (shownFrame != -1) {
                    short frame = eastId;
                    if (frameOverrides[1] != -1) {
                        frame = frameOverrides[1];
                    }
                    // Same as frameOverrides[0] != 26 || frameOverrides[1] == 50. For example,
                    // overrides {26, 50} draw sequence 3, but {26, -1} hide it.
                    if (((frameOverrides[0] == 26) && (frameOverrides[1] == 50))
                            || (frameOverrides[0] != 26)) {
                        GameAssets
                                .getSpriteSequence(
                                3, frame)
                                .drawFrame(
                                g,
                                idX + (layer != -1 ? (int) animTable[layer][level][this.animFrame]
                                : 0),
                                j
                                + idY
                                + speedX
                                + ((layer != -1) ? baseOffsetY[layer][level] + animBytes[layer][level][this.animFrame]
                                : 0) + heroSkill,
                                level, difficulty);
                    }
                }
            }
            if ((!isHidden()) && (i == 0)) {
                drawBody(g, k);
            }
            // Hidden actors show only animation2 and the font image, centred 2 pixels above the
            // position (anchor 3 is HCENTER|VCENTER).
            if ((isHidden()) && (animation2 != null)) {
                animation2.draw(g, idX, idY + speedX + heroSkill);
                g
                        .drawImage(GameAssets.fontImage,
                        idX,
                        (idY - 2),
                        3);
            }
            if (animating && (auraSprite != null)) {
                auraSprite.x = idX;
                auraSprite.y = idY;
                auraSprite.draw(g);
            }
            // A black 32x4 bar 46 pixels above the actor, filled to barWidth2 and outlined in a
            // darker colour.
            if (active) {
                g.setColor(0);
                g.fillRect(idX - 16, idY - 46, 32, 4);
                g.setColor(0x11c7b4);
                g.fillRect(idX - 16, idY - 46, barWidth2, 4);
                g.setColor(0x33510d);
                g.drawRect(idX - 16, idY - 46, 32, 4);
            }
            paintEffects(g);
        }
        super.paint(g);
        if ((attackEffect != null) && !stunned) {
            attackEffect.draw(g);
        }
    }

    /**
     * Draws nothing of its own when pointer input is on or the display is in state 2. i is the
     * vertical shift every element shares.
     */
    final public void drawOverlay(Graphics g) {
        if (TileMap.hasPointerInput) {
            return;
        }
        if ((displayName2 != null) && (GameCanvas.display.state != 2)) {
            // -10 when the layered sprite is drawn and -2 otherwise; baseFrame then swaps in the
            // per-level value from frameTable.
            int i = -((getLayer() != -1) && (SpriteCache.entries != null) ? 10
                    : 2);
            int j = 0;
            if (baseFrame != -1) {
                i = frameTable[0][level];
            }
            if (cursorCol2 != -1) {
                // With a cursor entry, the name moves 8 pixels right to make room for the icon and
                // ring on its left.
                j = 8;

                SpriteFrame2 entry = SpriteCache
                        .getEntry((short) (cursorCol2 + 1000));
                int k = 0;
                if (entry != null) {
                    if (!entry.visible) {
                        g.drawImage(entry.image, idX - nameWidth / 2 - 6,
                                idY - eventQueue - 6 + i, 3);
                        // The ring is sized k + 2 around the icon. A visible entry leaves k at 0,
                        // so the ring is then only 2 pixels wide.
                        k = entry.image.getWidth();
                    }
                    if ((frameIndex2 >= 0) && (frameIndex2 < 3)) {
                        // ring colour pairs, one row per frameIndex2
                        int[][] colors = {
                            { 0xfb0410, 0xddfd04 },
                            { 0xddfd04, 0xfb0410 },
                            { 0x1004fd, 0xfb0410 } };
                        GameAssets
                                .drawFrameA(
                                g,
                                idX
                                - nameWidth / 2
                                - k / 2
                                - 8,
                                idY
                                - eventQueue
                                - 6
                                + i
                                - k / 2
                                - 1,
                                k + 2,
                                k + 2,
                                animTick,
                                colors[frameIndex2][0],
                                colors[frameIndex2][1]);

                        if ((animTick += 3) > 46) {
                            animTick = 0;
                        }
                    }
                } else {
                    // Without an entry there is no icon, so the ring has a fixed size of 10x10 and
                    // sits where the icon would be.
                    if ((frameIndex2 >= 0) && (frameIndex2 < 3)) {
                        int[][] colors = {
                            { 0xfb0410, 0xddfd04 },
                            { 0xddfd04, 0xfb0410 },
                            { 0x1004fd, 0xfb0410 } };
                        GameAssets
                                .drawFrameA(
                                g,
                                idX
                                - nameWidth / 2 - 8,
                                idY - eventQueue
                                - 6 + i - 1, 10, 10, animTick,
                                colors[frameIndex2][0],
                                colors[frameIndex2][1]);

                        if ((animTick += 3) > 46) {
                            animTick = 0;
                        }
                    }
                }
            }
            // The check sheet is a column of 11x11 cells, so cacheB 2 takes the cell at y = 22.
            // Anchor 20 (TOP|LEFT) puts it just right of the name.
            if ((cacheB > -1) && (direction == -1)
                    && ((cacheB != cacheC)
                    || (cursorRow2 == GameCanvas.display.view.cursorRow2))
                    && ((cacheB != cacheC)
                    || (cursorRow2 == GameCanvas.display.view.cursorRow2))) {
                g.drawRegion(
                        GameAssets.checkImage,
                        0,
                        cacheB * 11,
                        11,
                        11,
                        0,
                        idX + nameWidth / 2 + 9,
                        idY - eventQueue - 12 + i,
                        20);
            }
            // fontSheets[4] is used only when both cursorRow2 and cacheB differ from the view's
            // and direction is -1. Otherwise the numeric font is drawn 3 pixels lower.
            if ((cursorRow2 != GameCanvas.display.view.cursorRow2)
                    && (cacheB != GameCanvas.display.view.cacheB)
                    && (direction == -1)) {
                BitmapFont.fontSheets[4].drawString(
                        g,
                        displayName2,
                        idX + j,
                        idY - 43 + i - nameOffsetY, 2);
            } else {
                BitmapFont.fontNumeric
                        .drawString(
                        g,
                        displayName2,
                        idX + j,
                        idY - 40 + i - nameOffsetY,
                        2);
            }

            int barOffset = 0;
            int l = 0;
            // A failed actor's badge is shifted 5 pixels right, while the bar is shifted 5 pixels
            // left whenever a badge is shown.
            if (failed) {
                l = 5;
            }
            if (cacheA > 0) {
                barOffset = -5;
                // highlightImage holds 10-pixel rows starting at cacheA 14, so cacheA 15 takes the
                // row at y = 10. Values from 1 to 13 give a negative source y.
                g.drawRegion(
                        highlightImage,
                        0,
                        (cacheA - 14) * 10,
                        11,
                        10,
                        0,
                        idX + l,
                        idY - 41 + i,
                        33);
            } else if ((hudLabels > 0) || (hudFlag)) {
                // The fixed row at y = 50 is the one cacheA 19 would select.
                barOffset = -5;
                g.drawRegion(
                        highlightImage,
                        0,
                        50,
                        11,
                        10,
                        0,
                        idX + l,
                        idY - 41 + i,
                        33);
            }
            if (failed) {
                GameAssets.yellowHealthBar.drawBar(blinkTimer / 5, idX
                        + barOffset, idY - 41 + i - 2, 0, 33, g);
            }
            // Advances on every overlay draw that shows a name, whether failed or not, so the
            // blink phase keeps running even while the bar is hidden.
            blinkTimer += 1;
            if (blinkTimer >= 10) {
                blinkTimer = (byte) 0;
            }
        }
        super.drawOverlay(g);
    }

    // row offset of the current attack frame, 0 when none is set
    private int getFrameIndex() {
        if (attackCooldown != -1) {
            return frameTable[attackCooldown][level];
        }
        return 0;
    }

    /**
     * All five anchor getters share one formula, differing only in their scale field: difficulty +
     * scale * 18, plus 6 at level 1 and 12 at any other level above 0. For example, level 1,
     * difficulty 3 and anchorScaleX 2 give 6 + 3 + 36 = 45.
     */
    private int getAnchorX() {
        if (level == 0) {
            return difficulty + anchorScaleX * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + anchorScaleX * 18;
        }
        // Levels from 2 up, and negative levels, fall through to this +12 branch.
        return difficulty + 12 + anchorScaleX * 18;
    }

    private int getAnchorY() {
        if (level == 0) {
            return difficulty + anchorScaleY * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + anchorScaleY * 18;
        }
        return difficulty + 12 + anchorScaleY * 18;
    }

    private int getAnchorZ() {
        if (level == 0) {
            return difficulty + anchorScaleZ * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + anchorScaleZ * 18;
        }
        return difficulty + 12 + anchorScaleZ * 18;
    }

    private int getAnchorW() {
        if (level == 0) {
            return difficulty + anchorScaleW * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + anchorScaleW * 18;
        }
        return difficulty + 12 + anchorScaleW * 18;
    }

    private int getAnchorH() {
        if (level == 0) {
            return difficulty + anchorScaleH * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + anchorScaleH * 18;
        }
        return difficulty + 12 + anchorScaleH * 18;
    }
}
