package app.pages;

import bn.o_2;
import l0.c_2;

public abstract class PageTopBarComposables
{
    public static final c_2 bottomBarLambda;
    public static final c_2 topBarLambda;
    static {
        // Both lambdas are built once, during this class's static initialization.
        topBarLambda = o_2.v(-1108461805, PreviewContent.DEFAULT_SCREEN, false);
        bottomBarLambda = o_2.v(1759774673, PreviewContent.LIST_SCREEN, false);
    }
}
