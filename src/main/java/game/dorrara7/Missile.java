/*
 * Projectile effect that flies straight from a start point to a target. A shadow point starts 30
 * pixels lower and heads for the same target. launch sets the positions, headings and sprite
 * frame. tick moves both points each frame. On arrival it either lingers and adds an impact mark,
 * or shows damage text and a back effect, and it is dropped from GameWorld.cache. draw paints the
 * shadow and then the rotated missile frame.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile extends Effect {
    private static String[] texts;
    private byte imageId = 6;
    private byte current;
    private byte speed;
    /**
     * Frames left in lingeringEffects after a non-impact landing; 0 means the missile is not
     * lingering.
     */
    private byte lingerTicks = 0;
    private short x;
    private short y;
    private short shadowX;
    private short shadowY;
    private short targetX;
    private short targetY;
    private short angle;
    private short shadowAngle;
    private boolean impact;
    private int damage;

    static {
        Static.regClass(227);
        cinitclone();
    }

    public Missile(byte owner) {
    }

    private static final int mapPhase(int v) {
    	switch (v) {
    	case 1: return 1;
    	case 2: return 2;
    	case 3: return 3;
    	case 4: return 4;
    	case 5: return 5;
    	default: return 0;
    	}
    }

    public final void tick() {
        // Speed times a trig value is shifted right by 10, so trig results act as fractions of
        // 1024; for example, speed 8 with a cosine of 512 moves 4 pixels. Sine is negated because
        // screen y grows downward.
        int dx = speed * Trigonometry.cos(angle) >> 10;
        int dy = -(speed * Trigonometry.sin(angle)) >> 10;
        x += dx;
        y += dy;
        int shadowDx = speed * Trigonometry.cos(shadowAngle) >> 10;
        int shadowDy = -(speed * Trigonometry.sin(shadowAngle)) >> 10;
        shadowX += shadowDx;
        shadowY += shadowDy;
        // Arrival means within twice the speed of the target (speed 6 arrives within 12 pixels),
        // and it is only tested while not lingering. Only the missile point is tested; the shadow
        // is snapped to the target at the same moment, and speed 0 stops further motion.
        if (this.lingerTicks == 0 && Trigonometry.distance(targetX, targetY, x, y) <= (this.speed << 1)) {
            x = shadowX = targetX;
            y = shadowY = targetY;
            this.speed = 0;
            if (! this.impact) {
            	// A non-impact landing lingers for 20 plus GameAssets.random(30) ticks and leaves
            	// an impact mark 10 pixels below the landing point.
            	this.lingerTicks = (byte)(GameAssets.random(30) + 20);
                GameState.display.lingeringEffects.addElement(this);
                GameState.display.addImpact(x, (short)(y + 10));
            } else {
                if (this.damage != 0)
                    GameState.display.showText(new StringBuffer(texts[0]).append(this.damage).toString(), 0, x, y - 15, 1, -2);
                EffectList.addBackEffect(x, y - 20, 12);
            }
            // Arrival removes the missile from the world cache; a lingering missile stays in
            // lingeringEffects until its countdown ends.
            GameWorld.cache.removeElement(this);
        } else if (Trigonometry.distance(targetX, targetY, x, y) > 1000) {
            // A missile that gets more than 1000 away from its target is removed with no effect or
            // text.
            GameWorld.cache.removeElement(this);
        }
        // The countdown runs once per tick after arrival; the tick it reaches 0 removes the
        // missile from lingeringEffects.
        if (this.lingerTicks > 0 && -- this.lingerTicks == 0)
            GameState.display.lingeringEffects.removeElement(this);
    }

    public final void draw(Graphics g) {
        // Anchor 17 is HCENTER|TOP for the shadow, and anchor 3 centres the missile; the row
        // offset is frameIndex[current] times the frame height, and transforms[current] mirrors or
        // rotates it for the heading.
        if (GameAssets.getTileImage(this.imageId) != null) {
        	g.drawImage(GameAssets.shadow, shadowX, shadowY, 17);
            Image ic;
            if ((ic = GameAssets.getTileImage(this.imageId)) != null)
                g.drawRegion(ic, 0,
                		ArcEffectSprite.frameIndex[this.current] * ArcEffectSprite.frameSize[1][this.imageId],
                        ArcEffectSprite.frameSize[0][this.imageId],
                        ArcEffectSprite.frameSize[1][this.imageId],
                        ArcEffectSprite.transforms[this.current], x, y, 3);
        }
    }

    public final void launch(int tx, int ty, int dmg, int ex, int ey, byte speed, boolean mode) {
    	this.damage = dmg;
    	this.impact = mode;
    	this.speed = speed;
        // Screen y is negated before arctan so angles follow the usual upward-positive convention,
        // matching the sign flip in tick.
        int vx = ex - tx, vy = ey - ty;
    	x = shadowX = (short)(tx);
    	y = (short)(ty);
    	targetX = (short)(ex);
    	targetY = (short)(ey);
    	// The shadow starts 30 pixels lower, so its heading is computed from its own start so that
    	// it also converges on the target.
    	shadowY = (short)(ty + 30);
        this.current = (byte)ArcEffectSprite.frameForAngle(Trigonometry.arctan(vx, - vy));
        this.angle = (short)Trigonometry.arctan((ex - tx), - (ey - ty));
    	this.shadowAngle = (short)Trigonometry.arctan((ex - shadowX), - (ey - shadowY));
    }

    public final void setStage(int t) {
    }

    @Override
	public final void spawn(int frameX, int frameY, int startY, int targetX, byte targetY, Sprite sprite,
			Sprite sprite2) {
	}

    // Removes the XOR mask, then splits the length-prefixed strings into arr.
    private static final void decodeStrings(String s, int seed, String[] arr, int arrIdx) {
		// Same unmasking scheme: the key is chosen by position modulo 7, so index 3 uses 52225,
		// then records are split by their length char.
		int mod = 0;
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i ++) {
		    switch (i % 7) {
		    case 0: mod = 20715; break;
		    case 1: mod = 13793; break;
		    case 2: mod = 392; break;
		    case 3: mod = 52225; break;
		    case 4: mod = 41095; break;
		    case 5: mod = 46950; break;
		    default: mod = 11141; break;
		    }
		    chars[i] ^= (seed ^ mod);
		}
		for (int i = 0; i < chars.length;) {
		    int len = chars[i++];
		    arr[arrIdx] = new String(chars, i, len).intern();
		    i += len;
		    arrIdx ++;
		}
	}

    public static void cinitclone() {
        // One entry, used as the prefix of the damage text shown on impact.
        texts = new String[1];
        decodeStrings("", 47671, texts, 0);
        "".toCharArray()[0] ^= 8042;
        int i = 32733 << 16 | 19412;
    }

    public static void clears() {}
}
