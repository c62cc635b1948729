/*
 * Timed emitter that counts cooldown on each fire call and spawns an AnimatedSprite6 when cooldown
 * reaches reloadTime. fire does nothing unless the static shooters list holds a SpriteData3 whose
 * flags equal ownerId. In mode 0 the origin follows the sprite found by typeId. fireType places
 * the shot at the origin, at a random polar offset, or at the next point of the offsets path. When
 * lifeSpan is not -1, the shooter removes itself from GameScreen.animations once elapsed shots
 * reach lifeSpan.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class Shooter
{
	static {
		Static.regClass(200);
		cinitclone();
	}
	public short reloadTime;
	public short cooldown;
	public short lifeSpan;
	public short typeId;
	public short targetIndex;
	public byte mode;
	public byte fireType;
	private short elapsed;
	public short[] offsetsX;
	public short[] offsetsY;
	private short pathIndex;
	public short ownerId;
	public short posX;
	public short posY;
	public static Vector shooters;
	
	public Shooter(){
		this.cooldown = 0;
	}
	
	public static void cinitclone()
	{
		Shooter.shooters = new Vector();
	}
	
	public final void fire()
	{
		SpriteData3 data;
		if ((data = findByOwner(this.ownerId)) == null) {
			return;
		}
		if (this.mode == 0)
		{
			GameObject sprite;
			this.posX = (sprite = Game2.display.findSpriteById(this.typeId)).idX;
			this.posY = sprite.idY;
		}
		// With reloadTime 3, the first shot comes on the fourth call (cooldown 0 to 3). After that
		// a shot comes every third call, because cooldown restarts at 0 and is raised to 1 at
		// once.
		if (this.cooldown == this.reloadTime)
		{
			this.cooldown = 0;
			AnimatedSprite6 shot;
			(shot = new AnimatedSprite6()).frame = this.ownerId;
			shot.layer = this.typeId;
			shot.followTarget = this.mode;
			switch (this.fireType)
			{
				case 0: 
					shot.idX = this.posX;
					shot.idY = this.posY;
					break;
				case 1: 
					// The offset uses a random radius drawn with bound targetIndex and a random
					// angle, each product shifted right by 10.
					final int radius = GameAssets.nextRandom(this.targetIndex);
					final int angle = GameAssets.nextRandom(360);
					final int dx = radius * GameMath.cos(GameMath.normalizeAngle(angle)) >> 10;
					final int dy = -(radius * GameMath.sin(GameMath.normalizeAngle(angle))) >> 10;
					shot.idX = this.posX;
					shot.idY = this.posY;
					shot.offsetX = (short) dx;
					shot.offsetY = (short) dy;
					break;
				case 2: 
					shot.idX = this.posX;
					shot.idY = this.posY;
					if (this.mode == 0)
					{
						// In mode 0 the path point is stored as the shot's offset; in other modes
						// it is added to the shot's position.
						shot.offsetX = this.offsetsX[this.pathIndex];
						shot.offsetY = this.offsetsY[this.pathIndex];
					}
					else
					{
						shot.idX += this.offsetsX[this.pathIndex];
						shot.idY += this.offsetsY[this.pathIndex];
					}
					break;
			}
			++this.elapsed;
			++this.pathIndex;
			// pathIndex wraps to 0 at the end of offsetsX; only fireType 2 reads the offset
			// arrays.
			if (this.offsetsX != null && this.pathIndex >= this.offsetsX.length) {
				this.pathIndex = 0;
			}
			// a lifespan of -1 means the shooter never expires
			if (this.lifeSpan != -1 && this.elapsed >= this.lifeSpan) {
				GameScreen.animations.removeElement(this);
			}
			// Only modes 0 and 1 add the shot to the display's units.
			switch (this.mode)
			{
				case 0: 
				case 1: 
					Game2.display.units.addElement(shot);
					break;
			}
		}
		++this.cooldown;
	}
	
	public static SpriteData3 findByOwner(final short owner) {
		for (int i = 0; i < Shooter.shooters.size(); ++i)
		{
			SpriteData3 entry;
			if ((entry = (SpriteData3) Shooter.shooters.elementAt(i)).flags == owner) {
				return entry;
			}
		}
		return null;
	}

	public static void clears() {
	}
}
