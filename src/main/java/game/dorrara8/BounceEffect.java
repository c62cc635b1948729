/*
 * Lifts a group of actors and drops them back by changing each actor's shakeStep on every update,
 * and fires bullets at them from the anchor actor while they pause at the top. The constructor
 * tags each Enemy with effectState 3 and each other SpriteActor with 2. update then runs three
 * phases: a rise (gravity 1, velocity 12 falling to 0), a hold of seven counted ticks, and a fall
 * (gravity -1, velocity climbing to 11). At the end it clears the tags and removes itself from
 * EffectList.backEffects. draw paints nothing; the motion shows only through shakeStep.
 */
package game.dorrara8;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BounceEffect extends AnimatedSprite7
{
    private Vector sprites;
    /**
     * Source of the bullets fired during the hold; its idX, idY, goldAmount and category feed each
     * fireBullet call.
     */
    private SpriteActor anchor2;
    private int velocity;
    private int gravity;
    /**
     * Counts update calls; only its value mod 3 is read, to space out the hold ticks.
     */
    private int frame64;
    /**
     * Hold ticks taken so far; bullets fire on ticks 0 to 3, and the fall starts once the count
     * passes 6.
     */
    private int bounceCount;
    
    public BounceEffect(final Vector vector, final SpriteActor anchor2) {
        super();
        this.velocity = 621 - 199 ^ 0x1AA;
        this.gravity = 337 - 336;
        this.sprites = vector;
        // Velocity starts at 12, so the first update lowers it to 11 before anything moves.
        this.velocity = 158 - 146;
        this.anchor2 = anchor2;
        for (int i = 531 - 430 ^ 0x65; i < this.sprites.size(); ++i) {
            final Actor actor = (Actor)this.sprites.elementAt(i);
            if (actor instanceof Enemy) {
                ((Enemy)actor).effectState = (byte)(488 - 485);
            }
            else if (actor instanceof SpriteActor) {
                ((SpriteActor)actor).effectState = (byte)(726 - 244 ^ 0x1E0);
            }
        }
    }
    
    public final void update() {
        this.frame64 += 750 - 381 ^ 368;
        // After the seventh hold tick, with the rise finished, gravity flips to -1 and the fall
        // begins.
        if (this.bounceCount > 721 - 715 && this.velocity == 0) {
            this.gravity = 496 - 621 ^ 0x7C;
        }
        // During the fall, velocity grows by 1 per update up to 11.
        if (this.gravity == (0x129 ^ 0xFFFFFED6) && this.velocity != (0x68 ^ 0x63)) {
            this.velocity += 771 - 301 ^ 0x1D7;
        }
        // During the rise, velocity drops by 1 per update before it is applied, so the shifts are
        // 11, 10, … 1, a total of 66.
        if (this.velocity > 0 && this.gravity == (0x97 ^ 0x96)) {
            this.velocity -= 145 - 27 ^ 0x77;
        }
        // The fall ends when velocity reaches 11: tags are cleared and the effect is removed. This
        // update still applies the last shift below, so the fall also totals 1+2+…+11 = 66 and
        // each shakeStep returns to its start.
        if (this.gravity == (-248 - 182 ^ 0x1AD) && this.velocity == (386 - 212 ^ 0xA5)) {
            for (int i = 817 - 817; i < this.sprites.size(); ++i) {
                final Actor actor;
                if (((actor = (Actor)this.sprites.elementAt(i)) instanceof Enemy)) {
                    ((Enemy)actor).effectState = 0;
                }
                else {
                    if (!(actor instanceof SpriteActor)) {
                        continue;
                    }
                    ((SpriteActor)actor).effectState = 0;
                }
            }
            EffectList.backEffects.removeElement(this);
        }
        // Subtracting velocity*gravity lowers shakeStep during the rise and raises it during the
        // fall.
        for (int i = 0; i < this.sprites.size(); ++i) {
            final Actor actor2;
            (actor2 = (Actor)this.sprites.elementAt(i)).shakeStep -= this.velocity * this.gravity;
        }
        // A hold tick happens on every third update (frame64 % 3 == 0) while the group rests at
        // the top.
        if (this.velocity == 0 && this.gravity == 1 && this.frame64 % (748 - 425 ^ 0x140) == 0) {
            if (this.bounceCount <= (791 - 358 ^ 0x1B2)) {
                for (int i = 228 - 228; i < this.sprites.size(); ++i) {
                    GameScreen2.fireBullet(0, this.anchor2, (Actor)this.sprites.elementAt(i), this.anchor2.idX, this.anchor2.idY - (0x140 ^ 0x14F), this.anchor2.goldAmount, this.anchor2.category, 0x2E0 ^ 0x2E1);
                }
            }
            ++this.bounceCount;
        }
    }
    
    public final void draw(final Graphics graphics) {
    }
    
    /**
     * Returns n for n from 1 to 5 and 0 for any other value.
     */
    private static int lookupValue(final int n) {
        switch (n) {
            case 1: {
                return 360 - 359;
            }
            case 2: {
                return 453 - 294 ^ 0x9D;
            }
            case 3: {
                return 522 - 281 ^ 0xF2;
            }
            case 4: {
                return 772 - 428 ^ 0x15C;
            }
            case 5: {
                return 602 - 597;
            }
            default: {
                return 861 - 861;
            }
        }
    }
}
