/*
 * A projectile that homes on a target sprite, moving 24 units per update towards the target's
 * vertical middle. After it touches the target it spawns hit effects once and plays a five-frame
 * impact animation. The constructor fixes the launch point, a direction-based sprite frame and,
 * for kinds below 6, a front effect at the target. Each update re-aims at the target's current
 * position and moves the shot. On first overlap it sets `finished`, which switches `render` to the
 * impact strip and starts the countdown to self-removal.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class HomingShot extends Entity {
	private int dx, dy;
	private int angle;
	private int x, y;
	private int targetX, targetY;
	private int stepSize;
	private int kind;
	private Sprite target;
	private int targetDx, targetDy;
	private int targetSize;

	private TiledSprite effect;

	/**
	 * Set on the first overlapping update; it switches `render` to the impact strip and stops
	 * further trail and hit effects.
	 */
	private boolean finished;
	private int animFrame;
	private int frameColumn;
	private int frameRow;

	public HomingShot(Sprite source, Sprite target, int kind) {
		this.kind = kind;
		this.target = target;

		this.x = source.idX;
		this.y = source.idY - 54;
		this.targetX = target.idX;
		this.targetY = target.idY;

		// Initial heading only: `update` recomputes angle, `dx` and `dy` from the launch point set
		// below before the shot first moves.
		this.angle = GeometryUtil.angle(this.x - target.idX, target.idY - (target.spriteHeight >> 1) - this.y);
		this.stepSize = 24;
		// The shift divides by 1024, so a cosine of 512 gives 24 * 512 >> 10 = 12 units per
		// update.
		this.dx = this.stepSize * GeometryUtil.cos(this.angle) >> 10;
		this.dy = this.stepSize * GeometryUtil.sin(this.angle) >> 10;
		this.targetSize = target.spriteHeight;

		if (kind < 6) {
			this.effect = new TiledSprite(this.targetX, this.targetY,
					this.kind == 3 ? 1 : 0, 0,
					0, 0, false, false);
			EffectList.frontEffects.addElement(this.effect);
		}

		// The launch point is 31 above the source. It is moved 30 left when `maxHealth` is 2 and
		// 30 right when it is 3, and otherwise stays at `source.idX`.
		this.y = source.idY - 31;
		if (source.maxHealth == 2) {
			this.x = source.idX - 30;
		} else if (source.maxHealth == 3) {
			this.x = source.idX + 30;
		}
		// `heights[k]` selects the source row offset used in `render`, and `widths[k]` is passed
		// to `drawRegion` as its transform.
		int k = SpriteAnimation3.indexOf(GeometryUtil.angle((target.idX - this.x),
				-(target.idY + (target.spriteHeight >> 1) - this.y)));
		this.frameColumn = SpriteAnimation3.heights[k];
		this.frameRow = SpriteAnimation3.widths[k];

	}

	@Override
	public final void spawn(int x, int y, int dx, int dy, byte type, Sprite source, Sprite target) {
	}

	@Override
	public final void setMode(int mode) {
	}

	public final void render(Graphics graphics) {
		if (!this.finished) {
			// Kinds 6 and 7 draw nothing in flight, though kind 6 still leaves trail effect 46.
			if (GameResources.getImage(this.kind) == null || this.kind == 6
					|| this.kind == 7) {
				return;
			}
			graphics.drawRegion(GameResources.getImage(this.kind), 0,
					this.frameColumn * SpriteAnimation3.frameTable[1][this.kind],
					SpriteAnimation3.frameTable[0][this.kind], SpriteAnimation3.frameTable[1][this.kind],
					this.frameRow, this.x, this.y, 3);
		} else {
			if (GameResources.getSpriteImage(38) == null) {
				return;
			}
			// Impact frame `animFrame` of a strip of 27x27 cells, anchored HCENTER|BOTTOM (33) at
			// the target point.
			graphics.drawRegion(GameResources.getSpriteImage(38), 0, this.animFrame * 27,
					27, 27, 0, this.targetX, this.targetY, 33);
		}
	}

	@Override
	public final void update() {
		if (this.target != null) {
			this.targetX = this.target.idX;
			this.targetY = this.target.idY;
		}

		// Steer towards the middle of the target.
		this.targetDx = this.targetX - this.x;
		this.targetDy = this.targetY - (this.targetSize >> 1) - this.y;

		this.angle = GeometryUtil.angle(this.targetDx, this.targetDy);
		this.dx = this.stepSize * GeometryUtil.cos(this.angle) >> 10;
		this.dy = this.stepSize * GeometryUtil.sin(this.angle) >> 10;

		this.x += this.dx;
		this.y += this.dy;

		// Trail effects are emitted only while in flight.
		if (!this.finished) {
			if (this.kind < 6) {
				EffectList.addFront(this.x, this.y, this.kind == 3 ? 8 : 6);
			} else if (this.kind == 6) {
				EffectList.addFront(this.x, this.y, 46);
			}
		}

		// A 40x40 box around the shot is tested against a square of side `targetSize` centred on
		// the target point; with `targetSize` 60 that square spans `targetX` ± 30.
		if (GameResources.isOverlapping(this.x - 20, this.x + 20,
				this.targetX - this.targetSize / 2,
				this.targetX + this.targetSize / 2, this.y - 20,
				this.y + 20, this.targetY - this.targetSize / 2,
				this.targetY + this.targetSize / 2)) {
			if (!this.finished) {
				// Kind 3 does not remove itself here or stop the target, so it stays listed until
				// the impact animation ends.
				if (this.kind == 3) {
					spawnEffect(this.target, 0, 0, 18);
					spawnEffect(this.target, 1, 0, 24);
					spawnEffect(this.target, 2, 0, 28);
					spawnEffect(this.target, 3, 0, 32);
				} else if (this.kind < 6) {
					EffectList.addFront(this.targetX, this.targetY - 10, 30);
					if (Game.display.effects.contains(this)) {
						Game.display.effects.removeElement(this);
					}
					if (GameScreen2.projectiles.contains(this)) {
						GameScreen2.projectiles.removeElement(this);
					}
					this.target.stopHorizontal();
					spawnEffect(this.target, 0, 1, 40);
					spawnEffect(this.target, 1, 1, 40);
					spawnEffect(this.target, 2, 1, 40);
					spawnEffect(this.target, 3, 1, 40);
				} else if (this.kind == 6) {
					if (Game.display.effects.contains(this)) {
						Game.display.effects.removeElement(this);
					}
					if (GameScreen2.projectiles.contains(this)) {
						GameScreen2.projectiles.removeElement(this);
					}
					this.target.stopHorizontal();
				}
			}
			// This is set on every overlapping update, so only the `!finished` guard above keeps
			// the hit effects from repeating.
			this.finished = true;
		}

		// `animFrame` rises on even frames. After five steps (about ten frames) it exceeds 4, the
		// shot leaves both lists, and its state resets.
		if (this.finished && Game.frameCount % 2 == 0) {
			this.animFrame += 1;
			if (this.animFrame > 4) {
				if (Game.display.effects.contains(this)) {
					Game.display.effects.removeElement(this);
				}

				if (GameScreen2.projectiles.contains(this)) {
					GameScreen2.projectiles.removeElement(this);
				}
				this.finished = false;
				this.animFrame = 0;
			}
		}
	}

	/**
	 * Adds a `Projectile2` built from the given sprite and parameters to the back effect list.
	 */
	private static void spawnEffect(Sprite attacker, int index, int frameId, int offset) {
		Projectile2 effect = new Projectile2(attacker, index, frameId, offset);
		EffectList.backEffects.addElement(effect);
	}

	/**
	 * Returns `kind` for 1 to 5 and 0 otherwise, so 3 gives 3 and 7 gives 0.
	 */
	private static int mapKindToValue(int kind) {
		switch (kind) {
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
