/*
 * Draws one actor and its floating name label on a MIDP Graphics, building on Sprite. drawActor
 * stacks the layers in a fixed order: mount, accessory before or after the equipment, four
 * equipment sessions from GameAssets, the body region cut from SpriteCache.frames, bubble,
 * progress bar and effects, then Sprite.paint and the overlay. When a layer exists and frames are
 * loaded, positions come from static tables indexed by layer, level and the step in cacheSize.
 * drawNameAndEffects adds the name, group arrow, badge, title and a spinning ring, advancing the
 * shared spinTick and the per-actor fadeType as it draws. The private getters turn a style byte
 * and level into a frame index with 18 frames per style.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Position comes from the inherited idX and idY, heroSkill is added to nearly every vertical
 * coordinate, and level and difficulty select table columns and frames.
 */
public class Actor2 extends Sprite {
    public static short animFrame5;
    public static Image effectImage;
    public static Image iconImage;
    /**
     * Selects one of three colour pairs for the ring beside the name; only 0 to 2 draw a ring, so
     * the default 3 draws none.
     */
    public byte dirCode = 3;
    public String displayName;
    private byte stateCode;
    /**
     * Half of this value shifts the icon and ring left and the group arrow right of idX.
     */
    public short flashing;
    public short baseStatA = -1;
    public short baseStatB = -1;
    /**
     * Overwritten by itemIds[1] whenever that slot is set during drawActor, so the value stays
     * after the slot returns to -1.
     */
    public short baseStatC = -1;
    public short armorId = -1;
    /**
     * When not -1, the name's vertical offset is read from lineData[0][level] instead of the
     * default.
     */
    public short cursorIndex = -1;
    /**
     * Row of lineData read by getPoseOffset; -1 gives an offset of 0.
     */
    private short frameSet = -1;
    private short altFrameSet = -1;
    private short effectFrameSet = -1;
    public long lastUpdateTime;
    public boolean hasTitle;
    public Mount2 mount;
    public Mount2 bubble;
    public boolean hasBubble;
    public Animation activeAnim;
    /**
     * Per-slot overrides, where -1 keeps the base value: 0 replaces armorId, 1 baseStatC, 2
     * baseStatA, 3 baseStatB; needs at least four entries when not transformed.
     */
    public short[] itemIds;
    public boolean isActive;
    /**
     * Animation step 0 to 3; it indexes the four-entry bob arrays and the last dimension of the
     * offset tables, so any other value throws.
     */
    private int cacheSize;
    /**
     * The static tables are read only on the layered path, indexed by layer, then level, then step
     * where they have a third dimension.
     */
    private static short[][][] animFrames;
    private static byte[][] frameData;
    private static byte[][] charWidths;
    private static byte[][] baseYOffset;
    private static byte[][][] drawOffsetY;
    private static byte[][][] drawOffsetX;
    private static byte[][] attackOffsetX;
    private static byte[][][] bgmData;
    private static byte[] regionHeight;
    /**
     * Index into SpriteCache.frames of the image whose region is drawn as the body.
     */
    public byte alpha;
    public byte actionState;
    public Mount2 overlay;
    /**
     * Static, so every actor that draws a ring advances the same counter; it steps by 3 and wraps
     * from 48 to 0, giving values 0 to 45.
     */
    private static int spinTick;
    /**
     * Cycles 0 to 9 once per name draw; divided by 5 it picks title frame 0 or 1.
     */
    private byte fadeType;
    public byte fadeAlpha;
    /**
     * Filled width in pixels of the 32-pixel bar drawn while isActive.
     */
    private int animTick;
    public static byte[][] lineData;
    private byte headScale;
    private byte headFrame;
    private byte mood;
    private byte loseFlag;
    private byte actionFrame;

