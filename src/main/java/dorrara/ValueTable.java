/*
 * Holds one private static lookup, mapIndexToValue. It returns the index itself for 0 through 5
 * and 0 for anything else, so 3 gives 3 while 7 or -1 gives 0.
 */
package dorrara;

public class ValueTable {

    private static int mapIndexToValue(final int idx) {
        int result_ = 0;
        switch (idx) {
            case 0:
                result_ = 0;
                break;
            case 1:
                result_ = 1;
                break;
            case 2:
                result_ = 2;
                break;
            case 3:
                result_ = 3;
                break;
            case 4:
                result_ = 4;
                break;
            case 5:
                result_ = 5;
                break;
            default:
                result_ = 0;
                break;
        }
        return result_;
    }
}
