package sheet;

/**
 * The behaviour of a sheet that can be moved to a state (3 expanded, 5 hidden).
 */
public interface SheetBehavior {
    void setState(int state);
}
