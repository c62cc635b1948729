/*
 * Reads a number typed into the shared input dialog and checks it against the player's
 * autoModeRequested limit. If it passes, it sends the number with the owning board's cursor
 * through the PacketSender singleton and closes the dialog. Alert texts come from a three-entry
 * static strings table that the static initializer fills once.
 */
package game.dorrara6;

import g.Static;

public final class AmountAction implements Action
  {
  private Board owner;

  static
    {
    Static.regClass(186);
    cinitclone();
    }

  public AmountAction(Board owner)
    {
    this.owner = owner;
    }

  public final void run2()
    {
    String rawAmount = Game.inputDialog.textField.getText();

    // An empty field returns without an alert, so the dialog stays open.
    if(rawAmount.equals("")){
      return;
    }
    try
      {
      int amount = Integer.parseInt(rawAmount);

      // A value equal to the limit passes. With a limit of 10, input 12 shows the alert naming 10
      // and sends nothing.
      if(amount > Game.display.player.autoModeRequested)
        {
        Game.showAlert(strings[0] + Game.display.player.autoModeRequested + strings[1]);
        return;
        }
      else
        {
        PacketSender.getInstance().sendAmount((this.owner).cursor, amount);
        Game.closeDialog();
        }
      }
    catch(Exception exception)
      {
      // Text that parseInt rejects, such as letters or a number outside int range, ends here; the
      // dialog is not closed.
      Game.showAlert(strings[2]);
      }
    }

  private static String[] strings;
  private static int lookupOffset(int x) {
    switch(x) {
	case 1: return 1;
	case 2: return 2;
	case 3: return 3;
	case 4: return 4;
	case 5: return 5;
	default: return 0;
    }
  }
  
	private static void decodeStrings(String encoded, int key, String[] out, int offset){
		char[] chars = encoded.toCharArray();
		int mask;
		for(int i = 0; i < chars.length; i++){
			switch(i % 7){
				case 0: mask = 0xAEA9;break;
				case 1: mask = 0x1322;break;
				case 2: mask = 0x8B3F;break;
				case 3: mask = 0xB5BF;break;
				case 4: mask = 0x3CCE;break;
				case 5: mask = 0xF974;break;
				default: mask = 0x2897;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int i1 = 0;
		int i2 = offset;
		while(i1 < chars.length){
			char l = chars[i1++];
			out[i2++] = new String(chars, i1, l).intern();
			i1 += l;
		}
	}

	public static void cinitclone() {
		strings = new String[3];
		decodeStrings("", 0x2B0A, strings, 0);
		"".toCharArray()[15] ^= 0x47BC;
		int key = (0x79C8 << 16) | 0x2713;
	}
	public static void clears() {
	}
  }
