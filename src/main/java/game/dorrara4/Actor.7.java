package game.dorrara4;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Actor extends Sprite {
	public static Image bgImage;
	public EffectAnimator animator;
	private byte mode;
	public Sprite owner;
	private byte subMode;
	public long[] frameTimes = new long[11];
	public long[] frameDurations = new long[11];
	public short elapsedTicks;
	public short currentFrame = -1;
	public short attackBase = -1;
	public short attack = -1;
	public short headImage = -1;
	public short baseHeight = -1;
	public short extraBase = -1;
	public int exp;
	public byte formIndex;
	public static byte[] frameTable;
	public Vector itemList;
	public Vector extraEntries;
	public Image overlayImage;
	public short stepTime;
	public short overlayY;
	public short fixedAnchor = -1;
	private short altFrame = -1;
	private short altEffect = -1;
	private short bodyEffectId = -1;
	private short lastDir = -1;
	private short[] frames;
	private short actionCode = -1;
	public short overlayFrame = -1;
	public short overlayX = -1;
	public byte headFrame = -1;
	public byte flipMode = 0;
	public byte effectId2 = 0;
	public byte layer7 = 0;
	public byte iconFrame = -1;
	public short particleId = -1;
	public short equipState = -1;
	public int seed = -1;
	public int retries = -1;
	public byte phase = 0;
	public byte moveSpeed;
	public boolean isDone;
	public short[] overrideIds;
	private static byte[] extraTable;
	private int actionState2;
	private static byte[][] anchorYOffset;
	private static byte[][][] offsetXTable;
	public byte dirZ;
	private short[] cooldowns;
	private int aiCounter;
	private static byte[] shakeTable;
	private static byte[][] frameIndexTable;
	private static byte[][] dataBank0;
	private static byte[][] dataBank1;
	private static byte[][] dataBank2;
	private static byte[][] dataBank3;
	private static byte[][] dataBank4;
	private static byte[] dataFlags;
	private static byte[] dataTail;
	public static byte[][] bodyFrameTable;
	public static byte[][] headFrameTable;
	public static byte[][] iconsE;
	private byte bodyAnimStep;
	private byte bonusE;
	private static byte[][] auxA;
	private static byte[][] auxB;
	private byte bodyFrame;
	private byte state2;
	private byte maxLevel;

	private void drawEffect(Graphics graphics, int i) {
		FrameAnimation frameAnimation2;
		if ((frameAnimation2 = getCached(this.bodyEffectId)) != null && Game.frameCount % 6 == 0) {
			int i2;
			// Each animation step spans 18 groups; fewer than 18 still counts as one step so the
			// modulo never divides by zero, e.g. 40 groups give 2 steps.
			if ((i2 = frameAnimation2.groups.size() / 18) == 0) {
				i2 = 1;
			}
			this.bodyAnimStep = (byte) ((this.bodyAnimStep + 1) % i2);
		}
		if (frameAnimation2 != null) {
			frameAnimation2.drawSecondaryGroup(graphics,
					this.idX + (this.fixedAnchor != -1 ? 0 : getPointY(1, this.frameWidth)) + getAnimFrame(),
					this.idY + (this.fixedAnchor != -1 ? 0 : getPointX(1, this.frameWidth, this.dirZ))
							+ getFrameOffset() + i,
					getSlotXPosition(), this.frameWidth == 3 ? 2 : 0);
			frameAnimation2.drawGroup(graphics,
					this.idX + (this.fixedAnchor != -1 ? 0 : getPointY(1, this.frameWidth)) + getAnimFrame(),
					this.idY + (this.fixedAnchor != -1 ? 0 : getPointX(1, this.frameWidth, this.dirZ))
							+ getFrameOffset() + i,
					getSlotXPosition(), this.frameWidth == 3 ? 2 : 0);
		}
	}

	/**
	 * With an actionCode set, the cached action animation replaces the layered body and nothing
	 * else is drawn.
	 */
	private void drawBody(Graphics graphics, int i) {
		if (this.actionCode != -1) {
			int i2 = i;
			Graphics graphics2 = graphics;
			Actor actor = this;
			int i3 = getPriority();
			// Without loaded sprite images no priority offset is applied.
			if (SpriteStore.images == null) {
				i3 = -1;
			}
			FrameAnimation frameAnimation;
			if ((frameAnimation = getCached(actor.actionCode)) != null && Game.frameCount % 5 == 0) {
				int i5;
				if ((i5 = frameAnimation.groups.size() / 18) == 0) {
					i5 = 1;
				}
				actor.bonusE = (byte) ((actor.bonusE + 1) % i5);
			}
			if (frameAnimation != null) {
				frameAnimation.drawSecondaryGroup(graphics2,
						actor.idX
								+ (i3 != -1 ? offsetXTable[i3][actor.frameWidth][actor.actionState2] : 0)
								+ actor.getAnimFrame(),
						actor.idY
								+ (i3 != -1 ? anchorYOffset[i3][actor.frameWidth] : 0)
								+ actor.getFrameOffset() + i2,
						actor.getSlotBPosition(), actor.frameWidth == 3 ? 2 : 0);
				frameAnimation.drawGroup(graphics2,
						actor.idX
								+ (i3 != -1 ? offsetXTable[i3][actor.frameWidth][actor.actionState2] : 0)
								+ actor.getAnimFrame(),
						actor.idY
								+ (i3 != -1 ? anchorYOffset[i3][actor.frameWidth] : 0)
								+ actor.getFrameOffset() + i2,
						actor.getSlotBPosition(), actor.frameWidth == 3 ? 2 : 0);
			}
			return;
		}
		int i6;
		// retries holds the item width 3 to 7 stored by setEntries, so this gives tile slot 0 to
		// 4; the reset value -1 gives -4 and skips the layered body entirely.
		if ((i6 = this.retries - 3) >= 0 && i6 < 5) {
			int i9 = getPriority();
			if (SpriteStore.images == null) {
				i9 = -1;
			}
			int i7 = this.formIndex;
			int i8 = this.phase;
			// overrideIds[4] forces slot 1, form 1 and phase 0; isDone below is checked later and
			// wins.
			if (this.overrideIds[4] > -1) {
				i6 = 1;
				i8 = 0;
				i7 = 1;
			}
			if (this.isDone) {
				i7 = 3;
				i8 = 0;
				i6 = 3;
			}
			int row = frameIndexTable[i7][this.mode];
			if (this.stage != 2) {
				row = 0;
			}
			if (this.currentFrame >= 0 && i6 >= 0) {
				PixelBuffers tiles;
				// A missing tile set starts a load and skips this frame's body; it is drawn once
				// the load has filled the slot.
				if ((tiles = GameResources.mapTiles[i6][row]) == null) {
					GameResources.loadMapTile(i6, row);
					return;
				}
				int i10 = this.seed;
				if (this.overrideIds[4] > -1 && !this.isDone) {
					i10 = this.overrideIds[4];
				}
				if (this.isDone) {
					i10 = 0;
				}
				// Outside stage 2 only frames 0 and 1 are valid, so currentFrame is clamped into
				// that range.
				if (this.stage != 2) {
					if (this.currentFrame > 1) {
						this.currentFrame = 0;
					}
					if (this.currentFrame < 0) {
						this.currentFrame = 0;
					}
					if (i10 != -1 && GameResources.getOrLoadCell(i7, i10, i8) != null) {
						SpriteImage orLoadCell = GameResources.getOrLoadCell(i7, i10, i8);
						if (this.overrideIds[4] > -1 && !this.isDone) {
							// The column block switches to 4 only after the cell was fetched with
							// the override id, so tables are read at frameWidth + 16, e.g.
							// frameWidth 1 reads index 17.
							i10 = 4;
						}
						graphics.drawRegion(orLoadCell.image,
								dataBank1[i7][this.frameWidth + (i10 << 2)], 0,
								dataBank2[i7][this.frameWidth + (i10 << 2)], dataFlags[i7],
								dataBank0[i7][this.frameWidth],
								this.idX + dataBank3[i7][this.frameWidth + (i10 << 2)]
										+ tiles.mapHeights[this.frameWidth][this.currentFrame]
										+ (i9 != -1 ? offsetXTable[i9][this.frameWidth][this.actionState2] : 0)
										+ getAnimFrame(),
								i + this.idY + dataBank4[i7][this.frameWidth + (i10 << 2)]
										+ tiles.spriteIndex[this.frameWidth][this.currentFrame]
										+ (this.frameWidth == 2 && this.currentFrame == 1 ? dataTail[i7] : 0)
										+ this.jumpSpeed
										+ (i9 != -1 ? anchorYOffset[i9][this.frameWidth] : 0)
										- (this.frameWidth == 1 && this.dirZ == 1 ? 5 : 0)
										+ this.hitBoxX + getFrameOffset(),
								0);
					}
				} else {
					// In stage 2 the tiles are reloaded from the real item slot, not the slot
					// forced by overrideIds[4]; isDone keeps the slot 3 tiles.
					if (!this.isDone) {
						int slot = this.retries - 3;
						byte slotRow = frameIndexTable[i7][this.mode];
						i7 = this.formIndex;
						if ((tiles = GameResources.mapTiles[slot][slotRow]) == null) {
							GameResources.loadMapTile(slot, slotRow);
							return;
						}
					}
					// Frames beyond the tile set's column count are not drawn rather than read out
					// of range.
					if (this.currentFrame < tiles.mapTiles[this.frameWidth].length && tiles.backImage != null) {
						graphics.drawRegion(tiles.backImage,
								tiles.mapTiles[this.frameWidth][this.currentFrame],
								tiles.mapFlags[this.frameWidth][this.currentFrame],
								tiles.paletteMap[this.frameWidth][this.currentFrame],
								tiles.collisionGrid[this.frameWidth][this.currentFrame],
								0,
								this.idX + tiles.mapHeights[this.frameWidth][this.currentFrame]
										+ (i9 != -1 ? offsetXTable[i9][this.frameWidth][this.actionState2] : 0),
								i + this.idY + tiles.spriteIndex[this.frameWidth][this.currentFrame]
										+ this.jumpSpeed
										+ (i9 != -1 ? anchorYOffset[i9][this.frameWidth] : 0)
										+ this.hitBoxX,
								0);
					}
				}
				if (this.stage == 0 || this.stage == 1 || this.stage == 4) {
					// indicator taken from the first item of types 3 to 7
					int i12 = 0;
					int i13;
					while (true) {
						// i13 stays -1 when no item of width 3 to 7 exists, which suppresses the
						// indicator.
						if (i12 >= this.itemList.size()) {
							i13 = -1;
							break;
						}
						ItemData2 tileSet;
						if ((tileSet = GameResources.findTileSetById(
								((ShopItem) this.itemList.elementAt(i12)).templateId)).width == 3
								|| tileSet.width == 4
								|| tileSet.width == 5
								|| tileSet.width == 6
								|| tileSet.width == 7) {
							i13 = tileSet.height;
							break;
						}
						i12++;
					}
					// The shake index advances every second frame and wraps at the table length.
					if (Game.frameCount % 2 == 0) {
						this.aiCounter = (this.aiCounter + 1) % shakeTable.length;
					}
					// Only heights above 1 draw an indicator; frame is height - 1, capped at 3.
					// Height 3 with shake value 2 reads source y 2 * 28 + 2 * 7 = 70.
					if (i13 > 1) {
						int frame;
						if ((frame = i13 - 1) > 3) {
							frame = 3;
						}
						int i14 = 0;
						// Without a priority offset the indicator is pushed 9 pixels lower.
						if (getPriority() == -1 || SpriteStore.images == null) {
							i14 = 9;
						}
						graphics.drawRegion(bgImage, 0, frame * 28 + shakeTable[this.aiCounter] * 7, 7, 7, 0,
								this.idX + auxA[i7][this.frameWidth],
								5 + this.idY + i14
										+ tiles.spriteIndex[this.frameWidth][this.currentFrame]
										+ auxB[i7][this.frameWidth]
										+ this.hitBoxX,
								0);
					}
				}
			}
		}
	}

	/**
	 * Overrides replace the equipment ids only in locals; the fields keep the item values.
	 */
	public final void drawAt(Graphics graphics, short n, short n2) {
		short attack = this.attack;
		short attackBase = this.attackBase;
		short baseHeight = this.baseHeight;
		short headImage = this.headImage;
		short extraBase = this.extraBase;
		if (overrideIds[0] != -1) {
			baseHeight = overrideIds[0];
		}
		if (overrideIds[1] != -1) {
			headImage = overrideIds[1];
		}
		if (overrideIds[2] != -1) {
			attackBase = overrideIds[2];
		}
		if (overrideIds[3] != -1) {
			attack = overrideIds[3];
		}
		// The extra layer is drawn first so the equipment panels cover it.
		if (extraBase != -1) {
			if (this.particleId == -1) {
				GameResources.getPanel(4, extraBase).drawAt(graphics, n, n2);
			} else {
				ImageEntry entry;
				if ((entry = SpriteStore.getEntry(this.particleId)) != null && entry.image != null) {
					if (Game.frameCount % 5 == 0) {
						// effectId2 is the number of equal vertical strips and must be nonzero
						// while particleId is set. A 64 pixel image with 4 strips at frame 2 draws
						// y 32, height 16.
						this.bodyFrame = (byte) ((this.bodyFrame + 1) % this.effectId2);
					}
					graphics.drawRegion(entry.image, 0,
							entry.image.getHeight() / this.effectId2 * this.bodyFrame,
							entry.image.getWidth(),
							entry.image.getHeight() / this.effectId2,
							0, n + headFrameTable[0][this.headFrame],
							n2 + headFrameTable[1][this.headFrame], 0);
				}
			}
		}
		// Any equipState animation replaces all four equipment panels.
		if (attack != -1 && this.equipState == -1) {
			GameResources.getPanel(0, attack).drawAt(graphics, n, n2);
		}
		if (attackBase != -1 && this.equipState == -1) {
			GameResources.getPanel(1, attackBase).drawAt(graphics, n, n2);
		}
		if (baseHeight != -1 && this.equipState == -1) {
			GameResources.getPanel(2, baseHeight).drawAt(graphics, n, n2);
		}
		if (headImage != -1 && this.equipState == -1) {
			GameResources.getPanel(3, headImage).drawAt(graphics, n, n2);
		}
		ImageEntry entry3;
		if (this.equipState != -1
				&& (entry3 = SpriteStore.getEntry(this.equipState)) != null
				&& entry3.image != null) {
			if (Game.frameCount % 5 == 0) {
				// layer7 is the strip count for the equipState image and must be nonzero.
				this.maxLevel = (byte) ((this.maxLevel + 1) % this.layer7);
			}
			graphics.drawRegion(entry3.image, 0,
					entry3.image.getHeight() / this.layer7 * this.maxLevel,
					entry3.image.getWidth(),
					entry3.image.getHeight() / this.layer7,
					0, n + iconsE[0][this.iconFrame],
					n2 + iconsE[1][this.iconFrame], 0);
		}
		// The static overlay image is shown only when no animated overlay (overlayX) is set.
		if (this.retries != -1 && this.seed != -1
				&& this.overlayX == -1 && this.overlayImage != null) {
			graphics.drawImage(this.overlayImage, n + this.stepTime, n2 + this.overlayY, 0);
		}
		ImageEntry entry;
		if (this.overlayX != -1 && (entry = SpriteStore.getEntry(this.overlayX)) != null
				&& entry.image != null) {
			if (Game.frameCount % 5 == 0) {
				// flipMode is the strip count for the overlay animation and must be nonzero.
				this.state2 = (byte) ((this.state2 + 1) % this.flipMode);
			}
			graphics.drawRegion(entry.image, 0,
					entry.image.getHeight() / this.flipMode * this.state2,
					entry.image.getWidth(),
					entry.image.getHeight() / this.flipMode,
					0, n + bodyFrameTable[0][this.overlayFrame],
					n2 + bodyFrameTable[1][this.overlayFrame], 0);
		}
	}

	public void moveTo(short n, short n2) {
		setPosition(n, n2);
	}

	public void init(final Sprite owner, final SoundEffects soundEffects, final byte b, byte state) {
		this.mode = b;
		// A finished actor always takes its animator from row 0, but the timing arrays still use
		// mode, which must stay below 11.
		if (this.isDone) {
			this.animator = LookupTables.handlerAt(0, this.formIndex);
		} else {
			this.animator = LookupTables.handlerAt(this.mode, this.formIndex);
		}
		this.frameDurations[this.mode] = LookupTables.readLong(this.mode, Actor.frameTable[b]);
		this.animator.setEffectState(state);
		this.owner = owner;
		this.frameTimes[this.mode] = System.currentTimeMillis();
		// Stage 2 selects the full frame range and per-mode tile rows in drawBody.
		this.stage = 2;
		this.exp = 0;
		this.animator.getEffectState();
		this.exp = soundEffects.value;
		this.moveSpeed = soundEffects.type;
		this.elapsedTicks = 0;
	}

	/**
	 * Fields are reset and rebuilt from the list; a later item of the same width overwrites an
	 * earlier one.
	 */
	public final void setEntries(final Vector list) {
		this.itemList = list;
		this.isDone = false;
		this.attackBase = -1;
		this.attack = -1;
		this.headImage = -1;
		this.seed = -1;
		this.retries = -1;
		this.extraBase = -1;
		for (int i = 0; i < list.size(); ++i) {
			final ItemData2 tileSetById = GameResources.findTileSetById(((ShopItem) list.elementAt(i)).templateId);
			if (tileSetById.width == 0) {
				this.attackBase = tileSetById.height;
				this.cooldowns[1] = tileSetById.height;
			}
			if (tileSetById.width == 1) {
				this.attack = tileSetById.height;
				this.cooldowns[0] = tileSetById.height;
			}
			if (tileSetById.width == 2) {
				this.headImage = tileSetById.height;
				this.cooldowns[3] = tileSetById.height;
			}
			if (tileSetById.width == 3 || tileSetById.width == 4 || tileSetById.width == 5
					|| tileSetById.width == 6 || tileSetById.width == 7) {
				this.retries = tileSetById.width;
				this.seed = tileSetById.height;
				this.phase = tileSetById.flags;
				this.cooldowns[5] = tileSetById.height;
			}
			if (tileSetById.width == 19) {
				this.extraBase = tileSetById.height;
				this.cooldowns[4] = tileSetById.height;
			}
			if (tileSetById.width == 13) {
				this.isDone = true;
			}
		}
		// With dirty at or below zero the actor moves to stage 3.
		if (this.dirty <= 0) {
			this.stage = 3;
		}
	}

	public final void setExtraEntries(final Vector list) {
		this.extraEntries = list;
	}

}
