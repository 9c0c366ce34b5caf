package app.anchor.fragment;

/**
 * What AnchorFragment logs its activity's lifecycle under.
 */
public class AnchorLifecycle {
    public final String tag;

    public AnchorLifecycle(String tag) {
        this.tag = tag;
    }
}
