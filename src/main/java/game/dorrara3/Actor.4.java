/*
 * Renders one actor per frame in layered passes. Actors outside the screen window are skipped; the
 * rest get an optional body sprite, then equipment, held items and body parts in an order read
 * from a per-level table, then aux sprite, bar, particles, superclass drawing, status icon,
 * over-effects and a second equipment pass. Some item slots advance cycling counters on
 * frame-count multiples, so their animation speed depends on draw running once per frame. Static
 * tables indexed by kind, level and index supply the pixel offsets and source regions.
 */
package game.dorrara3;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Actor sprite: draws the body, equipment, effects and item overlays of a character,
// and computes the frame offset used by the layered body animation.
public class Actor extends MovingSprite {
	
	public static short arraySize;
	public static Image backgroundImage;
	private byte mode;
	public boolean enabled = true;
	private byte direction;
	public short bodyId2 = -1;
	public short heightOffset = -1;
	private short attackDelay = -1;
	private short statValue = -1;
	private short drawBodyFlag = -1;
	private short offsetB = -1;
	public short bowId = -1;
	private byte[] actionData;
	private short animId = -1;
	public long baseTime;
	public AnimatedSprite4 bodySprite;
	public AnimatedSprite4 auxSprite;
	public boolean hasAux;
	public AlphaA activeEffect;
	private static byte[] dataTable;
	private static byte[] auxTable;
	private static byte[] spareTable;
	public boolean active3;
	private static Hashtable cache;
	/**
	 * Column 0..3 into the per-index offset tables used by draw, including the two four-entry
	 * shift arrays, so values outside that range throw there.
	 */
	private int index;
	/**
	 * Indexed [kind][level][index]; gives the source x of the sprite region cut from the cached
	 * sprite image.
	 */
	private static short[][][] mapTiles;
	private static byte[][] animFrameData;
	private static byte[][] offsetY;
	private static byte[][][] frameOffsets;
	private static byte[][][] cursorOffsetX;
	/**
	 * Indexed [kind][level]; gives the horizontal offset shared by the body sprite and the banner
	 * image.
	 */
	private static byte[][] paletteRows;
	private static byte[][][] animData;
	private static byte[] dictionary;
	public byte iconIndex;
	public byte bonus;
	public byte facingMode;
	private short[] pathNodes;
	private static byte[][][] collisionMap;
	private int cameraX;
	private int cameraY;
	public AnimatedSprite4 auraSprite;
	private int barWidth;
	/**
	 * Frame counters for the slot 2 and slot 0 item panels, wrapped to the panel's group count
	 * divided by 18.
	 */
	private byte spriteIndex1;
	private byte spriteIndex2;
	private byte bowCycle;
	
	/**
	 * Packs cameraX, cameraY and level into one frame number: each cameraX step is 21 frames, and
	 * level 0, level 1 and any other level add 0, 7 or 14. Example: cameraX 2, cameraY 3, level 1
	 * gives 3 + 7 + 42 = 52.
	 */
	private int calcFrameOffset() {
		if(level == 0){
			return cameraY + (cameraX * 21);
		}
		if(level == 1){
			return cameraY + 7 + (cameraX * 21);
		}
		return cameraY + 14 + (cameraX * 21);
	}

