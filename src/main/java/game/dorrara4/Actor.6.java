package game.dorrara4;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawable actor that layers a body, up to four equipment panels, an optional mount, a
 * transformation sprite and a name label with icons. The static offset tables are indexed by mount
 * priority, then level, then animation step.
 */
public class Actor extends Sprite
{
    public static short arraySize;
    public static Image healthBarFrame;
    public static Image healthBarFill;
    public byte auraType = 3;
    public String label;
    private byte state1;
    public short offsetY;
    public short equipSlot2 = -1; // overridden by visualOverrides[2]
    public short equipSlot3 = -1; // overridden by visualOverrides[3]
    public short equipSlot1 = -1; // overridden by visualOverrides[1]
    public short equipSlot0 = -1; // overridden by visualOverrides[0]
    public short stateFlags = -1;
    private short frameIndex = -1;
    private short altFrameIndex = -1;
    private short extraFrameIndex = -1;
    public long lastModifiedTime;
    public boolean hasBadge;
    public AnimatedSprite5 healthBar;
    public AnimatedSprite5 effectIcon;
    public boolean queuedAction;
    public SpriteAnimation2 spriteEffect;
    public short[] visualOverrides;
    public boolean showProgressBar;
    private int animationStep;
    private static short[][][] frames2;
    private static byte[][] mapRows;
    private static byte[][] mapCols;
    private static byte[][] anchorYOffset;
    private static byte[][][] anchorYLayer;
    private static byte[][][] offsetXTable;
    private static byte[][] drawOffsetX;
    private static byte[][][] clipHeight;
    private static byte[] clipWidth;
    public byte activeFrame;
    public byte dirZ;
    public AnimatedSprite5 currentEffect;
    private static int cursorCol2;
    private byte brightnessCycle;
    public byte labelOffset;
    private int progressWidth;
    public static byte[][] frameTable;
    private byte slotIndexA;
    private byte slotIndexX;
    private byte slotIndexY;
    private byte slotIndexZ;
    private byte slotIndexB;

