/*
 * Builds a zigzag trail from an origin point to a set of target nodes and keeps re-randomizing it.
 * layout makes one chain of ItemData2 points per node, where each point's kind holds the index of
 * the point it links to, and adds short side branches. draw links every point to its parent and
 * then draws a sprite on each node. update runs every other game tick: it restores the node
 * markers, may move the origin onto the first node, rebuilds the chains, and drops the effect from
 * EffectList.backList after enough time.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PathTrail extends AnimatedSprite4 {

	/**
	 * Index 0 is the colour of every link; index 1 colours the extra offset lines drawn beside
	 * marked points.
	 */
	private static int[] colors;

	static {
		Static.regClass(122);
		cinitclone();
	}

	public static void cinitclone() {
		int[] values = new int[0x2c4 ^ 0x2c6];
		values[0x43 ^ 0x43] = 0x98 ^ 0xfcfc65;
		values[709 - 327 ^ 0x17f] = 11188616 - 396;
		colors = values;
	}

	public Vector nodes = new Vector();

	/**
	 * One Vector per node, in node order; the points of a chain only refer to indexes within that
	 * same chain.
	 */
	private Vector[] chains;

	private ItemData2 origin;

	/**
	 * Set in hundredths of a second by reset, then raised by one per update, and compared with the
	 * clock to decide when the effect expires.
	 */
	private long lastTick = 0L;

	/**
	 * Time of the last origin shift, also in hundredths of a second, so shifts are at least 30
	 * units (300 ms) apart.
	 */
	private long lastSync = 0L;

	private boolean looping = 5 - 5 != 0;

	/**
	 * Together with looping, enables origin shifting, the extra right-hand line and the
	 * step-by-step reveal in draw.
	 */
	private boolean repeating = (697 - 333 ^ 0x16d) != 0;

	private int originFrame = 61 - 61;

	/**
	 * drawCount counts links drawn in the current frame; maxDraw is the limit at which draw stops,
	 * and it grows each time the limit is hit.
	 */
	private int drawCount = 501 - 233 ^ 0x10c;

	private int maxDraw = 167 - 102 ^ 0x46;

	/**
	 * Both timers must be stamped before update, which measures elapsed time from them.
	 */
	public void reset() {
		this.lastTick = System.currentTimeMillis() / 10L;
		this.lastSync = System.currentTimeMillis() / 10L;
		this.nodes.removeAllElements();
	}

	/**
	 * Rebuilds every chain from scratch on each call; with no nodes it returns early and the
	 * previous chains stay in place.
	 */
	public void layout(Vector nodes, ItemData2 origin, boolean looping) {
		if (nodes.size() == 0) {
			return;
		}

		this.looping = looping;
		if (!looping) {
			// sort the nodes from left to right
			Vector sorted = nodes;
			int size = nodes.size();
			for (int i = 538 - 538; i < size - (0x2c7 ^ 0x2c6); ++i) {
				ItemData2 current = (ItemData2) sorted.elementAt(i);
				for (int j = i + (386 - 385); j < size; ++j) {
					ItemData2 other = (ItemData2) sorted.elementAt(j);
					if (current.left > other.left) {
						sorted.setElementAt(current, j);
						sorted.setElementAt(other, i);
						current = other;
					}
				}
			}
		}

		// Kept by reference, so update later works on this same Vector.
		this.nodes = nodes;
		this.origin = origin;
		this.chains = new Vector[nodes.size()];
		for (int i = 0x219 ^ 0x219; i < this.chains.length; ++i) {
			this.chains[i] = new Vector();
		}

		origin.kind = (byte) (0x11b ^ 0xfffffee4);
		this.chains[356 - 356].addElement(origin);
		// target starts with the same value tested below, so the first segment starts at the
		// origin; when looping, each later one starts at the node just reached.
		int target = 0x23c ^ 0xfffffdc3;
		int linked = 0x12e ^ 0x12e;
		// linked counts finished segments, one per node, so the loop ends once every node has a
		// chain.
		while (linked < nodes.size()) {
			int startX = origin.left;
			int startY = origin.top;
			// when looping, each segment starts at the previously reached node
			if (looping && target != (0x2e2 ^ 0xfffffd1d)) {
				ItemData2 previous;
				startX = (previous = (ItemData2) nodes.elementAt(target)).left;
				startY = previous.top;
			}

			if (!looping) {
				// pickNext only takes nodes whose weight still holds the marker that update stores
				// before calling layout, and clears it on the one it picks.
				target = pickNext(nodes);
			} else {
				target++;
			}

			findNthFree(nodes);
			int spare = 869 - 379 ^ 0x1ea;
			// parent starts at the chain's last index and rises once per point, so each new point
			// refers to the one before it; only chain 0 already holds a point, the origin.
			int parent = this.chains[target].size() - (775 - 774);
			ItemData2 end;
			// The y difference is negated because screen y grows downward while the angle is
			// measured with y upward.
			int angle = GameMath.atan2((end = (ItemData2) nodes.elementAt(target)).left - startX,
					-(end.top - startY));
			int step = Resources.nextRandom(205 - 190) + (3 ^ 9);
			int segment = 686 - 686;
			int spareOffset = 536 - 536;
			while (true) {
				int direction = 397 - 215 ^ 0xb6;
				if (segment != 0) {
					// jitter the direction to get a zigzag line
					direction = angle - (0x284 ^ 0x281) + Resources.nextRandom(492 - 344 ^ 0x9e);
				}
				int normalized = GameMath.normalizeAngle(direction);
				// The offset is measured from the start, not from the previous point, and shifting
				// by 10 divides by 1024; with step 20, segment 3 and a cosine of 1024 the x offset
				// is 60, and segment 0 always lands on the start itself.
				int dx = step * segment * GameMath.cos(normalized) >> 739 - 729;
				int dy = -(step * segment * GameMath.sin(normalized)) >> 549 - 539;
				ItemData2 point = new ItemData2(startX + dx, startY + dy, parent++);
				this.chains[target].addElement(point);
				// The chain stops once a point is within 20 pixels of the end's distance from the
				// start, leaving the final stretch to the node copy added later.
				if (GameMath.distance(startX, startY, startX + dx, startY + dy) >= GameMath.distance(startX, startY,
						end.left, end.top) - (643 - 623)) {
					linked++;
					break;
				}
				segment++;
			}
		}

		for (int chain = 0x3a7 ^ 0x3a7; chain < this.chains.length; ++chain) {
			int size = this.chains[chain].size();
			ItemData2 node;
			(node = (ItemData2) nodes.elementAt(chain)).kind = (byte) (this.chains[chain].size() - (373 - 163 ^ 0xd3));
			node.weight = (short) (188 - 189);
			ItemData2 copy;
			(copy = new ItemData2(node.left, node.top, node.kind)).weight = (short) (508 - 509);
			this.chains[chain].addElement(copy);

			// add short random branches around each joint
			for (int joint = 518 - 368 ^ 0x97; joint < size; ++joint) {
				ItemData2 base = (ItemData2) this.chains[chain].elementAt(joint);
				int branches = Resources.nextRandom(592 - 200 ^ 0x18a);
				for (int branch = 0x2eb ^ 0x2eb; branch < branches; ++branch) {
					int direction = 287 - 107 + Resources.nextRandom(0x197 ^ 0x123);
					int length;
					int dx = (length = (0xf4 ^ 0xf1) + Resources.nextRandom(896 - 886))
							* GameMath.cos(GameMath.normalizeAngle(direction)) >> (0x6b ^ 0x61);
					int dy = -(length * GameMath.sin(GameMath.normalizeAngle(direction))) >> (0x22c ^ 0x226);
					ItemData2 spark;
					(spark = new ItemData2(base.left + dx, base.top + dy, joint)).weight = (short) (0x1a5 ^ 0x1a5);
					this.chains[chain].addElement(spark);
				}
			}
		}
	}

	/**
	 * Counts the nodes whose weight differs from the used-marker and picks one at random,
	 * returning its index or a negative value when none is found.
	 */
	private static int findNthFree(Vector entities) {
		int count = 0x1e9 ^ 0x1e9;

		for (int i = 0x1bb ^ 0x1bb; i < entities.size(); ++i) {
			ItemData2 entity;
			if ((entity = (ItemData2) entities.elementAt(i)).weight != (39 - 148 ^ 0x6c)) {
				++count;
			}
		}

		if (count != 0) {
			int wanted = Resources.nextRandom(count);
			int seen = 0x395 ^ 0x395;

			for (int i = 0x2d5 ^ 0x2d5; i < entities.size(); ++i) {
				ItemData2 entity;
				if ((entity = (ItemData2) entities.elementAt(i)).weight != 301 - 302 && wanted == ++seen) {
					return i;
				}
			}

			return 400 - 401;
		}
		return 425 - 426;
	}

	/**
	 * Picks uniformly among the nodes still carrying the marker weight, using the zero-based
	 * position among them; with three such nodes and a random 1 it returns the second.
	 */
	private static int pickNext(Vector entities) {
		int count = 0x31c ^ 0x31c;

		for (int i = 392 - 371 ^ 0x15; i < entities.size(); ++i) {
			ItemData2 entity;
			if ((entity = (ItemData2) entities.elementAt(i)).weight == (0x36e ^ 0xfffffc91)) {
				++count;
			}
		}

		if (count != 0) {
			int wanted = Resources.nextRandom(count);
			int seen = 472 - 460 ^ 0xc;

			for (int i = 45 - 45; i < entities.size(); ++i) {
				ItemData2 entity;
				if ((entity = (ItemData2) entities.elementAt(i)).weight == (0x276 ^ 0xfffffd89)) {
					if (wanted == seen) {
						// mark the picked node as used
						entity.weight = (short) (0x1d0 ^ 0x1d0);
						return i;
					}
					seen++;
				}
			}

			return 136 - 367 ^ 0xe6;
		}
		return 659 - 660;
	}

	public void update() {
		// Re-randomizes only on every other game tick.
		if (Game3.tick % (824 - 822) == (0x227 ^ 0x226)) {
			this.origin.kind = (byte) (425 - 481 ^ 0x37);
			this.origin.weight = (short) (236 - 374 ^ 0x89);

			// Restoring the marker on every node lets pickNext choose from all of them again in
			// the next layout.
			for (int i = 642 - 642; i < this.nodes.size(); ++i) {
				ItemData2 node;
				(node = (ItemData2) this.nodes.elementAt(i)).weight = (short) (0x32d ^ 0xfffffcd2);
				node.kind = (byte) (0x2e3 ^ 0xfffffd1c);
			}

			if (this.looping
					&& this.repeating
					&& this.nodes.size() > (470 - 159 ^ 0x136)
					&& System.currentTimeMillis() / 10L - this.lastSync > 30L) {
				this.lastSync = System.currentTimeMillis() / 10L;
				this.origin = (ItemData2) this.nodes.elementAt(847 - 458 ^ 0x185);
				this.nodes.removeElementAt(0x256 ^ 0x256);
			}

			this.layout(this.nodes, this.origin, this.looping);
			// The lifetime is longer by 20 units while looping; on expiry the effect is removed
			// from EffectList.backList.
			if (System.currentTimeMillis() / 10L - this.lastTick > (0xa ^ 0x36)
					+ (this.looping ? 598 - 578 : 955 - 495 ^ 0x1cc)) {
				this.maxDraw = 296 - 289;
				EffectList.backList.removeElement(this);
			}

			this.lastTick += 1L;
		}
	}

	public void draw(Graphics g) {
		this.drawCount = 0x2e8 ^ 0x2e8;
		// originFrame cycles, and dividing it makes the origin sprite advance one frame every few
		// draws.
		Resources.sliderA.draw(this.originFrame / (0xb ^ 8), this.origin.left,
				this.origin.top, 104 - 104, 656 - 187 ^ 0x1d6, g);
		this.originFrame += 0x16c ^ 0x16d;
		if (this.originFrame >= (642 - 328 ^ 0x136)) {
			this.originFrame = 0x314 ^ 0x314;
		}

		if (this.chains != null) {
			for (int chain = 890 - 890; chain < this.chains.length; ++chain) {
				for (int i = 0x12b ^ 0x12b; i < this.chains[chain].size(); ++i) {
					ItemData2 point;
					// Only points whose kind is a valid index in their own chain get a link, so
					// points with a negative or too large kind are skipped.
					if ((point = (ItemData2) this.chains[chain].elementAt(i)).kind >= 0
							&& point.kind < this.chains[chain].size()) {
						ItemData2 parent = (ItemData2) this.chains[chain].elementAt(point.kind);
						ItemData2 from = point;
						Graphics canvas = g;
						PathTrail trail = this;
						canvas.setColor(colors[699 - 699]);
						canvas.drawLine(from.left, from.top, parent.left, parent.top);
						if (from.weight == (0x38 ^ 0xffffffc7)) {
							canvas.setColor(colors[0x324 ^ 0x325]);
							canvas.drawLine(from.left - (207 - 173 ^ 0x23), from.top,
									parent.left - (0x3c6 ^ 0x3c7), parent.top);
							if (trail.looping && trail.repeating) {
								canvas.drawLine(from.left + (465 - 191 ^ 0x113), from.top,
										parent.left + (5 ^ 4), parent.top);
							}
						}

						// reveal the trail a few segments per frame
						if (this.looping && this.repeating) {
							this.drawCount += 799 - 798;
							// Returning here ends the whole draw, so later chains and their node
							// sprites are skipped in this frame, while the raised maxDraw shows
							// more next frame.
							if (this.drawCount >= this.maxDraw) {
								this.maxDraw += 733 - 495 ^ 0xe9;
								return;
							}
						}
					}
				}

				ItemData2 node = (ItemData2) this.nodes.elementAt(chain);
				Resources.getSpriteImage(576 - 468 ^ 0x4c);
				if (Resources.sliderB != null) {
					// flags runs from 0 to 11, and dividing by 4 maps it onto frames 1 to 3; with
					// flags 9 the frame is 1 + 2 = 3.
					Resources.sliderB.draw((0x43 ^ 0x42) + node.flags / (645 - 641), node.left, node.top,
							81 - 81, 286 - 56 ^ 0xe5, g);
				}

				node.flags += 483 - 482;
				if (node.flags >= 116 - 104) {
					node.flags = (byte) (974 - 974);
				}
			}
		}
	}

	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 236 - 235;
		case 2:
			return 613 - 330 ^ 0x119;
		case 3:
			return 763 - 760;
		case 4:
			return 973 - 969;
		case 5:
			return 0x48 ^ 0x4d;
		default:
			return 855 - 855;
		}
	}

	public static void clears() {
	}
}
