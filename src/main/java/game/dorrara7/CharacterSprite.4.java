/*
 * Draws one character on screen each frame, in layers. It skips the character when its anchor is
 * off camera, then draws the body sprite, particles and each body part in an order looked up from
 * shared static tables by level and frame rate. Parts 0, 2 and 4 can carry cycling animation
 * clips, part 1 takes a weapon clip, pose frames and highlights, and part 5 is drawn as a frame.
 * Overlays, a cast effect, a bar, super.paint, a focus sprite, an item icon, pending effects and a
 * back particle pass follow. All per-pose tables are static, so every instance reads them by pose,
 * level and actionFrame.
 */
package game.dorrara7;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CharacterSprite extends Sprite {
    public static short sharedState;
    public static Image backgroundImage;
    private byte modeFlag;
    public boolean isVisible = true;
    private byte subMode;
    public short attackB = -1;
    public short cursorX = -1;
    private short animBase = -1;
    private short animTop = -1;
    private short effectMode = -1;
    private short overlayId = -1;
    public short accessoryId = -1;
    private byte[] frameData;
    private short actionKey = -1;
    public long lastUpdateTime;
    public EffectSprite bodySprite;
    public EffectSprite effectB;
    public boolean casting;
    public OverlaySprite bubbleOverlay;
    private static byte[] partTable;
    private static byte[] layerTable;
    private static byte[] indexTable;
    public boolean active = false;
    private static Hashtable cache;
    private int actionFrame;
    /**
     * Source x of each pose frame in the sprite sheet, indexed by pose, then level, then
     * actionFrame; frameWidths uses the same indexing and frameHeights is per pose only.
     */
    private static short[][][] frameSrcX;
    private static byte[][] regionOffsetX;
    private static byte[][] regionOffsetY;
    private static byte[][][] highlightOffsetY;
    private static byte[][][] highlightOffsetX;
    /**
     * Horizontal shift per pose and level, applied alike to the body sprite and the top bar so
     * they stay aligned.
     */
    private static byte[][] poseOffsetX;
    private static byte[][][] frameWidths;
    private static byte[] frameHeights;
    public byte buttonState;
    public byte difficulty;
    public byte isMounted;
    /**
     * Read by index: slot 2 is refreshed from attackB on every paint and slot 5 decides whether
     * part 5 is drawn, so it needs at least six entries before paint runs.
     */
    private short[] cachedStats;
    /**
     * Indexed by headerIndex (0 or 1) and then level; each entry is the list of part ids in the
     * order they are painted, so later ids land on top.
     */
    private static byte[][][] drawOrderTable;
    private int pathIndex;
    private int anchorY;
    public EffectSprite focusSprite;
    private int barWidth;
    /**
     * facing, lastState and accessoryCycleIndex are separate step counters for the part 2, overlay
     * and accessory clips, each wrapped by its own clip's count.
     */
    private byte facing;
    private byte lastState;
    private byte accessoryCycleIndex;

    /**
     * Returns the depth passed to the weapon clip: level 0 adds nothing, level 1 adds 7 and every
     * other level adds 14, on top of anchorY plus 21 per pathIndex. Example: anchorY 100,
     * pathIndex 2, level 1 gives 100 + 7 + 42 = 149.
     */
    private int getDepth() {
        if (this.level == 0) {
            return this.anchorY + this.pathIndex * 21;
        }
        if (this.level == 1) {
            return this.anchorY + 7 + this.pathIndex * 21;
        }
        return this.anchorY + 14 + this.pathIndex * 21;
    }

    @Override
    public void paint(Graphics g) {
        // This copy runs outside the try block, so a null cachedStats throws out of paint instead
        // of being caught below.
        this.cachedStats[2] = this.attackB;

        // Skip drawing when the sprite lies outside the visible area
        boolean isOffScreen = (super.idX < GameWorld.cameraX) || (super.idX > GameWorld.cameraX + GameState.viewWidth) ||
                (super.idY < GameWorld.cameraY) || (super.idY > GameWorld.cameraY + GameState.viewHeight + 30);

        // The box reaches 30 pixels past the bottom of the view, so an anchor slightly below the
        // visible area is still drawn. Returning here also skips super.paint and every pass after
        // the try block.
        if (isOffScreen) {
            return;
        }

        boolean shouldDraw = false;
        // The flag is true when a weapon id is set or difficulty is not -1; both particle passes
        // receive it.
        if (this.cursorX > -1 || this.difficulty != -1) {
            shouldDraw = true;
        }

        try {
            // While paused, only the steps after the try block run, and of those the focus sprite
            // is also skipped.
            if (!super.paused) {
                int currentPoseIndex = getPose();

                if (SpriteCache.blocks == null) {
                    // Forcing -1 keeps every pose-indexed table and the blocks vector from being
                    // read when the sprite blocks are not loaded.
                    currentPoseIndex = -1;
                }

                if (this.bodySprite != null) {
                    this.bodySprite.posX = super.idX;
                    this.bodySprite.posY = super.idY;
                    if (!isIdle() && currentPoseIndex != -1) {
                        this.bodySprite.posX += poseOffsetX[currentPoseIndex][super.level];
                        // Subtracting -6 moves the body down 6 when mounted; unmounted it moves up
                        // 3. The top bar uses the same rule below.
                        this.bodySprite.posY -= (this.isMounted == 0) ? 3 : -6;
                    }
                    this.bodySprite.draw(g);
                }

                if (this.kind == 3) {
                    g.drawImage(GameAssets.imgIconA, super.idX - 10, super.idY - 27 + this.heroSkill, 0);
                    // The second icon blinks off on two frames of every 20
                    if ((GameState.frameCounter % 20 != 17) && (GameState.frameCounter % 20 != 13)) {
                        g.drawImage(GameAssets.imgIconB, super.idX - 4, super.idY - 19 + this.heroSkill, 0);
                    }
                    // This return leaves paint before super.paint and the later passes, so a kind
                    // 3 sprite shows only the two icons and the body sprite.
                    return;
                }

                // The front particle pass runs 6 pixels higher when mounted and follows the
                // animation frame offset; the matching back pass closes paint.
                drawParticles(g, super.idX, (super.idY - (this.isMounted == 0 ? 0 : 6)) + getAnimFrame(), shouldDraw);
                drawParts(g, 0);

                int calculatedAnchorX = 0;
                int calculatedAnchorY = 0;
                // Only a moving sprite with a loaded pose resets x and, when mounted, gets a bob.
                // actionFrame must be 0 to 3 to index the four-entry arrays. Example: actionFrame
                // 2 gives calculatedAnchorX -5 and calculatedAnchorY -3.
                if (!isIdle() && currentPoseIndex != -1) {
                    this.x = 0;
                    if (this.isMounted == 1) {
                        // Vertical bobbing per action frame while mounted
                        int[] mountY = {-1, -1, -5, -1};
                        calculatedAnchorX = mountY[this.actionFrame];
                        int[] mountX = {-1, -2, -3, -2};
                        calculatedAnchorY = mountX[this.actionFrame];
                    }
                }

                // Level 1 always uses row 1. Other levels use row 0 below lvlFrate 4 and row 1
                // from 4 up. Example: level 0 at lvlFrate 2 gives row 0.
                int headerIndex = (this.level != 1 && super.lvlFrate < 4) ? 0 : 1;

                byte[] partOrder = drawOrderTable[headerIndex][this.level];

                if (!isIdle()) {
                    if (hasActiveParticle()) {
                        for (int i = 0; i < partOrder.length; i++) {
                            int currentHP = getAttribute(partOrder[i]);
                            boolean shouldRenderPart = false;

                            // A part is drawn when its attribute is set, when it is part 4 with an
                            // accessory, or when it is part 5 with cachedStats[5] set. A set
                            // actionKey lets every part through.
                            if (currentHP > -1) {
                                shouldRenderPart = true;
                            } else if (partOrder[i] == 4 && this.accessoryId != -1) {
                                shouldRenderPart = true;
                            } else if (partOrder[i] == 5 && this.cachedStats[partOrder[i]] > -1) {
                                shouldRenderPart = true;
                            } else if (this.actionKey != -1) {
                                shouldRenderPart = true;
                            }

                            if (!shouldRenderPart) {
                                continue;
                            }

                            // Part 5 is handed wholly to drawFrame with the mounted bob offset and
                            // skips the rest of the loop body.
                            if (partOrder[i] == 5) {
                                drawFrame(g, calculatedAnchorY);
                                continue;
                            }

                            // Queued effects are drawn under part 0 even when a weapon id is set.
                            if (partOrder[i] == 0 && super.queuedEffects != null) {
                                for (int jj = 0; jj < super.queuedEffects.size(); jj++) {
                                    ((SpriteEffect) super.queuedEffects.elementAt(jj)).drawAt(g, super.idX, super.idY);
                                }
                            }

                            if (partOrder[i] == 0 && this.cursorX != -1) {
                                // With a weapon id set, part 0 ends after its queued effects, so
                                // the overlay clip is never drawn for it.
                                continue;
                            }

                            if (partOrder[i] == 2 && this.animTop != -1) {
                                int custBaseY = calculatedAnchorX;
                                Graphics g2 = g;
                                CharacterSprite cs = this;
                                SpriteAnimation dClip = getOrCreate(this.animTop);
                                // Every 6th frame the step advances modulo frames.size() / 18,
                                // floored at 1 so an empty clip cannot divide by zero. Example: 54
                                // frames give 3 steps, cycling 0, 1, 2.
                                if (dClip != null && GameState.frameCounter % 6 == 0) {
                                    int clipCount = dClip.frames.size() / 18;
                                    if (clipCount == 0) clipCount = 1;
                                    cs.facing = (byte) ((cs.facing + 1) % clipCount);
                                }
                                if (dClip != null) {
                                    // Back and front layers get identical arguments. With a weapon
                                    // id set, the part's point offsets drop out and only the cell
                                    // value shifts the clip; level 3 passes mode 2, all others 0.
                                    dClip.drawBack(g2,
                                            cs.idX + (cs.cursorX != -1 ? 0 : cs.getPointY(2, cs.level)) + cs.getCellValue(),
                                            (cs.idY + (cs.cursorX != -1 ? 0 : cs.getPointX(2, cs.level, cs.isMounted)) + cs.getAnimFrame()) + custBaseY,
                                            cs.getReachA(), cs.level == 3 ? 2 : 0);
                                    dClip.drawFront(g2,
                                            cs.idX + (cs.cursorX != -1 ? 0 : cs.getPointY(2, cs.level)) + cs.getCellValue(),
                                            (cs.idY + (cs.cursorX != -1 ? 0 : cs.getPointX(2, cs.level, cs.isMounted)) + cs.getAnimFrame()) + custBaseY,
                                            cs.getReachA(), cs.level == 3 ? 2 : 0);
                                }
                                continue;
                            }

                            // Same draw as the part 2 clip, but it uses the overlay id, the
                            // lastState counter, getReachY and the other bob offset.
                            if (partOrder[i] == 0 && this.overlayId != -1) {
                                int addCustBaseY = calculatedAnchorY;
                                Graphics g3 = g;
                                CharacterSprite csB = this;
                                SpriteAnimation dClipB = getOrCreate(this.overlayId);
                                if (dClipB != null && GameState.frameCounter % 6 == 0) {
                                    int cB2 = dClipB.frames.size() / 18;
                                    if (cB2 == 0) cB2 = 1;
                                    csB.lastState = (byte) ((csB.lastState + 1) % cB2);
                                }
                                if (dClipB != null) {
                                    dClipB.drawBack(g3,
                                            csB.idX + (csB.cursorX != -1 ? 0 : csB.getPointY(0, csB.level)) + csB.getCellValue(),
                                            csB.idY + (csB.cursorX != -1 ? 0 : csB.getPointX(0, csB.level, csB.isMounted)) + csB.getAnimFrame() + addCustBaseY,
                                            csB.getReachY(), csB.level == 3 ? 2 : 0);
                                    dClipB.drawFront(g3,
                                            csB.idX + (csB.cursorX != -1 ? 0 : csB.getPointY(0, csB.level)) + csB.getCellValue(),
                                            csB.idY + (csB.cursorX != -1 ? 0 : csB.getPointX(0, csB.level, csB.isMounted)) + csB.getAnimFrame() + addCustBaseY,
                                            csB.getReachY(), csB.level == 3 ? 2 : 0);
                                }
                                continue;
                            }

                            if (partOrder[i] == 4 && this.accessoryId != -1) {
                                int redirectBaseY = calculatedAnchorY;
                                Graphics g4 = g;
                                CharacterSprite ds = this;
                                SpriteAnimation effClip = getOrCreate(this.accessoryId);
                                // The accessory clip steps every 10th frame instead of every 6th,
                                // so it cycles slower than the other two clips.
                                if (effClip != null && GameState.frameCounter % 10 == 0) {
                                    int effCount = effClip.frames.size() / 18;
                                    if (effCount == 0) effCount = 1;
                                    ds.accessoryCycleIndex = (byte) ((ds.accessoryCycleIndex + 1) % effCount);
                                }
                                if (effClip != null) {
                                    effClip.drawBack(g4,
                                            ds.idX + (ds.cursorX != -1 ? 0 : ds.getPointY(4, ds.level)) + ds.getCellValue(),
                                            ds.idY + (ds.cursorX != -1 ? 0 : ds.getPointX(4, ds.level, ds.isMounted)) + ds.getAnimFrame() + redirectBaseY,
                                            ds.getReachZ(), ds.level == 3 ? 2 : 0);
                                    effClip.drawFront(g4,
                                            ds.idX + (ds.cursorX != -1 ? 0 : ds.getPointY(4, ds.level)) + ds.getCellValue(),
                                            ds.idY + (ds.cursorX != -1 ? 0 : ds.getPointX(4, ds.level, ds.isMounted)) + ds.getAnimFrame() + redirectBaseY,
                                            ds.getReachZ(), ds.level == 3 ? 2 : 0);
                                }
                                continue;
                            }

                            if (partOrder[i] == 1) {
                                // cursorX doubles as the weapon clip id for part 1.
                                short weaponId = this.cursorX;
                                SpriteAnimation swordClip = getOrCreate(weaponId);
                                if (swordClip != null) {
                                    // At levels 0, 2 and 3 the part, or its effects when
                                    // effectMode is set, is painted before the weapon clip so the
                                    // weapon covers it; at level 1 the order is reversed below.
                                    if (this.level == 2 || this.level == 3 || this.level == 0) {
                                        if (this.effectMode == -1) {
                                            int depthMode = getAttribute(partOrder[i]);
                                            GameAssets.getCachedPanel(partOrder[i], depthMode).drawPart(g,
                                                    super.idX + getPointY(partOrder[i], this.level),
                                                    (super.idY + calculatedAnchorX) + getPointX(partOrder[i], this.level, this.isMounted),
                                                    this.level, super.lvlFrate
                                            );
                                        } else {
                                            drawEffects(g, calculatedAnchorY);
                                        }
                                    }
                                    // The weapon clip sits at the bare anchor, with getDepth as
                                    // its depth, unlike the other clips, which add point offsets.
                                    swordClip.drawBack(g, super.idX, super.idY, getDepth(), this.level == 3 ? 2 : 0);
                                    swordClip.drawFront(g, super.idX, super.idY, getDepth(), this.level == 3 ? 2 : 0);
                                    if (this.level == 1) {
                                        if (this.effectMode == -1) {
                                            int depthMode = getAttribute(partOrder[i]);
                                            GameAssets.getCachedPanel(partOrder[i], depthMode).drawPart(g,
                                                    super.idX + getPointY(partOrder[i], this.level),
                                                    (super.idY + calculatedAnchorX) + getPointX(partOrder[i], this.level, this.isMounted),
                                                    this.level, super.lvlFrate
                                            );
                                        } else {
                                            drawEffects(g, calculatedAnchorY);
                                        }
                                    }
                                }

                                // Without a loaded pose the part is drawn plainly, and only when
                                // no weapon id is set; the pose frame, highlight and top bar are
                                // skipped.
                                if (currentPoseIndex <= -1) {
                                    if (this.cursorX == -1) {
                                        if (this.effectMode == -1) {
                                            int depthMode = getAttribute(partOrder[i]);
                                            GameAssets.getCachedPanel(partOrder[i], depthMode).drawPart(g,
                                                    super.idX + getPointY(partOrder[i], this.level),
                                                    (super.idY + calculatedAnchorX) + getPointX(partOrder[i], this.level, this.isMounted),
                                                    this.level, super.lvlFrate
                                            );
                                        } else {
                                            drawEffects(g, calculatedAnchorY);
                                        }
                                    }
                                    continue;
                                }

                                // Unmounted levels 0 and 1 draw the part before the top bar and
                                // pose frame, putting it behind them. Higher levels and mounted
                                // sprites draw it after, on top.
                                if (this.level < 2 && this.isMounted == 0) {
                                    if (this.effectMode == -1) {
                                        int depthMode = getAttribute(partOrder[i]);
                                        GameAssets.getCachedPanel(partOrder[i], depthMode).drawPart(g,
                                                super.idX + getPointY(partOrder[i], this.level),
                                                (super.idY + calculatedAnchorX) + getPointX(partOrder[i], this.level, this.isMounted),
                                                this.level, super.lvlFrate
                                        );
                                    } else {
                                        drawEffects(g, calculatedAnchorY);
                                    }
                                }

                                g.drawImage(GameAssets.imgTopBar, super.idX + poseOffsetX[currentPoseIndex][super.level], (super.idY - (this.isMounted == 0 ? 3 : -6)), 3);

                                if (super.queuedEffects != null) {
                                    for (int jj = 0; jj < super.queuedEffects.size(); jj++) {
                                        ((SpriteEffect) super.queuedEffects.elementAt(jj)).drawAt(g, super.idX, super.idY);
                                    }
                                }

                                // The sheet image is chosen by buttonState; source x, width and
                                // height come from the pose tables. Anchor 33 is HCENTER | BOTTOM,
                                // so the frame's bottom centre sits at the offset point.
                                if (SpriteCache.blocks.size() > 0) {
                                    g.drawRegion((Image) SpriteCache.blocks.elementAt(this.buttonState),
                                            frameSrcX[currentPoseIndex][super.level][this.actionFrame], 0,
                                            frameWidths[currentPoseIndex][super.level][this.actionFrame], frameHeights[currentPoseIndex],
                                            0, super.idX + regionOffsetX[currentPoseIndex][super.level], super.idY + regionOffsetY[currentPoseIndex][super.level] + this.heroSkill,
                                            33);
                                }

                                if (super.level > 1 && this.isMounted == 0) {
                                    // Levels 2 and 3 pick highlight images 0 and 1. Level 2 shifts
                                    // 2 pixels right and level 3 shifts 1 left, before the
                                    // per-frame offsets.
                                    g.drawImage(GameAssets.imgHighlights[super.level - 2],
                                            (super.idX - (super.level == 2 ? -2 : 1)) + highlightOffsetX[currentPoseIndex][super.level][this.actionFrame],
                                            (super.idY - 10) + highlightOffsetY[currentPoseIndex][super.level][this.actionFrame] + this.heroSkill,
                                            3);
                                }

                                if ((super.level > 1 && this.isMounted == 0) || this.isMounted == 1) {
                                    if (this.effectMode == -1) {
                                        int depthMode = getAttribute(partOrder[i]);
                                        GameAssets.getCachedPanel(partOrder[i], depthMode).drawPart(g,
                                                super.idX + getPointY(partOrder[i], this.level),
                                                (super.idY + calculatedAnchorX) + getPointX(partOrder[i], this.level, this.isMounted),
                                                this.level, super.lvlFrate
                                        );
                                    } else {
                                        drawEffects(g, calculatedAnchorY);
                                    }
                                }
                                continue;
                            }

                            // Part 3 is only drawn while the sprite is marked visible
                            boolean drawPart = true;
                            // Part 3 follows isVisible; all other parts that reach here are always
                            // drawn.
                            if (partOrder[i] == 3) {
                                drawPart = this.isVisible;
                            }
                            if (drawPart) {
                                int finalDepthMode = getAttribute(partOrder[i]);
                                GameAssets.getCachedPanel(partOrder[i], finalDepthMode).drawPart(g,
                                        super.idX + getPointY(partOrder[i], this.level),
                                        (super.idY + calculatedAnchorX) + getPointX(partOrder[i], this.level, this.isMounted),
                                        this.level, super.lvlFrate
                                );
                            }
                        }
                    }
                }

                // This runs only when idle, and then x was not reset above, so its current value
                // shifts the overlay.
                if (isIdle() && this.bubbleOverlay != null) {
                    this.bubbleOverlay.drawOverlay(g, super.idX, (super.idY + x) + this.heroSkill);
                    g.drawImage(GameAssets.imgTopBar, super.idX, super.idY - 2, 3);
                }

                // effectB is positioned at the anchor every frame but drawn only while casting is
                // true.
                if (this.casting && this.effectB != null) {
                    this.effectB.posX = super.idX;
                    this.effectB.posY = super.idY;
                    this.effectB.draw(g);
                }

                // A 32 by 4 black strip is filled from the left with barWidth pixels of colour and
                // then outlined; a barWidth above 32 draws past the outline.
                if (this.active) {
                    g.setColor(0);
                    g.fillRect(super.idX - 16, super.idY - 46, 32, 4);
                    g.setColor(0x11C7B4);
                    g.fillRect(super.idX - 16, super.idY - 46, this.barWidth, 4);
                    g.setColor(0x33510D);
                    g.drawRect(super.idX - 16, super.idY - 46, 32, 4);
                }

                paintEffects(g);
            }
        } catch (Exception e) {
            // Any exception in the main drawing is printed and swallowed, so super.paint and the
            // passes after it still run this frame.
            e.printStackTrace();
        }

        // Everything from here is painted over the base sprite drawn by super.paint.
        super.paint(g);
        if (this.focusSprite != null && !super.paused) {
            this.focusSprite.draw(g);
        }
        if (hasActiveGroup()) {
            int eqId = (int) super.itemId;
            Image itemIcon = GameWorld.getItemIcon(eqId);
            // The icon is skipped when getItemIcon hands back the same image as imgButtonBack.
            // Otherwise it is raised by eventQueue plus 5 and bottom-centre anchored.
            if (!itemIcon.equals(GameAssets.imgButtonBack)) {
                g.drawImage(itemIcon, super.idX, (super.idY - super.eventQueue) - 5, 33);
            }
        }
        // Pending effects come after super.paint, so they cover it; queued effects were drawn
        // under part 0 and the pose frame.
        if (super.pendingEffects != null) {
            for (int i = 0; i < super.pendingEffects.size(); i++) {
                ((SpriteEffect) super.pendingEffects.elementAt(i)).drawAt(g, super.idX, super.idY);
            }
        }
        // Back pass mirroring the front pass: same position and flag, with parts layer 1 last so
        // it ends on top.
        drawParticlesBack(g, super.idX, (super.idY - (this.isMounted == 0 ? 0 : 6)) + getAnimFrame(), shouldDraw);
        drawParts(g, 1);
    }
}