    /**
     * Draws nothing of its own while imgBack is set, yet still calls Sprite.paint at the end.
     */
    public final void drawActor(Graphics g) {
        if (!imgBack) {
            int layer = getLayer();
            // Without loaded frames the layered path is skipped and every part is drawn at the
            // plain position.
            if (SpriteCache.frames == null) {
                layer = -1;
            }
            if (mount != null) {
                mount.posX = idX;
                mount.posY = idY;
                if (!isTransformed() && layer != -1) {
                    mount.posX += attackOffsetX[layer][level];
                    // Lifts the mount 3 pixels in action state 0 and drops it 6 otherwise; the
                    // logo image below gets the same shift.
                    mount.posY -= actionState == 0 ? 3 : -6;
                }
                mount.paint(g);
            }
            // State 3 draws only a frame and a cursor hidden on ticks 13 and 17 of every 20, then
            // returns before Sprite.paint and the overlay.
            if (specialState == 3) {
                g.drawImage(GameAssets.frameImage, idX - 10, idY - 27 + heroSkill, 0);
                if (Game.frameCount % 20 != 17 && Game.frameCount % 20 != 13) {
                    g.drawImage(GameAssets.cursorImage, idX - 4, idY - 19 + heroSkill, 0);
                }
                return;
            }
            // 1 when the accessory is drawn before the equipment, 0 when after it
            int accessoryFirst = level != 0 && level != 2 && level != 3 || difficulty >= 4 ? 0 : 1;
            // Both offsets stay 0 unless the layered path runs in action state 1.
            int bodyOffsetY = 0;
            int accessoryOffsetY = 0;
            if (!isTransformed() && layer != -1) {
                // x is cleared on the layered path, so its shift only applies when no layer is
                // present.
                x = 0;
                if (actionState == 1) {
                    // vertical bob for each animation step
                    byte[] bodyOffsets = {-1, -1, -5, -1};
                    // For example step 2 lifts the body 5 pixels and the accessory 3.
                    bodyOffsetY = bodyOffsets[cacheSize];
                    byte[] accessoryOffsets = {-1, -2, -3, -2};
                    accessoryOffsetY = accessoryOffsets[cacheSize];
                }
            }
            if (!isTransformed() && accessoryFirst != 0) {
                drawAccessory(g, accessoryOffsetY);
            }
            // The slot 0 session is drawn only without a layer; with one it is skipped.
            if (!isTransformed() && this.baseStatB != -1 && layer == -1) {
                short itemId = this.baseStatB;
                if (itemIds[3] != -1) {
                    itemId = itemIds[3];
                }
                GameAssets.getCachedSession(0, itemId).draw(g, idX, idY + x + heroSkill, level, difficulty);
            }
            if (!isTransformed() && this.baseStatA != -1) {
                short itemId = this.baseStatA;
                if (itemIds[2] != -1) {
                    itemId = itemIds[2];
                }
                if (layer != -1) {
                    // Levels 0 and 1 at rest draw slot 1 before the logo and body region, so it
                    // lies beneath them; levels 2 and up draw it after them.
                    if (level < 2 && actionState == 0) {
                        GameAssets.getCachedSession(1, itemId)
                                .draw(g, idX, bodyOffsetY + idY + x + (baseYOffset[layer][level] + drawOffsetY[layer][level][cacheSize]) + heroSkill, level, difficulty);
                    }
                    g.drawImage(GameAssets.logoImage, idX + attackOffsetX[layer][level],
                            idY - (actionState == 0 ? 3 : -6), 3);
                    // An empty frame list skips the body; otherwise the source x, width and screen
                    // offsets come from the tables, and anchor 33 is bottom centre.
                    if (SpriteCache.frames.size() > 0) {
                        g.drawRegion((Image) SpriteCache.frames.elementAt(alpha), animFrames[layer][level][cacheSize], 0,
                                bgmData[layer][level][cacheSize], regionHeight[layer], 0, idX + frameData[layer][level],
                                idY + charWidths[layer][level] + heroSkill, 33);
                    }
                    if (level > 1 && actionState == 0) {
                        // Level 2 uses tileImages[0] shifted 2 pixels right; higher levels use
                        // tileImages[level - 2] shifted 1 pixel left.
                        g.drawImage(GameAssets.tileImages[level - 2],
                                idX - (level == 2 ? -2 : 1) + drawOffsetX[layer][level][cacheSize],
                                idY - 10 + drawOffsetY[layer][level][cacheSize] + heroSkill, 3);
                    }
                    if (level > 1 && actionState == 0) {
                        GameAssets.getCachedSession(1, itemId)
                                .draw(g, idX + drawOffsetX[layer][level][cacheSize], bodyOffsetY + idY + x + (baseYOffset[layer][level] + drawOffsetY[layer][level][cacheSize]) + heroSkill, level,
                                difficulty);
                    } else if (actionState == 1) {
                        // In action state 1, level 1 is raised a further 5 pixels, while levels 2
                        // and up take the step's x offset.
                        if (level < 2) {
                            GameAssets.getCachedSession(1, itemId)
                                    .draw(g, idX,
                                    bodyOffsetY + idY + x + (baseYOffset[layer][level] - (level == 1 && actionState == 1
                                    ? 5 : 0) + drawOffsetY[layer][level][cacheSize]) + heroSkill, level, difficulty);
                        } else {
                            GameAssets.getCachedSession(1, itemId)
                                    .draw(g, idX + drawOffsetX[layer][level][cacheSize], bodyOffsetY + idY + x + (baseYOffset[layer][level] + drawOffsetY[layer][level][cacheSize]) + heroSkill,
                                    level, difficulty);
                        }
                    }
                } else if (!isTransformed()) {
                    // Without a layer, slot 1 sits at the plain position plus the bob and
                    // heroSkill.
                    GameAssets.getCachedSession(1, itemId).draw(g, idX, bodyOffsetY + idY + x + heroSkill, level, difficulty);
                }
            }
            if (!isTransformed() && this.armorId != -1) {
                short itemId = this.armorId;
                if (itemIds[0] != -1) {
                    itemId = itemIds[0];
                }
                // Armor takes the same table offsets as slot 1, including the 5-pixel lift for
                // level 1 in action state 1, or none without a layer.
                GameAssets.getCachedSession(2, itemId)
                        .draw(g, idX + (layer != -1 ? (int) drawOffsetX[layer][level][cacheSize] : 0),
                        bodyOffsetY + idY + x + (layer != -1
                        ? baseYOffset[layer][level] - (level == 1 && actionState == 1 ? 5 : 0)
                        + drawOffsetY[layer][level][cacheSize] : 0) + heroSkill, level, difficulty);
            }
            if (!isTransformed()) {
                if (itemIds[1] != -1) {
                    // Copying the override lets the next test pass even when baseStatC was -1.
                    this.baseStatC = itemIds[1];
                }
                if (this.baseStatC != -1) {
                    short itemId = this.baseStatC;
                    if (itemIds[1] != -1) {
                        itemId = itemIds[1];
                    }
                    // When slot 0 holds 26, slot 3 is drawn only if slot 1 holds 50; for any other
                    // slot 0 value it is drawn.
                    if (itemIds[0] == 26 && itemIds[1] == 50 || itemIds[0] != 26) {
                        GameAssets.getCachedSession(3, itemId)
                                .draw(g, idX + (layer != -1 ? (int) drawOffsetX[layer][level][cacheSize] : 0),
                                bodyOffsetY + idY + x + (layer != -1 ? baseYOffset[layer][level] + drawOffsetY[layer][level][cacheSize] : 0)
                                + heroSkill, level, difficulty);
                    }
                }
            }
            if (!isTransformed() && accessoryFirst == 0) {
                drawAccessory(g, accessoryOffsetY);
            }
            // Transformed actors skip every equipment layer and show the active animation and logo
            // instead.
            if (isTransformed() && activeAnim != null) {
                activeAnim.paint(g, idX, idY + x + heroSkill);
                g.drawImage(GameAssets.logoImage, idX, idY - 2, 3);
            }
            if (hasBubble && bubble != null) {
                bubble.posX = idX;
                bubble.posY = idY;
                bubble.paint(g);
            }
            // Black 32 by 4 bar 46 pixels above the actor, filled to animTick and outlined.
            if (isActive) {
                g.setColor(0);
                g.fillRect(idX - 16, idY - 46, 32, 4);
                g.setColor(0x11C7B4);
                g.fillRect(idX - 16, idY - 46, animTick, 4);
                g.setColor(0x33510D);
                g.drawRect(idX - 16, idY - 46, 32, 4);
            }
            // paintEffects runs only when imgBack is false, while Sprite.paint below runs in both
            // cases.
            paintEffects(g);
        }
        super.paint(g);
        if (overlay != null && !imgBack) {
            overlay.paint(g);
        }
    }

