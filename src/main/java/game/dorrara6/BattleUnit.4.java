/*
 * Draws one battle unit on the map each frame. render first culls against the view rectangle taken
 * from MapScreen, then paints in layers: the follow effect, particles and layer-0 effects, the
 * body parts in an order looked up per direction, the suppressed-state animation, a bar, and
 * finally the inherited sprite, icon and overlays. Static tables indexed by layer, level and
 * cacheType give the per-pose pixel offsets. The counters headScale, mood and loseFlag advance on
 * Game.tick, so item animations keep their frame between calls.
 */
package game.dorrara6;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static arrays are shared by every unit and read only through render; instance fields hold one
 * unit's slots, pose and animation counters.
 */
public class BattleUnit extends Sprite {
    public static short modeCode;
    public static Image page;
    private byte actionIndex;
    /**
     * When false, part 3 is skipped in the part loop; no other part reads it.
     */
    public boolean hasShield = true;
    private byte mode;
    /**
     * Copied into cachedSlots[2] at the start of every render, so a change shows on the next
     * frame.
     */
    public short armorId = -1;
    /**
     * -1 means unset; any other value sets the particle flag, hides part 0 and zeroes the hitbox
     * and pose offsets of items drawn for parts 0, 2 and 4.
     */
    public short cursorIndex = -1;
    private short frameSet = -1;
    /**
     * Item id drawn for part 2; -1 sends part 2 to the plain session draw instead.
     */
    private short frameCounter2 = -1;
    /**
     * -1 makes part 1 use GameAssets.getCachedSession; any other value makes it call drawOverlay
     * instead.
     */
    private short pageIndex = -1;
    /**
     * Item id drawn for part 0 when not -1.
     */
    private short pageCount = -1;
    /**
     * Item id drawn for part 4; when not -1 it also keeps part 4 from being skipped even if it has
     * no stat.
     */
    public short selectedSlot = -1;
    private byte[] animationData;
    /**
     * While -1, parts with no stat are skipped; any other value forces every part in the sequence
     * to be visited.
     */
    private short animState = -1;
    public long lastAttackTime;
    public SpriteAnimation effect2;
    public SpriteAnimation effectB;
    public boolean hasEffectB;      // whether effectB is rendered
    /**
     * Painted only while isSuppressed() is true, in place of the part loop.
     */
    public SpriteAnimation4 activeAnim;
    private static byte[] bodyFrameTable;
    private static byte[] armFrameTable;
    private static byte[] attackFrames;
    public boolean isActive;
    private static Hashtable cacheMap;
    /**
     * Must be 0 to 3 when actionState is 1, since it indexes the four-entry offset arrays in
     * render; it is also the last index of the region tables.
     */
    private int cacheType;
    /**
     * Source x of the region cut from the SpriteCache image, by [layer][level][cacheType].
     */
    private static short[][][] frameData;
    /**
     * Destination x and y offsets for that region come from this table and the next one, by
     * [layer][level].
     */
    private static byte[][] frameOffsetX;
    private static byte[][] frameOffsetY;
    /**
     * Y offset of the level tile image, by [layer][level][cacheType]; particleValue below gives
     * its x offset.
     */
    private static byte[][][] actionIndexes;
    private static byte[][][] particleValue;
    /**
     * X offset by [layer][level] shared by effect2 and the logo image, so both stay aligned.
     */
    private static byte[][] attackFrames_B;
    /**
     * Region width by [layer][level][cacheType]; regionHeight gives the height by layer alone.
     */
    private static byte[][][] frameWidths;
    private static byte[] regionHeight;
    /**
     * Index into SpriteCache.frames choosing which image the region is cut from.
     */
    public byte alpha;
    /**
     * Any value other than -1 turns on the particle flag, the same as a set cursorIndex.
     */
    public byte facing;
    /**
     * 0 or 1; 1 lowers effect2 and the logo by 6 instead of raising them by 3, and enables the
     * cacheType offsets.
     */
    public byte actionState;
    /**
     * Indexed by part id; slot 2 mirrors armorId and slot 5 decides whether the body part is
     * visited.
     */
    private short[] cachedSlots;
    private static byte[][][] actionFrameSequences;
    private int cachedAttr2;
    private int cachedAttr1;
    public SpriteAnimation effect;
    /**
     * Width in pixels of the filled part of the 32-pixel bar; values above 32 draw past the frame.
     */
    private int barWidth;
    /**
     * headScale, mood and loseFlag are frame counters for the items of parts 2, 0 and 4, wrapped
     * to each item's frame count.
     */
    private byte headScale;
    private byte mood;
    private byte loseFlag;

