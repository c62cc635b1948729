/*
 * A monster that animates from per-direction frame tables chosen by its state (0 idle, 2 walk, 3
 * attack, 4 hit, 5 particle burst) and keeps its own list of particles. Each update ticks and
 * culls the particles first, then advances the price counter through the table for the current
 * state and direction and stores the resulting atlas row in now. paint draws that row plus the
 * particles. setScript starts an attack against a list of targets. onMove switches to state 5,
 * which spawns one particle per update.
 */
package game.dorrara7;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Quai vat co hoat anh dung, di, tan cong, trung don va co the toa ra cac hat hieu ung
 */
public final class ParticleEffectLayer extends Monster {
    /**
     * Holds Particle objects; update removes dead ones, paint draws the rest.
     */
    private Vector particles = new Vector();
    
    /**
     * Sprite targets given by setScript; each gets one registerEffectAttack call per attack cycle.
     */
    private Vector attackScript = new Vector();
    
    /**
     * Each table is indexed by direction 0..3 and holds atlas rows; a repeated value keeps that
     * frame for several ticks. Directions 2 and 3 share rows, and paint mirrors direction 3.
     */
    private byte[][] walkFrames;
    
    /**
     * Indexed first by attack group, then by direction; variant 2 reuses group 0. The groups
     * differ only in entries 8..15.
     */
    private byte[][][] attackFrames;
    
    private byte[][] hitFrames;
        
    private byte[][] idleFrames;
    
    /**
     * Caps the particles spawned in state 5 at 15; it is set to zero only here in the constructor.
     */
    private byte spawnCount;
    
    /**
     * Chooses the attack table and the damage kind passed to registerEffectAttack.
     */
    private byte variant;
    
