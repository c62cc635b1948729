/*
 * Periodically spawns SpriteObject shots. update needs a registered SpriteData2 whose frameCount
 * equals kind, and in mode 0 it follows the sprite with id sourceId. Every period calls it builds
 * a shot at a single point, at a random spread within radius param, or at the next step of the
 * offset path. Shots join Game.display.sprites only in modes 0 and 1. Once lifetime shots are
 * made, unless lifetime is 0xffff, the spawner removes itself from GameWorld.decorations.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class ShotSpawner {
	/**
	 * Searched by findByPosX, which casts every element to SpriteData2.
	 */
	public static Vector instances;	//spawner list
	public byte mode;
	/**
	 * frame indexes the path tables; elapsed counts shots spawned.
	 */
	private short frame, elapsed;
	public short sourceId, kind, period, lifetime, param, timer= 0;
	public short posX, posY;
	public byte pattern;					// single;spread;path
	/**
	 * Both are indexed by frame, which wraps at the length of offsetsX, so offsetsY must be at
	 * least that long.
	 */
	public short[] offsetsX, offsetsY;
	
	static {
		Static.regClass(200);
		cinitclone();
	}

	public static void cinitclone() {
		instances = new Vector();
	}

	public final void update() {
		SpriteData2 owner=null;
		if ((owner = findByPosX(kind))==null) return;
		if (this.mode == 0) {
			Sprite3 sprite = Game.display.findAnyById(sourceId);
			posX = sprite.idX;
			posY = sprite.idY;
		}
		// timer goes to 0 on a spawn and is then incremented below. With period 3 the first shot
		// fires on the fourth call, and later shots come every third call.
		if (timer == period) {
			timer = 0;
			SpriteObject shot=new SpriteObject();
			shot.spriteId = kind;	  
			shot.groupId = sourceId;
			shot.layer = this.mode;
			
			switch (pattern) {
			case 0://single shot
				shot.idX=posX;
				shot.idY=posY;
				break;
			case 1://spreadShot
				{
					 int r = Resources.randomBelow(param);
					 int angle = Resources.randomBelow(360);
					 // The products are shifted right by 10, and the sine term is negated.
					 int x =  (r * GeometryMath.cos(GeometryMath.normalizeAngle(angle)) >> 10);
					 int y = -(r * GeometryMath.sin(GeometryMath.normalizeAngle(angle))) >> 10;
					 shot.idX=posX;
					 shot.idY=posY;
					 shot.offsetX=(short) x;
					 shot.offsetY=(short) y;
				}
				break;
			case 2://shootPath
				shot.idX=posX;shot.idY=posY;
				// In mode 0 the path step is kept as an offset; otherwise it is added into the
				// shot's position.
				if (this.mode == 0){
					shot.offsetX=offsetsX[frame];
					shot.offsetY=offsetsY[frame];
					
				} else{
					shot.idX+=offsetsX[frame];
					shot.idY+=offsetsY[frame];
				}
				break;
			}
			elapsed += 1;
			frame++;
			if ((offsetsX != null && frame >= offsetsX.length)) frame = 0;
			// 0xffff cast to short is -1, which marks an unlimited lifetime.
			if (lifetime !=(short) 0xffff && elapsed>=lifetime) {
				GameWorld.decorations.removeElement(this);
			}
			// Shots built in any other mode are dropped.
			switch (this.mode) {
			case 0:
			case 1:
				Game.display.sprites.addElement(shot);
			}		 			
		}
		timer++;
	}
	/**
	 * Returns the first element whose frameCount equals l, or null.
	 */
	public static SpriteData2 findByPosX(short l) {
		for(int i=0;i<instances.size();i++) {
			SpriteData2 t=(SpriteData2) instances.elementAt(i);
			if (t.frameCount == l) return t;
		}
		return null;
	}
	private static int pickValue(int choice) {
		switch (choice) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}

	public static void clears() {}
}
