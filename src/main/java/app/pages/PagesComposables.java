/*
 * Builds untracked composable lambdas once at class load, each under a fixed key. pagesTopBar
 * wraps PageTitleContent and pagesContent wraps the pages preview screen, so every caller shares
 * the same instances.
 */
package app.pages;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PagesComposables
{
    public static final ComposableLambda pagesContent;
    public static final ComposableLambda pagesTopBar;

    static {
        pagesTopBar = ComposableLambdaKt.composableLambdaInstance(1320295451, false, PageTitleContentKt.PageTitleContent);
        pagesContent = ComposableLambdaKt.composableLambdaInstance(447778835, false, PreviewContent.PAGES_SCREEN);
        ComposableLambdaKt.composableLambdaInstance(-1106105649, false, PreviewContent.EMPTY_SCREEN);
    }
}
