/*
 * Shared name constants for the arguments of a deprecation annotation: message, replaceWith,
 * level, expression and imports. Each is created once, when the class loads.
 */
package app.annotations;

import names.StoryParams;

public abstract class DeprecatedKeys {
    public static final StoryParams messageKey = StoryParams.of("message");
    public static final StoryParams replaceWithKey = StoryParams.of("replaceWith");
    public static final StoryParams levelKey = StoryParams.of("level");
    public static final StoryParams expressionKey = StoryParams.of("expression");
    public static final StoryParams importsKey = StoryParams.of("imports");
}
