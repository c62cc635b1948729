/*
 * Drives a level actor through states held in actionState. One state runs an attack timeline that
 * spawns flying icons and then hit effects on a target list. Another spawns a burst of up to 15
 * animated sprites and is started by a position change. update advances the effects and the
 * current state once per call, while paint draws the frame row picked by direction plus the effect
 * lists only when active is false. setBehavior and onPositionChanged choose the state, and the
 * attack timeline sets itself back to state 0 when it ends.
 */
package game.dorrara4;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameLevel extends Monster {
    /**
     * AnimatedSprite instances added in state 5; paint draws them and update removes each one once
     * it reports visible.
     */
    private Vector effects = new Vector();
    /**
     * Gives the frame row for each timer tick of the attack; its length of 8 sets the ticks at
     * which the attack fires.
     */
    private byte[] attackFrames = new byte[]{0, 0, 1, 1, 1, 1, 1, 1};
    private byte[] extraFrames = new byte[]{0, 0, 0, 1, 1, 1};
    /**
     * Set from the constructor; only the value 0 runs the attack timeline and clears targets in
     * state 0.
     */
    private int mode16;
    /**
     * Counts state-5 spawns so that no more than 15 sprites are added.
     */
    private byte spawnCount = 0;
    /**
     * Sprites hit at the end of the attack; the same Vector is handed to each FlyingIcon.
     */
    private Vector targets;

    public GameLevel(int direction) {
        this.mode16 = direction;
        this.targets = new Vector();
    }

    public final void paint(Graphics g) {
        // Nothing of this actor is drawn while active is true, although children are still drawn
        // below.
        if (!active) {
            if (Resources.channels[spriteId] != null && Resources.channels[spriteId].image != null) {
                if (negativeEffects != null) {
                    for (int i = 0; i < negativeEffects.size(); ++i) {
                        ((SpriteAnimation)negativeEffects.elementAt(i)).draw(g, idX, idY);
                    }
                }

                // The source row is direction times the frame height, and the frame is placed
                // centred on idX with its bottom edge at idY.
                g.drawRegion(Resources.channels[spriteId].image, 0, direction * Resources.channels[spriteId].frameHeight, Resources.channels[spriteId].frameWidth, Resources.channels[spriteId].frameHeight, 0, idX - Resources.channels[spriteId].frameWidth / 2, idY - Resources.channels[spriteId].frameHeight, 0);
                if (positiveEffects != null) {
                    for (int i = 0; i < positiveEffects.size(); ++i) {
                        ((SpriteAnimation)positiveEffects.elementAt(i)).draw(g, idX, idY);
                    }
                }
            }

            Graphics target = g;
            GameLevel level = this;
            int count = effects.size();

            for (int i = 0; i < count; ++i) {
                AnimatedSprite sprite;
                (sprite = (AnimatedSprite)level.effects.elementAt(i)).draw(target);
            }
        }

        super.drawChildren(g);
    }

    public final void paintSprite(Graphics g, int x, int y) {
        try {
            if (Resources.channels[spriteId] == null || Resources.channels[spriteId].image == null) {
                return;
            }

            // Draws the first frame row cut to 40 pixels high and shifted left by anchorX, then a
            // 16-pixel icon whose source column is pickups[state] times 16.
            g.drawRegion(Resources.channels[spriteId].image, 0, 0 * Resources.channels[spriteId].frameHeight, Resources.channels[spriteId].frameWidth, 40, 0, x - Resources.channels[spriteId].anchorX, 0, 0);
            g.drawRegion(Resources.arrowImage, pickups[state] << 4, 0, 16, 16, 0, x - 15, 23, 20);
        } catch (Exception ignored) {
        }
    }

    public final void update() {
        super.updateEffects();
        GameLevel level = this;

        // Each effect is updated, and any whose visible flag has become true is removed;
        // effectsCleared is set when the last one goes.
        for (int i = 0; i < level.effects.size(); ++i) {
            AnimatedSprite sprite;
            Widget widget = sprite = (AnimatedSprite)level.effects.elementAt(i);
            sprite.update();
            if (widget.visible) {
                level.effects.removeElement(widget);
                if (level.effects.size() == 0) {
                    level.effectsCleared = true;
                }
            }
        }

        switch (actionState) {
            case 0:
                if (mode16 == 0) {
                    direction = 0;
                    targets.removeAllElements();
                } else if (mode16 == 1) {
                    direction = 0;
                } else {
                    direction = 0;
                }
                break;
            default:
                break;
            case 2:
                direction = 0;
                break;
            case 3:
                // With attackFrames of length 8 and the timer increased first, tick 3 adds effect
                // 24 and ten FlyingIcons, ticks 5 to 7 add effect 3, tick 7 hits every target, and
                // tick 8 resets both the timer and the state to 0.
                if (mode16 == 0) {
                    timer = (short)(timer + 1);
                    if (timer == attackFrames.length - 5) {
                        EffectList.addBackground(idX - 3, idY - 30, 24);
                        for (int i = 0; i < 10; i++) {
                            FlyingIcon icon = new FlyingIcon(idX - 5, idY - 70, this, this.targets);
                            EffectList.background.addElement(icon);
                        }
                    }
                    if (timer >= attackFrames.length - 3 && timer <= attackFrames.length - 1) {
                        EffectList.addBackground(idX - 5, idY - 65, 3);
                    }
                    if (timer == attackFrames.length - 1 && targets.size() > 0) {
                        for (int i = 0; i < targets.size(); i++) {
                            Sprite target = (Sprite)targets.elementAt(i);
                            Game.display.addHitEffect(this, target, 0, -65, 0, target.hitBoxY, 2);
                        }
                    }
                    if (timer > attackFrames.length - 1) {
                        timer = (short)0;
                        actionState = 0;
                    }
                    // The read comes after the reset, so timer is at most 7 here and the index
                    // stays inside attackFrames.
                    direction = attackFrames[timer];
                } else {
                    direction = 0;
                }
                break;
            case 4:
                direction = 0;
                break;
            case 5:
                direction = 0;

                // Before absValue is applied, the remainders of nextInt() by 25 and by 35 lie
                // between -24 and 24 and between -34 and 34.
                if (spawnCount < 15) {
                    spawnCount += 1;
                    Random random = new Random(System.currentTimeMillis());
                    effects.addElement(new AnimatedSprite(idX - 12 + GameWorld.absValue(random.nextInt() % 25), idY - 30 + GameWorld.absValue(random.nextInt() % 35), 0));
                }

                break;
        }

        updateChildren();
    }

    public final void resetMotion() {
    }

    public final void setVelocityFrom(Actor2 actor) {
        super.setVelocityFrom(actor);
    }

    public final void onPositionChanged(int x, int y) {
        // Any position change starts the sprite burst of state 5.
        actionState = 5;
    }

    public final void setBehavior(Vector targets, byte type) {
        // Starts the attack at timer 0 with velocity cleared; the type argument is not used.
        actionState = 3;
        this.targets = targets;
        velY = velX = timer = 0;
    }

    public final void spawnFrom(ItemStats stats) {
        super.spawnFrom(stats);
    }

    /**
     * Always reports running.
     */
    public final boolean isRunning() {
        return true;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int mapStep(int c) {
        switch (c) {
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
