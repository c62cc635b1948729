/*
 * Holds an OptionMenuBuilder and, when performed as an Action, shows the root MenuScreen of that
 * builder's menu. It also has a static code lookup.
 */
package game.dorrara;

public final class ActionRunner implements Action {

    private OptionMenuBuilder source;

    public ActionRunner(final OptionMenuBuilder builder) {
        this.source = builder;
    }

    @Override
    public final void perform() {
        final OptionMenuBuilder builder = this.source;
        MenuScreen.getRoot(builder.menu).show();
    }

    /**
     * Returns codes 1 to 5 unchanged and maps every other value, including 0 and negatives, to 0.
     */
    private static int lookupCode(final int code) {
        switch (code) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

}
