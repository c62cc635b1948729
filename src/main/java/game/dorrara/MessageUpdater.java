/*
 * Runs one animation step for a sprite after the base resetSprite. On active sprites it calls
 * updateStand and advances frameIndex2 by one per call. On the step where frameIndex2 is 3, it
 * sets the owner's status to 2, calling initOffsets first when the owner is type 1. On that step
 * it also adds a flying effect 10 pixels above the owner. It adds floating text with actionTick 15
 * pixels above, unless actionTick equals 2000000.
 */
package game.dorrara;

import b.Static;

public final class MessageUpdater extends SpriteAnimation2
{
	public MessageUpdater() {
	}

	public final void attach(final Monster monster) {}

	public final void resetSprite(final Sprite sprite) 
	{
		super.resetSprite(sprite);
		// Inactive sprites are left as the base reset made them, without advancing.
		if(sprite.active == 0)
			return;
		SpriteAnimation2.updateStand(sprite);
		if (sprite.frameIndex2 == 3)
		{
			if(sprite.owner != null)
			{
				if(sprite.owner.typeId == 1)
				{
					((Monster)sprite.owner).initOffsets();
				}
				sprite.owner.status = 2;
			}
			EffectList.addFlying(sprite.owner.idX, sprite.owner.idY - 10, 3);
		
			// The value 2000000 suppresses the floating text while the effect still plays.
			if (sprite.actionTick != 2000000)
			{
			    Game.display.addFloatingText(new StringBuffer(messageStrings[0]).append(sprite.actionTick).toString(), 0, sprite.owner.idX, sprite.owner.idY - 15, -1, -2);
			}
		}
		// Advancing after the check means the step-3 block runs once per pass, unless something
		// else resets frameIndex2.
		sprite.frameIndex2+=1;
	}
	
	private static int codeOf(int a) {
		switch (a) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
	
	// Decodes a table of length-prefixed strings into the array
	private static void decodeStrings19(java.lang.String a, int b, java.lang.String p[], int p3) {
	   char a1[] = a.toCharArray();
	   char temp;
	   for(int i = 0 ; i < a1.length ; i++)
	   {
		   switch(i%7)
		   {
		   		case 0:
		   				temp = 29902;
		   				break;
		   		case 1:
		   				temp = 15037;
		   				break;
		   		case 2:
		   				temp = 58992;
		   				break;
		   		case 3:
		   				temp = 63326;
		   				break;
		   		case 4:
		   				temp = 20146;
		   			break;
		   		case 5:
		   				temp = 14776;
		   				break;
		   	default:
		   				temp = 35716;
		   }
		   // Each char is XORed with key b combined with a mask chosen by position mod 7.
		   a1[i] = (char)(a1[i]^(b^temp));
	   }
	   // Splits the decoded chars into length-prefixed strings stored from slot p3 upward.
	   int count = 0, phase = p3;
		while (true) {
			if (count >= a1.length) {
				return;
			}
			final char c = a1[count++];
			p[phase] = new String(a1, count, c).intern();
			count += c;
			++phase;
		}
	}
	
	public static void cinitclone() {
		messageStrings = new java.lang.String[1];
		decodeStrings19(java.lang.String.valueOf(""), 27744,
				messageStrings, 0);
		char b[] = "".toCharArray();
		b[2] ^= 31717;

		int h = 15547 << 16 | 13982;
		
	}

	
	private static String[] messageStrings;
	
	        
	public static void clears()  {
		}

	static {
		// Registers class number 116 and builds the one-entry message table.
		Static.regClass(116);
		cinitclone();
	}

}
