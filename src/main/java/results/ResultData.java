package results;

/**
 * What a callbacks.ResultCallback is handed: the receiver that the callback's request reports to.
 */
public interface ResultData {
}
