/*
 * Renders one character on a MIDP Graphics canvas in two passes: drawSprite paints the figure and
 * drawOverlay paints the name label and status icons above it, each ending with the matching Unit
 * method. When getKind yields a body kind and SpriteCache is loaded, drawSprite places the body
 * region and equipment parts from static offset tables indexed by kind, level and animStep.
 * Otherwise parts are drawn at the plain position. Each of the four part slots has an id field
 * that the matching actionParams entry can replace. The static effectFrame counter is shared by
 * every instance, so the panel animation advances once for each framed character drawn.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CharacterSprite extends Unit {

    public static short arrayLength;
    public static Image effectImage;
    public static Image iconImage;
    public byte direction13 = 3;
    public String name;
    private byte mode;
    public short nameId;
    public short attackX = -1;
    public short attackY = -1;
    public short bottomSlotId = -1;
    public short animFrame6 = -1;
    public short anchorMode = -1;
    private short anchorValue = -1;
    private short baseOffset = -1;
    public long lastTick;
    public boolean hasBadge;
    public AnimatedSprite6 effectA;
    public AnimatedSprite6 effectB;
    public boolean effectActive;
    public SpriteAnimation actionState;
    /**
     * Overrides per slot when not -1: index 0 replaces animFrame6, 1 bottomSlotId, 2 attackX and 3
     * attackY. It must hold at least four entries whenever an untransformed character is drawn.
     */
    public short[] actionParams;
    public boolean active2;
    /**
     * Indexes the four-entry stance-1 shift arrays in drawSprite, so it must be 0 to 3 whenever
     * stance is 1 with a body kind. It also selects the per-step column of the offset tables.
     */
    private int animStep;
    /**
     * Source x of the body region per kind, level and animStep; clipWidth gives its width and
     * clipHeight[kind] its height.
     */
    private static short[][][] frameSequences2;
    /**
     * Horizontal offset of the body region from idX, per kind and level.
     */
    private static byte[][] animFrames;
    /**
     * Vertical offset of the body region from idY, per kind and level.
     */
    private static byte[][] levelLayerB;
    /**
     * Base vertical offset for parts drawn with a body kind; frameOffsetX adds the per-step amount
     * to it.
     */
    private static byte[][] baseOffsetX;
    /**
     * Despite the name, this is the per-step vertical offset for parts and number images.
     */
    private static byte[][][] frameOffsetX;
    /**
     * Despite the name, this is the per-step horizontal offset, used for parts at levels above 1
     * or in stance 1.
     */
    private static byte[][][] frameOffsetY;
    /**
     * Horizontal offset of iconA and effectA from idX.
     */
    private static byte[][] bodyOffsetX;
    private static byte[][][] clipWidth;
    private static byte[] clipHeight;
    public byte imageIndex;
    public byte stance;
    public AnimatedSprite6 activeEffect;
    /**
     * Steps by 3 from 0 to 45, then wraps to 0, giving 16 panel frames.
     */
    private static int effectFrame;
    /**
     * Cycles 0 to 9, so animTick / 5 picks badge frame 0 or 1, each shown for five overlay calls.
     */
    private byte animTick;
    public byte itemRarity;
    /**
     * Fill width inside the 32-pixel bar drawn when active2 is set.
     */
    private int barWidth;
    /**
     * Row 0 replaces the label offset when anchorMode is set; getRowStep reads row anchorValue.
     */
    public static byte[][] bodyTable;
    private byte hudX;
    private byte cycleIndex;
    private byte hudWidth;
    private byte hudHeight;
    private byte cycleIndexB;

    /**
     * Draw order, back to front: effectA, optional early accessory, slots 0 to 3 with the body
     * region inside slot 1's pass, late accessory, transformed animation, effectB, bar, then
     * effects and the Unit render.
     */
    public final void drawSprite(Graphics g) {
        if (!this.active) {
            int kind = this.getKind();
            // Forcing the fallback layout here keeps the later drawRegion from reading a null
            // cache.
            if (SpriteCache.entries == null) {
                kind = -1;
            }

            if (this.effectA != null) {
                this.effectA.posX = this.idX;
                this.effectA.posY = this.idY;
                if (!this.isTransformed() && kind != -1) {
                    this.effectA.posX += bodyOffsetX[kind][this.level];
                    // Stance 0 lifts the effect 3 pixels; any other stance lowers it 6.
                    this.effectA.posY -= this.stance == 0 ? 3 : -6;
                }

                this.effectA.draw(g);
            }

            // Draws only the cursor and selection marker and returns from the whole method, so
            // super.render and activeEffect are also skipped.
            if (this.drawMode == 3) {
                g.drawImage(GameResources.cursorImage, this.idX - 10, this.idY - 27 + this.heroSkill, 0);
                // Hidden when the counter mod 20 is 13 or 17, which makes the marker blink twice
                // per 20 frames.
                if (Game.frameCounter % 20 != 17 && Game.frameCounter % 20 != 13) {
                    g.drawImage(GameResources.selectImage, this.idX - 4, this.idY - 19 + this.heroSkill, 0);
                }
                return;
            }

            // The accessory is drawn behind the body unless facing one of these directions early in the animation
            int accessoryFirst = this.level != 0 && this.level != 2 && this.level != 3 || this.difficulty >= 4 ? 0 : 1;
            int bodyShift = 0;
            int accessoryShift = 0;
            if (!this.isTransformed() && kind != -1) {
                // Zeroed so that, with a body kind, parts follow only the table offsets.
                this.verticalSpeed = 0;
                if (this.stance == 1) {
                    // Example: animStep 2 gives bodyShift -5 and accessoryShift -3.
                    byte[] bodyShifts = {-1, -1, -5, -1};
                    bodyShift = bodyShifts[this.animStep];
                    byte[] accessoryShifts = {-1, -2, -3, -2};
                    accessoryShift = accessoryShifts[this.animStep];
                }
            }

            if (!this.isTransformed() && accessoryFirst != 0) {
                this.drawAccessory(g, accessoryShift);
            }

            // actionParams entries other than -1 override the equipped part ids
            if (!this.isTransformed() && this.attackY != -1 && kind == -1) {
                short partId = this.attackY;
                if (this.actionParams[3] != -1) {
                    partId = this.actionParams[3];
                }

                GameResources.getHashCache(0, partId)
                        .drawPart(g, this.idX, this.idY + this.verticalSpeed + this.heroSkill, this.level, this.difficulty);
            }

            if (!this.isTransformed() && this.attackX != -1) {
                short partId = this.attackX;
                if (this.actionParams[2] != -1) {
                    partId = this.actionParams[2];
                }

                if (kind != -1) {
                    // At levels 0 and 1 in stance 0, the slot 1 part goes down before the body
                    // region, so the body covers it. At levels above 1 it is drawn after.
                    if (this.level < 2 && this.stance == 0) {
                        GameResources.getHashCache(1, partId)
                                .drawPart(g,
                                        this.idX,
                                        bodyShift + this.idY + this.verticalSpeed
                                                + (baseOffsetX[kind][this.level] + frameOffsetX[kind][this.level][this.animStep])
                                                + this.heroSkill,
                                        this.level,
                                        this.difficulty);
                    }

                    g.drawImage(GameResources.iconA, this.idX + bodyOffsetX[kind][this.level],
                            this.idY - (this.stance == 0 ? 3 : -6), 3);
                    // Guards an empty cache; imageIndex selects the cached image, and anchor 33 is
                    // HCENTER|BOTTOM.
                    if (SpriteCache.entries.size() > 0) {
                        g.drawRegion(
                                (Image) SpriteCache.entries.elementAt(this.imageIndex),
                                frameSequences2[kind][this.level][this.animStep],
                                0,
                                clipWidth[kind][this.level][this.animStep],
                                clipHeight[kind],
                                0,
                                this.idX + animFrames[kind][this.level],
                                this.idY + levelLayerB[kind][this.level] + this.heroSkill,
                                33);
                    }

                    if (this.level > 1 && this.stance == 0) {
                        // Level 2 uses numberImages[0], level 3 numberImages[1], and so on.
                        g.drawImage(GameResources.numberImages[this.level - 2],
                                this.idX - (this.level == 2 ? -2 : 1) + frameOffsetY[kind][this.level][this.animStep],
                                this.idY - 10 + frameOffsetX[kind][this.level][this.animStep] + this.heroSkill,
                                3);
                    }

                    if (this.level > 1 && this.stance == 0) {
                        GameResources.getHashCache(1, partId)
                                .drawPart(g,
                                        this.idX + frameOffsetY[kind][this.level][this.animStep],
                                        bodyShift + this.idY + this.verticalSpeed
                                                + (baseOffsetX[kind][this.level] + frameOffsetX[kind][this.level][this.animStep])
                                                + this.heroSkill,
                                        this.level,
                                        this.difficulty);
                    } else if (this.stance == 1) {
                        // In stance 1, level 1 parts sit 5 pixels higher than level 0; levels
                        // above 1 also take the per-step horizontal offset.
                        if (this.level < 2) {
                            GameResources.getHashCache(1, partId)
                                    .drawPart(g,
                                            this.idX,
                                            bodyShift + this.idY + this.verticalSpeed
                                                    + (baseOffsetX[kind][this.level]
                                                    - (this.level == 1 && this.stance == 1 ? 5 : 0)
                                                    + frameOffsetX[kind][this.level][this.animStep])
                                                    + this.heroSkill,
                                            this.level,
                                            this.difficulty);
                        } else {
                            GameResources.getHashCache(1, partId)
                                    .drawPart(g,
                                            this.idX + frameOffsetY[kind][this.level][this.animStep],
                                            bodyShift + this.idY + this.verticalSpeed
                                                    + (baseOffsetX[kind][this.level] + frameOffsetX[kind][this.level][this.animStep])
                                                    + this.heroSkill,
                                            this.level,
                                            this.difficulty);
                        }
                    }
                } else if (!this.isTransformed()) {
                    // Without a body kind, the part sits at idX with only bodyShift and the
                    // vertical terms.
                    GameResources.getHashCache(1, partId)
                            .drawPart(g, this.idX, bodyShift + this.idY + this.verticalSpeed + this.heroSkill, this.level, this.difficulty);
                }
            }

            if (!this.isTransformed() && this.animFrame6 != -1) {
                short partId = this.animFrame6;
                if (this.actionParams[0] != -1) {
                    partId = this.actionParams[0];
                }

                // Slot 2 uses the same table offsets as slot 1, including the 5-pixel lift for
                // level 1 in stance 1.
                GameResources.getHashCache(2, partId)
                        .drawPart(g,
                                this.idX + (kind != -1 ? frameOffsetY[kind][this.level][this.animStep] : 0),
                                bodyShift + this.idY + this.verticalSpeed
                                        + (kind != -1
                                        ? baseOffsetX[kind][this.level]
                                        - (this.level == 1 && this.stance == 1 ? 5 : 0)
                                        + frameOffsetX[kind][this.level][this.animStep]
                                        : 0)
                                        + this.heroSkill,
                                this.level,
                                this.difficulty);
            }

            if (!this.isTransformed()) {
                // A set actionParams[1] draws slot 3 even when bottomSlotId is -1.
                if (this.bottomSlotId != -1 || this.actionParams[1] != -1) {
                    short partId = this.bottomSlotId;
                    if (this.actionParams[1] != -1) {
                        partId = this.actionParams[1];
                    }

                    // Slot 3 is skipped when actionParams[0] is 26, unless actionParams[1] is 50.
                    // For example, 26 with 50 draws it and 26 with 12 does not.
                    if (this.actionParams[0] == 26 && this.actionParams[1] == 50 || this.actionParams[0] != 26) {
                        GameResources.getHashCache(3, partId)
                                .drawPart(g,
                                        this.idX + (kind != -1 ? frameOffsetY[kind][this.level][this.animStep] : 0),
                                        bodyShift + this.idY + this.verticalSpeed
                                                + (kind != -1
                                                ? baseOffsetX[kind][this.level] + frameOffsetX[kind][this.level][this.animStep]
                                                : 0)
                                                + this.heroSkill,
                                        this.level,
                                        this.difficulty);
                    }
                }
            }

            if (!this.isTransformed() && accessoryFirst == 0) {
                this.drawAccessory(g, accessoryShift);
            }

            // A transformed character shows only actionState and iconA instead of parts and
            // accessory.
            if (this.isTransformed() && this.actionState != null) {
                this.actionState.draw(g, this.idX, this.idY + this.verticalSpeed + this.heroSkill);
                g.drawImage(GameResources.iconA, this.idX, this.idY - 2, 3);
            }

            if (this.effectActive && this.effectB != null) {
                this.effectB.posX = this.idX;
                this.effectB.posY = this.idY;
                this.effectB.draw(g);
            }

            if (this.active2) {
                // A 32 by 4 bar 46 pixels above idY: black background, a filled portion barWidth
                // wide, then an outline.
                g.setColor(0);
                g.fillRect(this.idX - 16, this.idY - 46, 32, 4);
                g.setColor(1165236);
                g.fillRect(this.idX - 16, this.idY - 46, this.barWidth, 4);
                g.setColor(3363085);
                g.drawRect(this.idX - 16, this.idY - 46, 32, 4);
            }

            this.drawEffects(g);
        }

        // Runs even when active is set, unlike everything above, except after the drawMode 3 early
        // return.
        super.render(g);
        if (this.activeEffect != null && !this.active) {
            this.activeEffect.draw(g);
        }
    }

    public final void drawOverlay(Graphics g) {
        // Returning here also skips super.drawOverlay.
        if (MapLoader.enabledFlag) {
            return;
        }
        if (this.name != null && Game.display.pathLength != 2) {
            // Labels sit 10 pixels higher with a loaded body kind, otherwise 2. A set anchorMode
            // replaces this with bodyTable[0][level].
            int offsetY = -(this.getKind() != -1 && SpriteCache.entries != null ? 10 : 2);
            int nameShift = 0;
            if (this.anchorMode != -1) {
                offsetY = bodyTable[0][this.level];
            }

            if (this.cursorCol2 != -1) {
                // A set cursorCol2 shifts the name 8 pixels right to make room for the icon left
                // of it.
                nameShift = 8;
                // Icon ids are stored 1000 above cursorCol2.
                SpriteFrame3 icon = SpriteCache.lookupEntry((short) (this.cursorCol2 + 1000));
                int iconWidth = 0;
                if (icon != null) {
                    // Drawn only when the entry's visible flag is false. Otherwise iconWidth stays
                    // 0 and the panel below shrinks to 2 by 2.
                    if (!icon.visible) {
                        g.drawImage(icon.image, this.idX - this.nameId / 2 - 6, this.idY - this.eventQueue - 6 + offsetY, 3);
                        iconWidth = icon.image.getWidth();
                    }

                    // direction13 0 to 2 picks a colour pair; the default of 3 draws no panel.
                    if (this.direction13 >= 0 && this.direction13 < 3) {
                        int[][] colors = new int[][]{{0xFB0410, 0xDDFD04}, {0xDDFD04, 0xFB0410}, {0x1004FD, 0xFB0410}};
                        GameResources.drawPanel(
                                g,
                                this.idX - this.nameId / 2 - iconWidth / 2 - 8,
                                this.idY - this.eventQueue - 6 + offsetY - iconWidth / 2 - 1,
                                iconWidth + 2,
                                iconWidth + 2,
                                effectFrame,
                                colors[this.direction13][0],
                                colors[this.direction13][1]);
                        // Example: 45 becomes 48, which exceeds 46 and wraps to 0.
                        if ((effectFrame += 3) > 46) {
                            effectFrame = 0;
                        }
                    }
                } else if (this.direction13 >= 0 && this.direction13 < 3) {
                    int[][] colors = new int[][]{{0xFB0410, 0xDDFD04}, {0xDDFD04, 0xFB0410}, {0x1004FD, 0xFB0410}};
                    // Without an icon entry, a fixed 10 by 10 panel marks the spot.
                    GameResources.drawPanel(
                            g, this.idX - this.nameId / 2 - 8, this.idY - this.eventQueue - 6 + offsetY - 1, 10, 10,
                            effectFrame, colors[this.direction13][0], colors[this.direction13][1]);
                    if ((effectFrame += 3) > 46) {
                        effectFrame = 0;
                    }
                }
            }

            // The marker shows only for unteamed characters, when cacheB differs from cacheBLast
            // or the cursor row matches the display state's.
            if (this.cacheB > -1
                    && this.teamId == -1
                    && (this.cacheB != this.cacheBLast || this.cursorRow2 == Game.display.state.cursorRow2)
                    && (this.cacheB != this.cacheBLast || this.cursorRow2 == Game.display.state.cursorRow2)) {
                // Each marker is an 11-pixel row in mapImage, so cacheB 2 reads y 22. Anchor 20 is
                // TOP|LEFT, right of the name.
                g.drawRegion(GameResources.mapImage, 0, this.cacheB * 11, 11, 11, 0,
                        this.idX + this.nameId / 2 + 9, this.idY - this.eventQueue - 12 + offsetY, 20);
            }

            // The alternate font, drawn 3 pixels higher, is used only for unteamed characters
            // whose row and cacheB both differ from the display state's.
            if (this.cursorRow2 != Game.display.state.cursorRow2
                    && this.cacheB != Game.display.state.cacheB
                    && this.teamId == -1) {
                BitmapFont.digitFonts[4]
                        .drawString(g, this.name, this.idX + nameShift, this.idY - 43 + offsetY - this.itemRarity, 2);
            } else {
                BitmapFont.fontNumeric.drawString(g, this.name, this.idX + nameShift, this.idY - 40 + offsetY - this.itemRarity, 2);
            }

            int badgeShift = 0;
            int iconShift = 0;
            // A badge moves the status icon 5 pixels right.
            if (this.hasBadge) {
                iconShift = 5;
            }

            if (this.cacheA > 0) {
                // Each status icon is a 10-pixel row starting at cacheA 14, so cacheA 16 reads y
                // 20. The icon also pulls the badge 5 pixels left.
                badgeShift = -5;
                g.drawRegion(effectImage, 0, (this.cacheA - 14) * 10, 11, 10, 0, this.idX + iconShift, this.idY - 41 + offsetY, 33);
            } else if (this.hudLabels > 0 || this.hudActive) {
                badgeShift = -5;
                // Without cacheA, HUD labels or an active HUD show the icon at y 50.
                g.drawRegion(effectImage, 0, 50, 11, 10, 0, this.idX + iconShift, this.idY - 41 + offsetY, 33);
            }

            if (this.hasBadge) {
                GameResources.fontD.drawFrame(this.animTick / 5, this.idX + badgeShift, this.idY - 41 + offsetY - 2, 0, 33, g);
            }

            // Advances only when a label was drawn, so the badge animates per drawn overlay.
            this.animTick += 1;
            if (this.animTick >= 10) {
                this.animTick = 0;
            }
        }

        super.drawOverlay(g);
    }

    private int getRowStep() {
        // Returns 0 when anchorValue is unset.
        return this.anchorValue != -1 ? bodyTable[this.anchorValue][this.level] : 0;
    }

    private int computeSpacingX() {
        // Level 0 adds difficulty, level 1 adds 6 more, and higher levels add 12 more, plus 18 per
        // cycleIndex step. Example: level 1, difficulty 2 and cycleIndex 3 give 6 + 2 + 54 = 62.
        return this.level == 0
                ? this.difficulty + this.cycleIndex * 18
                : (this.level == 1 ? this.level * 6 + this.difficulty + this.cycleIndex * 18 : this.difficulty + 12 + this.cycleIndex * 18);
    }

    private int computeSpacingY() {
        // Same formula as computeSpacingX, stepping 18 per hudWidth.
        return this.level == 0
                ? this.difficulty + this.hudWidth * 18
                : (this.level == 1 ? this.level * 6 + this.difficulty + this.hudWidth * 18 : this.difficulty + 12 + this.hudWidth * 18);
    }

    private int computeSpacingZ() {
        // Same formula, stepping 18 per hudHeight.
        return this.level == 0
                ? this.difficulty + this.hudHeight * 18
                : (this.level == 1 ? this.level * 6 + this.difficulty + this.hudHeight * 18 : this.difficulty + 12 + this.hudHeight * 18);
    }

    private int computeShoulderX() {
        // Same formula, stepping 18 per hudX.
        return this.level == 0
                ? this.difficulty + this.hudX * 18
                : (this.level == 1 ? this.level * 6 + this.difficulty + this.hudX * 18 : this.difficulty + 12 + this.hudX * 18);
    }

    private int computeShoulderY() {
        // Same formula, stepping 18 per cycleIndexB.
        return this.level == 0
                ? this.difficulty + this.cycleIndexB * 18
                : (this.level == 1 ? this.level * 6 + this.difficulty + this.cycleIndexB * 18 : this.difficulty + 12 + this.cycleIndexB * 18);
    }
}
