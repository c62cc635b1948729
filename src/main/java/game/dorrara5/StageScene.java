/*
 * An Enemy subclass that draws a layered figure from its channel's sprite sheet and runs a small
 * mode machine in update. phase9 counts up to limit and wraps; phase9 / 5 picks the frame and a
 * lift in height. setPath stores a list of target actors and enters mode 3. After a wind-up, mode
 * 3 fires Bullet4 shots in stage 1, or otherwise adds a Missile3 per target, and then falls back
 * to mode 2. onCollide enters mode 5, which adds FrameSprite effects that update removes once they
 * finish.
 */
package game.dorrara5;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class StageScene extends Enemy {

    /**
     * Short-lived effects painted and updated with the figure; update removes each one once it is
     * done.
     */
    private Vector sprites;
    private Vector enemies;
    /**
     * Sheet columns chosen by phase9 / 5, clamped to 2 before indexing.
     */
    private byte[] offsets;
    /**
     * Animation counter that wraps to 0 at limit. limit is 10 or 20, so phase9 / 5 is 0..1 or
     * 0..3.
     */
    private byte phase9;
    private byte flash;
    private byte shake;
    private byte limit;
    /**
     * Only the constructor sets this to 0, so mode 5 adds at most 15 effects over the object's
     * lifetime.
     */
    private byte spawnCount;
    private byte stage;
    /**
     * Earliest time paint may ask again for a missing sheet; applySpawn moves it 10 seconds ahead.
     */
    private long nextSpawnTime;

    public StageScene() {
        byte[] offsets = new byte[3];
        offsets[0] = (byte) 4;
        offsets[1] = (byte) 2;
        offsets[2] = (byte) 5;
        this.offsets = offsets;
        this.sprites = new Vector();
        this.enemies = new Vector();
        this.limit = (byte) 10;
        this.spawnCount = (byte) 0;
        this.nextSpawnTime = System.currentTimeMillis();
    }

    public final void paint(Graphics graphics) {
        // A dead figure skips its own drawing, but paintEffects below still runs.
        if (!this.dead) {
            if (Resources.channels[this.typeId].sheet != null) {
                // Anchor 3 is HCENTER | VCENTER, so the cursor is centred 15 pixels below the
                // position.
                graphics.drawImage(Resources.cursorImage, this.idX, this.idY + 15, 3);
                if (this.debuffs != null) {
                    for (int index = 0; index < this.debuffs.size(); index++) {
                        ((SpriteAnimation) this.debuffs.elementAt(index)).drawFrame(graphics, this.idX, this.idY);
                    }
                }

                // drawY uses the frame before clamping: with limit 20 and phase9 17, frame is 3
                // and drawY = idY - 9, and then offsets[2] = 5 is used.
                int frame = this.phase9 / 5;
                int drawY = this.idY - frame * 3;
                if (frame > 2) {
                    frame = 2;
                }

                // Layers are drawn in order, so each later call covers earlier ones: base, then
                // the shake and flash cell, then the frame column twice.
                Resources.channels[this.typeId].sheet
                    .drawFrame(graphics, this.idX, drawY, 0, 0, 1, 1);
                Resources.channels[this.typeId].sheet.drawFrame(
                    graphics, this.idX, drawY, this.shake + 1, this.flash, 1, 1
                );
                Resources.channels[this.typeId].sheet
                    .drawFrame(graphics, this.idX, drawY, this.offsets[frame], 0, 1, 1);
                Resources.channels[this.typeId].sheet
                    .drawFrame(graphics, this.idX, drawY, this.offsets[frame], 2, -1, 1);
                // Mode 3 adds column 3 on top during the wind-up.
                if (this.mode == 3) {
                    Resources.channels[this.typeId].sheet.drawFrame(graphics, this.idX, drawY, 3, 0, 1, 1);
                }

                if (this.buffs != null) {
                    for (int index = 0; index < this.buffs.size(); index++) {
                        ((SpriteAnimation) this.buffs.elementAt(index)).drawFrame(graphics, this.idX, this.idY);
                    }
                }
            } else if (System.currentTimeMillis() > this.nextSpawnTime) {
                // Retry loading the channel sprite at most every 10 seconds.
                this.nextSpawnTime = System.currentTimeMillis() + 10000L;
                // Marking the channel unloaded before sendState asks for it again.
                Resources.channels[this.typeId].loaded = false;
                Resources.channels[this.typeId].sendState();
            }

            Vector sprites = this.sprites;
            Graphics graphics2 = graphics;

            // The size is read once; paint never removes elements, so the count stays valid.
            for (int count = sprites.size(), index = 0; index < count; index++) {
                FrameSprite sprite;
                if ((sprite = (FrameSprite) sprites.elementAt(index)) != null) {
                    sprite.paint(graphics2);
                }
            }
        }

        super.paintEffects(graphics);
    }

    public final void resetJump() {
    }

    /**
     * Changes shake only when stunTimer exceeds 20, and then restarts stunTimer at 0; update adds
     * 1 per call, so the next change needs 21 more updates.
     */
    private void setShake(int value) {
        if (this.stunTimer > 20) {
            this.shake = (byte) value;
            this.stunTimer = 0;
        }
    }

    public final void setVelocityToward(Sprite3 target) {
        super.setVelocityToward(target);
    }

    public final void onCollide(int x, int y) {
        this.mode = (byte) 5;
    }

    public final void update() {
        this.updateBuffs();
        this.stunTimer += 1;
        this.phase9 += 1;
        if (this.phase9 >= this.limit) {
            this.phase9 = (byte) 0;
        }

        // flash is cleared on every update, so the mode-2 flash lasts only as long as its
        // condition holds.
        this.flash = (byte) 0;
        Vector sprites = this.sprites;

        for (int index = 0; index < sprites.size(); index++) {
            FrameSprite sprite;
            if ((sprite = (FrameSprite) sprites.elementAt(index)) != null) {
                sprite.update();
                if (sprite.done) {
                    sprites.removeElement(sprite);
                    // effectsDone becomes true as soon as the last effect is removed.
                    if (sprites.size() == 0) {
                        this.effectsDone = true;
                    }
                }
            }
        }

        switch (this.mode) {
            case 0 :
                this.limit = (byte) 10;
                this.setShake(1);
                break;
            case 2 :
                this.limit = (byte) 10;
                this.setShake(0);
                // Flashes while phase9 is 5 to 9 and shake is 0.
                if (this.phase9 / 5 == 1 && this.shake == 0) {
                    this.flash = (byte) 2;
                }

                this.wander();
                break;
            case 3 :
                this.limit = (byte) 20;
                this.setShake(0);
                this.timer3 += 1;
                // phase9 / 5 > 2 needs phase9 of 15 or more, which only limit 20 allows; timer3
                // must also pass 20.
                if (this.phase9 / 5 > 2 && this.timer3 > 20) {
                    this.timer3 = (short) 0;
                    this.mode = (byte) 2;
                    if (this.stage == 1) {
                        // -1 fires to the left, 1 to the right.
                        byte[] directions = new byte[2];
                        directions[0] = (byte) -1;
                        directions[1] = (byte) 1;

                        // Thirty untargeted shots, each from a random side 25 pixels from the
                        // centre.
                        for (int index = 0; index < 30; index++) {
                            Bullet4 projectile = new Bullet4((byte) 6);
                            int side = Resources.randomBelow(2);
                            projectile.launch(
                                this.idX + directions[side] * 25,
                                this.idY - this.phase9 / 5 * 3,
                                0,
                                this.idX + Resources.randomBelow(200) * directions[side] - 10 * directions[side],
                                this.idY + 20 + Resources.randomBelow(150),
                                (byte) (Resources.randomBelow(10) + 15),
                                false
                            );
                            Game.display.sprites.addElement(projectile);
                        }

                        // One aimed shot per target actor, using the actor's position and originX.
                        for (int index = 0; index < this.enemies.size(); index++) {
                            Actor actor = (Actor) this.enemies.elementAt(index);
                            Bullet4 projectile = new Bullet4((byte) 6);
                            int side = Resources.randomBelow(2);
                            projectile.launch(
                                this.idX + directions[side] * 25,
                                this.idY - this.phase9 / 5 * 3,
                                actor.originX,
                                actor.idX,
                                actor.idY,
                                (byte) 20,
                                true
                            );
                            Game.display.sprites.addElement(projectile);
                        }
                    } else {
                        // Other stages skip bullets and add one Missile3 at each target's
                        // position.
                        for (int index = 0; index < this.enemies.size(); index++) {
                            Actor actor = (Actor) this.enemies.elementAt(index);
                            Missile3 missile = new Missile3(actor.idX, actor.idY, actor.originX);
                            EffectList.backList.addElement(missile);
                        }
                    }
                }
                break;
            case 5 :
                this.setShake(1);
                if (this.spawnCount < 15) {
                    this.spawnCount += 1;
                    // The seed is the current time, so two calls in the same millisecond produce
                    // the same offsets.
                    Random rand = new Random(System.currentTimeMillis());
                    this.sprites.addElement(
                        new FrameSprite(
                            this.idX - 12 + GameWorld.absValue(rand.nextInt() % 25),
                            this.idY - 30 + GameWorld.absValue(rand.nextInt() % 35),
                            0
                        )
                    );
                }
                break;
            default :
                break;
        }

        this.updateEffects();
    }

    /**
     * Stores the targets, enters mode 3 and zeroes velocity and the wind-up timer so the attack
     * starts from rest.
     */
    public final void setPath(Vector enemies, byte stage) {
        this.enemies = enemies;
        this.mode = (byte) 3;
        int t = 0;
        this.velY = (short) t;
        this.velX = (short) t;
        this.timer3 = (short) t;
        this.stage = stage;
    }

    /**
     * Sets the channel type to 50, delays the first sheet retry by 10 seconds and sets eventQueue
     * to 100.
     */
    public final void applySpawn(SpriteState spawn) {
        super.applySpawn(spawn);
        Resources.channels[this.typeId].type = (byte) 50;
        this.nextSpawnTime = System.currentTimeMillis() + 10000L;
        this.eventQueue = (short) 100;
    }

    /**
     * Returns 1 through 5 unchanged and maps any other value to 0.
     */
    private static int normalizeIndex(int i) {
        switch (i) {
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