    /**
     * Main per-frame rendering of the actor. Draws the body, the equipment
     * layers, the mount, the transformation sprite and overlay effects.
     */
    public final void drawCharacter(Graphics g)
    {
        if (!inactive)
        {
            // A priority of -1 means no mount. Every priority-indexed table and the
            // SpriteStore.images lookup below are reached only when it is not -1, and forcing -1
            // while images is null keeps them from being used before loading.
            int priority = this.getPriority();
            if (SpriteStore.images == null)
            {
                priority = -1;
            }
            // Render health bar/UI overlay if present
            if (this.healthBar != null)
            {
                this.healthBar.posX = idX;
                this.healthBar.posY = idY;
                if (!isTransformed() && priority != -1)
                {
                    this.healthBar.posX += drawOffsetX[priority][level];
                    // Facing dirZ 0 lifts the bar 3 px, while dirZ 1 lowers it 6 px. The button
                    // image uses the same shift.
                    this.healthBar.posY -= dirZ == 0 ? 3 : -6;
                }
                this.healthBar.draw(g);
            }
            // This early return also skips super.paint and currentEffect, so an actor in state 3
            // shows only the icon and its badge.
            if (stateCode == 3)
            {
                // Draw icon with a blinking badge on top
                g.drawImage(Resources.iconSheet, idX - 10, idY - 27 + heroSkill, 0);
                // The badge is hidden on ticks 13 and 17 of every 20, so it flickers twice per
                // cycle instead of staying solid.
                if (Game.tick % 20 != 17 && Game.tick % 20 != 13)
                {
                    g.drawImage(Resources.badgeImage, idX - 4, idY - 19 + heroSkill, 0);
                }
                return;
            }

            // 1: the body is drawn beneath the equipment layers, 0: above them
            int bodyFirst = level != 0 && level != 2 && level != 3 || difficulty >= 4 ? 0 : 1;
            int layerOffsetY = 0;
            int bodyOffsetY = 0;

            if (!isTransformed() && priority != -1)
            {
                flipY = 0;
                if (dirZ == 1)
                {
                    // Both tables hold four entries, so animationStep must stay in 0..3. The same
                    // bound applies to the third index of the per-step tables.
                    byte[] layerOffsets = {-1, -1, -5, -1};
                    layerOffsetY = layerOffsets[this.animationStep];
                    byte[] bodyOffsets = {-1, -2, -3, -2};
                    bodyOffsetY = bodyOffsets[this.animationStep];
                }
            }

            // Character body beneath the equipment
            if (!isTransformed() && bodyFirst != 0)
            {
                this.signedByteSpriteFrame(g, bodyOffsetY);
            }

            // Layer 0: only drawn without a mount
            if (!isTransformed() && this.equipSlot3 != -1 && priority == -1)
            {
                short itemId = this.equipSlot3;
                // visualOverrides must be non-null whenever an equipment slot is set. A value
                // other than -1 replaces the slot's item for drawing only.
                if (this.visualOverrides[3] != -1)
                {
                    itemId = this.visualOverrides[3];
                }
                Resources.getPanel(0, itemId).draw(g, idX, idY + flipY + heroSkill, level, difficulty);
            }

            // Layer 1 together with the mount
            if (!isTransformed() && this.equipSlot2 != -1)
            {
                short itemId = this.equipSlot2;
                if (this.visualOverrides[2] != -1)
                {
                    itemId = this.visualOverrides[2];
                }
                if (priority != -1)
                {
                    // At levels 0 and 1 facing dirZ 0, layer 1 is drawn before the mount so the
                    // mount covers it. At levels 2 and up it is drawn after the mount.
                    if (level < 2 && dirZ == 0)
                    {
                        Resources.getPanel(1, itemId).draw(g, idX, layerOffsetY + idY + flipY
                                                          + (anchorYOffset[priority][level]
                                                             + anchorYLayer[priority][level][this.animationStep])
                                                          + heroSkill, level, difficulty);
                    }
                    // Anchor 3 centres the image on both axes. The regions below use 33, which
                    // means centred horizontally and anchored at the bottom.
                    g.drawImage(Resources.buttonImage, idX + drawOffsetX[priority][level],
                                idY - (dirZ == 0 ? 3 : -6), 3);
                    // activeFrame must still be a valid index into images. This check only rules
                    // out an empty list.
                    if (SpriteStore.images.size() > 0)
                    {
                        g.drawRegion((Image)SpriteStore.images.elementAt(activeFrame),
                                     frames2[priority][level][this.animationStep], 0,
                                     clipHeight[priority][level][this.animationStep], clipWidth[priority],
                                     0, idX + mapRows[priority][level], idY + mapCols[priority][level] + heroSkill, 33);
                    }
                    if (level > 1 && dirZ == 0)
                    {
                        // Level 2 uses tileImages[0] and is shifted 2 px right. Higher levels use
                        // the next entries and are shifted 1 px left.
                        g.drawImage(Resources.tileImages[level - 2],
                                    idX - (level == 2 ? -2 : 1) + offsetXTable[priority][level][this.animationStep],
                                    idY - 10 + anchorYLayer[priority][level][this.animationStep] + heroSkill, 3);
                    }
                    if (level > 1 && dirZ == 0)
                    {
                        Resources.getPanel(1, itemId).draw(g, idX + offsetXTable[priority][level][this.animationStep],
                                                          layerOffsetY + idY + flipY
                                                          + (anchorYOffset[priority][level]
                                                             + anchorYLayer[priority][level][this.animationStep])
                                                          + heroSkill, level, difficulty);
                    }
                    else if (dirZ == 1)
                    {
                        if (level < 2)
                        {
                            Resources.getPanel(1, itemId).draw(g, idX,
                                                              layerOffsetY + idY + flipY
                                                              + (anchorYOffset[priority][level]
                                                                 - (level == 1 && dirZ == 1 ? 5 : 0)
                                                                 + anchorYLayer[priority][level][this.animationStep])
                                                              + heroSkill, level, difficulty);
                        }
                        else
                        {
                            Resources.getPanel(1, itemId).draw(g, idX + offsetXTable[priority][level][this.animationStep],
                                                              layerOffsetY + idY + flipY
                                                              + (anchorYOffset[priority][level]
                                                                 + anchorYLayer[priority][level][this.animationStep])
                                                              + heroSkill, level, difficulty);
                        }
                    }
                }
                else if (!isTransformed())
                {
                    Resources.getPanel(1, itemId).draw(g, idX, layerOffsetY + idY + flipY + heroSkill, level, difficulty);
                }
            }

            // Layer 2
            if (!isTransformed() && this.equipSlot0 != -1)
            {
                short itemId = this.equipSlot0;
                if (this.visualOverrides[0] != -1)
                {
                    itemId = this.visualOverrides[0];
                }
                Resources.getPanel(2, itemId).draw(g,
                                                  idX + (priority != -1 ? offsetXTable[priority][level][this.animationStep] : 0),
                                                  layerOffsetY + idY + flipY
                                                  + (priority != -1
                                                     ? anchorYOffset[priority][level] - (level == 1 && dirZ == 1 ? 5 : 0)
                                                     + anchorYLayer[priority][level][this.animationStep]
                                                     : 0)
                                                  + heroSkill, level, difficulty);
            }

            // Layer 3
            if (!isTransformed())
            {
                // The override is written into equipSlot1 itself. It therefore remains after
                // visualOverrides[1] goes back to -1.
                if (this.visualOverrides[1] != -1)
                {
                    this.equipSlot1 = this.visualOverrides[1];
                }
                if (this.equipSlot1 != -1)
                {
                    short itemId = this.equipSlot1;
                    if (this.visualOverrides[1] != -1)
                    {
                        itemId = this.visualOverrides[1];
                    }
                    // When override 0 is 26, layer 3 is drawn only if override 1 is 50.
                    if (this.visualOverrides[0] == 26 && this.visualOverrides[1] == 50
                            || this.visualOverrides[0] != 26)
                    {
                        Resources.getPanel(3, itemId).draw(g,
                                                          idX + (priority != -1 ? offsetXTable[priority][level][this.animationStep] : 0),
                                                          layerOffsetY + idY + flipY
                                                          + (priority != -1
                                                             ? anchorYOffset[priority][level] + anchorYLayer[priority][level][this.animationStep]
                                                             : 0)
                                                          + heroSkill, level, difficulty);
                    }
                }
            }

            // Character body above the equipment
            if (!isTransformed() && bodyFirst == 0)
            {
                this.signedByteSpriteFrame(g, bodyOffsetY);
            }

            // Transformation sprite replaces the body
            if (isTransformed() && this.spriteEffect != null)
            {
                this.spriteEffect.draw(g, idX, idY + flipY + heroSkill);
                g.drawImage(Resources.buttonImage, idX, idY - 2, 3);
            }

            if (this.queuedAction && this.effectIcon != null)
            {
                this.effectIcon.posX = idX;
                this.effectIcon.posY = idY;
                this.effectIcon.draw(g);
            }

            // Progress bar: background, fill and outline
            if (this.showProgressBar)
            {
                // The bar is 32 px wide, so progressWidth is expected to be 0..32. The fill comes
                // before the outline so the outline stays on top.
                g.setColor(0);
                g.fillRect(idX - 16, idY - 46, 32, 4);
                g.setColor(0x11C7B4);
                g.fillRect(idX - 16, idY - 46, progressWidth, 4);
                g.setColor(0x33510D);
                g.drawRect(idX - 16, idY - 46, 32, 4);
            }
            drawOverlays(g);
        }
        // This runs for inactive actors too. Only the actor-specific drawing above is skipped.
        super.paint(g);
        if (this.currentEffect != null && !this.inactive)
            this.currentEffect.draw(g);
    }

