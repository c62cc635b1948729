/*
 * Draws one battle unit in layers and fills in its equipment from a list of items. applyItems
 * turns the items into part ids and a weapon category. drawBody, drawEquipment and drawParts read
 * those ids, and the weights array can override them at draw time. initialize binds a handler for
 * the facing and sets state 2, which makes drawBody take its tile-sheet branch. Several frame
 * counters advance on Game.tick intervals while drawing, so each draw call also changes animation
 * state.
 */
package game.dorrara2;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BattleUnit extends Sprite {
	public static Image iconImage;
	public SpriteEffects handler;
	private byte facing;
	public Sprite owner;
	private byte targetSlot;
	/**
	 * Indexed by facing in initialize, so facing must lie in 0..10. The entry holds the
	 * millisecond clock reading taken when that facing was set up.
	 */
	public long[] frameTimes = new long[11];
	public long[] frameKeys = new long[11];
	public short animTick;
	public short currentFrame = -1;
	public short bodyPartId = -1;
	public short ammo = -1;
	public short extraId = -1;
	public short baseFrame = -1;
	public short energy = -1;
	public int actionValue;
	public byte flags3;
	public static byte[] framePalette;
	public Vector entities;
	public Vector effectList;
	public Image background;
	public short columns;
	public short rows;
	public short cursor = -1;
	private short anchorSide = -1;
	private short anchorX = -1;
	private short anchorY = -1;
	private short dirCache = -1;
	private short[] extraFrames;
	private short weaponEffectId = -1;
	public short bodyPart = -1;
	public short accessory = -1;
	public byte bodyOffset = -1;
	public byte accessoryFrames = 0;
	public byte layer6 = 0;
	public byte groupId = 0;
	public byte bodyFrames = -1;
	public short damage = -1;
	public short range3 = -1;
	/**
	 * Weapon category (3 to 7) taken from the item list by applyItems, or -1. drawBody subtracts 3
	 * to get a tile row 0..4, so a category-5 weapon reads mapTiles[2].
	 */
	public int actionType = -1;
	public int actionTimer = -1;
	public byte actionFrame = 0;
	public byte level;
	public boolean dead2;
	/**
	 * Indices 0..3 replace the baseFrame, extraId, bodyPartId and ammo ids in drawParts when not
	 * -1. Index 4, when above -1, forces drawBody to use body row 1 and that value as its type.
	 */
	public short[] weights;
	private static byte[] extraBytes;
	private int poseIndex;
	private static byte[][] baseY;
	private static byte[][][] hitTable;
	public byte frameSet;
	/**
	 * applyItems writes slot 1 for frameX 0, slot 0 for 1, slot 3 for 2, slot 5 for 3..7 and slot
	 * 4 for 19, so it needs at least six entries.
	 */
	private short[] cached;
	private int frame;
	private static byte[] bobTable;
	private static byte[][] bankTable;
	private static byte[][] backTable;
	private static byte[][] regionX;
	private static byte[][] regionWidth;
	private static byte[][] musicTable;
	private static byte[][] eventData;
	private static byte[] headerData;
	private static byte[] footerData;
	/**
	 * Row 0 holds x offsets and row 1 holds y offsets, indexed by bodyPart; accessoryTable and
	 * levelEvents use the same layout.
	 */
	public static byte[][] animTable;
	public static byte[][] accessoryTable;
	public static byte[][] levelEvents;
	private byte attackLevel;
	private byte weaponAnimFrame;
	private static byte[][] iconOffsetX;
	private static byte[][] iconOffsetY;
	private byte bodyAnimFrame;
	private byte accessoryAnimFrame;
	private byte dirZ;

	private void drawEquipment(Graphics g, int yOffset) {
		SpriteAnimation3 animation;
		// The frame count is the sequence count divided by 18, with a floor of 1. For example, 54
		// sequences give 3 frames, and attackLevel cycles 0, 1, 2, stepping on every sixth tick.
		if ((animation = getCached(this.anchorY)) != null && Game.tick % 6 == 0) {
			int frames;
			if ((frames = animation.sequences.size() / 18) == 0) {
				frames = 1;
			}
			this.attackLevel = (byte) ((this.attackLevel + 1) % frames);
		}

		if (animation != null) {
			// The secondary group is drawn first, so the primary group covers it. The table
			// offsets are dropped whenever cursor is set.
			animation.drawSecondaryGroupAt(g, this.idX + (this.cursor != -1
					? 0 : this.getTableValue(1, this.animId))
					+ this.getRowValue(),
					this.idY + (this.cursor != -1 ? 0 : this.getCoordinate(1, this.animId, this.frameSet))
							+ getPhaseOffset() + yOffset,
					this.getArmX(), this.animId == 3 ? 2 : 0);
			animation.drawGroupAt(g, this.idX + (this.cursor != -1
					? 0 : this.getTableValue(1, this.animId))
					+ this.getRowValue(),
					this.idY + (this.cursor != -1 ? 0 : this.getCoordinate(1, this.animId, this.frameSet))
							+ getPhaseOffset() + yOffset,
					this.getArmX(), this.animId == 3 ? 2 : 0);
		}
	}

	private void drawBody(Graphics g, int yOffset) {
		// When a weapon effect is set, only that animation is drawn and the tile-based body below
		// is skipped.
		if (this.weaponEffectId != -1) {
			int kind = this.getKind();
			if (SpriteManager.sprites == null) {
				kind = -1;
			}
			SpriteAnimation3 animation;
			if ((animation = getCached(this.weaponEffectId)) != null && Game.tick % 5 == 0) {
				int frames;
				if ((frames = animation.sequences.size() / 18) == 0) {
					frames = 1;
				}
				this.weaponAnimFrame = (byte) ((this.weaponAnimFrame + 1) % frames);
			}
			if (animation != null) {
				animation.drawSecondaryGroupAt(g,
						this.idX + (kind != -1 ? (int) hitTable[kind][this.animId][this.poseIndex] : 0)
								+ this.getRowValue(),
						this.idY + (kind != -1 ? (int) baseY[kind][this.animId] : 0) + this.getPhaseOffset()
								+ yOffset,
						this.getWeaponX(), this.animId == 3 ? 2 : 0);
				animation.drawGroupAt(g,
						this.idX + (kind != -1 ? (int) hitTable[kind][this.animId][this.poseIndex] : 0)
								+ this.getRowValue(),
						this.idY + (kind != -1 ? (int) baseY[kind][this.animId] : 0) + this.getPhaseOffset()
								+ yOffset,
						this.getWeaponX(), this.animId == 3 ? 2 : 0);
			}
			return;
		}

		// Only weapon categories 3..7 give a row 0..4; with no weapon (actionTimer -1) the row is
		// -4 and nothing is drawn.
		int bodyIndex = this.actionTimer - 3;
		if (bodyIndex >= 0 && bodyIndex < 5) {
			int kind = this.getKind();
			if (SpriteManager.sprites == null) {
				kind = -1;
			}

			int unitClass = this.flags3;
			int frameVariant = this.actionFrame;
			if (this.weights[4] > -1) {
				bodyIndex = 1;
				frameVariant = 0;
				unitClass = 1;
			}

			// This check comes after the weights[4] override, so a dead unit always uses class 3,
			// row 3 and variant 0.
			if (this.dead2) {
				unitClass = 3;
				frameVariant = 0;
				bodyIndex = 3;
			}

			int bank = bankTable[unitClass][this.facing];
			// Outside state 2 the bank is always 0, whatever the facing.
			if (this.state != 2) {
				bank = 0;
			}

			if (this.currentFrame >= 0 && bodyIndex >= 0) {
				TileBuffers tiles;
				// A missing cell is requested and the unit is skipped for this frame; it draws
				// once the cell has loaded.
				if ((tiles = GameAssets.mapTiles[bodyIndex][bank]) == null) {
					GameAssets.loadMapCell(bodyIndex, bank);
					return;
				}

				int type = this.actionType;
				if (this.weights[4] > -1 && !this.dead2) {
					type = this.weights[4];
				}

				if (this.dead2) {
					type = 0;
				}

				// Outside state 2 only frames 0 and 1 are valid, so anything above 1 wraps to 0.
				if (this.state != 2) {
					if (this.currentFrame > 1) {
						this.currentFrame = 0;
					}

					if (this.currentFrame < 0) {
						this.currentFrame = 0;
					}

					if (type != -1 && GameAssets.getTileCell(unitClass, type, frameVariant) != null) {
						ImageHolder holder = GameAssets.getTileCell(unitClass, type, frameVariant);
						// The type switches to 4 only after the cell is fetched, so an overridden
						// unit reads its region and offset tables from the fifth block of four
						// entries.
						if (this.weights[4] > -1 && !this.dead2) {
							type = 4;
						}

						// The tables are indexed by animId + type * 4. For example, animId 2 with
						// type 3 reads entry 14.
						g.drawRegion(holder.image,
								regionX[unitClass][this.animId + (type << 2)], 0,
								regionWidth[unitClass][this.animId + (type << 2)],
								headerData[unitClass], backTable[unitClass][this.animId],
								this.idX + musicTable[unitClass][this.animId + (type << 2)]
										+ tiles.grid2[this.animId][this.currentFrame]
										+ (kind != -1
												? (int) hitTable[kind][this.animId][this.poseIndex]
												: 0)
										+ this.getRowValue(),
								yOffset + this.idY + eventData[unitClass][this.animId + (type << 2)]
										+ tiles.grid3[this.animId][this.currentFrame]
										+ (this.animId == 2 && this.currentFrame == 1
												? (int) footerData[unitClass]
												: 0)
										+ this.knockbackTimer
										+ (kind != -1
												? (int) baseY[kind][this.animId]
												: 0)
										- (this.animId == 1 && this.frameSet == 1 ? 5 : 0)
										+ this.hitPoints + getPhaseOffset(),
								0);
					}
				} else {
					if (!this.dead2) {
						// The row comes from the real weapon category, but the bank uses the class
						// as it stands, which is 1 when weights[4] overrides. unitClass is reset
						// to flags3 only afterwards.
						int weaponIndex = this.actionTimer - 3;
						byte weaponBank = bankTable[unitClass][this.facing];
						unitClass = this.flags3;
						if ((tiles = GameAssets.mapTiles[weaponIndex][weaponBank]) == null) {
							GameAssets.loadMapCell(weaponIndex, weaponBank);
							return;
						}
					}

					// This bound check keeps currentFrame inside the frame grid for the current
					// animId.
					if (this.currentFrame < tiles.grid0[this.animId].length && tiles.sprite != null) {
						g.drawRegion(tiles.sprite, tiles.grid0[this.animId][this.currentFrame],
								tiles.grid1[this.animId][this.currentFrame],
								tiles.grid4[this.animId][this.currentFrame],
								tiles.grid5[this.animId][this.currentFrame], 0,
								this.idX + tiles.grid2[this.animId][this.currentFrame] + (kind != -1
										? (int) hitTable[kind][this.animId][this.poseIndex]
										: 0),
								yOffset + this.idY + tiles.grid3[this.animId][this.currentFrame] + this.knockbackTimer
										+ (kind != -1
												? (int) baseY[kind][this.animId]
												: 0)
										+ this.hitPoints,
								0);
					}
				}

				// The upgrade star is drawn only in states 0, 1 and 4, from the first weapon item
				// in the list.
				if (this.state == 0 || this.state == 1 || this.state == 4) {
					// upgrade level of the first equipped weapon item, -1 if none
					int upgradeLevel = -1;

					for (int index = 0; index < this.entities.size(); ++index) {
						FrameData2 data;
						if ((data = GameAssets.findTileSetByMarker(
								((Unit) this.entities.elementAt(index)).templateId)).frameX == 3
								|| data.frameX == 4 || data.frameX == 5 || data.frameX == 6
								|| data.frameX == 7) {
							upgradeLevel = data.frameY;
							break;
						}
					}

					if (Game.tick % 2 == 0) {
						this.frame = (this.frame + 1) % bobTable.length;
					}

					// The star count is the upgrade level minus 1, capped at 3. For example, level
					// 3 gives 2 stars, read from source y 56 plus bobTable[frame] * 7 in 7-pixel
					// cells.
					if (upgradeLevel > 1) {
						int stars;
						if ((stars = upgradeLevel - 1) > 3) {
							stars = 3;
						}

						int iconClass = unitClass;
						TileBuffers iconTiles = tiles;
						Graphics gfx = g;
						BattleUnit unit = this;
						int lift = 0;
						// The icon is lifted by 9 pixels when the unit has no kind or when no
						// sprites are loaded.
						if (unit.getKind() == -1 || SpriteManager.sprites == null) {
							lift = 9;
						}

						gfx.drawRegion(iconImage, 0, stars * 28 + bobTable[unit.frame] * 7, 7, 7, 0,
								unit.idX + iconOffsetX[iconClass][unit.animId],
								5 + unit.idY + lift + iconTiles.grid3[unit.animId][unit.currentFrame]
										+ iconOffsetY[iconClass][unit.animId] + unit.hitPoints,
								0);
					}
				}
			}
		}
	}

	public final void drawParts(Graphics g, short drawX, short drawY) {
		short ammoId = this.ammo;
		short bodyPartIdValue = this.bodyPartId;
		short baseFrameId = this.baseFrame;
		short extraIdValue = this.extraId;
		short energyId = this.energy;

		// The weights overrides apply only to this draw; the stored fields are left unchanged.
		if (this.weights[0] != -1) {
			baseFrameId = this.weights[0];
		}

		if (this.weights[1] != -1) {
			extraIdValue = this.weights[1];
		}

		if (this.weights[2] != -1) {
			bodyPartIdValue = this.weights[2];
		}

		if (this.weights[3] != -1) {
			ammoId = this.weights[3];
		}

		// With damage set, an animated strip replaces panel 4. Its frames are stacked vertically,
		// and the frame advances every fifth tick.
		if (energyId != -1) {
			if (this.damage == -1) {
				GameAssets.getPanelState(4, energyId).drawParts(g, drawX, drawY);
			} else {
				Sprite4 sprite;
				if ((sprite = SpriteManager.getOrLoadSprite(this.damage)) != null && sprite.image != null) {
					if (Game.tick % 5 == 0) {
						this.bodyAnimFrame = (byte) ((this.bodyAnimFrame + 1) % this.layer6);
					}

					// Each frame row is height / layer6 pixels high. For example, a 96-pixel image
					// with 3 frames gives 32-pixel rows, and frame 2 starts at y 64.
					g.drawRegion(sprite.image, 0, sprite.image.getHeight() / this.layer6 * this.bodyAnimFrame,
							sprite.image.getWidth(), sprite.image.getHeight() / this.layer6, 0,
							drawX + accessoryTable[0][this.bodyOffset], drawY + accessoryTable[1][this.bodyOffset], 0);
				}
			}
		}

		// The four part panels are drawn in the order ammo, body part, base, extra, so later parts
		// cover earlier ones. Any range3 strip suppresses all four.
		if (ammoId != -1 && this.range3 == -1) {
			GameAssets.getPanelState(0, ammoId).drawParts(g, drawX, drawY);
		}

		if (bodyPartIdValue != -1 && this.range3 == -1) {
			GameAssets.getPanelState(1, bodyPartIdValue).drawParts(g, drawX, drawY);
		}

		if (baseFrameId != -1 && this.range3 == -1) {
			GameAssets.getPanelState(2, baseFrameId).drawParts(g, drawX, drawY);
		}

		if (extraIdValue != -1 && this.range3 == -1) {
			GameAssets.getPanelState(3, extraIdValue).drawParts(g, drawX, drawY);
		}

		Sprite4 rangeSprite;
		if (this.range3 != -1 && (rangeSprite = SpriteManager.getOrLoadSprite(this.range3)) != null
				&& rangeSprite.image != null) {
			if (Game.tick % 5 == 0) {
				this.dirZ = (byte) ((this.dirZ + 1) % this.groupId);
			}

			g.drawRegion(rangeSprite.image, 0, rangeSprite.image.getHeight() / this.groupId * this.dirZ,
					rangeSprite.image.getWidth(), rangeSprite.image.getHeight() / this.groupId, 0,
					drawX + levelEvents[0][this.bodyFrames], drawY + levelEvents[1][this.bodyFrames], 0);
		}

		// The background image is shown only when a weapon is equipped and no accessory strip is
		// set.
		if (this.actionTimer != -1 && this.actionType != -1 && this.accessory == -1 && this.background != null) {
			g.drawImage(this.background, drawX + this.columns, drawY + this.rows, 0);
		}

		Sprite4 accessorySprite;
		// The accessory strip is drawn last, so it sits above every other part.
		if (this.accessory != -1 && (accessorySprite = SpriteManager.getOrLoadSprite(this.accessory)) != null
				&& accessorySprite.image != null) {
			if (Game.tick % 5 == 0) {
				this.accessoryAnimFrame = (byte) ((this.accessoryAnimFrame + 1) % this.accessoryFrames);
			}

			g.drawRegion(accessorySprite.image, 0,
					accessorySprite.image.getHeight() / this.accessoryFrames * this.accessoryAnimFrame,
					accessorySprite.image.getWidth(), accessorySprite.image.getHeight() / this.accessoryFrames, 0,
					drawX + animTable[0][this.bodyPart], drawY + animTable[1][this.bodyPart], 0);
		}
	}

	public void setPosition(short targetX, short targetY) {
		this.setTarget(targetX, targetY);
	}

	public void initialize(Sprite owner, MessageBox message, byte facing, byte layer) {
		this.facing = facing;
		// A dead unit always takes the handler for facing 0, but its timing slots still use the
		// real facing.
		if (this.dead2) {
			this.handler = LookupTables.getHandler(0, this.flags3);
		} else {
			this.handler = LookupTables.getHandler(this.facing, this.flags3);
		}

		this.frameKeys[this.facing] = LookupTables.getOffset(this.facing, framePalette[facing]);
		this.handler.setLayer(layer);
		this.owner = owner;
		this.frameTimes[this.facing] = System.currentTimeMillis();
		// State 2 selects the tile-sheet branch in drawBody.
		this.state = 2;
		this.actionValue = 0;
		// start() runs while actionValue is still 0; the message's value is applied only after it
		// returns.
		this.handler.start();
		this.actionValue = message.value;
		this.level = message.kind;
		this.animTick = 0;
	}

	public final void applyItems(Vector theEntities) {
		entities = theEntities;
		// All equipment ids except baseFrame are reset first, so a category absent from the new
		// list ends up at -1.
		dead2 = false;
		bodyPartId = -1;
		ammo = -1;
		extraId = -1;
		actionType = -1;
		actionTimer = -1;
		energy = -1;
		// When several items share a category, the last one in the list wins.
		for (int i = 0; i < theEntities.size(); i++) {
			FrameData2 sheet = GameAssets.findTileSetByMarker(((Unit) theEntities.elementAt(i)).templateId);
			if (sheet.frameX == 0) {
				bodyPartId = sheet.frameY;
				cached[1] = sheet.frameY;
			}
			if (sheet.frameX == 1) {
				ammo = sheet.frameY;
				cached[0] = sheet.frameY;
			}
			if (sheet.frameX == 2) {
				extraId = sheet.frameY;
				cached[3] = sheet.frameY;
			}
			// Categories 3..7 are weapons. The category goes to actionTimer, which drawBody later
			// turns into a tile row.
			if (sheet.frameX == 3 || sheet.frameX == 4 || sheet.frameX == 5 || sheet.frameX == 6 || sheet.frameX == 7) {
				actionTimer = sheet.frameX;
				actionType = sheet.frameY;
				actionFrame = sheet.mirror;
				cached[5] = sheet.frameY;
			}
			if (sheet.frameX == 19) {
				energy = sheet.frameY;
				cached[4] = sheet.frameY;
			}
			if (sheet.frameX == 13) {
				dead2 = true;
			}
		}
		// A unit whose delay has run out is moved to state 3.
		if (delayTimer <= 0) {
			state = 3;
		}
	}

	public final void createList(Vector list) {
		// Stores the caller's Vector reference, so later changes the caller makes to the list show
		// through here.
		this.effectList = list;
	}
}
