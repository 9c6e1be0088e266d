package app.pages;

import bn.o_2;
import l0.c_2;

public abstract class PagesComposables
{
    public static final c_2 pagesContent;
    public static final c_2 pagesTopBar;

    static {
        // All three lambdas are created once, when this class is first initialized.
        pagesTopBar = o_2.v(1320295451, PageTitleContent.INSTANCE, false);
        pagesContent = o_2.v(447778835, PreviewContent.PAGES_SCREEN, false);
        o_2.v(-1106105649, PreviewContent.EMPTY_SCREEN, false);
    }
}