    /**
     * Returns without calling the Sprite version when names are hidden; otherwise the label parts
     * are drawn before it.
     */
    public final void drawNameAndEffects(Graphics g) {
        if (Settings.hideNames) {
            return;
        }
        if (displayName != null && Game.display.screenMode != 2) {
            // Starts 10 pixels up when a layer with loaded frames exists, 2 otherwise.
            int nameOffsetY = -(getLayer() != -1 && SpriteCache.frames != null ? 10 : 2);
            int nameOffsetX = 0;
            if (cursorIndex != -1) {
                nameOffsetY = lineData[0][level];
            }
            if (cursorCol2 != -1) {
                nameOffsetX = 8;
                // Icon entries are keyed by cursorCol2 plus 1000, so 5 looks up 1005.
                SpriteFrame entry = SpriteCache.getEntry((short) (cursorCol2 + 1000));
                int iconWidth = 0;
                if (entry != null) {
                    // Only an entry not marked visible draws its image and sizes the ring;
                    // otherwise iconWidth stays 0 and the ring is 2 by 2.
                    if (!entry.visible) {
                        g.drawImage(entry.image, idX - flashing / 2 - 6, idY - eventQueue - 6 + nameOffsetY, 3);
                        iconWidth = entry.image.getWidth();
                    }
                    if (dirCode >= 0 && dirCode < 3) {
                        int[][] colors = {{0xFB0410, 0xDDFD04}, {0xDDFD04, 0xFB0410}, {0x1004FD, 0xFB0410}};
                        // The ring's square is iconWidth + 2 on a side, so 14 for a 12-pixel icon,
                        // with spinTick as its progress value.
                        GameAssets.drawProgressBar(g, idX - flashing / 2 - iconWidth / 2 - 8,
                                idY - eventQueue - 6 + nameOffsetY - iconWidth / 2 - 1,
                                iconWidth + 2, iconWidth + 2, spinTick, colors[dirCode][0], colors[dirCode][1]);
                        if ((spinTick += 3) > 46) {
                            spinTick = 0;
                        }
                    }
                } else if (dirCode >= 0 && dirCode < 3) {
                    // Without an entry a fixed 10 by 10 ring is drawn instead.
                    int[][] colors = {{0xFB0410, 0xDDFD04}, {0xDDFD04, 0xFB0410}, {0x1004FD, 0xFB0410}};
                    GameAssets.drawProgressBar(g, idX - flashing / 2 - 8,
                            idY - eventQueue - 6 + nameOffsetY - 1, 10, 10, spinTick,
                            colors[dirCode][0], colors[dirCode][1]);
                    if ((spinTick += 3) > 46) {
                        spinTick = 0;
                    }
                }
            }
            // The arrow needs cacheB of 0 or more and active of -1, and in the home group only
            // actors on the player's cursorRow2 show it; cacheB picks the 11-pixel row of
            // arrowImage.
            if (cacheB > -1 && active == -1 && (cacheB != homeGroup || cursorRow2 == Game.display.player.cursorRow2)
                    && (cacheB != homeGroup || cursorRow2 == Game.display.player.cursorRow2)) {
                g.drawRegion(GameAssets.arrowImage, 0, cacheB * 11, 11, 11, 0,
                        idX + flashing / 2 + 9, idY - eventQueue - 12 + nameOffsetY, 20);
            }
            // Actors differing from the player in both cursorRow2 and cacheB, with active -1, use
            // digitFonts[4] 3 pixels higher; others use numberFont, and fadeAlpha lifts either.
            if (cursorRow2 != Game.display.player.cursorRow2 && cacheB != Game.display.player.cacheB && active == -1) {
                BitmapFont.digitFonts[4].drawString(g, displayName, idX + nameOffsetX, idY - 43 + nameOffsetY - fadeAlpha, 2);
            } else {
                BitmapFont.numberFont.drawString(g, displayName, idX + nameOffsetX, idY - 40 + nameOffsetY - fadeAlpha, 2);
            }
            int titleOffsetX = 0;
            int badgeOffsetX = 0;
            if (hasTitle) {
                badgeOffsetX = 5;
            }
            // cacheA picks effectImage row (cacheA - 14) * 10, so 16 gives y 20; the badge moves
            // the title 5 pixels left, and a title moves the badge 5 right.
            if (cacheA > 0) {
                titleOffsetX = -5;
                g.drawRegion(effectImage, 0, (cacheA - 14) * 10, 11, 10, 0, idX + badgeOffsetX, idY - 41 + nameOffsetY, 33);
            } else if (over > 0 || flagged) {
                titleOffsetX = -5;
                g.drawRegion(effectImage, 0, 50, 11, 10, 0, idX + badgeOffsetX, idY - 41 + nameOffsetY, 33);
            }
            if (hasTitle) {
                GameAssets.maskSprite.drawFrame(fadeType / 5, idX + titleOffsetX, idY - 41 + nameOffsetY - 2, 0, 33, g);
            }
            // Advanced only when a name is drawn, so hidden or nameless actors keep their title
            // frame.
            fadeType += 1;
            if (fadeType >= 10) {
                fadeType = 0;
            }
        }
        super.drawNameAndEffects(g);
    }