    /**
     * Draws the name label above the actor together with its emblem, team
     * marker, status icon and badge.
     */
    public final void drawNameLabel(Graphics g)
    {

        // Returning here also skips super.drawNameLabel.
        if (TileMapLoader.animated)
        {
            return;
        }
        if (label != null && Game.display.screenMode != 2)
        {
            // The label is raised 10 px when mounted with images loaded, and 2 px otherwise.
            int y = -(getPriority() != -1 && SpriteStore.images != null ? 10 : 2);
            int x = 0;

            if(stateFlags != -1)
            {
                y = frameTable[0][level];
            }
            if(emblemId != -1)
            {
                x = 8;
                // Emblem images are stored under emblemId + 1000.
                ImageEntry entry = SpriteStore.getEntry((short)(emblemId + 1000));
                int emblemWidth = 0;
                if(entry != null)
                {
                    // The image is drawn only when visible is false. Otherwise emblemWidth stays 0
                    // and the aura patch below shrinks to 2 by 2.
                    if(!entry.visible)
                    {
                        g.drawImage(entry.image, ((idX - offsetY / 2) - 6),
                                    ((idY - labelHeight) - 6) + y, 3);
                        emblemWidth = entry.image.getWidth();
                    }
                    if(auraType >= 0 && auraType < 3)
                    {
                        // Two glow colours per aura type, cycled around the emblem
                        int colorTable[][] =
                            {
                                {
                            0xFB0410, 0xDDFD04
                                }, {
                            0xDDFD04, 0xFB0410
                                }, {
                            0x1004FD, 0xFB0410
                                }
                            };
                        // The patch is the emblem width plus 2 on each side. For example, a 16 px
                        // emblem gets an 18 by 18 patch.
                        Resources.drawPatch(g, (((idX - offsetY / 2) - emblemWidth / 2) - 8), ((idY - labelHeight) - 6) +
                                            y - (emblemWidth / 2) - 1, emblemWidth + 2, emblemWidth + 2,
                                            cursorCol2, colorTable[auraType][0], colorTable[auraType][1]);
                        // cursorCol2 is static, so every actor drawing an aura advances the same
                        // phase. It steps 0, 3, ..., 45, and the next step (48) wraps to 0, giving
                        // 16 phases.
                        if((cursorCol2 += 3) > 46)
                        {
                            cursorCol2 = 0;
                        }
                    }
                }
                else
                if(auraType >= 0 && auraType < 3)
                {
                    int colorTable[][] =
                        {
                            {
                        0xFB0410, 0xDDFD04
                            }, {
                        0xDDFD04, 0xFB0410
                            }, {
                        0x1004FD, 0xFB0410
                            }
                        };
                    Resources.drawPatch(g, ((idX - offsetY / 2) - 8), ((idY
                                        - labelHeight) - 6) + y - 1,
                                        10, 10, cursorCol2, colorTable[auraType][0],
                                        colorTable[auraType][1]);
                    if((cursorCol2 += 3) > 46)
                    {
                        cursorCol2 = 0;
                    }
                }
            }
            if  (cacheB > -1 &&
                    flags == -1 &&
                    (cacheB != cacheC || cursorRow2 == Game.display.player.cursorRow2) &&
                    (cacheB != cacheC || cursorRow2 == Game.display.player.cursorRow2))
            {
                // Each dock icon is an 11 px row selected by cacheB. For example, cacheB 2 reads
                // from y 22.
                g.drawRegion(Resources.dockImage, 0, cacheB * 11, 11, 11, 0,
                             ((idX + offsetY / 2) + 9),
                             (idY - labelHeight) - 12 + y, 20);
            }
            // The bank font, 3 px higher, is used only when both cursorRow2 and cacheB differ from
            // the player's. Otherwise the label uses digitFont.
            if(cursorRow2 != Game.display.player.cursorRow2 &&
                    cacheB != Game.display.player.cacheB &&
                    flags == -1)
            {
                FontStore.bankFonts[4].drawString(g, label,
                                                  idX
                                                  + x,
                                                  idY
                                                  - 43
                                                  + y
                                                  - labelOffset, 2);
            }
            else
            {
                FontStore.digitFont.drawString(g,
                                               label,
                                               idX
                                               + x,
                                               idY
                                               - 40
                                               + y
                                               - labelOffset, 2);
            }

            int iconOffset = 0;
            int offsetX = 0;
            if(hasBadge)
            {
                offsetX = 5;
            }
            if(cacheA > 0)
            {
                // The icon shifts the badge banner 5 px left so the two sit side by side.
                iconOffset = -5;
                // Rows are 10 px tall starting at cacheA 14. For example, cacheA 15 reads from y
                // 10, so values from 1 to 13 would give a negative source y.
                g.drawRegion(healthBarFrame, 0, ((cacheA
                                                  - 14) * 10),
                             11, 10, 0, idX + offsetX,
                             (idY - 41) + y, 33);
            }
            else
            if(hintTimer > 0 || hintShown)
            {
                // The hint icon uses the fixed row at y 50.
                iconOffset = -5;
                g.drawRegion(healthBarFrame, 0, 50, 11, 10, 0,
                             idX + offsetX,
                             (idY - 41) + y, 33);
            }
            if(hasBadge)
            {
                Resources.bannerSprite.drawBanner(brightnessCycle / 5,
                                                  (idX + iconOffset), (idY - 41) + y - 2, 0, 33, g);
            }
            // brightnessCycle runs 0..9. Divided by 5, this shows banner frame 0 for five calls
            // and then frame 1 for five.
            brightnessCycle += 1;
            if(brightnessCycle >= 10)
            {
                brightnessCycle = 0;
            }
        }
        super.drawNameLabel(g);
    }

