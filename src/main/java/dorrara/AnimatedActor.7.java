/*
 * Draws an actor sprite from layered parts and sets those parts up from a list of items. loadItems
 * turns each item's info into slot sprite ids, an action type and flagL. drawBody reads those to
 * draw the carried item from a tile grid, or an animated sequence when animPhase is set.
 * drawEffects stacks the equipment layers and the animated strips in a fixed order. Several
 * counters advance on particular values of Game.frameCount, and the static byte tables must be
 * filled before anything is drawn. initialize picks the animation handler and sets state to 2.
 */
package dorrara;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedActor extends SpriteObject {

    /**
     * lastTimes and longBuffer2 are indexed by mode in initialize, so mode must stay below 11.
     */
    public long[] lastTimes = new long[11];
    public long[] longBuffer2 = new long[11];
    private byte facing;
    public short frame;
    /**
     * Column into the tile offset and frame arrays. drawBody forces any value other than 0 or 1 to
     * 0 when state is not 2.
     */
    public short frameIndex = -1;
    private short frameIndex2 = -1;
    /**
     * fixedUp, bodyItem, fixedRight and fixedStand hold sprite ids that loadItems takes from item
     * info height, with -1 meaning the slot is empty. drawEffects uses them unless equipIds
     * overrides them.
     */
    public short fixedUp = -1;
    public short bodyItem = -1;
    public short fixedRight = -1;
    public short baseSpriteId = -1;
    public short fixedStand = -1;
    /**
     * loadItems writes indices 0, 1, 3, 4 and 5, so the array must hold at least six entries
     * before items are loaded.
     */
    private short[] colorIndices;
    public int screenX;
    public byte colorIndex;
    public static byte[] byteData;
    public EffectAnimator animation;
    public Vector items;
    public Vector extras;
    public Image imageA;
    public short overlayX;
    public short overlayY;
    public short anchorX = -1;

    public static Image overlayImage;
    public SpriteObject owner;

    private short scaleZ = -1;
    /**
     * Indices 0 to 3 override the slot sprites in drawEffects, and index 4 overrides the carried
     * item in drawBody. -1 means no override, and the array needs at least five entries.
     */
    public short[] equipIds;
    /**
     * When not -1, this is a sprite entry id whose animated strip drawEffects paints last. It also
     * stops imageA from being drawn.
     */
    public short bobOffset = -1;
    private short drawMode = -1;
    private short depth = -1;
    private short animPhase = -1;
    public short frameOffset = -1;
    /**
     * byteG, byteK and frameOffset pick columns of cursorData, bottomEffectXs and fontData. byteI,
     * bottomFrames and byteH are frame counts used as divisors, so each must be nonzero before its
     * effect is drawn, or the modulo throws ArithmeticException.
     */
    public byte byteG = -1;
    public byte byteH = 0;
    public byte byteI = 0;
    public byte bottomFrames = 0;
    public byte byteK = -1;
    public byte byteB;
    public short effectId = -1;
    public short effect2Id = -1;
    public boolean flagL;
    public int frameNumber = -1;
    public int actionType = -1;
    public byte byteP = 0;
    private static byte[] byteDU;
    private int actionState;
    /**
     * bodyOffsetY[dir][level] gives a y shift and animFrames[dir][level][actionState] an x shift.
     * Both apply only when the direction lookup is valid.
     */
    private static byte[][] bodyOffsetY;
    private static byte[][][] animFrames;
    public byte direction;
    private static byte[] byteDS;
    /**
     * These tables are indexed first by colorIdx. byteGridDV[colorIdx][mode] selects the frame
     * set. DX, DY, DZ and DA take a combined index level + itemId*4, so level 2 with item 3 reads
     * entry 14.
     */
    private static byte[][] byteGridDV;
    private static byte[][] byteGridDW;
    private static byte[][] byteGridDX;
    private static byte[][] byteGridDY;
    private static byte[][] byteGridDZ;
    private static byte[][] byteGridDA;
    private static byte[] byteDB;
    private static byte[] byteDC;
    public static byte[][] fontData;
    public static byte[][] cursorData;
    public static byte[][] bottomEffectXs;
    /**
     * byteDE, byteDH, byteDK, byteDL and byteDM are per-part frame counters, and intDT indexes
     * byteDS for the glow cycle.
     */
    private byte byteDE;
    private byte byteDH;
    private static byte[][] byteGridDI;
    private static byte[][] byteGridDJ;
    private int intDT;
    private byte byteDK;
    private byte byteDL;
    private byte byteDM;
    private short[] hitTimers;
    private byte mode;

    /**
     * Draws the sequence for drawMode, first the overlay and then the group, so the group is
     * painted over it. When anchorX is -1 the position adds sprite offsets for the level, and
     * level 3 passes 2 as the last argument.
     */
    private void drawOverlays(Graphics graphics, int yOff) {
        SpriteSequence seq;
        // The counter cycles over groups/18 frames, with a minimum of 1, and advances only every
        // sixth frame. For example, 54 groups give 3 frames.
        if ((seq = getOrCreateEntry(drawMode)) != null && Game.frameCount % 6 == 0) {
            int count;
            if ((count = seq.groups.size() / 18) == 0) {
                count = 1;
            }
            byteDE = (byte) ((byteDE + 1) % count);
        }
        if (seq != null) {
            seq.drawOverlayAt(graphics, idX + (anchorX != -1 ? 0 : getSpriteX(1, level)) + getTileValue(),
                    idY + (anchorX != -1 ? 0 : getHitValue(1, level, direction)) + getFrameYOffset() + yOff, getHeadX(),
                    level == 3 ? 2 : 0);
            seq.drawGroupAt(graphics, idX + (anchorX != -1 ? 0 : getSpriteX(1, level)) + getTileValue(),
                    idY + (anchorX != -1 ? 0 : getHitValue(1, level, direction)) + getFrameYOffset() + yOff, getHeadX(),
                    level == 3 ? 2 : 0);
        }
    }

    /**
     * Takes one of two paths. With animPhase at -1 it draws the carried item from the tile grid;
     * otherwise it draws the animPhase sequence.
     */
    private void drawBody(Graphics graphics, int yOff) {
        if (animPhase == -1) {
            int frameNo;
            // actionType 3 to 7 maps to frameNo 0 to 4. Any other value, including -1, draws
            // nothing.
            if ((frameNo = actionType - 3) >= 0 && frameNo < 5) {
                int dir = getDirection();
                // Without sprite manager entries, every direction shift is skipped.
                if (SpriteManager.entries == null) {
                    dir = -1;
                }
                int colorIdx = colorIndex;
                int variant = byteP;
                // An equipIds[4] override forces frame 1, variant 0 and colour 1. flagL is checked
                // afterwards, so it wins with frame 3 and colour 3.
                if (equipIds[4] > -1) {
                    frameNo = 1;
                    variant = 0;
                    colorIdx = 1;
                }
                if (flagL) {
                    colorIdx = 3;
                    variant = 0;
                    frameNo = 3;
                }
                // The frame set comes from the table only in state 2; every other state uses set
                // 0.
                int frameSet = byteGridDV[colorIdx][mode];
                if (state != 2) {
                    frameSet = 0;
                }
                if (frameIndex >= 0 && frameNo >= 0) {
                    PixelBuffers tiles;
                    // A tile set that is not loaded yet is requested and nothing is drawn this
                    // call. The body appears on a later frame once the load is done.
                    if ((tiles = GameResources.tileGrid[frameNo][frameSet]) == null) {
                        GameResources.loadMapTile(frameNo, frameSet);
                        return;
                    }
                    int itemId = this.frameNumber;
                    if (equipIds[4] > -1 && !flagL) {
                        itemId = equipIds[4];
                    }
                    if (flagL) {
                        itemId = 0;
                    }
                    if (state != 2) {
                        // Outside state 2 only frames 0 and 1 are used. A frameIndex of 2, for
                        // example, drops to 0.
                        if (frameIndex > 1) {
                            frameIndex = (short) 0;
                        }
                        if (frameIndex < 0) {
                            frameIndex = (short) 0;
                        }
                        if (itemId != -1 && GameResources.getTileImage(colorIdx, itemId, variant) != null) {
                            ImageHolder holder = GameResources.getTileImage(colorIdx, itemId, variant);
                            // With an equip override the table row switches to slot 4, so the
                            // lookups use level + 16.
                            if (equipIds[4] > -1 && !flagL) {
                                itemId = 4;
                            }
                            graphics.drawRegion(holder.image, byteGridDX[colorIdx][level + (itemId << 2)], 0,
                                    byteGridDY[colorIdx][level + (itemId << 2)], byteDB[colorIdx], byteGridDW[colorIdx][level],
                                    idX + byteGridDZ[colorIdx][level + (itemId << 2)] + tiles.offsetX[level][frameIndex]
                                            + (dir != -1 ? animFrames[dir][level][actionState] : 0) + getTileValue(),
                                    yOff + idY + byteGridDA[colorIdx][level + (itemId << 2)] + tiles.offsetY[level][frameIndex]
                                            + (level == 2 && frameIndex == 1 ? byteDC[colorIdx] : 0) + state2
                                            + (dir != -1 ? bodyOffsetY[dir][level] : 0)
                                            - (level == 1 && direction == 1 ? 5 : 0) + heroSkill + getFrameYOffset(),
                                    0);
                        }
                    } else {
                        // The set index uses the colorIdx possibly overridden above before
                        // colorIdx is reset to colorIndex. The reset value is used for the glow
                        // offsets. With flagL, the frame 3 tiles found earlier are kept.
                        if (!flagL) {
                            int slot = actionType - 3;
                            byte set = byteGridDV[colorIdx][mode];
                            colorIdx = colorIndex;
                            if ((tiles = GameResources.tileGrid[slot][set]) == null) {
                                GameResources.loadMapTile(slot, set);
                                return;
                            }
                        }
                        // Guards frameIndex against the number of frames stored for this level.
                        if (frameIndex < tiles.frameX[level].length && tiles.image != null) {
                            graphics.drawRegion(tiles.image, tiles.frameX[level][frameIndex], tiles.frameY[level][frameIndex],
                                    tiles.frameWidth[level][frameIndex], tiles.frameHeight[level][frameIndex], 0,
                                    idX + tiles.offsetX[level][frameIndex] + (dir != -1 ? animFrames[dir][level][actionState] : 0),
                                    yOff + idY + tiles.offsetY[level][frameIndex] + state2
                                            + (dir != -1 ? bodyOffsetY[dir][level] : 0) + heroSkill,
                                    0);
                        }
                    }
                    // The glow is drawn only in states 0, 1 and 4. In states 2 and 3 drawing ends
                    // at the return below.
                    if (state == 0 || state == 1 || state == 4) {
                        // glow level comes from the first carried item of types 3 to 7
                        int slot = 0;
                        int glowLevel;
                        // Scans from the front and stops at the first item of type 3 to 7. No
                        // match leaves glowLevel at -1.
                        while (true) {
                            if (slot >= items.size()) {
                                glowLevel = -1;
                                break;
                            }
                            Item item = (Item) items.elementAt(slot);
                            ItemInfo4 info = GameResources.findMonsterById(item.templateId);
                            if (info.width == 3 || info.width == 4 || info.width == 5
                                    || info.width == 6 || info.width == 7) {
                                glowLevel = info.height;
                                break;
                            }
                            slot++;
                        }
                        if (Game.frameCount % 2 == 0) {
                            // Advances every second frame and wraps at the length of byteDS.
                            intDT = (intDT + 1) % byteDS.length;
                        }
                        // Only glow levels above 1 are drawn, and the row is the level minus 1,
                        // capped at 3: level 2 gives row 1 and level 9 gives row 3.
                        if (glowLevel > 1) {
                            int row;
                            if ((row = glowLevel - 1) > 3) {
                                row = 3;
                            }
                            int yShift = 0;
                            // With no direction, the glow moves 9 pixels down to make up for the
                            // missing body offset.
                            if (getDirection() == -1 || SpriteManager.entries == null) {
                                yShift = 9;
                            }
                            // Each row spans 28 pixels of 7-pixel cells. Row 1 with a byteDS value
                            // of 2 reads source y 42.
                            graphics.drawRegion(overlayImage, 0, row * 28 + byteDS[intDT] * 7, 7, 7, 0,
                                    idX + byteGridDI[colorIdx][level],
                                    5 + idY + yShift + tiles.offsetY[level][frameIndex] + byteGridDJ[colorIdx][level] + heroSkill,
                                    0);
                        }
                        return;
                    }
                }
                return;
            }
        } else {
            int dir = getDirection();
            if (SpriteManager.entries == null) {
                dir = -1;
            }

            SpriteSequence seq;
            // Same cycling as drawOverlays, but every fifth frame and on its own counter byteDH.
            if ((seq = getOrCreateEntry(animPhase)) != null && Game.frameCount % 5 == 0) {
                int count;
                if ((count = seq.groups.size() / 18) == 0) {
                    count = 1;
                }
                byteDH = (byte) ((byteDH + 1) % count);
            }

            if (seq != null) {
                seq.drawOverlayAt(graphics,
                        idX + (dir != -1 ? animFrames[dir][level][actionState] : 0) + getTileValue(),
                        idY + (dir != -1 ? bodyOffsetY[dir][level] : 0) + getFrameYOffset() + yOff,
                        getFootX(),
                        level == 3 ? 2 : 0);
                seq.drawGroupAt(graphics,
                        idX + (dir != -1 ? animFrames[dir][level][actionState] : 0) + getTileValue(),
                        idY + (dir != -1 ? bodyOffsetY[dir][level] : 0) + getFrameYOffset() + yOff,
                        getFootX(),
                        level == 3 ? 2 : 0);
            }
            return;
        }
    }

    /**
     * Paints in this order: the bottom layer, the four cached equipment layers, the effect2Id
     * strip, imageA, then the bobOffset strip. Each later part is painted over the earlier ones.
     */
    public final void drawEffects(Graphics graphics, short s, short s1) {
        short effect2Sprite = bodyItem;
        short effectSprite = fixedUp;
        short mainEffectSprite = baseSpriteId;
        short secondEffectSprite = fixedRight;
        short bottomEffectSprite = fixedStand;
        // A non-negative equipment override replaces the matching slot sprite.
        if (equipIds[0] != -1) {
            mainEffectSprite = equipIds[0];
        }
        if (equipIds[1] != -1) {
            secondEffectSprite = equipIds[1];
        }
        if (equipIds[2] != -1) {
            effectSprite = equipIds[2];
        }
        if (equipIds[3] != -1) {
            effect2Sprite = equipIds[3];
        }
        if (bottomEffectSprite != -1) {
            // With effectId set, the cached slot-4 entry is replaced by a vertical strip of byteI
            // frames. A 60-pixel image with 3 frames gives 20-pixel frames, and frame 2 starts at
            // y 40.
            if (effectId == -1) {
                GameResources.getCachedEntry(4, bottomEffectSprite).drawEffects(graphics, s, s1);
            } else {
                FrameData il;
                if ((il = SpriteManager.getSpriteEntry(effectId)) != null && il.image != null) {
                    if (Game.frameCount % 5 == 0) {
                        byteDK = (byte) ((byteDK + 1) % byteI);
                    }
                    graphics.drawRegion(il.image, 0, il.image.getHeight() / byteI * byteDK,
                            il.image.getWidth(),
                            il.image.getHeight() / byteI, 0, s + cursorData[0][byteG], s1 + cursorData[1][byteG], 0);
                }
            }
        }
        // Once effect2Id is set, all four cached equipment layers are hidden.
        if (effect2Sprite != -1 && effect2Id == -1) {
            GameResources.getCachedEntry(0, effect2Sprite).drawEffects(graphics, s, s1);
        }
        if (effectSprite != -1 && effect2Id == -1) {
            GameResources.getCachedEntry(1, effectSprite).drawEffects(graphics, s, s1);
        }
        if (mainEffectSprite != -1 && effect2Id == -1) {
            GameResources.getCachedEntry(2, mainEffectSprite).drawEffects(graphics, s, s1);
        }
        if (secondEffectSprite != -1 && effect2Id == -1) {
            GameResources.getCachedEntry(3, secondEffectSprite).drawEffects(graphics, s, s1);
        }
        FrameData il;
        if (effect2Id != -1 && (il = SpriteManager.getSpriteEntry(effect2Id)) != null && il.image != null) {
            if (Game.frameCount % 5 == 0) {
                byteDM = (byte) ((byteDM + 1) % bottomFrames);
            }
            graphics.drawRegion(il.image, 0,
                    il.image.getHeight() / bottomFrames * byteDM, il.image.getWidth(),
                    il.image.getHeight() / bottomFrames, 0, s + bottomEffectXs[0][byteK], s1 + bottomEffectXs[1][byteK], 0);
        }
        // imageA appears only when a type 3 to 7 item has been loaded and no bobOffset strip is
        // active.
        if (actionType != -1 && frameNumber != -1 && bobOffset == -1 && imageA != null) {
            graphics.drawImage(imageA, s + overlayX, s1 + overlayY, 0);
        }
        FrameData il1;
        if (bobOffset != -1
                && (il1 = SpriteManager.getSpriteEntry(bobOffset)) != null && il1.image != null) {
            if (Game.frameCount % 5 == 0) {
                byteDL = (byte) ((byteDL + 1) % byteH);
            }
            graphics.drawRegion(il1.image, 0, il1.image.getHeight() / byteH * byteDL, il1.image.getWidth(), il1.image.getHeight() / byteH, 0, s + fontData[0][frameOffset], s1 + fontData[1][frameOffset], 0);
        }
    }

    public void moveTo(short s, short s1) {
        setPosition(s, s1);
    }

    /**
     * mode selects the animation handler unless flagL is set, in which case handler 0 is used. The
     * handler must be assigned before setFrame is called on it. The call also records the lookup
     * value and the start time for this mode, sets state 2 and copies level and index from params.
     */
    public void initialize(SpriteObject parent, ScreenMessage params, byte mode, byte initialFrame) {
        this.mode = mode;
        if (flagL) {
            animation = Constants.getHandler(0, colorIndex);
        } else {
            animation = Constants.getHandler(this.mode, colorIndex);
        }
        // The mode parameter also indexes the static byteData table, so byteData must be filled
        // first.
        longBuffer2[this.mode] = Constants.lookupInt(this.mode, byteData[mode]);
        animation.setFrame(initialFrame);
        this.owner = parent;
        lastTimes[this.mode] = System.currentTimeMillis();
        state = (byte) 2;
        screenX = 0;
        animation.getStepCount();
        screenX = params.level;
        byteB = params.index;
        frame = (short) 0;
    }

    /**
     * Clears every slot, then maps each item by its info width: 0, 1, 2 and 19 fill the sprite
     * slots, 3 to 7 set the action item, and 13 sets flagL. When two items share a slot the later
     * one wins, while the glow scan in drawBody takes the first type 3 to 7 item.
     */
    public final void loadItems(Vector items) {
        this.items = items;
        flagL = false;
        fixedUp = (short) -1;
        bodyItem = (short) -1;
        fixedRight = (short) -1;
        fixedStand = (short) -1;
        frameNumber = -1;
        actionType = -1;
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            ItemInfo4 info = GameResources.findMonsterById(item.templateId);
            if (info.width == 0) {
                fixedUp = info.height;
                colorIndices[1] = info.height;
            }
            if (info.width == 1) {
                bodyItem = info.height;
                colorIndices[0] = info.height;
            }
            if (info.width == 2) {
                fixedRight = info.height;
                colorIndices[3] = info.height;
            }
            if (info.width == 3
                    || info.width == 4
                    || info.width == 5
                    || info.width == 6
                    || info.width == 7) {
                actionType = info.width;
                frameNumber = info.height;
                byteP = info.team;
                colorIndices[5] = info.height;
            }
            if (info.width == 19) {
                fixedStand = info.height;
                colorIndices[4] = info.height;
            }
            if (info.width == 13) {
                flagL = true;
            }
        }
        // Only a non-positive dirty value moves the actor to state 3; otherwise the state is left
        // unchanged.
        if (dirty <= 0) {
            state = (byte) 3;
        }
    }

    /**
     * Stores the caller's Vector itself, so later changes the caller makes are seen here.
     */
    public final void setExtras(Vector extras) {
        this.extras = extras;
    }
}
