/*
 * Nine static int arrays of attribute ids, plus two aliases that give two of the arrays
 * view-specific names. The aliases refer to the same array objects, not copies, so writing an
 * element through either name changes what every reader sees.
 */
package app.core.coroutines;

// Attribute id arrays of styled views, named after their first attribute id.
public abstract class ThemeAttributes {
    /**
     * badgeViewAttrs is this same array, and its three elements line up with the three attributes
     * listed for it.
     */
    public static final int[] attrs7f040057 = {2130968663, 2130968664, 2130968673};

    public static final int[] attrs7f04007a = {2130968698, 2130968699, 2130968700, 2130968701, 2130968702};

    public static final int[] attrs7f040094 = {2130968724, 2130968725, 2130969114};

    /**
     * downloadButtonProgressAttrs is this same array, which holds one id for each of the four
     * attributes listed for it.
     */
    public static final int[] attrs7f0400a8 = {2130968744, 2130968745, 2130969231, 2130969738};

    public static final int[] attrs7f0403b0 = {2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969682, 2130969683,
            2130969684, 2130969685, 2130969686};

    public static final int[] attrs7f040002 = {2130968578, 2130969008, 2130969274, 2130969622, 2130969677, 2130969678, 2130969733,
            2130969878};

    public static final int[] attrs7f0400e4 = {2130968804, 2130969205, 2130969582};

    public static final int[] attrs7f0401d6 = {2130969046, 2130969047};

    public static final int[] attrs7f0403e6 = {2130969574, 2130969664, 2130969783};

    // BadgeView: badgeBackground, badgeCount, badgeType.
    public static final int[] badgeViewAttrs = attrs7f040057;

    // DownloadButtonProgress: cancelIcon, cancelShowsIcon (icon while loading), initialIcon, successIcon.
    public static final int[] downloadButtonProgressAttrs = attrs7f0400a8;
}
