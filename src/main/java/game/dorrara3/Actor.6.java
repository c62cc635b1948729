/*
 * Renders an equipment-based character and keeps its equipment state. loadEquipment scans a list
 * of item entries and maps each item's category (ItemDef.offsetX) to a part id (offsetY). drawAll
 * stacks those part panels, or animated strips that replace them, at a given point. drawBody draws
 * the held weapon or an animated body on the map using per-kind and per-direction offset tables.
 * initialize puts the actor into stage 2, which selects the full body-sprite path in drawBody.
 * Frame counters advance from Game2.tick, so every draw call also moves animation state forward.
 */
package game.dorrara3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Position, direction, stage, bounceY, liftY and dirty are not declared here, so they come through
 * MovingSprite.
 */
public class Actor extends MovingSprite {

    public static Image glowImage;

    public EffectRenderer2 animator;

    /**
     * Index into scores, times, actionTable and the second dimension of bodyVariants; set by
     * initialize, so it must stay below 11 for the arrays here.
     */
    private byte mode;

    public MovingSprite owner;

    private byte extraMode;

    /**
     * Per-mode start time in milliseconds, written by initialize from System.currentTimeMillis().
     */
    public long[] scores = new long[11];

    /**
     * Per-mode value from LookupTables.getLongValue, stored by initialize alongside the start time
     * in scores.
     */
    public long[] times = new long[11];

    public short frameIndex3;

    /**
     * Frame within the body sprite's per-direction tables; drawBody draws nothing while it is
     * negative and, outside stage 2, wraps values above 1 back to 0.
     */
    public short currentFrame = -1;

    public short headId = -1;

    public short bodyId = -1;

    public short armorId = -1;

    public short bodyId2 = -1;

    public short accessoryId = -1;

    public int actionId;

    public byte frameSlot;

    public static byte[] actionTable;

    public Vector activeEffects;

    public Vector actorList;

    public Image iconImage;

    public short overlayX;

    public short overlayY;

    public short heightOffset = -1;

    private short extraId = -1;

    private short auxId = -1;

    private short effectAnimId = -1;

    private short spareId = -1;

    private short[] spareIds;

    private short bodyAnimId = -1;

    public short auraIndex = -1;

    public short auraId = -1;

    public byte ctIndex = -1;

    /**
     * Frame count of the aura strip in drawAll; the aura image height is divided by this value.
     */
    public byte alpha = 0;

    /**
     * Frame count of the accessory strip drawn when bodyEffectId is set.
     */
    public byte frameCount = 0;

    /**
     * Frame count of the effectId strip that replaces the four part panels in drawAll.
     */
    public byte effectFrames = 0;

    public byte colIndex = -1;

    public short bodyEffectId = -1;

    public short effectId = -1;

    public int bodyPart = -1;

    /**
     * Weapon category copied from ItemDef.offsetX (3 to 7) by loadEquipment, or -1; drawBody
     * subtracts 3 to get a body-sprite row from 0 to 4.
     */
    public int actionTimer = -1;

    public byte weaponVariant = 0;

    public byte axis;

    public boolean active2;

    /**
     * Override part ids: drawAll uses indices 0 to 3 to replace chest, armor, head and body, and
     * drawBody uses index 4 to force the weapon path; -1 means no override.
     */
    public short[] equipIds;

    private static byte[] spareTable;

    private int walkStep;

    private static byte[][] baseOffsets;

    private static byte[][][] stepOffsets;

    public byte facingMode;

    /**
     * Filled by loadEquipment: 0 body, 1 head, 3 armor, 4 accessory, 5 weapon.
     */
    private short[] wornIds;

    private int glowFrame;

    /**
     * Cell order for the 7-pixel glow marker; glowFrame steps through it once every two ticks.
     */
    private static byte[] glowSequence;

    private static byte[][] bodyVariants;

    private static byte[][] weaponTransforms;

    private static byte[][] weaponSrcX;

    private static byte[][] weaponWidths;

    private static byte[][] dstX;

    private static byte[][] dstY;

    private static byte[] weaponHeights;

    private static byte[] extraY;

    public static byte[][] animTable;

    public static byte[][] bodyOffsets;

    public static byte[][] ambientData;

    private byte cycleIndex;

