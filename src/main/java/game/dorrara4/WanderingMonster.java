/*
 * Map creature that walks straight toward a target point and animates from a per-state frame cache
 * shared by all instances. cacheFrames fills frameCache for a state, and setState then points the
 * monster at that entry. setTarget switches it to walking (state 2). update advances the frame
 * counter held in direction and moves it up to 4 pixels per tick. paint draws a marker image and
 * the current atlas frame. State 3 is a one-shot animation started by init that falls back to idle
 * state 0.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WanderingMonster extends Actor {

	private byte stateIndex;

	private short targetX;

	private short targetY;

	private byte dirRow;

	/**
	 * Keyed by the state number written as a decimal string, for example "7".
	 */
	public static Hashtable frameCache;

	private byte facing;

	private Vector frames;

	public WanderingMonster() {
		this.stateIndex = 0;
		this.frames = new Vector();

		this.dirRow = 0;
		this.facing = 0;

		this.targetX = 0;
		this.targetY = 0;

		this.actorType = 0;
		this.speed = 3;
		this.width = 55;
		this.height = 40;
		this.hp = 1;
		this.level = 15;
		this.maxHp = 1;
		this.moveDir = (short) Sprite.random.nextInt(4);
		this.hidden = false;
	}

	/**
	 * Stores only the first data seen for a state; later calls for that state leave the cache
	 * unchanged. The loop runs once, so all the bytes become a single SpriteAtlas.
	 */
	public static void cacheFrames(int state, byte[] data) {
		try {
			Vector frames = new Vector();
			Vector cached;
			/* Check if we already have a cached entry */
			if ((cached = (Vector) frameCache.get(new StringBuffer()
					.append(state).toString())) == null) {
				DataInputStream stream = new DataInputStream(
						new ByteArrayInputStream(data));

				for (int i = 0; i < 1; i++) {
					byte[] buffer = new byte[(short) stream.available()];
					stream.read(buffer, 0, buffer.length);

					frames.addElement(new SpriteAtlas(buffer));
				}
				frameCache.put(new StringBuffer().append(state).toString(),
						frames);
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The frames vector comes straight from the cache, so cacheFrames must already have run for
	 * this state.
	 */
	public final void setState(int state) {
		try {
			this.stateIndex = (byte) state;
			this.frames = (Vector) frameCache.get(new StringBuffer().append(
					state).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void moveTo(short x, short y) {
		this.setTarget(x, y);
	}

	public final void setTarget(short x, short y) {
		this.targetX = x;
		this.targetY = y;

		// If the monster is already at the point, a running state 3 plays on and state 1 is kept;
		// any other state drops to idle.
		if ((this.idX == x) && (this.idY == y)) {
			if (this.state == 3) {
				return;
			} else if (this.state != 1) {
				this.state = (byte) 0;
			}
		} else {
			/* We have a different target so start walking there */
			this.state = (byte) 2;
		}
	}

	public final void paint(Graphics g) {
		if (this.hidden) {
			return;
		}

		if (this.frames.size() == 0) {
			return;
		}
		try {
			SpriteAtlas atlas;
			if ((atlas = (SpriteAtlas) this.frames.elementAt(0)) != null) {
				byte currentState = this.state;
				// The image entry is looked up by 12000 plus stateIndex, so stateIndex 5 reads
				// entry 12005.
				int stateKey = 12000 + this.stateIndex;

				ImageEntry entry = SpriteStore.getEntry((short) stateKey);
				// The marker sits 10 pixels up and 10 pixels to the left when facing is 2,
				// otherwise 10 pixels to the right.
				g.drawImage(GameResources.buttonImage, this.idX
						+ (this.facing == 2 ? -10 : 10), this.idY - 10,
						Graphics.HCENTER | Graphics.VCENTER);

				if ((entry != null) && (entry.image != null)) {
					atlas.drawFrame(g, atlas.getValue(this.direction,
							currentState, this.dirRow), this.idX + this.offsetX,
							this.idY + this.offsetY, this.facing,
							entry.image);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void paint(Graphics g, int x, int y) {
	}

	public final void init(Sprite source, SoundEffects sound, byte type1, byte type2) {
		this.state = (byte) 3;
		this.direction = (byte) 0;
	}

	public final void update() {
		if (this.frames.size() > 0) {
			SpriteAtlas atlas = (SpriteAtlas) this.frames
					.elementAt(0);
			int phase = this.state;
			int frameCount = atlas.getBlock(phase, this.dirRow).frames.length;

			// A state 3 animation ends on its last frame. The counter then wraps using the idle
			// block's length instead.
			if ((this.state == 3) && (this.direction >= frameCount - 1)) {
				phase = 0;
				this.state = (byte) 0;
			}
			this.direction = (byte) ((this.direction + 1) % atlas
					.getBlock(phase, this.dirRow).frames.length);
		}

		switch (this.state) {
		case 0:
			return;
		case 1:
			if ((this.hp > 0) && (this.maxHp > 0)) {
				this.state = (byte) 0;
			}
			break;
		case 3:
			/* Do nothing */
			break;
		}
		if (this.state == 2) {
			short x = this.targetX;
			short y = this.targetY;
			boolean flag1;
			boolean flag2;
			this.speed = 4;

			flag2 = (flag1 = false);
			int xDiff = Math.abs(this.idX - x);
			int yDiff = Math.abs(this.idY - y);

			// An axis snaps onto the target once it is close enough: x within the speed inclusive,
			// y strictly below it.
			if (xDiff <= this.speed) {
				this.idX = (short) x;
				flag2 = (1 != 0);
			}
			if (yDiff < this.speed) {
				this.idY = (short) y;
				flag1 = (1 != 0);
			}
			// Only one axis moves per tick, x first. Example: walking from (0,0) to (10,3), y
			// snaps to 3 and x becomes 4; next tick x becomes 8; then x snaps to 10 and the state
			// becomes idle.
			if (!flag2 || !flag1) {
				if (this.idX < x) {
					this.idX = (short) (this.idX + this.speed);
					this.moveDir = (short) 3;
				} else if (this.idX > x) {
					this.idX = (short) (this.idX - this.speed);
					this.moveDir = (short) 2;
				} else if (this.idY > y) {
					this.idY = (short) (this.idY - this.speed);
					this.moveDir = (short) 1;
				} else if (this.idY < y) {
					this.moveDir = (short) 0;
					this.idY = (short) (this.idY + this.speed);
				}
			} else {
				this.state = (byte) 0;
			}
			this.dirRow = ((byte) (this.idY > y ? 1 : 0));
			this.facing = ((byte) (this.idX - x > 0 ? 0 : 2));
			// With frames loaded, facing 2 is kept only for moving right (moveDir 3), and moving
			// down or up forces dirRow to 0 or 1.
			if (this.frames.size() > 0) {
				this.facing = ((byte) 0);

				if (this.moveDir == 3) {
					this.facing = ((byte) 2);
				} else if (this.moveDir == 0) {
					this.dirRow = ((byte) 0);
				} else if (this.moveDir == 1) {
					this.dirRow = ((byte) 1);
				}
			}
		}
	}

	public static void cinitclone() {
		frameCache = new Hashtable();
	}

	public static void clears() {
	}

	static {
		// Runs when the class loads, so frameCache exists before cacheFrames or setState use it.
		Static.regClass(199);
		cinitclone();
	}
}
