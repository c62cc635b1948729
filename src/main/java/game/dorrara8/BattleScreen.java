/*
 * Runs a battle sprite through stages that update() advances: start() enters stage 3, which
 * notifies the listener and then falls back to idle stage 2, and onHit() enters stage 5, where the
 * sprite drifts with a halving velocity and spawns up to fifteen spark sprites. paint() draws the
 * body from sprite slot 39 with a bobbing part, wrapped by the frontSprites and backSprites lists,
 * and stops drawing the body once fifteen sparks exist. Spawned sprites in sprites are painted on
 * every call and removed by update() once their visible flag is set. update() also runs a periodic
 * nudge of loaded2 and two countdowns that launch missiles for each actor in drops.
 */
package game.dorrara8;

import j.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Battle sprite that bobs in place, shakes, and spawns effect sprites while it attacks.
 */
public final class BattleScreen extends Enemy
{
    private Vector sprites = new Vector();
    private Vector drops = new Vector();
    
    /**
     * -1 means idle; start() sets it to 0, after which update() counts it up to 7 and then parks
     * it at -1 again.
     */
    private int flashTimer = 311 - 312;
    private int hitFrame = 0x3b ^ 0x39;
    private int dropFrame = 426 - 362 ^ 0x42;
    private int delayTimer;
    private int fadeTimer;
    private byte frameA = (byte)(298 - 294);
    private byte bobSpeed = (byte)(749 - 260 ^ 0x1e8);
    private byte bobOffset;
    private byte phase = (byte)(0x1d9 ^ 0x1d9);
    private int speedX2 = 0x2b5 ^ 0xFFFFFD4A;
    private long shakeTimer2 = 1L;
    private byte mode;
    /**
     * Earliest time at which paint() may retry updating the slot while its animation is still
     * null.
     */
    private long nextPopupTime = System.currentTimeMillis();

    static {
        Static.regClass(101);
        cinitclone();
    }
    
    public void paint(Graphics g)
    {
        slotIndex = (short)(0x47 ^ 0x60);
        
        // phase counts the sparks spawned in stage 5; once it reaches 15 only the spawned sprites
        // are painted.
        if (this.phase < (0xa0 ^ 0xaf)) {
            if (GameAssets.spriteSlots[slotIndex].animation != null) {
                // On odd frames bobOffset moves by bobSpeed and the speed flips once |offset|
                // exceeds 1, so the offset walks 0, 1, 2, 1, 0, -1, -2, -1; only the two frameA
                // parts drawn at idY + bobOffset move.
                if (GameCanvas.frameCounter % (162 - 160) == (0x3c0 ^ 0x3c1)) {
                    this.bobOffset += this.bobSpeed;
                    if (MathUtils.abs(this.bobOffset) > (0x25b ^ 0x25a)) this.bobSpeed = (byte)-this.bobSpeed;
                }
                // frontSprites are drawn before the body and backSprites after it, so the latter
                // end up on top.
                if (this.frontSprites != null) {
                    for (int i = 0x3d1 ^ 0x3d1; i < this.frontSprites.size(); ++i) {
                        SpriteAnimation anim = (SpriteAnimation)this.frontSprites.elementAt(i);
                        anim.paintAt(g, idX, idY);
                    }
                }
                GameAssets.spriteSlots[slotIndex].animation.paint(g, idX, idY, 719 - 719, 309 - 68 ^ 0xf1, 309 - 270 ^ 0x26, 57 - 56);
                GameAssets.spriteSlots[slotIndex].animation.paint(g, idX, idY, 430 - 54 ^ 0x178, 677 - 423 ^ 0xfc, -195 - 4 ^ 0xc6, 958 - 457 ^ 0x1f4);
                GameAssets.spriteSlots[slotIndex].animation.paint(g, idX, idY + this.bobOffset, frameA, 0xad ^ 0xad, 239 - 45 ^ 0xc3, 0x2bc ^ 0x2bd);
                GameAssets.spriteSlots[slotIndex].animation.paint(g, idX, idY + this.bobOffset, frameA, 746 - 744, 0x138 ^ 0xFFFFFEC7, 488 - 435 ^ 0x34);
                GameAssets.spriteSlots[slotIndex].animation.paint(g, idX, idY, 251 - 250, 514 - 514, 543 - 542, 648 - 647);
                GameAssets.spriteSlots[slotIndex].animation.paint(g, idX, idY, 0x359 ^ 0x358, 494 - 21 ^ 0x1d9, 618 - 619, 0x25a ^ 0x25b);
                GameAssets.spriteSlots[slotIndex].animation.paint(g, idX, idY, hitFrame, 0x322 ^ 0x322, 579 - 273 ^ 0x133, 0x39b ^ 0x39a);
                GameAssets.spriteSlots[slotIndex].animation.paint(g, idX, idY, dropFrame, 0x62 ^ 0x60, 0x16a ^ 0xFFFFFE95, 145 - 144);
                if (this.backSprites != null) {
                    for (int i = 461 - 461; i < backSprites.size(); ++i) {
                        SpriteAnimation anim = (SpriteAnimation)this.backSprites.elementAt(i);
                        anim.paintAt(g, idX, idY);
                    }
                }
            } else if (System.currentTimeMillis() > this.nextPopupTime) {
                // Retries at most once every 10 seconds, with looping switched off before the slot
                // updates.
                this.nextPopupTime = System.currentTimeMillis() + 10000L;
                GameAssets.spriteSlots[slotIndex].looping = (145 - 26 ^ 0x77) != 0;
                GameAssets.spriteSlots[slotIndex].update();
            }
        }
        Graphics g2 = g;
        BattleScreen screen = this;
        int count = screen.sprites.size();
        // The spawned sprites are painted whatever the phase or slot state.
        for (int i = 951 - 951; i < count; ++i) {
            Widget widget;
            if ((widget = (Widget)screen.sprites.elementAt(i)) != null) {
                widget.paint(g2);
            }
        }
    }
    
