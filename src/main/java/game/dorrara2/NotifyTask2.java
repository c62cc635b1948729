/*
 * A Command2 whose execute sends one fixed byte-and-short message through the battle view of
 * Game.display; the Board passed to the constructor is not kept.
 */
package game.dorrara2;

public final class NotifyTask2 implements Command2 {
    public NotifyTask2(Board board) {
    }

    public final void execute() {
        // The first argument evaluates to 0 and the byte to 1.
        Game.display.battleView.sendByteShort(677 - 367 ^ 0x136, (byte) (451 - 332 ^ 118));
    }

    private static int pickCode(int index) {
       switch (index) {
          case 1:
             return 80 - 44 ^ 37;
          case 2:
             return 0x5c ^ 0x5e;
          case 3:
             return 0x5c ^ 0x5f;
          case 4:
             return 0x71 ^ 0x75;
          case 5:
             return 396 - 254 ^ 139;
          default:
             return 0x35b ^ 0x35b;
       }
    }
 }