    public ParticleEffectLayer() {
        byte[][] walk = new byte[4][];
        walk[0x00] = new byte[]{10, 10, 10, 10, 11, 11, 11, 11};
        walk[0x01] = new byte[]{19, 19, 19, 19, 20, 20, 20, 20};
        walk[0x02] = new byte[]{1, 1, 1, 1, 2, 2, 2, 2};
        walk[0x03] = new byte[]{1, 1, 1, 1, 2, 2, 2, 2};
        walkFrames = walk;
        byte[][][] attackGroups = new byte[2][][];
        {
            byte[][] attackSet = new byte[4][];
            attackSet[0x00] = new byte[]{12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 16, 16, 16, 16, 16, 16};
            attackSet[0x01] = new byte[]{21, 21, 21, 21, 21, 21, 21, 21, 24, 24, 25, 25, 25, 25, 25, 25};
            attackSet[0x02] = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7};
            attackSet[0x03] = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7};
            attackGroups[0x00] = attackSet;
        }
        {
            byte[][] attackSet = new byte[4][];
            attackSet[0x00] = new byte[]{12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 14, 14, 14, 14, 14, 14};
            attackSet[0x01] = new byte[]{21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23};
            attackSet[0x02] = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5};
            attackSet[0x03] = new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5};
            attackGroups[0x01] = attackSet;
        }
        attackFrames = attackGroups;
        byte[][] hitSet = new byte[4][];
        hitSet[0x00] = new byte[]{17, 17, 17};
        hitSet[0x01] = new byte[]{26, 26, 26};
        hitSet[0x02] = new byte[]{8, 8, 8};
        hitSet[0x03] = new byte[]{8, 8, 8};
        hitFrames = hitSet;
        byte[][] idleSet = new byte[4][];
        idleSet[0x00] = new byte[]{9, 9, 9, 9, 9, 10, 10, 10, 10, 10};
        idleSet[0x01] = new byte[]{18, 18, 18, 18, 18, 19, 19, 19, 19, 19};
        idleSet[0x02] = new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        idleSet[0x03] = new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        idleFrames = idleSet;
        spawnCount = (byte) 0;
        originX = idX;
        originY = idY;
    }
    
    public final void paint(Graphics g) {
        if (!hidden) {
            // If the slot or its atlas is not loaded, the body and effects are skipped, but the
            // particles below are still drawn.
            if ((GameAssets.slotArray[enemyType] != null) && (GameAssets.slotArray[enemyType].atlas != null)) {
                // Attachments are drawn before the body and bleedEffects after it, so they sit
                // behind and in front of it. The body row starts at now * frameHeight and is
                // anchored 10 px below idY.
                if (attachments != null) {
                    for (int i = 0; i < attachments.size(); i++) {
                        ((SpriteEffect) attachments.elementAt(i)).drawAt(g, idX, idY);
                    }
                }
                // huong 3 thi lat ngang hinh (transform 2)
                g.drawRegion(GameAssets.slotArray[enemyType].atlas, 0, now * GameAssets.slotArray[enemyType].frameHeight, GameAssets.slotArray[enemyType].dirT, GameAssets.slotArray[enemyType].frameHeight, direction == 3 ? 2 : 0, idX, idY + 10, Graphics.HCENTER | Graphics.BOTTOM);
                if (bleedEffects != null) {
                    for (int i = 0; i < bleedEffects.size(); i++) {
                        ((SpriteEffect) bleedEffects.elementAt(i)).drawAt(g, idX, idY);
                    }
                }
            }
            Graphics graphics = g;
            ParticleEffectLayer layer = this;
            int size = particles.size();
            for (int i = 0; i < size; i++) {
                Particle particle;
                if ((particle = (Particle) layer.particles.elementAt(i)) != null) {
                    particle.paint(graphics);
                }
            }
        }
        // Called even when hidden, unlike the drawing above.
        super.drawOverlay(g);
    }
    
    public final void paintFrame(Graphics g, int x, int y) {
        try {
            if ((GameAssets.slotArray[enemyType] == null) || (GameAssets.slotArray[enemyType].atlas == null)) {
                return;
            }
            // Always uses row 0 at a fixed 40 px height, then an icon taken from column
            // iconFrames[design] * 16 of imgWindow. Any exception ends the drawing silently.
            g.drawRegion(GameAssets.slotArray[enemyType].atlas, 0, 0 * GameAssets.slotArray[enemyType].frameHeight, GameAssets.slotArray[enemyType].dirT, 40, 0, x - GameAssets.slotArray[enemyType].anchorX, -10, 0);
            g.drawRegion(GameAssets.imgWindow, iconFrames[design] << 4, 0, 16, 16, 0, x - 15, 23, Graphics.TOP | Graphics.LEFT);
        }
        catch (Exception ex) {
        }
    }
    
    public final void resetJump() {
    }
    
    public final void faceTarget(Unit target) {
        super.faceTarget(target);
    }
    
    public final void onMove(int dx, int dy) {
        // dx and dy are ignored; the state change alone starts the particle burst.
        state = (byte) 5;
    }
    
    public final void update() {
        ParticleEffectLayer layer = this;
        // Removing inside this index loop shifts the next particle into slot i, so that particle
        // is not updated until the next call.
        for (int i = 0; i < layer.particles.size(); i++) {
            Particle particle;
            if ((particle = (Particle) layer.particles.elementAt(i)) != null) {
                particle.update();
                if (particle.dead) {
                    layer.particles.removeElement(particle);
                    // particlesFinished is set only when a removal leaves the list empty.
                    if (layer.particles.size() == 0) {
                        layer.particlesFinished = true;
                    }
                }
            }
        }
        beforeUpdate();
        
        switch (state) {
        case 0:
            price += 1;
            // price is incremented before it is read, so it cycles 1..9, 0 through the 10-entry
            // idle table.
            if (price > (idleFrames[direction].length - 1)) {
                price = (short) 0;
            }
            now = idleFrames[direction][price];
            break;
        case 2:
            price += 1;
            if (price > (walkFrames[direction].length - 1)) {
                price = (short) 0;
            }
            now = walkFrames[direction][price];
            if (!hidden) {
                // The walk timer runs only while the monster is visible.
                timer();
            }
            break;
        case 3:
            price += 1;
            // den khung thu 7 tu cuoi thi gay sat thuong cho tung muc tieu
            if (price == (attackFrames[(variant == 2) ? 0 : (int) variant][direction].length - 7)) {
                for (int i = 0; i < attackScript.size(); i++) {
                    Sprite sprite = (Sprite) attackScript.elementAt(i);
                    TheQuestOfKhaai.myWorld.registerEffectAttack(this, sprite, ((variant == 2) ? 0 : (int) variant) + 3);
                }
            }
            // After the last entry (price 16), the animation returns to walk state 2 and now is
            // left unchanged for this tick.
            if (price > (attackFrames[(variant == 2) ? 0 : (int) variant][direction].length - 1)) {
                price = (short) 0;
                state = (byte) 2;
                break;
            }
            now = attackFrames[(variant == 2) ? 0 : (int) variant][direction][price];
            break;
        case 4:
            price += 1;
            if (price > (hitFrames[direction].length - 1)) {
                price = (short) 0;
            }
            now = hitFrames[direction][price];
            break;
        case 5:
            {
                // The state stays 5, showing row 0 and adding one particle per tick until
                // spawnCount reaches 15.
                now = (byte) 0;
                ParticleEffectLayer emitter = this;
                if (spawnCount < 15) {
                    emitter.spawnCount += 1;
                    // The generator is reseeded from the clock on every spawn. abs of a remainder
                    // by 25 gives 0..24, so x spans idX-12 to idX+12, and y spans idY-30 to idY+4.
                    Random random = new Random(System.currentTimeMillis());
                    emitter.particles.addElement(new Particle(emitter.idX - 12 + MathUtil.abs(random.nextInt() % 25), emitter.idY - 30 + MathUtil.abs(random.nextInt() % 35), 0));
                }
                break;
            }
        default:
            break;
        }
        // Runs after the state step, matching beforeUpdate before it.
        afterUpdate();
    }
    
    /**
     * The caller's Vector is kept by reference, not copied. hp, path and price are zeroed so the
     * attack plays from its start.
     */
    public final void setScript(Vector script, byte variant) {
        this.attackScript = script;
        state = (byte) 3;
        int start = 0;
        hp = (short) start;
        path = (short) start;
        price = (short) start;
        this.variant = variant;
    }
    
    public final void interact(Entity entity) {
        super.interact(entity);
    }
    
    // chi giu cac gia tri 1..5, con lai tra ve 0
    private static int normalizeKind(int kind) {
        switch (kind) {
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
