/*
 * Draws a layered character sprite with MIDP Graphics. Its position is checked against the camera
 * first, then the parts are drawn in a layer order chosen by facing and render order. Body,
 * equipment and overlay parts come from cached animations or resource tables, and several byte
 * counters cycle their frames on fixed frame-counter intervals. Effects, a progress bar, buffs and
 * particles are added around the body. getBodyOffset gives the frame index used for the anchored
 * body animation, and the parent class's render runs after the character-specific drawing.
 */
package dorrara.game;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CharacterSprite
extends Sprite {
    public static short sharedCode;
    public static Image effectImage;
    private byte facing8;
    public boolean autoFire = true;
    private byte mode;
    public short animFrame6 = -1;
    public short anchorMode = -1;
    private short anchorValue = -1;
    private short baseOffset = -1;
    private short animId = -1;
    private short altAnimId = -1;
    public short scrollX = -1;
    private byte[] actionRates;
    private short actionState2 = -1;
    public long lastTick;
    public AnimatedSprite6 effectA;
    public AnimatedSprite6 effectB;
    public boolean effectActive;
    public SpriteAnimation actionState;
    private static byte[] digitBytes;
    private static byte[] frameBytesTable;
    private static byte[] frameIndexBytes;
    public boolean active2;
    private static Hashtable cacheTable;
    private int animStep;
    private static short[][][] srcXTable;
    private static byte[][] pixelXTable;
    private static byte[][] pixelYTable;
    private static byte[][][] offsetYTable;
    private static byte[][][] offsetXTable;
    private static byte[][] baseXTable;
    private static byte[][][] clipWidthTable;
    private static byte[] clipHeightTable;
    public byte imageIndex;
    public byte kind;
    public byte stance;
    /**
     * Per-slot values that render reads by layer number; slot 5 gates layer 5, and render writes
     * animFrame6 into slot 2 on every call, before the visibility check.
     */
    private short[] slotValues;
    /**
     * Layer drawing order, indexed first by 0 for front views or 1 otherwise, then by facing
     * (maxHealth); each entry is a list of layer numbers from 0 to 5.
     */
    private static byte[][][] sequenceTable;
    /**
     * Selects a block of 21 frames in getBodyOffset.
     */
    private int cycleIndexA;
    /**
     * Frame within the current 7-frame facing group in getBodyOffset.
     */
    private int drawFrame;
    public AnimatedSprite6 activeEffect;
    /**
     * Fill width in pixels of the progress bar that render draws when active2 is set; the bar's
     * full width is 32.
     */
    private int barWidth;
    /**
     * Frame counter for the layer-2 animation; render advances it every 6th game frame, wrapping
     * at that animation's frame count.
     */
    private byte hudX;
    /**
     * Frame counter for the layer-0 alternate animation; render advances it every 6th game frame.
     */
    private byte hudWidth;
    /**
     * Frame counter for the layer-4 animation; render advances it every 10th game frame.
     */
    private byte hudHeight;

    /**
     * Gives the body frame as groups of 21 per cycleIndexA with 7 frames per facing: facing 0 adds
     * 0, facing 1 adds 7, any other facing adds 14. For example, drawFrame 3, cycleIndexA 2 and
     * maxHealth 1 give 3 + 7 + 42 = 52. Facings 2 and 3 share the same group.
     */
    private int getBodyOffset() {
        if (this.maxHealth == 0) {
            return this.drawFrame + this.cycleIndexA * 21;
        }
        if (this.maxHealth == 1) {
            return this.drawFrame + 7 + this.cycleIndexA * 21;
        }
        return this.drawFrame + 14 + this.cycleIndexA * 21;
    }

    public void render(Graphics graphics) {
        // This runs before the visibility check, so slot 2 stays current even while the sprite is
        // off screen.
        this.slotValues[2] = this.animFrame6;
        Sprite2 sprite2 = this;
        // skip drawing when the sprite lies outside the camera area
        boolean visible = sprite2.idX < GameScreen2.cameraY2 ? false
                : sprite2.idX > GameScreen2.cameraY2 + Game.WIDTH ? false
                : sprite2.idY < GameScreen2.cameraTop ? false
                : sprite2.idY > GameScreen2.cameraTop + Game.HEIGHT + 30 ? false
                : true;
        if (!visible) {
            return;
        }
        // Set when an anchor animation or a kind is present; both particle passes receive it.
        boolean highlighted = false;
        if (this.anchorMode > -1 || this.kind != -1) {
            highlighted = true;
        }
        try {
            // All character-specific drawing is skipped while active is set; super.render,
            // activeEffect and the later overlays still run after the try block.
            if (!this.active) {
                int kindIndex = this.getKind();
                // A missing image list forces the kind to -1, which also keeps the later
                // SpriteCache.entries.size() call from running.
                if (SpriteCache.entries == null) {
                    kindIndex = -1;
                }
                if (this.effectA != null) {
                    this.effectA.posX = this.idX;
                    this.effectA.posY = this.idY;
                    if (!this.isHidden() && kindIndex != -1) {
                        this.effectA.posX += baseXTable[kindIndex][this.maxHealth];
                        // Stance 0 moves the effect 3 pixels up and stance 1 moves it 6 pixels
                        // down.
                        this.effectA.posY -= this.stance == 0 ? 3 : -6;
                    }
                    this.effectA.draw(graphics);
                }
                // State 3 draws only the cursor and selection marker. The return leaves the whole
                // method, so super.render, buffs and particle shadows are not drawn in this state.
                if (this.displayState == 3) {
                    graphics.drawImage(GameResources.cursorImage, this.idX - 10, this.idY - 27 + this.frameWidth, 0);
                    // blink: the overlay is left out on two frames of every 20
                    if (Game.frameCounter % 20 != 17 && Game.frameCounter % 20 != 13) {
                        graphics.drawImage(GameResources.selectImage, this.idX - 4, this.idY - 19 + this.frameWidth, 0);
                    }
                    return;
                }
                // Particles are drawn before the body so the character covers them; stance 1 lifts
                // the origin by 6 pixels.
                this.renderParticles(graphics, this.idX, this.idY - (this.stance == 0 ? 0 : 6) + this.getRowStep(), highlighted);
                // Pass 0 comes before the layers; pass 1 at the end of render goes on top of
                // everything.
                this.paintFrames(graphics, 0);
                int primaryOffset = 0;
                int secondaryOffset = 0;
                // Only a visible sprite with a known kind in stance 1 gets per-step vertical
                // offsets; all other cases keep both offsets at 0.
                if (!this.isHidden() && kindIndex != -1) {
                    this.verticalSpeed = 0;
                    if (this.stance == 1) {
                        byte[] primaryOffsets = {-1, -1, -5, -1};
                        // animStep indexes 4-entry tables, so it must stay within 0 to 3 here; for
                        // example, step 2 gives -5 for the primary layers and -3 for the secondary
                        // ones.
                        primaryOffset = primaryOffsets[this.animStep];
                        byte[] secondaryOffsets = {-1, -1, -3, -2};
                        secondaryOffset = secondaryOffsets[this.animStep];
                    }
                }
                short facing = this.maxHealth;
                // Facing 1, or a render order of 4 or more, selects the second layer order table.
                boolean front = facing != 1 && this.renderOrder < 4;
                byte[] layers = sequenceTable[front ? 0 : 1][facing];
                if (!this.isHidden() && this.hasActiveParticle()) {
                    for (int i = 0; i < layers.length; i++) {
                        // A layer is drawn when it has a stat value, when it is layer 4 with
                        // scrollX set, or when it is layer 5 with its slot set. A set actionState2
                        // lets every layer through.
                        if (this.getStat(layers[i]) > -1 || layers[i] == 4 && this.scrollX != -1
                                || layers[i] == 5 && this.slotValues[layers[i]] > -1 || this.actionState2 != -1) {
                            if (layers[i] == 5) {
                                this.drawSprite(graphics, secondaryOffset);
                            } else {
                                // Debuffs are drawn below layer 0 even when the anchor animation
                                // replaces layer 0 itself.
                                if (layers[i] == 0 && this.debuffs != null) {
                                    for (int j = 0; j < this.debuffs.size(); j++) {
                                        ((FrameSprite2) this.debuffs.elementAt(j)).drawAt(graphics, this.idX, this.idY);
                                    }
                                }
                                // With an anchor animation set, layer 0 is not drawn, because the
                                // anchored body on layer 1 takes its place.
                                if (layers[i] != 0 || this.anchorMode == -1) {
                                    if (layers[i] == 2 && this.baseOffset != -1) {
                                        int layerOffset = primaryOffset;
                                        AmberRetentionSpace animation;
                                        // The counter moves only on every 6th game frame, which
                                        // slows this animation relative to the game loop.
                                        if ((animation = getCachedEntry(this.baseOffset)) != null && Game.frameCounter % 6 == 0) {
                                            int frameCount;
                                            // Each animation frame uses 18 entries, so 40 entries
                                            // give 2 frames. The result is floored at 1 so the
                                            // modulo below never divides by zero.
                                            if ((frameCount = animation.frames.size() / 18) == 0) {
                                                frameCount = 1;
                                            }
                                            this.hudX = (byte) ((this.hudX + 1) % frameCount);
                                        }
                                        if (animation != null) {
                                            // The secondary frame is painted first and the primary
                                            // frame over it. With an anchor animation the
                                            // per-layer table offsets are dropped, and facing 3
                                            // uses transform 2 while all other facings use 0.
                                            animation.paintSecondaryFrame(graphics,
                                                    this.idX + (this.anchorMode != -1 ? 0
                                                    : this.getFrameY(2, this.maxHealth)) + this.getBaseY(),
                                                    this.idY + (this.anchorMode != -1 ? 0
                                                    : this.getFrameX(2, this.maxHealth, this.stance)) + this.getRowStep() + layerOffset,
                                                    this.computeShoulderX(), this.maxHealth == 3 ? 2 : 0);
                                            animation.paintFrame(graphics,
                                                    this.idX + (this.anchorMode != -1 ? 0
                                                    : this.getFrameY(2, this.maxHealth)) + this.getBaseY(),
                                                    this.idY + (this.anchorMode != -1 ? 0
                                                    : this.getFrameX(2, this.maxHealth, this.stance)) + this.getRowStep() + layerOffset,
                                                    this.computeShoulderX(), this.maxHealth == 3 ? 2 : 0);
                                        }
                                    } else if (layers[i] == 0 && this.altAnimId != -1) {
                                        int layerOffset = secondaryOffset;
                                        AmberRetentionSpace animation;
                                        // Same cycling scheme as layer 2, using altAnimId and
                                        // hudWidth.
                                        if ((animation = getCachedEntry(this.altAnimId)) != null && Game.frameCounter % 6 == 0) {
                                            int frameCount;
                                            if ((frameCount = animation.frames.size() / 18) == 0) {
                                                frameCount = 1;
                                            }
                                            this.hudWidth = (byte) ((this.hudWidth + 1) % frameCount);
                                        }
                                        if (animation != null) {
                                            animation.paintSecondaryFrame(graphics,
                                                    this.idX + (this.anchorMode != -1 ? 0
                                                    : this.getFrameY(0, this.maxHealth)) + this.getBaseY(),
                                                    this.idY + (this.anchorMode != -1 ? 0
                                                    : this.getFrameX(0, this.maxHealth, this.stance)) + this.getRowStep() + layerOffset,
                                                    this.computeSpacingY(), this.maxHealth == 3 ? 2 : 0);
                                            animation.paintFrame(graphics,
                                                    this.idX + (this.anchorMode != -1 ? 0
                                                    : this.getFrameY(0, this.maxHealth)) + this.getBaseY(),
                                                    this.idY + (this.anchorMode != -1 ? 0
                                                    : this.getFrameX(0, this.maxHealth, this.stance)) + this.getRowStep() + layerOffset,
                                                    this.computeSpacingY(), this.maxHealth == 3 ? 2 : 0);
                                        }
                                    } else if (layers[i] == 4 && this.scrollX != -1) {
                                        int layerOffset = secondaryOffset;
                                        AmberRetentionSpace animation;
                                        // Layer 4 advances every 10th game frame, slower than
                                        // layers 0 and 2.
                                        if ((animation = getCachedEntry(this.scrollX)) != null && Game.frameCounter % 10 == 0) {
                                            int frameCount;
                                            if ((frameCount = animation.frames.size() / 18) == 0) {
                                                frameCount = 1;
                                            }
                                            this.hudHeight = (byte) ((this.hudHeight + 1) % frameCount);
                                        }
                                        if (animation != null) {
                                            animation.paintSecondaryFrame(graphics,
                                                    this.idX + (this.anchorMode != -1 ? 0
                                                    : this.getFrameY(4, this.maxHealth)) + this.getBaseY(),
                                                    this.idY + (this.anchorMode != -1 ? 0
                                                    : this.getFrameX(4, this.maxHealth, this.stance)) + this.getRowStep() + layerOffset,
                                                    this.computeSpacingZ(), this.maxHealth == 3 ? 2 : 0);
                                            animation.paintFrame(graphics,
                                                    this.idX + (this.anchorMode != -1 ? 0
                                                    : this.getFrameY(4, this.maxHealth)) + this.getBaseY(),
                                                    this.idY + (this.anchorMode != -1 ? 0
                                                    : this.getFrameX(4, this.maxHealth, this.stance)) + this.getRowStep() + layerOffset,
                                                    this.computeSpacingZ(), this.maxHealth == 3 ? 2 : 0);
                                        }
                                    } else if (layers[i] == 1) {
                                        AmberRetentionSpace animation;
                                        // Layer 1 uses the anchor animation, and its facing
                                        // decides whether the equipment part goes under or over
                                        // the body.
                                        if ((animation = getCachedEntry(this.anchorMode)) != null) {
                                            // For facings 0, 2 and 3, the layer-1 part is drawn
                                            // before the anchored body so the body covers it.
                                            if (this.maxHealth == 2 || this.maxHealth == 3 || this.maxHealth == 0) {
                                                if (this.animId == -1) {
                                                    GameResources.getHashCache(layers[i], this.getStat(layers[i]))
                                                            .paintFrame(graphics, this.idX + this.getFrameY(layers[i], this.maxHealth),
                                                            primaryOffset + this.idY + this.getFrameX(layers[i], this.maxHealth, this.stance),
                                                            this.maxHealth, this.renderOrder);
                                                } else {
                                                    // A set animId replaces the cached frame with
                                                    // drawLayers at the secondary offset.
                                                    this.drawLayers(graphics, secondaryOffset);
                                                }
                                            }
                                            animation.paintSecondaryFrame(graphics, this.idX, this.idY, this.getBodyOffset(),
                                                    this.maxHealth == 3 ? 2 : 0);
                                            animation.paintFrame(graphics, this.idX, this.idY, this.getBodyOffset(),
                                                    this.maxHealth == 3 ? 2 : 0);
                                            // Facing 1 draws the layer-1 part after the body, so
                                            // it appears in front.
                                            if (this.maxHealth == 1) {
                                                if (this.animId == -1) {
                                                    GameResources.getHashCache(layers[i], this.getStat(layers[i]))
                                                            .paintFrame(graphics, this.idX + this.getFrameY(layers[i], this.maxHealth),
                                                            primaryOffset + this.idY + this.getFrameX(layers[i], this.maxHealth, this.stance),
                                                            this.maxHealth, this.renderOrder);
                                                } else {
                                                    this.drawLayers(graphics, secondaryOffset);
                                                }
                                            }
                                        }
                                        // With a known kind, the overlay parts are drawn in this
                                        // order: part, marker icon, debuffs, image region, number,
                                        // part again. Facing and stance decide which of the two
                                        // part slots is used.
                                        if (kindIndex > -1) {
                                            // Facings 0 and 1 in stance 0 put the part under the
                                            // overlay.
                                            if (this.maxHealth < 2 && this.stance == 0) {
                                                if (this.animId == -1) {
                                                    GameResources.getHashCache(layers[i], this.getStat(layers[i]))
                                                            .paintFrame(graphics, this.idX + this.getFrameY(layers[i], this.maxHealth),
                                                            primaryOffset + this.idY + this.getFrameX(layers[i], this.maxHealth, this.stance),
                                                            this.maxHealth, this.renderOrder);
                                                } else {
                                                    this.drawLayers(graphics, secondaryOffset);
                                                }
                                            }
                                            // Anchor 3 is HCENTER|VCENTER. The icon follows the
                                            // same x shift as effectA, with a stance-based
                                            // vertical shift.
                                            graphics.drawImage(GameResources.iconA, this.idX + baseXTable[kindIndex][this.maxHealth],
                                                    this.idY - (this.stance == 0 ? 3 : -6), 3);
                                            if (this.debuffs != null) {
                                                for (int j = 0; j < this.debuffs.size(); j++) {
                                                    ((FrameSprite2) this.debuffs.elementAt(j)).drawAt(graphics, this.idX, this.idY);
                                                }
                                            }
                                            // The region is cut from the image at imageIndex,
                                            // using per-kind, per-facing and per-step source x and
                                            // clip width. Anchor 33 is HCENTER|BOTTOM, lowered by
                                            // frameWidth.
                                            if (SpriteCache.entries.size() > 0) {
                                                graphics.drawRegion((Image) SpriteCache.entries.elementAt(this.imageIndex),
                                                        srcXTable[kindIndex][this.maxHealth][this.animStep], 0,
                                                        clipWidthTable[kindIndex][this.maxHealth][this.animStep], clipHeightTable[kindIndex],
                                                        0, this.idX + pixelXTable[kindIndex][this.maxHealth],
                                                        this.idY + pixelYTable[kindIndex][this.maxHealth] + this.frameWidth, 33);
                                            }
                                            // Only facings 2 and 3 in stance 0 get a number image:
                                            // index 0 with a 2-pixel right shift for facing 2, and
                                            // index 1 with a 1-pixel left shift for facing 3.
                                            if (this.maxHealth > 1 && this.stance == 0) {
                                                graphics.drawImage(GameResources.numberImages[this.maxHealth - 2],
                                                        this.idX - (this.maxHealth == 2 ? -2 : 1)
                                                        + offsetXTable[kindIndex][this.maxHealth][this.animStep],
                                                        this.idY - 10 + offsetYTable[kindIndex][this.maxHealth][this.animStep] + this.frameWidth,
                                                        3);
                                            }
                                            if (this.maxHealth > 1 && this.stance == 0 || this.stance == 1) {
                                                if (this.animId == -1) {
                                                    GameResources.getHashCache(layers[i], this.getStat(layers[i]))
                                                            .paintFrame(graphics, this.idX + this.getFrameY(layers[i], this.maxHealth),
                                                            primaryOffset + this.idY + this.getFrameX(layers[i], this.maxHealth, this.stance),
                                                            this.maxHealth, this.renderOrder);
                                                } else {
                                                    this.drawLayers(graphics, secondaryOffset);
                                                }
                                            }
                                        } else if (this.anchorMode == -1) {
                                            if (this.animId == -1) {
                                                GameResources.getHashCache(layers[i], this.getStat(layers[i]))
                                                        .paintFrame(graphics, this.idX + this.getFrameY(layers[i], this.maxHealth),
                                                        primaryOffset + this.idY + this.getFrameX(layers[i], this.maxHealth, this.stance),
                                                        this.maxHealth, this.renderOrder);
                                            } else {
                                                this.drawLayers(graphics, secondaryOffset);
                                            }
                                        }
                                    } else {
                                        boolean drawLayer = true;
                                        // Layer 3 is shown only while autoFire is set.
                                        if (layers[i] == 3) {
                                            drawLayer = this.autoFire;
                                        }
                                        if (drawLayer) {
                                            GameResources.getHashCache(layers[i], this.getStat(layers[i]))
                                                    .paintFrame(graphics, this.idX + this.getFrameY(layers[i], this.maxHealth),
                                                    primaryOffset + this.idY + this.getFrameX(layers[i], this.maxHealth, this.stance),
                                                    this.maxHealth, this.renderOrder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Hidden sprites with an action state show that animation, lowered by
                // verticalSpeed and frameWidth, with the marker icon 2 pixels above.
                if (this.isHidden() && this.actionState != null) {
                    this.actionState.draw(graphics, this.idX, this.idY + this.verticalSpeed + this.frameWidth);
                    graphics.drawImage(GameResources.iconA, this.idX, this.idY - 2, 3);
                }
                if (this.effectActive && this.effectB != null) {
                    this.effectB.posX = this.idX;
                    this.effectB.posY = this.idY;
                    this.effectB.draw(graphics);
                }
                if (this.active2) {
                    // progress bar above the sprite
                    graphics.setColor(0);
                    // The bar is 32 by 4 pixels, 46 pixels above the sprite: a black background, a
                    // fill of barWidth pixels, then an outline drawn over both.
                    graphics.fillRect(this.idX - 16, this.idY - 46, 32, 4);
                    graphics.setColor(0x11C7B4);
                    graphics.fillRect(this.idX - 16, this.idY - 46, this.barWidth, 4);
                    graphics.setColor(0x33510D);
                    graphics.drawRect(this.idX - 16, this.idY - 46, 32, 4);
                }
                this.drawEffects(graphics);
            }
        }
        catch (Exception exception) {
            // A failure anywhere in the drawing above is printed and drawing continues with the
            // parent's render, so a bad table index never stops the frame.
            exception.printStackTrace();
        }
        super.render(graphics);
        // The active effect is skipped for the same state that skips the character body.
        if (this.activeEffect != null && !this.active) {
            this.activeEffect.draw(graphics);
        }
        if (this.isActive()) {
            Image image = GameScreen2.getIconImage((int) this.alpha);
            // When the icon looked up for alpha is the plain button image, nothing is drawn.
            if (!image.equals(GameResources.buttonNormal)) {
                // Anchor 33 centres the icon horizontally with its bottom edge 5 pixels above the
                // label offset.
                graphics.drawImage(image, this.idX, this.idY - this.labelOffset - 5, 33);
            }
        }
        if (this.buffs != null) {
            for (int i = 0; i < this.buffs.size(); i++) {
                ((FrameSprite2) this.buffs.elementAt(i)).drawAt(graphics, this.idX, this.idY);
            }
        }
        // Shadows use the same stance-adjusted origin and highlight flag as the first particle
        // pass. They are drawn after the buffs, with paintFrames pass 1 last of all.
        this.renderParticleShadows(graphics, this.idX, this.idY - (this.stance == 0 ? 0 : 6) + this.getRowStep(), highlighted);
        this.paintFrames(graphics, 1);
    }
}
