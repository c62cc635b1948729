/*
 * When run, asks the ServerSender singleton to send its sendByteO message; the MenuOptionsAction
 * passed to the constructor is not kept.
 */
package game.dorrara7;

    public final class OptionTask implements Command2 {

        public OptionTask(MenuOptionsAction action) {
        }

        public final void run3() {
            ServerSender.getInstance().sendByteO();
        }

        /**
         * Maps n from 1 to 5 to a fixed int; any other n returns the default value.
         */
        private static int constantFor(int n) {
            switch (n) {
                case 1:
                    return 182 - 181;
                case 2:
                    return 0x1a ^ 0x18;
                case 3:
                    return 375 - 138 ^ 0xee;
                case 4:
                    return 109 - 105;
                case 5:
                    return 372 - 367;
                default:
                    return 0xd ^ 0xd;
            }
        }
    }
