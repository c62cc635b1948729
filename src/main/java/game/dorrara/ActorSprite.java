/*
 * Draws and animates one on-screen actor built on Monster. paint() centers a button image at (idX,
 * idY), then layers the back effects, one frame from the entity sheet, the front effects and
 * finally the child sprites in effects. update() runs one tick: it advances the child sprites, the
 * bounce and shift offsets, a hit timer and a small state machine whose value picks the frame
 * column (difficulty) that paint() reads. State 3 posts labels and HomingSprite objects to
 * EffectList.flyingEffects, and state 5 drifts the actor and scatters child sprites. The static
 * initializer fills strings and frameOffsets once.
 */
package game.dorrara;

import b.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends Monster {

    public final void paint(Graphics graphics) {
        // While bounce is nonzero, the frame column alternates 0, 1, 0, 1 on each paint; at rest
        // it keeps whatever update() set.
        if (bounce != 761 - 761) {
            difficulty += 659 - 658;
            if (difficulty > 1) {
                difficulty = (byte) 0;
            }
        }
        // A kind with no loaded sheet draws nothing of itself, but its child sprites below are
        // still painted.
        if (AssetCache.entityTable[kind] != null) {
            // The frame number comes from the shared frameTable, indexed by sheet row, facing and
            // column; frame % 4 picks the slot in the sheet and frame / 4 picks the transform.
            byte frame = Monster.frameTable[AssetCache.entityTable[kind].tableIndex][facing][difficulty];
            graphics.drawImage(AssetCache.buttonImage, idX, idY, 3);
            if (backEffects != null) {
                for (int i = 106 - 37 ^ 69; i < backEffects.size(); i++) {
                    ((SpriteEffect) backEffects.elementAt(i)).drawFrame(graphics, idX, idY);
                }
            }
            // Frames 0-3 use frameOffsets[0] (0, no transform) and frames 4-7 use frameOffsets[1]
            // (2, Sprite.TRANS_MIRROR in MIDP), so frame 6 reads slot 2 mirrored. The destination
            // subtracts the anchor point and adds the bounce and shift offsets, and anchor 0
            // places the region by its top-left corner.
            graphics.drawRegion(AssetCache.entityTable[kind].image, 0, frame % (403 ^ 407) * AssetCache.entityTable[kind].frameWidth, AssetCache.entityTable[kind].frameHeight, AssetCache.entityTable[kind].frameWidth, frameOffsets[frame / 4], idX - AssetCache.entityTable[kind].anchorX + shiftX, idY - AssetCache.entityTable[kind].anchorY + bounce + shiftY, 63 - 63);
            if (frontEffects != null) {
                for (int i = 0; i < frontEffects.size(); i++) {
                    ((SpriteEffect) frontEffects.elementAt(i)).drawFrame(graphics, idX, idY);
                }
            }
        }

        // Child sprites are painted last so they appear over the actor; null entries are skipped.
        int size = effects.size();
        for (int i = 0; i < size; i++) {
            AnimatedSprite effect;
            if ((effect = (AnimatedSprite) effects.elementAt(i)) != null) {
                effect.paint(graphics);
            }
        }
    }

    public final void initOffsets() {
    }

    public final void handleEvent(InputEvent event) {
        super.handleEvent(event);
    }

    /**
     * Ignores both arguments and only switches to state 5, where update() moves the actor by the
     * velX and velY it already holds.
     */
    public final void setVelocity(int velX, int velY) {
        this.state = (byte) 5;
    }

    public final void update() {
        ActorSprite sprite = this;

        for (int i = 0; i < sprite.effects.size(); i++) {
            AnimatedSprite effect;
            if ((effect = (AnimatedSprite) sprite.effects.elementAt(i)) != null) {
                effect.run();
                // Finished child sprites are removed, and once the list is empty effectsDone is
                // set to true, because the XOR expression is nonzero.
                if (effect.done) {
                    sprite.effects.removeElement(effect);
                    if (sprite.effects.size() == 0) {
                        sprite.effectsDone = (865 ^ 864 ^ 304 - 232 ^ 388) != 0;
                    }
                }
            }
        }

        advanceFrame();
        // A negative bounce lifts the actor and falls back with growing speed: from -6 with
        // bounceStep 1 it goes -5, -3, 0, and any overshoot past zero is clamped to 0.
        if (bounce < 0) {
            bounce += bounceStep;
            bounceStep += 1;
            if (bounce > 0) {
                bounce = 51 - 51;
            }
        }
        // Shift velocity loses 1 per tick toward zero. Once both components stop, each offset
        // halves while it is above 1 and otherwise snaps to 0, so 5 becomes 2, 1, 0, and a
        // negative offset resets at once.
        shiftX += shiftVelX;
        shiftY += shiftVelY;
        if (shiftVelX > 904 - 904) shiftVelX -= 1;
        if (shiftVelX < 761 - 761) shiftVelX += 1;
        if (shiftVelY > 0) shiftVelY -= 1;
        if (shiftVelY < 0) shiftVelY += 1;
        if (shiftVelX == 0 && shiftVelY == 0) {
            if (shiftX > 887 - 886) shiftX >>= 244 - 241 ^ 475 - 473;
            else shiftX = 0;
            if (shiftY > 1) {
                shiftY >>= 1;
            } else shiftY = 0;
        }
        // When the hit timer runs out, hitLimit is floored at 0 and hitCounter is cut down to it
        // (forced to 0 when the limit is 0). A counter of 0 then sets state 4, which the switch
        // below has no case for.
        if (hitTimer > 206 - 206) {
            hitTimer -= 1;
            if (hitTimer == 0) {
                if (hitLimit < 0) {
                    hitLimit = 0;
                }
                if (hitCounter > hitLimit || hitLimit == 831 - 831) {
                    hitCounter = hitLimit;
                }
                if (hitCounter == 0) {
                    state = (byte) 4;
                }
            }
        }
        // The state picks the frame column: state 0 uses column 0, state 2 alternates columns 0
        // and 1, state 3 uses column 2 and state 5 uses column 3.
        switch (state) {
            case 0:
                difficulty = (byte) 0;
                break;
            case 2:
                // stepTimer runs up to 6 and then wraps to 0, so column 1 shows while it is 3-6
                // and column 0 while it is 0-2.
                stepTimer += 1;
                if (stepTimer > 6) stepTimer = (short) 0;
                if (stepTimer > 2) {
                    difficulty = (byte) (728 - 727);
                } else difficulty = (byte) 0;
                invCounter();
                break;
            case 3:
                difficulty = (byte) (442 - 440);
                stepTimer += 1;
                // Starting from stepTimer 0, the ticks where it reaches 3 and 9 each post a label
                // near the owner (strings[0] plus spawnId when spawnId is nonzero) and launch a
                // HomingSprite 30 pixels above.
                if (stepTimer % 6 == 3) {
                    if (spawnId != 0) {
                        Game.display.addLabel(new StringBuffer(strings[0]).append(spawnId).toString(), 0, owner.idX, owner.idY + owner.height - 15, 1, -2);
                    } else Game.display.addLabel(strings[1], 0, owner.idX, owner.idY + owner.height - 15, 1, -2);
                    HomingSprite homing;
                    // Unmirrored frames (below 4) start the HomingSprite at idX - 20; mirrored
                    // frames start it at idX + 20.
                    if (Monster.frameTable[AssetCache.entityTable[kind].tableIndex][facing][difficulty] < 4) homing = new HomingSprite(owner, idX - 20, idY - 30);
                    else homing = new HomingSprite(owner, idX + 20, idY - 30);
                    EffectList.flyingEffects.addElement(homing);
                }
                // Once stepTimer passes 10, the sequence ends and the actor returns to state 2
                // with the timer reset.
                if (stepTimer > 10) {
                    stepTimer = (short) 0;
                    state = (byte) 2;
                    return;
                }
                break;
            case 5:
                difficulty = (byte) 3;
                stepTimer += 210 ^ 211;
                // Velocity halves each tick by arithmetic shift, so 8 moves 8, 4, 2, 1 and then
                // stops, while a negative velocity settles at -1.
                idX += velX;
                idY += velY;
                velX >>= 1;
                velY >>= 1;
                // Adds one child sprite per tick until 15 have been made; spawnCount is not reset
                // here. Each new sprite is offset by the absValue of a random remainder, up to 24
                // right of idX - 12 and up to 34 below idY - 30. The Random is reseeded from the
                // clock on every call.
                if (sprite.spawnCount < 15) {
                    sprite.spawnCount += 162 - 161 ^ 968 - 968;
                    Random random = new Random(System.currentTimeMillis());
                    sprite.effects.addElement(new AnimatedSprite(sprite.idX - 12 + GameScene.absValue(random.nextInt() % 25), sprite.idY - 30 + GameScene.absValue(random.nextInt() % 35), 0));
                }
        }
    }

    // Unused: returns 1..5 unchanged and 0 for any other value.
    private static int selectValue(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 891 - 891;
        }
    }

    // XOR-decodes a run of length-prefixed strings into out, starting at offset.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with key ^ mask, and the mask cycles with the position mod 7.
        for (int pos = 829 - 829; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 23319;
                    break;
                case 1:
                    mask = 62201;
                    break;
                case 2:
                    mask = 32104;
                    break;
                case 3:
                    mask = 34641;
                    break;
                case 4:
                    mask = 19302;
                    break;
                case 5:
                    mask = 42871;
                    break;
                default:
                    mask = 6605;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // The unmasked text is read as entries, each one a length char followed by that many
        // chars, and each entry is interned into the next slot. out needs a slot for every entry,
        // and a length that runs past the end throws.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    static {
        // Registers class id 141 before the static tables are built.
        Static.regClass(141);
        cinitclone();
    }

    public static void clears() {
    }

    /**
     * Child AnimatedSprites owned by this actor; update() runs and prunes them, and paint() draws
     * them.
     */
    private Vector effects = new Vector();
    private static int[] frameOffsets;
    /**
     * Counts the child sprites created in state 5, which stops adding them at 15.
     */
    private byte spawnCount;
    private static String[] strings;

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 55655, strings, 0);
        "".toCharArray()[851 - 840 ^ 393 - 393] ^= 10897;

        int i = 16769 << 16 | 9264;
        // Builds frameOffsets as {0, 2}, the transform table that paint() indexes by frame / 4.
        int[] offsets = new int[831 - 829];
        offsets[1] = 636 - 634;
        frameOffsets = offsets;
    }
}
