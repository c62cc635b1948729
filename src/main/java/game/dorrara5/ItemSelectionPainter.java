/*
 * Drives one actor's animation each step and, on one particular frame, spawns effects and labels.
 * Effects go on the actor's owner, and then either three effects plus labels appear over each
 * entry in the item list, or a FlyingEffect runs from the actor to each entry when the layout is
 * compact. The item list is replaced as a whole through onEntries and read on that frame, while
 * the layout choice is fixed at construction.
 */
package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

public final class ItemSelectionPainter extends AnimationBase {

    private boolean compactLayout = false;
    private Vector items = new Vector();
    private static String[] strings;

    static {
        Static.regClass(153);
        cinitclone();
    }

	public ItemSelectionPainter(boolean compactLayout) {
        this.compactLayout = compactLayout;
    }

    public final void onEntries(Vector items) {
    	this.items = items;
    }

	/**
	 * Called once per step. actor.frame32 advances on every call, so the effect block fires on the
	 * single call where it equals 13.
	 */
	public final void idleStep(Actor2 actor) {
    	actor.state = (byte) 4;
    	animateFrame(actor, 0);

    	if (actor.frame32 == 13) {
	    	Random random = new Random(System.currentTimeMillis());
	    	// nextInt() can be negative, so the remainder falls in -19..19. The value is then kept
	    	// on one axis only: horizontal when width is 0 or 1, vertical otherwise. For example,
	    	// -7 with width 3 gives offsetX 0 and offsetY -7.
	    	int offsetX = random.nextInt() % 20;
	    	int offsetY = offsetX;
	    	if (actor.width == 0 || actor.width == 1) offsetY = 0;
	    	else offsetX = 0;

	    	if (actor.owner != null) {
	    		// Owner effects need frameIndex2 == 1. cellType 0 spawns effect 11 and resets the
	    		// owner's jump, cellType 2 spawns effect 12 and starts its fall, and any other
	    		// cellType spawns nothing. The cooldown below is set whenever an owner exists.
	    		if (actor.owner.frameIndex2 == 1) {
	    			if (actor.cellType == 0) {
	    				EffectList.addToBack(
	    						actor.owner.idX + offsetX, 
	    						actor.owner.idY - 10 + offsetY,
	    						11);
	    				actor.owner.resetJump();
	    			} else if (actor.cellType == 2) {
	    				EffectList.addToBack(
	    						actor.owner.idX + offsetX, 
	    						actor.owner.idY - 10 + offsetY,
	    						12);
	    				actor.owner.startFall();
	    			}
	    		}
	    		actor.owner.cooldown = 2;
	    	}

	    	if (compactLayout == false) {
		    	for (int i = 0 ; i < items.size(); i++) {
		    		Actor item = (Actor)items.elementAt(i);
		    		// Three copies of effect 14 form a triangle over each item, at (-10,-25),
		    		// (+10,-25) and (0,-35) from its position, all shifted by the same random
		    		// offset.
		    		EffectList.addToFront(item.idX - 10 + offsetX, item.idY - 25 + offsetY, 14);
		    		EffectList.addToFront(item.idX + 10 + offsetX, item.idY - 25 + offsetY, 14);
		    		EffectList.addToFront(item.idX + offsetX, item.idY - 25 - 10 + offsetY, 14);

		    		// Display the item information
		    		if (actor.posX3 != 0 && actor.posX3 != 2000000)
		    			Game.display.addLabel(strings[0] + actor.posX3, 0, item.idX, item.idY - 15, -1, -2);
		    		// Both labels sit 15 pixels above the item. The number label is skipped for
		    		// the values 0 and 2000000, and the cell label needs a nonzero cellType that
		    		// indexes into Messages.labels.
		    		if (actor.cellType != 0 && actor.cellType < Messages.labels.length) {
		    			Game.display.addLabel(Messages.labels[actor.cellType], 0, item.idX, item.idY - 15, 2, -2);
		    		}
		    	}
	    	} else {
		    	for (int i = 0 ; i < items.size(); i++) {
		    		Actor item = (Actor)items.elementAt(i);
		    		// Each flying effect starts 37 pixels below the actor's position and targets
		    		// the item. Its two message slots take the number text and the cell label
		    		// text.
		    		FlyingEffect effect = new FlyingEffect(actor.idX, actor.idY + 37, item, 1, true);
		    		if (actor.posX3 != 0 && actor.posX3 != 2000000)
		    			effect.messages[0] = strings[0] + actor.posX3;
		    		if (actor.cellType != 0) effect.messages[1] = Messages.labels[actor.cellType];
		    		EffectList.backList.addElement(effect);
		    	}
	    	}
    	}
        actor.frame32++;
    }

    public final void onEvent(Enemy event) {
    }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
        switch (i) {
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

    /**
     * XORs each char with key and a mask picked by position modulo 7, so positions 2 and 9 share
     * the third mask. It then cuts the chars into length-prefixed entries placed in output from
     * slot index on.
     */
    private static void decodeStrings(String data, int key, String[] output, int index) {
        char[] dataArray = data.toCharArray();
        for (int offset = 0; offset < dataArray.length; offset++) {
            int mask;
            switch (offset % 7) {
                case 0:
                    mask = 0xA17;
                    break;
                case 1:
                    mask = 0x2A13;
                    break;
                case 2:
                    mask = 0x7FF4;
                    break;
                case 3:
                    mask = 0xA435;
                    break;
                case 4:
                    mask = 0x9067;
                    break;
                case 5:
                    mask = 0x6C8D;
                    break;
                default:
                    mask = 0xD5B6;
                    break;
            }
            dataArray[offset] ^= key ^ mask;
        }
        // entries are stored as a length char followed by that many chars
        int offset = 0;
        int slot = index;
        while (offset < dataArray.length) {
            char length = dataArray[offset];
            offset++;
            output[slot] = new String(dataArray, offset, length).intern();
            offset += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, read as the prefix of the number label.
        strings = new String[1];
        decodeStrings("", 0x7DA5, strings, 0);
        int i = 0x35BB << 16 | 25374;
    }

    public static void clears() {
    }
}
