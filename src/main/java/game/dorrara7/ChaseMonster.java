package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Sprite that walks toward a target point and draws its frames from a shared cache.
 */
public final class ChaseMonster extends CharacterSprite
{
	/** Cache of loaded frame vectors, keyed by frame set id. */
	public static Hashtable framesCache;

	/** Current frame set identifier. */
	private byte frameSet = 0;

	/** Loaded animation frames. */
	private Vector frames = new Vector();

	/** Vertical facing used to pick the frame group. */
	private byte facing5 = 0;

	/** Mirroring transform used when drawing. */
	private byte mirror = 0;

	/** Target X coordinate for movement. */
	private short targetX = 0;

	/** Target Y coordinate for movement. */
	private short targetY = 0;

	static {
		Static.regClass(199);
		cinitclone();
	}

	/** Creates the frame cache. */
	public static void cinitclone()
	{
		ChaseMonster.framesCache = new Hashtable();
	}

	/**
	 * Creates a sprite with default movement state and a random direction.
	 */
	public ChaseMonster()
	{
		this.typeId = (byte) 0;
		this.isBoss = (short) 3;
		this.eventQueue = (short) 55;
		this.deferredQueue = (short) 40;
		this.dirty = 1;
		this.byteB = (byte) 15;
		this.currentMenu = 1;
		this.level = (short) Sprite.random.nextInt(4);
		this.hidden = false;
	}

	/**
	 * Loads animation frames from serialized data and caches them by ID,
	 * unless that ID is already cached.
	 *
	 * @param frameSetId the identifier to use as cache key
	 * @param data serialized frame data
	 */
	public static void cacheFrames(int frameSetId, byte[] data)
	{
		try {
			Vector loaded = new Vector();
			Vector existing;
			if ((existing = (Vector) ChaseMonster.framesCache.get(new StringBuffer().append(frameSetId).toString())) == null) {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
				for (int i = 0; i < 1; i++) {
					byte[] frameData = new byte[(short) dis.available()];
					dis.read(frameData, 0, frameData.length);
					loaded.addElement(new SpriteSheet(frameData));
				}
				ChaseMonster.framesCache.put(new StringBuffer().append(frameSetId).toString(), loaded);
				dis.close();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the animation frame set from the frame cache.
	 *
	 * @param frameSetId the frame set identifier
	 */
	public final void setFrameSet(int frameSetId)
	{
		this.frameSet = (byte) frameSetId;
		try {
			this.frames = (Vector) ChaseMonster.framesCache.get(new StringBuffer().append(frameSetId).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as {@link #moveTo(short, short)}.
	 *
	 * @param x target X position
	 * @param y target Y position
	 */
	public final void setPosition(short x, short y)
	{
		this.moveTo(x, y);
	}

	/**
	 * Starts movement toward target coordinates, or settles the state if already there.
	 *
	 * @param targetX target X position
	 * @param targetY target Y position
	 */
	public final void moveTo(short targetX, short targetY)
	{
		this.targetX = targetX;
		this.targetY = targetY;
		if (this.idX == targetX && this.idY == targetY) {
			if (this.actionState == 3) {
				return;
			}
			if (this.actionState != 1) {
				this.actionState = (byte) 0;
				return;
			}
		} else {
			this.actionState = (byte) 2;
		}
	}

	/**
	 * Draws the top bar image and the current frame.
	 *
	 * @param g graphics context
	 */
	public final void paint(Graphics g)
	{
		if (this.hidden) {
			return;
		}
		if (this.frames.size() == 0) {
			return;
		}

		try {
			SpriteSheet sheet;
			if ((sheet = (SpriteSheet) this.frames.elementAt(0)) != null) {
				byte state = this.actionState;
				ImageSlot2 slot = SpriteCache.getEntry((short) (this.frameSet + 12000));
				g.drawImage(GameAssets.imgTopBar, this.idX + (this.mirror == 2 ? -10 : 10), this.idY - 10, 3);
				if (slot != null && slot.image != null) {
					sheet.draw(g, sheet.getValue(this.difficulty, state, this.facing5),
							this.idX + this.offsetX, this.idY + this.offsetY, this.mirror, slot.image);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws nothing.
	 *
	 * @param g graphics context
	 * @param offsetX horizontal offset
	 * @param offsetY vertical offset
	 */
	public final void paint(Graphics g, int offsetX, int offsetY)
	{
	}

	/**
	 * Switches to state 3 and restarts the frame counter.
	 *
	 * @param owner the acting sprite
	 * @param startPos text helper argument
	 * @param scrollX first byte argument
	 * @param scrollY second byte argument
	 */
	public final void activate(Sprite owner, TextHelper startPos, byte scrollX, byte scrollY)
	{
		this.actionState = (byte) 3;
		this.difficulty = (byte) 0;
	}

	/**
	 * Updates movement and animation state each frame.
	 */
	public final void update()
	{
		if (this.frames.size() > 0) {
			SpriteSheet sheet = (SpriteSheet) this.frames.elementAt(0);
			int state = this.actionState;
			if (this.actionState == 3 && this.difficulty >= sheet.getImage(state, this.facing5).frames.length - 1) {
				state = 0;
				this.actionState = (byte) 0;
			}
			this.difficulty = (byte) ((this.difficulty + 1) % sheet.getImage(state, this.facing5).frames.length);
		}
		switch (this.actionState) {
			case 0:
				return;
			case 1:
				if (this.dirty > 0 && this.currentMenu > 0) {
					this.actionState = (byte) 0;
				}
				break;
			case 2: {
				short destX = this.targetX;
				short destY = this.targetY;
				this.isBoss = (short) 4;
				int reachedX = 0;
				int reachedY = 0;
				int diffX = Math.abs(this.idX - destX);
				int diffY = Math.abs(this.idY - destY);
				if (diffX <= this.isBoss) {
					this.idX = (short) destX;
					reachedX = 1;
				}
				if (diffY < this.isBoss) {
					this.idY = (short) destY;
					reachedY = 1;
				}
				if (reachedX != 0 && reachedY != 0) {
					this.actionState = (byte) 0;
				} else if (this.idX < destX) {
					this.idX += this.isBoss;
					this.level = (short) 3;
				} else if (this.idX > destX) {
					this.idX -= this.isBoss;
					this.level = (short) 2;
				} else if (this.idY > destY) {
					this.idY -= this.isBoss;
					this.level = (short) 1;
				} else if (this.idY < destY) {
					this.level = (short) 0;
					this.idY += this.isBoss;
				}
				this.facing5 = (byte) (this.idY > destY ? 1 : 0);
				this.mirror = (byte) (this.idX - destX > 0 ? 0 : 2);
				if (this.frames.size() > 0) {
					this.mirror = (byte) 0;
					if (this.level == 3) {
						this.mirror = (byte) 2;
						break;
					}
					if (this.level != 2) {
						if (this.level == 0) {
							this.facing5 = (byte) 0;
							break;
						}
						if (this.level == 1) {
							this.facing5 = (byte) 1;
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

	private static int selectOffset(int i) {
		switch (i) {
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

	public static void clears() {}
}
