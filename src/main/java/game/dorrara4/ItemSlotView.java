/*
 * Shows one action slot from WalkingCharacter.actions, indexed by level: the sprite id is the
 * action's spriteId plus 5500, drawn raised by progress, and isActive is always true.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotView extends MovingSprite
{
	public final void draw(Graphics g)
	{
		SpriteStore.drawSprite(g, (short)(WalkingCharacter.actions[level].spriteId + 5500), idX, idY - progress);
	}

	public final String getLabel()
	{
		// Levels 7 to 13 use shared GameResources text instead of the action's own, with 10 to 13
		// getting current or status text and 7 to 9 pending text.
		if(level >= 7 && level < 14)
		{
			if(level > 9 && level < 14)
				return GameResources.currentText;
			else
				return GameResources.pendingText;
		} else
		{
			return WalkingCharacter.actions[level].label;
		}
	}

	public final String getDescription()
	{
		if(level >= 7 && level < 14)
		{
			if(level > 9 && level < 14)
				return GameResources.statusText;
			else
				return GameResources.pendingText;
		} else
		{
			return WalkingCharacter.actions[level].description;
		}
	}

	public final boolean isActive()
	{
		return true;
	}

	private static int decodeKind(int raw)
	{
		switch(raw)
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
			return 0;
		}
	}
}
