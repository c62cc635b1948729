/*
 * A Monster subclass that draws a framed sprite, possibly mirrored, with overlays beneath and
 * above it, and runs a per-tick state machine on mode. update advances and prunes particle
 * effects. It also eases the offsets shiftX, shiftY and loadedStep back to zero and counts hud
 * down. It then runs the mode branch: stepping through moveStep (2), spawning floating text and a
 * GameItem (3), or moving while scattering up to 15 AnimatedSprite particles (5). render uses the
 * difficulty column set there to pick a frame and paints particles last. onMoved switches to mode
 * 5.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ParticleSprite
extends Monster {
    /**
     * Holds the AnimatedSprite effects added in mode 5. update removes each one once its done flag
     * is set, and render paints the ones that remain.
     */
    private Vector particles = new Vector();
    /**
     * Holds one transform per frame group, indexed by frame / 4. Entry 0 (no transform) serves
     * frames 0 to 3. Entry 1, value 2 (the MIDP mirror transform), serves frames 4 to 7.
     */
    private static int[] flipFlags;
    /**
     * Counts the particles spawned so far. Mode 5 stops adding particles once this reaches 15.
     */
    private byte spawnCount = (byte)0;
    private static String[] strings;

    @Override
    public final void render(Graphics graphics) {
        // While loadedStep is nonzero, the animation column flips on every render: 0 becomes 1,
        // and 1 becomes 2, which wraps to 0.
        if (this.loadedStep != 0) {
            this.difficulty = (byte)(this.difficulty + 1);
            if (this.difficulty > 1) {
                this.difficulty = (byte)0;
            }
        }
        if (GameResources.slots[this.kind] != null) {
            // The frame byte carries two things: frame % 4 gives the row in the strip and frame /
            // 4 gives the flip group.
            byte frame = Monster.frameTable[GameResources.slots[this.kind].animIndex][this.level][this.difficulty];
            // Anchor 3 is horizontal plus vertical centring, so the header is centred on idX, idY.
            graphics.drawImage(GameResources.imageHeader, this.idX, this.idY, 3);
            // imgBar sprites are painted before the body, so they appear beneath it. imgFrames are
            // painted after it, so they appear on top.
            if (this.imgBar != null) {
                int i = 0;
                while (i < this.imgBar.size()) {
                    ((AnimatedSprite4)this.imgBar.elementAt(i)).paintAt(graphics, this.idX, this.idY);
                    ++i;
                }
            }
            // Source rows are stacked frameHeight apart. Frame 5, for example, takes row 1 with
            // flipFlags[1], the mirrored transform. The body is drawn with top-left anchor 0,
            // placed so its pivot lands on idX, idY. The shift offsets are added on both axes, and
            // loadedStep is added vertically as well.
            graphics.drawRegion(GameResources.slots[this.kind].image, 0, frame % 4 * GameResources.slots[this.kind].frameHeight, GameResources.slots[this.kind].frameWidth, GameResources.slots[this.kind].frameHeight, ParticleSprite.flipFlags[frame / 4], this.idX - GameResources.slots[this.kind].pivotX + this.shiftX, this.idY - GameResources.slots[this.kind].pivotY + this.loadedStep + this.shiftY, 0);
            if (this.imgFrames != null) {
                int i = 0;
                while (i < this.imgFrames.size()) {
                    ((AnimatedSprite4)this.imgFrames.elementAt(i)).paintAt(graphics, this.idX, this.idY);
                    ++i;
                }
            }
        }
        ParticleSprite particleSprite = this;
        Graphics g = graphics;
        int size = particleSprite.particles.size();
        int i = 0;
        // Particles are painted last, over the body and both overlays. Null entries are skipped.
        while (i < size) {
            AnimatedSprite animatedSprite;
            if ((animatedSprite = (AnimatedSprite)particleSprite.particles.elementAt(i)) != null) {
                animatedSprite.paint(g);
            }
            ++i;
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void aimAt(Entity entity) {
        super.aimAt(entity);
    }

    @Override
    public final void onMoved(int x, int y) {
        this.mode = (byte)5;
    }

    @Override
    public final void update() {
        ParticleSprite particleSprite = this;
        int i = 0;
        // size() is checked again on every pass because finished particles are removed inside this
        // loop.
        while (i < particleSprite.particles.size()) {
            AnimatedSprite animatedSprite;
            if ((animatedSprite = (AnimatedSprite)particleSprite.particles.elementAt(i)) != null) {
                animatedSprite.update();
                if (animatedSprite.done) {
                    particleSprite.particles.removeElement(animatedSprite);
                    // finished is raised only at the moment a removal empties the list, not when
                    // the list was already empty.
                    if (particleSprite.particles.size() == 0) {
                        particleSprite.finished = true;
                    }
                }
            }
            ++i;
        }
        this.updateEffects();
        // A negative loadedStep climbs back with a growing step. With loadedStep -5 and debugMode
        // 1 it goes -4, then -2, then 1, which is clamped to 0.
        if (this.loadedStep < 0) {
            this.loadedStep += this.debugMode;
            this.debugMode += 1;
            if (this.loadedStep > 0) {
                this.loadedStep = 0;
            }
        }
        // items and shiftVelY work as velocities for the offsets and decay by 1 per tick toward 0.
        // With items 3 and shiftX 0, shiftX goes 3, 5, 6.
        this.shiftX += this.items;
        this.shiftY += this.shiftVelY;
        if (this.items > 0) {
            this.items -= 1;
        }
        if (this.items < 0) {
            this.items += 1;
        }
        if (this.shiftVelY > 0) {
            this.shiftVelY -= 1;
        }
        if (this.shiftVelY < 0) {
            this.shiftVelY += 1;
        }
        // Once both velocities are zero, each offset halves per tick. Any value of 1 or less,
        // negatives included, snaps to 0, so 6 becomes 3, then 1, then 0.
        if (this.items == 0 && this.shiftVelY == 0) {
            if (this.shiftX > 1) {
                this.shiftX >>= 1;
            } else {
                this.shiftX = 0;
            }
            if (this.shiftY > 1) {
                this.shiftY >>= 1;
            } else {
                this.shiftY = 0;
            }
        }
        // hud counts down. On the tick it reaches 0, currentMenu is raised to at least 0. dirty is
        // then lowered to currentMenu, or set to it when it is 0. If dirty ends up 0, mode
        // switches to 4.
        if (this.hud > 0) {
            this.hud -= 1;
            if (this.hud == 0) {
                if (this.currentMenu < 0) {
                    this.currentMenu = 0;
                }
                if (this.dirty > this.currentMenu || this.currentMenu == 0) {
                    this.dirty = this.currentMenu;
                }
                if (this.dirty == 0) {
                    this.mode = (byte)4;
                }
            }
        }
        switch (this.mode) {
            case 0: {
                this.difficulty = (byte)0;
                break;
            }
            // timer6 cycles through 1 to 6 and then 0. Values 3 to 6 show column 1 and the other
            // three show column 0, so the pattern repeats every seven ticks.
            case 2: {
                this.timer6 = (short)(this.timer6 + 1);
                if (this.timer6 > 6) {
                    this.timer6 = (short)0;
                }
                if (this.timer6 > 2) {
                    this.difficulty = (byte)1;
                } else {
                    this.difficulty = (byte)0;
                }
                this.moveStep();
                break;
            }
            case 3: {
                this.difficulty = (byte)2;
                this.timer6 = (short)(this.timer6 + 1);
                // This fires when timer6 is 3 or 9. Starting from 0, that gives two spawns before
                // timer6 passes 10 and mode returns to 2.
                if (this.timer6 % 6 == 3) {
                    Object object = null;
                    if (this.slot != 0) {
                        // strings[0] serves as a prefix when slot is nonzero, and strings[1] is
                        // used alone when slot is 0. The text is placed at the owner's x, 15
                        // pixels above its bottom edge.
                        Game.display.addEntity(new StringBuffer(strings[0]).append(this.slot).toString(), 0, this.owner.idX, this.owner.idY + this.owner.height - 15, 1, -2);
                    } else {
                        Game.display.addEntity(strings[1], 0, this.owner.idX, this.owner.idY + this.owner.height - 15, 1, -2);
                    }
                    // Frames below 4 belong to the unmirrored group, so the item appears 20 pixels
                    // left of idX. Mirrored frames place it 20 pixels right. In both cases it sits
                    // 30 pixels above idY.
                    GameItem gameItem = Monster.frameTable[GameResources.slots[this.kind].animIndex][this.level][this.difficulty] < 4 ? new GameItem(this.owner, this.idX - 20, this.idY - 30) : new GameItem(this.owner, this.idX + 20, this.idY - 30);
                    SpriteList.back.addElement(gameItem);
                }
                if (this.timer6 > 10) {
                    this.timer6 = (short)0;
                    this.mode = (byte)2;
                    break;
                }
                break;
            }
            case 4: {
                break;
            }
            case 5: {
                this.difficulty = (byte)3;
                this.timer6 = (short)(this.timer6 + 1);
                // Velocity is applied and then halved with an arithmetic shift. A velX of 8 moves
                // the sprite by 8, 4, 2 and then 1 over successive ticks.
                particleSprite.idX += particleSprite.velX;
                particleSprite.idY += particleSprite.velY;
                particleSprite.velX >>= 1;
                particleSprite.velY >>= 1;
                if (particleSprite.spawnCount < 15) {
                    particleSprite.spawnCount = (byte)(particleSprite.spawnCount + 1);
                    // A new Random is seeded from the clock for each spawn. nextInt() % 25 and
                    // nextInt() % 35 can be negative, giving raw offsets of -24 to 24 and -34 to
                    // 34 before clampOffset.
                    Random random = new Random(System.currentTimeMillis());
                    particleSprite.particles.addElement(new AnimatedSprite(particleSprite.idX - 12 + GameScreen.clampOffset(random.nextInt() % 25), particleSprite.idY - 30 + GameScreen.clampOffset(random.nextInt() % 35), 0));
                    break;
                }
                break;
            }
        }
    }

    static {
        // cinitclone runs once, when the class is initialized, so strings and flipFlags exist
        // before any instance renders or updates.
        Static.regClass(141);
        ParticleSprite.cinitclone();
    }

    // Returns n when it lies between 1 and 5, otherwise 0.
    private static int boundedIndex(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // Unmasks the characters, then splits them into length-prefixed strings stored from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            switch (pos % 7) {
                case 0: {
                    mask = 23319;
                    break;
                }
                case 1: {
                    mask = 62201;
                    break;
                }
                case 2: {
                    mask = 32104;
                    break;
                }
                case 3: {
                    mask = 34641;
                    break;
                }
                case 4: {
                    mask = 19302;
                    break;
                }
                case 5: {
                    mask = 42871;
                    break;
                }
                default: {
                    mask = 6605;
                }
            }
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
        }
        int index = 0;
        int slot = offset;
        while (index < chars.length) {
            char length = chars[index];
            ++index;
            target[slot] = new String(chars, index, (int)length).intern();
            index += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // There are two slots because update reads both strings[0] and strings[1].
        strings = new String[2];
        ParticleSprite.decodeStrings("", 55655, ParticleSprite.strings, 0);
        "".toCharArray()[11] ^= 10897;
        int packed = 16769 << 16 | 9264;
        // flipFlags[0] keeps its default value of 0, which means no transform.
        ParticleSprite.flipFlags = new int[2];
        ParticleSprite.flipFlags[1] = 2;
    }

    public static void clears() {
    }

}
