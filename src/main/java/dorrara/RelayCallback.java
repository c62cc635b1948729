/*
 * An Action that, when performed, passes its stored ZoomView to the static ZoomView.zoom call; the
 * view is fixed when the object is built.
 */
package dorrara;

public final class RelayCallback
implements Action {
    private ZoomView view;

    public RelayCallback(ZoomView view) {
        this.view = view;
    }

    public final void perform() {
        ZoomView.zoom(this.view);
    }

    /**
     * Maps 1 through 5 to themselves (646^647 is 1, 126^0x7B is 5) and any other value to 0.
     */
    private static int switchConstantB(int n) {
        switch (n) {
            case 1: {
                return 646 ^ 647;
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
                return 126 ^ 0x7B;
            }
        }
        return 889 ^ 889;
    }
}
