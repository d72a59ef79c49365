/*
 * Abstract ErrorParser implementation that declares no members of its own.
 */
package app.decode;

import e7.ErrorParser;

public abstract class ErrorParserBase
implements ErrorParser {
}
