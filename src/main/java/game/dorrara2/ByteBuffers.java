/*
 * Holds three public byte arrays, primary, secondary and tertiary, that other code reads and
 * writes directly; nothing here allocates them, so each stays null until assigned.
 */
package game.dorrara2;

public final class ByteBuffers {
    public byte[] primary;
    public byte[] secondary;
    public byte[] tertiary;

    private static int pickConstant(int index) {
       switch (index) {
          case 1:
             return 671 - 280 ^ 0x186;
          case 2:
             return 0x377 ^ 0x375;
          case 3:
             return 497 - 367 ^ 129;
          case 4:
             return 477 ^ 473;
          case 5:
             return 150 - 145;
          default:
             return 274 - 111 ^ 163;
       }
    }
 }
