/*
 * Holds two composable lambdas built once when the class loads, each untracked under a fixed key.
 * topBarLambda wraps the default preview screen and bottomBarLambda wraps the list screen.
 */
package app.pages;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PageTopBarComposables
{
    public static final ComposableLambda bottomBarLambda;
    public static final ComposableLambda topBarLambda;
    static {
        topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1108461805, false, PreviewContent.DEFAULT_SCREEN);
        bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(1759774673, false, PreviewContent.LIST_SCREEN);
    }
}
