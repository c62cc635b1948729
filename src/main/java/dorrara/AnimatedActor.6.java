/*
 * Draws a layered character sprite and the label above it. drawCharacter stacks an optional back
 * effect, the body, part sprites for four equipment slots, a portrait region, a chat bubble, a
 * front effect and a bar. Their offsets come from static tables indexed by wear direction, dir3
 * and actionState. drawNameAndEffects then places the name, face icon, colour ring, status icons
 * and a blinking marker above the sprite. Any slot in equipIds that is not -1 replaces the actor's
 * default part id. Both methods finish with the superclass call, except on their early returns.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedActor extends SpriteObject {
    public static short frameDelay;
    public static Image glowImage;
    public static Image holeImage;
    /**
     * Selects a row of hpColors in drawNameAndEffects; only 0 to 2 draw a ring, so the default 3
     * draws none.
     */
    public byte direction = 3;
    public String name;
    private byte chatTimer;
    public short idle;
    public short fixedUp = -1;
    public short bodyItem = -1;
    public short fixedRight = -1;
    public short baseSpriteId = -1;
    public short anchorX = -1;
    private short frameIndex2 = -1;
    private short actionIndex = -1;
    private short actionCounter2 = -1;
    public long dataKey;
    public boolean flagK;
    public AnimatedSprite5 actorA;
    public AnimatedSprite5 actorB;
    public boolean flagU;
    public Sprite2 chatBubble;
    /**
     * Per-slot part overrides: index 0 replaces baseSpriteId, 1 fixedRight, 2 fixedUp and 3
     * bodyItem, each only when not -1. The array must hold at least four entries whenever the
     * bubble is hidden, since index 1 is read unconditionally then.
     */
    public short[] equipIds;
    public boolean flagCF;
    /**
     * Column into the third level of the offset tables and into the four-entry arrays in
     * drawCharacter, so it must stay within 0 to 3.
     */
    private int actionState;
    /**
     * Offset tables indexed [wearDir3][dir3] or [wearDir3][dir3][actionState]; they are read only
     * when wearDir3 is not -1.
     */
    private static short[][][] actionData;
    private static byte[][] byteGrid;
    private static byte[][] byteGridQ;
    private static byte[][] bodyOffsetY;
    private static byte[][][] animData;
    private static byte[][][] animOffsetX;
    private static byte[][] bodyOffsetX;
    private static byte[][][] byteGridCC;
    private static byte[] byteCD;
    public byte portraitIndex;
    public byte facing;
    public AnimatedSprite5 activeSkill;
    /**
     * Static, so every actor that draws a ring moves the same animation phase forward.
     */
    private static int paletteIndex;
    /**
     * Counts 0 to 9 across drawNameAndEffects calls and picks the flagK marker frame.
     */
    private byte blinkTimer;
    public byte initAlpha;
    /**
     * Filled width of the bar at y-46; the frame is 32 pixels wide, so values above 32 overflow
     * it.
     */
    private int barWidth;
    public static byte[][] iconData;
    private byte actBytD0;
    private byte actionFrame;
    private byte actionIndex2;
    private byte actionByte;
    private byte activeListIdx;

    /**
     * The x is difficulty plus 18 per actionFrame, shifted by 6 for dir3 1 and by 12 for any other
     * dir3 but 0; e.g. dir3 1, difficulty 2, actionFrame 3 gives 6+2+54 = 62.
     */
    private int getBodyX() {
        if (dir3 == 0)
            return difficulty + actionFrame * 18;
        if (dir3 == 1)
            return dir3 * 6 + difficulty + actionFrame * 18;
        return difficulty + 12 + actionFrame * 18;
    }

    /**
     * Same layout as getBodyX, stepping by actionIndex2.
     */
    private int getArmX() {
        if (dir3 == 0)
            return difficulty + actionIndex2 * 18;
        if (dir3 == 1)
            return dir3 * 6 + difficulty + actionIndex2 * 18;
        return difficulty + 12 + actionIndex2 * 18;
    }

    /**
     * Same layout as getBodyX, stepping by actionByte.
     */
    private int getHeadX() {
        if (dir3 == 0)
            return difficulty + actionByte * 18;
        if (dir3 == 1)
            return dir3 * 6 + difficulty + actionByte * 18;
        return difficulty + 12 + actionByte * 18;
    }

    /**
     * Same layout as getBodyX, stepping by actBytD0.
     */
    private int getLegX() {
        if (dir3 == 0)
            return difficulty + actBytD0 * 18;
        if (dir3 == 1)
            return dir3 * 6 + difficulty + actBytD0 * 18;
        return difficulty + 12 + actBytD0 * 18;
    }

    /**
     * Same layout as getBodyX, stepping by activeListIdx.
     */
    private int getFootX() {
        if (dir3 == 0)
            return difficulty + activeListIdx * 18;
        if (dir3 == 1)
            return dir3 * 6 + difficulty + activeListIdx * 18;
        return difficulty + 12 + activeListIdx * 18;
    }

    public final void drawCharacter(Graphics g) {
        if (!flagged) {
            // A wearDir3 of -1 selects the plain layout with no table offsets, and it is forced
            // there when SpriteManager.entries is null, since the portrait is read from that list.
            int wearDir3 = getDirection();
            if (SpriteManager.entries == null)
                wearDir3 = -1;
            if (actorA != null) {
                actorA.posX = idX;
                actorA.posY = idY;
                // The effect takes the same x shift and vertical move as the header image: 3 up
                // for facing 0, 6 down for facing 1.
                if (!isBubbleShown() && wearDir3 != -1) {
                    actorA.posX += bodyOffsetX[wearDir3][dir3];
                    actorA.posY -= (facing == 0) ? 3 : -6;
                }
                actorA.render(g);
            }
            // In drawState 3 only the scroll images are drawn, and the return also skips
            // super.render and activeSkill. The inner image disappears on ticks 13 and 17 of every
            // 20, which makes it flicker.
            if (drawState == 3) {
                g.drawImage(GameResources.scrollImageU, idX - 10, idY - 27 + heroSkill, 0);
                if (Game.tick % 20 != 17 && Game.tick % 20 != 13)
                    g.drawImage(GameResources.scrollImageV, idX - 4, idY - 19 + heroSkill, 0);
                return;
            }
            // when set, the body is drawn behind the equipment layers
            boolean horizontalWear = false;
            // With difficulty 4 or more, or dir3 1, the body is drawn after all parts instead.
            if ((dir3 == 0 || dir3 == 2 || dir3 == 3) && difficulty < 4)
                horizontalWear = true;
            int adjustHorizontal = 0;
            int offsetV = 0;
            // bounceOffset is zeroed in the wear layout, so table offsets alone place the parts.
            if (!isBubbleShown() && wearDir3 != -1) {
                bounceOffset = 0;
                // Only facing 1 gets the per-frame lift; e.g. actionState 2 gives adjustHorizontal
                // -5 and offsetV -3.
                if (facing == 1) {
                    byte[] horizontalArr = new byte[] { -1, -1, -5, -1 };
                    adjustHorizontal = horizontalArr[actionState];
                    byte[] verticalArr = new byte[] { -1, -2, -3, -2 };
                    offsetV = verticalArr[actionState];
                }
            }
            if (!isBubbleShown() && horizontalWear)
                drawBody(g, offsetV);

            // The category-0 part is drawn only in the plain layout, with equipIds[3] taking
            // precedence over bodyItem.
            if (!isBubbleShown() && bodyItem != -1 && wearDir3 == -1) {
                short id2 = bodyItem;
                if (equipIds[3] != -1)
                    id2 = equipIds[3];
                GameResources.getPartSprite(0, id2)
                        .draw(g, idX, idY + bounceOffset + heroSkill, dir3, difficulty);
            }
            if (!isBubbleShown() && fixedUp != -1) {
                short up = fixedUp;
                if (equipIds[2] != -1)
                    up = equipIds[2];
                if (wearDir3 != -1) {
                    if (dir3 < 2 && facing == 0) {
                        GameResources.getPartSprite(1, up)
                                .draw(g, idX, adjustHorizontal + idY + bounceOffset
                                        + (bodyOffsetY[wearDir3][dir3] + animData[wearDir3][dir3][actionState]) + heroSkill,
                                        dir3, difficulty);
                    }
                    g.drawImage(GameResources.imageHeader, idX + bodyOffsetX[wearDir3][dir3],
                            idY - ((facing == 0) ? 3 : -6), Graphics.HCENTER | Graphics.VCENTER);
                    if (SpriteManager.entries.size() > 0) {
                        // The portrait is cut from the entry at portraitIndex. Its source x, width
                        // and height come from actionData, byteGridCC and byteCD, and it is
                        // anchored bottom-centre at the byteGrid/byteGridQ offset.
                        g.drawRegion((Image) SpriteManager.entries.elementAt(portraitIndex),
                                actionData[wearDir3][dir3][actionState], 0,
                                byteGridCC[wearDir3][dir3][actionState], byteCD[wearDir3], 0,
                                idX + byteGrid[wearDir3][dir3], idY + byteGridQ[wearDir3][dir3] + heroSkill,
                                Graphics.BOTTOM | Graphics.HCENTER);
                    }
                    if (dir3 > 1) {
                        if (facing == 0) {
                            // panelFrames is indexed by dir3-2, so dir3 2 uses frame 0 shifted 2
                            // right and dir3 3 uses frame 1 shifted 1 left.
                            g.drawImage(GameResources.panelFrames[dir3 - 2],
                                    idX - ((dir3 == 2) ? -2 : 1) + animOffsetX[wearDir3][dir3][actionState],
                                    idY - 10 + animData[wearDir3][dir3][actionState] + heroSkill,
                                    Graphics.HCENTER | Graphics.VCENTER);
                        }
                    }
                    if (dir3 > 1 && facing == 0) {
                        GameResources.getPartSprite(1, up)
                                .draw(g, idX + animOffsetX[wearDir3][dir3][actionState],
                                        adjustHorizontal + idY + bounceOffset
                                                + (bodyOffsetY[wearDir3][dir3] + animData[wearDir3][dir3][actionState])
                                                + heroSkill,
                                        dir3, difficulty);
                    } else if (facing == 1) {
                        // For dir3 1 the part is raised a further 5 pixels, because the inner test
                        // always holds for facing 1.
                        if (dir3 < 2) {
                            GameResources.getPartSprite(1, up)
                                    .draw(g, idX,
                                            adjustHorizontal + idY + bounceOffset + (bodyOffsetY[wearDir3][dir3]
                                                    - ((dir3 == 1 && facing == 1) ? 5 : 0)
                                                    + animData[wearDir3][dir3][actionState]) + heroSkill,
                                            dir3, difficulty);
                        } else {
                            GameResources.getPartSprite(1, up)
                                    .draw(g, idX + animOffsetX[wearDir3][dir3][actionState],
                                            adjustHorizontal + idY + bounceOffset
                                                    + (bodyOffsetY[wearDir3][dir3] + animData[wearDir3][dir3][actionState])
                                                    + heroSkill,
                                            dir3, difficulty);
                        }
                    }
                } else if (!isBubbleShown()) {
                    GameResources.getPartSprite(1, up)
                            .draw(g, idX, adjustHorizontal + idY + bounceOffset + heroSkill, dir3, difficulty);
                }
            }
            if (!isBubbleShown() && baseSpriteId != -1) {
                short baseSp = baseSpriteId;
                if (equipIds[0] != -1)
                    baseSp = equipIds[0];
                // The category-2 part is taken from equipIds[0] when set, and gets the table
                // offsets only in the wear layout.
                GameResources.getPartSprite(2, baseSp).draw(g,
                        idX
                                + ((wearDir3 != -1) ? (int) animOffsetX[wearDir3][dir3][actionState]
                                        : 0),
                        adjustHorizontal + idY + bounceOffset
                                + ((wearDir3 != -1) ? bodyOffsetY[wearDir3][dir3]
                                        - ((dir3 == 1 && facing == 1) ? 5 : 0)
                                        + animData[wearDir3][dir3][actionState] : 0)
                                + heroSkill,
                        dir3, difficulty);
            }
            if (!isBubbleShown()) {
                // The override applies only while equipIds[1] is set, and fixedRight keeps the
                // default right part.
                short right = fixedRight;
                if (equipIds[1] != -1)
                    right = equipIds[1];
                // fix3 resolves to the same id as right.
                if (right != -1) {
                    short fix3 = fixedRight;
                    if (equipIds[1] != -1)
                        fix3 = equipIds[1];
                    // The category-3 part is hidden while slot 0 holds 26, unless slot 1 holds 50;
                    // e.g. slot 0 at 26 with slot 1 at -1 draws no right part.
                    if ((equipIds[0] == 26 && equipIds[1] == 50) || equipIds[0] != 26)
                        GameResources.getPartSprite(3, fix3)
                                .draw(g,
                                        idX + ((wearDir3 != -1) ? (int) animOffsetX[wearDir3][dir3][actionState] : 0),
                                        adjustHorizontal + idY + bounceOffset
                                                + ((wearDir3 != -1) ? bodyOffsetY[wearDir3][dir3]
                                                        + animData[wearDir3][dir3][actionState] : 0) + heroSkill,
                                        dir3, difficulty);
                }
            }
            if (!isBubbleShown() && !horizontalWear)
                drawBody(g, offsetV);
            // In bubble mode all part layers are skipped and only the bubble and header image
            // appear.
            if (isBubbleShown() && chatBubble != null) {
                chatBubble.draw(g, idX, idY + bounceOffset + heroSkill);
                g.drawImage(GameResources.imageHeader, idX, idY - 2,
                        Graphics.HCENTER | Graphics.VCENTER);
            }
            if (flagU && actorB != null) {
                actorB.posX = idX;
                actorB.posY = idY;
                actorB.render(g);
            }
            // Black 32-pixel background, a filled part barWidth wide, then an outline drawn over
            // both.
            if (flagCF) {
                g.setColor(0);
                g.fillRect(idX - 16, idY - 46, 32, 4);
                g.setColor(0x11c7b4);
                g.fillRect(idX - 16, idY - 46, barWidth, 4);
                g.setColor(0x33510d);
                g.drawRect(idX - 16, idY - 46, 32, 4);
            }

            paintEffects(g);
        }
        // super.render runs even when flagged is set, but activeSkill is drawn only when it is
        // not.
        super.render(g);
        if (activeSkill != null && !flagged) {
            activeSkill.render(g);
        }
    }

    public final void drawNameAndEffects(Graphics g) {
        // The return also skips super.drawNameAndEffects.
        if (TileMap.hasLinks)
            return;
        if (name != null && Game.display.state != 2) {
            // The label sits 10 pixels up when the wear layout applies and 2 otherwise; a set
            // anchorX replaces this with iconData[0][dir3].
            int deltaY = -(getDirection() != -1 && SpriteManager.entries != null ? 10 : 2);
            int faceDeltaX = 0;
            if (anchorX != -1)
                deltaY = iconData[0][dir3];
            if (cursorCol2 != -1) {
                faceDeltaX = 8;
                // Face sprites are looked up at cursorCol2 plus 1000, and faceDeltaX moves the
                // name 8 pixels right to make room.
                FrameData face = SpriteManager.getSpriteEntry((short) (cursorCol2 + 1000));
                int faceW = 0;
                if (face != null) {
                    // The image is drawn only when visible is false; faceW stays 0 otherwise, so
                    // the ring below falls back to 2 pixels.
                    if (!face.visible) {
                        g.drawImage(face.image, idX - idle / 2 - 6, idY - eventQueue - 6 + deltaY,
                                Graphics.HCENTER | Graphics.VCENTER);
                        faceW = face.image.getWidth();
                    }
                    if (direction >= 0 && direction < 3) {
                        int[][] hpColors = new int[][] {
                                { 0xfb0410, 0xddfd04 },
                                { 0xddfd04, 0xfb0410 },
                                { 0x1004fd, 0xfb0410 }
                        };
                        // The ring is faceW+2 square, centred on the face image.
                        GameResources.drawProgressBar(g,
                                idX - idle / 2 - faceW / 2 - 8,
                                idY - eventQueue - 6 + deltaY - faceW / 2 - 1,
                                faceW + 2, faceW + 2, paletteIndex,
                                hpColors[direction][0], hpColors[direction][1]);
                        // Steps of 3 with a reset past 46 cycle through 0, 3, … 45 and then back
                        // to 0.
                        paletteIndex += 3;
                        if (paletteIndex > 46)
                            paletteIndex = 0;
                    }
                } else {
                    if (direction >= 0 && direction < 3) {
                        int[][] hpColors = new int[][] {
                                { 0xfb0410, 0xddfd04 },
                                { 0xddfd04, 0xfb0410 },
                                { 0x1004fd, 0xfb0410 }
                        };
                        // Without a face sprite, a fixed 10 by 10 ring is drawn at the face
                        // position.
                        GameResources.drawProgressBar(g,
                                idX - idle / 2 - 8, idY - eventQueue - 6 + deltaY - 1, 10, 10,
                                paletteIndex, hpColors[direction][0], hpColors[direction][1]);
                        paletteIndex += 3;
                        if (paletteIndex > 46)
                            paletteIndex = 0;
                    }
                }
            }

            // The 11 by 11 icon is row cacheB of iconOverlay, so cacheB 2 reads from y 22.
            if (cacheB > -1 && active == -1 && ((cacheB != cacheLast) || cursorRow2 == Game.display.scene.cursorRow2)
                    && ((cacheB != cacheLast) || cursorRow2 == Game.display.scene.cursorRow2))
                g.drawRegion(GameResources.iconOverlay, 0, cacheB * 11, 11, 11, 0,
                        ((idX + idle / 2) + 9), idY - eventQueue - 12 + deltaY, Graphics.TOP | Graphics.LEFT);
            // glyphFonts[4], 3 pixels higher, is used only when active is -1 and both cursorRow2
            // and cacheB differ from the scene's; otherwise the name uses symbolFont.
            if (cursorRow2 != Game.display.scene.cursorRow2 && cacheB != Game.display.scene.cacheB && active == -1)
                BitmapFont.glyphFonts[4]
                        .drawString(g, name, idX + faceDeltaX, idY - 43 + deltaY - initAlpha, 2);
            else
                BitmapFont.symbolFont.drawString(g, name, idX + faceDeltaX, idY - 40 + deltaY - initAlpha, 2);
            int markerW = 0;
            int x3 = 0;
            // x3 moves the status glyph right by 5 to make room for the flagK marker.
            if (flagK)
                x3 = 5;
            if (cacheA > 0) {
                markerW = -5;
                // The glyph row is (cacheA-14)*10, so cacheA 14 reads y 0 and 15 reads y 10.
                g.drawRegion(glowImage, 0, ((cacheA - 14) * 10), 11, 10, 0,
                        idX + x3, idY - 41 + deltaY, Graphics.BOTTOM | Graphics.HCENTER);
            } else if (hudLabels > 0 || mappedBoss) {
                markerW = -5;
                // The fixed row at y 50 serves hudLabels or mappedBoss when cacheA is not
                // positive.
                g.drawRegion(glowImage, 0, 50, 11, 10, 0, idX + x3,
                        idY - 41 + deltaY,
                        Graphics.BOTTOM | Graphics.HCENTER);
            }
            if (flagK) {
                // blinkTimer/5 gives frame 0 for counts 0 to 4 and frame 1 for 5 to 9. markerW
                // moves the marker 5 left when a status glyph is drawn.
                GameResources.spriteSheetK.drawFrame(
                        (blinkTimer / 5), idX + markerW, idY - 41 + deltaY - 2, 0,
                        33, g);
            }
            blinkTimer += 1;
            if (blinkTimer >= 10)
                blinkTimer = 0;
        }
        super.drawNameAndEffects(g);
    }

    /**
     * The offset is row frameIndex2 of iconData at column dir3, or 0 while frameIndex2 is -1.
     */
    private int getFrameYOffset() {
        if (frameIndex2 != -1)
            return iconData[frameIndex2][dir3];
        return 0;
    }
}
