/*
 * Handles an attack request against the screen's current target. run5 refuses with a message when
 * the target, seen as an AnimatedActor, has a positive cacheA or has attackBlocked set. Otherwise,
 * if the player's dragStart is -1, it sends the player's own id and stores the target id in
 * GameScreen.mode. In the remaining case it sends an attack on the target. The static initializer
 * fills the string table that the refusal message is read from.
 */
package dorrara;

import unnamed.Static;

public final class AttackAction implements Action
{
	/**
	 * Supplies the target, player and commandSender that every run5 reads; it is set once by the
	 * constructor.
	 */
	private GameScreen ds;

	static
	{
		Static.regClass(243);
		cinitclone();
	}

	public AttackAction(GameScreen screen)
	{
		this.ds = screen;
	}

	public final void run5()
	{
		// Either condition alone blocks the attack, and no command is sent in that case.
		if (((AnimatedActor)this.ds.target).cacheA > 0 || ((AnimatedActor)this.ds.target).attackBlocked)
		{
			Game.showMessage(strings[0]);
		}
		else
		{
			// A dragStart of -1 sends the player's id instead of an attack, and the return stops
			// the attack from also being sent.
			if (this.ds.player.dragStart == -1)
			{
				this.ds.commandSender.sendActorId((int)this.ds.player.localPlayerId);
				GameScreen.mode = this.ds.target.localPlayerId;
				return;
			}

			this.ds.commandSender.sendAttack(this.ds.target.localPlayerId, 0);
		}
	}

	        private static int mapStepCode(final int code) {
                switch (code) {
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 0;
                }
        }

	        /**
	         * Each char is XORed with a mask picked by its position modulo 7, combined with salt.
	         * The result is then read as length-prefixed runs: a char gives the length and the
	         * following chars form an interned string stored at target[index], with index rising
	         * each run. For example, decoded chars {2,'a','b',1,'c'} give "ab" then "c".
	         */
	        private static void decodeStrings(String data, int salt, String[] target, int index) {
                char[] chars = data.toCharArray();
                for (int i = 0 ; i < chars.length ; i++) {
                    int mask;
                    switch (i % 7) {
                        case 0: mask = 24920; break;
                        case 1: mask = 51501; break;
                        case 2: mask = 15770; break;
                        case 3: mask = 56908; break;
                        case 4: mask = 31041; break;
                        case 5: mask = 25508; break;
                        default: mask = 36029; break;
                    }
                    chars[i] ^= mask ^ salt;
                }
                for (int p = 0 ; p < chars.length; index++) {
                    final int len = chars[p];
                    target[index] = new String(chars, p+1, len).intern();
                    p += len + 1;
                }
        }

	/**
	 * Filled by cinitclone; run5 shows strings[0] when the attack is blocked.
	 */
	private static String[] strings;

	public static void cinitclone()
	{
		strings = new String[ 1 ];
		decodeStrings("", 57211, strings, 0);
		"".toCharArray()[3] ^= 24732;
		int marker = 30505 << 16 | 13509;
	}

	public static void clears()
	{
	}
}
