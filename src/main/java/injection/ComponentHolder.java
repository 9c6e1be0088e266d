package injection;

/**
 * A Hilt entry point that holds its generated component; a Hilt_ base builds the component once
 * and hands it out here.
 */
public interface ComponentHolder {
    Object component();
}
