/*
 * A sprite that walks in fixed steps toward a target point and animates from sheets held in a
 * static cache. cacheFrames loads a sheet under an id, selectFrames picks the sheets by facing,
 * moveTo sets the target and state, updateMotion advances frame and position each tick, and draw
 * renders a banner plus the current frame. State 2 walks, 3 plays one pass started by initialize,
 * 1 falls back to 0 once dirty and currentMenu are positive, and 0 stays put.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MobSprite extends Actor
{
	private byte facing;
	/**
	 * Maps an id string to a Vector holding one SpriteSheet; created by cinitclone when the class
	 * loads.
	 */
	public static Hashtable cache3;
	private Vector frames;
	private byte moveDirY;
	private byte moveDirX;
	private short targetX5; 
	private short targetY5;

	static {
		Static.regClass(199);
		cinitclone();
	}

	public MobSprite(){
		this.facing = 0;
		this.frames = new Vector();
		this.moveDirY = 0;
		this.moveDirX = 0;
		this.targetX5 = 0;
		this.targetY5 = 0;
		this.frameIndex2 = 0;
		// isBoss also serves as the walking step size, set to 4 by updateMotion in state 2.
		this.isBoss = 3;
		this.eventQueue = 55;
		this.deferredQueue = 40;
		this.dirty = 1;
		this.byteB = 15;
		this.currentMenu = 1;
		this.level = (short)MovingSprite.cursor.nextInt(4);
		this.hidden = false;
	}
	
	public static void cacheFrames(int id, byte[] data) {
		try {
			Vector list = new Vector();
			// Only the first data given for an id is kept; later calls with that id do nothing.
			if (cache3.get("" + id) == null) {
				DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
	
				// The single pass reads every available byte into one sheet; any exception is
				// printed and leaves the id uncached.
				for (int i = 0; i < 1; ++i) {
					byte[] buffer = new byte[(short)stream.available()];
					stream.read(buffer, 0, buffer.length);
					list.addElement(new SpriteSheet(buffer));
				}
	
				cache3.put("" + id, list);
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void selectFrames(int facing) {
		this.facing = (byte)facing;
		try {
			// The facing value is the cache key, so it must match an id passed to cacheFrames.
			this.frames = (Vector)cache3.get("" + facing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void moveTo(short targetX, short targetY) {
		moveTo2(targetX, targetY);
	}
	
	public final void moveTo2(short targetX, short targetY) {
        this.targetX5 = targetX;
		this.targetY5 = targetY;
		// At the target, states 3 and 1 are kept and anything else becomes 0; elsewhere state 2
		// starts the walk.
		if (this.spriteX == targetX && this.spriteY == targetY) {
            if (this.state == 3) {
                return;
            }

            if (this.state != 1) {
                this.state = 0;
                return;
            }
        } else {
            this.state = 2;
        }
	}
	
	public final void draw(Graphics g) {
		if (this.hidden) {
            return;
        }

        if (this.frames.size() == 0) {
            return;
        }

        try {
            SpriteSheet sheet;
            if ((sheet = (SpriteSheet)this.frames.elementAt(0)) != null) {
				byte currentState = this.state;
                SpriteEntry entry = SpriteCache.getSprite((short)(this.facing + 12000));
                // The banner sits 10 above and 10 to the left when moveDirX is 2, otherwise 10 to
                // the right; the frame needs the image cached under facing + 12000.
                g.drawImage(Resources.bannerImage, this.spriteX + (this.moveDirX == 2 ? -10 : 10), this.spriteY - 10, 3);
                if (entry != null && entry.image != null) {
					sheet.draw(g, sheet.getValue(this.difficulty, currentState, this.moveDirY), this.spriteX + this.menu, this.spriteY + this.lives, this.moveDirX, entry.image);
				}
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	// Intentionally empty.
	public final void draw(Graphics g, int x, int y) {
	}

	public final void initialize(MovingSprite target, Effect2 effect, byte first, byte second) {
		this.state = 3;
		this.difficulty = 0;
	}
	
	public final void updateMotion() {
		if(this.frames.size() > 0) {
            SpriteSheet sheet = (SpriteSheet)this.frames.elementAt(0);
            int currentState = this.state;
			// Ends state 3 at the last frame of its block, so the increment below uses the state 0
			// block.
			if(this.state == 3 && this.difficulty >= sheet.getBlock(currentState, this.moveDirY).frames.length - 1) {
				currentState = 0;
				this.state = 0;
			}

            this.difficulty = (byte)((this.difficulty + 1) % sheet.getBlock(currentState, this.moveDirY).frames.length);
        }

		switch(this.state) {
			case 0:
				return;
			case 1:
				if(this.dirty > 0 && this.currentMenu > 0) {
					this.state = 0;
				}
				break;
			case 2: {
				short targetX = this.targetX5;
                short targetY = this.targetY5;
				
				this.isBoss = 4;
                boolean reachedX = false;
                boolean reachedY = false;
				int distX = Math.abs(this.spriteX - targetX);
                int distY = Math.abs(this.spriteY - targetY);
				// X snaps when distance <= 4 but Y only when < 4, so a Y distance of exactly 4
				// takes one more step.
				if(distX <= this.isBoss) {
					this.spriteX = targetX;
					reachedX = true;
				}

                if(distY < this.isBoss) {
					this.spriteY = targetY;
					reachedY = true;
				}

                // X closes first; Y moves only once spriteX equals targetX. Example: from x 10 to
                // 20 the sprite steps to 14 and 18 with level 3, then snaps to 20 and stops.
                if(reachedX && reachedY) {
					this.state = 0;
				} else if(this.spriteX < targetX) {
					this.spriteX += this.isBoss;
					this.level = (short)3;
				} else if(this.spriteX > targetX) {
					this.spriteX -= this.isBoss;
					this.level = (short)2;
				} else if(this.spriteY > targetY) {
					this.spriteY -= this.isBoss;
					this.level = (short)1;
				} else if(this.spriteY < targetY) {
					this.level = (short)0;
					this.spriteY += this.isBoss;
				}

                this.moveDirY = (byte)(this.spriteY > targetY?1:0);
                this.moveDirX = (byte)(this.spriteX - targetX > 0?0:2);
                // With frames loaded, moveDirX is 2 only for level 3, and levels 0 and 1 override
                // moveDirY.
                if(this.frames.size() > 0) {
                    this.moveDirX = (byte)0;
					if(this.level == 3) {
                        this.moveDirX = (byte)2;
					} else if(this.level != 2) {
                        if(this.level == 0) {
                            this.moveDirY = (byte)0;
						} else if(this.level == 1) {
                            this.moveDirY = (byte)1;
						}
					}
				}
				return;
			}
			case 3:
				return;
			default:
                break;
		}
	}
	
	public static void cinitclone() {

		cache3 = new Hashtable();
	}

	public static void clears() {}
}
