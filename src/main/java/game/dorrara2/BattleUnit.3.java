/*
 * Draws one battle unit each frame by stacking its body, equipment, effects, shadow and overlays
 * in an order that depends on its facing. render first culls the unit against the camera. Unless
 * the unit is dead, it then walks a slot sequence picked by animId and layer. Each slot is drawn
 * as a cached LayeredEffect, a GameAssets panel, or a clipped sprite-sheet region whose rectangle
 * and offsets come from static tables indexed by kind, facing and cursor frame. Per-unit byte
 * counters cycle through the cached effects' frame groups on fixed ticks of Game.frameCounter.
 * Exceptions in the layered part are printed and swallowed, so the superclass render, buff
 * animations and front particle pass still run.
 */
package game.dorrara2;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BattleUnit extends Sprite {
    public static short bufferSize;
    public static Image sharedImage;
    private byte modeFlag;
    public boolean hasAura = true;
    private byte subMode;
    public short baseFrame = -1;
    public short anchorMode = -1;
    private short anchorX = -1;
    private short anchorY = -1;
    private short dirCache = -1;
    public short offHandItem = -1;
    private byte[] byteBuffer;
    private short actionId = -1;
    public long lastTickTime;
    public AnimatedEffect bodyOverlay;
    public AnimatedEffect overlayLarge;
    public boolean attacking;
    public DialogState dialogState;
    private static byte[] bodyShift;
    private static byte[] compressedTiles;
    private static byte[] compressedTiles2;
    public boolean dying;
    private static Hashtable cache;
    /**
     * Frame column from 0 to 3; it indexes the four-entry offset arrays in render and the
     * innermost level of the per-kind clip and direction tables.
     */
    private int cursor;
    /**
     * Source x of the sprite-sheet clip, indexed [kind][animId][cursor]; clipHeightTable gives the
     * clip width at the same index and clipHeights the clip height per kind.
     */
    private static short[][][] clipXTable;
    private static byte[][] dialogTexts;
    /**
     * With dialogTexts, holds the y offset (frameSizes) and x offset (dialogTexts) of the
     * sprite-sheet region relative to the unit, indexed [kind][animId].
     */
    private static byte[][] frameSizes;
    /**
     * Together with hitTable, gives the per-frame y (animTable2) and x (hitTable) adjustments of
     * the direction image, indexed [kind][animId][cursor].
     */
    private static byte[][][] animTable2;
    private static byte[][][] hitTable;
    /**
     * X shift per kind and facing, applied to both the body overlay and the shadow so the two stay
     * aligned.
     */
    private static byte[][] bodyXShift;
    private static byte[][][] clipHeightTable;
    private static byte[] clipHeights;
    public byte imageIndex;
    public byte kind;
    public byte frameSet;
    /**
     * Entry 2 is overwritten with baseFrame at the start of every render; entry 5 decides whether
     * slot 5 is drawn when it has no speed parameter.
     */
    private short[] cooldowns;
    /**
     * Slot drawing order per facing; row 0 is used when animId is not 1 and layer is below 4,
     * otherwise row 1.
     */
    private static byte[][][] animSequences;
    private int cycleIndex;
    private int frameOffsetY;
    public AnimatedEffect effectSprite;
    /**
     * Filled width of the 32-pixel health bar; values above 32 spill past the outline.
     */
    private int barWidth;
    /**
     * offsetA, defenseLevel and cursorPos are counters stepped for the torso, body and off-hand
     * cached effects respectively, each wrapping at that effect's frame count divided by 18.
     */
    private byte offsetA;
    private byte defenseLevel;
    private byte cursorPos;

    // Vertical offset of the main effect, depending on the facing direction.
    private int getOffsetY() {
        // Example: frameOffsetY 0 and cycleIndex 2 give 42 for facing 0, 49 for facing 1 and 56
        // for any other facing.
        if (this.animId == 0) {
            return this.frameOffsetY + this.cycleIndex * 21;
        }
        if (this.animId == 1) {
            return this.frameOffsetY + 7 + this.cycleIndex * 21;
        }
        return this.frameOffsetY + 14 + this.cycleIndex * 21;
    }

    @Override
    public void render(Graphics g) {
        // Copied every frame, before any drawing, so cooldowns[2] always reflects the current
        // baseFrame.
        this.cooldowns[2] = this.baseFrame;
        // skip units outside the visible area
        int onScreen = 0;
        // The vertical range reaches 30 pixels below the screen bottom. An off-screen unit returns
        // here before super.render, so its buffs, icon and particles are skipped as well.
        if (this.idX >= GameScreen2.cameraX && this.idX <= GameScreen2.cameraX + Game.screenWidth
                && this.idY >= GameScreen2.cameraY && this.idY <= GameScreen2.cameraY + Game.screenHeight + 30) {
            onScreen = 1;
        }
        if (onScreen == 0) return;
        int uiAdj = 0;
        // Passed as a boolean to both particle passes; it is set when an anchor effect is chosen
        // or the unit has a kind.
        if (this.anchorMode > -1 || this.kind != -1) {
            uiAdj = 1;
        }
        try {
            if (!this.dead) {
                // A kindIdx of -1 disables the sprite-sheet region, the shadow and every
                // kind-based shift below.
                int kindIdx = this.getKind();
                // no sprite images loaded
                if (SpriteManager.images == null) kindIdx = -1;
                if (this.bodyOverlay != null) {
                    this.bodyOverlay.x = this.idX;
                    this.bodyOverlay.y = this.idY;
                    if (!this.isInDialog() && kindIdx != -1) {
                        // Shifted by the same bodyXShift entry and y adjustment as the shadow: up
                        // 3 for frameSet 0, down 6 for frameSet 1.
                        this.bodyOverlay.x += bodyXShift[kindIdx][this.animId];
                        this.bodyOverlay.y -= this.frameSet == 0 ? 3 : -6;
                    }
                    this.bodyOverlay.render(g);
                }
                // State 3 shows only the death images. The mark is hidden when frameCounter modulo
                // 20 is 13 or 17, a blink of 2 frames in every 20. Because the return sits inside
                // the try, super.render and every later pass are skipped too.
                if (this.state == 3) {
                    g.drawImage(GameAssets.deathImage, this.idX - 10, this.idY - 27 + this.hitPoints, 0);
                    if (Game.frameCounter % 20 != 17 && Game.frameCounter % 20 != 13) {
                        g.drawImage(GameAssets.deathMarkImage, this.idX - 4, this.idY - 19 + this.hitPoints, 0);
                    }
                    return;
                }
                // Back particle pass; for frameSet 1 the origin is raised 6 pixels.
                this.renderParticles(g, this.idX, this.idY - (this.frameSet == 0 ? 0 : 6) + this.getPhaseOffset(), uiAdj != 0);
                this.drawFrames(g, 0);
                int extraData = 0;
                int anchor = 0;
                // For frameSet 1, extraData offsets torso and panel slots and anchor offsets body,
                // off-hand and equipment draws, both picked by cursor. Example: cursor 2 gives
                // extraData -5 and anchor -3. knockbackTimer is cleared only on this path.
                if (!this.isInDialog() && kindIdx != -1) {
                    this.knockbackTimer = 0;
                    if (this.frameSet == 1) {
                        byte[] tileArr1 = new byte[]{-1, -1, -5, -1};
                        extraData = tileArr1[this.cursor];
                        byte[] tileArr2 = new byte[]{-1, -2, -3, -2};
                        anchor = tileArr2[this.cursor];
                    }
                }
                boolean clipped = this.animId != 1 && this.layer < 4;
                byte[] seq = animSequences[clipped ? 0 : 1][this.animId];
                // Slots are drawn only outside a dialog and while a particle is active.
                if (!this.isInDialog() && this.hasActiveParticle()) {
                    for (int i = 0; i < seq.length; i++) {
                        // A slot is skipped only when it has no speed parameter, it is not slot 4
                        // with an off-hand item, it is not slot 5 with cooldowns[5] set, and no
                        // action is pending.
                        if (this.getSpeedParam(seq[i]) <= -1
                                && (seq[i] != 4 || this.offHandItem == -1)
                                && (seq[i] != 5 || this.cooldowns[seq[i]] <= -1)
                                && this.actionId == -1) {
                            continue;
                        }
                        if (seq[i] == 5) {
                            this.drawBody(g, anchor);
                            continue;
                        }
                        // Debuffs are drawn for slot 0 before the anchorMode check, so they appear
                        // even when the rest of slot 0 is suppressed.
                        if (seq[i] == 0 && this.debuffList != null) {
                            for (int idx = 0; idx < this.debuffList.size(); idx++) {
                                SpriteAnimation2 sa = (SpriteAnimation2) this.debuffList.elementAt(idx);
                                sa.drawFrame(g, this.idX, this.idY);
                            }
                        }
                        if (seq[i] == 0 && this.anchorMode != -1) {
                            continue;
                        }
                        // Torso slot with an anchorX effect. This branch always ends the slot, so
                        // nothing is drawn for slot 2 when the cache has no such effect.
                        if (seq[i] == 2 && this.anchorX != -1) {
                            int torsoFx2 = extraData;
                            LayeredEffect fx2;
                            {
                                if ((fx2 = BattleUnit.getCached(this.anchorX)) != null
                                        && Game.frameCounter % 6 == 0) {
                                    // Frames come in groups of 18; for example, 54 frames give np
                                    // 3, so offsetA cycles 0, 1, 2 once every 6 ticks. Fewer than
                                    // 18 frames clamp np to 1 to avoid division by zero.
                                    int np = fx2.frames.size() / 18;
                                    if (np == 0) np = 1;
                                    this.offsetA = (byte) ((this.offsetA + 1) % np);
                                }
                                if (fx2 != null) {
                                    // When anchorMode is set, the table offsets drop out and only
                                    // getRowValue, phase and extraData move the effect. A last
                                    // argument of 2 is passed only for facing 3. The back and
                                    // front halves share the same coordinates.
                                    fx2.drawBack(g, this.idX + (this.anchorMode != -1 ? 0 : this.getTableValue(2, this.animId)) + this.getRowValue(), this.idY + (this.anchorMode != -1 ? 0 : this.getCoordinate(2, this.animId, this.frameSet)) + this.getPhaseOffset() + torsoFx2, this.getTorsoX(), this.animId == 3 ? 2 : 0);
                                    fx2.drawFront(g, this.idX + (this.anchorMode != -1 ? 0 : this.getTableValue(2, this.animId)) + this.getRowValue(), this.idY + (this.anchorMode != -1 ? 0 : this.getCoordinate(2, this.animId, this.frameSet)) + this.getPhaseOffset() + torsoFx2, this.getTorsoX(), this.animId == 3 ? 2 : 0);
                                }
                            }
                            continue;
                        }
                        // Body slot with a dirCache effect; it works like the torso branch but
                        // uses the anchor offset and getArmY.
                        if (seq[i] == 0 && this.dirCache != -1) {
                            int bodyFx = anchor;
                            LayeredEffect fx;
                            {
                                if ((fx = BattleUnit.getCached(this.dirCache)) != null
                                        && Game.frameCounter % 6 == 0) {
                                    int np = fx.frames.size() / 18;
                                    if (np == 0) np = 1;
                                    this.defenseLevel = (byte) ((this.defenseLevel + 1) % np);
                                }
                                if (fx != null) {
                                    fx.drawBack(g, this.idX + (this.anchorMode != -1 ? 0 : this.getTableValue(0, this.animId)) + this.getRowValue(), this.idY + (this.anchorMode != -1 ? 0 : this.getCoordinate(0, this.animId, this.frameSet)) + this.getPhaseOffset() + bodyFx, this.getArmY(), this.animId == 3 ? 2 : 0);
                                    fx.drawFront(g, this.idX + (this.anchorMode != -1 ? 0 : this.getTableValue(0, this.animId)) + this.getRowValue(), this.idY + (this.anchorMode != -1 ? 0 : this.getCoordinate(0, this.animId, this.frameSet)) + this.getPhaseOffset() + bodyFx, this.getArmY(), this.animId == 3 ? 2 : 0);
                                }
                            }
                            continue;
                        }
                        // Off-hand slot; its counter steps every 10 ticks instead of 6.
                        if (seq[i] == 4 && this.offHandItem != -1) {
                            int footFx = anchor;
                            LayeredEffect fx;
                            {
                                if ((fx = BattleUnit.getCached(this.offHandItem)) != null
                                        && Game.frameCounter % 10 == 0) {
                                    int np = fx.frames.size() / 18;
                                    if (np == 0) np = 1;
                                    this.cursorPos = (byte) ((this.cursorPos + 1) % np);
                                }
                                if (fx != null) {
                                    fx.drawBack(g, this.idX + (this.anchorMode != -1 ? 0 : this.getTableValue(4, this.animId)) + this.getRowValue(), this.idY + (this.anchorMode != -1 ? 0 : this.getCoordinate(4, this.animId, this.frameSet)) + this.getPhaseOffset() + footFx, this.getLegX(), this.animId == 3 ? 2 : 0);
                                    fx.drawFront(g, this.idX + (this.anchorMode != -1 ? 0 : this.getTableValue(4, this.animId)) + this.getRowValue(), this.idY + (this.anchorMode != -1 ? 0 : this.getCoordinate(4, this.animId, this.frameSet)) + this.getPhaseOffset() + footFx, this.getLegX(), this.animId == 3 ? 2 : 0);
                                }
                            }
                            continue;
                        }
                        // Slot 1 holds the anchorMode effect and the sprite-sheet body.
                        if (seq[i] == 1) {
                            {
                                LayeredEffect effect;
                                if ((effect = BattleUnit.getCached(this.anchorMode)) != null) {
                                    // The panel or equipment is drawn under the anchor effect for
                                    // facings 0, 2 and 3, and over it for facing 1.
                                    if (this.animId == 2 || this.animId == 3 || this.animId == 0) {
                                        if (this.anchorY == -1) {
                                            GameAssets.getPanelState(seq[i], this.getSpeedParam(seq[i])).draw(g, this.idX + this.getTableValue(seq[i], this.animId), this.idY + extraData + this.getCoordinate(seq[i], this.animId, this.frameSet), this.animId, this.layer);
                                        } else {
                                            this.drawEquipment(g, anchor);
                                        }
                                    }
                                    effect.drawBack(g, this.idX, this.idY, this.getOffsetY(), this.animId == 3 ? 2 : 0);
                                    effect.drawFront(g, this.idX, this.idY, this.getOffsetY(), this.animId == 3 ? 2 : 0);
                                    if (this.animId == 1) {
                                        if (this.anchorY == -1) {
                                            GameAssets.getPanelState(seq[i], this.getSpeedParam(seq[i])).draw(g, this.idX + this.getTableValue(seq[i], this.animId), this.idY + extraData + this.getCoordinate(seq[i], this.animId, this.frameSet), this.animId, this.layer);
                                        } else {
                                            this.drawEquipment(g, anchor);
                                        }
                                    }
                                }
                            }
                            // For frameSet 0 and facings 0 or 1, the panel goes beneath the
                            // sprite; otherwise the check further down draws it on top. For
                            // frameSet 0 or 1 it is drawn exactly once in this branch.
                            if (kindIdx > -1) {
                                if (this.animId < 2 && this.frameSet == 0) {
                                    if (this.anchorY == -1) {
                                        GameAssets.getPanelState(seq[i], this.getSpeedParam(seq[i])).draw(g, this.idX + this.getTableValue(seq[i], this.animId), this.idY + extraData + this.getCoordinate(seq[i], this.animId, this.frameSet), this.animId, this.layer);
                                    } else {
                                        this.drawEquipment(g, anchor);
                                    }
                                }
                                // Anchor 3 centres the shadow horizontally and vertically in MIDP
                                // Graphics terms.
                                g.drawImage(GameAssets.shadowImage, this.idX + bodyXShift[kindIdx][this.animId], this.idY - (this.frameSet == 0 ? 3 : -6), 3);
                                if (this.debuffList != null) {
                                    for (int bi = 0; bi < this.debuffList.size(); bi++) {
                                        SpriteAnimation2 sa = (SpriteAnimation2) this.debuffList.elementAt(bi);
                                        sa.drawFrame(g, this.idX, this.idY);
                                    }
                                }
                                // Clip rectangle: x from clipXTable, y 0, width from
                                // clipHeightTable, height from clipHeights. Anchor 33 places the
                                // region's bottom centre at the target point, lowered by
                                // hitPoints.
                                if (SpriteManager.images.size() > 0) {
                                    g.drawRegion((Image) SpriteManager.images.elementAt(this.imageIndex),
                                        clipXTable[kindIdx][this.animId][this.cursor], 0,
                                        clipHeightTable[kindIdx][this.animId][this.cursor], clipHeights[kindIdx],
                                        0, this.idX + dialogTexts[kindIdx][this.animId], this.idY + frameSizes[kindIdx][this.animId] + this.hitPoints, 33);
                                }
                                // Facings 2 and 3 in frameSet 0 use directionImages entries 0 and
                                // 1. The base x is +2 for facing 2 and -1 for facing 3, plus the
                                // per-frame hitTable shift.
                                if (this.animId > 1 && this.frameSet == 0) {
                                    g.drawImage(GameAssets.directionImages[this.animId - 2], this.idX - (this.animId == 2 ? -2 : 1) + hitTable[kindIdx][this.animId][this.cursor], this.idY - 10 + BattleUnit.animTable2[kindIdx][this.animId][this.cursor] + this.hitPoints, 3);
                                }
                                if ((this.animId > 1 && this.frameSet == 0) || this.frameSet == 1) {
                                    if (this.anchorY == -1) {
                                        GameAssets.getPanelState(seq[i], this.getSpeedParam(seq[i])).draw(g, this.idX + this.getTableValue(seq[i], this.animId), this.idY + extraData + this.getCoordinate(seq[i], this.animId, this.frameSet), this.animId, this.layer);
                                    } else {
                                        this.drawEquipment(g, anchor);
                                    }
                                }
                            } else if (this.anchorMode == -1) {
                                // Without a kind and without an anchor effect, slot 1 falls back
                                // to the panel or equipment alone.
                                if (this.anchorY == -1) {
                                    GameAssets.getPanelState(seq[i], this.getSpeedParam(seq[i])).draw(g, this.idX + this.getTableValue(seq[i], this.animId), this.idY + extraData + this.getCoordinate(seq[i], this.animId, this.frameSet), this.animId, this.layer);
                                } else {
                                    this.drawEquipment(g, anchor);
                                }
                            }
                        } else {
                            // Slot 3 is drawn only while hasAura is true; every other remaining
                            // slot is drawn unconditionally.
                            boolean draw = false;
                            if (seq[i] == 3) {
                                draw = this.hasAura;
                            } else {
                                draw = true;
                            }
                            if (draw) {
                                GameAssets.getPanelState(seq[i], this.getSpeedParam(seq[i])).draw(g, this.idX + this.getTableValue(seq[i], this.animId), this.idY + extraData + this.getCoordinate(seq[i], this.animId, this.frameSet), this.animId, this.layer);
                            }
                        }
                    }
                }
                 // Dialog units draw their dialog state instead of the slot sequence, with the
                 // shadow 2 pixels above the feet.
                 if (this.isInDialog() && this.dialogState != null) {
                     this.dialogState.draw(g, this.idX, this.idY + this.knockbackTimer + this.hitPoints);
                     g.drawImage(GameAssets.shadowImage, this.idX, this.idY - 2, 3);
                }
                if (this.attacking && this.overlayLarge != null) {
                    this.overlayLarge.x = this.idX;
                    this.overlayLarge.y = this.idY;
                    this.overlayLarge.render(g);
                }
                // health bar
                if (this.dying) {
                    // A black 32-pixel background is filled first, then the barWidth fill, then
                    // the outline on top of both, 46 pixels above the unit.
                    g.setColor(0);
                    g.fillRect(this.idX - 16, this.idY - 46, 32, 4);
                    g.setColor(1165236);
                    g.fillRect(this.idX - 16, this.idY - 46, barWidth, 4);
                    g.setColor(3363085);
                    g.drawRect(this.idX - 16, this.idY - 46, 32, 4);
                }
                  this.paintEffects(g);
            }
        }
        catch (Exception ex) {
            // Any exception in the layered drawing is printed and then ignored, so the code after
            // the try still runs.
            Exception e = ex;
            ex.printStackTrace();
        }

        // Runs for dead units too, because the dead check only guards the try body.
        super.render(g);
        if (this.effectSprite != null && !this.dead) {
            this.effectSprite.render(g);
        }
        Image icon;
        // The status icon is drawn only when the lookup returns something other than
        // GameAssets.emptyImage, raised by eventQueue plus 5.
        if (this.isActive() && !(icon = GameScreen2.getIcon((int) this.colorIndex)).equals(GameAssets.emptyImage)) {
            g.drawImage(icon, this.idX, this.idY - this.eventQueue - 5, 33);
        }
        if (this.buffList != null) {
            for (int i = 0; i < this.buffList.size(); i++) {
                SpriteAnimation2 sa = (SpriteAnimation2) this.buffList.elementAt(i);
                sa.drawFrame(g, this.idX, this.idY);
            }
        }
        // Front particle pass, mirroring the back pass at the same origin, followed by the front
        // frames.
        this.renderParticlesBack(g, this.idX, this.idY - (this.frameSet == 0 ? 0 : 6) + this.getPhaseOffset(), uiAdj != 0);
        this.drawFrames(g, 1);
    }
}