    /**
     * Cycle counter for the animated body, advanced every fifth tick.
     */
    private byte altCycle;

    private static byte[][] glowOffsetX;

    private static byte[][] glowOffsetY;

    private byte attackBonus2;

    private byte auraFrame2;

    private byte effectFrame;

    /**
     * Draws the back and then the front layer of the effectAnimId animation at one point. Every
     * sixth tick it advances cycleIndex over frames.size() / 18 cycles, with a floor of 1 so the
     * modulo never divides by zero. When heightOffset is -1, the point is shifted by
     * getPointY/getPointX for the current direction. Direction 3 passes 2 as the last argument to
     * both draws.
     */
    private void drawEffect(Graphics graphics, int offsetY) {
        SpriteAnimation2 anim;
        if ((anim = lookupEntry(effectAnimId)) != null && Game2.tick % 6 == 0) {
            int frames;
            if ((frames = anim.frames.size() / 18) == 0) {
                frames = 1;
            }
            cycleIndex = (byte) ((cycleIndex + 1) % frames);
        }
        if (anim != null) {
            anim.drawBack(graphics, idX + (heightOffset != -1 ? 0 : getPointY(1, direction)) + getTileIndex(),
                    idY + (heightOffset != -1 ? 0 : getPointX(1, direction, facingMode)) + getStanceOffset() + offsetY,
                    getSlotX(), direction == 3 ? 2 : 0);
            anim.drawFront(graphics, idX + (heightOffset != -1 ? 0 : getPointY(1, direction)) + getTileIndex(),
                    idY + (heightOffset != -1 ? 0 : getPointX(1, direction, facingMode)) + getStanceOffset() + offsetY,
                    getSlotX(), direction == 3 ? 2 : 0);
        }
    }

