/*
 * Drives an animated sprite through a small state machine that update advances and render draws.
 * On each tick, update advances and prunes the particle list and picks the animation row, stored
 * in difficulty, from state and direction. In the attack state it also spawns effects, and at the
 * end of the swing it applies the result to the stored entities according to mode before switching
 * to the walking state. setPath starts that attack, and onMove switches to a state that spawns
 * particles. render draws the body frame between the imgBar and imgFrames layers, then the
 * particles on top.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectSprite extends Event {
    /**
     * Live particles, ticked in update and painted after the body in render.
     */
    private Vector particles;
    /**
     * Units hit when an attack resolves, replaced by setPath.
     */
    private Vector entities;
    /**
     * Rows indexed [direction][phaseTimer]; each six-entry row holds every frame for three ticks,
     * and direction 1 uses frames 4 and 5 instead of 0 and 1.
     */
    private byte[][] walkFrames;
    private byte[][] attackFrames;
    /**
     * Counts particles spawned in state 5, capped at 15.
     */
    private byte spawnCount;
    /**
     * Chooses how an attack resolves: 0 shows attacks, 1 applies an effect, and any other value
     * knocks targets back.
     */
    private byte mode;
    private static String[] strings;
    
    public EffectSprite() {
        this.particles = new Vector();
        this.entities = new Vector();
        this.walkFrames = new byte[][] { { 0, 0, 0, 1, 1, 1 }, { 4, 4, 4, 5, 5, 5 }, { 0, 0, 0, 1, 1, 1 }, { 0, 0, 0, 1, 1, 1 } };
        this.attackFrames = new byte[][] { { 2, 2, 2, 2, 2, 2 }, { 6, 6, 6, 6, 6, 6 }, { 2, 2, 2, 2, 2, 2 }, { 2, 2, 2, 2, 2, 2 } };
        this.spawnCount = (byte)0;
    }
    
    public final void render(final Graphics graphics) {
        // While hidden, nothing but the inherited effects is drawn; drawEffects below runs either
        // way.
        if (!hidden) {
            // The body layers are skipped if the slot for level or its label image is missing.
            if (Resources.actorSlots[super.level] != null && Resources.actorSlots[super.level].label != null) {
                if (super.imgBar != null) {
                    for (int i = 0; i < super.imgBar.size(); ++i) {
                        ((Drawable)super.imgBar.elementAt(i)).drawFrame(graphics, super.idX, super.idY);
                    }
                }
                // Frames sit stacked in label, each engine wide and screenWidth tall, so the
                // source row starts at difficulty * screenWidth: frame 4 with screenWidth 32
                // starts at y 128. Transform 2 mirrors the frame when direction is 3, and anchor
                // 33 is HCENTER | BOTTOM, so idX, idY marks the bottom middle.
                graphics.drawRegion(Resources.actorSlots[super.level].label, 0 ^ 0x3D6 ^ 0x3D6, super.difficulty * Resources.actorSlots[super.level].screenWidth, Resources.actorSlots[super.level].engine, Resources.actorSlots[super.level].screenWidth, (super.direction == 3) ? 2 : 0, super.idX, super.idY, 33);
                if (super.imgFrames != null) {
                    for (int j = 0 ^ 0x5B ^ 0x5B; j < super.imgFrames.size(); ++j) {
                        ((Drawable)super.imgFrames.elementAt(j)).drawFrame(graphics, super.idX, super.idY);
                    }
                }
            }
            final Graphics g = graphics;
            final EffectSprite effectSprite = this;
            // Particles are painted after the body so they appear over it; null entries are
            // skipped.
            for (int n = effectSprite.particles.size(), k = 0; k < n; ++k) {
                Particle particle;
                if ((particle = (Particle)effectSprite.particles.elementAt(k)) != null) {
                    particle.paint(g);
                }
            }
        }
        super.drawEffects(graphics);
    }
    
    public final void drawSprite(final Graphics graphics, final int x, final int y) {
        try {
            if (Resources.actorSlots[super.level] == null || Resources.actorSlots[super.level].label == null) {
                return;
            }
            // Draws the current frame unmirrored with its top left at x - screenHeight, 0.
            graphics.drawRegion(Resources.actorSlots[super.level].label, 0, super.difficulty * Resources.actorSlots[super.level].screenWidth, Resources.actorSlots[super.level].engine, Resources.actorSlots[super.level].screenWidth, 0, x - Resources.actorSlots[super.level].screenHeight, 0, 0);
            // Draws a 16 by 16 cell of scrollImage whose source x is frames[fontCache] * 16, at x
            // - 15, 23, with anchor 20 (TOP | LEFT).
            graphics.drawRegion(Resources.scrollImage, frames[super.fontCache] << 4, 0, 16, 16, 0, x - 15, 23, 20);
        }
        catch (Exception ex) {}
    }
    
    public final void resetVelocity() {
    }
    
    public final void knockbackFrom(final Sprite2 source) {
        super.knockbackFrom(source);
    }
    
    public final void onMove(final int x, final int y) {
        // Entering state 5 makes each later update add a particle until 15 have been spawned.
        super.state = 5;
    }
    
    public final void update() {
        final EffectSprite effectSprite = this;
        // Ticks each particle and removes those whose done flag is set.
        for (int i = 0; i < effectSprite.particles.size(); ++i) {
            Particle particle;
            if ((particle = (Particle)effectSprite.particles.elementAt(i)) != null) {
                particle.tick();
                if (particle.done) {
                    effectSprite.particles.removeElement(particle);
                    // When a removal empties the list, finished is set.
                    if (effectSprite.particles.size() == 0) {
                        effectSprite.finished = ("".length() ^ " ".length()) != 0x0;
                    }
                }
            }
        }
        super.updateBuffs();
        switch (super.state) {
            case 0: {
                if (super.direction != 1) {
                    // The mask expression works out to 0: 4 & 7 is 4, and & ~4 clears it, so every
                    // direction except 1 shows idle frame 0.
                    super.difficulty = (0 ^ 4) & (0 ^ 7) & ~(0 ^ 4) & ~(0 ^ 3);
                    break;
                }
                super.difficulty = 4;
                break;
            }
            case 2: {
                super.phaseTimer += 1;
                // phaseTimer wraps after 5 to stay inside the six-entry row, so each tick advances
                // one step through the walk cycle.
                if (super.phaseTimer > this.walkFrames[super.direction].length - 1) {
                    super.phaseTimer = 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0 ^ 0;
                }
                super.difficulty = this.walkFrames[super.direction][super.phaseTimer];
                // The sprite only moves while it is visible; a hidden sprite still animates.
                if (!hidden) {
                    super.walkStep();
                    break;
                }
                break;
            }
            case 3: {
                super.phaseTimer += 1;
                // setPath starts phaseTimer at 0, so this fires on ticks 3 and 6, adding five type
                // 4 effects at (±20, -14), (±20, -4) and (0, +4) around the sprite.
                if (super.phaseTimer % 3 == 0) {
                    EffectList.addFront(super.idX - 20, super.idY - 14, 4);
                    EffectList.addFront(super.idX + 20, super.idY - 14, 4);
                    EffectList.addFront(super.idX - 20, super.idY - 4, 4);
                    EffectList.addFront(super.idX + 20, super.idY - 4, 4);
                    EffectList.addFront(super.idX, super.idY + 4, 4);
                }
                // On the first tick of a mode 0 attack, a type 37 effect appears 22 above idY, 10
                // pixels to the right when direction is 3 and 10 to the left otherwise; direction
                // 1 gets none.
                if (this.mode == 0 && super.phaseTimer == 1) {
                    int dx = 0;
                    int dy = 0;
                    int offsetX;
                    if (super.direction == 3) {
                        offsetX = 10;
                    } else {
                        offsetX = -10;
                    }
                    if (super.direction != 1) {
                        EffectList.addBack(super.idX + offsetX, super.idY - 22, 37);
                    }
                }
                // The swing resolves when phaseTimer reaches 6, one past the last index of the
                // six-entry rows.
                if (super.phaseTimer > this.attackFrames[super.direction].length - (0 ^ 1)) {
                    if (this.mode == 0) {
                        // In mode 0, each stored entity gets a type 11 effect at the same offset
                        // and a showAttack call carrying that unit's attackPower.
                        for (int k = 0 ^ 173 ^ 173; k < this.entities.size(); ++k) {
                            final Unit unit = (Unit)this.entities.elementAt(k);
                            int dx = 0;
                            int dy = 0;
                            int offsetX;
                            if (super.direction == 3) {
                                offsetX = 10;
                            } else {
                                offsetX = -10;
                            }
                            EffectList.addBack(super.idX + offsetX, super.idY - 22, 11);
                            Game3.display.showAttack(this, unit, offsetX, -22, super.direction, unit.attackPower, 0);
                        }
                    }
                    else if (this.mode == " ".length()) {
                        // In mode 1, every entity is passed to GameScreen.applyEffect with the
                        // value 30.
                        for (int l = "".length(); l < this.entities.size(); ++l) {
                            GameScreen.applyEffect(this, (Unit)this.entities.elementAt(l), 30);
                        }
                    }
                    else {
                        for (int index = "".length(); index < this.entities.size(); ++index) {
                            final Unit target;
                            if ((target = (Unit)this.entities.elementAt(index)) != null) {
                                // attackPower is read before knockLeft, so the floating text shows
                                // the value held before that call.
                                final int power = target.attackPower;
                                target.knockLeft();
                                Game3.display.showFloatingText(new StringBuffer(EffectSprite.strings[0]).append(power).toString(), "".length(), target.idX, target.idY + target.hitPoints - 15, " ".length(), -2);
                                for (int count = 0 ^ 88 ^ 88; count < 10; ++count) {
                                    // nextInt() % 25 and nextInt() % 35 lie in -24..24 and -34..34
                                    // before GameScreen.abs is applied; the -12 and -30 offsets
                                    // then scatter the effects around and above the target.
                                    EffectList.addBack(target.idX - 12 + GameScreen.abs(Unit.random.nextInt() % 25), target.idY - 30 + GameScreen.abs(Unit.random.nextInt() % 35), 28);
                                }
                            }
                        }
                    }
                    // Resetting phaseTimer here keeps the frame lookup below inside the six-entry
                    // row; left at 6, it would throw ArrayIndexOutOfBoundsException.
                    super.phaseTimer = 0 ^ 636 ^ 636;
                    super.state = 2;
                }
                // This runs after any reset, so a finished swing already shows attack frame 0
                // while the state is 2.
                super.difficulty = this.attackFrames[super.direction][super.phaseTimer];
                break;
            }
            case 4: {
                if (super.direction != 1) {
                    // Direction 1 again uses the upper frame set: 7 instead of 3.
                    super.difficulty = 3;
                    break;
                }
                super.difficulty = 7;
                break;
            }
            case 5: {
                super.difficulty = 0;
                final EffectSprite effectSprite2 = this;
                // spawnCount is raised only here, so one instance spawns at most 15 particles over
                // its life.
                if (effectSprite2.spawnCount < 15) {
                    effectSprite2.spawnCount += 1;
                    // A new Random, seeded with the current time, is built for each spawn; its two
                    // draws place the particle the same way the type 28 effects are placed.
                    final Random random = new Random(System.currentTimeMillis());
                    effectSprite2.particles.addElement(new Particle(effectSprite2.idX - 12 + GameScreen.abs(random.nextInt() % 25), effectSprite2.idY - 30 + GameScreen.abs(random.nextInt() % 35), 0));
                    break;
                }
                break;
            }
        }
        super.updateEffects();
    }
    
    /**
     * Starts an attack. It keeps the caller's vector itself as the target list, zeroes phaseTimer
     * and both second velocity fields, and sets state 3 so that the next update begins the swing.
     */
    public final void setPath(final Vector entities, final byte mode) {
        this.entities = entities;
        super.state = 3;
        super.velocityY2 = super.velocityX2 = super.phaseTimer = 0;
        this.mode = mode;
    }
    
    public final void applySpawnData(final SpawnData spawnData) {
        super.applySpawnData(spawnData);
    }
    
    /**
     * Maps 1 through 5 to themselves and any other input to 0.
     */
    private static int valueFor(final int n) {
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
    
    // XOR-decodes the data, then splits it into length-prefixed entries stored from offset on
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            // The mask repeats every seven chars and is XORed with key, so chars 0 and 7 share the
            // same mask.
            switch (pos % 7) {
                case 0: {
                    mask = 37177;
                    break;
                }
                case 1: {
                    mask = 14139;
                    break;
                }
                case 2: {
                    mask = 50805;
                    break;
                }
                case 3: {
                    mask = 13820;
                    break;
                }
                case 4: {
                    mask = 47179;
                    break;
                }
                case 5: {
                    mask = 9228;
                    break;
                }
                default: {
                    mask = 41569;
                    break;
                }
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each entry is a length char followed by that many chars. A length that runs past the end
        // throws StringIndexOutOfBoundsException, and more entries than target can hold throw
        // ArrayIndexOutOfBoundsException.
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            // Interning lets equal entries share one String instance.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    /**
     * Sets up the one-slot table whose strings[0] is the text placed before the power number in
     * the knockback branch of update.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 56098, strings, 0);
        "".toCharArray()[2] ^= 14793;
        final int marker = 10304 << 16 | 24170;
    }
    
    public static void clears() {
    }
    
    static {
        // Runs when the class initializes, so strings is filled before any instance can reach the
        // knockback branch.
        Static.regClass(14);
        cinitclone();
    }
}
