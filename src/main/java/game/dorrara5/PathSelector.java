package game.dorrara5;

import f.Static;

import java.util.Vector;

/**
 * Animation that collects target sprites and, on frame 9, draws an arc effect from the actor to
 * each of them. Inactive targets get labels, and their jump is reset.
 */
public final class PathSelector extends AnimationBase
{
	private Vector items = new Vector();

	private int startX;

	private int startY;

	private int mode;

	private LightningEffect pathFinder;

	public PathSelector(int mode)
	{
		this.mode = mode;
	}

	public final void onEntries(Vector entities)
	{
		collectItems(entities);
	}

	public final void clearEntries(Vector entities)
	{
		collectItems(entities);
	}

	/**
	 * The list is rebuilt on every call. Ids with no matching sprite are skipped, so items can be
	 * shorter than entities.
	 */
	private void collectItems(Vector entities)
	{
		items.removeAllElements();

		for (int index = 0; index < entities.size(); index++)
		{
			Sprite3 entity = (Actor) entities.elementAt(index);
			Sprite3 found;

			if ((found = Game.display.findAnyById(entity.cursorRow2)) != null)
			{
				items.addElement(found);
			}
		}
	}

	/**
	 * Frames 0 to 9 use facing 4, frames 10 and 11 facing 5, frames 12 and 13 facing 6, and frames
	 * 14 and 15 facing 7. Frame 16 resets mode, frame and facing to 0. The increment at the end
	 * then makes the next pass start at frame 1.
	 */
	public final void idleStep(Actor2 actor)
	{
		actor.state = 4;

		if (actor.frame32 == 16)
		{
			actor.mode = 0;
			actor.frame32 = 0;
			actor.facing = 0;
		}
		else if (actor.frame32 >= 14 && actor.frame32 < 16)
		{
			actor.state = 5;
			actor.facing = 7;
		}
		else if (actor.frame32 == 13 || actor.frame32 == 12)
		{
			actor.state = 5;
			actor.facing = 6;
		}
		else if (actor.frame32 == 11 || actor.frame32 == 10)
		{
			actor.state = 4;
			actor.facing = 5;
		}
		else
		{
			// On even frames the start point is recorded and an effect is added 40 above the
			// actor. The start used at frame 9 therefore comes from frame 8.
			if (actor.frame32 % 2 == 0)
			{
				startX = actor.idX;
				startY = actor.idY;
				EffectList.addToBack(actor.idX, actor.idY - 40, 3);
			}

			actor.state = 4;
			actor.facing = 4;
		}

		// Frame 9: build the path effect from the start point to every collected item and apply the hit
		if (actor.frame32 == 9)
		{
			PathSelector selector = this;
			// The effect object is created once and reused on later casts. reset runs before the
			// new nodes are added.
			if (pathFinder == null)
			{
				selector.pathFinder = new LightningEffect();
			}

			selector.pathFinder.reset();

			for (int index = 0; index < selector.items.size(); index++)
			{
				Sprite3 entity = (Sprite3) selector.items.elementAt(index);
				selector.pathFinder.nodes.addElement(new EntityState(entity.idX, entity.idY));
			}

			// With no items, no arc is added and the label loop below has nothing to do.
			if (selector.pathFinder.nodes.size() > 0)
			{
				// The origin is 40 above the start point, matching the offset used at 1051. Mode 4
				// passes true.
				selector.pathFinder.buildArcs(selector.pathFinder.nodes, new EntityState(selector.startX, selector.startY - 40), selector.mode == 4 ? true : false);

				// The same object goes onto the back list on each cast that has targets.
				EffectList.backList.addElement(selector.pathFinder);
			}

			for (int index = 0; index < items.size(); index++)
			{
				// Failures are caught per item, so one bad element does not stop labels for the
				// rest. The Actor cast below is one such failure.
				try
				{
					if (!((Sprite3) items.elementAt(index)).isActive())
					{
						Actor entity = (Actor) items.elementAt(index);

						// posX3 values of 0 and 2000000 produce no number label. Other values are
						// shown after decoded entry 0, 15 above the target.
						if (actor.posX3 != 0 && actor.posX3 != 2000000)
						{
							Game.display.addLabel((new StringBuffer(decodedStrings[0])).append(actor.posX3).toString(), 0, entity.idX, entity.idY - 15, 1, -2);
						}

						// cellType indexes Messages.labels. A value of 0 or one past the end shows
						// no label.
						if (actor.cellType != 0 && actor.cellType < Messages.labels.length)
						{
							Game.display.addLabel(Messages.labels[actor.cellType], 0, entity.idX, entity.idY - 15, 2, -2);
						}

						entity.resetJump();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		// Runs on every call, including the one that reset the frame to 0.
		actor.frame32 += 1;
	}

	public final void onEvent(Enemy event)
	{
	}

	private static int caseValue(int value)
	{
		switch (value)
		{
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
				// Always 0.
				return -109 + 109 - 0 + 0;
		}
	}

	// Decodes the XOR-masked, length-prefixed string table into the target array
	private static void decodeStrings(String encoded, int key, String[] target, int offset)
	{
		char[] chars = encoded.toCharArray();

		for (int position = 0; position < chars.length; position++)
		{
			int mask;
			switch (position % 7)
			{
				case 0:
					mask = 39939;
					break;
				case 1:
					mask = 17810;
					break;
				case 2:
					mask = 29139;
					break;
				case 3:
					mask = 63428;
					break;
				case 4:
					mask = 9491;
					break;
				case 5:
					mask = 45748;
					break;
				default:
					mask = 43879;
			}

			chars[position] = (char) (chars[position] ^ key ^ mask);
		}

		int position = 0;

		for (int slot = offset; position < chars.length; slot++)
		{
			int length = chars[position++];
			target[slot] = new String(chars, position, length).intern();

			position += length;
		}
	}

	static
	{
		Static.regClass(168);
		cinitclone();
	}

	/**
	 * Declared without an initializer, so the value cinitclone assigns in the earlier static block
	 * is kept.
	 */
	private static String[] decodedStrings;

	public static void cinitclone()
	{
		decodedStrings = new String[1];
		decodeStrings("", 48044, decodedStrings, 0);
		char[] chars = "".toCharArray();
		int mask = 0x3924 << 16 | 0x6264;
	}

	public static void clears()
	{
	}
}