    /**
     * Draws either the animated body, when bodyAnimId is set, or the weapon and body sprite for
     * the equipped weapon category. In stages 0, 1 and 4 it then adds a glow marker. A body sprite
     * that is not yet loaded is requested from GameAssets and the method returns, so nothing
     * appears until a later frame.
     */
    private void drawBody(Graphics graphics, int offsetY) {
        // an animated body replaces the weapon sprite drawing
        if (bodyAnimId != -1) {
            int kind = getKind();
            // Without the kind table, kind -1 drops the stepOffsets and baseOffsets terms below.
            if (SpriteCache.kindTable == null) {
                kind = -1;
            }
            SpriteAnimation2 anim;
            if ((anim = lookupEntry(bodyAnimId)) != null && Game2.tick % 5 == 0) {
                int frames;
                // Each cycle takes 18 entries, so 36 entries give 2 cycles; an animation with
                // fewer than 18 still gets 1.
                if ((frames = anim.frames.size() / 18) == 0) {
                    frames = 1;
                }
                altCycle = (byte) ((altCycle + 1) % frames);
            }
            if (anim != null) {
                anim.drawBack(graphics,
                        idX + (kind != -1 ? stepOffsets[kind][direction][walkStep] : 0) + getTileIndex(),
                        idY + (kind != -1 ? baseOffsets[kind][direction] : 0) + getStanceOffset() + offsetY, getSlotV(),
                        direction == 3 ? 2 : 0);
                anim.drawFront(graphics,
                        idX + (kind != -1 ? stepOffsets[kind][direction][walkStep] : 0) + getTileIndex(),
                        idY + (kind != -1 ? baseOffsets[kind][direction] : 0) + getStanceOffset() + offsetY, getSlotV(),
                        direction == 3 ? 2 : 0);
            }
            return;
        }
        int weaponType;
        // Only weapon categories 3 to 7 pass this check. For example, actionTimer 5 gives
        // weaponType 2, while -1 (no weapon) gives -4 and nothing is drawn.
        if ((weaponType = actionTimer - 3) >= 0 && weaponType < 5) {
            int kind = getKind();
            if (SpriteCache.kindTable == null) {
                kind = -1;
            }
            int slot = frameSlot;
            int lane = weaponVariant;
            // An override in equipIds[4] forces weaponType 1 in slot 1, lane 0; active2 is checked
            // afterwards, so it wins when both hold.
            if (equipIds[4] > -1) {
                weaponType = 1;
                lane = 0;
                slot = 1;
            }
            if (active2) {
                slot = 3;
                lane = 0;
                weaponType = 3;
            }
            int variant = bodyVariants[slot][mode];
            // Body variants apply only in stage 2; every other stage uses variant 0.
            if (stage != 2) {
                variant = 0;
            }
            if (currentFrame >= 0 && weaponType >= 0) {
                BodySprite sprite;
                if ((sprite = GameAssets.bodySprites[weaponType][variant]) == null) {
                    GameAssets.requestBodySprite(weaponType, variant);
                    return;
                }
                int weaponIndex = bodyPart;
                // Same precedence as above: active2 overrides the weapon index taken from
                // equipIds[4].
                if (equipIds[4] > -1 && !active2) {
                    weaponIndex = equipIds[4];
                }
                if (active2) {
                    weaponIndex = 0;
                }
                if (stage != 2) {
                    // Outside stage 2 only frames 0 and 1 exist, so any later frame restarts at 0.
                    if (currentFrame > 1) {
                        currentFrame = 0;
                    }
                    if (currentFrame < 0) {
                        currentFrame = 0;
                    }
                    if (weaponIndex != -1 && GameAssets.getWeaponSprite(slot, weaponIndex, lane) != null) {
                        WeaponSprite weapon = GameAssets.getWeaponSprite(slot, weaponIndex, lane);
                        // The sprite was fetched by the override's own id; for the offset tables
                        // the override then uses column group 4.
                        if (equipIds[4] > -1 && !active2) {
                            weaponIndex = 4;
                        }
                        // Each table holds four directions per weapon index, so column = direction
                        // + weaponIndex * 4; for example, direction 2 with weaponIndex 3 reads
                        // column 14.
                        graphics.drawRegion(weapon.image, weaponSrcX[slot][direction + (weaponIndex << 2)], 0,
                                weaponWidths[slot][direction + (weaponIndex << 2)], weaponHeights[slot],
                                weaponTransforms[slot][direction],
                                idX + dstX[slot][direction + (weaponIndex << 2)] + sprite.offsetX[direction][currentFrame]
                                + (kind != -1 ? stepOffsets[kind][direction][walkStep] : 0) + getTileIndex(),
                                offsetY + idY + dstY[slot][direction + (weaponIndex << 2)]
                                + sprite.offsetY[direction][currentFrame]
                                + (direction == 2 && currentFrame == 1 ? extraY[slot] : 0) + bounceY
                                + (kind != -1 ? baseOffsets[kind][direction] : 0)
                                - (direction == 1 && facingMode == 1 ? 5 : 0) + liftY + getStanceOffset(),
                                0);
                    }
                } else {
                    // In stage 2 the body sprite is fetched again for the real weapon category
                    // (actionTimer - 3) rather than any override type. The variant is read with
                    // the possibly overridden slot, and only after that is slot reset to
                    // frameSlot. With active2, the sprite fetched above is kept.
                    if (!active2) {
                        int type = actionTimer - 3;
                        byte variantId = bodyVariants[slot][mode];
                        slot = frameSlot;
                        if ((sprite = GameAssets.bodySprites[type][variantId]) == null) {
                            GameAssets.requestBodySprite(type, variantId);
                            return;
                        }
                    }
                    // Skips frame indices past this direction's table; unlike the weapon path,
                    // this draw adds no getTileIndex or stance offset.
                    if (currentFrame < sprite.srcX[direction].length && sprite.image != null) {
                        graphics.drawRegion(sprite.image, sprite.srcX[direction][currentFrame],
                                sprite.srcY[direction][currentFrame], sprite.width[direction][currentFrame],
                                sprite.height[direction][currentFrame], 0,
                                idX + sprite.offsetX[direction][currentFrame]
                                + (kind != -1 ? stepOffsets[kind][direction][walkStep] : 0),
                                offsetY + idY + sprite.offsetY[direction][currentFrame] + bounceY
                                + (kind != -1 ? baseOffsets[kind][direction] : 0) + liftY,
                                0);
                    }
                }
                // Stage 2 took the branch above and never reaches here, so the glow only follows
                // the weapon path.
                if (stage == 0 || stage == 1 || stage == 4) {
                    // glow row comes from the first worn weapon-type item
                    int wornWeaponId = -1;
                    // Takes the first weapon-category item, whereas loadEquipment keeps the last
                    // one.
                    for (int k = 0; k < activeEffects.size(); k++) {
                        ItemEntry entry = (ItemEntry) activeEffects.elementAt(k);
                        ItemDef def = GameAssets.findTileSet(entry.templateId);
                        if (def.offsetX == 3 || def.offsetX == 4 || def.offsetX == 5 || def.offsetX == 6
                                || def.offsetX == 7) {
                            wornWeaponId = def.offsetY;
                            break;
                        }
                    }
                    if (Game2.tick % 2 == 0) {
                        glowFrame = (glowFrame + 1) % glowSequence.length;
                    }
                    // Ids 0 and 1 get no glow. The row is id - 1 capped at 3, so id 2 gives row 1
                    // and id 9 gives row 3. Each row is 28 pixels tall, made of four 7-pixel cells
                    // picked by glowSequence.
                    if (wornWeaponId > 1) {
                        int row;
                        if ((row = wornWeaponId - 1) > 3) {
                            row = 3;
                        }
                        int kindShift = 0;
                        // With no kind, the marker is drawn 9 pixels lower.
                        if (getKind() == -1 || SpriteCache.kindTable == null) {
                            kindShift = 9;
                        }
                        graphics.drawRegion(glowImage, 0, row * 28 + glowSequence[glowFrame] * 7, 7, 7, 0,
                                idX + glowOffsetX[slot][direction],
                                5 + idY + kindShift + sprite.offsetY[direction][currentFrame]
                                + glowOffsetY[slot][direction] + liftY,
                                0);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Draws the layered part stack at (x, y) in this order: accessory, then body, head, chest and
     * armor panels, or an effect strip that replaces those four; then the weapon icon, and finally
     * an aura strip. Each strip splits its image height evenly into frames and advances one frame
     * every fifth tick. For example, a 60-pixel image with frameCount 3 gives 20-pixel rows, and
     * frame 2 starts at y 40.
     */
    public final void drawAll(Graphics graphics, short x, short y) {
        short body = bodyId;
        short head = headId;
        short chest = bodyId2;
        short armor = armorId;
        short accessory = accessoryId;
        // worn overrides replace the equipped parts
        if (equipIds[0] != -1) {
            chest = equipIds[0];
        }
        if (equipIds[1] != -1) {
            armor = equipIds[1];
        }
        if (equipIds[2] != -1) {
            head = equipIds[2];
        }
        if (equipIds[3] != -1) {
            body = equipIds[3];
        }
        // The accessory comes from accessoryId alone, since no equipIds slot overrides it, and it
        // is drawn even when effectId hides the other parts.
        if (accessory != -1) {
            if (bodyEffectId == -1) {
                GameAssets.getPanelEntry(4, accessory).draw(graphics, x, y);
            } else {
                AnimFrame frame;
                if ((frame = SpriteCache.getSprite(bodyEffectId)) != null && frame.image != null) {
                    if (Game2.tick % 5 == 0) {
                        attackBonus2 = (byte) ((attackBonus2 + 1) % frameCount);
                    }
                    graphics.drawRegion(frame.image, 0, frame.image.getHeight() / frameCount * attackBonus2,
                            frame.image.getWidth(), frame.image.getHeight() / frameCount, 0,
                            x + bodyOffsets[0][ctIndex], y + bodyOffsets[1][ctIndex], 0);
                }
            }
        }
        if (body != -1 && effectId == -1) {
            GameAssets.getPanelEntry(0, body).draw(graphics, x, y);
        }
        if (head != -1 && effectId == -1) {
            GameAssets.getPanelEntry(1, head).draw(graphics, x, y);
        }
        if (chest != -1 && effectId == -1) {
            GameAssets.getPanelEntry(2, chest).draw(graphics, x, y);
        }
        if (armor != -1 && effectId == -1) {
            GameAssets.getPanelEntry(3, armor).draw(graphics, x, y);
        }
        AnimFrame frame;
        if (effectId != -1 && (frame = SpriteCache.getSprite(effectId)) != null && frame.image != null) {
            if (Game2.tick % 5 == 0) {
                effectFrame = (byte) ((effectFrame + 1) % effectFrames);
            }
            graphics.drawRegion(frame.image, 0, frame.image.getHeight() / effectFrames * effectFrame,
                    frame.image.getWidth(), frame.image.getHeight() / effectFrames, 0,
                    x + ambientData[0][colIndex], y + ambientData[1][colIndex], 0);
        }
        // The icon shows only while a weapon is equipped and no aura is set.
        if (actionTimer != -1 && bodyPart != -1 && auraId == -1 && iconImage != null) {
            graphics.drawImage(iconImage, x + overlayX, y + overlayY, 0);
        }
        AnimFrame auraFrame;
        if (auraId != -1 && (auraFrame = SpriteCache.getSprite(auraId)) != null && auraFrame.image != null) {
            if (Game2.tick % 5 == 0) {
                auraFrame2 = (byte) ((auraFrame2 + 1) % alpha);
            }
            graphics.drawRegion(auraFrame.image, 0, auraFrame.image.getHeight() / alpha * auraFrame2,
                    auraFrame.image.getWidth(), auraFrame.image.getHeight() / alpha, 0,
                    x + animTable[0][auraIndex], y + animTable[1][auraIndex], 0);
        }
    }

    public void moveTo(short x, short y) {
        moveTo2(x, y);
    }

    /**
     * Starts an action in the given mode. It binds the animator (using mode 0 when active2 is
     * set), records the mode's lookup value and start time, and enters stage 2. The animator must
     * be assigned before setKind is called on it. actionId ends up as effect.level, since the 0
     * written first is overwritten.
     */
    public void initialize(MovingSprite owner, Effect2 effect, byte mode, byte kind) {
        this.mode = mode;
        if (active2) {
            animator = LookupTables.getHandler(0, frameSlot);
        } else {
            animator = LookupTables.getHandler(this.mode, frameSlot);
        }
        times[this.mode] = LookupTables.getLongValue(this.mode, actionTable[mode]);
        animator.setKind(kind);
        this.owner = owner;
        scores[this.mode] = System.currentTimeMillis();
        stage = 2;
        actionId = 0;
        animator.getKind();
        actionId = effect.level;
        axis = effect.kind;
        frameIndex3 = 0;
    }

    /**
     * Rebuilds the equipped part ids from the item list and keeps the list itself, which drawBody
     * rescans every frame for the glow. The ids are reset first so that removed items clear;
     * bodyId2 and wornIds are not reset. Later items of the same category overwrite earlier ones.
     */
    public final void loadEquipment(Vector activeEffects) {
        this.activeEffects = activeEffects;
        active2 = false;
        headId = -1;
        bodyId = -1;
        armorId = -1;
        bodyPart = -1;
        actionTimer = -1;
        accessoryId = -1;
        for (int loop = 0; loop < activeEffects.size(); loop++) {
            ItemEntry entry = (ItemEntry) activeEffects.elementAt(loop);
            ItemDef def = GameAssets.findTileSet(entry.templateId);
            // Categories: 0 head, 1 body, 2 armor, 3 to 7 weapon, 19 accessory; 13 sets active2.
            if (def.offsetX == 0) {
                headId = def.offsetY;
                wornIds[1] = def.offsetY;
            }
            if (def.offsetX == 1) {
                bodyId = def.offsetY;
                wornIds[0] = def.offsetY;
            }
            if (def.offsetX == 2) {
                armorId = def.offsetY;
                wornIds[3] = def.offsetY;
            }
            if (def.offsetX == 3 || def.offsetX == 4 || def.offsetX == 5 || def.offsetX == 6 || def.offsetX == 7) {
                actionTimer = def.offsetX;
                bodyPart = def.offsetY;
                weaponVariant = def.lane;
                wornIds[5] = def.offsetY;
            }
            if (def.offsetX == 19) {
                accessoryId = def.offsetY;
                wornIds[4] = def.offsetY;
            }
            if (def.offsetX == 13) {
                active2 = true;
            }
        }
        // With dirty at or below 0, the actor moves to stage 3 after loading.
        if (dirty <= 0) {
            stage = 3;
        }
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public final void setPendingList(Vector actorList) {
        this.actorList = actorList;
    }
}