    // vertical offset of the current frame set for the facing direction, 0 when none is set
    private int getPoseOffset() {
        if (frameSet != -1) {
            return lineData[frameSet][level];
        }
        return 0;
    }

    // frame index: 18 frames per style, shifted by 6 for direction 1 and by 12 for the others
    private int getShoulderX() {
        // For example level 1, difficulty 2, headFrame 1 gives 6 + 2 + 18 = 26.
        if (level == 0) {
            return difficulty + headFrame * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + headFrame * 18;
        }
        return difficulty + 12 + headFrame * 18;
    }

    /**
     * Same layout with mood as the style; level 2, difficulty 0, mood 2 gives 12 + 36 = 48.
     */
    private int getShoulderY() {
        if (level == 0) {
            return difficulty + mood * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + mood * 18;
        }
        return difficulty + 12 + mood * 18;
    }

    /**
     * Same layout with loseFlag as the style; level 0, difficulty 4, loseFlag 1 gives 22.
     */
    private int getWeaponX() {
        if (level == 0) {
            return difficulty + loseFlag * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + loseFlag * 18;
        }
        return difficulty + 12 + loseFlag * 18;
    }

    /**
     * Same layout driven by headScale.
     */
    private int getHeadX() {
        if (level == 0) {
            return difficulty + headScale * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + headScale * 18;
        }
        return difficulty + 12 + headScale * 18;
    }

    /**
     * Same layout driven by actionFrame; any level other than 0 and 1 lands in the third block of
     * six.
     */
    private int getHeadY() {
        if (level == 0) {
            return difficulty + actionFrame * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + actionFrame * 18;
        }
        return difficulty + 12 + actionFrame * 18;
    }
}
