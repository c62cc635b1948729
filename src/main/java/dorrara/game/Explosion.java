/*
 * Runs an effect that travels around a center point: update turns angle and distance into a screen
 * position, then grows distance by alpha. Mode 0 also turns its angle and leaves a trail of
 * EffectList entries, while other modes draw a two-frame image in render. The constructor may also
 * apply a hit to a target. When the position leaves a margin around the camera view, update
 * removes the object from the display and projectile lists.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Explosion extends Entity  {
	public Explosion(int paramInt3, int paramInt4, Sprite owner, Sprite target, int moduleId, int y, int x, int w, int h, boolean paramBoolean) {
			int[] order = new int[6];
			order[1] = 2;
			order[2] = 1;
			order[3] = 3;
			order[4] = 7;
			order[5] = 4;
			this.angle = paramInt3;
			this.distance = paramInt4;
		// With an owner, the center is the owner's idX and idY minus the y and x arguments;
		// otherwise w and h are the center.
		if (owner != null) {
			this.centerX = (owner.idX - y);
			this.centerY = (owner.idY - x);
		} else {
			this.centerX = w;
			this.centerY = h;
		}
		this.mode = moduleId;
		// A hit needs both the flag and a target; effect 11 and the text from strings[0] plus mapX
		// are placed near the target's position.
		if ((paramBoolean) && (target != null)) {
			target.onHit();
			EffectList.addFront(target.idX, target.idY + target.frameWidth - 10, 11);
			Game.display.showText(new StringBuffer(strings[0]).append(target.mapX).toString(), 0, target.idX, target.idY + target.frameWidth - 15, 1, -2);
		}
		// timer starts equal to angle, so the first mode-0 update puts timer 30 ahead and angle
		// starts chasing it.
		this.timer = paramInt3;
	}

	public final void spawn(int paramInt1, int paramInt2, int paramInt3, int paramInt4, byte paramByte, Sprite paramSprite1, Sprite paramSprite2) {
	}

	public final void render(Graphics paramGraphics) {
		try {
			// Mode 0 draws nothing here; its trail comes from update. Any exception just skips the
			// frame.
			switch (this.mode) {
			case 0:
				return;
			default: {
					Image localImage = GameResources.getImage(34);
					if (localImage == null) {
						return;
					}
					// frameIndex picks the 15-pixel row of a 24 by 15 cell; anchor 3 is HCENTER
					// plus VCENTER, centering it on the point.
					paramGraphics.drawRegion(localImage, 0, this.frameIndex * 15, 24, 15, 0,
							this.screenX, this.screenY, 3);
				}
				return;
			}
		} catch (Exception localException) {
			return;
		}
	}

	public final void setMode(int paramInt) {
	}

	public final void update() {
		// The division by 1024 scales the trig results: cos 512 with distance 40 gives an x offset
		// of 20.
		this.screenX = (this.centerX + GeometryUtil.cos(this.angle) * this.distance
				/ 1024);
		this.screenY = (this.centerY + GeometryUtil.sin(this.angle)
				* this.distance / 1024);
		if (this.mode == 0) {
			this.timer += 30;
			if (this.timer > 360)
				this.timer -= 360;
			if (this.angle != this.timer) {
				this.angle += 10;
				if (this.angle > 360)
					this.angle -= 360;
			}
			// alpha is the outward step added to distance; starting from 0 it climbs by 2 up to
			// 16, then holds.
			if (this.alpha < 15) {
				this.alpha += 2;
			}
			EffectList.addFront(this.screenX, this.screenY, 33);
		} else {
			// Here it climbs 8, 16, 24 and holds at 24.
			if (this.alpha < 24) {
				this.alpha += 8;
			}
			if (Game.tick % 4 == 0) {
				if (this.frameIndex < 1)
					this.frameIndex += 1;
				else {
					this.frameIndex = 0;
				}
			}
		}
		this.distance += this.alpha;
		// Drop the effect once it has moved well outside the visible area.
		if ((this.screenX < GameScreen2.cameraY2 - Game.screenWidth
				/ 2)
				|| (this.screenX > GameScreen2.cameraY2
						+ Game.screenWidth  + Game.screenWidth
						/ 2)
				|| (this.screenY < GameScreen2.cameraTop
						- Game.screenHeight  / 2)
				|| (this.screenY > GameScreen2.cameraTop+Game.screenHeight+Game.screenHeight / 2)) {
			if (Game.display.effects2.contains(this)) {
				Game.display.effects2.removeElement(this);
			}
			if (GameScreen2.projectiles.contains(this))
				GameScreen2.projectiles.removeElement(this);
		}
	}

	private int angle;
	private int distance;
	private int mode;
	private int frameIndex;
	private int alpha;
	private int timer;
	private int centerX;
	private int centerY;
	private int screenX;
	private int screenY;
	private static String[] strings;

	static
	{
		Static.regClass(235);
		cinitclone();
	}

	// Unmasks the packed table, then splits it into length-prefixed strings.
	private static void initStrings(String paramString, int paramInt1, String[] paramArrayOfString, int paramInt2)
	{
		char[] arr = paramString.toCharArray();

		for (int j = 0; j < arr.length; ++j) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 0xa7ff;
				break;
			case 1:
				mask = 0x142f;
				break;
			case 2:
				mask = 0x6e70;
				break;
			case 3:
				mask = 0x8214;
				break;
			case 4:
				mask = 0xf589;
				break;
			case 5:
				mask = 0xb184;
				break;
			default:
				mask = 0x9c1;
				break;
			}
			arr[j] ^= paramInt1 ^ mask;
		}

		// Decoded data is length-prefixed: chars 2, a, b, 1, c yield "ab" then "c", stored from
		// slot paramInt2 onward.
		for (int i = 0, j = paramInt2; i < arr.length;)
		{
			int f = arr[i++];
			paramArrayOfString[j++] = (new String(arr, i, f)).intern();
			i += f;
		}
	}

	public static void cinitclone() 
	{ 
		strings = new String[1]; 
		initStrings( "", 21624, strings, 0); 
		"".toCharArray()[6] ^= 0x2f5 ^ 0x9ba;
		int tmpTestInline = (0x4f ^ 0x5629) << 16 | 23954;
	}

	public static void clears() {
	}
	    
    private static int switchValue(int param1Int) {
        switch (param1Int) {
            case 1:
                param1Int = 1;
                break;
            case 2:
                param1Int = 2;
                break;
            case 3:
                param1Int = 3;
                break;
            case 4:
                param1Int = 4;
                break;
            case 5:
                param1Int = 5;
                break;
            default:
                param1Int = 0;
                break;
        }
        return param1Int;
    }
}
