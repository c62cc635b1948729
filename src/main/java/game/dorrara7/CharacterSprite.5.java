/*
 * Draws one character sprite in layers and then its name overlay. render places an optional body
 * effect sprite and then takes one of two paths. At stage 3 it draws two icons and stops.
 * Otherwise it stacks equipment panels (armor, hair, attack B, attack A) around drawFrame, then a
 * bubble, a cast effect, a bar, super.paint and a focus sprite. When a group is found and
 * SpriteCache.blocks is set, every offset comes from the static tables indexed by group, level and
 * actionFrame, so those tables must be filled first. drawOverlay draws the label, icons, a colored
 * ring and a badge, and advances two counters on each call.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CharacterSprite extends Sprite {
    public boolean casting;
    public boolean active;
    public boolean hasBadge;
    /**
     * The -1 sentinel means no cursor; any other value makes drawOverlay take its vertical shift
     * from animFrames[0][level].
     */
    public short cursorX = -1;
    /**
     * drawOverlay draws its ring only for values 0 to 2, so the default 3 shows no ring.
     */
    public byte actionCode = 3;
    public EffectSprite bodySprite;
    public EffectSprite effectB;
    public EffectSprite focusSprite;
    private byte lastDir;
    /**
     * Indexes the four-entry mount tables in render and the per-frame offset tables, so it must
     * stay in 0 to 3 while mounted.
     */
    private int actionFrame;
    public long lastUpdateTime;
    /**
     * Per-slot overrides that render reads in place of the base ids: index 0 for attackB, 1 for
     * attackA, 2 for hairId, 3 for armorId, with -1 meaning no override.
     */
    public short[] levels;
    public short hairId = -1;
    public short attackB = -1;
    public short armorId = -1;
    public String label;
    public short attackA = -1;
    private short animBase = -1;
    private short animTop = -1;
    private short actionKey = -1;
    public short resetFlag;
    public byte kindCo;
    public byte isMounted;
    public byte buttonState;
    /**
     * Filled width of the bar drawn when active; its outline is 32 pixels wide.
     */
    private int barWidth;
    private byte colorGreen;
    private byte colorIndex;
    private byte colorRed;
    private byte colorBlue;
    private byte accessoryCycleIndex;
    private static byte[] frameHeights;
    private static byte[][][] offsetX;
    private static byte[][] bodyOffsetX;
    private static byte[][][] bodyOffsetYAlt;
    private static byte[][] frameOffsets;
    private static byte[][] animSequences;
    private static byte[][] animFrames2;
    private static short[][][] frameSrcX;
    private static byte[][][] dialogData;
    public static short arraySize;
    public static byte[][] animFrames;
    public OverlayAnimation bubbleOverlay;
    private byte phaseDr;
    public static Image backgroundImage;
    /**
     * Static, so every character's ring draw moves the same phase; it takes the values 0, 3, up to
     * 45, then wraps to 0.
     */
    private static int nextId;
    public static Image iconImage;

    public final void render(Graphics graphics) {
        if (!paused) {
            int group = getGroup();
            // Forcing group to -1 sends every later layer down the simple path that uses no offset
            // tables.
            if (SpriteCache.blocks == null) {
                group = -1;
            }
            if (bodySprite != null) {
                bodySprite.posX = idX;
                bodySprite.posY = idY;
                if (!isHidden() && group != -1) {
                    bodySprite.posX += bodyOffsetX[group][level];
                    // An unmounted body is raised 3 pixels and a mounted one lowered 6.
                    bodySprite.posY -= isMounted == 0 ? 3 : -6;
                }
                bodySprite.draw(graphics);
            }
            if (stage == 3) {
                graphics.drawImage(Resources.imgIconA, idX - 10, idY - 27 + heightOffset, 0);
                // Icon B is skipped on ticks 13 and 17 of each 20-tick cycle, which makes it
                // blink.
                if (GameState.tick % 20 != 17 && GameState.tick % 20 != 13) {
                    graphics.drawImage(Resources.imgIconB, idX - 4, idY - 19 + heightOffset, 0);
                }
                return;
            }
            // shift is 1 only at level 0, 2 or 3 with difficulty below 4; drawFrame then runs
            // before the panels, so the frame lies under them, and otherwise it runs after them.
            int shift = level != 0 && level != 2 && level != 3 || difficulty >= 4 ? 0 : 1;
            int yOff = 0;
            int frameVal = 0;
            if (!isHidden() && group != -1) {
                // Grouped drawing cancels any bounce, because the tables already hold the vertical
                // motion.
                bounceY = 0;
                if (isMounted == 1) {
                    // Mounted offsets by actionFrame; for example, frame 2 gives yOff -5 and
                    // frameVal -3.
                    byte[] tblA = {-1, -1, -5, -1};
                    yOff = tblA[this.actionFrame];
                    byte[] tblB = {-1, -2, -3, -2};
                    frameVal = tblB[this.actionFrame];
                }
            }
            if (!isHidden() && shift != 0) {
                drawFrame(graphics, frameVal);
            }
            // Armor is drawn only on the simple path, where group is -1.
            if (!isHidden() && this.armorId != -1 && group == -1) {
                short armorEff = this.armorId;
                if (levels[3] != -1) {
                    armorEff = levels[3];
                }
                Resources.getCachedPanel(0, armorEff).drawPart(graphics, idX, idY + bounceY + heightOffset, level, difficulty);
            }
            if (!isHidden() && this.hairId != -1) {
                short hairEff = this.hairId;
                if (levels[2] != -1) {
                    hairEff = levels[2];
                }
                if (group != -1) {
                    // At levels 0 and 1 an unmounted character's hair goes under the top bar;
                    // higher levels draw it later, after the highlight.
                    if (level < 2 && isMounted == 0) {
                        Resources.getCachedPanel(1, hairEff).drawPart(graphics, idX, yOff + idY + bounceY + (frameOffsets[group][level] + bodyOffsetYAlt[group][level][this.actionFrame]) + heightOffset, level, difficulty);
                    }
                    graphics.drawImage(Resources.imgTopBar, idX + bodyOffsetX[group][level], idY - (isMounted == 0 ? 3 : -6), 3);
                    if (SpriteCache.blocks.size() > 0) {
                        // Anchor 33 is HCENTER|BOTTOM. The source strip's x and width come from
                        // the tables for this frame, and the height is fixed per group.
                        graphics.drawRegion((Image) SpriteCache.blocks.elementAt(buttonState), frameSrcX[group][level][this.actionFrame], 0, dialogData[group][level][this.actionFrame], frameHeights[group], 0, idX + animFrames2[group][level], idY + animSequences[group][level] + heightOffset, 33);
                    }
                    if (level > 1 && isMounted == 0) {
                        // The highlight image is chosen by level - 2; its x moves 2 right at level
                        // 2 and 1 left above that.
                        graphics.drawImage(Resources.imgHighlights[level - 2], idX - (level == 2 ? -2 : 1) + offsetX[group][level][this.actionFrame], idY - 10 + bodyOffsetYAlt[group][level][this.actionFrame] + heightOffset, 3);
                    }
                    if (level > 1 && isMounted == 0) {
                        Resources.getCachedPanel(1, hairEff).drawPart(graphics, idX + offsetX[group][level][this.actionFrame], yOff + idY + bounceY + (frameOffsets[group][level] + bodyOffsetYAlt[group][level][this.actionFrame]) + heightOffset, level, difficulty);
                    } else if (isMounted == 1) {
                        if (level < 2) {
                            // A mounted character at level 1 has its hair drawn 5 pixels higher.
                            Resources.getCachedPanel(1, hairEff).drawPart(graphics, idX, yOff + idY + bounceY + (frameOffsets[group][level] - (level == 1 && isMounted == 1 ? 5 : 0) + bodyOffsetYAlt[group][level][this.actionFrame]) + heightOffset, level, difficulty);
                        } else {
                            Resources.getCachedPanel(1, hairEff).drawPart(graphics, idX + offsetX[group][level][this.actionFrame], yOff + idY + bounceY + (frameOffsets[group][level] + bodyOffsetYAlt[group][level][this.actionFrame]) + heightOffset, level, difficulty);
                        }
                    }
                } else if (!isHidden()) {
                    Resources.getCachedPanel(1, hairEff).drawPart(graphics, idX, yOff + idY + bounceY + heightOffset, level, difficulty);
                }
            }
            if (!isHidden() && this.attackB != -1) {
                short atkBEff = this.attackB;
                if (levels[0] != -1) {
                    atkBEff = levels[0];
                }
                // Both offsets fall to 0 when group is -1, so the panel sits at the plain sprite
                // position.
                Resources.getCachedPanel(2, atkBEff).drawPart(graphics, idX + (group != -1 ? (int) offsetX[group][level][this.actionFrame] : 0), yOff + idY + bounceY + (group != -1 ? frameOffsets[group][level] - (level == 1 && isMounted == 1 ? 5 : 0) + bodyOffsetYAlt[group][level][this.actionFrame] : 0) + heightOffset, level, difficulty);
            }
            if (!isHidden()) {
                short atkAEff = this.attackA;
                if (levels[1] != -1) {
                    // The override is held in a local only, so attackA keeps its base value once
                    // levels[1] goes back to -1.
                    atkAEff = levels[1];
                }
                if (atkAEff != -1) {
                    if (levels[1] != -1) {
                        atkAEff = levels[1];
                    }
                    // With levels[0] at 26, the attack A panel is drawn only when levels[1] is 50.
                    if (levels[0] == 26 && levels[1] == 50 || levels[0] != 26) {
                        Resources.getCachedPanel(3, atkAEff).drawPart(graphics, idX + (group != -1 ? (int) offsetX[group][level][this.actionFrame] : 0), yOff + idY + bounceY + (group != -1 ? frameOffsets[group][level] + bodyOffsetYAlt[group][level][this.actionFrame] : 0) + heightOffset, level, difficulty);
                    }
                }
            }
            if (!isHidden() && shift == 0) {
                drawFrame(graphics, frameVal);
            }
            // A hidden character shows only its bubble and top bar in place of the equipment
            // layers.
            if (isHidden() && bubbleOverlay != null) {
                bubbleOverlay.drawAt(graphics, idX, idY + bounceY + heightOffset);
                graphics.drawImage(Resources.imgTopBar, idX, idY - 2, 3);
            }
            if (casting && effectB != null) {
                effectB.posX = idX;
                effectB.posY = idY;
                effectB.draw(graphics);
            }
            // Black 32-pixel background, then a fill barWidth wide, then an outline over both.
            if (active) {
                graphics.setColor(0);
                graphics.fillRect(idX - 16, idY - 46, 32, 4);
                graphics.setColor(0x11C7B4);
                graphics.fillRect(idX - 16, idY - 46, barWidth, 4);
                graphics.setColor(0x33510D);
                graphics.drawRect(idX - 16, idY - 46, 32, 4);
            }
            paintEffects(graphics);
        }
        // The base paint runs even while paused, but the focus sprite is drawn only when not
        // paused, and on top.
        super.paint(graphics);
        if (focusSprite != null && !paused) {
            focusSprite.draw(graphics);
        }
    }

    public final void drawOverlay(Graphics graphics) {
        // Returning here also skips super.drawOverlay.
        if (MapData.smoothScroll) {
            return;
        }
        if (label != null && GameState.display.screenMode != 2) {
            // Raises the label 10 pixels when grouped drawing is possible and 2 otherwise.
            int shift = -(getGroup() != -1 && SpriteCache.blocks != null ? 10 : 2);
            int xShift = 0;
            if (cursorX != -1) {
                shift = animFrames[0][level];
            }
            if (cursorCol2 != -1) {
                // Moves the label 8 pixels right to leave room for the icon.
                xShift = 8;
                ImageSlot2 slot = SpriteCache.getEntry((short) (cursorCol2 + 1000));
                int width = 0;
                if (slot != null) {
                    // The icon is drawn only when slot.visible is false; otherwise width stays 0
                    // and the ring shrinks to 2 by 2 pixels.
                    if (!slot.visible) {
                        graphics.drawImage(slot.image, idX - resetFlag / 2 - 6, idY - eventQueue - 6 + shift, 3);
                        width = slot.image.getWidth();
                    }
                    if (actionCode >= 0 && actionCode < 3) {
                        // Two colors per actionCode are passed to drawProgressBar together with
                        // the shared phase.
                        int[][] rows = new int[3][];
                        int[] row0 = new int[2];
                        row0[0] = 0xFB0410;
                        row0[1] = 0xDDFD04;
                        rows[0] = row0;
                        int[] row1 = new int[2];
                        row1[0] = 0xDDFD04;
                        row1[1] = 0xFB0410;
                        rows[1] = row1;
                        int[] row2 = new int[2];
                        row2[0] = 0x1004FD;
                        row2[1] = 0xFB0410;
                        rows[2] = row2;
                        int[][] palette = rows;
                        // The ring is a square width + 2 on a side; for a 12-pixel icon it is 14
                        // by 14 and sits 7 pixels further left and up.
                        Resources.drawProgressBar(graphics, idX - resetFlag / 2 - width / 2 - 8, idY - eventQueue - 6 + shift - width / 2 - 1, width + 2, width + 2, nextId, palette[actionCode][0], palette[actionCode][1]);
                        if ((nextId += 3) > 46) {
                            nextId = 0;
                        }
                    }
                } else if (actionCode >= 0 && actionCode < 3) {
                    int[][] rows = new int[3][];
                    int[] row0 = new int[2];
                    row0[0] = 0xFB0410;
                    row0[1] = 0xDDFD04;
                    rows[0] = row0;
                    int[] row1 = new int[2];
                    row1[0] = 0xDDFD04;
                    row1[1] = 0xFB0410;
                    rows[1] = row1;
                    int[] row2 = new int[2];
                    row2[0] = 0x1004FD;
                    row2[1] = 0xFB0410;
                    rows[2] = row2;
                    int[][] palette = rows;
                    Resources.drawProgressBar(graphics, idX - resetFlag / 2 - 8, idY - eventQueue - 6 + shift - 1, 10, 10, nextId, palette[actionCode][0], palette[actionCode][1]);
                    if ((nextId += 3) > 46) {
                        nextId = 0;
                    }
                }
            }
            if (cacheB > -1 && combatMode == -1 && (cacheB != cacheBOld || cursorRow2 == GameState.display.view.cursorRow2)
                    && (cacheB != cacheBOld || cursorRow2 == GameState.display.view.cursorRow2)) {
                // Row cacheB of the shade strip, 11 pixels per row, with anchor TOP|LEFT, placed
                // right of the label.
                graphics.drawRegion(Resources.imgShade, 0, cacheB * 11, 11, 11, 0, idX + resetFlag / 2 + 9, idY - eventQueue - 12 + shift, 20);
            }
            // The index-4 font is used only when both cursorRow2 and cacheB differ from the view's
            // and combatMode is -1; the digit font is drawn 3 pixels lower.
            if (cursorRow2 != GameState.display.view.cursorRow2 && cacheB != GameState.display.view.cacheB && combatMode == -1) {
                BitmapFont.fontsByIndex[4].drawString(graphics, label, idX + xShift, idY - 43 + shift - kindCo, 2);
            } else {
                BitmapFont.fontDigits.drawString(graphics, label, idX + xShift, idY - 40 + shift - kindCo, 2);
            }
            int barLen = 0;
            int textShift = 0;
            if (hasBadge) {
                textShift = 5;
            }
            if (cacheA > 0) {
                barLen = -5;
                // Picks a 10-pixel row by cacheA - 14; for example, cacheA 16 reads from y 20.
                graphics.drawRegion(backgroundImage, 0, (cacheA - 14) * 10, 11, 10, 0, idX + textShift, idY - 41 + shift, 33);
            } else if (hudLabels > 0 || hudFlag) {
                barLen = -5;
                // A HUD label or flag shows the fixed row at y 50.
                graphics.drawRegion(backgroundImage, 0, 50, 11, 10, 0, idX + textShift, idY - 41 + shift, 33);
            }
            if (hasBadge) {
                // phaseDr / 5 flips the badge between frames 0 and 1 every five overlay draws.
                Resources.fontDefault.paintFrame(phaseDr / 5, idX + barLen, idY - 41 + shift - 2, 0, 33, graphics);
            }
            // The counter advances on every labelled overlay draw, badge or not, cycling 0 to 9.
            phaseDr += 1;
            if (phaseDr >= 10) {
                phaseDr = 0;
            }
        }
        super.drawOverlay(graphics);
    }

    /**
     * Returns 0 when no animation base is set.
     */
    private int getAnimFrame() {
        if (animBase != -1) {
            return animFrames[animBase][level];
        }
        return 0;
    }

    // Levels 0 and 1 have their own base; the others sit 12 further. Each step adds 18.
    private int getReachX() {
        // For example, with difficulty 2 and colorBlue 3: level 0 gives 56, level 1 gives 62 and
        // level 4 gives 68.
        if (level == 0) {
            return difficulty + colorBlue * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + colorBlue * 18;
        }
        return difficulty + 12 + colorBlue * 18;
    }

    /**
     * Same layout as getReachX, stepped by colorGreen.
     */
    private int getReachY() {
        if (level == 0) {
            return difficulty + colorGreen * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + colorGreen * 18;
        }
        return difficulty + 12 + colorGreen * 18;
    }

    /**
     * Same layout, stepped by accessoryCycleIndex.
     */
    private int getReachZ() {
        if (level == 0) {
            return difficulty + accessoryCycleIndex * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + accessoryCycleIndex * 18;
        }
        return difficulty + 12 + accessoryCycleIndex * 18;
    }

    /**
     * Same layout, stepped by colorRed.
     */
    private int getReachA() {
        if (level == 0) {
            return difficulty + colorRed * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + colorRed * 18;
        }
        return difficulty + 12 + colorRed * 18;
    }

    /**
     * Same layout, stepped by colorIndex.
     */
    private int getReachB() {
        if (level == 0) {
            return difficulty + colorIndex * 18;
        }
        if (level == 1) {
            return level * 6 + difficulty + colorIndex * 18;
        }
        return difficulty + 12 + colorIndex * 18;
    }
}