    /**
     * Returns 0 when no frame index is set. Otherwise frameIndex and level must be valid rows and
     * columns of frameTable.
     */
    private int getFrameOffset()
    {
        if(frameIndex != -1)
        {
            return frameTable[frameIndex][level];
        }
        return 0;
    }

    /**
     * Slots are spaced 18 px apart. Level 1 adds 6 and higher levels add 12. For example, level 1,
     * difficulty 1 and slotIndexX 2 give 6 + 1 + 36 = 43.
     */
    private int getSlotXPosition()
    {
        if(level == 0)
        {
            return difficulty + slotIndexX * 18;
        }
        if(level == 1)
        {
            return level * 6 + difficulty + slotIndexX * 18;
        }
        return difficulty + 12 + slotIndexX * 18;
    }

    /**
     * Same layout rule as the X slot, applied to slotIndexY.
     */
    private int getSlotYPosition()
    {
        if(level == 0)
        {
            return difficulty + slotIndexY * 18;
        }
        if(level == 1)
        {
            return level * 6 + difficulty + slotIndexY * 18;
        }
        return difficulty + 12 + slotIndexY * 18;
    }

    /**
     * Same layout rule as the X slot, applied to slotIndexZ.
     */
    private int getSlotZPosition()
    {
        if(level == 0)
        {
            return difficulty + slotIndexZ * 18;
        }
        if(level == 1)
        {
            return level * 6 + difficulty + slotIndexZ * 18;
        }
        return difficulty + 12 + slotIndexZ * 18;
    }

    /**
     * Same layout rule as the X slot, applied to slotIndexA.
     */
    private int getSlotAPosition()
    {
        if(level == 0)
        {
            return difficulty + slotIndexA * 18;
        }
        if(level == 1)
        {
            return level * 6 + difficulty + slotIndexA * 18;
        }
        return difficulty + 12 + slotIndexA * 18;
    }

    /**
     * Same layout rule as the X slot, applied to slotIndexB.
     */
    private int getSlotBPosition()
    {
        if(level == 0)
        {
            return difficulty + slotIndexB * 18;
        }
        if(level == 1)
        {
            return level * 6 + difficulty + slotIndexB * 18;
        }
        return difficulty + 12 + slotIndexB * 18;
    }
}
