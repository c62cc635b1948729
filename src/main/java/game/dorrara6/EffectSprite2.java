/*
 * Drives an attacking sprite. It paints a body frame from a resource slot, keeps a list of
 * AnimatedSprite effects, and steps through a state machine keyed on actionState on each update.
 * setPath stores the target list and enters state 3. In mode 0, state 3 advances ticks through
 * frames11, spawning back-list effects and Sparkles, then calls Game.display.attack on every
 * target on the last frame before returning to state 0. updateLeftRight enters state 5, which adds
 * up to 15 effects. Those effects are dropped from the list once their visible flag turns true.
 */
package game.dorrara6;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectSprite2 extends Monster2 {
    // Animation row per tick while attacking
    private byte[] frames11;
    private byte[] altFrames;
    /**
     * Holds a reference to the caller's Vector from setPath, so removeAllElements in state 0 also
     * empties the caller's list.
     */
    private Vector targets;
    /**
     * Holds AnimatedSprite effects; paint draws them over the body, and update removes each one
     * whose visible flag is set.
     */
    private Vector effects10;
    /**
     * Only mode 0 runs the attack sequence in state 3 and clears targets in state 0; every other
     * mode keeps row 0.
     */
    private int mode;
    private byte spawnCount = (byte)0;

    // Returns the value itself for 1..5, otherwise 0.
    private static int translateValueToCode(int value) {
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

    /**
     * Indexes 0 and 1 of frames11 stay 0 and 2..7 become 1, so an attack shows row 0 for its first
     * ticks and row 1 after that.
     */
    public EffectSprite2(int mode) {
        this.frames11 = new byte[8];
        this.frames11[2] = (byte)1;
        this.frames11[3] = (byte)1;
        this.frames11[4] = (byte)1;
        this.frames11[5] = (byte)1;
        this.frames11[6] = (byte)1;
        this.frames11[7] = (byte)1;
        this.altFrames = new byte[6];
        this.altFrames[3] = (byte)1;
        this.altFrames[4] = (byte)1;
        this.altFrames[5] = (byte)1;
        this.spawnCount = (byte)0;
        this.effects10 = new Vector();
        this.targets = new Vector();
        this.mode = mode;
    }

    public final void paint(Graphics graphics) {
        // While imgBack is set, only the overlay is drawn.
        if(!this.imgBack) {
            // A missing slot or image skips the body and its layers, but the effects below are
            // still painted.
            if(Resources.slots[this.slotIndex] != null && Resources.slots[this.slotIndex].image != null) {
                int i;
                if(this.imgBar != null) {
                    for(i = 0; i < this.imgBar.size(); ++i) {
                        ((FrameSprite2)this.imgBar.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                    }
                }

                // The source row is difficulty times frameHeight, and the frame is placed so its
                // bottom centre sits on (idX, idY): with frameWidth 40 and frameHeight 50 at (100,
                // 200), the top-left is (80, 150).
                graphics.drawRegion(Resources.slots[this.slotIndex].image, 0, this.difficulty * Resources.slots[this.slotIndex].frameHeight, Resources.slots[this.slotIndex].frameWidth, Resources.slots[this.slotIndex].frameHeight, 0, this.idX - Resources.slots[this.slotIndex].frameWidth / 2, this.idY - Resources.slots[this.slotIndex].frameHeight, 0);
                if(this.imgFrames != null) {
                    for(i = 0; i < this.imgFrames.size(); ++i) {
                        ((FrameSprite2)this.imgFrames.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                    }
                }
            }

            int size = this.effects10.size();
            for(int i = 0; i < size; ++i) {
                ((AnimatedSprite)this.effects10.elementAt(i)).paint(graphics);
            }
        }

        super.drawOverlay(graphics);
    }

    public final void drawSprite(Graphics graphics, int x, int y) {
        try {
            if(Resources.slots[this.slotIndex] == null || Resources.slots[this.slotIndex].image == null) {
                return;
            }

            // Copies the top 40 pixels of row 0, shifted left by the slot's offsetX, to y 0.
            graphics.drawRegion(Resources.slots[this.slotIndex].image, 0, 0, Resources.slots[this.slotIndex].frameWidth, 40, 0, x - Resources.slots[this.slotIndex].offsetX, 0, 0);
            // 16x16 status icon picked from the icon strip
            graphics.drawRegion(Resources.statusIcons, this.iconIndices[this.iconState] << 4, 0, 16, 16, 0, x - 15, 23, 20);
        } catch (Exception e) {
            ;
        }

    }

    public final void update() {
        // Effects advance before the state machine, so the removals below see this tick's visible
        // flags.
        this.updateEffects();

        int i;
        for(i = 0; i < this.effects10.size(); ++i) {
            AnimatedSprite sprite = (AnimatedSprite)this.effects10.elementAt(i);
            Widget widget = sprite;
            sprite.update();
            if(widget.visible) {
                this.effects10.removeElement(widget);
                if(this.effects10.size() == 0) {
                    // effectsFinished is set only when a removal leaves the list empty.
                    this.effectsFinished = true;
                }
            }
        }

        switch(this.actionState) {
        case 0:
            if(this.mode == 0) {
                this.difficulty = 0;
                this.targets.removeAllElements();
            } else if(this.mode == 1) {
                this.difficulty = 0;
            } else {
                this.difficulty = 0;
            }
            break;
        case 2:
            this.difficulty = 0;
            break;
        case 3:
            if(this.mode == 0) {
                ++this.ticks;
                // With 8 entries the burst fires at tick 3: one back-list effect of kind 24 and 10
                // Sparkles that share the targets list.
                if(this.ticks == this.frames11.length - 5) {
                    EffectList.addToBack(this.idX - 3, this.idY - 30, 24);
                    i = 0;

                    while(true) {
                        if(i >= 10) {
                            break;
                        }

                        Sparkle sparkle = new Sparkle(this.idX - 5, this.idY - 70, this, this.targets);
                        EffectList.backList.addElement(sparkle);
                        ++i;
                    }
                }

                // Ticks 5, 6 and 7 each add a kind-3 effect at the spell point.
                if(this.ticks >= this.frames11.length - 3 && this.ticks <= this.frames11.length - 1) {
                    EffectList.addToBack(this.idX - 5, this.idY - 65, 3);
                }

                // Hit every target on the last frame
                if(this.ticks == this.frames11.length - 1) {
                    if(this.targets.size() > 0) {
                        for(i = 0; i < this.targets.size(); ++i) {
                            Sprite target;
                            Game.display.attack(this, target = (Sprite)this.targets.elementAt(i), 0, -65, 0, target.spawnX, 2);
                        }
                    }
                }

                // Tick 8 wraps to 0 and leaves state 3, so row frames11[0] is shown on that tick.
                if(this.ticks > this.frames11.length - 1) {
                    this.ticks = (short)0;
                    this.actionState = (byte)0;
                }

                // After setPath resets ticks, the rows run 0 on tick 1, 1 on tick 2, and 1 through
                // tick 7.
                this.difficulty = this.frames11[this.ticks];
            } else {
                this.difficulty = 0;
            }
            break;
        case 4:
            this.difficulty = 0;
            break;
        case 5:
            this.difficulty = 0;
            // spawnCount is never reset here, so a sprite spawns at most 15 effects over its life.
            if(this.spawnCount < 15) {
                this.spawnCount += 1;
                // A new Random is seeded with the clock on each tick; the remainders of nextInt()
                // % 25 and % 35 lie in -24..24 and -34..34 before absoluteValue.
                Random random = new Random(System.currentTimeMillis());
                this.effects10.addElement(new AnimatedSprite(this.idX - 12 + GameScreen.absoluteValue(random.nextInt() % 25), this.idY - 30 + GameScreen.absoluteValue(random.nextInt() % 35), 0));
            }
            break;
        default:
            break;
        }

        // Runs after the state switch, so it sees this tick's difficulty and actionState.
        this.afterUpdate();
    }

    public final void doRespawn() {
    }

    public final void shakeView(ShakeData data) {
        super.shakeView(data);
    }

    public final void updateLeftRight(int dx, int dy) {
        // The dx and dy arguments are ignored.
        this.actionState = (byte)5;
    }

    public final void setPath(Vector targets, byte kind) {
        this.actionState = (byte)3;
        this.targets = targets;
        // Zeroing ticks makes the next update show tick 1 of the attack.
        this.velY = this.velX = this.ticks = (short)0;
    }

    public final void applySpawnData(PlayerState playerState) {
        super.applySpawnData(playerState);
    }

    public final boolean isActive() {
        return true;
    }
}