    public void resetSpeed() {}
    
    public void onHit(int hitId, int damage) {
        // Any hit, whatever its id or damage, switches to stage 5.
        stage = (byte)(0x73 ^ 0x76);
    }
    
    public void setKnockbackFrom(Actor2 source) {
        super.setKnockbackFrom(source);
    }
    
    public void paintFront(Graphics g, int x, int y) {
    	if (loaded == 0) return;
        if (GameAssets.spriteSlots[slotIndex].animation != null) GameAssets.spriteSlots[slotIndex].animation.paint(g, x, 564 - 213 ^ 0x14b, 443 - 225 ^ 0xde, 793 - 456 ^ 0x151, 397 - 201 ^ 0xc5, 564 - 563);
    }
    
    public void update()
    {
        updateEffects();
        slotIndex = (short)(750 - 339 ^ 0x1bc);
        BattleScreen screen = this;
        Widget widget;
        // A widget whose visible flag is set after its update is removed, and spritesCleared
        // becomes true when that empties the list.
        for (int i = 17 - 17; i < screen.sprites.size(); ++i) {
            if ((widget = (Widget)screen.sprites.elementAt(i)) != null) {
                widget.update();
                if (widget.visible) {
                    screen.sprites.removeElement(widget);
                    if (screen.sprites.size() == 0) screen.spritesCleared = (0x1e4 ^ 0x1e5) != 0;
                }
            }
        }
        // speedX2 runs -1, 0, 1, so loaded2 shifts by -1, 0, +1 over three updates and ends where
        // it began; when speedX2 passes 1 the cycle stops and resets to -1, and every 10th frame
        // counter value restarts it.
        if (this.shakeTimer2 != 0L) {
            loaded2 += speedX2;
            speedX2 += 257 - 256;
            if (speedX2 > 920 - 919) {
                this.shakeTimer2 = 0L;
                speedX2 = 0x1a2 ^ 0xFFFFFE5D;
            }
        }
        else if (GameCanvas.frameCounter % (506 - 211 ^ 0x12d) == 0) {
            this.shakeTimer2 = 1L;
        }
        switch (stage) {
            case 0: {
                frameA = (byte)(400 - 373 ^ 0x1f);
                state = (byte)(0x33 ^ 0x33);
                break;
            }
            // Idle stage: timer cycles 0 to 6 and wraps back to 0.
            case 2: {
                frameA = (byte)(770 - 766);
                timer += 611 - 188 ^ 0x1a6;
                if (timer > 628 - 622) timer = (short)(140 - 28 ^ 0x70);
                state = (byte)(0x33 ^ 0x33);
                break;
            }
            // Attack stage: timer starts at 0 from start(); at 2 the listener is notified, and
            // past 15 the timer resets and the sprite returns to stage 2.
            case 3: {
                frameA = (byte)(673 - 668);
                timer += 773 - 378 ^ 0x18A;
                if (timer > (409 - 331 ^ 0x48)) {
                    if (timer > 677 - 662) {
                        timer = (short)(0xdc ^ 0xdc);
                        stage = (byte)(562 - 273 ^ 0x123);
                    }
                    break;
                }
                if (timer == 966 - 964 && this.listener != null) {
                    this.listener.onEvent(this);
                    break;
                }
                break;
            }
            case 5: {
                frameA = (byte)(0x282 ^ 0x286);
                state = (byte)(777 - 291 ^ 0x1e4);
                this.timer += 0xc0 ^ 0xc1;
                this.idX += this.velX;
                this.idY += this.velY;
                // Velocities halve on each update, e.g. 8, 4, 2, 1, 0; a negative one settles at
                // -1, since right shift rounds down.
                this.velX >>= 699 - 469 ^ 0xe7;
                this.velY >>= 772 - 771;
                BattleScreen screen2 = this;
                if (screen2.phase < 607 - 592) {
                    AnimatedSprite spark;
                    screen2.phase += 0x221 ^ 0x220;
                    Random random = new Random(System.currentTimeMillis());
                    // abs(rand % 25) - 12 gives an x offset of -12 to 12 and abs(rand % 35) - 30 a
                    // y offset of -30 to 4 around the sprite.
                    spark = new AnimatedSprite(screen2.idX - (0x3a0 ^ 0x3ac) + GameScreen2.absoluteValue(random.nextInt() % (792 - 494 ^ 0x133)), screen2.idY - (297 - 267) + GameScreen2.absoluteValue(random.nextInt() % (133 - 9 ^ 0x5f)), 0x8c ^ 0x8c);
                    screen2.sprites.addElement(spark);
                }
                break;
            }
        }
        if (this.flashTimer != 76 - 77) {
            this.flashTimer += 0x283 ^ 0x282;
            if (this.flashTimer >= (0xcd ^ 0xc5)) this.flashTimer = 0x13f ^ 0xFFFFFEC0;
        }
        // When a countdown reaches zero, missiles are launched on one side: fadeTimer passes -1,
        // delayTimer passes +1.
        if (this.fadeTimer > 0) {
            this.fadeTimer -= 447 - 38 ^ 0x198;
            if (this.fadeTimer == 0) {
            	this.dropFrame = 376 - 109 ^ 0x109;
                this.spawnDrops(0x1d7 ^ 0xFFFFFE28);
            }
        }
        if (this.delayTimer > 0) {
            this.delayTimer -= 0x363 ^ 0x362;
            if (this.delayTimer == 0) {
            	this.hitFrame = 744 - 305 ^ 0x1b5;
                this.spawnDrops(409 - 16 ^ 0x188);
            }
        }
    }
    
