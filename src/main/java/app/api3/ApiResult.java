package app.api3;

/**
 * The state of an API call that a view model hands its screen: Idle, Loading (the answer came),
 * InProgress, or HttpError with the server's status.
 */
public abstract class ApiResult {
}
