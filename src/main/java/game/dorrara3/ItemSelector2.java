package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class ItemSelector2 extends AnimationBase
{
	private Vector items = new Vector();

	private int startX;

	private int startY;

	private int mode;

	private Path pathFinder;

	public ItemSelector2(int mode)
	{
		this.mode = mode;
	}

	public final void setEntities(Vector entities)
	{
		collectItems(entities);
	}

	public final void removeEntities(Vector entities)
	{
		collectItems(entities);
	}

	private void collectItems(Vector entities)
	{
		items.removeAllElements();

		for (int index = 0; index < entities.size(); index++)
		{
			GameObject entity = (MovingSprite) entities.elementAt(index);
			GameObject found;

			if ((found = Game2.display.findObject(entity.objectId)) != null)
			{
				items.addElement(found);
			}
		}
	}

	public final void resetState(Actor actor)
	{
		actor.pose = 4;

		if (actor.frameIndex3 == 16)
		{
			actor.effectType = 0;
			actor.frameIndex3 = 0;
			actor.currentFrame = 0;
		}
		else if (actor.frameIndex3 >= 14 && actor.frameIndex3 < 16)
		{
			actor.pose = 5;
			actor.currentFrame = 7;
		}
		else if (actor.frameIndex3 == 13 || actor.frameIndex3 == 12)
		{
			actor.pose = 5;
			actor.currentFrame = 6;
		}
		else if (actor.frameIndex3 == 11 || actor.frameIndex3 == 10)
		{
			actor.pose = 4;
			actor.currentFrame = 5;
		}
		else
		{
			if (actor.frameIndex3 % 2 == 0)
			{
				startX = actor.idX;
				startY = actor.idY;
				EffectList.addBack(actor.idX, actor.idY - 40, 3);
			}

			actor.pose = 4;
			actor.currentFrame = 4;
		}

		// Frame 9: build the path effect from the start point to every collected item and apply the hit
		if (actor.frameIndex3 == 9)
		{
			ItemSelector2 selector = this;
			if (pathFinder == null)
			{
				selector.pathFinder = new Path();
			}

			selector.pathFinder.reset();

			for (int index = 0; index < selector.items.size(); index++)
			{
				GameObject entity = (GameObject) selector.items.elementAt(index);
				selector.pathFinder.nodes.addElement(new ItemData2(entity.idX, entity.idY));
			}

			if (selector.pathFinder.nodes.size() > 0)
			{
				selector.pathFinder.layout(selector.pathFinder.nodes, new ItemData2(selector.startX, selector.startY - 40), selector.mode == 4 ? true : false);

				EffectList.backList.addElement(selector.pathFinder);
			}

			for (int index = 0; index < items.size(); index++)
			{
				try
				{
					if (!((GameObject) items.elementAt(index)).isDead())
					{
						MovingSprite entity = (MovingSprite) items.elementAt(index);

						if (actor.actionId != 0 && actor.actionId != 2000000)
						{
							Game2.display.showFloatingText((new StringBuffer(decodedStrings[0])).append(actor.actionId).toString(), 0, entity.idX, entity.idY - 15, 1, -2);
						}

						if (actor.axis != 0 && actor.axis < Effect2.names.length)
						{
							Game2.display.showFloatingText(Effect2.names[actor.axis], 0, entity.idX, entity.idY - 15, 2, -2);
						}

						entity.resetSpeed();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		actor.frameIndex3 += 1;
	}

	public final void onTarget(Event event)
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

	private static String[] decodedStrings;

	public static void cinitclone()
	{
		decodedStrings = new String[1];
		decodeStrings("", 48044, decodedStrings, 0);
		char[] chars = "".toCharArray();
		chars[5] = (char) (chars[5] ^ 28077);
		int mask = 0x3924 << 16 | 0x6264;
	}

	public static void clears()
	{
	}
}
