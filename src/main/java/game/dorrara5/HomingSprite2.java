/*
 * A projectile that re-aims at a moving target on every update and leaves trail effects as it
 * flies. On contact it triggers a hit reaction chosen by its type, then plays a short impact
 * animation at the target. The constructor picks the start point beside the source, and a frame
 * and transform from the first bearing. Update moves the projectile, tests for overlap and
 * advances the impact timer, and it takes itself out of both display.effects2 and
 * GameWorld.effects.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite2 extends Effect
{
	private int speed;
	private int dx;
	private int dy;
	private int angle;
	private int x;
	private int y;
	private int type;
	private int deltaX;
	private int deltaY;
	private int targetX;
	private int targetY;
	private int targetSize;
	private Actor target;
	private int frameIndex;
	private int frameCount;
	private TileView effect;
	private int deadTimer;
	private boolean dead;

	public HomingSprite2(Actor source, Actor target, int type)
	{
		this.type = type;
		this.target = target;
		this.x = source.idX;
		this.y = source.idY - 54;
		this.targetX = target.idX;
		this.targetY = target.idY;
		this.angle = GeometryMath.atan2Degrees(this.x - target.idX, target.idY - (target.height >> 1) - this.y);
		// Speed is fixed at 24 units per update. The >> 10 divides the trig product by 1024, so a
		// cosine value of 512 gives dx = 24 * 512 >> 10 = 12.
		this.speed = 576 - 552;
		this.dx = this.speed * GeometryMath.cos(this.angle) >> 10;
		this.dy = this.speed * GeometryMath.sin(this.angle) >> 10;
		this.targetSize = target.height;
		if(type < 6)
		{
			this.effect = new TileView(this.targetX, this.targetY, type == 3 ? 1 : 0, 0, 0, 0, false, false);
			EffectList.frontList.addElement(this.effect);
		}
		// The starting y is reset lower than the y used for the angle above, and a width of 2 or 3
		// shifts the start 30 units to the left or right of the source.
		this.y = source.idY - 31;
		if(source.width == 2)
		{
			this.x = source.idX - 30;
		}
		else if(source.width == 3)
		{
			this.x = source.idX + 30;
		}
		// The bearing to the target's middle selects an Angles entry: frameSizes gives the frame
		// row that render uses for its source y, and frameSpans gives the drawRegion transform.
		int index = Angles.findAngleIndex(GeometryMath.atan2Degrees(target.idX - this.x, -(target.idY + (target.height >> 1) - this.y)));
		this.frameIndex = Angles.frameSizes[index];
		this.frameCount = Angles.frameSpans[index];
	}

	public final void render(Graphics graphics)
	{
		if(!this.dead)
		{
			if(Resources.getCellImage(this.type) != null && this.type != 6 && this.type != 7)
			{
				graphics.drawRegion(Resources.getCellImage(this.type), 0, this.frameIndex * Angles.frameTable[1][this.type], Angles.frameTable[0][this.type], Angles.frameTable[1][this.type], this.frameCount, this.x, this.y, 3);
			}
		}
		else if(Resources.getIconImage(38) != null)
		{
			// Impact frames are 27-pixel squares stacked vertically, so deadTimer 3 reads from y
			// 81; anchor 33 places the frame's bottom centre on the target point.
			graphics.drawRegion(Resources.getIconImage(38), 0, this.deadTimer * 27, 27, 27, 0, this.targetX, this.targetY, 33);
		}
	}

	public final void setup(int fromX, int fromY, int toX, int toY, byte frameIndex, Actor source, Actor target)
	{
	}

	public final void setState(int x)
	{
	}

	public final void update()
	{
		if(this.target != null)
		{
			this.targetX = this.target.idX;
			this.targetY = this.target.idY;
		}
		this.deltaX = this.targetX - this.x;
		// Aims at the target's vertical middle, half its size above targetY, and steers fully
		// toward it on every update.
		this.deltaY = this.targetY - (this.targetSize >> 1) - this.y;
		this.angle = GeometryMath.atan2Degrees(this.deltaX, this.deltaY);
		this.dx = this.speed * GeometryMath.cos(this.angle) >> 10;
		this.dy = this.speed * GeometryMath.sin(this.angle) >> 10;
		this.x += this.dx;
		this.y += this.dy;
		if(!this.dead)
		{
			if(this.type < 6)
			{
				EffectList.addToBack(this.x, this.y, this.type == 3 ? 8 : 6);
			}
			else if(this.type == 6)
			{
				EffectList.addToBack(this.x, this.y, 46);
			}
		}
		// Compares a 40-by-40 box around the projectile with a targetSize square centred on the
		// target point, passing the horizontal spans first and then the vertical spans.
		if(Resources.overlaps(this.x - 20, this.x + 20, this.targetX - this.targetSize / 2, this.targetX + this.targetSize / 2, this.y - 20, this.y + 20, this.targetY - this.targetSize / 2, this.targetY + this.targetSize / 2))
		{
			// Hit reactions run only on the first overlapping update; later overlaps find dead
			// already set.
			if(!this.dead)
			{
				// Type 3 only spawns four projectiles here and does not make the target fall; it
				// leaves the lists when the impact timer ends.
				if(this.type == 3)
				{
					spawnEffect(this.target, 0, 0, 18);
					spawnEffect(this.target, 1, 0, 24);
					spawnEffect(this.target, 2, 0, 28);
					spawnEffect(this.target, 3, 0, 32);
				}
				else if(this.type < 6)
				{
					EffectList.addToBack(this.targetX, this.targetY - 10, 30);
					if(Game.display.effects2.contains(this))
					{
						Game.display.effects2.removeElement(this);
					}
					if(GameWorld.effects.contains(this))
					{
						GameWorld.effects.removeElement(this);
					}
					this.target.startFall();
					spawnEffect(this.target, 0, 1, 40);
					spawnEffect(this.target, 1, 1, 40);
					spawnEffect(this.target, 2, 1, 40);
					spawnEffect(this.target, 3, 1, 40);
				}
				else if(this.type == 6)
				{
					if(Game.display.effects2.contains(this))
					{
						Game.display.effects2.removeElement(this);
					}
					if(GameWorld.effects.contains(this))
					{
						GameWorld.effects.removeElement(this);
					}
					this.target.startFall();
				}
			}
			this.dead = true;
		}
		if(this.dead)
		{
			// The impact animation advances every second tick. After the fifth step, when
			// deadTimer exceeds 4, the projectile leaves both lists and goes back to the alive
			// state with its timer at 0.
			if(Game.tickCount % 2 == 0)
			{
				++this.deadTimer;
				if(this.deadTimer > 4)
				{
					if(Game.display.effects2.contains(this))
					{
						Game.display.effects2.removeElement(this);
					}
					if(GameWorld.effects.contains(this))
					{
						GameWorld.effects.removeElement(this);
					}
					this.dead = false;
					this.deadTimer = 0;
				}
			}
		}
	}

	// Adds a new projectile for the given actor to the back effect list.
	private static void spawnEffect(Actor target, int arg1, int arg2, int arg3)
	{
		Projectile p = new Projectile(target, arg1, arg2, arg3);
		EffectList.backList.addElement(p);
	}

	private static int frameIndexFor(int type)
	{
		switch(type)
		{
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
