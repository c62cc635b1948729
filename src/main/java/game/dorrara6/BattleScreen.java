/*
 * Animates a level-dependent battle sprite through idle, walk, attack, hurt and particle-burst
 * states, and draws it with its effect layers. Each update first advances and prunes the particle
 * list, then runs the current state's frame table between the superclass's beginUpdate and
 * endUpdate calls. setPath hands in a target list and starts an attack, which damages every target
 * on one fixed tick and then falls back to walking. onMove switches to the burst state, and the
 * object becomes removable once its particle list drains to empty.
 */
package game.dorrara6;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScreen extends Monster2 {

    /**
     * Rows are indexed by level (0 to 3), and each entry is the sheet row shown on that tick; the
     * walk cycle is 8 ticks long.
     */
    private byte[][] walkFrames;
    /**
     * The first index is the attack table picked from variant, with variant 2 sharing table 0;
     * then come level and tick, and every row holds 16 ticks.
     */
    private byte[][][] attackFrames;
    private byte[][] hurtFrames;
    private byte[][] idleFrames;
    /**
     * Holds the burst particles spawned in state 5; emptying it through removals marks the object
     * removable.
     */
    private Vector particles6 = new Vector();

    private Vector monsters = new Vector();

    private byte spawnCounter2;
    private byte variant;

	public BattleScreen() {
		this.walkFrames = new byte[][] {
				{10, 10, 10, 10, 11, 11, 11, 11},
				{19, 19, 19, 19, 20, 20, 20, 20},
				{1, 1, 1, 1, 2, 2, 2, 2},
				{1, 1, 1, 1, 2, 2, 2, 2}
		};
		this.attackFrames = new byte[][][] {
				{
						{12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 16, 16, 16, 16, 16, 16},
						{21, 21, 21, 21, 21, 21, 21, 21, 24, 24, 25, 25, 25, 25, 25, 25},
						{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7},
						{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7}
				},
				{
						{12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 14, 14, 14, 14, 14, 14},
						{21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
						{3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5},
						{3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5}
				}
		};
		this.hurtFrames = new byte[][] {
				{17, 17, 17},
				{26, 26, 26},
				{8, 8, 8},
				{8, 8, 8}
		};
		this.idleFrames = new byte[][] {
				{9, 9, 9, 9, 9, 10, 10, 10, 10, 10},
				{18, 18, 18, 18, 18, 19, 19, 19, 19, 19},
				{0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
				{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}
		};
		this.spawnCounter2 = 0;
		// Records the position at construction as the spawn point.
		this.spawnX2 = this.idX;
		this.spawnY2 = this.idY;
	}

	public final void render(Graphics graphics) {
		if (!this.hidden) {
			// Only the body and its effect layers need the loaded image; the particles below and
			// the overlay are drawn regardless.
			if (GameAssets.slots[this.typeId] != null && GameAssets.slots[this.typeId].image != null) {
				int i;
				if (this.backEffects != null) {
					for(i = 0; i < this.backEffects.size(); ++i) {
						((FrameSprite2)this.backEffects.elementAt(i)).drawAt(graphics, this.idX, this.idY);
					}
				}

				// level 3 reuses the frames of level 2, mirrored
				graphics.drawRegion(GameAssets.slots[this.typeId].image, 0, this.frame * GameAssets.slots[this.typeId].frameHeight, GameAssets.slots[this.typeId].frameWidth, GameAssets.slots[this.typeId].frameHeight, this.level == 3 ? 2 : 0, this.idX, this.idY + 10, Graphics.HCENTER | Graphics.BOTTOM);
				if (this.frontEffects != null) {
					for(i = 0; i < this.frontEffects.size(); ++i) {
						((FrameSprite2)this.frontEffects.elementAt(i)).drawAt(graphics, this.idX, this.idY);
					}
				}
			}

			int count = this.particles6.size();

			for(int index = 0; index < count; ++index) {
				AnimatedSprite particle;
				if ((particle = (AnimatedSprite)this.particles6.elementAt(index)) != null) {
					particle.paint(graphics);
				}
			}
		}

		// The overlay is drawn even while hidden.
		super.drawOverlay(graphics);
	}

    @Override
    public final void drawSprite(Graphics g, int x, int y) {
        try {
            if (GameAssets.slots[this.typeId] == null || GameAssets.slots[this.typeId].image == null) {
                return;
            }
            // Draws the top 40 pixels of sheet row 0, shifted left by the slot's anchorX, at a
            // fixed y of -10.
            g.drawRegion(GameAssets.slots[this.typeId].image, 0, 0 * GameAssets.slots[this.typeId].frameHeight, GameAssets.slots[this.typeId].frameWidth, 40, 0, x - GameAssets.slots[this.typeId].anchorX, -10, 0);
            // Icon columns are 16 pixels wide, so an offset of 3 selects the strip starting at x
            // 48.
            g.drawRegion(GameAssets.ghostImage, iconOffsets[this.iconIndex] << 4, 0, 16, 16, 0, x - 15, 23, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }
    }

	public final void resetBounce() {
	}

    @Override
    public final void knockbackFrom(Sprite2 attacker) {
        super.knockbackFrom(attacker);
    }

    @Override
    public final void onMove(int dx, int dy) {
        // Any move request switches to the particle burst instead of moving the sprite.
        this.state = 5;
	}

	public final void update() {
		int i;
		for(i = 0; i < this.particles6.size(); ++i) {
			AnimatedSprite sprite;
			if ((sprite = (AnimatedSprite)this.particles6.elementAt(i)) != null) {
               sprite.update();
               if (sprite.finished) {
                   this.particles6.removeElement(sprite);
                   // The flag is raised only when a removal empties the list, not when the list is
                   // already empty.
                   if (this.particles6.size() == 0) {
                       this.removable = true;
                   }
               }
            }
        }

		super.beginUpdate();
        switch (this.state) {
            case 0:
                // Ticks wrap to 0 after the last entry, so the 10-entry idle cycle repeats every
                // 10 updates.
                if ((this.ticks += 1) > this.idleFrames[this.level].length - 1) {
                    this.ticks = 0;
                }

                this.frame = this.idleFrames[this.level][this.ticks];
                break;
            case 2:
                if ((this.ticks += 1) > this.walkFrames[this.level].length - 1) {
                    this.ticks = 0;
                }

                this.frame = this.walkFrames[this.level][this.ticks];
                if (!this.hidden) {
                    // Chasing happens only while visible, but the walk animation still advances
                    // when hidden.
                    super.chase();
                }
                break;
            case 3:
                // targets are hit a few frames before the attack animation ends
                if ((this.ticks += 1) == this.attackFrames[this.variant == 2 ? 0 : this.variant][this.level].length - 7) {
                    // With 16-entry rows, the hit lands once per attack, when ticks becomes 9,
                    // during the swing frames.
                    for (i = 0; i < this.monsters.size(); ++i) {
                        Sprite sprite = (Sprite)this.monsters.elementAt(i);
                        // Damage is the table index plus 3: 3 for variants 0 and 2, and 4 for
                        // variant 1.
                        Game.display.dealDamage(this, sprite, (this.variant == 2 ? 0 : this.variant) + 3);
                    }
                }

                // After tick 15 the attack ends, and the sprite returns to walking from tick 0.
                if (this.ticks > this.attackFrames[this.variant == 2 ? 0 : this.variant][this.level].length - 1) {
					this.ticks = 0;
					this.state = 2;
                    break;
				}

				this.frame = this.attackFrames[this.variant == 2 ? 0 : this.variant][this.level][this.ticks];
				break;
			case 4:
				if ((this.ticks += 1) > this.hurtFrames[this.level].length - 1) {
					this.ticks = 0;
				}

				this.frame = this.hurtFrames[this.level][this.ticks];
				break;
            case 5:
                this.frame = 0;
                // spawn up to 15 particles around the sprite
                if (this.spawnCounter2 < 15) {
                    ++this.spawnCounter2;
                    Random random;
                    // The absolute remainders give x offsets of 0 to 24 and y offsets of 0 to 34,
                    // so particles land from idX-12 to idX+12 and from idY-30 to idY+4; each spawn
                    // seeds a new Random with the current time.
                    this.particles6.addElement(new AnimatedSprite(this.idX - 12 + MapScreen.absoluteValue((random = new Random(System.currentTimeMillis())).nextInt() % 25), this.idY - 30 + MapScreen.absoluteValue(random.nextInt() % 35), 0));
                }

                // State 5 never advances ticks, so frame stays 0 throughout the burst.
                super.endUpdate();
                return;
			default:
				super.endUpdate();
				return;
		}

		super.endUpdate();
	}

    /**
     * Keeps the given vector itself as the target list, so later changes to it affect who is hit;
     * velocity and ticks are zeroed so the attack starts from its first frame.
     */
    public final void setPath(Vector targets, byte variant) {
        this.monsters = targets;
        this.state = 3;
        int start = 0;
        this.velX = (short)start;
        this.velY = (short)start;
        this.ticks = (short)start;
        this.variant = variant;
    }

    @Override
    public final void applySpawnData(AttackEvent event) {
        super.applySpawnData(event);
    }

    /**
     * Passes 1 through 5 through unchanged and maps every other value, such as 0, 7 or -1, to 0.
     */
    private static int mapIndex(int value) {
        switch(value) {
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

}
