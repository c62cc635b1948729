/*
 * Runs an enemy whose drawing and behaviour follow the mode inherited from Enemy, while a second
 * mode set in the constructor picks variants. update first advances and prunes the owned
 * FrameSprites, then acts on the inherited mode: mode 3, entered through setPath, plays an
 * eight-step attack that spawns sparkles and fires shots at the stored target list, and mode 5,
 * entered through onCollide, scatters up to 15 sprites. paint draws debuffs, the body frame chosen
 * by state, buffs and the owned sprites; drawFrame draws a smaller icon form.
 */
package game.dorrara5;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectScene extends Enemy {
    /**
     * FrameSprites owned here; update removes finished ones and sets effectsDone once the list
     * becomes empty.
     */
    private Vector sprites = new Vector();
    /**
     * Body frame row for each attack step; its length of 8 sets every timing checked in mode 3.
     */
    private byte[] frameTable11 = new byte[] {0, 0, 1, 1, 1, 1, 1, 1};
    private byte[] flashTable = new byte[] {0, 0, 0, 1, 1, 1};
    /**
     * Set at construction and separate from the inherited mode read as super.mode; only value 0
     * enables the attack sequence and the clearing of targets.
     */
    private int mode;
    /**
     * Counts sprites spawned in mode 5; nothing in this class resets it, so at most 15 are made
     * over the object's life.
     */
    private byte spawnTimer = 0;
    /**
     * Targets for mode 3; setPath replaces it with the caller's Vector, and idle mode with own
     * mode 0 empties it.
     */
    private Vector bullets = new Vector();

    public EffectScene(int mode) {
        this.mode = mode;
    }

    public final void paint(Graphics g) {
        if (!this.dead) {
            if (Resources.channels[this.typeId] != null && Resources.channels[this.typeId].image != null) {
                if (this.debuffs != null) {
                    for(int i = 0; i < this.debuffs.size(); ++i) {
                        ((SpriteAnimation)this.debuffs.elementAt(i)).drawFrame(g, this.idX, this.idY);
                    }
                }

                // Row state of the sheet is drawn with its bottom centre at idX, idY: a 32-wide,
                // 40-high frame at (100, 200) starts at (84, 160).
                g.drawRegion(Resources.channels[this.typeId].image, 0, this.state * Resources.channels[this.typeId].frameHeight, Resources.channels[this.typeId].frameWidth, Resources.channels[this.typeId].frameHeight, 0, this.idX - Resources.channels[this.typeId].frameWidth / 2, this.idY - Resources.channels[this.typeId].frameHeight, 0);
                if (this.buffs != null) {
                    for(int i = 0; i < this.buffs.size(); ++i) {
                        ((SpriteAnimation)this.buffs.elementAt(i)).drawFrame(g, this.idX, this.idY);
                    }
                }
            }

            EffectScene self = this;
            Graphics target = g;
            int count = this.sprites.size();

            // Owned sprites are painted even when the channel image is missing.
            for(int i = 0; i < count; ++i) {
                FrameSprite sprite;
                (sprite = (FrameSprite)self.sprites.elementAt(i)).paint(target);
            }
        }

        // Inherited effects are painted even for a dead enemy.
        super.paintEffects(g);
    }

    public final void drawFrame(Graphics g, int x, int y) {
        try {
            if (Resources.channels[this.typeId] == null || Resources.channels[this.typeId].image == null) {
            return;
        }

            // Only the first sheet row is drawn, cut to 40 pixels high at y 0 and shifted left by
            // the channel's offsetX.
            g.drawRegion(Resources.channels[this.typeId].image, 0, 0 * Resources.channels[this.typeId].frameHeight, Resources.channels[this.typeId].frameWidth, 40, 0, x - Resources.channels[this.typeId].offsetX, 0, 0);
            // The badge is the 16-pixel cell at x equal to the faction's palette value times 16,
            // so value 2 reads from x 32.
            g.drawRegion(Resources.highlightImage, this.palette[this.faction] << 4, 0, 16, 16, 0, x - 15, 23, 20);
        } catch (Exception e) {
        }
    }

    public final void update() {
        this.updateBuffs();
        EffectScene self = this;

        for(int i = 0; i < self.sprites.size(); ++i) {
            FrameSprite sprite = (FrameSprite)self.sprites.elementAt(i);
            Widget base = sprite;
            sprite.update();
            if (base.done) {
                self.sprites.removeElement(base);
                if (self.sprites.size() == 0) {
                    self.effectsDone = true;
                }
            }
        }

        switch(super.mode) {
        case 0:
            if (this.mode == 0) {
                this.state = 0;
                this.bullets.removeAllElements();
            } else if (this.mode == 1) {
                this.state = 0;
            } else {
                this.state = 0;
            }
            break;
        case 1:
        default:
            break;
        case 2:
            this.state = 0;
            break;
        case 3:
            if (this.mode == 0) {
                ++this.timer3;
                // With eight table entries this fires when timer3 reaches 3, adding effect 24 and
                // ten Sparkles that all share the bullets list.
                if (this.timer3 == this.frameTable11.length - 5) {
                    EffectList.addToBack(this.idX - 3, this.idY - 30, 24);

                    for(int i = 0; i < 10; ++i) {
                        Sparkle sparkle = new Sparkle(this.idX - 5, this.idY - 70, self, self.bullets);
                        EffectList.backList.addElement(sparkle);
                    }
                }

                // Effect 3 is added on steps 5, 6 and 7.
                if (this.timer3 >= this.frameTable11.length - 3 && this.timer3 <= this.frameTable11.length - 1) {
                    EffectList.addToBack(this.idX - 5, this.idY - 65, 3);
                }

                // On step 7 one shot is sent to each target, aimed at its originX.
                if (this.timer3 == this.frameTable11.length - 1 && this.bullets.size() > 0) {
                    for(int i = 0; i < this.bullets.size(); ++i) {
                        Actor target = (Actor)this.bullets.elementAt(i);
                        Game.display.addShot(this, target, 0, -65, 0, target.originX, 2);
                    }
                }

                // At step 8 the counter wraps to 0 and the mode returns to idle before the table
                // is read, keeping the index within the 8 entries.
                if (this.timer3 > this.frameTable11.length - 1) {
                    this.timer3 = 0;
                    super.mode = 0;
                }

                this.state = this.frameTable11[this.timer3];
            } else {
                this.state = 0;
            }
            break;
        case 4:
            this.state = 0;
            break;
        case 5:
            this.state = 0;
            if (this.spawnTimer < 15) {
                ++self.spawnTimer;
                Random random = new Random(System.currentTimeMillis());
                // The remainders of 25 and 35 bound the scatter around the point 12 left of and 30
                // above the enemy's anchor.
                FrameSprite sprite = new FrameSprite(self.idX - 12 + GameWorld.absValue(random.nextInt() % 25), self.idY - 30 + GameWorld.absValue(random.nextInt() % 35), 0);
                self.sprites.addElement(sprite);
            }
        }

        this.updateEffects();
    }

    public final void resetJump() {
    }

    public final void setVelocityToward(Sprite3 sprite) {
        super.setVelocityToward(sprite);
    }

    public final void onCollide(int x, int y) {
        super.mode = 5;
    }

    public final void setPath(Vector targets, byte flag) {
        super.mode = 3;
        this.bullets = targets;
        // timer3 is zeroed so the attack starts at step 0, and motion stops while it plays.
        this.velY = this.velX = this.timer3 = 0;
    }

    public final void applySpawn(SpriteState spawn) {
        super.applySpawn(spawn);
    }

    /**
     * Always reports active, whatever the mode or dead flag.
     */
    public final boolean isActive() {
        return true;
    }

    private static int mapPhase(int value) {
        switch(value) {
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
