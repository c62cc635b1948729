/*
 * Draws a layered character sprite built from equipment and effect layers. setItems reads each
 * item's template, using sizeX as the slot kind and sizeY as the value, and stores the results in
 * the slot fields (attackX, attackY, bottomSlotId, lives/invincibleTime, pageIndex, hidden).
 * drawAll paints those slots through Resources.getHashCache and also draws animated strip images
 * from SpriteCache. drawSprite and drawLayers place map tiles and cached effects using per-kind
 * offset tables. initialize picks an animation handler for a facing and sets state to 2, which
 * drawSprite reads to choose its tile column. Game3.tick paces every frame counter: strips advance
 * every 5 ticks, the animId effect every 6, and the item badge every 2.
 */
package i.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Actor2 extends Sprite {
    // ── Image ────────────────────────────────────────────────────────────────────
    public static Image iconImage;

    // ── Animation ────────────────────────────────────────────────────────────────
    public AnimationBase animation;
    /**
     * Facing index set by initialize; it indexes the 11-entry timer arrays and selects the
     * dialogTable column, so it must stay in 0..10.
     */
    private byte facing8;

    // ── Gameplay / state ─────────────────────────────────────────────────────────
    public Sprite owner;
    private byte mode;

    /**
     * One slot per facing; initialize records the current time in lastUpdateTimes and a Formula
     * value in frameTimers for the active facing only.
     */
    public long[] lastUpdateTimes = new long[11];
    public long[] frameTimers    = new long[11];

    public short frameIndex2;

    /**
     * Each short slot uses -1 as "empty". drawAll skips empty layers, and drawSprite draws no tile
     * while currentFrame is negative.
     */
    public short currentFrame = -1;
    public short attackX      = -1;
    public short attackY      = -1;
    public short bottomSlotId = -1;
    public short animFrame6   = -1;
    public short pageIndex    = -1;

    public int  animTimer;
    public byte frameIndex;

    public static byte[]   byteBuffer;
    public Vector          itemList;
    public Vector          enemyList;
    public Image           overlayImage;
    public short           hitBoxX;
    public short           hitBoxY;
    /**
     * When not -1, drawLayers adds no getFrameY/getFrameX offset and places the effect at the bare
     * position plus base and row steps.
     */
    public short           anchorMode    = -1;
    private short          anchorValue  = -1;
    private short baseOffset = -1;
    /**
     * Cache key of the effect drawn by drawLayers.
     */
    private short animId   = -1;
    private short altAnimId  = -1;
    private short[] actionIds;
    /**
     * When set, drawSprite draws only this cached effect and returns before any tile drawing.
     */
    private short actionState2 = -1;
    public short bodyFrame  = -1;
    /**
     * Strip id for the body layer in drawAll; while set it also suppresses overlayImage. cameraY
     * is the cloudTable column for the effectIdA strip.
     */
    public short           cameraX       = -1;
    public byte            cameraY       = -1;
    /**
     * Frame counts of the vertical strips for cameraX, effectIdA and effectIdB. Each is used as a
     * modulus and a divisor, so it must be nonzero whenever its id is set.
     */
    public byte            dLPeriod      = 0;
    public byte            dKPeriod      = 0;
    public byte            dMPeriod      = 0;
    public byte            cuIndex       = -1;
    /**
     * effectIdA replaces the page-slot cache drawing with a strip. effectIdB, when set, hides all
     * four other cache layers and draws the cursor strip.
     */
    public short           effectIdA     = -1;
    public short           effectIdB     = -1;
    /**
     * Value of the last item whose sizeX is 3..7. drawSprite shifts it left by 2 to select a block
     * of four table columns, one per maxHealth.
     */
    public int invincibleTime = -1;
    /**
     * Holds the sizeX (3..7) of that item. drawSprite uses lives - 3 as the tile row, so the
     * default -1 draws no tile.
     */
    public int lives   = -1;
    public byte            pauseState    = 0;
    public byte			layer9;
    /**
     * Set when an item has sizeX 13. It overrides the actionParams[4] case and forces row 3,
     * dialog index 3 and pause 0.
     */
    public boolean hidden;
    /**
     * Indices 0..3 override animFrame6, bottomSlotId, attackX and attackY in drawAll. Index 4,
     * when above -1, forces row 1, pause 0 and dialog index 1 in drawSprite.
     */
    public short[] actionParams;
    private static byte[] frameTable;
    private int animStep;
    /**
     * Per-kind offsets indexed [kind][maxHealth]. frameOffsetY adds animStep as a third index and
     * gives the horizontal shift, while baseOffsetX gives the vertical shift.
     */
    private static byte[][] baseOffsetX;
    private static byte[][][] frameOffsetY;
    public byte stance;

    /**
     * Mirror of the slot values written by setItems at indices 0, 1, 3, 4 and 5.
     */
    private short[] slotValues;
    /**
     * Position in itemData. drawSprite advances it every second tick and wraps it by the table
     * length.
     */
    private int itemY;
    private static byte[] itemData;
    /**
     * Maps [dialogIndex][facing8] to a map tile column.
     */
    private static byte[][] dialogTable;
    /**
     * Table A gives the drawRegion transform per [dialogIndex][maxHealth]. Tables B, C, D and
     * effectSounds give source x, width, dest x and dest y, indexed by maxHealth + (invincibleTime
     * << 2).
     */
    private static byte[][] animTableA;
    private static byte[][] animTableB;
    private static byte[][] animTableC;
    private static byte[][] animTableD;
    private static byte[][] effectSounds;
    /**
     * effectBytesA is the source height per dialog index. effectBytesB is the extra y offset used
     * only for maxHealth 2 on frame 1.
     */
    private static byte[] effectBytesA;
    private static byte[] effectBytesB;

    /**
     * Row 0 holds x offsets and row 1 holds y offsets. The column comes from bodyFrame, cameraY or
     * cuIndex respectively.
     */
    public static byte[][] bodyFrameTable;
    public static byte[][] cloudTable;
    public static byte[][] cursorTable;

    /**
     * Effect frame cursors, wrapped by the effect's frame count divided by 18.
     */
    private byte cycleIndex;
    private byte cycleIndexB;
    /**
     * X and y offsets of the item badge, indexed [dialogIndex][maxHealth].
     */
    private static byte[][] buttonTableA;
    private static byte[][] armorNames;

    private byte effectFrameK;
    private byte effectFrameL;
    private byte bombCount;

    /**
     * Paints the animId effect, secondary frame first so the main frame covers it. The last
     * argument is 2 only when maxHealth is 3.
     */
    private void drawLayers(Graphics graphics, int offsetY) {
        Effect2 effect;
        if ((effect = getCachedEntry(animId)) != null && Game3.tick % 6 == 0) {
            int count;
            // A frame list shorter than 18 gives count 0, and count is raised to 1 so the modulo
            // cannot divide by zero. For example, 40 frames gives count 2, so cycleIndex
            // alternates between 0 and 1.
            if ((count = effect.frames.size() / 18) == 0) {
                count = 1;
            }
            cycleIndex = (byte) ((cycleIndex + 1) % count);
        }
        if (effect != null) {
            effect.paintSecondaryFrame(graphics, idX + (anchorMode != -1 ? 0 : getFrameY(1, maxHealth)) + getBaseY(),
                    idY + (anchorMode != -1 ? 0 : getFrameX(1, maxHealth, stance)) + getRowStep() + offsetY,
                    computeSpacingX(), maxHealth == 3 ? 2 : 0);
            effect.paintFrame(graphics, idX + (anchorMode != -1 ? 0 : getFrameY(1, maxHealth)) + getBaseY(),
                    idY + (anchorMode != -1 ? 0 : getFrameX(1, maxHealth, stance)) + getRowStep() + offsetY,
                    computeSpacingX(), maxHealth == 3 ? 2 : 0);
        }
    }

    /**
     * Has two paths: an actionState2 effect, or a map tile chosen from lives, dialogTable and
     * state, followed by an item badge in states 0, 1 and 4.
     */
    private void drawSprite(Graphics graphics, int offsetY) {
        if (actionState2 != -1) {
            int kind = getKind();
            // Without cache entries the kind is ignored, so both per-kind offset tables contribute
            // zero.
            if (SpriteCache.entries == null) {
                kind = -1;
            }
            Effect2 effect;
            if ((effect = getCachedEntry(actionState2)) != null && Game3.tick % 5 == 0) {
                int count;
                if ((count = effect.frames.size() / 18) == 0) {
                    count = 1;
                }
                cycleIndexB = (byte) ((cycleIndexB + 1) % count);
            }
            if (effect != null) {
                effect.paintSecondaryFrame(graphics,
                        idX + (kind != -1 ? (int) frameOffsetY[kind][maxHealth][animStep] : 0) + getBaseY(),
                        idY + (kind != -1 ? (int) baseOffsetX[kind][maxHealth] : 0) + getRowStep() + offsetY,
                        computeShoulderY(), maxHealth == 3 ? 2 : 0);
                effect.paintFrame(graphics,
                        idX + (kind != -1 ? (int) frameOffsetY[kind][maxHealth][animStep] : 0) + getBaseY(),
                        idY + (kind != -1 ? (int) baseOffsetX[kind][maxHealth] : 0) + getRowStep() + offsetY,
                        computeShoulderY(), maxHealth == 3 ? 2 : 0);
            }
            return;
        }
        int tileRow;
        // Only lives 3..7 draw anything. For example, lives 5 gives tileRow 2, while the default
        // -1 gives -4 and skips drawing.
        if ((tileRow = lives - 3) >= 0 && tileRow < 5) {
            int kind = getKind();
            if (SpriteCache.entries == null) {
                kind = -1;
            }
            int dialogIndex = frameIndex;
            int pause = pauseState;
            if (actionParams[4] > -1) {
                tileRow = 1;
                pause = 0;
                dialogIndex = 1;
            }
            // Checked after the actionParams[4] override, so hidden wins when both apply.
            if (hidden) {
                dialogIndex = 3;
                pause = 0;
                tileRow = 3;
            }
            // Outside state 2 the tile column is always 0.
            int actorIndex = dialogTable[dialogIndex][facing8];
            if (state != 2) {
                actorIndex = 0;
            }
            if (currentFrame >= 0 && tileRow >= 0) {
                MapTile mapTile;
                // A tile that is not yet loaded is requested, and this call draws nothing.
                if ((mapTile = Resources.mapTiles[tileRow][actorIndex]) == null) {
                    Resources.loadMapCell(tileRow, actorIndex);
                    return;
                }
                // A local copy lets the overrides below change the column block without touching
                // the field.
                int invincibleTime = this.invincibleTime;
                if (actionParams[4] > -1 && !hidden) {
                    invincibleTime = actionParams[4];
                }
                if (hidden) {
                    invincibleTime = 0;
                }
                if (state != 2) {
                    // Outside state 2 only frames 0 and 1 exist, and any other value is reset to 0
                    // in the field itself.
                    if (currentFrame > 1) {
                        currentFrame = 0;
                    }
                    if (currentFrame < 0) {
                        currentFrame = 0;
                    }
                    if (invincibleTime != -1 && Resources.getMapTile(dialogIndex, invincibleTime, pause) != null) {
                        TileCell tileCell = Resources.getMapTile(dialogIndex, invincibleTime, pause);
                        // The actionParams[4] case reads table column block 4. For example,
                        // maxHealth 2 gives column 2 + 16 = 18.
                        if (actionParams[4] > -1 && !hidden) {
                            invincibleTime = 4;
                        }
                        graphics.drawRegion(tileCell.icon, animTableB[dialogIndex][maxHealth + (invincibleTime << 2)], 0,
                                animTableC[dialogIndex][maxHealth + (invincibleTime << 2)], effectBytesA[dialogIndex],
                                animTableA[dialogIndex][maxHealth],
                                idX + animTableD[dialogIndex][maxHealth + (invincibleTime << 2)]
                                + mapTile.heightMap[maxHealth][currentFrame]
                                + (kind != -1 ? (int) frameOffsetY[kind][maxHealth][animStep] : 0) + getBaseY(),
                                offsetY + idY + effectSounds[dialogIndex][maxHealth + (invincibleTime << 2)]
                                + mapTile.lightMap[maxHealth][currentFrame]
                                + (maxHealth == 2 && currentFrame == 1 ? (int) effectBytesB[dialogIndex] : 0)
                                + verticalSpeed
                                + (kind != -1 ? (int) baseOffsetX[kind][maxHealth] : 0)
                                - (maxHealth == 1 && stance == 1 ? 5 : 0) + frameWidth + getRowStep(),
                                0);
                    }
                } else {
                    // In state 2 a visible actor reloads its tile from the unoverridden row lives
                    // - 3 and restores dialogIndex to frameIndex. A hidden actor keeps the row-3
                    // tile fetched above.
                    if (!hidden) {
                        int row = lives - 3;
                        byte cell = dialogTable[dialogIndex][facing8];
                        dialogIndex = frameIndex;
                        if ((mapTile = Resources.mapTiles[row][cell]) == null) {
                            Resources.loadMapCell(row, cell);
                            return;
                        }
                    }
                    // Guards against frame indexes beyond this maxHealth row and against a tile
                    // whose image has not arrived.
                    if (currentFrame < mapTile.tileMap[maxHealth].length && mapTile.image != null) {
                        graphics.drawRegion(mapTile.image, mapTile.tileMap[maxHealth][currentFrame],
                                mapTile.collisionMap[maxHealth][currentFrame], mapTile.paletteMap[maxHealth][currentFrame],
                                mapTile.spriteMap[maxHealth][currentFrame], 0,
                                idX + mapTile.heightMap[maxHealth][currentFrame]
                                + (kind != -1 ? (int) frameOffsetY[kind][maxHealth][animStep] : 0),
                                offsetY + idY + mapTile.lightMap[maxHealth][currentFrame] + verticalSpeed
                                + (kind != -1 ? (int) baseOffsetX[kind][maxHealth] : 0) + frameWidth,
                                0);
                    }
                }
                // Searches for the first item whose sizeX is 3..7 and takes its sizeY as the badge
                // size, or -1 if there is none.
                if (state == 0 || state == 1 || state == 4) {
                    int index = 0;
                    int size;
                    while (true) {
                        if (index >= itemList.size()) {
                            size = -1;
                            break;
                        }
                        ItemTemplate template;
                        if ((template = Resources.getTemplate(((Item4) itemList.elementAt(index)).templateId)).sizeX == 3
                                || template.sizeX == 4 || template.sizeX == 5
                                || template.sizeX == 6 || template.sizeX == 7) {
                            size = template.sizeY;
                            break;
                        }
                        index++;
                    }
                    if (Game3.tick % 2 == 0) {
                        itemY = (itemY + 1) % itemData.length;
                    }
                    // Only sizes above 1 get a badge. Level is size - 1 capped at 3, and each
                    // level selects a 28-pixel band of 7x7 cells. For example, size 3 with
                    // itemData value 1 gives source y 2*28 + 7 = 63.
                    if (size > 1) {
                        int level;
                        if ((level = size - 1) > 3) {
                            level = 3;
                        }
                        int extraY = 0;
                        // Without a per-kind offset the badge is pushed 9 pixels lower.
                        if (getKind() == -1 || SpriteCache.entries == null) {
                            extraY = 9;
                        }
                        graphics.drawRegion(iconImage, 0, level * 28 + itemData[itemY] * 7, 7, 7, 0,
                                idX + buttonTableA[dialogIndex][maxHealth],
                                5 + idY + extraY + mapTile.lightMap[maxHealth][currentFrame]
                                + armorNames[dialogIndex][maxHealth] + frameWidth,
                                0);
                    }
                }
            }
        }
    }

    /**
     * Draws the slot layers and strips in a fixed order, so later layers cover earlier ones: page,
     * cache 0..3, cursor strip, overlay, body strip. Local copies let the actionParams overrides
     * apply without changing the fields.
     */
    public final void drawAll(Graphics graphics, short x, short y) {
        short attackY = this.attackY;
        short attackX = this.attackX;
        short animFrame6 = this.animFrame6;
        short bottomSlotId = this.bottomSlotId;
        short pageIndex = this.pageIndex;
        if (actionParams[0] != -1) {
            animFrame6 = actionParams[0];
        }
        if (actionParams[1] != -1) {
            bottomSlotId = actionParams[1];
        }
        if (actionParams[2] != -1) {
            attackX = actionParams[2];
        }
        if (actionParams[3] != -1) {
            attackY = actionParams[3];
        }
        if (pageIndex != -1) {
            if (effectIdA == -1) {
                Resources.getHashCache(4, pageIndex).drawAll(graphics, x, y);
            } else {
                SpriteEntry entry;
                if ((entry = SpriteCache.lookupEntry(effectIdA)) != null && entry.image != null) {
                    if (Game3.tick % 5 == 0) {
                        // The strip image is split vertically into dKPeriod equal frames. For
                        // example, height 60, period 3 and frame 2 gives source y 40 and height
                        // 20.
                        effectFrameK = (byte) ((effectFrameK + 1) % dKPeriod);
                    }
                    graphics.drawRegion(entry.image, 0, entry.image.getHeight() / dKPeriod * effectFrameK,
                            entry.image.getWidth(), entry.image.getHeight() / dKPeriod, 0,
                            x + cloudTable[0][cameraY], y + cloudTable[1][cameraY], 0);
                }
            }
        }
        // Any effectIdB suppresses all four cache layers in favor of the cursor strip.
        if (attackY != -1 && effectIdB == -1) {
            Resources.getHashCache(0, attackY).drawAll(graphics, x, y);
        }
        if (attackX != -1 && effectIdB == -1) {
            Resources.getHashCache(1, attackX).drawAll(graphics, x, y);
        }
        if (animFrame6 != -1 && effectIdB == -1) {
            Resources.getHashCache(2, animFrame6).drawAll(graphics, x, y);
        }
        if (bottomSlotId != -1 && effectIdB == -1) {
            Resources.getHashCache(3, bottomSlotId).drawAll(graphics, x, y);
        }
        SpriteEntry cursorEntry;
        if (effectIdB != -1 && (cursorEntry = SpriteCache.lookupEntry(effectIdB)) != null && cursorEntry.image != null) {
            if (Game3.tick % 5 == 0) {
                bombCount = (byte) ((bombCount + 1) % dMPeriod);
            }
            graphics.drawRegion(cursorEntry.image, 0, cursorEntry.image.getHeight() / dMPeriod * bombCount,
                    cursorEntry.image.getWidth(), cursorEntry.image.getHeight() / dMPeriod, 0,
                    x + cursorTable[0][cuIndex], y + cursorTable[1][cuIndex], 0);
        }
        // The overlay is shown only with both tile values set and no body strip.
        if (lives != -1 && invincibleTime != -1 && cameraX == -1 && overlayImage != null) {
            graphics.drawImage(overlayImage, x + hitBoxX, y + hitBoxY, 0);
        }
        SpriteEntry bodyEntry;
        if (cameraX != -1 && (bodyEntry = SpriteCache.lookupEntry(cameraX)) != null && bodyEntry.image != null) {
            if (Game3.tick % 5 == 0) {
                effectFrameL = (byte) ((effectFrameL + 1) % dLPeriod);
            }
            graphics.drawRegion(bodyEntry.image, 0, bodyEntry.image.getHeight() / dLPeriod * effectFrameL,
                    bodyEntry.image.getWidth(), bodyEntry.image.getHeight() / dLPeriod, 0,
                    x + bodyFrameTable[0][bodyFrame], y + bodyFrameTable[1][bodyFrame], 0);
        }
    }

    public void moveTo(short x, short y) {
        setTarget(x, y);
    }

    /**
     * Hidden actors use handler column 0 regardless of facing. The facing must index both
     * byteBuffer and the 11-entry arrays.
     */
    public void initialize(Sprite owner, Messages message, byte facing, byte layer) {
        this.facing8 = facing;
        if (hidden) {
            animation = Formula.getHandler(0, frameIndex);
        } else {
            animation = Formula.getHandler(facing8, frameIndex);
        }
        frameTimers[facing8] = Formula.getLongValue(facing8, byteBuffer[facing]);
        animation.setLayer(layer);
        this.owner = owner;
        lastUpdateTimes[facing8] = System.currentTimeMillis();
        // State 2 makes drawSprite use the facing-based dialogTable column.
        state = 2;
        // animTimer is cleared before the animation reset, and only afterward takes the message's
        // timer.
        animTimer = 0;
        animation.reset();
        animTimer = message.timer;
        layer9 = message.layer;
        frameIndex2 = 0;
    }

    /**
     * Clears the slots and hidden, then assigns each item by its sizeX category; a later item of
     * the same category overrides an earlier one. For example, sizeX 4, sizeY 7 and level 1 give
     * lives 4, invincibleTime 7, pauseState 1 and tile row 1.
     */
    public final void setItems(Vector itemList) {
        this.itemList = itemList;
        hidden = false;
        attackX = -1;
        attackY = -1;
        bottomSlotId = -1;
        invincibleTime = -1;
        lives = -1;
        pageIndex = -1;
        for (int i = 0; i < itemList.size(); i++) {
            ItemTemplate template;
            if ((template = Resources.getTemplate(((Item4) itemList.elementAt(i)).templateId)).sizeX == 0) {
                attackX = template.sizeY;
                slotValues[1] = template.sizeY;
            }
            if (template.sizeX == 1) {
                attackY = template.sizeY;
                slotValues[0] = template.sizeY;
            }
            if (template.sizeX == 2) {
                bottomSlotId = template.sizeY;
                slotValues[3] = template.sizeY;
            }
            if (template.sizeX == 3 || template.sizeX == 4 || template.sizeX == 5
                    || template.sizeX == 6 || template.sizeX == 7) {
                lives = template.sizeX;
                invincibleTime = template.sizeY;
                pauseState = template.level;
                slotValues[5] = template.sizeY;
            }
            if (template.sizeX == 19) {
                pageIndex = template.sizeY;
                slotValues[4] = template.sizeY;
            }
            if (template.sizeX == 13) {
                hidden = true;
            }
        }
        // With no remaining delay the actor moves to state 3.
        if (delay <= 0) {
            state = 3;
        }
    }

    /**
     * Keeps a reference to the given vector, so later changes to it remain visible through
     * enemyList.
     */
    public final void setPendingItems(final Vector pendingItems) {
        this.enemyList = pendingItems;
    }
}
