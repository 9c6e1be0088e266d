package breadcrumbs;

/**
 * The screen that a breadcrumb trail reports its clicks to (the documents screen); the click
 * handler reaches the screen through it.
 */
public interface BreadcrumbCallback {
}