    /**
     * For each actor in drops, a missile starts 40 px times colIdx sideways and 30 px below the
     * sprite, and an effect 50 px times colIdx sideways and 30 px above; a nonzero boundX is
     * appended to a table string as the missile's first message.
     */
    private void spawnDrops(int colIdx) {
    	for (int i = 630 - 299 ^ 0x14b; i < this.drops.size(); ++i) {
	        Actor actor = (Actor)this.drops.elementAt(i);
	    	Missile missile = new Missile(idX + colIdx * (863 - 462 ^ 0x1b9), idY + (0x77 ^ 0x69), actor, 512 - 317 ^ 0xc2, 683 - 682 != 0);
        	if (actor.boundX != 0) missile.messages[726 - 726] = new StringBuffer(strTable[(970 - 230 ^ 0xbf) - (453 - 41 ^ 0x11) ^ (0x57 ^ 0x99)]).append(actor.boundX).toString();
        	EffectList.addBack(idX + (colIdx * (574 - 524)), idY - (400 - 370), 28 - 14);
            EffectList.backEffects.addElement(missile);
    	}
    }
    
    /**
     * Clears drops, zeroes velocities and timer, enters stage 3 and sends a Projectile2 from each
     * actor's position toward this sprite; type is not read.
     */
    public void start(Vector objects, byte type)
    {
        drops.removeAllElements();
        stage = (byte)(873 - 870);
        int initial = 387 - 217 ^ 0xaa;
        velY = (short)initial;
        velX = (short)initial;
        timer = (short)initial;
        flashTimer = 0x1b4 ^ 0x1b4;
        GameAssets.trigger(0x27c ^ 0x27e);
        mode = (byte)(253 - 251 ^ 2);
        state = (byte)(854 - 853);
        for (int i = 729 - 352 ^ 0x179; i < objects.size(); ++i) {
        	Actor actor = (Actor)objects.elementAt(i);
            Projectile2 projectile = new Projectile2(actor.idX, actor.idY, idX, idY, actor.boundX);
            EffectList.backEffects.addElement(projectile);
        }
    }
    
