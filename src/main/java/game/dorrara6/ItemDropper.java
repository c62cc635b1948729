/*
 * Plays a drop animation on a BattleUnit. Each resetState call advances the unit's frameCounter,
 * and the call that sees it at 13 spawns FloatingItem effects at the unit's idX and idY: one per
 * stored item, or one from monster.parent when the list is empty.
 */
package game.dorrara6;

import java.util.Vector;

public final class ItemDropper extends AnimationBase
{
	private Vector items;

	public final void setItems(final Vector items)
	{
		this.items = items;
	}

	public ItemDropper(final int currentFrame2)
	{
		super();
		this.items = new Vector<>();
	}

	public final void resetState(final BattleUnit monster)
	{
		super.resetState(monster);
		// After the base reset, a unit with status 0 gets no frame update, no spawn and no counter
		// step.
		if (monster.status == 0)
		{
			return;
		}
		AnimationBase.updateFrame(monster, 0x25b ^ 0x25b);
		if (monster.frameCounter == 591 - 578)
		{
			if (this.items.size() > 0)
			{
				for (int i = 179 - 179; i < this.items.size(); ++i)
				{
					EffectList.frontList.addElement(new FloatingItem((Sprite)(Sprite2)this.items.elementAt(i), monster.idX, monster.idY, 144 - 144 != 0));
				}
			}
			else
			{
				EffectList.frontList.addElement(new FloatingItem(monster.parent, monster.idX, monster.idY, 462 - 462 != 0));
			}
		}
		++monster.frameCounter;
	}

	private static int pickValue(final int cause)
	{
		switch(cause)
		{
			case 1:
				return 785 - 784;
			case 2:
				return 0x65 ^ 0x67;
			case 3:
				return 347 - 344;
			case 4:
				return 755 - 751;
			case 5:
				return 0x53 ^ 0x56;
			default:
				return 0x2cd ^ 0x2cd;
		}
	}
}