    /**
     * Level 0 gives cachedAttr1 + cachedAttr2*21, level 1 adds 7 and any higher level adds 14; for
     * example cachedAttr1 2, cachedAttr2 1 at level 1 gives 2+7+21 = 30. The result goes to part
     * 1's item where other parts pass getHeadX, getShoulderY or getWeaponX.
     */
    private int getBodyOffsetY() {
        return level == 0 ? this.cachedAttr1 + this.cachedAttr2 * 21 : (level == 1 ? this.cachedAttr1 + 7 + this.cachedAttr2 * 21 : this.cachedAttr1 + 14 + this.cachedAttr2 * 21);
    }

    // Draws the unit: its parts in the order given for the current direction, then effects, bar and icon.
    public void render(Graphics g) {
        // Refreshed before any part reads cachedSlots this frame.
        cachedSlots[2] = armorId;
        // View origin in map pixels; the unit's idX and idY are compared against it for culling.
        int dvx = MapScreen.baseX2;
        int dvy = MapScreen.frameCount2;
        boolean visible = true;
        // The bottom edge allows 30 extra pixels, so with dvy 100 and viewHeight 200 a unit at idY
        // 330 is still drawn but one at 331 is not.
        if (idX < dvx) visible = false;
        else if (idX > dvx + Game.viewWidth) visible = false;
        else if (idY < dvy) visible = false;
        else if (idY > dvy + Game.viewHeight + 30) visible = false;
        // An off-view unit returns here, so not even super.render or its icon is drawn.
        if (!visible) return;
        // Passed to both particle calls as a boolean; set when cursorIndex or facing is in use.
        int cloakFlag = 0;
        if (cursorIndex > -1 || facing != -1) {
            cloakFlag = 1;
        }

        try {
            // While paused the whole layered block is skipped, yet super.render, the icon, effects
            // list and particle overlay below still run.
            if (!paused) {
                int rt = getLayer();
                // A null frame cache forces layer -1, which turns off every table lookup indexed
                // by rt below.
                if (SpriteCache.frames == null) rt = -1;

                // effect2 follows the unit each frame; the layer offset applies only when not
                // suppressed and a layer exists.
                if (effect2 != null) {
                    effect2.posX = idX;
                    effect2.posY = idY;
                    if (!isSuppressed() && rt != -1) {
                        effect2.posX += attackFrames_B[rt][level];
                        // actionState 0 raises it 3 pixels; actionState 1 lowers it 6.
                        effect2.posY -= actionState == 0 ? 3 : -6;
                    }
                    effect2.paint(g);
                }

                // Mode 3 replaces the whole drawing with a frame and a cursor, then returns,
                // skipping super.render and every later layer too.
                if (renderMode == 3) {
                    g.drawImage(GameAssets.frameImage, idX - 10, idY - 27 + shakeDelay, 0);
                    // Hides the cursor on ticks 13 and 17 of each 20-tick cycle, giving a brief
                    // blink.
                    if (Game.tick % 20 != 17 && Game.tick % 20 != 13) {
                        g.drawImage(GameAssets.cursorImage, idX - 4, idY - 19 + shakeDelay, 0);
                    }
                    return;
                }

                // Raised 6 pixels when actionState is not 0, matching the later overlay call.
                drawParticles(g,
                        idX,
                        idY - (actionState == 0 ? 0 : 6) + getPoseOffset(),
                        cloakFlag != 0);

                // Effects of layer 0 are drawn before the unit's parts
                drawEffects(g, 0);

                // rotySkill shifts part 2 and the plain session parts; mpdata shifts parts 0 and
                // 4, the body and overlays. Both stay 0 unless actionState is 1.
                int rotySkill = 0;
                int mpdata = 0;
                if (!isSuppressed() && rt != -1) {
                    // bounceOffset is reset only on this path, where the unit is not suppressed.
                    bounceOffset = 0;
                    if (actionState == 1) {
                        byte[] rotySkill2 = new byte[4];
                        rotySkill2[0] = -1;
                        rotySkill2[1] = -1;
                        rotySkill2[2] = -5;
                        rotySkill2[3] = -1;
                        // For example cacheType 2 gives rotySkill -5 and mpdata -3, lifting those
                        // parts 5 and 3 pixels.
                        rotySkill = rotySkill2[cacheType];
                        byte[] mpdata2 = new byte[4];
                        mpdata2[0] = -1;
                        mpdata2[1] = -2;
                        mpdata2[2] = -3;
                        mpdata2[3] = -2;
                        mpdata = mpdata2[cacheType];
                    }
                }
                short drawLevel = level;
                // Row 0 is used when level is not 1 and flags is below 4; level 2 with flags 5, or
                // any level 1, uses row 1.
                int sk = drawLevel != 1 && flags < 4 ? 1 : 0;
                // part order for the current direction
                byte[] mpdata4 = actionFrameSequences[sk != 0 ? 0 : 1][drawLevel];

                // The part loop runs only when not suppressed and isParticleActive() is true.
                if (!isSuppressed() && isParticleActive()) {
                    for (int partIndex = 0; partIndex < mpdata4.length; partIndex++) {
                        // A part is skipped only if it has no stat and animState is -1, unless it
                        // is part 4 with a selected slot or part 5 with cachedSlots[5] set.
                        if (statFor(mpdata4[partIndex]) <= -1
                                && (mpdata4[partIndex] != 4 || selectedSlot == -1)
                                && (mpdata4[partIndex] != 5 || cachedSlots[mpdata4[partIndex]] <= -1)
                                && this.animState == -1) {
                            continue;
                        }
                        // Part 5 is the body, drawn by drawBody with the mpdata lift.
                        if (mpdata4[partIndex] == 5) {
                            drawBody(g, mpdata);
                        } else {
                            // Status effects are drawn just before part 0, even when part 0 itself
                            // is then hidden by cursorIndex.
                            if (mpdata4[partIndex] == 0 && statusEffects != null) {
                                for (int i = 0; i < statusEffects.size(); i++) {
                                    ((FrameSprite2) statusEffects.elementAt(i)).drawAt(g, idX, idY);
                                }
                            }
                            // With cursorIndex set, part 0 draws nothing further; all other parts
                            // continue.
                            if (mpdata4[partIndex] != 0 || cursorIndex == -1) {
                                if (mpdata4[partIndex] == 2 && frameCounter2 != -1) {
                                    int offsetY = rotySkill;
                                    Graphics target = g;
                                    BattleUnit unit = this;
                                    AnimatedSprite7 item;
                                    // A null item means nothing is drawn for this part this frame.
                                    if ((item = getCachedItem(frameCounter2)) != null) {
                                        // Every 6 ticks headScale steps on, wrapped to
                                        // frames.size()/18; cnt is kept at least 1 so fewer than
                                        // 18 frames cannot divide by zero. With 40 frames cnt is
                                        // 2, so it alternates 0 and 1.
                                        if (Game.tick % 6 == 0) {
                                            int cnt = item.frames.size() / 18;
                                            if (cnt == 0) {
                                                cnt = 1;
                                            }

                                            unit.headScale = (byte) ((unit.headScale + 1) % cnt);
                                        }
                                    }

                                    if (item != null) {
                                        // The secondary frame is drawn first so the main frame
                                        // lies on top at the same position; level 3 passes 2 as
                                        // the last argument, others 0.
                                        item.drawSecondaryFrameAt(target,
                                            unit.idX
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.getHitboxValue(2, unit.level))
                                                + unit.getTileIndex(),
                                            unit.idY
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.computeOffsetX(2, unit.level, unit.actionState))
                                                + unit.getPoseOffset()
                                                + offsetY,
                                            unit.getHeadX(),
                                            unit.level == 3 ? 2 : 0);
                                        item.drawFrameAt(target,
                                            unit.idX
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.getHitboxValue(2, unit.level))
                                                + unit.getTileIndex(),
                                            unit.idY
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.computeOffsetX(2, unit.level, unit.actionState))
                                                + unit.getPoseOffset()
                                                + offsetY,
                                            unit.getHeadX(),
                                            unit.level == 3 ? 2 : 0);
                                    }
                                } else if (mpdata4[partIndex] == 0 && pageCount != -1) {
                                    // Part 0 with an item in pageCount follows the same steps as
                                    // part 2, but uses the mpdata lift, hitbox row 0 and
                                    // getShoulderY.
                                    int offsetY = mpdata;
                                    Graphics target = g;
                                    BattleUnit unit = this;
                                    AnimatedSprite7 item;
                                    if ((item = getCachedItem(pageCount)) != null) {
                                        if (Game.tick % 6 == 0) {
                                            int cnt = item.frames.size() / 18;
                                            if (cnt == 0) {
                                                cnt = 1;
                                            }

                                            unit.mood = (byte) ((unit.mood + 1) % cnt);
                                        }
                                    }

                                    if (item != null) {
                                        item.drawSecondaryFrameAt(target,
                                            unit.idX
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.getHitboxValue(0, unit.level))
                                                + unit.getTileIndex(),
                                            unit.idY
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.computeOffsetX(0, unit.level, unit.actionState))
                                                + unit.getPoseOffset()
                                                + offsetY,
                                            unit.getShoulderY(),
                                            unit.level == 3 ? 2 : 0);
                                        item.drawFrameAt(target,
                                            unit.idX
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.getHitboxValue(0, unit.level))
                                                + unit.getTileIndex(),
                                            unit.idY
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.computeOffsetX(0, unit.level, unit.actionState))
                                                + unit.getPoseOffset()
                                                + offsetY,
                                            unit.getShoulderY(),
                                            unit.level == 3 ? 2 : 0);
                                    }
                                } else if (mpdata4[partIndex] == 4 && selectedSlot != -1) {
                                    // Part 4 uses selectedSlot and getWeaponX, and its counter
                                    // steps every 10 ticks rather than 6.
                                    int offsetY = mpdata;
                                    Graphics target = g;
                                    BattleUnit unit = this;
                                    AnimatedSprite7 item;
                                    if ((item = getCachedItem(selectedSlot)) != null) {
                                        if (Game.tick % 10 == 0) {
                                            int cnt = item.frames.size() / 18;
                                            if (cnt == 0) {
                                                cnt = 1;
                                            }

                                            unit.loseFlag = (byte) ((unit.loseFlag + 1) % cnt);
                                        }
                                    }

                                    if (item != null) {
                                        item.drawSecondaryFrameAt(target,
                                            unit.idX
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.getHitboxValue(4, unit.level))
                                                + unit.getTileIndex(),
                                            unit.idY
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.computeOffsetX(4, unit.level, unit.actionState))
                                                + unit.getPoseOffset()
                                                + offsetY,
                                            unit.getWeaponX(),
                                            unit.level == 3 ? 2 : 0);
                                        item.drawFrameAt(target,
                                            unit.idX
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.getHitboxValue(4, unit.level))
                                                + unit.getTileIndex(),
                                            unit.idY
                                                + (unit.cursorIndex != -1
                                                    ? 0
                                                    : unit.computeOffsetX(4, unit.level, unit.actionState))
                                                + unit.getPoseOffset()
                                                + offsetY,
                                            unit.getWeaponX(),
                                            unit.level == 3 ? 2 : 0);
                                    }
                                } else if (mpdata4[partIndex] == 1) {
                                    // Part 1 with an item draws its base image before the item at
                                    // levels 0, 2 and 3, and after the item at level 1.
                                    AnimatedSprite7 item;
                                    if ((item = getCachedItem(cursorIndex)) != null) {
                                        if (level == 2 || level == 3 || level == 0) {
                                            if (pageIndex == -1) {
                                                GameAssets.getCachedSession(mpdata4[partIndex],
                                                    statFor(mpdata4[partIndex])).draw(g,
                                                    idX + getHitboxValue(mpdata4[partIndex], level),
                                                    rotySkill
                                                        + idY
                                                        + computeOffsetX(mpdata4[partIndex],
                                                        level, actionState),
                                                    level,
                                                    flags);
                                            } else {
                                                drawOverlay(g, mpdata);
                                            }
                                        }

                                        // Unlike the other items, part 1's item sits at the bare
                                        // unit position, with no hitbox, pose or lift offset.
                                        item.drawSecondaryFrameAt(g,
                                            idX,
                                            idY,
                                            getBodyOffsetY(),
                                            level == 3 ? 2 : 0);
                                        item.drawFrameAt(g,
                                            idX,
                                            idY,
                                            getBodyOffsetY(),
                                            level == 3 ? 2 : 0);
                                        if (level == 1) {
                                            if (pageIndex == -1) {
                                                GameAssets.getCachedSession(mpdata4[partIndex],
                                                    statFor(mpdata4[partIndex])).draw(g,
                                                    idX + getHitboxValue(mpdata4[partIndex], level),
                                                    rotySkill
                                                        + idY
                                                        + computeOffsetX(mpdata4[partIndex],
                                                        level, actionState),
                                                    level,
                                                    flags);
                                            } else {
                                                drawOverlay(g, mpdata);
                                            }
                                        }
                                    }

                                    // With a layer, the base image of part 1 is drawn once: before
                                    // the stack when level is below 2 and actionState is 0,
                                    // otherwise at the end.
                                    if (rt > -1) {
                                        if (level < 2 && actionState == 0) {
                                            if (pageIndex == -1) {
                                                GameAssets.getCachedSession(mpdata4[partIndex],
                                                    statFor(mpdata4[partIndex])).draw(g,
                                                    idX + getHitboxValue(mpdata4[partIndex], level),
                                                    rotySkill
                                                        + idY
                                                        + computeOffsetX(mpdata4[partIndex],
                                                        level, actionState),
                                                    level,
                                                    flags);
                                            } else {
                                                drawOverlay(g, mpdata);
                                            }
                                        }

                                        // Anchor 3 centres the image on the point horizontally and
                                        // vertically.
                                        g.drawImage(
                                            GameAssets.logoImage,
                                            idX + attackFrames_B[rt][level],
                                            idY - (actionState == 0 ? 3 : -6),
                                            3);
                                        if (statusEffects != null) {
                                            for (int i = 0; i < statusEffects.size(); i++) {
                                                ((FrameSprite2) statusEffects.elementAt(i)).drawAt(g, idX, idY);
                                            }
                                        }

                                        // Skipped when the cache is empty, since elementAt(alpha)
                                        // would fail; the region starts at row 0 and anchor 33
                                        // puts its bottom centre on the point.
                                        if (SpriteCache.frames.size() > 0) {
                                            g.drawRegion(
                                                (Image) SpriteCache.frames
                                                    .elementAt(alpha),
                                                frameData[rt][level][cacheType],
                                                0,
                                                frameWidths[rt][level][cacheType],
                                                regionHeight[rt],
                                                0,
                                                idX + frameOffsetX[rt][level],
                                                idY
                                                    + frameOffsetY[rt][level]
                                                    + shakeDelay,
                                                33);
                                        }

                                        // Levels 2 and 3 pick tileImages 0 and 1; level 2 moves it
                                        // 2 pixels right, level 3 moves it 1 pixel left.
                                        if (level > 1 && actionState == 0) {
                                            g.drawImage(GameAssets.tileImages[level - 2],
                                                idX - (level == 2 ? -2 : 1)
                                                    + particleValue[rt][level][cacheType],
                                                idY - 10
                                                    + actionIndexes[rt][level][cacheType] + shakeDelay,
                                                3);
                                        }

                                        if (level > 1 && actionState == 0 || actionState == 1) {
                                            if (pageIndex == -1) {
                                                GameAssets.getCachedSession(mpdata4[partIndex],
                                                    statFor(mpdata4[partIndex])).draw(g,
                                                    idX + getHitboxValue(mpdata4[partIndex], level),
                                                    rotySkill
                                                        + idY
                                                        + computeOffsetX(mpdata4[partIndex],
                                                        level, actionState),
                                                    level,
                                                    flags);
                                            } else {
                                                drawOverlay(g, mpdata);
                                            }
                                        }
                                    } else if (cursorIndex == -1) {
                                        if (pageIndex == -1) {
                                            GameAssets.getCachedSession(mpdata4[partIndex],
                                                statFor(mpdata4[partIndex])).draw(g,
                                                idX + getHitboxValue(mpdata4[partIndex], level),
                                                rotySkill
                                                    + idY
                                                    + computeOffsetX(mpdata4[partIndex],
                                                    level, actionState),
                                                level,
                                                flags);
                                        } else {
                                            drawOverlay(g, mpdata);
                                        }
                                    }
                                } else {
                                    // Every other part, such as 3, is drawn from the session
                                    // cache; part 3 only while hasShield is true.
                                    boolean rMpdata2 = true;
                                    if (mpdata4[partIndex] == 3) {
                                        rMpdata2 = hasShield;
                                    }

                                    if (rMpdata2) {
                                        GameAssets.getCachedSession(mpdata4[partIndex],
                                            statFor(mpdata4[partIndex])).draw(g,
                                            idX + getHitboxValue(mpdata4[partIndex], level),
                                            rotySkill
                                                + idY
                                                + computeOffsetX(mpdata4[partIndex],
                                                level, actionState),
                                            level,
                                            flags);
                                    }
                                }
                            }
                        }
                    }
                }

                // The suppressed pose is drawn with bounce and shake, plus the logo 2 pixels above
                // the unit.
                if (isSuppressed() && activeAnim != null) {
                    activeAnim.paint(g, idX, idY + bounceOffset + shakeDelay);
                    g.drawImage(GameAssets.logoImage, idX, idY - 2, 3);
                }

                if (hasEffectB && effectB != null) {
                    effectB.posX = idX;
                    effectB.posY = idY;
                    effectB.paint(g);
                }

                // bar of width barWidth with a frame
                if (isActive) {
                    // A black 32x4 background, then the fill, then an outline; drawRect spans 33
                    // pixels, so the outline frames the filled area.
                    g.setColor(0);
                    g.fillRect(idX - 16, idY - 46, 32, 4);
                    g.setColor(0x11C7B4);
                    g.fillRect(idX - 16, idY - 46, barWidth, 4);
                    g.setColor(0x33510D);
                    g.drawRect(idX - 16, idY - 46, 32, 4);
                }

                // Runs last inside the guarded block, so a failure earlier in the block skips it.
                paintEffects(g);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the guarded block whether or not it failed or was paused.
        super.render(g);

        if (effect != null && !paused) {
            effect.paint(g);
        }
        // state icon above the unit
        Image iconImg;
        // The icon is drawn only with a quantity and when the image for state is not the button-up
        // image; its bottom centre sits eventQueue + 5 pixels above the unit.
        if (hasQuantity() && !(iconImg = MapScreen.getIconFor((int) state)).equals(GameAssets.buttonUpImage)) {
            g.drawImage(iconImg, idX, idY - eventQueue - 5, 33);
        }

        // These effects draw even while paused.
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                FrameSprite2 aE = (FrameSprite2) effects.elementAt(i);
                aE.drawAt(g, idX, idY);
            }
        }

        // Uses the same position and flag as the first particle call, so both stay aligned.
        drawParticlesOverlay(g,
                idX,
                idY - (actionState == 0 ? 0 : 6) + getPoseOffset(),
                cloakFlag != 0);

        // Effects of layer 1 are drawn over the unit
        drawEffects(g, 1);
    }
}
