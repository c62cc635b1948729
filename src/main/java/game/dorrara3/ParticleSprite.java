/*
 * Draws a unit with its banner, back and front FrameSprite layers, and a list of AnimatedSprite
 * particles. Each tick, updateMotion advances and prunes the particles, then applies bounce, slide
 * decay, the fade countdown and a state machine. State 2 walks, 3 attacks and 5 is a knockback
 * that spawns particles. setVelocity only switches into state 5, and render reads the frame and
 * offsets that updateMotion leaves in the inherited fields.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleSprite extends Event {

    /**
     * Holds AnimatedSprite entries added in state 5; entries leave once they report removable, and
     * the last removal sets done.
     */
    private Vector particles = new Vector();

    /**
     * Two drawRegion transforms indexed by srcY / 4: slot 0 is 0 (no transform) and slot 1 is 2
     * (mirror).
     */
    private static int[] frameIndexes;

    /**
     * Counts spawned particles so state 5 stops adding them after 15.
     */
    private byte spawnCount = 0;

    private static String[] strings;

    static {
        Static.regClass(141);
        cinitclone();
    }

    public final void render(Graphics g) {
        // While bouncing, the frame alternates 0 and 1 on each render: 1 becomes 2, which exceeds
        // 1 and resets to 0.
        if (bounce != 0) {
        frame = (byte)(frame + 1);
        if (frame > 1) {
            frame = 0;
        }
        }
        // The unit layers are drawn only when the type has a table entry; particles are drawn
        // either way.
        if (GameAssets.unitTable[typeId] != null) {
        // The table value packs two things: srcY % 4 picks the image row and srcY / 4 picks the
        // transform. For example, 6 draws row 2 mirrored.
        int srcY = frameTable[GameAssets.unitTable[typeId].tableIndex][variant][frame];
        // Anchor 3 is HCENTER | VCENTER, so the banner is centred on idX, idY.
        g.drawImage(GameAssets.bannerImage, idX, idY, 3);
        // Back layers are painted before the unit body and front layers after it, which sets their
        // stacking order.
        if (backSprites != null) {
            for (int i = 0; i < backSprites.size(); i++) {
                FrameSprite bsp = (FrameSprite) backSprites.elementAt(i);
                bsp.paintAt(g, idX, idY);
            }
        }
        // The body is offset by the unit's anchor, then shifted by the slide offsets; bounce is
        // added to y only.
        g.drawRegion(GameAssets.unitTable[typeId].image, 0, (srcY % 4) * GameAssets.unitTable[typeId].frameHeight, GameAssets.unitTable[typeId].frameWidth, GameAssets.unitTable[typeId].frameHeight, frameIndexes[srcY / 4], ((idX - GameAssets.unitTable[typeId].anchorX) + slideX), ((idY - GameAssets.unitTable[typeId].anchorY) + bounce) + slideY, 0);
        if (frontSprites != null) {
            for (int i = 0; i < frontSprites.size(); i++) {
                FrameSprite fsp = (FrameSprite) frontSprites.elementAt(i);
                fsp.paintAt(g, idX, idY);
            }
        }
        }
        // Size is read once; null entries are skipped.
        int pc = this.particles.size();
        for (int i = 0; i < pc; i++) {
        AnimatedSprite ac;
        if ((ac = (AnimatedSprite) this.particles.elementAt(i)) != null) {
            ac.drawWidget(g);
        }
        }
    }

    public final void updateMotion() {
        for (int i = 0; i < this.particles.size(); i++) {
        AnimatedSprite ac;
        if ((ac = (AnimatedSprite) this.particles.elementAt(i)) != null) {
            ac.activate();
            if (ac.removable) {
            this.particles.removeElement(ac);
            // done is set only at the moment the last particle is removed.
            if (this.particles.size() == 0) {
                this.done = true;
            }
            }
        }
        }
        // The inherited tick runs after the particles and before the motion updates below.
        tickEvent();
        // A negative bounce means raised; it falls back faster each tick and is clamped to 0.
        // Starting at -5 with speed 2, it goes -3, then 0.
        if (bounce < 0) {
        bounce += bounceSpeed;
        bounceSpeed += 1;
        if (bounce > 0) {
            bounce = 0;
        }
        }
        // Each velocity adds to the offset and then moves 1 toward zero, so a velocity of 3 slides
        // 3, 2, 1 for 6 pixels in total.
        slideX += slideVelX;
        slideY += slideVelY;
        if (slideVelX > 0) {
            slideVelX--;
        }
        if (slideVelX < 0) {
            slideVelX++;
        }
        if (slideVelY > 0) {
            slideVelY--;
        }
        if (slideVelY < 0) {
            slideVelY++;
        }
        // Once both velocities stop, positive offsets halve each tick (8, 4, 2, 1, 0), while
        // values of 1 or less, negatives included, drop straight to 0.
        if ((slideVelX == 0) && (slideVelY == 0)) {
            if (slideX > 1) {
                slideX >>= 1;
            } else {
                slideX = 0;
            }
            if (slideY > 1) {
                slideY >>= 1;
            } else {
                slideY = 0;
            }
        }
        // When fadeTimer reaches zero, counter is clamped to maxCounter, and a negative maxCounter
        // counts as 0. A zero maxCounter forces counter to 0, which moves the sprite to state 4.
        if (fadeTimer > 0) {
        fadeTimer--;
        if (fadeTimer == 0) {
            if (maxCounter < 0) {
            maxCounter = 0;
            }
            if ((counter > maxCounter) || (maxCounter == 0)) {
            counter = maxCounter;
            }
            if (counter == 0) {
            state = 4;
            }
        }
        }
        // 0 holds frame 0, 2 walks, 3 attacks, 5 is knocked back and 4 does nothing.
        switch (state) {
        case 0:
            frame = 0;
            break;
        case 2:
            // timer cycles 1 to 6 and then 0; frame 0 is shown for 0 to 2 and frame 1 for 3 to 6.
            timer++;
            if (timer > 6) {
            timer = 0;
            }
            if (timer > 2) {
            frame = 1;
            } else {
            frame = 0;
            }
            returnHome();
            break;
        case 3:
            frame = 2;
            // timer runs from 1 to 11, so timer % 6 == 3 fires at 3 and at 9, giving two hits per
            // attack before state returns to 2.
            timer++;
            if (timer % 6 == 3) {
            String kaVal = null;
            // A nonzero teamId is appended to strings[0]; zero uses strings[1]. The text appears
            // 15 pixels above the owner's bottom edge.
            if (teamId != 0) {
                kaVal = new StringBuffer(strings[0]).append(teamId).toString();
                Game3.display.showFloatingText(kaVal, 0, owner.idX, (owner.idY + owner.height) - 15, 1, -2);
            } else {
                Game3.display.showFloatingText(strings[1], 0, owner.idX, (owner.idY + owner.height) - 15, 1, -2);
            }
            HomingSprite homingSprite;
            // Table values below 4 are unmirrored and put the homing sprite 20 pixels left; other
            // values put it 20 pixels right, both 30 pixels up.
            if (frameTable[GameAssets.unitTable[typeId].tableIndex][variant][frame] < 4) {
                homingSprite = new HomingSprite(owner, idX - 20, idY - 30);
            } else {
                homingSprite = new HomingSprite(owner, idX + 20, idY - 30);
            }
            EffectList.backList.addElement(homingSprite);
            }
            if (timer > 10) {
            timer = 0;
            state = 2;
            }
            break;
        case 5:
            frame = 3;
            timer++;
            idX += velX;
            idY += velY;
            // Velocities halve each tick, so a positive 8 moves 8, 4, 2, 1.
            velX >>= 1;
            velY >>= 1;
            // One particle is added per tick, up to 15. nextInt() % 25 and % 35 range over -24..24
            // and -34..34 before absValue, so spawn points sit around idX - 12 and idY - 30.
            if (spawnCount < 15) {
        spawnCount++;
        Random ran = new Random(System.currentTimeMillis());
        particles.addElement(new AnimatedSprite(idX - 12 + GameScreen.absValue(ran.nextInt() % 25), idY - 30 + GameScreen.absValue(ran.nextInt() % 35), 0));
        }
        break;
        case 4:
            break;
        default:
            break;
        }
    }

    public final void setVelocityTowards(Sprite2 ent) {
        super.setVelocityTowards(ent);
    }

    /**
     * dx and dy are ignored; only the state changes, so the knockback uses whatever velX and velY
     * already hold.
     */
    public final void setVelocity(int dx, int dy) {
        state = 5;
    }

    public final void resetSpeed() {
    }

    /**
     * Builds the two-entry string table read by state 3 and the transform table read by render.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 55655, strings, 0);
        "".toCharArray()[11] ^= 10897;
        int i = 16769 << 16 | 9264;
        // Slot 0 keeps the default 0.
        int[] frameIndexes = new int[2];
        frameIndexes[1] = 2;
        ParticleSprite.frameIndexes = frameIndexes;
    }

    public static void clears() {
    }

    /**
     * Same length-prefixed decoding as in the other classes, but with this class's own seven mask
     * values.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        int i, j, b;
        char[] cb = data.toCharArray();
        for (j = 0; j < cb.length; j++) {
        switch (j % 7) {
        case 0:
            b = 23319;
            break;
        case 1:
            b = 62201;
            break;
        case 2:
            b = 32104;
            break;
        case 3:
            b = 34641;
            break;
        case 4:
            b = 19302;
            break;
        case 5:
            b = 42871;
            break;
        default:
            b = 6605;
        }
        cb[j] = (char) (cb[j] ^ key ^ b);
    }
        // each entry is a length char followed by that many chars
        for (i = 0, j = start; i < cb.length;) {
            int length = cb[i++];
            out[j++] = (new String(cb, i, length)).intern();
            i += length;
        }
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int effectShift(int type) {
            switch (type) {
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
                    return 0;
            }
    }
}
