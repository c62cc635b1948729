/*
 * Runs a timed group animation over a set of sprites on behalf of an owning actor. The constructor
 * marks monsters with effectState 3 and other actors with 2. update, called once per tick, shifts
 * each sprite's hitBoxX, launches hits from the owner and, at the end, resets the states to 0 and
 * removes itself from EffectList.background.
 */
package game.dorrara4;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectGroup extends AnimatedSprite5 {

    private Vector sprites;
    private Actor owner;
    private int delay24;
    private int tick;
    private int frames;
    private int phase;

    public EffectGroup(Vector sprites, Actor owner) {
        this.delay24 = 12;
        this.phase = 1;
        this.sprites = sprites;
        this.delay24 = 12;
        this.owner = owner;

        for(int i = 0; i < this.sprites.size(); ++i) {
            Sprite sprite;
            if ((sprite = (Sprite)this.sprites.elementAt(i)) instanceof Monster) {
                ((Monster)sprite).effectState = 3;
            } else if (sprite instanceof Actor) {
                ((Actor)sprite).effectState = 2;
            }
        }

    }

    // Slides the sprites out, hits them a few times, then slides them back
    public final void update() {
        // Trace: in phase 1, delay24 falls from 12 to 0 and hitBoxX drops by 11+10+...+1 = 66.
        // Every third tick after that, frames grows and the first four of those ticks launch a hit
        // at each sprite. Once frames passes 6, phase becomes -1, delay24 climbs back to 11 and
        // hitBoxX regains the same 66. The cleanup runs on that final tick.
        ++this.tick;
        if (this.frames > 6 && this.delay24 == 0) {
            this.phase = -1;
        }

        if (this.phase == -1 && this.delay24 != 11) {
            this.delay24 += 1;
        }

        if (this.delay24 > 0 && this.phase == 1) {
            this.delay24 -= 1;
        }

        if (this.phase == -1 && this.delay24 == 11) {
            for(int i = 0; i < this.sprites.size(); ++i) {
                Sprite sprite;
                if ((sprite = (Sprite)this.sprites.elementAt(i)) instanceof Monster) {
                    ((Monster)sprite).effectState = 0;
                } else if (sprite instanceof Actor) {
                    ((Actor)sprite).effectState = 0;
                }
            }

            EffectList.background.removeElement(this);
        }

        for(int i = 0; i < this.sprites.size(); ++i) {
            Sprite sprite = (Sprite)this.sprites.elementAt(i);
            // Multiplying by phase makes the same step move sprites one way while phase is 1 and
            // back while it is -1.
            sprite.hitBoxX -= this.delay24 * this.phase;
        }

        if (this.delay24 == 0 && this.phase == 1 && this.tick % 3 == 0) {
            if (this.frames <= 3) {
                for(int i = 0; i < this.sprites.size(); ++i) {
                    Sprite sprite = (Sprite)this.sprites.elementAt(i);
                    GameWorld.launchEffect(0, this.owner, sprite, this.owner.idX, this.owner.idY - 15, this.owner.exp, this.owner.moveSpeed, 1);
                }
            }

            ++this.frames;
        }
    }

    public final void draw(Graphics graphics) {
    }
}