	public void draw(Graphics graphics) {
		// Runs before the visibility test, so slot 2 of pathNodes tracks bodyId2 even for
		// off-screen actors; slot 5 is also read below when the layer table lists 5.
		this.pathNodes[2] = this.bodyId2;
		// skip actors outside the visible area
		if (!(this.idX >= GameScreen.baseX2 && this.idX <= GameScreen.baseX2 + Game3.viewWidth && this.idY >= GameScreen.baseY2 && this.idY <= GameScreen.baseY2 + Game3.viewHeight + 30)) {
			return;
		}
		boolean flipped = false;
		// The flag is true when either heightOffset or bonus is set; it is passed to both sprite
		// passes.
		if (this.heightOffset > -1 || this.bonus != -1) {
			flipped = true;
		}

		// Any exception in the layered drawing is printed and swallowed, so the superclass draw
		// and the overlays after the try still run.
		try {
			if (!hidden) {
				int animType = this.getKind();
				// With no sprite cache, kind -1 turns off every kind-table lookup below, which
				// also keeps the later SpriteCache.sprites.size() call from being reached.
				if (SpriteCache.sprites == null) {
					animType = -1;
				}
				if (this.bodySprite != null) {
					this.bodySprite.x = this.idX;
					this.bodySprite.y = this.idY;
					// Kind offsets apply only in the normal form: x from paletteRows, and y raised
					// 3 pixels in facingMode 0 or lowered 6 otherwise.
					if (!this.isAlternate() && animType != -1) {
						this.bodySprite.x += paletteRows[animType][this.level];
						this.bodySprite.y -= this.facingMode == 0 ? 3 : -6;
					}
					this.bodySprite.draw(graphics);
				}
				// State 3 shows only the two menu images, the second blinking off on frames 13 and
				// 17 of every 20. The return leaves draw entirely, so super.draw and the later
				// overlays are skipped too.
				if (this.state == 3) {
					graphics.drawImage(Resources.menuImage, this.idX - 10, this.idY - 27 + this.elevation, 0);
					if (Game3.frameCount % 20 != 17 && Game3.frameCount % 20 != 13) {
						graphics.drawImage(Resources.menuSelectedImage, this.idX - 4, this.idY - 19 + this.elevation, 0);
					}
					return;
				}
				// First pass of the paired sprite and equipment calls; the second pass after
				// super.draw mirrors it with paintSpritesBelow and slot 1.
				paintSprites(graphics, this.idX, this.idY - (this.facingMode == 0 ? 0 : 6) + this.getStanceOffset(), flipped);
				this.drawEquipment(graphics, 0);
				int bodyShift = 0;
				int gearShift = 0;
				if (!this.isAlternate() && animType != -1) {
					this.x = 0;
					// Only facingMode 1 gets per-index shifts; for example index 2 gives a body
					// shift of -5 and a gear shift of -3.
					if (this.facingMode == 1) {
						bodyShift = new byte[]{-1, -1, -5, -1}[this.index];
						gearShift = new byte[]{-1, -2, -3, -2}[this.index];
					}
				}
				// Picks the slot drawing order: row 1 when level is 1 or difficulty is 4 or more,
				// otherwise row 0, with the column chosen by level. Slots are drawn in table
				// order, so the order decides which layer covers which.
				byte[] hideItems = collisionMap[this.level != 1 && this.difficulty < 4 ? 0 : 1][this.level];
				if (!this.isAlternate() && this.hasActiveSprite()) {
					for (int j = 0; j < hideItems.length; ++j) {
						// A slot is skipped only when all of these hold: it has no stat value, it
						// is not slot 4 with a bow, it is not slot 5 with pathNodes[5] set, and
						// animId is -1. Any animId other than -1 forces every slot to draw.
						if (this.getStatValue(hideItems[j]) <= -1 && (hideItems[j] != 4 || this.bowId == -1)
								&& (hideItems[j] != 5 || this.pathNodes[hideItems[j]] <= -1) && this.animId == -1) {
							continue;
						}
						if (hideItems[j] == 5) {
							this.drawBody(graphics, gearShift);
						} else {
							// Under-effects go just before slot 0. They still draw when
							// heightOffset suppresses slot 0 itself.
							if (hideItems[j] == 0 && this.underEffects != null) {
								int k = 0;
								while (k < this.underEffects.size()) {
									((FrameSprite)this.underEffects.elementAt(k)).drawAltGroupAt(graphics, this.idX, this.idY);
									++k;
								}
							}
							if (hideItems[j] != 0 || this.heightOffset == -1) {
								if (hideItems[j] == 2 && this.statValue != -1) {
									Panel panel = getPanel(this.statValue);
									// Every 6th frame the counter steps modulo groups/18, with a
									// minimum of 1. For example, 40 groups gives 2, so the counter
									// alternates 0 and 1.
									if (panel != null && Game3.frameCount % 6 == 0) {
										int n3 = panel.groups.size() / 18;
										if (n3 == 0) {
											n3 = 1;
										}
										this.spriteIndex1 = (byte)((this.spriteIndex1 + 1) % n3);
									}
									if (panel != null) {
										// With heightOffset set, the panel is anchored at idX/idY
										// without the per-slot point offsets; level 3 passes 2 as
										// the final argument.
										panel.drawAltGroupAt(graphics,
												this.idX + (this.heightOffset != -1 ? 0 : this.getPointY(2, this.level)) + this.getTileIndex(),
												this.idY + (this.heightOffset != -1 ? 0 : this.getPointX(2, this.level, this.facingMode))
														+ this.getStanceOffset() + bodyShift,
												this.getSlotW(), this.level == 3 ? 2 : 0);
										panel.drawGroupAt(graphics,
												this.idX + (this.heightOffset != -1 ? 0 : this.getPointY(2, this.level)) + this.getTileIndex(),
												this.idY + (this.heightOffset != -1 ? 0 : this.getPointX(2, this.level, this.facingMode))
														+ this.getStanceOffset() + bodyShift,
												this.getSlotW(), this.level == 3 ? 2 : 0);
									}
								} else if (hideItems[j] == 0 && this.offsetB != -1) {
									// Slot 0 carries its own item panel from offsetB with the same
									// 6-frame cadence, but uses gearShift instead of bodyShift.
									Panel panel = getPanel(this.offsetB);
									if (panel != null && Game3.frameCount % 6 == 0) {
										int n3 = panel.groups.size() / 18;
										if (n3 == 0) {
											n3 = 1;
										}
										this.spriteIndex2 = (byte)((this.spriteIndex2 + 1) % n3);
									}
									if (panel != null) {
										panel.drawAltGroupAt(graphics,
												this.idX + (this.heightOffset != -1 ? 0 : this.getPointY(0, this.level)) + this.getTileIndex(),
												this.idY + (this.heightOffset != -1 ? 0 : this.getPointX(0, this.level, this.facingMode))
														+ this.getStanceOffset() + gearShift,
												this.getSlotY(), this.level == 3 ? 2 : 0);
										panel.drawGroupAt(graphics,
												this.idX + (this.heightOffset != -1 ? 0 : this.getPointY(0, this.level)) + this.getTileIndex(),
												this.idY + (this.heightOffset != -1 ? 0 : this.getPointX(0, this.level, this.facingMode))
														+ this.getStanceOffset() + gearShift,
												this.getSlotY(), this.level == 3 ? 2 : 0);
									}
								} else if (hideItems[j] == 4 && this.bowId != -1) {
									Panel panel = getPanel(this.bowId);
									// The bow panel cycles more slowly, stepping every 10th frame.
									if (panel != null && Game3.frameCount % 10 == 0) {
										int n3 = panel.groups.size() / 18;
										if (n3 == 0) {
											n3 = 1;
										}
										this.bowCycle = (byte)((this.bowCycle + 1) % n3);
									}
									if (panel != null) {
										panel.drawAltGroupAt(graphics,
												this.idX + (this.heightOffset != -1 ? 0 : this.getPointY(4, this.level)) + this.getTileIndex(),
												this.idY + (this.heightOffset != -1 ? 0 : this.getPointX(4, this.level, this.facingMode))
														+ this.getStanceOffset() + gearShift,
												this.getSlotZ(), this.level == 3 ? 2 : 0);
										panel.drawGroupAt(graphics,
												this.idX + (this.heightOffset != -1 ? 0 : this.getPointY(4, this.level)) + this.getTileIndex(),
												this.idY + (this.heightOffset != -1 ? 0 : this.getPointX(4, this.level, this.facingMode))
														+ this.getStanceOffset() + gearShift,
												this.getSlotZ(), this.level == 3 ? 2 : 0);
									}
								} else if (hideItems[j] == 1) {
									// Slot 1 pairs the heightOffset panel with a body part. The
									// part is drawn before the panel for levels 0, 2 and 3 and
									// after it for level 1. drawBodyFlag -1 chooses the
									// panel-entry part; any other value calls drawEffects.
									Panel panel = getPanel(this.heightOffset);
									if (panel != null) {
										if (this.level == 2 || this.level == 3 || this.level == 0) {
											if (this.drawBodyFlag == -1) {
												Resources.getPanelEntry(hideItems[j], this.getStatValue(hideItems[j])).drawPart(graphics,
														this.idX + this.getPointY(hideItems[j], this.level), bodyShift + this.idY + this.getPointX(hideItems[j], this.level, this.facingMode),
														this.level, this.difficulty);
											} else {
												this.drawEffects(graphics, gearShift);
											}
										}
										panel.drawAltGroupAt(graphics, this.idX, this.idY, this.calcFrameOffset(), this.level == 3 ? 2 : 0);
										panel.drawGroupAt(graphics, this.idX, this.idY, this.calcFrameOffset(), this.level == 3 ? 2 : 0);
										if (this.level == 1) {
											if (this.drawBodyFlag == -1) {
												Resources.getPanelEntry(hideItems[j], this.getStatValue(hideItems[j])).drawPart(graphics,
														this.idX + this.getPointY(hideItems[j], this.level), bodyShift + this.idY + this.getPointX(hideItems[j], this.level, this.facingMode),
														this.level, this.difficulty);
											} else {
												this.drawEffects(graphics, gearShift);
											}
										}
									}
									// With a known kind, the part placement follows the banner,
									// region and cursor steps. It is drawn before them for level
									// below 2 in facingMode 0, and after them for level above 1 in
									// facingMode 0 or any level in facingMode 1.
									if (animType > -1) {
										if (this.level < 2 && this.facingMode == 0) {
											if (this.drawBodyFlag == -1) {
												Resources.getPanelEntry(hideItems[j], this.getStatValue(hideItems[j])).drawPart(graphics,
														this.idX + this.getPointY(hideItems[j], this.level), bodyShift + this.idY + this.getPointX(hideItems[j], this.level, this.facingMode),
														this.level, this.difficulty);
											} else {
												this.drawEffects(graphics, gearShift);
											}
										}
										graphics.drawImage(Resources.bannerImage, this.idX + paletteRows[animType][this.level],
												this.idY - (this.facingMode == 0 ? 3 : -6), 3);
										if (this.underEffects != null) {
											for (int k = 0; k < this.underEffects.size(); k++) {
												((FrameSprite)this.underEffects.elementAt(k)).drawAltGroupAt(graphics, this.idX, this.idY);
											}
										}
										if (SpriteCache.sprites.size() > 0) {
											// The source region starts at mapTiles x, with width
											// from animData and height from dictionary[kind].
											// Anchor 33 is BOTTOM|HCENTER, so the image's bottom
											// centre lands on the computed point.
											graphics.drawRegion((Image)SpriteCache.sprites.elementAt(this.iconIndex), mapTiles[animType][this.level][this.index],
													0, animData[animType][this.level][this.index], dictionary[animType], 0, this.idX
															+ animFrameData[animType][this.level], this.idY + offsetY[animType][this.level] + this.elevation,
													33);
										}
										// cursorFrames is indexed by level minus 2, so this branch
										// covers levels 2 and 3 only.
										if (this.level > 1 && this.facingMode == 0) {
											graphics.drawImage(Resources.cursorFrames[this.level - 2], this.idX - (this.level == 2 ? -2 : 1)
													+ cursorOffsetX[animType][this.level][this.index], this.idY - 10 + Actor.frameOffsets[animType][this.level][this.index] + this.elevation, 3);
										}
										if ((this.level > 1 && this.facingMode == 0) || this.facingMode == 1) {
											if (this.drawBodyFlag == -1) {
												Resources.getPanelEntry(hideItems[j], this.getStatValue(hideItems[j])).drawPart(graphics,
														this.idX + this.getPointY(hideItems[j], this.level), bodyShift + this.idY + this.getPointX(hideItems[j], this.level, this.facingMode),
														this.level, this.difficulty);
											} else {
												this.drawEffects(graphics, gearShift);
											}
										}
									} else if (this.heightOffset == -1) {
										if (this.drawBodyFlag == -1) {
											Resources.getPanelEntry(hideItems[j], this.getStatValue(hideItems[j])).drawPart(graphics,
													this.idX + this.getPointY(hideItems[j], this.level), bodyShift + this.idY + this.getPointX(hideItems[j], this.level, this.facingMode),
													this.level, this.difficulty);
										} else {
											this.drawEffects(graphics, gearShift);
										}
									}
								} else {
									// Slot 3 is the only generic slot gated by the enabled field.
									boolean flag = true;
									if (hideItems[j] == 3) {
										flag = this.enabled;
									}
									if (flag) {
										Resources.getPanelEntry(hideItems[j], this.getStatValue(hideItems[j])).drawPart(graphics,
												this.idX + this.getPointY(hideItems[j], this.level), bodyShift + this.idY + this.getPointX(hideItems[j], this.level, this.facingMode),
												this.level, this.difficulty);
									}
								}
							}
						}
					}
				}
				// The alternate form replaces the layered body with the active effect, offset
				// vertically by x plus elevation, and puts the banner 2 pixels above idY.
				if (this.isAlternate() && this.activeEffect != null) {
					this.activeEffect.drawFrame(graphics, this.idX, this.idY + this.x + this.elevation);
					graphics.drawImage(Resources.bannerImage, this.idX, this.idY - 2, 3);
				}
				if (this.hasAux && this.auxSprite != null) {
					this.auxSprite.x = this.idX;
					this.auxSprite.y = this.idY;
					this.auxSprite.draw(graphics);
				}
				// Draws a 32 by 4 frame centred on idX, 46 pixels above idY, filled from the left
				// for barWidth pixels.
				if (this.active3) {
					graphics.setColor(0);
					graphics.fillRect(this.idX - 16, this.idY - 46, 32, 4);
					graphics.setColor(0x11c7b4);
					graphics.fillRect(this.idX - 16, this.idY - 46, this.barWidth, 4);
					graphics.setColor(0x33510d);
					graphics.drawRect(this.idX - 16, this.idY - 46, 32, 4);
				}
				this.paintParticles2(graphics);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs for hidden actors too and after a caught exception; only the state 3 early return
		// skips it.
		super.draw(graphics);
		if (this.auraSprite != null && !hidden) {
			this.auraSprite.draw(graphics);
		}
		Image img;
		// The status image is drawn above the body height unless getStatusImage returns the button
		// image, which this check treats as no status.
		if (this.hasSpecialForm() && !(img = GameScreen.getStatusImage((int)this.statusId)).equals(Resources.buttonImage)) {
			graphics.drawImage(img, this.idX, this.idY - this.bodyHeight - 5, 33);
		}
		if (this.overEffects != null) {
			for (int m = 0; m < this.overEffects.size(); ++m) {
				((FrameSprite)this.overEffects.elementAt(m)).drawAltGroupAt(graphics, this.idX, this.idY);
			}
		}
		// Second pass with paintSpritesBelow and equipment slot 1, placed last so these layers
		// cover everything above.
		paintSpritesBelow(graphics, this.idX, this.idY - (this.facingMode == 0 ? 0 : 6) + this.getStanceOffset(), flipped);
		this.drawEquipment(graphics, 1);
	}

}
