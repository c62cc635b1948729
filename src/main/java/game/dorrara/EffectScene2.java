/*
 * A Monster that draws one frame of its entity image between back and front SpriteEffects and
 * drives a phase state machine from update. setRoute enters phase 3 with a target list; in mode 0,
 * phase 3 steps stepTimer through the dir table, spawns flying effects and sparks, and finally
 * calls hitTarget on each target. setVelocity enters phase 5, which spawns up to 15
 * AnimatedSprites; update removes each one once it reports active, and marks the entity finished
 * when the last is removed. updateBase, finishUpdate and drawBase from the base class wrap this
 * work.
 */
package game.dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectScene2 extends Monster {
        /**
         * Frame rows for phase 3: update copies dir[stepTimer] into difficulty, which paint uses
         * as the source row, and the array length (8) sets every timing threshold in phase 3.
         */
        private byte[] dir;
        private byte[] mirror;
        /**
         * Set once in the constructor; only 0 enables the phase 3 attack sequence and the clearing
         * of enemies in phase 0.
         */
        private int mode7;
        /**
         * Count of sprites spawned in phase 5, capped at 15; it only ever increases, so the burst
         * happens once per instance.
         */
        private byte state6;
        /**
         * Targets given by setRoute; the same vector is also handed to every SparkParticle.
         */
        private Vector enemies;
        /**
         * AnimatedSprites added in phase 5, painted after the body and pruned in update.
         */
        private Vector sprites = new Vector();
        public EffectScene2(int mode7) {
                super();
                this.dir = new byte[] {
                                0, 0, 1, 1, 1, 1, 1, 1 };
                this.mirror = new byte[] {
                                0, 0, 0, 1, 1, 1 };
                this.state6 = 0;
                this.enemies = new Vector();
                this.mode7 = mode7;
        }

        /**
         * Paints nothing of its own while hidden, and skips the body and effects when the kind has
         * no loaded image; drawBase runs in every case.
         */
        public final void paint(Graphics g) {
                if (!this.hidden) {
                        if (Resources.entityTable[this.kind] != null
                                        && Resources.entityTable[this.kind].image != null) {
                                if (this.backEffects != null) {
                                        for (int i = 0; i < this.backEffects.size(); ++i) {
                                                ((SpriteEffect) this.backEffects.elementAt(i)).drawFrame(
                                                                g, this.idX, this.idY);
                                        }
                                }

                                // Source y is difficulty × frameHeight, so difficulty picks the
                                // frame row; the frame is centred on idX with its bottom edge on
                                // idY. Example: frameWidth 32, frameHeight 40, idX 100, idY 200,
                                // difficulty 1 gives source y 40, drawn at (84, 160).
                                g.drawRegion(
                                                Resources.entityTable[this.kind].image,
                                                0,
                                                this.difficulty
                                                                * Resources.entityTable[this.kind].frameHeight,
                                                Resources.entityTable[this.kind].frameWidth,
                                                Resources.entityTable[this.kind].frameHeight,
                                                0,
                                                this.idX
                                                                - Resources.entityTable[this.kind].frameWidth
                                                                / 2,
                                                this.idY
                                                                - Resources.entityTable[this.kind].frameHeight,
                                                0);
                                // Front effects are drawn after the body so they overlap it.
                                if (this.frontEffects != null) {
                                        for (int i = 0; i < this.frontEffects.size(); ++i) {
                                                ((SpriteEffect) this.frontEffects.elementAt(i)).drawFrame(
                                                                g, this.idX, this.idY);
                                        }
                                }
                        }

                        // Spawned sprites are painted last, over the body and both effect lists.
                        for (int size = this.sprites.size(), i = 0; i < size; ++i) {
                                ((AnimatedSprite) this.sprites.elementAt(i)).paint(g);
                        }
                }

                super.drawBase(g);
        }

        /**
         * Draws a cropped preview at (x, 0): the top 40 pixels of the first frame shifted left by
         * anchorX, then an icon; any exception while drawing is swallowed.
         */
        public final void drawSprite(Graphics g, int x, int y) {
                try {
                        if (Resources.entityTable[this.kind] == null
                                        || Resources.entityTable[this.kind].image == null) {
                                return;
                        }

                        g.drawRegion(
                                        Resources.entityTable[this.kind].image,
                                        0,
                                        0,
                                        Resources.entityTable[this.kind].frameWidth,
                                        40,
                                        0, x
                                                        - Resources.entityTable[this.kind].anchorX,
                                        0,
                                        0);
                        // A 16×16 icon from dialogImage whose column is pickups[fontCache] × 16,
                        // placed at (x − 15, 23) with anchor 20, which is TOP | LEFT in MIDP
                        // Graphics.
                        g.drawRegion(
                                        Resources.dialogImage,
                                        this.pickups[this.fontCache] << 4,
                                        0,
                                        16,
                                        16,
                                        0,
                                        x - 15,
                                        23, 20);
                } catch (Exception ex) {
                        // drawing errors are ignored
                }
        }

        public final void update() {
                this.updateBase();

                // Each sprite is run once per update; removing one shifts the following sprite
                // into index i, so that sprite is run on the next update instead of this one.
                for (int i = 0; i < this.sprites.size(); ++i) {
                        final AnimatedSprite animatedSprite = (AnimatedSprite) this.sprites.elementAt(i);
                        animatedSprite.run();

                        if (animatedSprite.active) {
                                this.sprites.removeElement(animatedSprite);

                                // finished is set only when a removal empties the list, so an
                                // entity that never spawned sprites is not finished by this path.
                                if (this.sprites.size() == 0) {
                                        this.finished = true;
                                }
                        }
                }

                // Phases 0, 2 and 4, and phase 3 outside mode 0, all show frame row 0; any other
                // phase value leaves difficulty as it was.
                switch (this.phase) {
                case 0:
                        if(mode7 == 0)
                        {
                                this.difficulty = 0;
                                // enemies refers to the vector passed to setRoute, so this empties
                                // the caller's own vector on every idle tick in mode 0.
                                enemies.removeAllElements();
                        }
                        else if(mode7 == 1)
                                this.difficulty = 0;
                        else
                                this.difficulty = 0;
                        break;

                case 2:
                        this.difficulty = 0;
                        break;

                case 3:
                        if(mode7 == 0)
                        {
                                // With dir of length 8, starting from 0: at stepTimer 3 it adds
                                // effect 24 and 10 sparks, from 5 to 7 it adds effect 3 on each
                                // step, at 7 it hits every target, and at 8 it resets to 0 and
                                // returns to phase 0.
                                ++this.stepTimer;
                                if (this.stepTimer == this.dir.length - 5) {
                                        EffectList.addFlying(this.idX - 3, this.idY - 30, 24);

                                        for (int i = 0; i < 10; ++i) {
                                                EffectList.flyingEffects
                                                                .addElement(new SparkParticle(this.idX - 5,
                                                                                this.idY - 70, this, this.enemies));
                                        }
                                }

                                if (this.stepTimer >= this.dir.length - 3
                                                && this.stepTimer <= this.dir.length - 1) {
                                        EffectList.addFlying(this.idX - 5, this.idY - 65, 3);
                                }

                                if (this.stepTimer == this.dir.length - 1
                                                && this.enemies.size() > 0) {
                                        for (int i = 0; i < this.enemies.size(); ++i) {
                                                final Unit target = (Unit) this.enemies
                                                                .elementAt(i);
                                                // Each target is hit once, on the last step, with
                                                // its own level passed along.
                                                Game.display.hitTarget(this, target, 0,
                                                                -65, 0, target.level, 2);
                                        }
                                }

                                // The reset must come before the dir lookup below, or index 8
                                // would fall outside dir.
                                if (this.stepTimer > this.dir.length - 1) {
                                        this.stepTimer = 0;
                                        this.phase = 0;
                                }

                                this.difficulty = this.dir[this.stepTimer];
                        
                        
                        }else this.difficulty = 0;
                        break;

                case 4:
                        this.difficulty = 0;
                        break;

                case 5:
                        this.difficulty = 0;

                        // Adds one sprite per tick for the first 15 ticks spent in phase 5.
                        if (this.state6 < 15) {
                                ++this.state6;
                                // Seeded with the current millisecond each tick, so two ticks in
                                // the same millisecond produce the same position.
                                final Random random = new Random(System.currentTimeMillis());
                                // nextInt() % 25 lies in −24..24 and nextInt() % 35 in −34..34
                                // before GameScreen.absValue is applied and the result is added to
                                // idX − 12 or idY − 30.
                                final int spriteX = this.idX - 12
                                                + GameScreen.absValue(random.nextInt() % 25);
                                final int spriteY = this.idY
                                                - 30
                                                + GameScreen.absValue(random.nextInt() % 35);
                                final AnimatedSprite animatedSprite2 = new AnimatedSprite(
                                                spriteX, spriteY, 0);
                                this.sprites.addElement(animatedSprite2);
                        }
                        break;
                }

                // finishUpdate runs after the phase logic on every tick, whatever the phase.
                super.finishUpdate();
        }

        public final void initOffsets() {
        }

        public final void handleEvent(final InputEvent inputEvent) {
                super.handleEvent(inputEvent);
        }

        /**
         * Both arguments are ignored; the only effect is entering phase 5.
         */
        public final void setVelocity(final int n, final int n2) {
                this.phase = 5;
        }

        /**
         * Keeps the caller's vector itself rather than a copy, resets stepTimer, velX and velY to
         * 0, and ignores the byte argument.
         */
        public final void setRoute(final Vector enemies, final byte b) {
                this.phase = 3;
                this.enemies = enemies;
                this.stepTimer = (this.velX = (this.velY = 0));
        }

        public final void loadSpawn(final AttackEvent attackEvent) {
                super.loadSpawn(attackEvent);
        }

        /**
         * Always reports blocking, whatever the phase.
         */
        public final boolean isBlocking() {
                return true;
        }

        /**
         * Returns 1 to 5 unchanged and 0 for any other value.
         */
        private static int codeFor(int c) {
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
