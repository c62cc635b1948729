/*
 * Draws one on-screen character for a frame, built in layers. It first culls actors outside the
 * camera view, then paints the aura, the status pose or the body parts in a per-direction order,
 * any attached sprite sequences, a weapon region cut from a sprite sheet, overlays and a bar. It
 * then calls the superclass paint, the skill, emote and effects, and a second particle and item
 * pass. The static tables are shared by all instances and indexed by weapon frame, direction
 * (0..3) and state (0..3), so those fields must stay in range.
 */
package dorrara;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedActor extends SpriteObject {
	public static short frameDelay;
	public static Image backgroundImage;
	private byte mode;
	public boolean active = true;
	private byte direction2;
	public short baseSpriteId = -1;
	public short anchorX = -1;
	private short frameIndex2 = -1;
	private short armScale = -1;
	private short drawMode = -1;
	private short scaleZ = -1;
	public short anchorY = -1;
	private byte[] byteArray;
	private short animPhase = -1;
	public long dataKey;
	public Effect auraEffect;
	public Effect overlayEffect;
	public boolean showOverlay;
	public Sprite2 chatBubble;
	private static byte[] frameTable;
	private static byte[] indexTable;
	private static byte[] valueTable;
	public boolean showBar;
	private static Hashtable cache;
	private int state;
	private static short[][][] frameLayouts;
	private static byte[][] regionOffsetX;
	private static byte[][] regionOffsetY;
	private static byte[][][] animSequences;
	private static byte[][][] animFrames;
	private static byte[][] bodyOffsetX;
	private static byte[][][] regionWidths;
	private static byte[] regionHeights;
	public byte imageIndex;
	public byte category;
	public byte direction3;
	private short[] hitTimers;
	private static byte[][][] actionFrames;
	private int cycleIndex;
	private int depthBase;
	public Effect activeSkill;
	private int barWidth;
	private byte armFrame;
	private byte scaleFrame;
	private byte anchorFrame;

	/**
	 * Picks a frame for the anchorX sequence: each cycle spans 21 frames in blocks of 7 per
	 * facing, with direction 0 at offset 0, 1 at offset 7 and any other at 14; e.g. depthBase 3,
	 * cycleIndex 2, direction 1 gives 3+7+42 = 52.
	 */
	private int computeDepth() {
		if (direction == 0)
			return depthBase + this.cycleIndex * 21;
		else if (direction == 1)
			return depthBase + 7 + this.cycleIndex * 21;
		return depthBase + 14 + this.cycleIndex * 21;
	}

	public void paint(Graphics g) {
		// hitTimers must hold at least six entries, since slot 5 is read below.
		this.hitTimers[2] = this.baseSpriteId;
		boolean isRemote = false;
		AnimatedActor entity = this;
		// nothing is drawn outside the visible screen area
		if (entity.idX < GameScreen.camX) {
			isRemote = false;
		} else if (entity.idX > GameScreen.camX + Game.screenWidth) {
			isRemote = false;
		} else if (entity.idY < GameScreen.camY) {
			isRemote = false;
		} else if (entity.idY > GameScreen.camY + Game.screenHeight + 30) {
			isRemote = false;
		} else
			isRemote = true;
		if (!isRemote)
			return;
		boolean isPlayer = false;
		// Passed to both particle passes.
		if (this.anchorX > -1 || this.category != -1) {
			isPlayer = true;
		}
		// An exception in the layered drawing is printed and swallowed, so super.paint, the skill,
		// emote and effects still run.
		try {
			if (!this.flagged) {
				// Forced to -1 when SpriteManager.entries is null, which keeps the sheet lookup
				// below from indexing a null vector.
				int weaponFrame = getWeaponType();
				if (SpriteManager.entries == null) {
					weaponFrame = -1;
				}
				if ((auraEffect) != null) {
					auraEffect.posX = idX;
					auraEffect.posY = idY;
					// Moves the aura to the weapon column offset, 3 pixels up when direction3 is 0
					// and 6 down otherwise.
					if (!usesAltSprite() && weaponFrame != -1) {
						auraEffect.posX = auraEffect.posX + bodyOffsetX[weaponFrame][direction];
						auraEffect.posY = auraEffect.posY - (this.direction3 == 0 ? 3 : -6);
					}
					auraEffect.paint(g);
				}

				// Status 3 draws only the status image, blinking it off when tick mod 20 is 13 or
				// 17, and returns from the whole method, skipping super.paint and every later
				// layer.
				if (this.status == 3) {
					g.drawImage(GameResources.statusImage, idX - 10, idY - 27 + hoverY, 0);
					if (Game.tick % 20 != 17 && Game.tick % 20 != 13) {
						g.drawImage(GameResources.statusBlinkImage, idX - 4, idY - 19 + hoverY, 0);
					}
					return;
				}

				renderParticles(g, idX, idY - (this.direction3 == 0 ? 0 : 6) + getBobY(), isPlayer);
				paintItems(g, 0);

				int extraY = 10752 - 10752;
				int yExtra = 50252 - 50252;
				// With a weapon and direction3 of 1, the state picks extra offsets; e.g. state 2
				// gives extraY -5 and yExtra -3. The x field reset here later shifts chatBubble.
				if (!usesAltSprite() && weaponFrame != -1) {
					this.x = 0;
					if (this.direction3 == 1) {
						byte[] extraOffsets = { -1, -1, -5, -1 };
						extraY = extraOffsets[this.state];
						byte[] yOffsets = { -1, -2, -3, -2 };
						yExtra = yOffsets[this.state];
					}
				}

				// animState is 0 when facing direction 1 or when actionType is 4 or more, and that
				// selects row 1 of actionFrames; any other case selects row 0.
				int animState = this.direction != 1 && actionType < 4 ? 1 : 0;

				// Part ids in draw order for this direction; each later part is painted over the
				// earlier ones.
				byte[] particles = actionFrames[animState == 0 ? 1 : 0][this.direction];

				if (!usesAltSprite() && isReady()) {
					for (int i = 0; i < particles.length; i++) {
						// A part is drawn when it has a frame, when it is 4 with anchorY set, when
						// it is 5 with hitTimers[5] set, or whenever animPhase is set.
						if (getPartFrame(particles[i]) > -1 || particles[i] == 4 && anchorY != -1
								|| particles[i] == 5 && hitTimers[particles[i]] > -1 || animPhase != -1) {
							if (particles[i] == 5) {
								drawBody(g, yExtra);
							} else {
								// Secondary effects go down just before part 0, so they sit
								// beneath the following parts.
								if (particles[i] == 0 && (secondaryEffects) != null) {
									for (int j = 0; j < secondaryEffects.size(); j++) {
										((Drawable) secondaryEffects.elementAt(j)).draw(g, idX, idY);
									}
								}
								// Part 0 is skipped while an anchorX sequence replaces it.
								if (particles[i] != 0 || this.anchorX == -1) {
									if (particles[i] == 2 && armScale != -1) {
										SpriteSequence s = getSequence(armScale);
										// Every sixth tick the arm frame steps through groups/18
										// frames, at least 1; 54 groups cycles 0, 1, 2.
										if (s != null && Game.tick % 6 == 0) {
											int j = (s.groups.size() / 18);
											if (j == 0) {
												j = 1;
											}
											this.armFrame = (byte) ((this.armFrame + 1) % j);
										}

										if (s != null) {
											// With anchorX set the sequence sits at the actor
											// origin, otherwise at the per-part offset; direction
											// 3 passes 2 as the last argument, the others 0.
											s.paintBack(g, idX + (this.anchorX != -1 ? 0 : this.getSpriteX(2, this.direction)) + this.getBobX(), idY + (this.anchorX != -1 ? 0 : this.getSpriteY(2, this.direction, this.direction3)) + this.getBobY() + extraY, this.armFrameIndex(), this.direction == 3 ? 2 : 0);
											s.paintFront(g, idX + (this.anchorX != -1 ? 0 : this.getSpriteX(2, this.direction)) + this.getBobX(), idY + (this.anchorX != -1 ? 0 : this.getSpriteY(2, this.direction, this.direction3)) + this.getBobY() + extraY, this.armFrameIndex(), this.direction == 3 ? 2 : 0);
										}
									} else if (particles[i] == 0 && scaleZ != -1) {
										SpriteSequence s = getSequence(scaleZ);
										if (s != null && Game.tick % 6 == 0) {
											int j = (s.groups.size() / 18);
											if (j == 0) {
												j = 1;
											}
											this.scaleFrame = (byte) ((this.scaleFrame + 1) % j);
										}

										if (s != null) {
											s.paintBack(g, idX + (this.anchorX != -1 ? 0 : this.getSpriteX(0, this.direction)) + this.getBobX(), idY + (this.anchorX != -1 ? 0 : this.getSpriteY(0, this.direction, this.direction3)) + this.getBobY() + yExtra, this.scaleFrameIndex(), this.direction == 3 ? 2 : 0);
											s.paintFront(g, idX + (this.anchorX != -1 ? 0 : this.getSpriteX(0, this.direction)) + this.getBobX(), idY + (this.anchorX != -1 ? 0 : this.getSpriteY(0, this.direction, this.direction3)) + this.getBobY() + yExtra, this.scaleFrameIndex(), this.direction == 3 ? 2 : 0);
										}
									} else if (particles[i] == 4 && anchorY != -1) {
										SpriteSequence s = getSequence(anchorY);
										// Part 4 advances every tenth tick instead of every sixth.
										if (s != null && Game.tick % 10 == 0) {
											int j = (s.groups.size() / 18);
											if (j == 0) {
												j = 1;
											}
											this.anchorFrame = (byte) ((this.anchorFrame + 1) % j);
										}

										if (s != null) {
											s.paintBack(g, idX + (this.anchorX != -1 ? 0 : this.getSpriteX(4, this.direction)) + this.getBobX(), idY + (this.anchorX != -1 ? 0 : this.getSpriteY(4, this.direction, this.direction3)) + this.getBobY() + yExtra, this.anchorFrameIndex(), this.direction == 3 ? 2 : 0);
											s.paintFront(g, idX + (this.anchorX != -1 ? 0 : this.getSpriteX(4, this.direction)) + this.getBobX(), idY + (this.anchorX != -1 ? 0 : this.getSpriteY(4, this.direction, this.direction3)) + this.getBobY() + yExtra, this.anchorFrameIndex(), this.direction == 3 ? 2 : 0);
										}
									} else if (particles[i] == 1) {
										SpriteSequence s = getSequence(anchorX);
										if (s != null) {
											// Part 1 is painted before the anchor sequence for
											// directions 0, 2 and 3 and after it for direction 1,
											// so only direction 1 shows it on top.
											if (direction == 2 || this.direction == 3 || this.direction == 0) {
												if (this.drawMode == -1) {
													GameResources.getPart(particles[i], getPartFrame(particles[i])).paint(g, idX + getSpriteX(particles[i], direction), extraY + idY + getSpriteY(particles[i], direction, this.direction3), direction, actionType);
												} else {
													drawOverlays(g, yExtra);
												}
											}
											s.paintBack(g, idX, idY, this.computeDepth(), direction == 3 ? 2 : 0);
											s.paintFront(g, idX, idY, this.computeDepth(), direction == 3 ? 2 : 0);
											if (this.direction == 1) {
												if (this.drawMode == -1) {
													GameResources.getPart(particles[i], getPartFrame(particles[i])).paint(g, idX + getSpriteX(particles[i], direction), extraY + idY + getSpriteY(particles[i], direction, this.direction3), direction, actionType);
												} else {
													drawOverlays(g, yExtra);
												}
											}
										}
										// Weapon path: part 1 goes under the sheet region when
										// direction is below 2 and direction3 is 0, and over it
										// when direction is above 1 or direction3 is 1.
										if (weaponFrame > -1) {
											if (this.direction < 2 && this.direction3 == 0) {
												if (this.drawMode == -1) {
													GameResources.getPart(particles[i], getPartFrame(particles[i])).paint(g, idX + getSpriteX(particles[i], direction), extraY + idY + getSpriteY(particles[i], direction, this.direction3), direction, actionType);
												} else {
													drawOverlays(g, yExtra);
												}
											}
											g.drawImage(GameResources.shadowImage, idX + bodyOffsetX[weaponFrame][direction], idY - (direction3 == 0 ? 3 : -6), 3);

											if ((secondaryEffects) != null) {
												for (int j = 0; j < secondaryEffects.size(); j++) {
													((Drawable) secondaryEffects.elementAt(j)).draw(g, idX, idY);
												}
											}

											if (SpriteManager.entries.size() > 0) {
												// Cuts the frame from sheet imageIndex at source x
												// frameLayouts, width regionWidths and height
												// regionHeights, anchored at its bottom centre.
												g.drawRegion((Image) SpriteManager.entries.elementAt(imageIndex), frameLayouts[weaponFrame][direction][this.state], 0, regionWidths[weaponFrame][direction][this.state], regionHeights[weaponFrame], 0, idX + regionOffsetX[weaponFrame][direction], idY + regionOffsetY[weaponFrame][direction] + hoverY, Graphics.HCENTER | Graphics.BOTTOM);
											}

											if (this.direction > 1 && this.direction3 == 0) {
												// Directions 2 and 3 map to armImages 0 and 1,
												// offset by the per-state tables.
												g.drawImage(GameResources.armImages[this.direction - 2], idX - (this.direction == 2 ? -2 : 1) + animFrames[weaponFrame][direction][this.state], idY - 10 + animSequences[weaponFrame][direction][this.state] + hoverY, 3);
											}
											if (this.direction > 1 && this.direction3 == 0 || this.direction3 == 1) {
												if (this.drawMode == -1) {
													GameResources.getPart(particles[i], getPartFrame(particles[i])).paint(g, idX + getSpriteX(particles[i], direction), extraY + idY + getSpriteY(particles[i], direction, this.direction3), direction, actionType);
												} else {
													drawOverlays(g, yExtra);
												}
											}
										} else if (anchorX == -1) {
											if (this.drawMode == -1) {
												GameResources.getPart(particles[i], getPartFrame(particles[i])).paint(g, idX + getSpriteX(particles[i], direction), extraY + idY + getSpriteY(particles[i], direction, this.direction3), direction, actionType);
											} else {
												drawOverlays(g, yExtra);
											}
										}
									} else {
										boolean flag = true;
										// Part 3 appears only while active is true.
										if (particles[i] == 3) {
											flag = this.active;
										}

										if (flag) {
											GameResources.getPart(particles[i], getPartFrame(particles[i])).paint(g, idX + getSpriteX(particles[i], direction), extraY + idY + getSpriteY(particles[i], direction, this.direction3), direction, actionType);
										}
									}
								}
							}
						}
					}
				}

				// The alternate sprite path draws the bubble shifted by x and hoverY plus a shadow
				// 2 pixels up.
				if (usesAltSprite() && chatBubble != null) {
					chatBubble.paint(g, idX, idY + x + hoverY);
					g.drawImage(GameResources.shadowImage, idX, idY - 2, 3);
				}
				if ((showOverlay) && overlayEffect != null) {
					overlayEffect.posX = idX;
					overlayEffect.posY = idY;
					overlayEffect.paint(g);
				}
				// A 32-pixel dark track with barWidth pixels filled and an outline, so barWidth is
				// expected within 0..32.
				if (this.showBar) {
					g.setColor(0);
					g.fillRect(idX - 16, idY - 46, 32, 4);
					g.setColor(0x11C7B4);
					g.fillRect(idX - 16, idY - 46, barWidth, 4);
					g.setColor(0x33510D);
					g.drawRect(idX - 16, idY - 46, 32, 4);
				}
				paintEffects(g);
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		// Runs even when flagged or after a caught exception.
		super.paint(g);

		if (activeSkill != null) {
			if (!this.flagged)
				activeSkill.paint(g);
		}

		if (this.showsEmote()) {
			Image sub = GameScreen.getEmote((int) emoteId);
			// Skipped when getEmote returns the shared empty placeholder image.
			if (!((Object) sub).equals(GameResources.emptyImage)) {
				g.drawImage(sub, idX, idY - bodyHeight - 5, Graphics.HCENTER | Graphics.BOTTOM);
			}
		}
		if ((effects) != null) {
			for (int j = 0; j < effects.size(); j++) {
				((Drawable) effects.elementAt(j)).draw(g, idX, idY);
			}
		}
		// Second particle pass at the same position as the first, followed by item layer 1, which
		// ends up drawn over everything else.
		renderParticlesBehind(g, idX, idY - (this.direction3 == 0 ? 0 : 6) + getBobY(), isPlayer);

		paintItems(g, 1);
	}
}
