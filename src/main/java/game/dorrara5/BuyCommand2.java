/*
 * Parses a quantity from the text field and checks the item selected on the host's current tab in
 * MenuScreen2.itemLists. It then either refuses the item or asks the player to confirm, handing
 * the item and quantity to a UnitActivateTask. The dialog is closed before any check, so every
 * outcome replaces it with a message or a confirmation.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class BuyCommand2 implements Action {
	
	private MapSwitchAction owner;
	private static String[] strings;
	
	static {
		Static.regClass(259);
		cinitclone();
	}
	
	public BuyCommand2(MapSwitchAction action){
		this.owner = action;
	}
	
	public final void execute() {
		try{
            int number = Integer.parseInt(Game.context.textField.getText());                             
            Game.closeDialog();    
            // Only negatives are rejected here; zero and large counts pass on to the item check.
            if(number < 0)
            	Game.showMessage(strings[0]);
            else{      
            	ItemInfo2 item = (ItemInfo2)((Vector)MenuScreen2.itemLists.elementAt(MenuScreen2.getTabIndex(this.owner.host))).elementAt(this.owner.host.selectedIndex);
                // Items whose template slot 9 counts as a special kind, or that have a positive
                // expireMinutes, are refused.
                if(ItemInfo2.isSpecialKind(item.getTemplate().slots[9]) || item.expireMinutes > 0 ) 
                {
                	Game.showMessage(strings[1]);
                }
                else
                	Game.showConfirm(strings[2]+number+strings[3],  new UnitActivateTask(this, item, number));
            }
        }
        catch(Exception ex){
        	// closeDialog runs again because the exception may come from parseInt, before the
        	// first call.
        	Game.closeDialog();
        	Game.showMessage(strings[4]);
        }
	}
	
	private static int mapIndex(int i) {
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
	
	// 按位置异或解码，并按长度前缀拆分为字符串
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 0xA44C;
					break;
				case 1:
					mask = 38938;
					break;
				case 2:
					mask = 0x47B9;
					break;
				case 3:
					mask = 0x876A;
					break;
				case 4:
					mask = 37824;
					break;
				case 5:
					mask = 0xC15D;
					break;
				default:
					mask = 10728;
					break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}
	
	public static void cinitclone() {
		strings = new String[5];
		decodeStrings("", 40387, strings, 0);
		int i = 0x6D083460;
	}
	
	public static void clears() {}
}