    public void onEnter(SpriteRecord data) {
        super.onEnter(data);
        GameAssets.spriteSlots[slotIndex].animState = (byte)(181 - 164 ^ 0x23);
       	// Delays the first load retry in paint() by 10 seconds after entering.
       	nextPopupTime = System.currentTimeMillis() + 10000L;
        eventQueue = (short)(0x2de ^ 0x2ba);
    }
    
    private static String[] strTable;
    /**
     * Maps 1 to 5 to themselves and any other index to 0.
     */
    private static int lookupValue(int index) {
        switch (index) { 
	        case 1: return 1; 
	        case 2: return 2; 
	        case 3: return 3; 
	        case 4: return 4; 
	        case 5: return 5; 
	        default: return 0; 
	    }
    }
    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int mask, String[] table, int offset) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int k;
            // The key cycles with period seven, so character i is masked with mask ^ k for its
            // position modulo 7.
            switch (i % 7) {
	            case 0: k = 0x6927; break; 
	            case 1: k = 0x55D8; break; 
	            case 2: k = 0x76B0; break; 
	            case 3: k = 0x110B; break; 
	            case 4: k = 0x4341; break; 
	            case 5: k = 0x1725; break; 
	            default: k = 0x1698; break; 
            }
            chars[i] ^= (mask ^ k) & 0xFFFF;
        }
        int pos = 0, idx = offset;
        while (pos < chars.length) {
            int len = chars[pos++];
            // An entry whose length runs past the end of the array makes the String constructor
            // throw.
            table[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }
    public static void cinitclone() {
        // Allocates the table, then fills it from offset onward through decodeStrings.
        strTable = new String[1488 - 918 - (521 - 343) ^ (770 - 347 ^ 0x2e)];
        decodeStrings("", 0x371 ^ 0x391 ^ (2730 - 71 ^ 0x51), strTable, (0x3c3 ^ 0x3e8) - (0xbc ^ 0x97));
        "".toCharArray()[2 ^ 0x13] ^= 0x243 ^ 0x55d3;
        int data = (13799 - 499 ^ 0x8e) << (289 - 1 ^ 0x130) | 10741 - 775;
    }
    public static void clears() {}
}
