/*
 * An Enemy whose paint draws a layered body from its channel sheet and then its child
 * FrameSprites. Its update steps the children, a three-step drift of stunTimer, a mode machine and
 * several countdowns. setPath starts mode 3 and sends one Missile from each path actor toward this
 * one. A collision switches to mode 5, which moves with halving velocity and scatters up to 15
 * child sprites. spawnItems turns each actor stored in menuItems into a FlyingEffect, and its
 * message text comes from the decoded strings table.
 */
package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleScene extends Enemy {

    /**
     * Child FrameSprites. Each is painted after the body and removed in update once its done flag
     * is set.
     */
    private Vector sprites = new Vector();
    private Vector menuItems = new Vector();
    /**
     * A value of -1 means idle. Otherwise the timer rises by one per update and returns to -1 on
     * reaching 8. setPath starts it at 0.
     */
    private int flashTimer = -1;
    private int shakeX = 2;
    private int shakeY = 2;
    private int shakeTicks;
    private int pulseTicks;
    /**
     * Frame column for the two bobbing layers. It is 4 in most modes and 5 in mode 3.
     */
    private byte frameSpeed = (byte) 4;
    /**
     * bobOffset moves by bobStep every other tick. bobStep flips once the offset's magnitude
     * passes 1, so the offset swings 0, 1, 2, 1, 0, -1, -2, and so on.
     */
    private byte bobStep = (byte) 1;
    private byte bobOffset;
    /**
     * Counts the burst sprites added in mode 5, up to 15. Once it reaches 15, paint no longer
     * draws the body, but it still draws the children.
     */
    private byte burstCount = (byte) 0;
    private int driftSpeed = -1;
    private long seed = 1L;
    private byte phase8;
    /**
     * Earliest time at which a missing sheet may be requested again. This limits reload requests
     * to one per 10 seconds.
     */
    private long nextRefreshTime = System.currentTimeMillis();
    private static String[] strings;

    static {
        Static.regClass(101);
        // Runs in the static initializer so that strings is filled before any instance reaches
        // spawnItems.
        cinitclone();
    }

    public final void paint(Graphics g) {
        // Both paint and update force typeId to 39, so every channel lookup in them uses entry 39.
        this.typeId = (short) 39;
        if (this.burstCount < 15) {
            if (Resources.channels[this.typeId].sheet != null) {
                if (Game.tickCount % 2 == 1) {
                    this.bobOffset += this.bobStep;
                    if (GeometryMath.abs(this.bobOffset) > 1) {
                        this.bobStep = (byte)(-this.bobStep);
                    }
                }
                if (this.debuffs != null) {
                    for (int i = 0; i < this.debuffs.size(); ++i) {
                        ((SpriteAnimation)this.debuffs.elementAt(i)).drawFrame(g, this.idX, this.idY);
                    }
                }
                // The layers are drawn in a fixed order: debuffs first, then body pairs whose
                // second copy passes -1 where the first passes 1, then the bobbing pair shifted by
                // bobOffset, then the two columns held in shakeX and shakeY, and finally buffs on
                // top.
                Resources.channels[this.typeId].sheet.drawFrame(g, this.idX, this.idY, 0, 0, 1, 1);
                Resources.channels[this.typeId].sheet.drawFrame(g, this.idX, this.idY, 0, 2, -1, 1);
                Resources.channels[this.typeId].sheet.drawFrame(g, this.idX, this.idY + this.bobOffset, this.frameSpeed, 0, 1, 1);
                Resources.channels[this.typeId].sheet.drawFrame(g, this.idX, this.idY + this.bobOffset, this.frameSpeed, 2, -1, 1);
                Resources.channels[this.typeId].sheet.drawFrame(g, this.idX, this.idY, 1, 0, 1, 1);
                Resources.channels[this.typeId].sheet.drawFrame(g, this.idX, this.idY, 1, 0, -1, 1);
                Resources.channels[this.typeId].sheet.drawFrame(g, this.idX, this.idY, this.shakeX, 0, 1, 1);
                Resources.channels[this.typeId].sheet.drawFrame(g, this.idX, this.idY, this.shakeY, 2, -1, 1);
                if (this.buffs != null) {
                    for (int j = 0; j < this.buffs.size(); ++j) {
                        ((SpriteAnimation)this.buffs.elementAt(j)).drawFrame(g, this.idX, this.idY);
                    }
                }
            } else if (System.currentTimeMillis() > this.nextRefreshTime) {
                // With no sheet loaded, a reload is requested by clearing loaded and calling
                // sendState. The time check throttles this request.
                this.nextRefreshTime = System.currentTimeMillis() + 10000;
                Resources.channels[this.typeId].loaded = false;
                Resources.channels[this.typeId].sendState();
            }
        }
        ParticleScene particleScene = this;
        Graphics g2 = g;
        int size = particleScene.sprites.size();
        for (int i = 0; i < size; ++i) {
            FrameSprite s;
            if ((s = (FrameSprite)particleScene.sprites.elementAt(i)) != null) {
                s.paint(g2);
            }
        }
    }

    public final void resetJump() {
        
    }

    public final void setVelocityToward(Sprite3 localPlayer) {
        super.setVelocityToward(localPlayer);
    }

    public final void onCollide(int posX, int posY) {
        this.mode = (byte) 5;
    }

    public final void drawFrame(Graphics g, int posX, int posY) {
        // Draws nothing until the actor's loaded flag is nonzero. The frame is then drawn at the
        // fixed y of 20 using column 4.
        if (((Actor) this).loaded == 0) {
            return;
        }
        if (Resources.channels[this.typeId].sheet != null) {
            Resources.channels[this.typeId].sheet.drawFrame(g, posX, 20, 4, 0, 1, 1);
        }
    }

    public final void update() {
        FrameSprite s;
        this.updateBuffs();
        this.typeId = (short) 39;
        for (int i = 0; i < this.sprites.size(); ++i) {
            if (!((s = (FrameSprite)this.sprites.elementAt(i)) != null)) continue;
            s.update();
            if (!(s.done)) continue;
            this.sprites.removeElement(s);
            if (this.sprites.size() != 0) continue;
            // effectsDone is set only at the moment a removal leaves the list empty.
            this.effectsDone = true;
        }
        // While seed is nonzero, stunTimer receives driftSpeed as it runs -1, 0, 1 over three
        // updates, for a net change of 0. seed then clears and stays clear until an update falls
        // on a tickCount that is a multiple of 10.
        if (this.seed != 0) {
            this.stunTimer += this.driftSpeed;
            ++this.driftSpeed;
            if (this.driftSpeed > 1) {
                this.seed = 0;
                this.driftSpeed = -1;
            }
        } else if (Game.tickCount % 10 == 0) {
            this.seed = 1;
        }
        switch (this.mode) {
            case 0: {
                this.frameSpeed = (byte) 4;
                this.state = (byte) 0;
                break;
            }
            case 2: {
                this.frameSpeed = (byte) 4;
                // Mode 2 cycles timer3 through 0 to 6 without leaving the mode.
                this.timer3 = (short)(1 + this.timer3);
                if (this.timer3 > 6) {
                    this.timer3 = (short) 0;
                }
                this.state = (byte) 0;
                break;
            }
            case 3: {
                this.frameSpeed = (byte) 5;
                this.timer3 = (short)(1 + this.timer3);
                // Starting from timer3 0, as setPath leaves it, the behavior callback fires on the
                // second update. On the sixteenth update timer3 exceeds 15, resets to 0 and the
                // actor drops to mode 2.
                if (this.timer3 <= 6) {
                    if (this.timer3 == 2 && this.behavior != null) {
                        this.behavior.onEvent(this);
                    }
                    break;
                }
                if (this.timer3 > 15) {
                    this.timer3 = (short) 0;
                    this.mode = (byte) 2;
                }
                break;
            }
            case 5: {
                this.frameSpeed = (byte) 4;
                this.state = (byte) 2;
                this.timer3 = (short)(this.timer3 + 1);
                // Velocity is applied and then halved with an arithmetic shift. A value of 10
                // decays 5, 2, 1, 0, but -3 goes -2, -1 and then stays at -1.
                this.idX += this.velX;
                this.idY += this.velY;
                this.velX = (short)(this.velX >> 1);
                this.velY = (short)(this.velY >> 1);
                ParticleScene s3 = this;
                if (s3.burstCount < 15) {
                    s3.burstCount = (byte)(s3.burstCount + 1);
                    // The random generator is seeded from the current millisecond. Each new sprite
                    // lands at x from idX-12 to idX+12 and y from idY-30 to idY+4, because the
                    // absolute value of nextInt()%25 falls in 0..24.
                    Random r = new Random(System.currentTimeMillis());
                    s3.sprites.addElement(new FrameSprite(s3.idX - 12 + GameWorld.absValue(r.nextInt() % 25),
                            s3.idY - 30 + GameWorld.absValue(r.nextInt() % 35), 0));
                }
                break;
            }
        }
        if (this.flashTimer != -1) {
            this.flashTimer += 1;
            if (this.flashTimer >= 8) {
                this.flashTimer = -1;
            }
        }
        if (this.pulseTicks > 0) {
            this.pulseTicks -= 1;
            // When this countdown reaches zero, shakeY resets to 2 and items spawn toward the left
            // side. The shakeTicks countdown below does the same with shakeX and spawns toward the
            // right.
            if (this.pulseTicks == 0) {
                this.shakeY = 2;
                this.spawnItems(-1);
            }
        }
        if (this.shakeTicks > 0) {
            this.shakeTicks -= 1;
            if (this.shakeTicks == 0) {
                this.shakeX = 2;
                this.spawnItems(1);
            }
        }
    }

    private void spawnItems(int dir) {
        // For each stored actor this creates a FlyingEffect 40 px toward dir and 30 px below, and
        // a back-list effect 50 px toward dir and 30 px above. The flying message is strings[0]
        // followed by originX, but only when originX is nonzero.
        for (int i = 0; i < this.menuItems.size(); ++i) {
            Actor item = (Actor)this.menuItems.elementAt(i);
            FlyingEffect fly = new FlyingEffect(this.idX + dir * 40, this.idY + 30, item, 1, true);
            if (item.originX != 0) {
                fly.messages[0] = new StringBuffer(strings[0]).append(item.originX).toString();
            }
            EffectList.addToBack(this.idX + dir * 50, this.idY - 30, 14);
            EffectList.backList.addElement(fly);
        }
    }

    @Override
    public final void setPath(Vector path, byte kind) {
        // Clears the stored actors, enters mode 3 with zero velocity, starts the flash timer and
        // sets state 1. It then queues one Missile per path element, each running from that
        // actor's position to this actor and carrying its originX.
        this.menuItems.removeAllElements();
        this.mode = (byte) 3;
        this.timer3 = (short) 0;
        this.velY = (short) 0;
        this.velX = this.velY;
        this.flashTimer = 0;
        Resources.randomBelow(2);
        this.phase8 = (byte) 0;
        this.state = (byte) 1;
        for (int i = 0; i < path.size(); ++i) {
            Actor item = (Actor)path.elementAt(i);
            Missile m = new Missile(item.idX, item.idY, this.idX, this.idY, item.originX);
            EffectList.backList.addElement(m);
        }
    }

    @Override
    public final void applySpawn(SpriteState entity) {
        super.applySpawn(entity);
        // After the inherited spawn setup runs, this sets channel type 50, schedules the first
        // reload retry 10 seconds out and sets health to 100.
        Resources.channels[this.typeId].type = (byte) 50;
        this.nextRefreshTime = System.currentTimeMillis() + 10000L;
        this.health = (short) 100;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int lookupValue(int n) {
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
        }
        return 0;
    }

    public static void clears() {
        
    }

    public static void cinitclone() {
        strings = new String[1];
        // Fills strings[0] from the encoded data using key 2770.
        ParticleScene.decodeStrings("", 2770, strings, 0);
        int mask = 13178 << 16 | 9966;
    }

    // XOR every char with a position-dependent key, then split into length-prefixed strings
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char m;
        char[] chars = data.toCharArray();
        int i = 0;
        while (i < chars.length) {
            switch (i % 7) {
                case 0: {
                    m = (char) 26919;
                    break;
                }
                case 1: {
                    m = (char) 21976;
                    break;
                }
                case 2: {
                    m = (char) 30384;
                    break;
                }
                case 3: {
                    m = (char) 4363;
                    break;
                }
                case 4: {
                    m = (char) 17217;
                    break;
                }
                case 5: {
                    m = (char) 5925;
                    break;
                }
                default: {
                    m = (char) 5784;
                    break;
                }
            }
            // Each char is XORed with key ^ m, where m repeats with period 7 over the char's
            // position.
            chars[i] = (char)(chars[i] ^ (key ^ m));
            ++i;
        }
        int k = 0;
        int j = offset;
        while (k < chars.length) {
            // Each decoded string is stored as a length char followed by that many chars. For
            // example, the sequence 2,a,b,1,c yields "ab" and "c". out must have room for every
            // string, starting at offset.
            char l = chars[k++];
            out[j] = new String(chars, k, l).intern();
            k += l;
            ++j;
        }
    }
}
