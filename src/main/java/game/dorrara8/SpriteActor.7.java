/*
 * Draws a character sprite from layered parts chosen by equipped items. setObjects scans the item
 * vector and maps each item's template, through GameAssets.findSpriteByMark, to a kind and id
 * stored in the part fields. paint then draws those parts with GameAssets.getActor or as animated
 * vertical strips from SpriteCache, stepping each strip's frame counter on every fifth
 * GameCanvas.tick. drawSprite and drawLayer draw tile and animation layers, placed with offsets
 * from the static tables, which must be filled before drawing. setUp binds an animation handler
 * and owner, records a start time and duration for its index, and sets animState to 2.
 */
package game.dorrara8;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteActor extends Actor {

    /**
     * Shared sheet for the 7x7 glow drawn in drawSprite; the source row is step * 28 plus
     * infoBytes[offsetY38] * 7.
     */
    public static Image backImage;
    public SpriteAnimations animation;
    private byte index_name;
    public Actor owner;
    private byte state_Info;
	/**
	 * Timing slots indexed by index_name from setUp, so that value must stay below 11.
	 */
	public long[] lastUpdateTimes = new long[11];
    public long[] durations = new long[11];
    public short elapsed;
    /**
     * Frame column into the buf.layer arrays; drawSprite draws tiles only when it is at least 0,
     * and outside animState 2 it resets values above 1 to 0.
     */
    public short defValue = -1;
    public short minDamage = -1;

    /**
     * Part ids where -1 means none: paint draws attackBonus as actor kind 0, minDamage as kind 1,
     * bottomFrame as kind 2, eastId as kind 3 and centerId as kind 4.
     */
    public short attackBonus = -1;
    public short eastId = -1;
    public short bottomFrame = -1;
    public short centerId = -1;

    /**
     * setUp zeroes this before animation.run4() and sets it to msg.index only afterwards.
     */
    public int levelPoint;
    public byte imageIndex;

    public static byte[] saveBuffer;
    public Vector itemList;
    public Vector effects12;
   
    public Image overlayImage;
    public short overlayX;
    public short overlayY;
    public short baseFrame = -1;
	private short attackCooldown = -1;
	private short auxD = -1;
	private short armorIndex = -1;
	private short colorB = -1;
	private short[] effectIds;
	private short auxI = -1;
	public short auraId = -1;
	public short hudY = -1;
	/**
	 * auraFrames, effectRate and auraId pick columns of auraOffsetTable, effectOffsetTable and
	 * animationTable; bodyFrames, auraRate and menuCount are strip frame counts, used as divisors,
	 * so they must be nonzero whenever their strip is drawn.
	 */
	public byte auraFrames = -1;
	public byte menuCount = 0;
	public byte bodyFrames = 0;
	public byte auraRate = 0;
	public byte effectRate = -1;
	public short auraImageId = -1;
	public short costumeImageId = -1;
	public int spawnY = -1;
	public int lineIndex = -1;
	public byte hiddenFlag = 0;

	public byte category;

	public boolean inverted;
	/**
	 * In paint, entries 0 to 3 replace bottomFrame, eastId, minDamage and attackBonus when not -1;
	 * in drawSprite, entry 4 above -1 switches to row 1 and image set 1.
	 */
	public short[] frameOverrides;
	private static byte[] attackFrames;
	private int animFrame;
	private static byte[][] baseOffsetY;
	/**
	 * animTable[layer][width][animFrame] gives an x offset and baseOffsetY[layer][width] a y
	 * offset, both used only while getLayer() is not -1 and SpriteCache.layerData exists.
	 */
	private static byte[][][] animTable;
	public byte facing;
	/**
	 * Filled by setObjects at slots 0, 1, 3, 4 and 5, so it must be allocated first.
	 */
	private short[] shortTable;	
	private int offsetY38;
	private static byte[] infoBytes;
	private static byte[][] infoBytesB;
	private static byte[][] slotSizeTable;
	private static byte[][] slotColumnTable;
	private static byte[][] slotHeightTable;
	private static byte[][] slotOffsetXTable;
	private static byte[][] slotOffsetYTable;
	private static byte[] effectBytes;
	private static byte[] effectBytesB;
	public static byte[][] animationTable;
	public static byte[][] auraOffsetTable;
	public static byte[][] effectOffsetTable;
	private byte anchorScaleX;
	private byte anchorScaleH;
	private static byte[][] effectXTable;
	private static byte[][] effectYTable;
	/**
	 * Current frame of the aura, HUD and costume strips, advanced in paint.
	 */
	private byte auraFrameTick;
	private byte flagD;
	private byte effectFrameTick;
	/**
	 * Draws the armorIndex animation, overlay first so the frame lands on top. Every sixth tick
	 * anchorScaleX advances modulo sequences.size() / 18, with a floor of 1: 40 sequences give 2,
	 * so it alternates 0 and 1. The frameOffsetX/Y terms are skipped whenever baseFrame is set.
	 */
	private void drawLayer(Graphics g, int yOffset) {
		SpriteAnimation3 sp;
	    if ((sp = cachedFor(this.armorIndex)) != null && 
	      GameCanvas.tick % 6 == 0) {
	      int a;
	      if ((a = sp.sequences.size() / 18) == 0)
	        a = 1; 
	      this.anchorScaleX = (byte)((this.anchorScaleX + 1) % a);
	    } 
	    if (sp != null)
	      sp.drawFrameOverlay(g,
	          this.idX + ((this.baseFrame != -1) ? 0 : frameOffsetX(1, this.width)) + 
	          getLevelValue(),
	          this.idY + ((this.baseFrame != -1) ? 0 : frameOffsetY(1, this.width, this.facing)) + 
	          getAnchorY() + yOffset, 
	          getAnchorH(), 
	          (this.width == 3) ? 2 : 0);
	    if (sp != null)
	      sp.drawFrame(g,
	          this.idX + ((this.baseFrame != -1) ? 0 : frameOffsetX(1, this.width)) + 
	          getLevelValue(),
	          this.idY + ((this.baseFrame != -1) ? 0 : frameOffsetY(1, this.width, this.facing)) + 
	          getAnchorY() + yOffset, 
	          getAnchorH(), 
	          (this.width == 3) ? 2 : 0);
	  }
	/**
	 * An auxI animation takes precedence and returns; otherwise only item kinds 3 to 7 in
	 * lineIndex draw a tile.
	 */
	private void drawSprite(Graphics g, int y0) {
		if (this.auxI != -1) {
			int layer = this.getLayer();
			if (SpriteCache.layerData == null) {
				// Layer -1 turns off the animTable and baseOffsetY terms.
				layer = -1;
			}
			SpriteAnimation3 sp;
			if ((sp = cachedFor(this.auxI)) != null
					&& GameCanvas.tick % 5 == 0) {
				int a;
				if ((a = sp.sequences.size() / 18) == 0)
					a = 1;
				this.anchorScaleH = (byte) ((this.anchorScaleH + 1) % a);
			}
			if (sp != null)
				sp.drawFrameOverlay(
						g,
						this.idX
								+ ((layer != -1) ? animTable[layer][this.width][this.animFrame]
										: 0) + getLevelValue(),
						this.idY + ((layer != -1) ? baseOffsetY[layer][this.width]
								: 0)
								+ this.getAnchorY() + y0,
						getAuxAnchor(), (this.width == 3) ? 2 : 0);
			if (sp != null) {
				sp.drawFrame(
						g,
						this.idX
								+ ((layer != -1) ? animTable[layer][this.width][this.animFrame]
										: 0) + getLevelValue(),
						this.idY + ((layer != -1) ? baseOffsetY[layer][this.width]
								: 0)
								+ this.getAnchorY() + y0,
						getAuxAnchor(), (this.width == 3) ? 2 : 0);
			}
			return;
		}
		int subsprite;
		// Kinds 3 to 7 become tile rows 0 to 4.
		if ((subsprite = this.lineIndex - 3) >= 0 && subsprite < 5) {
			int layer = this.getLayer();
			if (SpriteCache.layerData == null) {
				layer = -1;
			}
			int idx = this.imageIndex;
			int a0 = this.hiddenFlag;
			if (this.frameOverrides[4] > -1) {
				subsprite = 1;
				a0 = 0;
				idx = 1;
			}
			// Checked after the override so inverted wins: row 3, image set 3, slot variant 0.
			if (this.inverted) {
				idx = 3;
				a0 = 0;
				subsprite = 3;
			}
			int img = infoBytesB[idx][this.index_name];
			// Outside animState 2 the tile column is always 0.
			if (this.animState != 2) {
				img = 0;
			}
			if (this.defValue >= 0 && subsprite >= 0) {
				ImageBuffers buf;
				// A missing tile is requested and nothing is drawn on this call; it appears on a
				// later call once loaded.
				if ((buf = GameAssets.tileCells[subsprite][img]) == null) {
					GameAssets.loadTile(subsprite, img);
					return;
				}
				// Slot row from spawnY, replaced by override entry 4, or 0 when inverted.
				int dy = this.spawnY;
				if (this.frameOverrides[4] > -1 && !this.inverted) {
					dy = this.frameOverrides[4];
				}
				if (this.inverted) {
					dy = 0;
				}
				if (this.animState != 2) {
					if (this.defValue > 1) {
						this.defValue = 0;
					}
					if (this.defValue < 0) {
						this.defValue = 0;
					}
					// Table index is width + dy * 4, four width entries per slot row: width 2 with
					// dy 1 reads entry 6. With an override, getPixelSlot uses the override value,
					// but the tables then read slot row 4, for example width 1 reads entry 17.
					if (dy != -1 && GameAssets.getPixelSlot(idx, dy, a0) != null) {
						ImageHolder imgS = GameAssets.getPixelSlot(idx, dy, a0);
						if (this.frameOverrides[4] > -1 && !this.inverted) {
							dy = 4;
						}
						g.drawRegion(
								imgS.image,
								slotColumnTable[idx][this.width + (dy << 2)],
								0,
								slotHeightTable[idx][this.width + (dy << 2)],
								effectBytes[idx],
								slotSizeTable[idx][this.width],
								this.idX
										+ slotOffsetXTable[idx][this.width
												+ (dy << 2)] + buf.layer2[this.width][this.defValue]
										+ ((layer != -1) ? animTable[layer][this.width][this.animFrame]
												: 0) + getLevelValue(),
								(y0 + this.idY)
										+ slotOffsetYTable[idx][this.width
												+ (dy << 2)]
										+ buf.layer3[this.width][this.defValue]
										+ ((this.width == 2
												&& this.defValue == 1 ? effectBytesB[idx]
												: 0))
										+ this.speedX
										+ ((layer != -1) ? baseOffsetY[layer][this.width]
												: 0) - ((this.width == 1 && this.facing == 1) ? 5
										: 0) + this.shakeStep + getAnchorY(), 0);
					}
				} else {
					// In animState 2, non-inverted actors reload buf from their own kind row and
					// column, and idx returns to imageIndex for the later effect tables.
					if (!this.inverted) {
						int row = this.lineIndex - 3;
						byte column = infoBytesB[idx][this.index_name];
						idx = this.imageIndex;
						if ((buf = GameAssets.tileCells[row][column]) == null) {
							GameAssets.loadTile(row, column);
							return;
						}
					}
					// Guards against a frame column past the end of this width's entries.
					if (this.defValue < buf.layer0[this.width].length) {
						if (buf.image != null) {
							g.drawRegion(
									buf.image,
									buf.layer0[this.width][this.defValue],
									buf.layer1[this.width][this.defValue],
									buf.layer4[this.width][this.defValue],
									buf.layer5[this.width][this.defValue],
									0,
									this.idX
											+ buf.layer2[this.width][this.defValue]
											+ ((layer != -1) ? animTable[layer][this.width][this.animFrame]
													: 0),
									y0
											+ this.idY
											+ buf.layer3[this.width][this.defValue]
											+ this.speedX
											+ ((layer != -1) ? baseOffsetY[layer][this.width]
													: 0) + this.shakeStep, 0);
						}
					}
				}
				// States 0, 1 and 4 add the level glow.
				if (this.animState == 0 || this.animState == 1 || this.animState == 4) {
					// level of the first equipped item of kinds 3 to 7
					int a3 = -1;
					for (int i = 0; i < this.itemList.size(); i++) {
						GameItem it = (GameItem) this.itemList.elementAt(i);
						ItemInfo4 it2 = GameAssets
								.findSpriteByMark(it.templateId);
						if (it2.x == 3 || it2.x == 4 || it2.x == 5
								|| it2.x == 6 || it2.x == 7) {
							a3 = it2.y;
							break;
						}
					}
					if (GameCanvas.tick % 2 == 0) {
						// The glow animation steps on every second tick and wraps at
						// infoBytes.length.
						this.offsetY38 = (this.offsetY38 + 1) % infoBytes.length;
					}
					// Only a value of 2 or more glows: step is value - 1, capped at 3, so 2 uses
					// row block 28 and 5 uses 84. Without layer offsets it is drawn 9 pixels
					// lower.
					if (a3 > 1) {
						int step;
						if ((step = a3 - 1) > 3) {
							step = 3;
						}
						int top = 0;
						if (this.getLayer() == -1 || SpriteCache.layerData == null) {
							top = 9;
						}
						g.drawRegion(
								backImage,
								0,
								step * 28
										+ (infoBytes[this.offsetY38] * 7),
								7, 7, 0, this.idX
										+ effectXTable[idx][this.width],
								5 + this.idY + top
										+ buf.layer3[this.width][this.defValue]
										+ effectYTable[idx][this.width]
										+ this.shakeStep, 0);
					}
					return;
				}
			}
			return;
		}
	}
	/**
	 * Draw order is monster or aura, then parts 0 to 3 unless a costume is set, costume strip,
	 * overlay image and HUD strip, so later layers cover earlier ones.
	 */
	public final void paint(Graphics g, short x, short y) {
		short r_armL = this.attackBonus;
		short r_armR = this.minDamage;
		short r_bodyShadow = this.bottomFrame;
		short r_bodyFX = this.eastId;
		short r_monsterType = this.centerId;
		if (this.frameOverrides[0] != -1) {
			r_bodyShadow = this.frameOverrides[0];
		}
		if (this.frameOverrides[1] != -1) {
			r_bodyFX = this.frameOverrides[1];
		}
		if (this.frameOverrides[2] != -1) {
			r_armR = this.frameOverrides[2];
		}
		if (this.frameOverrides[3] != -1) {
			r_armL = this.frameOverrides[3];
		}
		// Without an aura strip the monster part is drawn as actor kind 4. A strip splits the
		// image height by the frame count: 60 pixels in 3 frames gives 20, so frame 2 starts at y
		// 40.
		if (r_monsterType != -1) {
			if (this.auraImageId == -1) {
				GameAssets.getActor(4, r_monsterType).paint(g, x, y);
			} else {
				SpriteFrame2 entry;
				if ((entry = SpriteCache
						.getEntry(this.auraImageId)) != null
						&& entry.image != null) {
					if (GameCanvas.tick % 5 == 0) {
						this.auraFrameTick = (byte) ((this.auraFrameTick + 1) % this.bodyFrames);
					}
					g.drawRegion(entry.image, 0, (entry.image
							.getHeight() / this.bodyFrames)
							* this.auraFrameTick, entry.image.getWidth(),
							entry.image.getHeight() / this.bodyFrames, 0,
							x + auraOffsetTable[0][this.auraFrames],
							y + auraOffsetTable[1][this.auraFrames], 0);
				}
			}
		}
		// A costume strip replaces all four parts.
		if (r_armL != -1 && this.costumeImageId == -1) {
			GameAssets.getActor(0, r_armL).paint(g, x, y);
		}
		if (r_armR != -1 && this.costumeImageId == -1) {
			GameAssets.getActor(1, r_armR).paint(g, x, y);
		}
		if (r_bodyShadow != -1 && this.costumeImageId == -1) {
			GameAssets.getActor(2, r_bodyShadow).paint(g, x, y);
		}
		if (r_bodyFX != -1 && this.costumeImageId == -1) {
			GameAssets.getActor(3, r_bodyFX).paint(g, x, y);
		}

		SpriteFrame2 entry;
		if (this.costumeImageId != -1
				&& (entry = SpriteCache.getEntry(this.costumeImageId)) != null
				&& entry.image != null) {
			if (GameCanvas.tick % 5 == 0) {
				this.effectFrameTick = (byte) ((this.effectFrameTick + 1) % this.auraRate);
			}
			g.drawRegion(entry.image, 0, (entry.image
					.getHeight() / this.auraRate)
					* this.effectFrameTick, entry.image.getWidth(),
					entry.image.getHeight() / this.auraRate, 0,
					x + effectOffsetTable[0][this.effectRate],
					y + effectOffsetTable[1][this.effectRate], 0);
		}
		// The overlay image appears only with a kind 3 to 7 item and no HUD strip.
		if (this.lineIndex != -1 && this.spawnY != -1
				&& this.hudY == -1 && this.overlayImage != null) {
			g.drawImage(this.overlayImage, x + this.overlayX, y
					+ this.overlayY, 0);
		}
		SpriteFrame2 hudEntry;
		if (this.hudY != -1
				&& (hudEntry = SpriteCache.getEntry(this.hudY)) != null
				&& hudEntry.image != null) {
			if (GameCanvas.tick % 5 == 0) {
				this.flagD = (byte) ((this.flagD + 1) % this.menuCount);
			}
			g.drawRegion(hudEntry.image, 0, (hudEntry.image
					.getHeight() / this.menuCount)
					* this.flagD, hudEntry.image.getWidth(),
					hudEntry.image.getHeight() / this.menuCount, 0, x
							+ animationTable[0][this.auraId], y
							+ animationTable[1][this.auraId], 0);
		}
	}
	public void moveTo(short x2, short y2) {
		moveTo2(x2, y2);
	}
	/**
	 * An inverted actor takes handler group 0 and ignores index_name. Duration comes from
	 * saveBuffer[frame_Info], so saveBuffer must be loaded first.
	 */
	public void setUp(Actor owner, Messages msg, byte frame_Info, byte scale) {
		this.index_name = frame_Info;
		if (this.inverted)
		{
			this.animation = LookupTables.getHandler(0, this.imageIndex);
		}
		else
		{
			this.animation = LookupTables.getHandler(this.index_name, this.imageIndex);
		}
		this.durations[this.index_name] = LookupTables.shortEntry(this.index_name, saveBuffer[frame_Info]);
		this.animation.setFrame(scale);
		this.owner = owner;
		this.lastUpdateTimes[this.index_name] = System.currentTimeMillis();
		this.animState = 2;
		this.levelPoint = 0;
		this.animation.run4();
		this.levelPoint = msg.index;
		this.category = msg.kind;
		this.elapsed = 0;
	}
	/** Set item active to sprite */
	public final void setObjects(Vector v) {
		this.itemList = v;
		// Clears every field set from items except bottomFrame; a later item of the same kind
		// overwrites an earlier one, and kind 13 sets inverted.
		this.inverted = false;
		this.minDamage = -1;
		this.attackBonus = -1;
		this.eastId = -1;
		this.spawnY = -1;
		this.lineIndex = -1;
		this.centerId = -1;
		for (int i = 0; i < v.size(); i++) {
			GameItem it = (GameItem) v.elementAt(i);
			ItemInfo4 it2 = GameAssets.findSpriteByMark(it.templateId);
			if (it2.x == 0) {
				this.minDamage = it2.y;
				this.shortTable[1] = it2.y;
			}
			if (it2.x == 1) {
				this.attackBonus = it2.y;
				this.shortTable[0] = it2.y;
			}
			if (it2.x == 2) {
				this.eastId = it2.y;
				this.shortTable[3] = it2.y;
			}
			if (it2.x == 3 || it2.x == 4 || it2.x == 5 || it2.x == 6 || it2.x == 7) {
				this.lineIndex = it2.x;
				this.spawnY = it2.y;
				this.hiddenFlag = it2.level;
				this.shortTable[5] = it2.y;
			}
			if (it2.x == 19) {
				this.centerId = it2.y;
				this.shortTable[4] = it2.y;
			}
			if (it2.x == 13) {
				this.inverted = true;
			}
		}
		// Actors with no hp are put in state 3 after equipping.
		if (this.hp <= 0) {
			this.animState = 3;
		}
	}
	/**
	 * Keeps the caller's vector itself, not a copy.
	 */
	public final void setEffects(Vector v) {
		this.effects12 = v;
	}

}
